/*
 * Shows one category of the user's favorites as a paged list with pull-to-refresh and load-more.
 * The tagId argument picks the category. Refresh and load-more send pageIndex, pageSize and tagId
 * to presenter.getCollectByType. The show* callbacks wrap each returned entry in a MultiItemResult
 * with a view type and append it to the items list that backs the inner FavTypeAdapter. Row taps
 * open a detail route chosen by tagId. Delete taps send a FavDeleteInfo and remember
 * deletePosition, so onCancelCollectSuccess can remove that row. The adapter reads the fragment's
 * editState on every bind to show or hide delete icons.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavActivitiInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavDeleteInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavDocumentInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavNewsInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavQuestionInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavStudyInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.favorite.MyFavContract;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.presenter.MyFavPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.pop.NewsPop;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：按类型展示的收藏列表
 */
public class MyFavTypeFragment extends BaseFragment implements MyFavContract.View2 {

    /**
     * Category selector read from the arguments. It picks the branch in openItem and deleteItem,
     * is sent with every page request, and becomes the delete category. Case 0 and case 4 treat
     * rows as FavNewsInfo, 1 as FavQuestionInfo, 2 as FavActivitiInfo and 3 as FavDocumentInfo.
     */
    private int tagId;
    /**
     * Created in initView and shown from the more button on video rows, anchored under the row's
     * bottom bar.
     */
    private NewsPop newsPop;

    @Presenter
    private MyFavPresenter presenter;
    /**
     * Switches the list between loading, empty and failure views. It is built at the end of
     * initView, so it must exist before any load callback arrives.
     */
    private RecyclerEmptyHelper stateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number. Refresh and initData reset it to 1, and load-more increments it
     * before the request. showError rolls a failed load-more back, so page 3 returns to 2 and the
     * next pull asks for page 3 again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Read by the adapter each time a row binds, so a change only appears on screen after
     * refreshAdapter or another notifyDataSetChanged.
     */
    public boolean editState;

    /**
     * The same list instance is handed to the adapter. Code adds to or clears it here and then
     * calls notifyDataSetChanged instead of giving the adapter new data.
     */
    private List<MultiItemResult> items;
    private FavTypeAdapter adapter;

    /**
     * Row index waiting for a delete confirmation, or -1 before any delete. deleteItem sets it
     * before the request is sent.
     */
    private int deletePosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required, since a null bundle throws here. Keys that are absent read as 0
        // and false under Bundle defaults.
        Bundle args = getArguments();
        tagId = args.getInt("tagId");
        editState = args.getBoolean("state");
    }

    /**
     * Only updates the flag. Rows that are already bound keep their delete icon state until
     * refreshAdapter rebinds them.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        newsPop = new NewsPop(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh always restarts from page 1. handleLoadResult then clears the old rows
        // before the new page is appended.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.getCollectByType(pageIndex, pageSize, tagId);
            }
        });

        // Increments before the request, so the request and any later rollback in showError both
        // see the new page number.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                presenter.getCollectByType(pageIndex, pageSize, tagId);
            }
        });

        // The list must exist before the adapter is built over it, and the adapter before the
        // listeners below are attached to it.
        items = new ArrayList<>();
        adapter = new FavTypeAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The iv_delete check here covers whole-row clicks. Every other row click goes
                // through openItem and the tagId dispatch.
                if (view.getId() == com.gtlm.app.comm.R.id.iv_delete) {
                    deleteItem(adapter1, position);
                } else {
                    openItem(adapter1, view, position);
                }
            }
        });

        // Only views registered with addOnClickListener in bindItem reach this listener. These are
        // iv_delete on every row, and img_comment and img_more on video news rows. That is why the
        // img_ branches read the row as FavNewsInfo.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                switch (view.getId()) {
                    case com.app.jianguyu.jiangxidangjian.R.id.img_more:
                        FavNewsInfo info = ((FavNewsInfo) ((MultiItemResult) adapter1.getItem(position)).getData());
                        RsNews rsNews = toRsNews(info);

                        // The popup anchors to the ll_bottom view found inside the clicked
                        // button's parent, not to the button itself.
                        ViewGroup item = (ViewGroup) view.getParent();
                        View options = item.findViewById(com.app.jianguyu.jiangxidangjian.R.id.ll_bottom);

                        rsNews.setChannelId(rsNews.getChannelId());

                        newsPop.showPopup(options, rsNews);
                        break;
                    case com.app.jianguyu.jiangxidangjian.R.id.img_comment:
                        FavNewsInfo info1 = ((FavNewsInfo) ((MultiItemResult) adapter1.getItem(position)).getData());
                        RsNews rsNews1 = toRsNews(info1);
                        // The comments page URL carries the session token, phone, user id and the
                        // parsed content id as query parameters. A content id of "123" becomes
                        // contentid=123. The same id and title go along as extras.
                        ARouter.getInstance().build("/old/newsWeb")
                                .withString("url", RetrofitClient.BASE_URL+"news/comments?" + "uuid=" + UserSessionManager.getInstance().getToken()
                                        +"&phone="+UserSessionManager.getInstance().getUserPhone()
                                        + "&userid=" + UserSessionManager.getInstance().getUserId() + "&contentid=" + rsNews1.getId()).withString("title", rsNews1.getTitle())
                                .withInt("channelId", rsNews1.getChannelId()).withInt("contentId", rsNews1.getId()).withObject("rsNews", rsNews1).navigation(getActivity());
                        break;
                    case com.gtlm.app.comm.R.id.iv_delete:
                        deleteItem(adapter1, position);
                        break;
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releases players only when the detached row holds the player now playing and
                // that player is not in screen mode 1. In that case it also reports the
                // APP_LLNEWSZX integral action.
                Jzvd jzvd = view.findViewById(com.app.jianguyu.jiangxidangjian.R.id.videoPlayer);
                //判断当前播放的视频是否该item的，否则不会销毁；全屏不销毁
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    Jzvd.releaseAllVideos();
                    UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                }
            }
        });

        // Empty state shows the favorites placeholder image and text whenever showNoData is
        // called.
        stateView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).setEmptyImage(com.app.jianguyu.jiangxidangjian.R.drawable.old_fav_default_bg).setEmptyText("您还没有收藏哦").build();

        // Only the loading view starts here. Under lazy loading, the first request is sent from
        // initData.
        pageIndex = 1;
        stateView.showLoading();
    }

    @NonNull
    private RsNews toRsNews(FavNewsInfo info) {
        RsNews rsNews = new RsNews();
        rsNews.setChannelId(675);
        rsNews.setId(parseId(info.getContentId()));
        rsNews.setTitle(info.getTitle());
        rsNews.setSource("");
        rsNews.setImgs(info.getImgUrl());
        return rsNews;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Clears the inherited isLoadData flag before the base class handles the visibility
        // change. Whenever the page becomes hidden, every video is released.
        isLoadData = false;
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initData() {
        // Assumes the host is a MyFavActivity. Any other host fails this cast. The edit flag is
        // copied so rows bound from this load match the activity's mode.
        editState = ((MyFavActivity) getActivity()).isEditState();
        pageIndex = 1;
        // First page request for this tab. The results come back through one of the show*
        // callbacks below.
        presenter.getCollectByType(pageIndex, pageSize, tagId);
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_answer;
    }

    /**
     * Guarded because it can be called before initView has built the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared first step of every list callback. It stops both the refresh and load-more spinners.
     * On page 1 it empties items, so the caller's appends replace the list; later pages append
     * after existing rows.
     */
    private void handleLoadResult(List list) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (list == null || list.size() == 0) {
            stateView.showNoData();
        }
        if (pageIndex == 1) {
            items.clear();
        }
    }

    @Override
    public void showActivities(List<FavActivitiInfo> infoList) {
        handleLoadResult(infoList);
        if (infoList != null && infoList.size() > 0) {
            for (FavActivitiInfo info : infoList) {
                items.add(new MultiItemResult(FavTypeAdapter.TYPE_ACTIVITY, info));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDocuments(List<FavDocumentInfo> infoList) {
        handleLoadResult(infoList);
        if (infoList != null && infoList.size() > 0) {
            for (FavDocumentInfo info : infoList) {
                items.add(new MultiItemResult(FavTypeAdapter.TYPE_DOC, info));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNews(List<FavNewsInfo> infoList) {
        handleLoadResult(infoList);
        if (infoList != null && infoList.size() > 0) {
            for (FavNewsInfo info : infoList) {
                if (!TextUtils.isEmpty(info.getMediaPath())) {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_NEWS_VIDEO, info));
                } else if (!TextUtils.isEmpty(info.getImgUrl())) {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_NEWS_MULTI, info));
                } else {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_NEWS_TEXT, info));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showQuestions(List<FavQuestionInfo> infoList) {
        handleLoadResult(infoList);
        if (infoList != null && infoList.size() > 0) {
            for (FavQuestionInfo info : infoList) {
                // Entries without an infoQuestion are dropped because binding and openItem both
                // dereference it.
                if (info.getInfoQuestion() != null) {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_QUESTION, info));
                }
            }
        }
        adapter.notifyDataSetChanged();
        stateView.showNoData();
    }

    @Override
    public void showError(String msg) {
        // Rolls the page back only when a load-more is in progress past page 1. A failed refresh
        // keeps page 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateView.showFailure();
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onCancelCollectSuccess() {
        ToastUtils.showToast(getActivity(), "取消收藏成功");
        if (deletePosition >= 0) {
            items.remove(adapter.getItem(deletePosition));
        }
        adapter.notifyDataSetChanged();
        if (items != null && items.size() == 0) {
            stateView.showNoData();
        }
    }

    @Override
    public void showStudies(List<FavStudyInfo> infoList) {
        handleLoadResult(infoList);
        if (infoList != null && infoList.size() > 0) {
            for (FavStudyInfo studyInfo : infoList) {
                FavNewsInfo info = new FavNewsInfo();
                info.setMediaPath(studyInfo.getVideoPath());
                info.setCilckNum(studyInfo.getClickNum());
                info.setCreateTime(studyInfo.getGmtModify());
                info.setContentId(studyInfo.getId());
                info.setTitle(studyInfo.getTitle());
                info.setCollectionId(studyInfo.getCollectionId());
                info.setImgUrl(studyInfo.listToString(studyInfo.getPicPath()));
                info.setCommentNum(studyInfo.getCommentNum());
                // Same video, then multi-image, then text choice as showNews, so a study item with
                // a video path always gets the player layout.
                if (!TextUtils.isEmpty(info.getMediaPath())) {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_NEWS_VIDEO, info));
                } else if (!TextUtils.isEmpty(info.getImgUrl())) {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_NEWS_MULTI, info));
                } else {
                    items.add(new MultiItemResult(FavTypeAdapter.TYPE_NEWS_TEXT, info));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Navigation depends on tagId, not on the row's view type. Any tagId outside 0 to 4 does
     * nothing.
     */
    private void openItem(BaseQuickAdapter adapter1, View view, int position) {
        switch (tagId) {
            case 0: {
                FavNewsInfo info = (FavNewsInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                // Only non-video news opens the article page. Video rows are played inside the
                // list.
                if (TextUtils.isEmpty(info.getMediaPath())) {
                    RsNews rsNews = new RsNews();
                    rsNews.setChannelId(675);
                    rsNews.setId(parseId(info.getContentId()));
                    rsNews.setTitle(info.getTitle());
                    rsNews.setSource("");
                    rsNews.setImgs(info.getImgUrl());

                    ARouter.getInstance().build("/old/newsWeb").withString("title", info.getTitle()).
                            withObject("rsNews", rsNews).withInt("channelId", 675).withInt("contentId", parseId(info.getContentId())).navigation();
                }
                break;
            }
            case 1: {
                FavQuestionInfo info = (FavQuestionInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                // Question type 2 opens the topic detail page. Every other type opens the question
                // detail page, with a different path and title.
                if (info.getInfoQuestion().getType() == 2) {
                    ARouter.getInstance().build("/old/answerWeb").withBoolean("autoAddInfo", true).
                            withString("url", RetrofitClient.BASE_URL + "qa/topic.detail?qid=" + info.getInfoQuestion().getId()).
                            withString("title", "话题详情").navigation();
                } else {
                    ARouter.getInstance().build("/old/answerWeb").withBoolean("autoAddInfo", true).
                            withString("url", RetrofitClient.BASE_URL + "qa/detail?qid=" + info.getInfoQuestion().getId()).
                            withString("title", "问题详情").navigation();
                }
                break;
            }
            case 2: {
                FavActivitiInfo info = (FavActivitiInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                ARouter.getInstance().build("/old/activityDetail").withInt("activityId", info.getActivityId()).navigation();
                break;
            }
            case 3: {
                FavDocumentInfo info = (FavDocumentInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                String title = info.getInfoDocument().getFileName();
                String url = info.getInfoDocument().getUrl();
                // The reader's from extra is taken from the document URL. A URL containing
                // my_downloaded or my_uploaded passes that word, and any other URL passes an empty
                // value.
                ARouter
                        .getInstance()
                        .build("/old/reader")
                        .withString("url", url)
                        .withInt("type", info.getInfoDocument().getMineType())
                        .withString("docid", info.getInfoDocument().getId())
                        .withString("from", url.contains("my_downloaded") ? "my_downloaded" : (url.contains("my_uploaded") ? "my_uploaded" : ""))
                        .withString("title", title).navigation();
                break;
            }
            // 学习教育
            case 4: {
                FavNewsInfo info = (FavNewsInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                LearningListBean bean = new LearningListBean();
                bean.setId(info.getContentId());
                bean.setTitle(info.getTitle());
                // As with news, study items open the web page only when they have no video path.
                if (TextUtils.isEmpty(info.getMediaPath())) {
                    ARouter.getInstance().build("/old/learningEducationWeb").withString("contentId", "" + info.getContentId())
                            .withString("title", info.getTitle()).withParcelable("learn", bean).navigation();
                }
                break;
            }
        }
    }

    /**
     * Each category fills a different id list of FavDeleteInfo with exactly one id. News and
     * activities send collectionId, questions and documents send the info's own id, and study
     * items send contentId. The position is stored before the request so the success callback can
     * find the row.
     */
    private void deleteItem(BaseQuickAdapter adapter1, int position) {
        FavDeleteInfo deleteInfo = new FavDeleteInfo();
        deleteInfo.setCategory(tagId);
        deletePosition = position;
        List<String> ids;
        switch (tagId) {
            case 0: {
                FavNewsInfo info = (FavNewsInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                ids = new ArrayList<>();
                ids.add(info.getCollectionId() + "");
                deleteInfo.setInfomationList(ids);
                break;
            }
            case 1: {
                FavQuestionInfo info = (FavQuestionInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                ids = new ArrayList<>();
                ids.add(info.getId());
                deleteInfo.setQuestionIdList(ids);
                break;
            }
            case 2: {
                FavActivitiInfo info = (FavActivitiInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                ids = new ArrayList<>();
                ids.add(info.getCollectionId() + "");
                deleteInfo.setActivityIdList(ids);
                break;
            }
            case 3: {
                FavDocumentInfo info = (FavDocumentInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                ids = new ArrayList<>();
                ids.add(info.getId());
                deleteInfo.setDocumentIdList(ids);
                break;
            }
            // 学习教育
            case 4: {
                FavNewsInfo info = (FavNewsInfo) ((MultiItemResult) adapter1.getItem(position)).getData();
                ids = new ArrayList<>();
                ids.add(info.getContentId() + "");
                deleteInfo.setStudyIdList(ids);
                break;
            }
        }
        presenter.deleteCollectByType(deleteInfo);
    }

    /**
     * string转int，解析失败时返回0
     */
    private int parseId(String id) {
        // For example, "12" yields 12, while a null or non-numeric id such as "x1" is caught,
        // logged and yields 0.
        int result = 0;
        try {
            result = Integer.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Declared as an inner, non-static class so it can read the fragment's editState and
     * newsPop-related state directly. It maps each type constant to its own row layout.
     */
    public class FavTypeAdapter extends BaseMultiItemQuickAdapter {

        /**
         * These values must match the types the show* methods assign. A type with no registered
         * layout would have no row view to bind.
         */
        public static final int TYPE_NEWS_TEXT = 0;
        public static final int TYPE_NEWS_VIDEO = 1;
        public static final int TYPE_NEWS_MULTI = 2;
        public static final int TYPE_QUESTION = 3;
        public static final int TYPE_DOC = 4;
        public static final int TYPE_ACTIVITY = 5;

        private int imageHeight;
        private RequestOptions requestOptions;

        public FavTypeAdapter(List<MultiItemResult> data, Context context) {
            super(data);
            addItemType(TYPE_NEWS_TEXT, com.app.jianguyu.jiangxidangjian.R.layout.olditem_rs_news1);
            addItemType(TYPE_NEWS_VIDEO, com.app.jianguyu.jiangxidangjian.R.layout.olditem_rs_news_video);
            addItemType(TYPE_NEWS_MULTI, com.app.jianguyu.jiangxidangjian.R.layout.olditem_rs_news2);
            addItemType(TYPE_QUESTION, com.app.jianguyu.jiangxidangjian.R.layout.olditem_fav_answer);
            addItemType(TYPE_DOC, com.app.jianguyu.jiangxidangjian.R.layout.olditem_info_file);
            addItemType(TYPE_ACTIVITY, com.app.jianguyu.jiangxidangjian.R.layout.olditem_fav_activity);
            // One request setup shared by every image load: center crop, high priority, a shared
            // placeholder and error image, and no fade.
            requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_new_img).error(com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_new_img)
                    .dontAnimate();
            Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
            // Video height is 16:9 of the screen width minus 30dp, plus 3 pixels. At 1080px wide
            // and density 3, this is (1080 - 90) * 9 / 16 + 3 = 556 + 3 = 559, using integer
            // division.
            imageHeight = ((int) (DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F))) * 9 / 16 + 3;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemResult) item);
        }

        protected void bindItem(final BaseViewHolder holder, MultiItemResult result) {
            // Set on every bind because row views are recycled, so a row reused from edit mode
            // would otherwise keep its icon.
            if (editState) {
                holder.setVisible(com.gtlm.app.comm.R.id.iv_delete, true);
            } else {
                holder.getView(com.gtlm.app.comm.R.id.iv_delete).setVisibility(View.GONE);
            }
            // Registered on every row so the child-click listener receives the delete tap whenever
            // the icon is visible.
            holder.addOnClickListener(com.gtlm.app.comm.R.id.iv_delete);
            if (result.getItemType() == TYPE_QUESTION) {
                final FavQuestionInfo item = (FavQuestionInfo) result.getData();
                holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title, item.getInfoQuestion().getQuestion());
                // Topics get a red label, and every other question type gets an orange one. Text
                // and stroke color are set together.
                RoundTextView labelView = holder.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_type);
                if (item.getInfoQuestion().getType() == 2) {
                    labelView.setText("话题");
                    labelView.setTextColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_red_color));
                    labelView.getDelegate().setStrokeColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_red_color));
                } else {
                    labelView.setText("问答");
                    labelView.setTextColor(Color.parseColor("#F39E37"));
                    labelView.getDelegate().setStrokeColor(Color.parseColor("#F39E37"));
                }
                // Question rows in favorites never show the answer preview text or images.
                holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_content, false);
                holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.img_answers, false);

                holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_view_count, String.valueOf(item.getInfoQuestion().getAnswerCount()) + "人回答·" + item.getInfoQuestion().getCollectionCount() + "人收藏");
            } else if (result.getItemType() == TYPE_DOC) {
                final FavDocumentInfo item = (FavDocumentInfo) result.getData();
                holder.setText(com.gtlm.app.comm.R.id.tv_file_name, item.getInfoDocument().getFileName());
                // Read progress is stored as a fraction and truncated to a whole percent. 0.456
                // shows as 45%, and 0 or less shows the unread label.
                int process = (int) (item.getInfoDocument().getReadProcess() * 100.0F);
                if (process > 0) {
                    holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_time, DateUtils2.formatDate(item.getInfoDocument().getCreateTime(), "yyyy-MM-dd") + " 已读" + process + "%");
                } else {
                    holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_time, DateUtils2.formatDate(item.getInfoDocument().getCreateTime(), "yyyy-MM-dd") + " 未读");
                }
                ((ImageView) holder.getView(com.gtlm.app.comm.R.id.iv_file)).setImageResource(FileUtils.getFileIconRes(item.getInfoDocument().getFileName()));

            } else if (result.getItemType() == TYPE_ACTIVITY) {
                FavActivitiInfo item = (FavActivitiInfo) result.getData();
                int color;
                // Status 0 is upcoming in blue, 1 is in progress in red, and any other value is
                // ended in grey. The same color tints both the status text and the status icon.
                if (item.getActivityStatus() == 0)
                    color = Color.parseColor("#0097EE");
                else if (item.getActivityStatus() == 1)
                    color = Color.parseColor("#FF3254");
                else
                    color = Color.parseColor("#999999");

                holder.setText(com.gtlm.app.comm.R.id.tv_message_title, item.getActivityName());
                holder.setText(com.gtlm.app.comm.R.id.tv_message_content, item.getActivityIntr())
                        .setText(com.gtlm.app.comm.R.id.tv_activity_time, item.getStartTime())
                        .setText(com.gtlm.app.comm.R.id.tv_activity_status, item.getActivityStatus() == 0 ? "即将开始" : item.getActivityStatus() == 1 ? "进行中" : "已结束")
                        .setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, color)
                        .setText(com.gtlm.app.comm.R.id.tv_unit_name, item.getUnitName());
                ((ImageView) holder.getView(com.gtlm.app.comm.R.id.img_msg_status)).setColorFilter(color);
            } else if (result.getData() instanceof FavNewsInfo) {
                final FavNewsInfo newsInfo = (FavNewsInfo) result.getData();
                // The comment and view count labels are hidden when their count is zero.
                holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title, newsInfo.getTitle())
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_source, newsInfo.getOrigin())
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_time, newsInfo.getCreateTime())
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_comment, newsInfo.getCommentNum() + "评论").setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_news_comment, newsInfo.getCommentNum() > 0)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_view_count, newsInfo.getCilckNum() + "浏览").setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_news_view_count, newsInfo.getCilckNum() > 0);
                switch (result.getItemType()) {
                    case TYPE_NEWS_TEXT: //文本
                        holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.img_news, !TextUtils.isEmpty(newsInfo.getImgUrl()));
                        if (!TextUtils.isEmpty(newsInfo.getImgUrl())) {
                            // Only the first URL of the comma-separated list is shown in the text
                            // layout.
                            String imgUrl = newsInfo.getImgUrl().split(",")[0];
                            Glide.with(mContext).load(imgUrl).apply(requestOptions).into(((ImageView) holder.getView(com.app.jianguyu.jiangxidangjian.R.id.img_news)));
                            // Posted so the check runs after the title has been laid out, when
                            // getLineCount is meaningful. The comment count stays visible only
                            // beside a three-line title.
                            holder.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (((TextView) holder.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_news_title)).getLineCount() == 3) {
                                        holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_news_comment, newsInfo.getCommentNum() > 0);
                                    } else {
                                        holder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_news_comment, false);
                                    }
                                }
                            });
                        }
                        break;
                    case TYPE_NEWS_VIDEO: //视频
                        //头部
                        holder.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.img_comment).addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.img_more);
                        holder.setVisible(com.app.jianguyu.jiangxidangjian.R.id.img_comment, false)
                                .setVisible(com.app.jianguyu.jiangxidangjian.R.id.img_more, true);

                        //视频UI
                        NewsVideoPlayer videoPlayer = holder.getView(com.app.jianguyu.jiangxidangjian.R.id.videoPlayer);
                        // Set up again on every bind because a recycled player may still hold
                        // another row's video.
                        videoPlayer.setUp(newsInfo.getMediaPath(), "", 0);
                        videoPlayer.setListener(new NewsVideoPlayer.PlayerListener() {
                            @Override
                            public void onPlayFinished() {
                                UserSessionManager.getInstance().updateIntegral("APP_LLNEWSZX");
                            }

                            @Override
                            public void onExit() {
                                // Exiting playback bumps the local view count by one and rewrites
                                // the label right away, so a row at 4 views shows 5 without
                                // reloading.
                                UserSessionManager.getInstance().removeIntegralAction("APP_LLNEWSZX");
                                //必须重新设置，不然没办法
                                newsInfo.setCilckNum(newsInfo.getCilckNum() + 1);
                                holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_news_view_count, newsInfo.getCilckNum() + "浏览").setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_news_view_count, newsInfo.getCilckNum() > 0);
                            }
                        });
                        videoPlayer.backButton.setPadding(10, 10, 10, 10);
                        //重置视频长度
                        RelativeLayout.LayoutParams layoutParamsVP = (RelativeLayout.LayoutParams) holder.getView(com.app.jianguyu.jiangxidangjian.R.id.fl_vp).getLayoutParams();
                        // Layout params are replaced only when the height differs, which avoids an
                        // extra layout pass on rows already sized.
                        if (layoutParamsVP.height != imageHeight) {
                            layoutParamsVP.height = imageHeight;
                            holder.getView(com.app.jianguyu.jiangxidangjian.R.id.fl_vp).setLayoutParams(layoutParamsVP);
                        }
                        Glide.with(mContext).load(newsInfo.getImgUrl()).apply(requestOptions).into(videoPlayer.thumbImageView);
                        break;
                    case TYPE_NEWS_MULTI: //多图
                        // At most the first three URLs fill img_news1 to img_news3, and any extra
                        // URLs are ignored. With "a,b", two images load and the third slot is
                        // hidden, because fewer than three were given.
                        String[] images = newsInfo.getImgUrl().split(",");
                        for (int i = 0; i < images.length; i++) {
                            if (i < 3) {
                                String url = images[i];
                                ImageView imageView = holder.getView(i == 0 ? com.app.jianguyu.jiangxidangjian.R.id.img_news1 : (i == 1 ? com.app.jianguyu.jiangxidangjian.R.id.img_news2 : com.app.jianguyu.jiangxidangjian.R.id.img_news3));
                                Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
                            } else {
                                break;
                            }
                        }
                        holder.setVisible(com.app.jianguyu.jiangxidangjian.R.id.img_news3, images.length < 3 ? false : true);
                        break;
                }
            }
        }
    }
}
