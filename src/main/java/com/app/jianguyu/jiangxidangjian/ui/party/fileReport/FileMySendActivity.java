/*
 * Lists the reports the current user has sent, 20 per page, in a pull-to-refresh list. initView
 * wires up the adapter, the empty-state helper and the refresh and load-more listeners, then loads
 * page 1. getFileApprovalList moves the page counter, and its subscriber either replaces the rows
 * (refresh) or appends to them (load more), then stops the matching animation. Tapping a row marks
 * it read and opens the detail screen with the report id.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.FileApprovalAdapter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;

/*
		我的发起
*/
@Route(path = "/base/fileMySendActivity")
public class FileMySendActivity extends BaseActivity {

	@BindView(R.id.titleBar)
	CommTitleBar titleBar;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private FileApprovalAdapter approvalAdapter;
	/**
	 * The 1-based number of the last page requested. A failed load-more rolls it back, so the next
	 * attempt asks for the same page again.
	 */
	private int page = 1;
	private RecyclerEmptyHelper emptyView;

	@Override
	public int setLayoutID() {
		return R.layout.activity_file_my_send;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		approvalAdapter = new FileApprovalAdapter(true);
		approvalAdapter.setOnItemClickListener((adapter, view, position) -> {
			FileApprovalBean.ListBean approval = approvalAdapter.getItem(position);
			// The row is marked read locally and redrawn before the detail screen opens.
			approval.setReaded(true);
			approvalAdapter.notifyItemChanged(position);
			ARouter.getInstance().build("/base/fileReportDetail")
					.withString("fileReportId", approvalAdapter.getItem(position).getId())
					.navigation();
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(approvalAdapter);
		emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
				.setFullScreen(true)
				.setNoDataIcon(R.drawable.ic_empty_rest)
				.setLoadingText("当前未发起审批")
				.build();

		refreshLayout.setOnLoadMoreListener(refreshLayout -> getFileApprovalList(false));
		refreshLayout.setOnRefreshListener(refreshLayout -> getFileApprovalList(true));

		getFileApprovalList(true);
	}

	/**
	 * refresh=true resets to page 1, and false advances by one page. For example, after pages 1
	 * and 2 have loaded, a load-more requests page 3; if that request fails, page drops back to 2.
	 */
	public void getFileApprovalList(boolean refresh) {
		if (refresh) {
			page = 1;
		} else {
			page++;
		}
		subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
				.getMySendReportList(page, 20, UserSession.getInstance().getUserId(), UserSession.getInstance().getUnitId()),
				new HttpSubscriber2<FileApprovalBean>() {
			@Override
			public void onSuccess(FileApprovalBean data) {
				handleApprovalList(data);
			}

			@Override
			public void onFail(Throwable e) {
				if (refresh) {
					refreshLayout.finishRefresh();
					emptyView.showNoData();
				} else {
					page--;
					refreshLayout.finishLoadMore();
				}
			}

			public void handleApprovalList(FileApprovalBean data) {
				if (refresh) {
					refreshLayout.finishRefresh();

					// On refresh, a null bean, a null list or zero rows shows the empty-state view
					// instead of calling setNewData.
					if (data == null || data.getList() == null || data.getList().size() <= 0) {
						emptyView.showNoData();
					} else {
						approvalAdapter.setNewData(data.getList());
					}

				} else {
					refreshLayout.finishLoadMore();


					// On load-more, a null bean only stops the load-more animation. Otherwise the
					// bean's list is passed to addData as it is.
					if (data != null) {
						approvalAdapter.addData(data.getList());
					}
				}
			}
		});
	}

}
