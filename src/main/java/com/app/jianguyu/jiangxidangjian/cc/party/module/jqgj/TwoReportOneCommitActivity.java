/*
 * Shows a paged list of report records that ReportCommitPresenter fetches, and lets the user
 * filter, search, open a record in a web page, or delete it. The list of FilterItem objects is
 * shared state: the filter screen sets it, the clear button resets it, and the paging loader reads
 * it into request parameters on every load. Any change (a filter event, a clear, a successful
 * return from the web page, or a deletion) ends in a list reload or an in-place removal. Search
 * uses its own presenter and adapter, so its results never reach the main list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ReportCommitContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ReportCommitPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.FilterFragment;
import com.app.jianguyu.jiangxidangjian.ui.FilterFragment.FilterItem;
import com.app.jianguyu.jiangxidangjian.ui.SearchFragment;
import com.app.jianguyu.jiangxidangjian.views.FilterViewAdapter;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/TwoReportOneCommit")
public class TwoReportOneCommitActivity extends BaseActivity<ReportCommitPresenter> implements ReportCommitContact.ReportCommitListView {

	@BindView(R.id.title)
	CommTitleBar title;
	@BindView(R.id.tv_filter_condition)
	TextView tv_filter_condition;
	@BindView(R.id.rv_filter_condition)
	RecyclerView rv_filter_condition;
	@BindView(R.id.iv_clear_filter)
	ImageView iv_clear_filter;
	@BindView(R.id.rcv_report_commit)
	RecyclerView rcvReportCommit;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Ties the refresh layout, the list and the adapter together, and calls the bound loader with
	 * the isRefresh flag that requestLoad passes.
	 */
	private PagingHelper<RSMap> refreshHelper;
	private BaseQuickAdapter<RSMap, BaseViewHolder> reportCommitAdapter;
	private FilterViewAdapter filterViewAdapter;
	/**
	 * Stays null until the filter screen is first opened or a "filterItems" event arrives. After
	 * that the same list is reused, so selections survive between visits to the filter screen.
	 */
	ArrayList<FilterItem> filterItems;

	@Override
	public int setLayoutID() {
		return R.layout.activity_two_report_one_commit;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		// 设置公用标题栏
		title.setTitleBarRightListener(v -> {
			// The title bar's right button opens the web page at the base URL plus the fixed path,
			// with fullscreen set to 2. The list reloads only when that page reports success.
			RequestHelper.startForResult(TwoReportOneCommitActivity.this,
					ARouter.getInstance().build("/party/DevelopmentWeb")
							.withString("url", HttpRetrofit.getInstance().getBaseUrl() +
									"app/jqgj/lbgycl")
							.withInt("fullscreen", 2),
					(isSuccess, intent) -> {
						if (isSuccess) {
							refreshHelper.requestLoad(true);
						}
					});
		});

		rcvReportCommit.setLayoutManager(new LinearLayoutManager(this));
		reportCommitAdapter = new Adapter(mPresenter);
		rcvReportCommit.setAdapter(reportCommitAdapter);
		refreshHelper = new PagingHelper<>(refreshLayout, rcvReportCommit, reportCommitAdapter);
		refreshHelper.getPlaceholder().emptyState().setEmptyText("暂无两报告一承诺");
		// Builds the request body from filterItems on every load. For the "date" item, only
		// non-empty start and end times become startDate/endDate. Any other item contributes its
		// formTag as the key with each selected option's data, so a reportStatus item with the "1"
		// option selected sends reportStatus=1.
		refreshHelper.bindLoader(isRefresh -> {
			RequestParams params = RequestParams.create();
			CollectionUtils.forEachIndexed(filterItems, (item, index) -> {
				if ("date".equals(item.formTag)) {
					if (!TextUtils.isEmpty(item.startTime)) {
						params.put("startDate", item.startTime);
					}
					if (!TextUtils.isEmpty(item.endTime)) {
						params.put("endDate", item.endTime);
					}
				} else {
					CollectionUtils.forEachIndexed(item.multipleChoiceData, (data, innerIndex) -> {
						if (data.isSelect()) {
							params.put(item.formTag, data.getData());
						}
					});
				}
			});
			mPresenter.getReportCommitList(isRefresh, params.toRequestBody());
		});
		//监听返回参数
		RequestHelper.observeEvent(this, "filterItems", (success, event) -> {
			this.filterItems = (ArrayList<FilterItem>) event.value;
			if (filterViewAdapter == null) {
				filterViewAdapter = new FilterViewAdapter();
				rv_filter_condition.setLayoutManager(new LinearLayoutManager(this));
				rv_filter_condition.setAdapter(filterViewAdapter);
			}
			filterViewAdapter.bindFilterData(filterItems, tv_filter_condition,
					rv_filter_condition, iv_clear_filter);
			refreshHelper.requestLoad(true);
		});
		// Initial load, after the loader and the event observer are both in place.
		refreshHelper.requestLoad(true);
	}

	@Override
	public void setData(boolean isRefresh, List<RSMap> list, boolean noMore) {
		// The presenter calls back here and in onFail below. Both forward to refreshHelper, which
		// handles the refresh-versus-append choice and the failure display.
		refreshHelper.setData(isRefresh, list, noMore);
	}

	@Override
	public void onFail(boolean pullToRefresh, String msg) {
		refreshHelper.onFail(pullToRefresh, msg);
	}


	@OnClick({ R.id.fl_goto_screen, R.id.fl_goto_search, R.id.iv_clear_filter })
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.fl_goto_search) {
			loadSearch();
		} else if (id == R.id.fl_goto_screen) {
			//跳转到筛选页面
			if (filterItems == null) {
				// Default filter set, built only the first time the filter screen opens. It has a
				// matter-type item, a report-status item with four options valued "0" to "3", and
				// a date-range item.
				filterItems = new ArrayList<>(Arrays.asList(
						new FilterItem("matterType", "事项类型", 22, 1, "202100"),
						new FilterItem("reportStatus", "报告状态", 22, 1,
								new ArrayList<>(Arrays.asList(
										new MultiItemResult(0, "0", "已报告"),
										new MultiItemResult(0, "1", "无事前"), new MultiItemResult(0, "2", "无事后"),
										new MultiItemResult(0, "3", "无报告")))),
						new FilterItem("date", "举办时间", 21)));
			}
			loadRootFragment(FilterFragment.newInstance(filterItems), true, true);
		} else if (id == R.id.iv_clear_filter) {
			// Hides the condition views, resets the selections in the same shared list, and
			// reloads with whatever clearFilters leaves in filterItems.
			filterViewAdapter.setViewsVisible(false);
			filterViewAdapter.clearFilters(filterItems);
			refreshHelper.requestLoad(true);
		}
	}

	// 跳转搜索页面
	public void loadSearch() {
		// A separate presenter lets search results go to the search fragment instead of the main
		// list. Search sends only the keywords and ignores the current filters.
		ReportCommitPresenter presenter = new ReportCommitPresenter();
		presenter.setProvider(this);
		SearchFragment fragment = SearchFragment.newInstance(new Adapter(presenter));
		fragment.setSearchHint("请输入对象姓名或者对象单位", "暂无两报告一承诺");
		fragment.setLoadListener((isRefresh, keywords) -> {
			// Pairs the keyword request with an anonymous view that forwards results and failures
			// to the search fragment.
			presenter.view(() -> {
				//页面的查询方法
				presenter.getReportCommitList(isRefresh,
						RequestParams.create().put("keywords", keywords).toRequestBody());
			}, new ReportCommitContact.ReportCommitListView() {
				@Override
				public void setData(boolean isRefresh, List<RSMap> list, boolean noMore) {
					fragment.setData(isRefresh, list, noMore);
				}

				@Override
				public void onFail(boolean pullToRefresh, String msg) {
					fragment.onFail(pullToRefresh, msg);
				}
			});
		});
		loadRootFragment(fragment, true, true);
	}

	/**
	 * Takes a presenter so that deletes from the main list and from the search list each run
	 * through the presenter that owns that list. A row click opens the detail web page with the
	 * record's id appended as a query parameter, and the main list reloads on success.
	 */
	public class Adapter extends BaseQuickAdapter<RSMap, BaseViewHolder> {

		public Adapter(ReportCommitPresenter presenter) {
			super(R.layout.item_report_commit);
			//点击进入详情
			setOnItemClickListener((adapter, view, position) -> {
				RSMap item = getItem(position);
				if (item != null) {
					RequestHelper.startForResult(TwoReportOneCommitActivity.this,
							ARouter.getInstance().build("/party/DevelopmentWeb")
									.withString("url", HttpRetrofit.getInstance().getBaseUrl() +
											"app/jqgj/lbgycl?id=" + item.with().getString("id"))
									.withInt("fullscreen", 2),
							(isSuccess, intent) -> {
								//从详情页返回,刷新当前页面
								if (isSuccess) {
									refreshHelper.requestLoad(true);
								}
							});
				}
			});
			//点击删除
			setOnItemChildClickListener((adapter, view, position) -> {
				RSMap item = getItem(position);
				if (item != null) {
					// One-entry popup menu, shown 80dp to the left of and 10dp above the tapped
					// delete icon.
					BPPopPlus.create((Activity) mContext, 0, Collections.singletonList(
							BPPopPlus.createItem("delete", "删除此内容", 0)),
							(popPlus, popItem, v, p) -> {
								popPlus.dismiss();
								//调用删除方法
								if ("delete".equals(popItem.value)) {
									presenter.view(() -> {
										// The position is captured when the menu is opened. When
										// the delete succeeds, the item is removed at its current index.
										presenter.delReportCommit(position,
												item.with().getString("id"));
									}, (ReportCommitContact.DelReportCommitView) (code, success) -> {
										// The row is found again with indexOf instead of the
										// captured position, because the list may have changed
										// while the menu or the request was pending. An index of
										// -1 means the row is already gone, so nothing is removed.
										// The toast shows in both cases.
										if (success) {
											int index = getData().indexOf(item);
											if (index >= 0) {
												remove(index);
											}
										}
										ToastUtils.showCenteredToast(mContext,
												success ? "删除成功" : "删除失败");
									});
								}
							}).showAt(view, -DensityUtils.dp2px(mContext, 80.0F),
									-DensityUtils.dp2px(mContext, 10.0F));
				}
			});
		}

		@Override
		protected void convert(BaseViewHolder helper, RSMap item) {
			bindItem(helper, item);
		}

		/**
		 * Fills one row from the record map. reportStatus 0, 1 and 2 each get their own label, and
		 * any other value falls through to the fourth label. The colour is bp_color_30c617 for 0,
		 * bp_color_5b8ef2 for 1 or 2, and bp_color_f27b53 otherwise. For example, status 2 shows
		 * "无事后" in bp_color_5b8ef2. The same colour tints the status text and the status icon.
		 */
		protected void bindItem(BaseViewHolder helper, RSMap item) {
			RSMap.Build build = item.with();
			helper.setText(R.id.tv_no, build.getString("matterTypeName"));
			helper.setText(R.id.tv_name, "对象姓名: " + build.getString("objectName"));
			helper.setText(R.id.tv_post, "对象职务: " + build.getString("objectPost"));
			helper.setText(R.id.tv_company, "对象单位: " + build.getString("objectCompany"));
			helper.setText(R.id.tv_time, "举办时间: " + build.getString("conductDate"));
			int reportStatus = build.getInt("reportStatus");
			String status = reportStatus == 0 ? "已报告" : reportStatus == 1 ? "无事前" :
					reportStatus == 2 ?
							"无事后" : "无报告";
			helper.setText(R.id.tv_status, status);
			ImageView img_msg_status = helper.getView(R.id.img_msg_status);
			// Registers the delete icon as a child click target, so the adapter's child-click
			// listener that opens the delete menu fires for it.
			helper.addOnClickListener(R.id.img_delete);
			int colorId = reportStatus == 0 ? R.color.bp_color_30c617 :
					reportStatus == 1 || reportStatus == 2 ? R.color.bp_color_5b8ef2 : R.color.bp_color_f27b53;
			int color = ContextCompat.getColor(mContext, colorId);
			helper.setTextColor(R.id.tv_status, color);
			img_msg_status.setColorFilter(color);
		}
	}

}
