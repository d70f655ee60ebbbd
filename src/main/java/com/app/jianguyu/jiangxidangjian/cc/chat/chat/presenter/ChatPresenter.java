/*
 * Builds the message tab's single list from two sources. The server supplies notice assistants,
 * parsed by setNotices into the parallel lists notices and noticeTypes. The IM SDK supplies recent
 * conversations: a full query fills contacts, and later changes arrive through recentObserver.
 * Every change ends in notifyDataSetChanged, which merges, sorts and pushes the whole list to the
 * view. loadRecentContacts registers the observer once, and unSubscribe must unregister it.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.MsgNoticeBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CommunityTabFragment;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ChatContact;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.evverio.component.mvp.BasePresenter;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message tab's list: the notice assistants (birthday, system, work, live) from the server and
 * the IM conversations, pinned rows first, then the latest first.
 */
public class ChatPresenter extends BasePresenter<ChatContact.View> {
    /**
     * notices and noticeTypes are parallel: entry i of one belongs to entry i of the other, so
     * they are always cleared and filled together.
     */
    private final List<MsgNoticeBean> notices = new ArrayList<>();
    private final List<Integer> noticeTypes = new ArrayList<>();
    private final List<RecentContact> contacts = new ArrayList<>();
    /**
     * Guards against registering recentObserver twice, and against unregistering it when it was
     * never registered.
     */
    private boolean observing;

    /** A changed conversation replaces the one of the same id, or joins the list. */
    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact recent : changed) {
            boolean found = false;
            for (int i = 0; i < contacts.size(); i++) {
                RecentContact old = contacts.get(i);
                // A conversation is identified by contact id plus session type, so a person and a
                // team sharing an id stay separate.
                if (old.getContactId().equals(recent.getContactId()) && old.getSessionType() == recent.getSessionType()) {
                    // The old tag is carried over so a pinned conversation (tag 1) stays pinned
                    // after the SDK reports a change.
                    recent.setTag(old.getTag());
                    contacts.set(i, recent);
                    found = true;
                }
            }
            // There is no break above, so every duplicate match is replaced. A conversation not
            // yet in the list is appended.
            if (!found) contacts.add(recent);
        }
        notifyDataSetChanged();
    };

    public void loadRecentContacts() {
        if (!observing) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
            observing = true;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // A failed query leaves the current list untouched.
                if (result == null) return;
                // The query result replaces the list wholesale, including anything the observer
                // added earlier.
                contacts.clear();
                contacts.addAll(result);
                notifyDataSetChanged();
            }
        });
    }

    public void loadNotifyMessage() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).getNsgNotice(null, "app"),
                new HttpSubscriber2<String>("result", false) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A malformed body is routed to onFail, and the view is neither
                            // updated nor redrawn.
                            setNotices(result);
                        } catch (JSONException e) {
                            onFail(e);
                            return;
                        }
                        // The view gets a copy, so later reloads do not change the list it holds.
                        if (view != null) view.loadNotifyMessageSuc(new ArrayList<>(notices));
                        notifyDataSetChanged();
                    }
                });
    }

    /** Each notice names its assistant in "kind"; kinds the tab doesn't show are left out. */
    private void setNotices(String json) throws JSONException {
        notices.clear();
        noticeTypes.clear();
        JSONArray array = new JSONArray(json);
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            int type = typeOf(item.optString("kind"));
            // A missing "kind" reads as an empty string and maps to -1, so the item is skipped,
            // like any unknown kind.
            if (type < 0) continue;
            // The whole JSON object is re-parsed into the bean, so every field of the item, not
            // just "kind", reaches MsgNoticeBean.
            notices.add(gson.fromJson(item.toString(), MsgNoticeBean.class));
            noticeTypes.add(type);
        }
    }

    static int typeOf(String kind) {
        switch (kind) {
            case "BIRTHDAY":
                return CommunityTabFragment.BIRTHDAY;
            case "SYS_MESSAGE":
                return CommunityTabFragment.SYS_MESSAGE;
            case "WORK_NOTIFY":
                return CommunityTabFragment.WORK_NOTIFY;
            case "LIVE":
                return CommunityTabFragment.LIVE;
            default:
                return -1;
        }
    }

    /**
     * Changes how one notice assistant is shown to the user; null leaves a setting as it is.
     * display 0 removes it from the list, disturb 1 mutes it, top 1 pins it.
     */
    public void settingNotifyMessage(String userId, String unitId, String id, Integer display, Integer disturb, Integer top) {
        // Only non-null settings are put into the request body, so the server receives just the
        // fields being changed.
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).msgNoticeSet(body()
                        .put("userId", userId).put("unitId", unitId).put("msgNoticeId", id)
                        .putIfNotNull("display", display).putIfNotNull("disturb", disturb).putIfNotNull("top", top)
                        .toRequestBody()),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) view.settingNotifyMessageSuc();
                    }
                });
    }

    public void deleteRecentContact(RecentContact recent) {
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
        // The merged list on screen is only rebuilt at the next notifyDataSetChanged.
        contacts.remove(recent);
    }

    /** Saves the contact's tag (1 pinned); the list is re-sorted by notifyDataSetChanged. */
    public void topRecentContact(RecentContact recent) {
        // The SDK's later change report reaches recentObserver, which triggers the re-sort.
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }

    /** Rebuilds the merged list and hands it to the view. */
    public void notifyDataSetChanged() {
        List<MultiItemResult> results = new ArrayList<>();
        // Each notice keeps the item type found by typeOf, and every conversation gets MESSAGE.
        for (int i = 0; i < notices.size(); i++) results.add(new MultiItemResult<>(noticeTypes.get(i), notices.get(i)));
        for (RecentContact contact : contacts) results.add(new MultiItemResult<>(CommunityTabFragment.MESSAGE, contact));
        // Pinned rows come first, then newer before older. A pinned conversation at time 100
        // precedes an unpinned notice at 200, and two unpinned rows at 300 and 200 appear in that
        // order.
        Collections.sort(results, (a, b) -> {
            int top = Boolean.compare(isTop(b), isTop(a));
            return top != 0 ? top : Long.compare(timeOf(b), timeOf(a));
        });
        if (view != null) view.notifyChatChanged(results);
    }

    private static boolean isTop(MultiItemResult item) {
        Object data = item.getData();
        // Any data that is not a RecentContact is taken to be a MsgNoticeBean.
        return data instanceof RecentContact ? ((RecentContact) data).getTag() == 1 : ((MsgNoticeBean) data).isTop();
    }

    private static long timeOf(MultiItemResult item) {
        Object data = item.getData();
        return data instanceof RecentContact ? ((RecentContact) data).getTime() : ((MsgNoticeBean) data).getCreateTime();
    }

    @Override
    public void unSubscribe() {
        // The same observer instance passed with false removes the registration made in
        // loadRecentContacts.
        if (observing) NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        observing = false;
        super.unSubscribe();
    }
}
