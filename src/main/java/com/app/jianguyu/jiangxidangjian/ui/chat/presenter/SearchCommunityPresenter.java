package com.app.jianguyu.jiangxidangjian.ui.chat.presenter;

import android.app.Activity;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.MessageCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.TeamCompact;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitContact;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitPresenter;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.chat.constact.SearchCommunityContact;
import com.billy.cc.core.component.CC;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Item types: 0 section header, 1 row shown when a section has more results,
 * 2 contact, 3 team, 4 message, 5 answer, 6 friend, 7 library document.
 */
public class SearchCommunityPresenter extends BasePresenter<SearchCommunityContact.SearchCommunityView> {
    /**
     * Teams and friends are fetched once and reused for later queries. Contacts are replaced on
     * every contact search.
     */
    private List<TeamCompact> teams;
    private List<String> friends;
    private List<UserDetailBean> contacts;
    private int page =  1;
    private int libPage = 1;
    private UnitPresenter<UserDetailBean> unitPresenter;
    /**
     * Set by the searchAll methods and never cleared here. Later single-section calls therefore
     * still cap rows and use page size 3.
     */
    private boolean isAllData;
    private String sessionId;

    @Override
    public void setProvider(SearchCommunityContact.SearchCommunityView view, Controller2 controller,
                            Activity activity) {
        super.setProvider(view, controller, activity);
        // The helper presenter gets no view of its own. Each searchContacts call passes its
        // callbacks instead.
        unitPresenter = new UnitPresenter<>();
        unitPresenter.setProvider(null, controller, activity);
    }

    /**
     * Each section delivers its own batch through loadDataSuc, in whatever order the calls finish.
     * The view therefore receives several lists per query.
     */
    public void searchAllList(String query) {
        isAllData = true;
        searchTeamList(query);
        searchChatRecord(query);
        searchAnswerList(query, true, 1);
        searchContacts(query);
        searchLibList(query, true);
    }

    public void searchAllMessageList(String query) {
        isAllData = true;
        searchTeamList(query);
        searchChatRecord(query);
        searchContacts(query);
    }

    public void searchAllDiscoverList(String query) {
        isAllData = true;
        searchAnswerList(query, true, 1);
        searchLibList(query, true);
    }

    public void searchTeamList(String query) {
        if (teams == null) {
            // Only a successful call caches the list. On failure teams stays null, nothing is
            // delivered, and the next search tries again.
            CC.obtainBuilder("ComponentChat").setActionName("queryTeamList").build().callAsyncCallbackOnMainThread((cc, result) -> {
                if (result.isSuccess()) {
                    teams = (List<TeamCompact>) result.getDataItem("teamList");
                    packageTeams(query);
                }
            });
        } else {
            packageTeams(query);
        }
    }

    public void searchContacts(String query) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("keyword", query);
        map.put("includePartyUnit", true);
        unitPresenter.view(() -> unitPresenter.covertUnitPersons(AppSession.getInstance().getUnitId(), true, map),
                new UnitContact.ConvertPersonsView() {
                    @Override
                    public Object convertPerson(UserDetailBean person) {
                        return returnPerson(person);
                    }

                    @Override
                    public void showConvertedPersons(List persons) {
                        // convertPerson returns each person unchanged, so this raw list holds
                        // UserDetailBean.
                        contacts = persons;
                        packageContact(query);
                    }

                    @Override
                    public void onConvertFail(String msg) {
                        view.loadDataFail();
                    }

                    public UserDetailBean returnPerson(UserDetailBean person) {
                        return person;
                    }
                });
    }

    /**
     * In all-data mode a section shows at most two rows, and a third match adds a type-1 more row
     * instead. For example, five contacts give a header, two contacts and a more row: 4 items.
     */
    private void packageContact(String query) {
        List<MultiItemResult> temp = new ArrayList<>();
        boolean isLarger = false;
        Set<String> contactsAccount = new HashSet<>();
        if (contacts != null) {
            for (UserDetailBean person : contacts) {
                MultiItemResult<Object> result = new MultiItemResult<>(2, person);
                if (isAllData && temp.size() == 2) {
                    temp.add(new MultiItemResult(1, 2, "联系人"));
                    isLarger = true;
                    contactsAccount.add(person.id);
                    break;
                }
                temp.add(result);
                contactsAccount.add(person.accid);
            }
        }
        // Friends whose name contains the query fill the slots contacts left free. In all-data
        // mode, a match beyond two rows adds the more row and stops.
        if (!isLarger || !isAllData) {
            if (friends == null) {
                // Synchronous call whose result is kept once it is non-null.
                friends = (List<String>) CC.obtainBuilder("ComponentChat").setActionName("getFriendAccounts").build().call()
                        .getDataItem("friendAccounts");
            }
            if (friends != null) {
                for (String account : friends) {
                    String userName = (String) CC.obtainBuilder("ComponentChat").setActionName("getCommentUserName")
                            .addParam("friend", account).build().call().getDataItem("userName");
                    if (userName.contains(query) && !contactsAccount.contains(account)) {
                        if (!isLarger && isAllData && temp.size() == 2) {
                            temp.add(new MultiItemResult(1, 2, "联系人"));
                            break;
                        }
                        MultiItemResult<Object> result = new MultiItemResult<>(6, account);
                        temp.add(result);
                    }
                }
            }
        }

        // The header is prepended only when the section has rows, so an empty section delivers an
        // empty list.
        if (isAllData && temp.size() > 0) {
            temp.add(0, new MultiItemResult(0, 2, "联系人"));
        }
        view.loadDataSuc(temp, true);
    }

    /**
     * Teams match on a substring of the name. With no cached list, an empty batch is still
     * delivered.
     */
    private void packageTeams(String query) {
        List<MultiItemResult> temp = new ArrayList<>();
        if (teams != null) {
            for (TeamCompact team : teams) {
                if (team.getName().contains(query)) {
                    MultiItemResult<Object> result = new MultiItemResult<>(3, team);
                    if (isAllData && temp.size() == 2) {
                        temp.add(new MultiItemResult(1, 3, "群聊"));
                        break;
                    }
                    temp.add(result);
                }
            }
            if (isAllData && temp.size() > 0) {
                temp.add(0, new MultiItemResult(0, 3, "群聊"));
            }
        }
        view.loadDataSuc(temp, true);
    }

    public void searchChatRecord(String query) {
        List<String> sessions = null;
        // With a session id the message search covers that one session. Otherwise null is passed
        // as the session list.
        if (sessionId != null) {
            sessions = new ArrayList<>();
            sessions.add(sessionId);
        }
        CC.obtainBuilder("ComponentChat").setActionName("searchAllMessageHistory").addParam("key", query)
                .addParam("sessions", sessions).addParam("isAllData", isAllData).build().callAsyncCallbackOnMainThread((cc, result) -> {
            // When d() is false nothing reaches the view. A missing history list is reported as a
            // failure.
            if (result.isSuccess()) {
                List<MessageCompact> messageHistories = (List<MessageCompact>) result.getDataItem("messageHistories");
                if (messageHistories != null) {
                    List<MultiItemResult> temp = new ArrayList<>();
                    for (MessageCompact message : messageHistories) {
                        MultiItemResult<Object> resultNone = new MultiItemResult<>(4, message);
                        if (isAllData && temp.size() == 2) {
                            temp.add(new MultiItemResult(1, 4, "聊天记录"));
                            break;
                        }
                        temp.add(resultNone);
                    }
                    if (isAllData && temp.size() > 0) {
                        temp.add(0, new MultiItemResult(0, 4, "聊天记录"));
                    }
                    view.loadDataSuc(temp, true);
                } else {
                    view.loadDataFail();
                }
            }
        });
    }

    public void searchAnswerList(String query, boolean isRefresh, int type) {
        // A refresh restarts at page 1. Otherwise the next page is requested.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // All-data mode asks for 3 records, enough to show two and detect a third for the more
        // row. Type 2 passes 2 and any other value passes 1.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).searchQACommentList(page,
                isAllData ? 3 : 20, "", "", query, type == 2 ? 2 : 1),
                new HttpSubscriber2<BPPageResult<SearchAnswerBean>>("result") {
            @Override
            public void onSuccess(BPPageResult<SearchAnswerBean> data) {
                handleAnswers(data);
            }

            public void handleAnswers(BPPageResult<SearchAnswerBean> data) {
                List<SearchAnswerBean> records = data.getRecords();
                List<MultiItemResult> temp = new ArrayList<>();
                for (SearchAnswerBean answer : records) {
                    MultiItemResult<Object> result = new MultiItemResult<>(5, answer);
                    if (isAllData && temp.size() == 2) {
                        temp.add(new MultiItemResult(1, 5, "问答"));
                        break;
                    }
                    temp.add(result);
                }
                if (isAllData && temp.size() > 0) {
                    temp.add(0, new MultiItemResult(0, 5, "问答"));
                }
                // Passes the caller's isRefresh through, so later pages arrive with false.
                view.loadDataSuc(temp, isRefresh);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (!isRefresh) {
                    page--;
                }
                view.loadDataFail();
            }
        });
    }

    public void searchLibList(String query, boolean isRefresh) {
        // A refresh restarts at page 1. Otherwise the next library page is requested.
        if (isRefresh) {
            libPage = 1;
        } else {
            libPage++;
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).
                searchDocumentList(libPage, isAllData ? 3 : 20, "",
                "",query), new HttpSubscriber2<BPPageResult<SearchLibBean>>("result") {
            @Override
            public void onSuccess(BPPageResult<SearchLibBean> data) {
                handleLibs(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                AppLogger.logDebug("TAG", throwable.getMessage());
                if (!isRefresh) {
                    libPage--;
                }
                view.loadDataFail();

            }

            public void handleLibs(BPPageResult<SearchLibBean> data) {
                List<SearchLibBean> records = data.getRecords();
                List<MultiItemResult> temp = new ArrayList<>();
                // A null record list yields an empty batch rather than a failure.
                if (records != null) {
                    for (SearchLibBean lib : records) {
                        MultiItemResult<Object> result = new MultiItemResult<>(7, lib);
                        if (isAllData && temp.size() == 2) {
                            temp.add(new MultiItemResult(1, 7, "资料"));
                            break;
                        }
                        temp.add(result);
                    }
                }

                if (isAllData && temp.size() > 0) {
                    temp.add(0, new MultiItemResult(0, 7, "党建智库"));
                }
                view.loadDataSuc(temp, isRefresh);
            }});
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
