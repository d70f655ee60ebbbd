/*
 * Runs the search screen's queries and gives each result section to the view as MultiItemResult
 * rows through loadDataSuc. searchAllList starts five searches at once: teams, messages, answers,
 * contacts and documents. Each one calls back on its own, so the view gets one loadDataSuc per
 * section, in whatever order the answers come back. isAllData is only ever set, in searchAllList,
 * so after that call it stays in force for every later search on this presenter. page and libPage
 * are the paging cursors for answers and documents: a refresh resets them to 1, a load-more adds
 * 1, and a failed load-more takes the 1 back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter;

import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.answer.QASearchBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.SearchUser;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.LoadDataContact;
import com.evverio.component.mvp.BasePresenter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Item types: 0 section header, 1 "more" row, 2 unit member (SearchUser), 3 team, 4 message,
 * 5 answer, 6 friend account, 7 library document. People, teams and messages come from the IM
 * SDK, members, answers and documents from the older server.
 */
public class SearchCommunityPresenter extends BasePresenter<LoadDataContact.LoadDataView> {
    private int page = 1;
    private int libPage = 1;
    /** Set by searchAllList: each section then shows at most two rows and a "more" row. */
    private boolean isAllData;
    /**
     * When null, no session list is given to the message search.
     */
    private String sessionId;

    public void searchAllList(String query) {
        isAllData = true;
        // Every one of these requests is a refresh, so each section the view gets replaces that
        // section rather than extending it.
        searchTeamList(query);
        searchChatRecord(query);
        searchAnswerList(query, true, 1);
        searchContacts(query);
        searchLibList(query, true);
    }

    /** The members of the user's unit whose name holds the query, then his IM friends. */
    public void searchContacts(String query) {
        UserSessionManager session = UserSessionManager.getInstance();
        // The query is not sent to the server here. All unit members are fetched, and the name
        // filter runs locally in packageContact.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getUnitMembers(session.getUserPhone(),
                session.getToken(), session.getUnitId(), 1), new HttpSubscriber<List<SearchUser>>(context) {
            @Override
            public void onSuccess(List<SearchUser> result) {
                // A null result is treated as an empty member list, so IM friends are still
                // searched.
                packageContact(query, result == null ? Collections.<SearchUser>emptyList() : result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.loadDataFail();
            }
        });
    }

    /**
     * Worked example on the 综合 tab: if members A, B and C match, A and B are added, C reaches the
     * limit and adds the "more" row, and the friend pass is skipped because temp holds 3 rows. The
     * header then gives header, A, B, more. If only A matches, friends fill the second slot.
     */
    private void packageContact(String query, List<SearchUser> members) {
        List<MultiItemResult> temp = new ArrayList<>();
        // A friend account equal to an already listed member's userId is skipped, so the same
        // person does not appear twice.
        Set<String> shown = new HashSet<>();
        for (SearchUser user : members) {
            // The match is a case-sensitive substring test. Members with a null name never match.
            if (user.getUserName() == null || !user.getUserName().contains(query)) continue;
            if (isAllData && temp.size() == 2) {
                temp.add(new MultiItemResult(1, 2, "联系人"));
                break;
            }
            shown.add(user.getUserId());
            temp.add(new MultiItemResult<>(2, user));
        }
        // On the 综合 tab the friend pass runs only if the member pass did not already add the
        // "more" row.
        if (!isAllData || temp.size() <= 2) {
            List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
            if (friends != null) {
                for (String account : friends) {
                    String name = UserInfoHelper.getUserName(account);
                    if (shown.contains(account) || name == null || !name.contains(query)) continue;
                    if (isAllData && temp.size() == 2) {
                        temp.add(new MultiItemResult(1, 2, "联系人"));
                        break;
                    }
                    temp.add(new MultiItemResult<>(6, account));
                }
            }
        }
        // A section with no matches gets no header, so the view receives an empty list.
        if (isAllData && temp.size() > 0) {
            temp.add(0, new MultiItemResult(0, 2, "联系人"));
        }
        if (view != null) view.loadDataSuc(temp, true);
    }

    public void searchTeamList(String query) {
        // Teams come from the IM SDK's local team list and are filtered by name on the device. The
        // result code and exception are not checked.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> teams, Throwable exception) {
                List<Team> found = new ArrayList<>();
                if (teams != null) {
                    for (Team team : teams) {
                        if (team.getName().contains(query)) found.add(team);
                    }
                }
                if (view != null) view.loadDataSuc(section(found, 3, "群聊", "群聊"), true);
            }
        });
    }

    /** Messages holding the query, in the one session of sessionId when it is set. */
    public void searchChatRecord(String query) {
        // A non-null sessionId limits the search to that one session.
        List<String> sessions = sessionId == null ? null : Collections.singletonList(sessionId);
        // On the 综合 tab 3 messages are requested so that section can tell there are more than the
        // two it shows. A third result turns into the "more" row.
        NIMClient.getService(MsgService.class).searchAllMessageHistory(query, sessions, System.currentTimeMillis(), isAllData ? 3 : 20)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        // A null list is reported as a failure. An empty list becomes an empty
                        // section.
                        if (messages == null) {
                            if (view != null) view.loadDataFail();
                            return;
                        }
                        if (view != null) view.loadDataSuc(section(messages, 4, "聊天记录", "聊天记录"), true);
                    }
                });
    }

    /** type 2 searches topics, any other value questions. */
    public void searchAnswerList(String query, boolean isRefresh, int type) {
        // Example: a refresh sets page to 1, and the next load-more asks for page 2. If that
        // request fails, onFail sets page back to 1, so a retry asks for 2 again.
        page = isRefresh ? 1 : page + 1;
        UserSessionManager session = UserSessionManager.getInstance();
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getQASearchList(session.getUserPhone(), session.getToken(),
                page, isAllData ? 3 : 20, query, "", type == 2 ? "2" : "1"), new HttpSubscriber<QASearchBean>(context) {
            @Override
            public void onSuccess(QASearchBean result) {
                // A null body or a null list gives an empty section.
                List<SearchAnswerBean> answers = result == null ? null : result.getList();
                if (view != null) view.loadDataSuc(section(answers, 5, "问答", "问答"), isRefresh);
            }

            @Override
            public void onFail(Throwable e) {
                if (!isRefresh) page--;
                if (view != null) view.loadDataFail();
            }
        });
    }

    public void searchLibList(String query, boolean isRefresh) {
        // Paged the same way as answers: reset on refresh, plus 1 on load-more, minus 1 when a
        // load-more fails.
        libPage = isRefresh ? 1 : libPage + 1;
        UserSessionManager session = UserSessionManager.getInstance();
        subscribeOn(RetrofitClient.getInstance().getLibraryInterface().searchDocumentList(session.getUserPhone(), session.getToken(),
                libPage, isAllData ? 3 : 20, "", "", query), new HttpSubscriber<List<SearchLibBean>>(context) {
            @Override
            public void onSuccess(List<SearchLibBean> result) {
                // In this section the "more" row's text differs from the header's text.
                if (view != null) view.loadDataSuc(section(result, 7, "资料", "党建智库"), isRefresh);
            }

            @Override
            public void onFail(Throwable e) {
                if (!isRefresh) libPage--;
                if (view != null) view.loadDataFail();
            }
        });
    }

    /** One section's rows of the given type: on the 综合 tab at most two, then a "more" row, under a header. */
    private List<MultiItemResult> section(List<?> items, int type, String more, String header) {
        // Example with isAllData and items a, b, c: a and b are added, c finds two rows and adds
        // the "more" row instead, then the header goes in front, giving 4 rows. Without isAllData,
        // every item is added, with no header and no "more" row. Null or empty items give an empty
        // list.
        List<MultiItemResult> temp = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (isAllData && temp.size() == 2) {
                    temp.add(new MultiItemResult(1, type, more));
                    break;
                }
                temp.add(new MultiItemResult<>(type, item));
            }
        }
        if (isAllData && temp.size() > 0) {
            temp.add(0, new MultiItemResult(0, type, header));
        }
        return temp;
    }

    /**
     * Must be called before searchChatRecord for that search to keep to one session.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
