/*
 * Makes the participant screen's network calls and hands the results to the attached view,
 * checking each time that a view is still attached. remindJoinPerson makes one request and reports
 * either success or an error. getVoteUserList chains two requests through loadVoters, each
 * appending a header and its user rows to one shared list. Only the completion of the second
 * request delivers that list.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityVoteBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ParticipantPersons;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.PersonInfoContact;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Participant screen's own calls: remind the participants, and the voters list (voted, then not
 * voted; a header row holding each group's size, with type 7 and 8 as its tag).
 */
public class ParticipantPresenter extends BasePresenter<PersonInfoContact.PersonInfoView> {

    private OfficeInterface service() {
        return HttpRetrofit.getInstance().getMainService(OfficeInterface.class);
    }

    public void remindJoinPerson(String activityId, int noticeType) {
        // The reply is read under the "result" key, and the string it yields is not used: only
        // success matters.
        subscribeOn(service().remindJoinPerson(activityId, noticeType), new HttpSubscriber2<String>("result") {
            @Override
            public void onSuccess(String o) {
                if (view != null) {
                    view.sendMesToUnfinishedTaskPersonSuc();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }
        });
    }

    /**
     * State 2 (voted) first, then state 1; the view gets both groups at once. Voted rows past the
     * tenth are tagged "hideItems".
     */
    public void getVoteUserList(String activityId) {
        List<MultiItemResult> results = new ArrayList<>();
        // The second request starts only from the first one's success, which fixes the order of
        // the groups; if either request fails the view gets onError and never receives the list.
        loadVoters(activityId, 2, results, () -> loadVoters(activityId, 1, results, () -> {
            if (view != null) {
                view.getPersonInfoSuc(results);
            }
        }));
    }

    private void loadVoters(String activityId, int state, List<MultiItemResult> results, Runnable next) {
        // Page 1 with a size of 1000 fetches up to 1000 voters of this state in one request.
        subscribeOn(service().getVoteUserList(activityId, state, 1, 1000, null), new HttpSubscriber2<ActivityVoteBean>("result") {
            @Override
            public void onSuccess(ActivityVoteBean bean) {
                List<ActivityVoteBean.UserBean> list = bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
                // The header's data is the group size as text, e.g. 12 users give "12"; an empty
                // group still gets a header, with "0".
                results.add(new MultiItemResult(1, list.size() + "", state == 2 ? 7 : 8));
                int i = 0;
                for (ActivityVoteBean.UserBean user : list) {
                    ParticipantPersons person = new ParticipantPersons();
                    person.userId = user.getUser_id();
                    person.userName = user.getUser_name();
                    person.icon = user.getPath();
                    person.sex = user.getUserSex();
                    // i counts from 1, so the first ten voted rows get an empty tag and rows from
                    // the 11th on are tagged; rows with state 1 are never tagged.
                    i++;
                    results.add(new MultiItemResult(2, person, state == 2 && i > 10 ? "hideItems" : ""));
                }
                // The next step runs only after this group has been appended.
                next.run();
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }
        });
    }
}
