/*
 * Shows one report: a list header with its subject, author and time, an image grid, and a list of
 * the remaining attachments. initView injects the routed reportId and reportType, then builds the
 * adapter, header holder, empty view and file helper. initData must run after initView, because it
 * and the result callbacks use those objects. initData starts two independent requests: the file
 * list through ossPresenter and the detail through mPresenter. Their results arrive in
 * getFileListSuc and in getReportDetailSuc or getReportDetailFail. Pull-to-refresh simply calls
 * initData again.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.study.ReportBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.photo.adapter.PhotoAdapter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.ui.report.contact.ThoughtReportContact;
import com.app.jianguyu.jiangxidangjian.ui.report.presenter.ThoughtReportPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 思想汇报详情
 */
@Route(path = "/base/reportDetail")
public class ReportDetailActivity extends BaseActivity<ThoughtReportPresenter> implements FileContact.FileListView
        , ThoughtReportContact.ReportDetailView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FileAdapter2 adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Autowired
    String reportId;

    @Autowired
    int reportType ;

    private EmptyView emptyView;
    FileTransferHelper fileHelper;
    TextDialogLoading loading;

    @Presenter
    OSSPresenter ossPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ReportDetailActivity mActivity= this;
        // Injection must come before the title line, which reads reportType. If the extra is
        // absent, reportType stays 0 and the second title is shown, because only 1 selects the
        // first.
        ARouter.getInstance().inject(this);
        titleBar.setTitle(reportType == 1 ? "思想汇报详情" : "心得体会详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter2();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        // Load-more is off, so a refresh reloads both the detail and the file list from scratch.
        refreshLayout.setOnRefreshListener(refreshLayout -> mActivity.initData());

        emptyView = new EmptyView.Builder(refreshLayout)
                .setFailureIcon(R.drawable.ic_empty_fail)
                .build();

        loading = new TextDialogLoading(this);
        fileHelper = new FileTransferHelper(this,this,loading);

        // Tapping a row hands its FileBean to FileTransferHelper. The null check covers positions
        // for which the adapter returns no item.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            FileBean item = mActivity.adapter.getItem(position);
            if (item != null){
                mActivity.fileHelper.openDownloadFile(item);
            }
        });

        View view = View.inflate(this, R.layout.item_report_header, null);
        helper = new BaseViewHolder (view);
        // Keeps the header shown even while the empty view is visible, so the report fields stay
        // on screen when there are no attachments.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(view);

    }

    /**
     * Holder for the inflated header view. It is set in initView and reused by both result
     * callbacks to fill the header in place.
     */
    BaseViewHolder helper;

    @Override
    public void initData() {
        emptyView.ensureLoading();

        // Both requests start together. Only the detail callbacks finish the refresh and hide or
        // fail the empty view, so the file list result alone never stops the refresh.
        ossPresenter.getFileList(reportId);

        mPresenter.getReportDetail(reportId);
    }

    @Override
    public void getReportDetailSuc(ReportBean data) {
        // data must be non-null, because its fields are written straight into the header views.
        emptyView.hideIfLoading();
        refreshLayout.finishRefresh();

        // 头部
        helper.setText (R.id.tv_report_content, data.reportName);
        helper.setText (R.id.tv_report_title, "报告主题：");
        helper.setText (R.id.tv_report_user, "汇报人：" + data.createName);
        helper.setText (R.id.tv_report_time, "汇报时间：" + DateUtils2.reformatDateString(data.gmtCreate,"yyyy-MM-dd HH:mm"));
    }

    @Override
    public void getReportDetailFail(String errorMsg) {
        emptyView.showFailure();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getFileListSuc(List<FileBean> fileBeans) {
        // Splits the files into image strings (first) and remaining attachments (second). The
        // images fill the header grid, and the rest become list rows.
        Pair<List<String>, List<FileBean>> listPair = OSSPresenter.SeparateImageAndAttachment(fileBeans);

        PhotoContents pc_container =helper.getView(R.id.pc_container);
        pc_container.setItemMargin(DensityUtils.dp2px(this,15f));

        List<String> imageList = listPair.first;
        if (!ContextUtils.isEmpty(imageList)) {
            pc_container.setVisibility(View.VISIBLE);
            pc_container.setElementType(9);
            // On a repeat load, such as a refresh, the existing PhotoAdapter is updated rather
            // than replaced.
            if (pc_container.getAdapter() == null) {
                pc_container.setAdapter(new PhotoAdapter(this, imageList, 9));
            } else {
                ((PhotoAdapter) pc_container.getAdapter()).updateData(imageList, 9);
            }
            // The listener is set again on each load so that it captures the current imageList. It
            // opens the browser at the tapped position with the drawable bounds of the grid's
            // views.
            pc_container.setmOnItemClickListener((view, position) -> {
                PhotoBrowseActivity.start(this, PhotoBrowseInfo.create(imageList, pc_container.getContentViewsDrawableRects(), position));
            });
        }else {
            // With no images the grid is set to GONE, so it takes no space in the header.
            pc_container.setVisibility(View.GONE);
        }

        // Replaces all rows. An empty list leaves only the header.
        adapter.setNewData(listPair.second);
    }

    private class FileAdapter2 extends BaseQuickAdapter<FileBean,BaseViewHolder> {

        public FileAdapter2(){
            super(R.layout.item_report_detail,new ArrayList<>());
        }
        @Override
        protected void convert(BaseViewHolder helper, FileBean bean) {
            bindFileItem(helper, bean);
        }

        protected void bindFileItem(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.tv_file_name, item.getName());
            // getSize() is multiplied by 1024.0 before formatting, so a size of 3 is formatted as
            // 3072.0.
            helper.setText(R.id.tv_file_size, FileUtils.formatFileSize(item.getSize()*1024.0));
            helper.setImageResource(R.id.iv_file_icon,FileUtils.getFileIconRes(FileUtils.getFileExtension(item.getName())));
        }
    }

}
