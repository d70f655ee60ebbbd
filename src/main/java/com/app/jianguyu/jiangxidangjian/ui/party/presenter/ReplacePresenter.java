/*
 * Loads the replacement rows for the session's unit and its sub-units and hands them to the
 * attached ReplacementView as typed list items: type 0 for headers, type 1 for rows.
 * getMyReplacement keeps the unit's own row in mineReplace, which later refreshes of
 * getSubReplacements reuse. getSubReplacements pages through the sub-unit rows and tracks the last
 * loaded page. getSubUnitList caches the filter's unit list, and replacementTip drops that cache.
 * Every onFail here is empty, so a failed call leaves the view unchanged.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.unit.ReplaceBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.SubUnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ReplacementContact;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 换届管理: the unit's own replacement, its sub-units' replacements (20 a page) and the sub-unit filter.
 */
public class ReplacePresenter extends BasePresenter<ReplacementContact.ReplacementView> {

    /**
     * Cached filter list with the "全部" entry at index 0; null means not loaded yet, or dropped by
     * replacementTip.
     */
    private List<SubUnitBean> subUnitBeans;
    /**
     * Last page that loaded, 0 after a refresh; it changes only on success, so a failed load-more
     * asks for the same page again.
     */
    private int page;
    /** The unit's own row, shown on top of a refreshed list; null until getMyReplacement succeeds. */
    MultiItemResult<ReplaceBean> mineReplace;

    private CommunityInterface service() {
        return HttpRetrofit.getInstance().getMainService(CommunityInterface.class);
    }

    public void getMyReplacement() {
        subscribeOn(service().listUnitReplacement(UserSession.getInstance().getUnitId()),
                new HttpSubscriber2<ReplaceBean>("replacementInfo") {
                    @Override
                    public void onSuccess(ReplaceBean data) {
                        if (data != null && view != null) {
                            List<MultiItemResult> items = new ArrayList<>();
                            items.add(new MultiItemResult(0, "我的换届", "1"));
                            // The third argument is true for the unit's own row and false for
                            // every sub-unit row below.
                            mineReplace = new MultiItemResult<>(1, data, true);
                            items.add(mineReplace);
                            // A null reply sends nothing to the view and leaves mineReplace as it
                            // was.
                            view.getMineReplacementSuc(items);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    public void getSubReplacements(boolean isRefresh, String newWord, String replacementStatus) {
        // A refresh asks for page 0, otherwise for the next page, e.g. after pages 0 and 1 have
        // loaded, load-more asks for 2.
        final int reqPage = isRefresh ? 0 : page + 1;
        subscribeOn(service().listSubUnitReplacement(reqPage, 20, UserSession.getInstance().getUnitId(), replacementStatus, newWord),
                new HttpSubscriber2<List<ReplaceBean>>("rows") {
                    @Override
                    public void onSuccess(List<ReplaceBean> list) {
                        // The page advances once any reply arrives, so an empty page still counts
                        // as loaded.
                        page = reqPage;
                        List<MultiItemResult> items = new ArrayList<>();
                        if (isRefresh) {
                            // "我的换届" only without a search word and when its status passes the filter
                            if (TextUtils.isEmpty(newWord) && mineReplace != null && (replacementStatus == null
                                    || ("" + mineReplace.getData().getReplacementStatus()).equals(replacementStatus))) {
                                items.add(new MultiItemResult(0, "我的换届", "1"));
                                items.add(mineReplace);
                            }
                            // The sub-unit header is added only when rows follow it.
                            if (!ContextUtils.isEmpty(list)) {
                                items.add(new MultiItemResult(0, "下级换届"));
                            }
                        }
                        // With isRefresh false the view gets only these rows, with no headers.
                        if (!ContextUtils.isEmpty(list)) {
                            for (ReplaceBean bean : list) {
                                items.add(new MultiItemResult(1, bean, false));
                            }
                        }
                        if (view != null) {
                            view.getReplacementsSuc(isRefresh, items);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    public void getSubUnitList() {
        // The first list (with "全部" on top) is kept and reused.
        if (subUnitBeans != null) {
            view.getSubUnitListSuc(subUnitBeans, true);
            return;
        }
        subscribeOn(service().listSubUnitInfo(UserSession.getInstance().getUserPhone(), UserSession.getInstance().getToken(),
                UserSession.getInstance().getUnitId()), new HttpSubscriber2<List<SubUnitBean>>("subUnitInfo") {
            @Override
            public void onSuccess(List<SubUnitBean> list) {
                // A null reply becomes an empty list, so the filter still gets the "全部" entry.
                subUnitBeans = list == null ? new ArrayList<>() : list;
                // Index 0 is the added entry, so the cached list is one longer than the reply.
                subUnitBeans.add(0, new SubUnitBean("全部"));
                if (view != null) {
                    view.getSubUnitListSuc(subUnitBeans, true);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    public void replacementTip(String replacementId, int type) {
        // The reply is read under the "subUnitInfo" key as a sub-unit list.
        subscribeOn(service().replacementTip(UserSession.getInstance().getUserPhone(), UserSession.getInstance().getToken(),
                replacementId, type), new HttpSubscriber2<List<SubUnitBean>>("subUnitInfo") {
            @Override
            public void onSuccess(List<SubUnitBean> list) {
                // The kept sub-unit list is dropped so the filter reloads it with "全部".
                subUnitBeans = null;
                // The list goes to the view with false as the flag, unlike the cached filter list,
                // which is always sent with true.
                if (view != null && list != null) {
                    view.getSubUnitListSuc(list, false);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }
}
