/*
 * Loads unit replacement data for the SubUnitView: the current unit's own replacement, a paged
 * list of its sub-units' replacements, and the sub-unit list used for filtering. The own
 * replacement row is kept in mineReplace so that refreshes of the sub-unit list can show it at the
 * top, which only happens after getMyReplacement has succeeded. Lists reach the view as
 * MultiItemResult rows, type 0 for a header and type 1 for a replacement entry. Request failures
 * are ignored, except that a failed load-more rolls the page back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.unit.ReplaceBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.SubUnitBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.SubUnitContract;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;


public class ReplacePresenter extends BasePresenter<SubUnitContract.SubUnitView> {

	/**
	 * Cached sub-unit list including its leading entry; null until first loaded and again after
	 * replacementTip succeeds.
	 */
	private List<SubUnitBean> subUnitBeans;

	/**
	 * Page index of the sub-replacement list: 0 after a refresh and one higher for each load-more.
	 */
	private int page;
	/**
	 * Own replacement row built by getMyReplacement; getSubReplacements puts this same object into
	 * refreshed lists.
	 */
	MultiItemResult<ReplaceBean> mineReplace;

	/**
	 * Sends the view a header row followed by the unit's own replacement; a null result sends
	 * nothing.
	 */
	public void getMyReplacement() {
		subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
				.listUnitReplacement(UserSessionManager.getInstance().getUnitId()), new HttpSubscriber<ReplaceBean>(context, "replacementInfo") {
			@Override
			public void onSuccess(ReplaceBean o) {
				handleReplace((ReplaceBean)o);
			}

			@Override
			public void onFail(Throwable e) {

			}

			public void handleReplace(ReplaceBean data){
				if (data != null) {
					List<MultiItemResult> multiItemResults = new ArrayList<>();
					multiItemResults.add(new MultiItemResult(0, "我的换届", "1"));
					mineReplace = new MultiItemResult<>(1, data, true);
					multiItemResults.add(mineReplace);
					((SubUnitContract.SubUnitView) view).getMineReplacementSuc(multiItemResults);
				}
			}
		});
	}

	/**
	 * Each request asks for 20 rows of the current page; a refresh asks for page 0 and the two
	 * load-mores after it ask for pages 1 and 2.
	 */
	public void getSubReplacements(boolean isRefresh, String newWord, String replacementStatus) {
		if (isRefresh) {
			page = 0;
		} else {
			page += 1;
		}
		subscribeOn(RetrofitClient.getInstance().getCommunityInterface().listSubUnitReplacement(page, 20,
				UserSessionManager.getInstance().getUnitId(), replacementStatus, newWord),
				new HttpSubscriber<List<ReplaceBean>>(context, "rows") {
					@Override
					public void onSuccess(List<ReplaceBean> o) {
						handleSubReplacements((List<ReplaceBean>)o);
					}

					@Override
					public void onFail(Throwable e) {
						// A failed load-more moves the page back, so the next one asks for it again.
						if (!isRefresh) {
							page -= 1;
						}
					}

					public void handleSubReplacements(List<ReplaceBean> list){
						List<MultiItemResult> orgMemberBeans = new ArrayList<>();
						if (isRefresh) {
							// On a refresh with no search word, the own replacement leads the list
							// when no status filter is given or its status, turned into a string,
							// equals the filter; status 2 matches the filter "2".
							if (TextUtils.isEmpty(newWord) && mineReplace != null) {
								ReplaceBean replaceBean = mineReplace.getData();
								if (replacementStatus == null || ("" + replaceBean.getReplacementStatus()).equals(replacementStatus)) {
									orgMemberBeans.add(new MultiItemResult(0, "我的换届", "1"));
									orgMemberBeans.add(mineReplace);
								}
							}
							// The sub-unit header is added only when rows came back, and a
							// load-more adds no headers, so the view gets plain rows to append.
							if (list != null && list.size() > 0)
								orgMemberBeans.add(new MultiItemResult(0, "下级换届"));
						}
						if (!ContextUtils.isEmpty(list)) {
							for (ReplaceBean element : list) {
								orgMemberBeans.add(new MultiItemResult(1, element, false));
							}
						}
						((SubUnitContract.SubUnitView) view).getReplacementsSuc(isRefresh, orgMemberBeans);
					}
				});
	}

	public void getSubUnitList() {
		// The first successful result is cached, and later calls reuse it without a request.
		// replacementTip drops this cache.
		if (subUnitBeans == null) {
			subscribeOn(RetrofitClient.getInstance().getCommunityInterface().listSubUnitInfo(
					UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
					UserSessionManager.getInstance().getUnitId()), new HttpSubscriber<List<SubUnitBean>>(context, "subUnitInfo") {
				@Override
				public void onSuccess(List<SubUnitBean> o) {
					handleSubUnits((List<SubUnitBean>)o);
				}

				@Override
				public void onFail(Throwable e) {

				}

				// The list is cached before the leading entry is inserted, but since the cache
				// holds the same list object, later cache hits include that entry too.
				public void handleSubUnits(List<SubUnitBean> list) {
					subUnitBeans = list;
					list.add(0, new SubUnitBean("全部"));
					((SubUnitContract.SubUnitView) view).getSubUnitListSuc(list, true);
				}
			});
		} else {
			((SubUnitContract.SubUnitView) view).getSubUnitListSuc(subUnitBeans, true);
		}
	}

	/**
	 * Searches sub-units by word and status and shows the result with false as the second
	 * argument, where getSubUnitList passes true.
	 */
	public void replacementTip(String newWord,  int replacementStatus) {
		subscribeOn(RetrofitClient.getInstance().getCommunityInterface().replacementTip(
				UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
				newWord, replacementStatus), new HttpSubscriber<List<SubUnitBean>>(context, "subUnitInfo") {
			@Override
			public void onSuccess(List<SubUnitBean> o) {
				handleTipUnits((List<SubUnitBean>)o);
			}

			@Override
			public void onFail(Throwable e) {

			}

			public void handleTipUnits(List<SubUnitBean> list) {
				// This list has no "全部" entry, so the cache is dropped and getSubUnitList reloads it.
				subUnitBeans = null;
				((SubUnitContract.SubUnitView) view).getSubUnitListSuc(list, false);
			}
		});

	}
}
