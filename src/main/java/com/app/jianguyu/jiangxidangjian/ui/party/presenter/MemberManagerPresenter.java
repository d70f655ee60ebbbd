/*
 * Loads party member data and pushes the results into the view interfaces attached to this
 * presenter. Three paged lists (members, lost members and flow members) each take a refresh flag
 * and a filter map. For each, the page number comes from the inherited getPage(refresh), the page
 * size is fixed at 20, and createBody turns the map into the request body. Each anonymous
 * subscriber captures the refresh flag and hands it back to the view along with the result.
 * countMembers fetches totals for a type and feeds them to the count view.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FlowMemberBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MembersLostBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OrganInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.MemberManagerContact;
import com.evverio.component.mvp.callback.LoadCallback;
import com.evverio.component.utils.ContextUtils;

import java.util.Map;

public class MemberManagerPresenter extends MemberManagerContact.Presenter {

    @Override
    public void getMembers(final boolean refresh, Map<String, Object> map) {
        // The anonymous subscriber keeps the final refresh flag, so a late response still reports
        // which kind of load produced it.
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OrganInterface.class)
                .getPartyMember(getPage(refresh), 20, createBody(map)), new HttpSubscriber2<BPPageResult<UserDetailBean>>() {
            @Override
            public void onSuccess(BPPageResult<UserDetailBean> o) {
                showMemberPage(o);
            }

            @Override
            public void onFail(Throwable e) {
                // The error itself is not passed on: only the refresh flag and an empty message
                // reach the view, which is looked up here without a null check.
                findView(LoadCallback.class).onFail(refresh, "");
            }

            private void showMemberPage(BPPageResult<UserDetailBean> o) {
                // The list counts as finished when the current page is at or past the page count.
                // For example, current 3 of 3 pages ends it, while 2 of 3 allows another load.
                findView(LoadCallback.class).setData(refresh, o.getRecords(), o.getPages() <= o.getCurrent());
            }
        });
    }

    @Override
    public void getMembersLost(final boolean refresh, Map<String, Object> map) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OrganInterface.class)
                .getPartyMemberLost(getPage(refresh), 20, createBody(map)), new HttpSubscriber2<MembersLostBean>() {
            @Override
            public void onSuccess(MembersLostBean o) {
                showLostMembers(o);
            }

            @Override
            public void onFail(Throwable e) {
                // Success and failure share one view method. A failure delivers a null bean, so
                // getMemberLost must treat null as the failed case.
                findView(MemberManagerContact.LostMembersView.class).getMemberLost(refresh, null);
            }

            private void showLostMembers(MembersLostBean o) {
                findView(MemberManagerContact.LostMembersView.class).getMemberLost(refresh, o);
            }
        });
    }

    /**
     * Uses the same paging as getMembers, but every view here is looked up and null-checked before
     * use, so a view that is not found makes the callback do nothing.
     */
    public void getFlowMembers(final boolean refresh, Map<String, Object> map) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OrganInterface.class)
                .getAllFlowPartyList(getPage(refresh), 20, createBody(map)), new HttpSubscriber2<PageResult<FlowMemberBean>>() {
            @Override
            public void onSuccess(PageResult<FlowMemberBean> o) {
                showFlowMembers(o);
            }

            @Override
            public void onFail(Throwable e) {
                if (findView(LoadCallback.class) != null) {
                    findView(LoadCallback.class).onFail(refresh, "");
                }
            }

            private void showFlowMembers(PageResult<FlowMemberBean> o) {
                if (findView(MemberManagerContact.MemberCountView.class) != null) {
                    // The count passed to the view comes from the inherited
                    // getJsonMap("memCount"), not from the flow page object o.
                    findView(MemberManagerContact.MemberCountView.class).getMemberCount(getJsonMap("memCount"));
                }
                if (findView(LoadCallback.class) != null) {
                    // Unlike getMembers, the end flag is set only when a page comes back empty. A
                    // full page of 20 still allows loading, and only the following empty page ends
                    // the list, at the cost of one extra request.
                    findView(LoadCallback.class).setData(refresh, o.getList(), ContextUtils.isEmpty(o.getList()));
                }
            }
        });
    }

    @Override
    public void countMembers(String type) {
        // This call is not paged and takes no refresh flag. The type string goes straight through
        // to countPartyMember.
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OrganInterface.class)
                .countPartyMember(type), new HttpSubscriber2<Map>() {
            @Override
            public void onSuccess(Map o) {
                showMemberCount(o);
            }

            // Failures are dropped here, and the count view keeps whatever it showed before.
            @Override
            public void onFail(Throwable e) {
            }

            private void showMemberCount(Map jsonMap) {
                findView(MemberManagerContact.MemberCountView.class).getMemberCount(jsonMap);
            }
        });
    }
}
