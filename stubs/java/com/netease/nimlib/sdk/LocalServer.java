// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the IM server and the SDK's services in one in-memory
// object. Any non-empty token logs an account in (the backend stand-in issues them); messages, recent
// conversations with unread counts, friends, teams and system messages are kept for every account. The
// profiles (name, avatar) of the accounts the app's server registers are read at login from the backend
// stand-in at the "app.server" setting (GET <server>/im/users), and the teams it makes (its units' official
// groups, GET <server>/im/teams) at login and every second while logged in.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalServer implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, SystemMessageService,
        SystemMessageObserver, FriendService, TeamService, UserService {
    static final LocalServer INSTANCE = new LocalServer();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The server extension of the teams the app's server makes (CommunityTools.isOfficial reads it). */
    private static final String OFFICIAL = "{\"official\":true}";
    private static final long POLL_MS = 1000;

    String account;
    StatusCode status = StatusCode.UNLOGIN;
    MsgAttachmentParser parser;
    private final Map<String, NimUserInfo> users = new HashMap<>();
    /** Accounts whose registered profile was taken in; later changes of their own stay. */
    private final Set<String> registered = new HashSet<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<SystemMessage>> systemObservers = new ArrayList<>();
    private long nextId = 1;
    private Thread poller;

    /** The logged-in account, or null. */
    public static synchronized String currentAccount() {
        return INSTANCE.status == StatusCode.LOGINED ? INSTANCE.account : null;
    }

    /** A finished call: its callback is run on the main thread, as the SDK does. */
    static final class Done<T> implements AbortableFuture<T> {
        final int code;
        final T result;

        Done(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            MAIN.post(() -> {
                if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
                else callback.onFailed(code);
            });
        }

        @Override
        public boolean abort() {
            // Always false, since the call has already finished when its future is handed out. The
            // NIM SDK's futures can abort a request that is still in flight.
            return false;
        }
    }

    private static <T> Done<T> ok(T result) {
        return new Done<>(ResponseCode.RES_SUCCESS, result);
    }

    private static <T> Done<T> fail(int code) {
        return new Done<>(code, null);
    }

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) list.add(observer);
    }

    private static <T> void notify(List<Observer<T>> list, T event) {
        for (Observer<T> o : new ArrayList<>(list)) MAIN.post(() -> o.onEvent(event));
    }

    private boolean logined() {
        return status == StatusCode.LOGINED;
    }

    NimUserInfo user(String acc) {
        NimUserInfo info = users.get(acc);
        if (info == null) users.put(acc, info = new NimUserInfo(acc));
        return info;
    }

    private Set<String> friendsOf(String acc) {
        Set<String> set = friends.get(acc);
        if (set == null) friends.put(acc, set = new LinkedHashSet<>());
        return set;
    }

    private Map<String, RecentContact> recentsOf(String acc) {
        Map<String, RecentContact> map = recents.get(acc);
        if (map == null) recents.put(acc, map = new LinkedHashMap<>());
        return map;
    }

    private List<SystemMessage> systemOf(String acc) {
        List<SystemMessage> list = systemMessages.get(acc);
        if (list == null) systemMessages.put(acc, list = new ArrayList<>());
        return list;
    }

    private void deliver(String to, SystemMessageType type, String targetId, String content, Object attach) {
        user(to);
        SystemMessage m = new SystemMessage(nextId++, type, account, targetId, content, attach);
        systemOf(to).add(0, m);
        if (to.equals(currentAccount())) notify(systemObservers, m);
    }

    /** GET <server><path> of the backend stand-in as a JSON array; null without the setting or the server. */
    private static JSONArray fetch(String path) {
        String server = System.getProperty("app.server");
        if (TextUtils.isEmpty(server)) return null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server.replaceAll("/$", "") + path).openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return null; // unreachable
        }
    }

    /** Takes in the profiles the app's server registered for its users; none without the setting or the server. */
    private void registerProfiles() {
        JSONArray list = fetch("/im/users");
        try {
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                if (!registered.add(p.getString("accid"))) continue;
                NimUserInfo info = user(p.getString("accid"));
                info.setName(p.getString("name"));
                info.setAvatar(p.optString("icon"));
            }
        } catch (JSONException e) {
            // unreadable: the accounts show as themselves
        }
    }

    /**
     * Takes in the teams the app's server made (marked official): a new one starts with its creation notice
     * in its members' recent conversations; one the server dismissed is gone with its messages.
     */
    private void takeServerTeams(JSONArray list) {
        if (list == null) return;
        Set<String> listed = new HashSet<>();
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject t = list.getJSONObject(i);
                if (!listed.add(t.getString("tid")) || teams.containsKey(t.getString("tid"))) continue;
                Team team = new Team(t.getString("tid"), TeamTypeEnum.Advanced, t.getString("owner"));
                team.setName(t.getString("name"));
                team.setExtServer(OFFICIAL);
                team.members.add(team.getCreator());
                JSONArray members = t.getJSONArray("members");
                for (int j = 0; j < members.length(); j++) team.members.add(members.getString(j));
                teams.put(team.getId(), team);
                IMMessage notice = new IMMessage(team.getId(), SessionTypeEnum.Team, MsgTypeEnum.notification);
                notice.setFromAccount(team.getCreator());
                notice.setContent("官方群聊已创建");
                notice.setTime(System.currentTimeMillis());
                notice.setStatus(MsgStatusEnum.success);
                messages.add(notice);
                for (String member : team.members) {
                    RecentContact rc = new RecentContact(team.getId(), SessionTypeEnum.Team);
                    rc.setLastMessage(notice);
                    recentsOf(member).put(SessionTypeEnum.Team + team.getId(), rc);
                    if (logined() && member.equals(account)) notify(recentObservers, Collections.singletonList(rc));
                }
            }
        } catch (JSONException e) {
            return; // unreadable: nothing changes
        }
        for (Team team : new ArrayList<>(teams.values())) {
            if (!OFFICIAL.equals(team.getExtServer()) || listed.contains(team.getId())) continue;
            teams.remove(team.getId());
            for (Map<String, RecentContact> map : recents.values()) map.remove(SessionTypeEnum.Team + team.getId());
            messages.removeIf(m -> m.getSessionType() == SessionTypeEnum.Team && m.getSessionId().equals(team.getId()));
        }
    }

    /** The IM server tells a logged-in device of the teams made for it; here the device asks every second. */
    private void pollServerTeams() {
        if (poller != null) return;
        poller = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                if (currentAccount() == null) continue;
                JSONArray list = fetch("/im/teams");
                synchronized (this) {
                    takeServerTeams(list);
                }
            }
        }, "nim-teams");
        poller.setDaemon(true);
        poller.start();
    }

    // ---- auth

    /** Logs in synchronously; used by login and by NIMClient.init's automatic login. */
    synchronized boolean loginNow(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            status = StatusCode.PWD_ERROR;
        } else {
            account = info.getAccount();
            registerProfiles();
            user(account);
            status = StatusCode.LOGINED;
            takeServerTeams(fetch("/im/teams"));
            pollServerTeams();
        }
        notify(statusObservers, status);
        return logined();
    }

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        return loginNow(info) ? ok(info) : fail(ResponseCode.RES_EUIDPASS);
    }

    @Override
    public synchronized void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
        notify(statusObservers, status);
    }

    @Override
    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // ---- messages

    private boolean canSee(String acc, IMMessage m) {
        if (m.getSessionType() == SessionTypeEnum.Team) {
            Team t = teams.get(m.getSessionId());
            return t != null && t.members.contains(acc);
        }
        return acc.equals(m.getFromAccount()) || acc.equals(m.getSessionId());
    }

    /**
     * resend is ignored here; a message object already stored is simply not stored twice. In the
     * NIM SDK the flag marks a retry of a failed send.
     */
    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Team team = message.getSessionType() == SessionTypeEnum.Team ? teams.get(message.getSessionId()) : null;
        if (!logined() || (message.getSessionType() == SessionTypeEnum.Team && (team == null || !team.members.contains(account)))) {
            message.setStatus(MsgStatusEnum.fail);
            return fail(ResponseCode.RES_FORBIDDEN);
        }
        message.setFromAccount(account);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        if (!messages.contains(message)) messages.add(message);
        Set<String> owners = new LinkedHashSet<>();
        owners.add(account);
        if (team != null) owners.addAll(team.members);
        else owners.add(user(message.getSessionId()).getAccount());
        for (String owner : owners) {
            String peer = message.peerOf(owner);
            Map<String, RecentContact> map = recentsOf(owner);
            RecentContact rc = map.remove(message.getSessionType() + peer);
            if (rc == null) rc = new RecentContact(peer, message.getSessionType());
            map.put(message.getSessionType() + peer, rc);
            rc.setLastMessage(message);
            if (!owner.equals(account)) rc.setUnreadCount(rc.getUnreadCount() + 1);
            else notify(recentObservers, Collections.singletonList(rc));
        }
        return ok(null);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact rc : queryRecentContactsBlock()) n += rc.getUnreadCount();
        return n;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return logined() ? ok(queryRecentContactsBlock()) : fail(ResponseCode.RES_FORBIDDEN);
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>();
        if (!logined()) return list;
        list.addAll(recentsOf(account).values());
        Collections.reverse(list); // latest conversation first
        return list;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> accounts, long time, int limit) {
        if (!logined()) return fail(ResponseCode.RES_FORBIDDEN);
        List<IMMessage> found = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && found.size() < limit; i--) {
            IMMessage m = messages.get(i);
            if (m.getTime() <= time && canSee(account, m) && m.getContent() != null && m.getContent().contains(keyword)
                    && (accounts == null || accounts.isEmpty() || accounts.contains(m.peerOf(account)))) {
                found.add(m);
            }
        }
        return ok(found);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = new ArrayList<>();
        if (!logined()) return list;
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && canSee(account, m) && sessionId.equals(m.peerOf(account))) list.add(m);
        }
        return list;
    }

    @Override
    public synchronized void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        if (!logined()) return;
        RecentContact rc = recentsOf(account).get(sessionType + sessionId);
        if (rc != null && rc.getUnreadCount() > 0) {
            rc.setUnreadCount(0);
            notify(recentObservers, Collections.singletonList(rc));
        }
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (logined()) recentsOf(account).remove(recent.getSessionType() + recent.getContactId());
    }

    @Override
    public synchronized void updateRecent(RecentContact recent) {
        if (logined() && recentsOf(account).containsKey(recent.getSessionType() + recent.getContactId())) {
            recentsOf(account).put(recent.getSessionType() + recent.getContactId(), recent);
        }
    }

    /** Messages reach this device only from its own account, which sends them itself, so these observers wait for nothing. */
    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(messageObservers, observer, register);
    }

    @Override
    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    // ---- system messages

    private List<SystemMessage> mySystem() {
        return logined() ? systemOf(account) : new ArrayList<>();
    }

    private SystemMessage systemMessage(long id) {
        for (SystemMessage m : mySystem()) if (m.getMessageId() == id) return m;
        return null;
    }

    @Override
    public synchronized List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        List<SystemMessage> all = mySystem();
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
    }

    @Override
    public synchronized int querySystemMessageUnreadCountBlock() {
        int n = 0;
        for (SystemMessage m : mySystem()) if (m.isUnread()) n++;
        return n;
    }

    @Override
    public synchronized void resetSystemMessageUnreadCount() {
        for (SystemMessage m : mySystem()) m.setUnread(false);
    }

    @Override
    public synchronized void deleteSystemMessage(long messageId) {
        mySystem().remove(systemMessage(messageId));
    }

    @Override
    public synchronized void clearSystemMessages() {
        mySystem().clear();
    }

    @Override
    public synchronized void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        SystemMessage m = systemMessage(messageId);
        if (m != null) m.setStatus(status);
    }

    @Override
    public synchronized void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observe(systemObservers, observer, register);
    }

    // ---- friends

    private void befriend(String a, String b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return logined() ? new ArrayList<>(friendsOf(account)) : new ArrayList<>();
    }

    @Override
    public synchronized InvocationFuture<Void> addFriend(AddFriendData data) {
        if (!logined()) return fail(ResponseCode.RES_FORBIDDEN);
        if (TextUtils.isEmpty(data.getAccount()) || data.getAccount().equals(account)) return fail(ResponseCode.RES_ENONEXIST);
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            befriend(account, data.getAccount());
            deliver(data.getAccount(), SystemMessageType.AddFriend, data.getAccount(), data.getMsg(),
                    new AddFriendNotify(account, AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT, data.getMsg()));
        } else {
            deliver(data.getAccount(), SystemMessageType.AddFriend, data.getAccount(), data.getMsg(),
                    new AddFriendNotify(account, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, data.getMsg()));
        }
        return ok(null);
    }

    @Override
    public synchronized InvocationFuture<Void> ackAddFriendRequest(String acc, boolean agree) {
        if (!logined()) return fail(ResponseCode.RES_FORBIDDEN);
        if (agree) befriend(account, acc);
        deliver(acc, SystemMessageType.AddFriend, acc, null, new AddFriendNotify(account,
                agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND, null));
        return ok(null);
    }

    @Override
    public synchronized boolean isMyFriend(String acc) {
        return logined() && friendsOf(account).contains(acc);
    }

    @Override
    public synchronized boolean isNeedMessageNotify(String acc) {
        return true; // no conversation can be muted through this stand-in
    }

    // ---- teams

    /** Normal teams and teams that need no consent take invitees in at once; others get an invite. */
    private void invite(Team team, List<String> accounts, String postscript) {
        for (String acc : accounts) {
            if (team.members.contains(acc)) continue;
            user(acc);
            if (team.getType() == TeamTypeEnum.Normal || team.getBeInviteMode() == TeamBeInviteModeEnum.NoAuth) {
                team.members.add(acc);
            } else {
                deliver(acc, SystemMessageType.TeamInvite, team.getId(), postscript, null);
            }
        }
    }

    private Team myTeam(String teamId) {
        Team t = teams.get(teamId);
        return t != null && logined() && t.members.contains(account) ? t : null;
    }

    @Override
    public synchronized InvocationFuture<List<Team>> queryTeamList() {
        if (!logined()) return fail(ResponseCode.RES_FORBIDDEN);
        List<Team> list = new ArrayList<>();
        for (Team t : teams.values()) if (t.members.contains(account)) list.add(t);
        return ok(list);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members) {
        if (!logined()) return fail(ResponseCode.RES_FORBIDDEN);
        Team team = new Team(String.valueOf(nextId++), type, account);
        team.setName((String) fields.get(TeamFieldEnum.Name));
        team.setIntroduce((String) fields.get(TeamFieldEnum.Introduce));
        if (fields.get(TeamFieldEnum.BeInviteMode) != null) team.setBeInviteMode((TeamBeInviteModeEnum) fields.get(TeamFieldEnum.BeInviteMode));
        team.members.add(account);
        teams.put(team.getId(), team);
        invite(team, members, postscript);
        return ok(new CreateTeamResult(team, new ArrayList<>()));
    }

    @Override
    public synchronized InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        Team team = myTeam(teamId);
        if (team == null) return fail(teams.containsKey(teamId) ? ResponseCode.RES_FORBIDDEN : ResponseCode.RES_ENONEXIST);
        invite(team, accounts, null);
        return ok(new ArrayList<>(accounts));
    }

    private InvocationFuture<Void> join(String teamId, String acc, boolean accept) {
        Team team = teams.get(teamId);
        if (!logined() || team == null) return fail(ResponseCode.RES_ENONEXIST);
        if (accept) team.members.add(acc);
        return ok(null);
    }

    @Override
    public synchronized InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        return join(teamId, account, true);
    }

    @Override
    public synchronized InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason) {
        return join(teamId, account, false);
    }

    @Override
    public synchronized InvocationFuture<Void> passApply(String teamId, String acc) {
        return myTeam(teamId) == null ? fail(ResponseCode.RES_FORBIDDEN) : join(teamId, acc, true);
    }

    @Override
    public synchronized InvocationFuture<Void> rejectApply(String teamId, String acc, String reason) {
        return myTeam(teamId) == null ? fail(ResponseCode.RES_FORBIDDEN) : join(teamId, acc, false);
    }

    // ---- users

    @Override
    public synchronized NimUserInfo getUserInfo(String acc) {
        return users.get(acc);
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String acc : accounts) list.add(user(acc));
        return ok(list);
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (!logined()) return fail(ResponseCode.RES_FORBIDDEN);
        // Only the name is applied; other fields, such as the avatar, are ignored. The NIM SDK
        // updates every field it is given.
        if (fields.containsKey(UserInfoFieldEnum.Name)) user(account).setName((String) fields.get(UserInfoFieldEnum.Name));
        return ok(null);
    }
}
