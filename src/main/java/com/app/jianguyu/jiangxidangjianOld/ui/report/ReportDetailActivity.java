/*
 * Shows one report: a header with its time, text and image grid, followed by a list of attached
 * files that open in a reader screen. initView injects the route extras, sets the title and wires
 * the list, refresh and click handlers. initData, also run by pull-to-refresh, asks the presenter
 * for the report by reportId. A successful result rebuilds the header and replaces the file list,
 * while a failure shows the failure view; both end the refresh.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.study.ReportDetailBean;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.ImageGridAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.report.contact.ReportDetailContact;
import com.app.jianguyu.jiangxidangjianOld.ui.report.presenter.ReportDetailPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.photo.PhotoContents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path="/old/reportDetail")
public class ReportDetailActivity extends BaseActivity implements ReportDetailContact.ReportDetailView {


    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

    /**
     * Filled from the route extras by ARouter.inject. reportUser is only shown in the header, and
     * reportId keys the presenter request.
     */
    @Autowired
    String reportUser;
    @Autowired
    String reportId;
    /**
     * In initView, 1 selects the first title and any other value the second.
     */
    @Autowired
    int reportType;


    @Presenter
    ReportDetailPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ReportFileAdapter adapter;
    private EmptyView emptyView;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the title is set, since reportType is read on the next line.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText(reportType==1?"思想汇报详情":"心得体会详情");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ReportFileAdapter();
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled; initData takes no paging parameter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        emptyView=new EmptyView.Builder(refreshLayout).setFailureIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_empty).build();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is skipped. Otherwise the reader gets the file's image URL, file id
                // and display name, with from set to onlySend.
                ReportDetailBean reportDetail=ReportDetailActivity.this.adapter.getItem(position);
                if(reportDetail!=null){
                    ARouter.getInstance().build("/old/reader")
                            .withString("url",reportDetail.getImageUrl())
                            .withString("docid",reportDetail.getFileId())
                            .withString("title",reportDetail.getReportFileName())
                            .withString("from",
                                    "onlySend")
                            .navigation();
                }
            }
        });

    }

    @Override
    public void initData() {
        // Shows the loading state if it is not already showing, then starts the fetch;
        // getReportDetailSuc or getReportFail ends it.
        emptyView.ensureLoading();
        presenter.getReportDetail(reportId);
    }


    @OnClick(R.id.btn_bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getReportDetailSuc(long date, String content, List<String> images, List<ReportDetailBean> reportFiles) {
        // setHeaderAndEmpty(true) keeps the header visible together with the adapter's empty view
        // when there are no files.
        adapter.setHeaderAndEmpty(true);
        emptyView.hideIfLoading();

        refreshLayout.finishRefresh();

        View view = View.inflate(ReportDetailActivity.this, com.app.jianguyu.jiangxidangjian.R.layout.olditem_report_header, null);
        // Old headers are removed first, so each refresh leaves exactly one header instead of
        // stacking them.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(view);
        setReportContent(view,date,content,images);
        adapter.setNewData(reportFiles);

    }
    /**
     * date is formatted as epoch milliseconds in yyyy-MM-dd HH:mm with the default locale;
     * reportUser comes from the route extras.
     */
    private void setReportContent(View itemView,long date,String content,List<String> images) {
        BaseViewHolder helper =new BaseViewHolder(itemView);
        String dateStr= new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_report_content,content);
        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_report_title,"报告主题：");
        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_report_user,"汇报人：" + reportUser);
        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_report_time,"汇报时间：" + dateStr);

        PhotoContents photoContents = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.pc_container);
        photoContents.setItemMargin(DensityUtils.dpToPx(this, 15.0F));

        // With images, the grid is shown with element type 9 and reuses an ImageGridAdapter if one
        // is already attached; with none, the grid is hidden.
        if (!ContextUtils.isEmpty(images)) {
            photoContents.setVisibility(View.VISIBLE);
            photoContents.setElementType(9);
            if (photoContents.getAdapter() == null) {
                photoContents.setAdapter(new ImageGridAdapter(this,images,9));
            } else {
                ((ImageGridAdapter) photoContents.getAdapter()).setImages(images, 9);
            }
            // A tap opens the photo browser at the tapped position, passing the on-screen rects of
            // the thumbnails.
            photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView view, int position) {
                    PhotoBrowseInfo info = PhotoBrowseInfo.create(images, photoContents.getContentViewsDrawableRects(), position);
                    PhotoBrowseActivity.startFromContext(ReportDetailActivity.this, info);
                }
            });
        } else {
            photoContents.setVisibility(View.GONE);
        }
    }
    /**
     * Failure leaves the adapter's data as it was; only the empty view switches to failure, and
     * the refresh is closed.
     */
    @Override
    public void getReportFail() {
        emptyView.showFailure();
        refreshLayout.finishRefresh();


    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_report_detail;
    }
    /**
     * Lists the report's attached files. Each row shows the name, an optional size and an icon
     * picked from the file extension.
     */
    private class ReportFileAdapter extends BaseQuickAdapter<ReportDetailBean,BaseViewHolder>{

        public ReportFileAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_report_detail,new ArrayList<ReportDetailBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportDetailBean item) {
            bindFile(helper,item);
        }
        protected void bindFile(BaseViewHolder helper, ReportDetailBean item) {
            helper.setText(com.gtlm.app.comm.R.id.tv_file_name, item.getReportFileName());
            String fileType;
            // The extension is the text after the last dot. So plan.v2.docx gives docx and the
            // Word icon, a name with no dot yields the whole name and the unknown icon, and a name
            // made only of dots splits to nothing and falls back to unKown. Matching is case
            // sensitive, so PDF gets the unknown icon.
            String[] split = item.getFileName().split("\\.");
            if(split.length>0){
                 fileType = split[split.length - 1];
            }else{
                fileType="unKown";
            }

            // setGone here takes a visibility flag: an empty size hides the size text and a
            // present one shows it.
            if(TextUtils.isEmpty(item.getSize())){
              helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_file_size,false);
            }else{
                helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_file_size,true);
                // Sizes below 1 show as 1B. Others are truncated to a whole number before
                // formatting, so 2048.7 is formatted as 2048.
                if(Double.parseDouble(item.getSize())<1){
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_size,"1B");
                }else{
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_size, FileUtils.formatFileSize((long) Double.parseDouble(item.getSize())));
                }
            }


            switch (fileType) {
                case "gif":
                case "png":
                case "jpeg":
                case "jpg":
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_img);
                    break;
                case "doc":
                case "docx":
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_word);
                    break;
                case "pdf":
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_pdf);
                    break;
                case "ppt":
                case "pptx":
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_ppt);
                    break;
                case "txt":
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_txt);
                    break;
                case "xls":
                case "xlsx":
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_icon_excle);
                    break;
                default:
                    helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.iv_file_icon, com.app.jianguyu.jiangxidangjian.R.drawable.old_file_ic_session_unknow);
                    break;
            }
        }
    }
}
