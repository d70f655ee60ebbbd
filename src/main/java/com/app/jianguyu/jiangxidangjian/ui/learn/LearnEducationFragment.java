/*
 * Shows learning content for one study channel, either as a single web page or as a paged,
 * pull-to-refresh list of learning items. initView reads the arguments and builds the adapters,
 * then setupContent picks the mode: a non-blank study URL goes to the RSWebView, and otherwise the
 * presenter is asked for pages of 10 items. getCustomContentListSuc receives each page and uses
 * the shared page field to replace or append rows. Row clicks open a detail route whose result can
 * move an item's studyState, and video rows start and end study sessions through studyPresenter.
 * Any running study is stopped on pause, when the page becomes invisible, or when a BlankBeanF
 * event arrives.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.study.BpCustomColumnBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanF;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.BpCustomLearnStudyContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.BpCustomLearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.app.jianguyu.jiangxidangjian.views.pop.LearnPop;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.TimeUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the view for BpCustomLearnStudyPresenter's list callback and the listener for
 * RSWebView's process and progress callbacks; only onProgress among those does any work.
 */
public class LearnEducationFragment extends BaseFragment<BpCustomLearnStudyPresenter>
        implements BpCustomLearnStudyContact.CustomContentView, RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener {

    /**
     * Bundle keys shared by newInstance and initView. newInstance writes study, from and unitIds;
     * initView also reads columnList.
     */
    private static final String KEY_STUDY = "study";
    private static final String KEY_COLUMN_LIST = "columnList";
    private static final String KEY_UNIT_ID = "unitIds";
    private static final String KEY_FROM_TYPE = "from";
    private NewsAdapter newsAdapter;
    private List<String> urls;
    private List<String> titles;
    private RecyclerEmptyHelper loadingView;
    private String channelId;
    private StudyBean study;
    private BpCustomColumnBean.ColumnListBean columnList;
    private String fromType;
    private String[] unitIds;
    private LearnPop learnPop;
    /**
     * A 1-based page number. loadData resets it to 1 on refresh and increments it before a
     * load-more request, and getCustomContentListSuc reads it to choose between replacing and
     * appending rows.
     */
    private int page = 1;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_learn_education;
    }

    /**
     * The same presenter is handed to LearnPop and used by viewCollection and addCollection.
     */
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The popup is built from likeCollectionPresenter, so that field must be set before
        // initView runs.
        learnPop = new LearnPop(getActivity(), likeCollectionPresenter);
        // Without arguments, fresh StudyBean and column objects keep later reads off null, but
        // channelId, fromType and unitIds stay null.
        if (getArguments() != null) {
            study = getArguments().getParcelable(KEY_STUDY);
            columnList = getArguments().getParcelable(KEY_COLUMN_LIST);
            // Concatenating with "" turns the channel id into the string sent with list requests
            // and detail routes.
            channelId = study.getChannelId() + "";
            fromType = getArguments().getString(KEY_FROM_TYPE);
            unitIds = getArguments().getStringArray(KEY_UNIT_ID);
        } else {
            study = new StudyBean();
            columnList = new BpCustomColumnBean.ColumnListBean();
        }
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh asks for page 1 again, and load-more asks for the next page.
        refreshLayout.setOnRefreshListener(f -> onRefresh(f));
        refreshLayout.setOnLoadMoreListener(f -> onLoadMore(f));
        // The list starts empty and is filled only through getCustomContentListSuc.
        newsAdapter = new NewsAdapter(getActivity(), new ArrayList<>());
        newsAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        newsAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        // The click handler of videosAdapter looks up urls and titles at the clicked position, and
        // it gets a banner header view.
        videosAdapter = new VideosAdapter();
        videosAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(adapter, view, position));

        View headerView = View.inflate(getActivity(), R.layout.item_party_affair_banner, null);
        bannerImage = headerView.findViewById(R.id.img_banner);
        videosAdapter.addHeaderView(headerView);

        rvContent.setAdapter(newsAdapter);
        // This must run after the adapters and listeners exist, because it either loads the web
        // URL or sends the first page request at once.
        setupContent();
    }

    private void onRefresh(RefreshLayout f) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout f) {
        loadData(false);
    }

    /**
     * Raises the local click count and redraws the row before opening the detail page, so the view
     * count updates without a reload. The item and its position are captured for onLearnResult.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LearningListBean learn = newsAdapter.getItem(position);
        if (null != learn) {
            learn.setClickNum(learn.getClickNum() + 1);
            newsAdapter.notifyItemChanged(position);
            // Opens the detail route with the content id, channel id, title and the item itself,
            // and waits for a result.
            RequestHelper.startForResult(ContextUtils.getActivity(getContext()),
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/learningEducationWeb")
                            .withString("contentId", learn.getId())
                            .withString("channelId", channelId)
                            .withString("title", learn.getTitle())
                            .withParcelable("learn", learn),
                    (resultOk, data) -> onLearnResult(learn, position, resultOk, data));
        }
    }

    /**
     * Acts only on an OK result with an intent whose isFinishStudy extra is true. In that case
     * 202701 becomes 202703 and 202702 becomes 202704, and every other state is left alone.
     * Example: a row in state 202702 returns finished, becomes 202704, and is rebound. Because
     * learn is the adapter's own object, the change stays in the list data.
     */
    private void onLearnResult(LearningListBean learn, int position, boolean resultOk, Intent data) {
        if (resultOk && null != data) {
            boolean isFinishStudy = data.getBooleanExtra("isFinishStudy", false);
            if (isFinishStudy && (learn.studyState == 202701 || learn.studyState == 202702)) {
                if (learn.studyState == 202701) {
                    learn.studyState = 202703;
                } else {
                    learn.studyState = 202704;
                }
                newsAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Only img_more and img_comment are handled here, and convert registers those child clicks
     * only for video rows (type 2).
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LearningListBean learn = newsAdapter.getItem(position);
        if (null != learn) {
            switch (view.getId()) {
                case R.id.img_more:
                    // The popup is anchored to the row's ll_bottom, found through the clicked
                    // icon's parent, rather than to the icon itself.
                    View ll_bottom = ((ViewGroup) view.getParent()).findViewById(R.id.ll_bottom);
                    learnPop.showMenu(ll_bottom, learn);
                    break;
                case R.id.img_comment:
                    // This is the same detail route as a row click, plus a url for the comment
                    // page built from the base URL, the item id, the access token and the user id
                    // as query parameters.
                    RequestHelper.startForResult(ContextUtils.getActivity(getContext()),
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/learningEducationWeb")
                                    .withString("contentId", learn.getId())
                                    .withString("channelId", channelId)
                                    .withString("title", learn.getTitle())
                                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/comments/" +
                                            "?id=" + learn.getId() +
                                            "&token=" + UserSession.getInstance().getAccessToken() +
                                            "&userid=" + UserSession.getInstance().getUserId())
                                    .withParcelable("learn", learn),
                            (resultOk, data) -> onCommentResult(learn, position, resultOk, data));
                    break;
            }
        }
    }

    /**
     * Applies the same state step as onLearnResult: with isFinishStudy true, 202701 goes to 202703
     * and 202702 goes to 202704.
     */
    private void onCommentResult(LearningListBean learn, int position, boolean resultOk, Intent data) {
        if (resultOk && null != data) {
            boolean isFinishStudy = data.getBooleanExtra("isFinishStudy", false);
            if (isFinishStudy && (learn.studyState == 202701 || learn.studyState == 202702)) {
                if (learn.studyState == 202701) {
                    learn.studyState = 202703;
                } else {
                    learn.studyState = 202704;
                }
                newsAdapter.notifyItemChanged(position);
            }
        }
    }

    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    private VideosAdapter videosAdapter;
    private ImageView bannerImage;

    /**
     * Positions index urls and titles in parallel, so both lists must hold an entry at the clicked
     * position.
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = urls.get(position);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/video")
                .withString("title", titles.get(position))
                .withString("url", url)
                .navigation();
    }

    /**
     * Presenter callback for one page. It returns early when refreshLayout is null, meaning the
     * views are no longer bound. It ends both the refresh and load-more spinners either way. A
     * null data list leaves the rows and the load-more setting as they were.
     */
    @Override
    public void getCustomContentListSuc(List<LearningListBean> data) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingView.showNoData();
        if (data != null) {
            // The page size is 10, as in loadData. A page shorter than that means there
            // is nothing more, so load-more is turned off; a full page turns it back on.
            refreshLayout.setEnableLoadMore(data.size() >= 10);
            // Example: load-more moves page to 3 and 4 items arrive. They are appended, and
            // load-more is switched off because 4 is less than 10.
            if (page == 1) {
                newsAdapter.setNewData(data);
            } else {
                newsAdapter.addData(data);
            }
        }
    }

    /**
     * A non-blank study URL hides the list and shows the web page. Otherwise the list is shown
     * with refresh and load-more enabled, and page 1 is requested.
     */
    private void setupContent() {
        if (AppUtils.isNotBlank(study.getUrl())) {
            refreshLayout.setVisibility(View.GONE);
            rsWebView.setVisibility(View.VISIBLE);
            loadWebUrl(study.getUrl());
        } else {
            rvContent.setAdapter(newsAdapter);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            rsWebView.setVisibility(View.GONE);
            loadData(true);
        }
    }

    /**
     * The listeners are set before loading so that onProgress receives the first updates. The
     * progress bar and the back/forward strip are shown for web mode only.
     */
    private void loadWebUrl(String url) {
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.loadUrl(url);
        progressBar.setVisibility(View.VISIBLE);
        ll_back.setVisibility(View.VISIBLE);
    }

    /**
     * Runs for both refresh and load-more. The page is set before the request goes out, and the
     * page size of 10 must match the check in getCustomContentListSuc.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // A new empty-state helper is built on every request, and getCustomContentListSuc uses the
        // latest one. Its text depends on whether fromType is "studySystem".
        loadingView = new RecyclerEmptyHelper.Builder(getActivity(), rvContent)
                .setLoadingText("studySystem".equals(fromType) ? "还没有上传学习内容" : "该组织尚未定制内容哦")
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setFullScreen(true)
                .build();
        mPresenter.getCustomContentList(channelId, UserSession.getInstance().getUserId(),
                page, 10, unitIds);
    }

    /**
     * iv_back steps back through web history before leaving, and iv_return steps forward.
     */
    @OnClick({R.id.iv_back, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.iv_return:
                goForward();
                break;
        }
    }

    /**
     * Does nothing unless the web view is showing and has forward history.
     */
    public void goForward() {
        if (rsWebView != null && rsWebView.getVisibility() == View.VISIBLE) {
            if (rsWebView.canGoForward()) {
                rsWebView.goForward();
            }
        }
    }

    /**
     * Returns true when the web view takes the back press by going back one page. Otherwise the
     * base fragment decides, which includes every case in list mode.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (rsWebView != null && rsWebView.getVisibility() == View.VISIBLE) {
            if (rsWebView.canGoBack()) {
                rsWebView.goBack();
                return true;
            } else {
                return super.onBackPressedSupport();
            }
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy so it does not outlive the fragment.
        if (null != rsWebView) {
            rsWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers BlankBeanF on the main thread, and each one ends any running study and
     * video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankBeanF blank) {
        stopStudy();
    }

    @Override
    public void onPause() {
        // Leaving the screen ends the study session and releases players before the base pause
        // runs.
        stopStudy();
        super.onPause();
    }

    /**
     * Marked viewNull = true. stopStudy checks it for null, but the video row listeners call it
     * directly.
     */
    @Presenter(viewNull = true)
    LearnStudyPresenter studyPresenter;

    /**
     * Ends the current study session and releases every Jzvd player, and both happen only while
     * studyPresenter is non-null.
     */
    private void stopStudy() {
        if (null != studyPresenter) {
            studyPresenter.endStudy();
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * When the fragment is hidden, for example by a pager page change, the study in progress is
     * stopped. Becoming visible starts nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            stopStudy();
        }
    }

    /**
     * The bar becomes INVISIBLE at 100, so it keeps its space, and is visible at every other
     * value.
     */
    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onIntercept(String getUrl) {
        return false;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void invoke(JsMessage message) {

    }

    /**
     * unitIds is sent with each list request, and from is compared with "studySystem" and
     * "GDSPECIAL" to pick the empty text and the row layout details.
     */
    public static LearnEducationFragment newInstance(StudyBean study, String from, String[] unitIds) {
        LearnEducationFragment fragment = new LearnEducationFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_STUDY, study);
        args.putString(KEY_FROM_TYPE, from);
        args.putStringArray(KEY_UNIT_ID, unitIds);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when a video's countdown starts. It passes a callback that runs addCollection(id),
     * together with a listener whose three callbacks are empty.
     */
    private void viewCollection(String id) {
        likeCollectionPresenter.view(() -> addCollection(id), new LikeCollectionContact.LikeCollectionView() {
            @Override
            public void queryOperationSuc(LikeCollectionBean result) {
            }

            @Override
            public void addOperationSuc(int type, boolean isOperate) {
            }

            @Override
            public void deleteOperationSuc(int type, boolean isOperate) {
            }
        });
    }

    /**
     * Records the operation for the current user, with the type code 10150021 and the current time
     * as "yyyy-MM-dd HH:mm:ss".
     */
    private void addCollection(String contentID) {
        likeCollectionPresenter.addOperation(contentID, UserSession.getInstance().getUserId(),
                10150021, DateFormatter.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The multi-item adapter picks a layout from item.getItemType(): 0 for a single image, 1 for
     * an image group, 2 for video.
     */
    private class NewsAdapter extends BaseMultiItemQuickAdapter<LearningListBean, BaseViewHolder> {
        private RequestOptions requestOptions;
        private int itemImageHeight;

        NewsAdapter(Context context, List<LearningListBean> data) {
            super(data);
            addItemType(0, R.layout.item_rs_news1);
            addItemType(1, R.layout.item_rs_news2);
            addItemType(2, R.layout.item_rs_news_video);

            requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.ic_img_default)
                    .error(R.drawable.ic_img_default)
                    .dontAnimate();

            // FULLSCREEN_ORIENTATION is static, so this setting applies to every JzvdStd player
            // and not just this list.
            JzvdStd.FULLSCREEN_ORIENTATION = 0;
            // The video width is the screen width minus 30dp, and the height is 16:9 of that plus
            // 3px. Example: a 1080px screen at 3x density gives 1080 - 90 = 990, and 990 * 9 / 16
            // = 556 with integer division, so the height is 559.
            int mScreenWidth = DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F);
            itemImageHeight = mScreenWidth * 9 / 16 + 3;
        }

        @Override
        protected void convert(BaseViewHolder helper, LearningListBean item) {
            String title = item.getTitle();
            String time = item.getModifyAt();
            int commentNum = item.getCommentBackNum();

            helper.setText(R.id.tv_news_title, title)
                    .setText(R.id.tv_news_time, DateUtils2.formatTime(DateUtils2.parseTime(time, "yyyy-MM-dd HH:mm")))
                    .setText(R.id.tv_news_comment, commentNum + "评论")
                    .setGone(R.id.tv_news_comment, commentNum > 0)
                    .setText(R.id.tv_news_view_count, item.getClickNum() + "浏览")
                    .setGone(R.id.tv_news_view_count, item.getClickNum() > 0)
                    .setGone(R.id.tv_unit, "GDSPECIAL".equals(fromType))
                    .setGone(R.id.tv_time, "GDSPECIAL".equals(fromType) && item.studyState != 0 && item.getMustStudy() == 1)
                    .setGone(R.id.v2, "GDSPECIAL".equals(fromType))
                    .setGone(R.id.v1, !"GDSPECIAL".equals(fromType));
            // The study label is filled under the same condition that made tv_time visible: a
            // must-study item with a nonzero state.
            if ("GDSPECIAL".equals(fromType)) {
                helper.setText(R.id.tv_unit, item.unitName);
                if (item.studyState != 0 && item.getMustStudy() == 1) {
                    updateStudyTime(helper, item);
                }
            }

            RoundTextView rtv = helper.getView(R.id.rtv_top);
            // The "must study" badge is shown only when getMustStudy() is 1, with red text and a
            // matching stroke, and it is hidden otherwise so recycled rows do not keep it.
            if (item.getMustStudy() == 1) {
                rtv.setText("必学");
                rtv.setTextColor(Color.parseColor("#e1241b"));
                rtv.getDelegate().setStrokeColor(Color.parseColor("#e1241b"));
                rtv.setVisibility(View.VISIBLE);
            } else {
                rtv.setVisibility(View.GONE);
            }

            switch (item.getItemType()) {
                case 0:
                    // 单图
                    helper.setGone(R.id.img_news, !ContextUtils.isEmpty(item.getPicPath()));
                    if (!ContextUtils.isEmpty(item.getPicPath()) && !TextUtils.isEmpty(item.getPicPath().get(0))) {
                        Glide.with(mContext)
                                .load(item.getPicPath().get(0))
                                .apply(requestOptions)
                                .into((ImageView) helper.getView(R.id.img_news));
                        helper.getView(R.id.tv_news_title).post(() -> updateCommentVisibility(helper, item));
                    }
                    break;
                case 1:
                    // 组图
                    List<String> imaUrl = item.getPicPath();
                    for (int i = 0; i < imaUrl.size() && i < 3; i++) {
                        String url = imaUrl.get(i);
                        ImageView imageView = null;
                        switch (i) {
                            case 0:
                                imageView = helper.getView(R.id.img_news1);
                                break;
                            case 1:
                                imageView = helper.getView(R.id.img_news2);
                                break;
                            case 2:
                                imageView = helper.getView(R.id.img_news3);
                                break;
                        }
                        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
                    }
                    // setVisible uses INVISIBLE rather than GONE, so the second and third slots
                    // keep their space when fewer images exist.
                    helper.setVisible(R.id.img_news2, imaUrl.size() >= 2);
                    helper.setVisible(R.id.img_news3, imaUrl.size() >= 3);
                    break;
                case 2:
                    // 视频
                    helper.addOnClickListener(R.id.img_comment)
                            .addOnClickListener(R.id.img_more);
                    NewsVideoPlayer videoPlayer = helper.getView(R.id.videoPlayer);
                    videoPlayer.setUp(item.getVideoPath(), item.getTitle(), 0);
                    // Bound again on every bind and captures this item and holder. A countdown
                    // start begins integral recording, raises and shows the view count, and
                    // records a collection. A countdown stop ends the study.
                    videoPlayer.setListener(new NewsVideoPlayer.ControlListener() {
                        @Override
                        public void onCountDownStart() {
                            NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
                            item.setClickNum(item.getClickNum() + 1);
                            helper.setText(R.id.tv_news_view_count, item.getClickNum() + "浏览")
                                    .setGone(R.id.tv_news_view_count, item.getClickNum() > 0);
                            viewCollection(item.getId());
                        }

                        @Override
                        public void onCountDownStop() {
                            studyPresenter.endStudy();
                        }
                    });
                    // A new play first ends any running study, then starts one for this item in
                    // this channel. A countdown runs only in "GDSPECIAL" mode for must-study
                    // items.
                    videoPlayer.setPlayerListener(new NewsVideoPlayer.PlayStateListener() {

                        @Override
                        public void onPlayStarted() {
                            studyPresenter.endStudy();
                            studyPresenter.startStudy(item.getTitle(), channelId, item.getId(), 1);
                            if ("GDSPECIAL".equals(fromType) && item.getMustStudy() == 1) {
                                // The countdown runs for the remaining time, studyTime minus
                                // studiedTime. Example: 300 and 120 give 180. Each callback adds
                                // one to studiedTime, so a later play starts from what is left.
                                videoPlayer.startCountDown(item.studyTime - item.studiedTime, (fl, tv, leftTime) -> updateStudyProgress(item, helper, fl, tv, leftTime));
                            }
                        }

                        // At zero the overlay is hidden, a check icon and the finished text are
                        // shown, 202701 or 202702 move to 202703 or 202704, and the time label is
                        // redrawn. Before zero the remaining time is shown.
                        private void updateStudyProgress(LearningListBean item, BaseViewHolder helper, TextView fl, TextView tv, long leftTime) {
                            item.studiedTime++;
                            if (leftTime == 0) {
                                fl.setVisibility(View.GONE);
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_choose_select);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv.setCompoundDrawables(null, null, drawable, null);
                                tv.setText("完成学习");
                                if (item.studyState == 202701) {
                                    item.studyState = 202703;
                                } else if (item.studyState == 202702) {
                                    item.studyState = 202704;
                                }
                                updateStudyTime(helper, item);
                            } else {
                                fl.setVisibility(View.VISIBLE);
                                tv.setCompoundDrawables(null, null, null, null);
                                // leftTime is in seconds and formatDuration takes milliseconds.
                                // Example: 90 becomes 90000.
                                String durationText = TimeUtils.formatDuration(leftTime * 1000);
                                tv.setText(durationText);
                            }
                        }

                        @Override
                        public void onPlayStopped() {
                            // When playback stops, the study record is uploaded.
                            studyPresenter.uploadStudy();
                        }
                    });
                    videoPlayer.backButton.setPadding(10, 10, 10, 10);
                    // The player frame's height is set to the 16:9 value only when it differs, so
                    // a bind that already has the right height skips the layout change.
                    RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                    if (ll.height != itemImageHeight) {
                        ll.height = itemImageHeight;
                        helper.getView(R.id.fl_vp).setLayoutParams(ll);
                    }

                    // The cover is loaded with the same placeholder and error options as the list
                    // images.
                    if (!TextUtils.isEmpty(item.getVideoCover())) {
                        Glide.with(mContext)
                                .load(item.getVideoCover())
                                .apply(requestOptions)
                                .into(videoPlayer.thumbImageView);
                    } else {
                        Glide.with(mContext)
                                .load("")
                                .apply(requestOptions)
                                .into(videoPlayer.thumbImageView);
                    }
                    break;
            }
        }

        /**
         * The comment count stays visible only when the title wraps to exactly 3 lines and there
         * are comments. Example: a 2-line title hides the count even with 5 comments.
         */
        private void updateCommentVisibility(BaseViewHolder helper, LearningListBean item) {
            TextView tv = helper.getView(R.id.tv_news_title);
            int lineCount = tv.getLineCount();
            if (lineCount == 3) {
                int comment = item.getCommentBackNum();
                helper.setGone(R.id.tv_news_comment, comment > 0);
            } else {
                helper.setGone(R.id.tv_news_comment, false);
            }
        }

        /**
         * Picks the icon, its tint, the label text and the text color from studyState, then sets
         * the tinted icon on the left of tv_time. Unknown states get an empty label and a grey
         * tint.
         */
        private void updateStudyTime(BaseViewHolder helper, LearningListBean item) {
            Drawable timeDrawable = getResources().getDrawable(R.drawable.ic_activity_ing);
            timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
            int color;
            if (item.studyState == 202702) {
                color = Color.parseColor("#f7534f");
                helper.setText(R.id.tv_time, "已超时")
                        .setTextColor(R.id.tv_time, Color.parseColor("#F7534F"));
            } else if (item.studyState == 202701) {
                timeDrawable = getResources().getDrawable(R.drawable.ic_time_mark_grey);
                timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
                color = Color.parseColor("#7b7b7b");
                // The remaining time is validDate converted to millis minus the current time.
                // Example: a validDate one hour ahead gives 3,600,000 ms before formatting.
                helper.setText(R.id.tv_time, "剩余：" + DateUtils2.formatTime(DateUtils2.toMillis(item.validDate, "yyyy-MM-dd HH:mm") - System.currentTimeMillis()))
                        .setTextColor(R.id.tv_time, Color.parseColor("#5B8EF2"));
            } else if (item.studyState == 202703) {
                color = getResources().getColor(R.color.bp_color_30c617);
                helper.setText(R.id.tv_time, "已学习")
                        .setTextColor(R.id.tv_time, Color.parseColor("#30C617"));
            } else if (item.studyState == 202704) {
                color = getResources().getColor(R.color.bp_color_30c617);
                helper.setText(R.id.tv_time, "超时完成")
                        .setTextColor(R.id.tv_time, Color.parseColor("#30C617"));
            } else {
                color = Color.parseColor("#7b7b7b");
                helper.setText(R.id.tv_time, "");
            }
            // SRC_IN recolors the icon to the chosen color while keeping its shape.
            timeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            ((TextView) helper.getView(R.id.tv_time)).setCompoundDrawables(timeDrawable, null, null, null);
        }
    }

    /**
     * A single-layout adapter whose string items are shown as the title text.
     */
    public class VideosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        VideosAdapter() {
            super(R.layout.item_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            String title = item;
            helper.setText(R.id.tv_news_title, title);
        }
    }
}
