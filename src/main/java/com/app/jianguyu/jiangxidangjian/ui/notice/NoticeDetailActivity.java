/*
 * Shows one notice: it loads the notice by id through the notice presenter, then fills a
 * collapsing header (title, unit, publish time) and a list whose first item is the notice body,
 * followed by an attachment summary once the attachments are fetched. Loading runs in two stages.
 * getNoticeInfoSuc parses the body on an io thread and posts the list to the main thread, then
 * asks the file helper for attachments and inserts them after the body. The loaded notice and the
 * attachment list are kept in fields so the state button and item clicks can pass them on.
 * Pull-to-refresh repeats the same request, and a failed load closes the screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.editor.EditorPresenter;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.ui.notice.adapter.NoticeDetailAdapter;
import com.app.jianguyu.jiangxidangjian.ui.notice.contact.NoticeModuleContact;
import com.app.jianguyu.jiangxidangjian.ui.notice.presenter.NoticePresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.AttachmentListActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description:通知公告详情
 */

@Route(path = "/base/noticeDetail")
public class NoticeDetailActivity extends BaseActivity implements NoticeModuleContact.NoticeInfoView, OnRefreshListener {

    /**
     * Filled from the intent extra of the same name when initView injects ARouter fields; initData
     * reads the extra again before the first request, and refreshes reuse it.
     */
    @Autowired
    String noticeId;

    /**
     * Loads the notice and answers through getNoticeInfoSuc or getNoticeInfoFail.
     */
    @Presenter
    NoticePresenter noticeDetailPresenter;

    /**
     * Used here only to parse the notice body text before it is shown.
     */
    @Presenter
    EditorPresenter editorPresenter;

    /**
     * Lists a notice's attachments and opens a chosen one.
     */
    private FileTransferHelper fileHelper;

    @BindView(R.id.notice_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.notice_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_state)
    Button bt_state;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private NoticeDetailAdapter noticeDetailAdapter;

    /**
     * Replaced with a new list each time attachments load; handed whole to the attachment list
     * screen, while the detail list shows only its first two entries.
     */
    private ArrayList<FileBean> fileBeans;//附件列表

    /**
     * The notice last delivered to getNoticeInfoSuc; null until the first success, and passed on
     * by the state button.
     */
    private NoticeInfo mDetailInfo;

    /**
     * Shown as soon as the view is set up, and dismissed on success, failure or destroy.
     */
    private TextDialogLoading mLoading;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Copies routed extras, such as noticeId, into the @Autowired fields.
        ARouter.getInstance().inject(this);
        // Paired with RichText.unbind in onDestroy.
        RichText.bind(this);

        fileHelper = new FileTransferHelper(this, this);

        mLoading = new TextDialogLoading(this);
        mLoading.setMessage("正在加载...");
        mLoading.show();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; getNoticeInfoSuc supplies the body item at index 0 and the attachment
        // items after it.
        noticeDetailAdapter = new NoticeDetailAdapter(new ArrayList<>());
        recyclerView.setAdapter(noticeDetailAdapter);

        // Only pull-to-refresh is used, since the detail is a single record with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);

        noticeDetailAdapter.initServices(this);
        // Item types match those built in getNoticeInfoSuc: 5 is the attachment header, which
        // opens the full list, and 2 is one of the first two attachments, which opens directly.
        // The body item (4) does nothing on click.
        noticeDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (noticeDetailAdapter.getData().get(position).getItemType()) {
                case 5://附件列表
                    Intent intent = new Intent(this, AttachmentListActivity.class);
                    intent.putExtra("tag", 1);
                    intent.putParcelableArrayListExtra("fileList", fileBeans);
                    startActivity(intent);
                    break;
                case 2://附件列表中的某一项
                    fileHelper.openDownloadFile((FileBean) noticeDetailAdapter
                            .getData().get(position).getData());
                    break;
            }
        });

        noticeDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> view.getId());
        //渐变动画效果
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Switches the toolbar once the header has collapsed by 30% of its range. With a range
            // of 300 px, an offset of -100 gives 100 ≥ 90, so the white toolbar, dark status text,
            // title and blue back arrow appear; at -50 the transparent style returns.
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int uiScroll = Math.abs(verticalOffset);
            if (uiScroll >= totalScrollRange * 0.3) {
                StatusBarUtils.setDarkText(this);
                tvTitle.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.WHITE);
                iv_back.setColorFilter(getResources().getColor(R.color.bp_color_5b8ef2));
            } else {
                StatusBarUtils.setLightText(this);
                if (toolbar != null) {
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    tvTitle.setVisibility(View.GONE);
                    iv_back.setColorFilter(Color.WHITE);
                }

            }

        });
        iv_back.setOnClickListener(v -> finish());

    }

    /**
     * Reads noticeId from the intent extra and requests the notice; the result arrives in
     * getNoticeInfoSuc or getNoticeInfoFail.
     */
    @Override
    public void initData() {
        super.initData();
        noticeId = getIntent().getStringExtra("noticeId");
        noticeDetailPresenter.getNoticeInfo(noticeId);
    }

    /**
     * Opens the state screen for this notice, passing its id and the last loaded notice;
     * mDetailInfo is null if the notice has not loaded yet.
     */
    @OnClick({R.id.bt_state})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_state:
                ARouter.getInstance().build("/base/noticeState")
                        .withString("noticeId",noticeId)
                        .withParcelable("mDetailInfo",mDetailInfo)
                        .navigation();

                break;

        }
    }


    /**
     * Re-requests the same notice; getNoticeInfoSuc ends the refresh animation, and a failure
     * closes the screen.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        noticeDetailPresenter.getNoticeInfo(noticeId);
    }

    /**
     * Does nothing once the activity is finishing. A deleted notice (isDelete 1) closes the screen
     * with a toast, and a null notice only dismisses the loading dialog.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void getNoticeInfoSuc(NoticeInfo mDetailInfo) {
        if (!isFinishing()) {
            mLoading.dismissDelayed();
            if (mDetailInfo != null) {
                //已删除
                if (mDetailInfo.getIsDelete() == 1) {
                    ToastUtils.showShortToast(this, "该通知已删除");
                    finish();
                    return;
                }

                // The state button appears for the notice's creator, or for a party-work user in
                // the notice's unit; this method only ever shows it and never hides it.
                if (mDetailInfo.getCreateUserId().equals(UserSession.getInstance().getUserId())
                        || (mDetailInfo.getUnitId().equals(UserSession.getInstance().getUnitId()) && UserSession.getInstance().isPartyWork()))
                    bt_state.setVisibility(View.VISIBLE);

                refreshLayout.finishRefresh();
                // Must be stored before subscribing, because the main-thread callback reads
                // this.mDetailInfo.
                this.mDetailInfo = mDetailInfo;
                // The body text is parsed off the main thread and wrapped as the single type-4
                // item; the list then reaches the adapter on the main thread, replacing any
                // previous contents.
                addSubscription(Observable.create((Observable.OnSubscribe<List<MultiItemResult>>) subscriber -> {
                    List<MultiItemResult> list = new ArrayList<>();
                    NoticeInfo detailInfo = mDetailInfo;
                    detailInfo.setText(editorPresenter.parse(detailInfo.getText()));
                    list.add(new MultiItemResult(4, detailInfo, 4));

                    subscriber.onNext(list);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listData -> {
                            noticeDetailAdapter.setNewData(listData);
                            // Attachments are fetched after the body is set, then inserted from
                            // index 1. With three files the inserted items are a type-5 header
                            // holding "3" and type-2 items for files 0 and 1; with none, an empty
                            // list is inserted and only the body remains.
                            fileHelper.loadingAllFile(this.mDetailInfo.getId(), null, fileBeans -> {
                                List<MultiItemResult> list = new ArrayList<>();
                                this.fileBeans = new ArrayList<>();
                                this.fileBeans.addAll(fileBeans);

                                if (this.fileBeans.size() > 0) {
                                    list.add(new MultiItemResult(5, this.fileBeans.size() + "", 5));
                                    list.add(new MultiItemResult(2, this.fileBeans.get(0), 2));
                                    if (this.fileBeans.size() > 1)
                                        list.add(new MultiItemResult(2, this.fileBeans.get(1), 2));
                                }
                                noticeDetailAdapter.addData(1, list);
                            });
                            // The header fields are refilled on every successful load, including
                            // refreshes.
                            tv_type.setText("通知公告: " + this.mDetailInfo.getTitle());
                            tv_branch.setText(this.mDetailInfo.getUnitName());
                            tv_time.setText("发布时间: " + this.mDetailInfo.getGmtPublish());
                        }));
            }
        }
    }


    /**
     * Any load failure, including one from a pull-to-refresh, shows the message and closes the
     * screen.
     */
    @Override
    public void getNoticeInfoFail(String msg) {
        mLoading.dismissDelayed();
        ToastUtils.showCenteredToast(this, msg);
        finish();
    }

    /**
     * Every touch-down re-enables editing in the adapter before the event reaches the views; the
     * adapter is null until initView creates it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (noticeDetailAdapter != null) {
                noticeDetailAdapter.setEditable(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Dismisses the dialog in case the screen closes mid-load, and releases the RichText binding
     * made in initView.
     */
    @Override
    protected void onDestroy() {
        mLoading.dismissDelayed();
        RichText.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_notice_detail;
    }
}
