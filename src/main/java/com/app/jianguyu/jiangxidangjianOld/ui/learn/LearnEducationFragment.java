/*
 * Shows one learning section, picked by the StudyBean passed through newInstance. loadContent
 * reads its function code and picks one of three modes: a server-fetched list of video names under
 * a banner header, a web page, or a paged news list driven by the refresh layout. pageIndex is
 * shared between the refresh and load-more paths. videoNames and videoUrls are parallel lists
 * indexed by adapter position. statusLayout is rebuilt before each load. Study tracking and every
 * Jzvd player are stopped on pause, on losing user visibility and on each RefreshEvent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.RefreshEvent;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjian.views.pop.LearnPop;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.Subscriber;

public class LearnEducationFragment extends BaseFragment implements RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;

    /**
     * One-based page of the news list: set to 1 on refresh, incremented on load more, and stepped
     * back when a load-more request fails.
     */
    private int pageIndex;
    private int pageSize = 10;
    private RecyclerEmptyHelper statusLayout;
    /**
     * Parallel lists from the video response, where name i and URL i belong to the same video.
     * They stay null until the first successful loadVideos.
     */
    private List<String> videoNames, videoUrls;
    private LearnNewsAdapter newsAdapter;
    private VideosAdapter videoAdapter;
    private View bannerView;
    private ImageView bannerImage;
    /**
     * Sent as the type parameter of the video request; loadContent sets it to 1 or 2 before
     * calling loadVideos.
     */
    private int videoType;

    /**
     * Injected through the annotation and may be null, which is why stopStudy checks it before
     * use.
     */
    @Presenter(viewNull = true)
    public LearnStudyPresenter studyPresenter;
    private StudyBean study;

    /**
     * initView reads the study back under the same "study" key, so the fragment must be created
     * through this factory for getArguments to be non-null.
     */
    public static LearnEducationFragment newInstance(StudyBean study) {
        LearnEducationFragment fragment = new LearnEducationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("study", study);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_learn_education;
    }

    @Override
    public void invoke(String method, org.json.JSONObject json, org.json.JSONObject args, String v) throws JSONException {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Popup menu for the video rows' more button, created in initView and anchored per click.
     */
    private LearnPop learnPop;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        learnPop = new LearnPop(getActivity());
        study = getArguments().getParcelable("study");
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadList(false);
            }
        });
        // Starts empty; loadList fills it with setNewData on refresh and addData on load more.
        newsAdapter = new LearnNewsAdapter(getActivity(), new ArrayList<LearningListBean>());
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Video rows (type 2) are skipped because their embedded player handles taps.
                // Other rows get their local click count raised and redrawn before the detail page
                // opens with id, title and the whole item.
                if (((LearningListBean) newsAdapter.getItem(position)).getItemType() != 2) {
                    ((LearningListBean) newsAdapter.getItem(position)).setClickNum(((LearningListBean) newsAdapter.getItem(position)).getClickNum() + 1);
                    newsAdapter.notifyItemChanged(position);
                    ARouter.getInstance().build("/old/learningEducationWeb")
                            .withString("contentId", ((LearningListBean) newsAdapter.getItem(position)).getId())
                            .withString("title", ((LearningListBean) newsAdapter.getItem(position)).getTitle())
                            .withParcelable("learn", (Parcelable) newsAdapter.getItem(position)).navigation();
                }
            }
        });
        // Only video rows register child click ids (img_comment and img_more in bindNews), so
        // these cases fire only for them.
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LearningListBean item = (LearningListBean) newsAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_comment:
                        // Same route as a row tap, plus a comments URL built from the base URL,
                        // the content id and the encoded passport.
                        ARouter.getInstance().build("/old/learningEducationWeb")
                                .withString("contentId", ((LearningListBean) newsAdapter.getItem(position)).getId())
                                .withString("title", ((LearningListBean) newsAdapter.getItem(position)).getTitle())
                                .withParcelable("learn", (Parcelable) newsAdapter.getItem(position))
                                .withString("url", RetrofitClient.baseUrl + "edu/comments?contentid=" + ((LearningListBean) newsAdapter.getItem(position)).getId() + "&passport=" + UserSessionManager.getInstance().getEncodedPassport())
                                .navigation();
                        break;
                    case R.id.img_more:
                        // The popup anchors to the ll_bottom view found in the clicked button's
                        // parent, not to the button itself.
                        View swipeView = ((ViewGroup) view.getParent()).findViewById(R.id.ll_bottom);
                        learnPop.showMenu(swipeView, item);
                        break;
                }
            }
        });
        videoAdapter = new VideosAdapter();
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes both lists in parallel, so the name and URL passed on describe
                // the same video.
                String videoUrl = videoUrls.get(position);
                ARouter.getInstance().build("/old/video")
                        .withString("title", videoNames.get(position))
                        .withString("url", videoUrl)
                        .navigation();
            }
        });
        // Inflated once and kept as the video adapter's header; loadContent swaps only its image
        // for each function code.
        bannerView = View.inflate(getActivity(), R.layout.olditem_party_affair_banner, null);
        bannerImage = bannerView.findViewById(R.id.img_banner);
        videoAdapter.addHeaderView(bannerView);
        // News adapter is the default; loadContent may replace it with the video adapter before
        // any data arrives.
        rvContent.setAdapter(newsAdapter);
        loadContent();
    }

    /**
     * Dispatches on the function code. DONGWEIDANGKE and DANGLVY fetch the video list (type 1 or
     * 2) with refresh and load more disabled. GAOXINGDANGKE shows the web page and the banner-only
     * video list together. Any other code shows the web page when a URL is present, otherwise the
     * paged news list.
     */
    private void loadContent() {
        String code = study.getFunCode();
        if ("DONGWEIDANGKE".equals(code)) {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            rsWebView.setVisibility(View.GONE);
            videoType = 1;
            loadVideos();
            // loadVideos has already swapped in the video adapter, so the banner image is set on
            // the header it shows.
            bannerImage.setImageResource(R.drawable.dx_party_class);
        } else if ("DANGLVY".equals(code)) {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            rsWebView.setVisibility(View.GONE);
            videoType = 2;
            loadVideos();
            bannerImage.setImageResource(R.drawable.old_dx_video);
        } else if ("GAOXINGDANGKE".equals(code)) {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            // The video adapter gets null data here, so the recycler shows only the banner header
            // while the web view loads the study URL.
            rvContent.setAdapter(videoAdapter);
            videoAdapter.setNewData(null);
            rsWebView.setVisibility(View.VISIBLE);
            bannerImage.setImageResource(R.drawable.gaoxin_party_class);
            loadWebUrl(study.getUrl());
        } else {
            // A non-empty URL takes priority over the channel list; the refresh layout is hidden
            // entirely in that case.
            if (StringUtils2.isNotEmpty(study.getUrl())) {
                refreshLayout.setVisibility(View.GONE);
                rsWebView.setVisibility(View.VISIBLE);
                loadWebUrl(study.getUrl());
            } else {
                rvContent.setAdapter(newsAdapter);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                rsWebView.setVisibility(View.GONE);
                loadList(true);
            }
        }
    }

    /**
     * This fragment is registered for both web callbacks before loading, so onProgress can hide
     * the bar it shows here once progress reaches 100.
     */
    private void loadWebUrl(String webUrl) {
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.loadUrl(webUrl);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void loadList(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // A new empty-state helper is built on each call, replacing any helper made by an earlier
        // load or by loadVideos.
        statusLayout = new RecyclerEmptyHelper.Builder(getActivity(), rvContent)
                .setEmptyText("该支部尚未定制内容哦")
                .setNoDataIcon(R.drawable.oldic_heart_to_heart_comment_empty)
                .setFullScreen(true).build();
        long channelId = study.getChannelId();
        // Requests one page for the study's channel using the current pageIndex and a fixed page
        // size of 10.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCustomContentList(channelId, pageIndex, pageSize), new HttpSubscriber<List<LearningListBean>>(getActivity(), "list") {
            @Override
            public void onSuccess(List<LearningListBean> list) {
                if (refresh) {
                    refreshLayout.finishRefresh();
                    // On refresh, an empty or null page shows the no-data view, and setNewData
                    // still replaces the old rows.
                    if (list == null || list.size() == 0) {
                        statusLayout.showNoData();
                    }
                    newsAdapter.setNewData(list);
                } else {
                    refreshLayout.finishLoadMore();
                    // Load more appends the page after the existing rows, whatever its size.
                    newsAdapter.addData(list);
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Both finish calls run because the failure path does not record which gesture
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Rolling back keeps the next load-more on the same page. For example, if page 3
                // fails, pageIndex returns to 2 and the retry asks for 3 again.
                if (!refresh) {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * While the web view is visible and has history, back navigates inside the page instead of
     * leaving the fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (null != rsWebView && rsWebView.getVisibility() == View.VISIBLE) {
            if (rsWebView.canGoBack()) {
                rsWebView.goBack();
                return true;
            }
        }
        return super.onBackPressedSupport();
    }

    /**
     * Swaps in the video adapter and shows a loading state until the response arrives. On success
     * it stores the parallel name and URL lists and gives the names to the adapter.
     */
    private void loadVideos() {
        // No web page loads in this mode, so the progress bar is hidden up front.
        progressBar.setVisibility(View.INVISIBLE);
        rvContent.setAdapter(videoAdapter);
        statusLayout = new RecyclerEmptyHelper.Builder(getActivity(), rvContent)
                .setFullScreen(true).build();
        statusLayout.showLoading();
        // Requested with the session phone, token and videoType on the io scheduler; results are
        // delivered on the main thread so views can be touched.
        RetrofitClient.getInstance().getHttpInterface().getVideosDX(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(), videoType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A transport error replaces the loading view with the failure view.
                        statusLayout.showFailure();
                    }

                    public void handleResponse(ResponseBody response) {
                        // ResponseParser hands over the data string, which is parsed as a JSON
                        // object holding two arrays: "videoNames" and "urls".
                        ResponseParser.parseResponse(getActivity(), response, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String data) {
                                try {
                                    Gson gson = new Gson();
                                    org.json.JSONObject json = new org.json.JSONObject(data);
                                    videoNames = gson.fromJson(json.getJSONArray("videoNames").toString(), new TypeToken<List<String>>() {
                                    }.getType());
                                    videoUrls = gson.fromJson(json.getJSONArray("urls").toString(), new TypeToken<List<String>>() {
                                    }.getType());
                                    // An empty name list shows the no-data view; setNewData still
                                    // runs so the adapter clears.
                                    if (ContextUtils.isEmpty(videoNames)) {
                                        statusLayout.showNoData();
                                    }
                                    videoAdapter.setNewData(videoNames);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onIntercept(String s) {
        return false;
    }

    /**
     * The web view is destroyed before super so its resources are released while the view
     * reference still exists.
     */
    @Override
    public void onDestroy() {
        if (null != rsWebView) {
            rsWebView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Delivered on the main thread through EventBus, which useEventBus turns on for this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        stopStudy();
    }

    @Override
    public void onPause() {
        stopStudy();
        super.onPause();
    }

    /**
     * Ends the presenter's study session and releases every Jzvd player; both steps are skipped
     * when no presenter was injected.
     */
    private void stopStudy() {
        if (null != studyPresenter) {
            studyPresenter.endStudy();
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Called by pagers when the fragment's page changes; losing visibility stops study and
     * playback, just as onPause does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            stopStudy();
        }
    }

    /**
     * Mirrors page load progress on the bar and hides it once progress reaches 100.
     */
    @Override
    public void onProgress(WebView view, int process) {
        if (progressBar != null) {
            progressBar.setProgress(process);
            progressBar.setVisibility(process == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }


    /**
     * Multi-type news rows keyed by each item's getItemType: 0 is a single-image row, 1 shows up
     * to three images and 2 embeds a video player.
     */
    private class LearnNewsAdapter extends BaseMultiItemQuickAdapter {
        private RequestOptions requestOptions;
        private int imageHeight;

        public LearnNewsAdapter(Context context, List<LearningListBean> data) {
            super(data);
            addItemType(0, R.layout.olditem_rs_news1);
            addItemType(1, R.layout.olditem_rs_news2);
            addItemType(2, R.layout.olditem_rs_news_video);
            requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.old_bg_new_img)
                    .error(R.drawable.old_bg_new_img)
                    .dontAnimate();
            // This sets a static field, so it affects every Jzvd player in the process, not just
            // the ones in this adapter.
            Jzvd.FULLSCREEN_ORIENTATION = 0;
            // Video container height is the screen width minus 30dp, scaled to 16:9, plus 3px. For
            // example, with width 1080 and 30dp = 90px, 990*9/16 = 556 by integer division, giving
            // 559.
            imageHeight = (int) (DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0f)) * 9 / 16 + 3;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindNews(helper, (LearningListBean) item);
        }

        protected void bindNews(final BaseViewHolder helper, final LearningListBean item) {
            // The comment and view counts are visible only when greater than zero; both are set on
            // every bind because rows are recycled.
            helper.setText(R.id.tv_news_title, item.getTitle())
                    .setText(R.id.tv_news_time, DateUtils2.formatRelativeTime(StringUtils2.convertTime(item.getModifyAt(), "yyyy-MM-dd HH:mm:ss")))
                    .setText(R.id.tv_news_comment, item.getCommentBackNum() + "评论")
                    .setGone(R.id.tv_news_comment, item.getCommentBackNum() > 0)
                    .setText(R.id.tv_news_view_count, item.getClickNum() + "浏览")
                    .setGone(R.id.tv_news_view_count, item.getClickNum() > 0);
            RoundTextView roundTextView = (RoundTextView) helper.getView(R.id.rtv_top);
            // The "must study" tag is hidden in the else branch so a recycled row does not keep an
            // earlier item's tag.
            if (item.getMustStudy() == 1) {
                roundTextView.setText("必学");
                roundTextView.setTextColor(Color.parseColor("#F39E37"));
                roundTextView.getDelegate().setStrokeColor(Color.parseColor("#F39E37"));
                roundTextView.setVisibility(View.VISIBLE);
            } else {
                roundTextView.setVisibility(View.GONE);
            }
            switch (item.getItemType()) {
                case 0:
                    // The image view is shown only when the item has at least one picture path.
                    helper.setGone(R.id.img_news, item.getPicPath() != null && item.getPicPath().size() > 0);
                    if (item.getPicPath() != null && item.getPicPath().size() > 0 && !TextUtils.isEmpty(item.getPicPath().get(0))) {
                        Glide.with(mContext).load(item.getPicPath().get(0)).apply(requestOptions).into((ImageView) helper.getView(R.id.img_news));
                        // getLineCount is only valid after layout, so the check is posted. The
                        // comment count stays visible only when the title fills three lines and
                        // the count is positive.
                        helper.getView(R.id.tv_news_title).post(new Runnable() {
                            @Override
                            public void run() {
                                int lines = ((TextView) helper.getView(R.id.tv_news_title)).getLineCount();
                                if (lines == 3) {
                                    helper.setGone(R.id.tv_news_comment, item.getCommentBackNum() > 0);
                                } else {
                                    helper.setGone(R.id.tv_news_comment, false);
                                }
                            }
                        });
                    }
                    break;
                case 1:
                    // Type 1 rows expect a non-null picture list; the loop binds at most three of
                    // its entries.
                    List<String> picPath = item.getPicPath();
                    for (int i = 0; i < picPath.size(); i++) {
                        // At most three pictures are bound; the second and third slots are hidden
                        // when there are fewer pictures.
                        if (i >= 3) {
                            break;
                        }
                        String url = picPath.get(i);
                        // Defaults to the third slot, so index 2 falls through to img_news3.
                        int imgRes = R.id.img_news3;
                        if (i == 0) {
                            imgRes = R.id.img_news1;
                        } else if (i == 1) {
                            imgRes = R.id.img_news2;
                        }
                        ImageView iv = (ImageView) helper.getView(imgRes);
                        Glide.with(mContext).load(url).apply(requestOptions).into(iv);
                    }
                    // setVisible switches to INVISIBLE rather than GONE, so missing slots keep
                    // their space in the row.
                    helper.setVisible(R.id.img_news2, picPath.size() >= 2);
                    helper.setVisible(R.id.img_news3, picPath.size() >= 3);
                    break;
                case 2:
                    // These registrations are what route taps to onItemChildClick in initView.
                    helper.addOnClickListener(R.id.img_comment)
                            .addOnClickListener(R.id.img_more);
                    final NewsVideoPlayer videoPlayer = (NewsVideoPlayer) helper.getView(R.id.videoPlayer);
                    videoPlayer.setUp(item.getVideoPath(), "", 0);
                    videoPlayer.setListener(new NewsVideoPlayer.PlayerListener() {

                        // A finished playback ends the study session started when the player
                        // exits.
                        @Override
                        public void onPlayFinished() {
                            studyPresenter.endStudy();
                        }

                        // Removes the "APP_LLNEWSZX" entry from the session's integral actions,
                        // raises and redraws the local view count, starts a study session with the
                        // title and "-1", then requests the content detail by id.
                        @Override
                        public void onExit() {
                            UserSessionManager.getInstance().removeIntegralAction("APP_LLNEWSZX");
                            item.setClickNum(item.getClickNum() + 1);
                            helper.setText(R.id.tv_news_view_count, item.getClickNum() + "浏览")
                                    .setGone(R.id.tv_news_view_count, item.getClickNum() > 0);
                            studyPresenter.startStudy(item.getTitle(), "-1");
                            loadContentDetail(item.getId());
                        }
                    });
                    videoPlayer.backButton.setPadding(10, 10, 10, 10);
                    // The layout params are replaced only when the height differs, so rebinding a
                    // sized row skips an extra layout request.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                    if (lp.height != imageHeight) {
                        lp.height = imageHeight;
                        helper.getView(R.id.fl_vp).setLayoutParams(lp);
                    }
                    // The first picture becomes the player's thumbnail. Otherwise the load still
                    // runs through the same options, replacing a thumbnail left over from a
                    // recycled row.
                    if (item.getPicPath() != null && item.getPicPath().size() > 0) {
                        Glide.with(mContext).load(item.getPicPath().get(0)).apply(requestOptions).into(videoPlayer.thumbImageView);
                    } else {
                        Glide.with(mContext).load("").apply(requestOptions).into(videoPlayer.thumbImageView);
                    }
                    break;
            }
        }

    }

    /**
     * Single-layout adapter whose items are the video name strings from loadVideos; each row shows
     * just the name.
     */
    public class VideosAdapter extends BaseQuickAdapter {
        public VideosAdapter() {
            super(R.layout.olditem_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindVideo(helper, (String) item);
        }

        protected void bindVideo(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_news_title, item);
        }
    }

    /**
     * Fetches one content record by id after a video player exits, and passes the response string
     * on to handleDetail.
     */
    private void loadContentDetail(final String contentId) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getCustomContentByContentId(contentId), new HttpSubscriber<String>(getActivity()) {
            @Override
            public void onSuccess(String o) {
                handleDetail((String) o);
            }

            public void handleDetail(String data) {
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }
}
