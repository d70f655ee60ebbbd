/*
 * Shows one category of the user's saved favorites as a paged, refreshable list and lets the user
 * open each entry, comment on it, open its menu, or remove it. The category code arrives as the
 * "tagId" argument and is passed to MyFavPresenter.getCollectByType with a 1-based page index. The
 * presenter answers through one of the FavView show methods, and each of them wraps the beans in
 * MultiItemResult rows with a view type from 0 to 5 and appends them to favList. The nested
 * FavTypeAdapter draws rows from that same list, choosing a layout per view type and wiring inline
 * video players and click targets. Deletion takes two steps: deleteItem remembers the row position
 * and sends the request, and onDeleteSuccess later removes that row.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavActivitiInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavDeleteInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavDocumentInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavQuestionInfo;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.mine.contract.FavContract;
import com.app.jianguyu.jiangxidangjian.ui.mine.presenter.MyFavPresenter;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.app.jianguyu.jiangxidangjian.views.pop.LearnPop;
import com.app.jianguyu.jiangxidangjian.views.pop.NewsPop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class MyFavTypeFragment extends BaseFragment<MyFavPresenter> implements FavContract.FavView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FavTypeAdapter favTypeAdapter;
    /**
     * Shared with favTypeAdapter, which is built on this same list. The show methods clear it on
     * page 1 and append to it afterwards, and onDeleteSuccess removes from it; each change is
     * followed by notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<MultiItemResult> favList;
    private RecyclerEmptyHelper emptyView;
    /**
     * 1-based page number. loadMoreData raises it before requesting, and showError lowers it again
     * when a load-more fails, so a failed page is asked for again next time.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Category code from the "tagId" argument. It is sent with every list request and decides
     * which bean class openItemDetail and deleteItem cast the row data to (cases 10150015 to
     * 10150019), so the rows must match it.
     */
    private int collectType;
    /**
     * When true, every row shows its iv_delete button. bindItem reads it at bind time, so a change
     * only appears after the rows are rebound.
     */
    private boolean editState;
    /**
     * Position of the row whose deletion is pending, or -1 before any delete has been asked for.
     * deleteItem writes it and onDeleteSuccess reads it.
     */
    private int deletePosition = -1;
    private NewsPop newsPop;
    private LearnPop learnPop;

    /**
     * The only use of this presenter in the code shown is as a constructor argument to LearnPop.
     */
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_answer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Arguments are optional. Without them collectType stays 0, which matches no case in
        // openItemDetail or deleteItem, and editState stays false.
        if (getArguments() != null) {
            collectType = getArguments().getInt("tagId");
            editState = getArguments().getBoolean("state");
        }
        newsPop = new NewsPop(getActivity());
        learnPop=new LearnPop(getActivity(),likeCollectionPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh restarts from page 1 and load-more asks for the next page. Both results
        // come back through the same show methods, where finishLoading decides whether to clear
        // the list or append to it.
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);
        favList = new ArrayList<>();
        favTypeAdapter = new FavTypeAdapter(favList, getActivity());
        recyclerView.setAdapter(favTypeAdapter);
        // Row taps go to onItemClick. Taps on the child views that bindItem registers with
        // addOnClickListener (iv_delete, img_comment, img_more) go to onItemChildClick.
        favTypeAdapter.setOnItemClickListener(this::onItemClick);
        favTypeAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Releases the playing video once its item leaves the list
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows whose layout has no videoPlayer view are ignored.
                Jzvd videoPlayer = view.findViewById(R.id.videoPlayer);
                if (videoPlayer == null) {
                    return;
                }
                // Only the row holding the current video matters: its data source must contain the
                // URL the current player is playing. A current player whose screen value is 1 is
                // left running.
                if (Jzvd.CURRENT_JZVD != null && (videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()))) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                        // Closes the integral recording that onCountDownStart opened in bindItem,
                        // so it does not stay open after the video is released.
                        NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                    }
                }
            }
        });

        // The helper is attached to recyclerView. showLoading displays it until the first
        // response, after which finishLoading, showQuestions, showError and onDeleteSuccess switch
        // it to the no-data or failure state.
        emptyView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setLoadingText("\u60a8\u8fd8\u6ca1\u6709\u6536\u85cf\u54e6")
                .build();
        pageIndex = 1;
        emptyView.showLoading();
    }

    /**
     * Resets to the first page so that finishLoading clears favList before the new rows are
     * appended.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        pageIndex = 1;
        mPresenter.getCollectByType(pageIndex, pageSize, collectType);
    }

    /**
     * Advances the page before requesting. If the request fails, showError undoes the increment.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        pageIndex++;
        mPresenter.getCollectByType(pageIndex, pageSize, collectType);
    }


    /**
     * A tap on a view whose id is iv_delete removes the favorite. Any other tap opens the item
     * according to collectType.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            deleteItem(adapter, position);
        } else {
            openItemDetail(adapter, position);
        }
    }

    /**
     * A position with no item is ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult itemResult = (MultiItemResult) adapter.getItem(position);
        if (itemResult == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_more:
                // Rows that do not hold a BpRsNews are cast to LearningListBean, so this branch
                // only fits the news and learning categories.
                if (itemResult.getData() instanceof BpRsNews) {

                    BpRsNews bpRsNews = (BpRsNews) itemResult.getData();
                    // The menu is anchored to ll_bottom, a sibling of the clicked button that is
                    // found through the button's parent view.
                    View anchorView = ((ViewGroup) view.getParent()).findViewById(R.id.ll_bottom);
                    bpRsNews.setCatalogId(bpRsNews.getCatalogId());
                    newsPop.show2(anchorView, bpRsNews, getActivity());

                } else {
                    View anchorView = ((ViewGroup) view.getParent()).findViewById(R.id.ll_bottom);
                    LearningListBean bean = (LearningListBean) itemResult.getData();
                    learnPop.showMenu(anchorView, bean);
                }

                break;
            case R.id.img_comment:

                // Commenting requires the session to have a unit list. Without one, only a
                // no-permission toast is shown.
                if (UserSession.getInstance().hasUnitList()) {
                    if (itemResult.getData() instanceof BpRsNews) {
                        BpRsNews newsData = (BpRsNews) itemResult.getData();
                        // The comment page URL is the base URL plus the content id, access token
                        // and user id as query parameters. The bean itself also travels as a
                        // Parcelable.
                        ARouter.getInstance().build("/base/newsWeb")
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/news/comments?id=" + newsData.getContentId() + "&token=" + UserSession.getInstance().getAccessToken() + "&userid=" + UserSession.getInstance().getUserId())
                                .withString("title", newsData.getTitle())
                                .withString("channelId", newsData.getCatalogId())
                                .withString("contentId", newsData.getId())
                                .withParcelable("rsNews", newsData)
                                .navigation(getActivity());
                    } else {
                        LearningListBean bean = (LearningListBean) itemResult.getData();
                        // Learning items use a different comments path and route, and navigate
                        // without passing the activity.
                        ARouter.getInstance().build("/base/learningEducationWeb")
                                .withString("contentId", bean.getId())
                                .withString("title", bean.getTitle())
                                .withParcelable("learn", bean)
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/comments/?id=" + bean.getId() + "&token=" + UserSession.getInstance().getAccessToken() + "&userid=" + UserSession.getInstance().getUserId())
                                .navigation();
                    }
                } else {
                    ToastUtils.showLongResToast(getContext(), R.string.no_permission_tip);
                }

                break;
            case R.id.iv_delete:
                deleteItem(adapter, position);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Clears the base class's isLoadData flag before the base class handles the visibility
        // change.
        isLoadData = false;
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Any playing video is stopped as soon as this page stops being visible.
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    public void initData() {
        if (getActivity() != null) {
            editState = ((MyFavActivity) getActivity()).isEditState();
        }
        pageIndex = 1;
        mPresenter.getCollectByType(pageIndex, pageSize, collectType);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Only stores the flag. Rows keep their current delete-button state until refreshAdapter
     * rebinds them.
     */
    void setEditState(boolean editState) {
        this.editState = editState;
    }

    /**
     * Does nothing if it runs before initView has created the adapter.
     */
    void refreshAdapter() {
        if (favTypeAdapter != null) {
            favTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First step of every show method. It ends both the refresh and load-more animations and shows
     * the no-data view for a null or empty page. It empties favList only when the page index is 1,
     * so page 1 replaces the list while later pages append to it.
     */
    private void finishLoading(List list) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (list == null || list.size() == 0) {
            emptyView.showNoData();
        }
        if (pageIndex == 1) {
            favList.clear();
        }
    }

    @Override
    public void showActivities(List<FavActivitiInfo> list) {
        finishLoading(list);
        if (list != null && list.size() > 0) {
            for (FavActivitiInfo info : list) {
                favList.add(new MultiItemResult(5, info));
            }
        }
        favTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDocuments(List<FavDocumentInfo> list) {
        finishLoading(list);
        if (list != null && list.size() > 0) {
            for (FavDocumentInfo info : list) {
                favList.add(new MultiItemResult(4, info));
            }
        }
        favTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNews(List<BpRsNews> disList) {
        finishLoading(disList);
        if (disList != null && disList.size() > 0) {
            for (BpRsNews info : disList) {
                // News beans are mapped by their own item type. Type 1 becomes view type 1 (video
                // layout), type 2 becomes view type 2 (three-picture layout), and any other value
                // becomes view type 0 (single-picture layout).
                if (info.getItemType() == 1) {
                    favList.add(new MultiItemResult(1, info));
                } else if (info.getItemType() == 2) {
                    favList.add(new MultiItemResult(2, info));
                } else {
                    favList.add(new MultiItemResult(0, info));
                }
            }
        }
        favTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuestions(List<FavQuestionInfo> list) {
        finishLoading(list);
        if (list != null && list.size() > 0) {
            for (FavQuestionInfo info : list) {
                // Entries with a null question text are skipped, so a page can add fewer rows than
                // it returned.
                if (info.getQuestion() != null) {
                    favList.add(new MultiItemResult(3, info));
                }
            }
        }
        favTypeAdapter.notifyDataSetChanged();
        emptyView.showNoData();
    }

    @Override
    public void showError(String msg) {
        // A failed load-more (state Loading with a page above 1) rolls the page back. For example,
        // page 3 failing leaves pageIndex at 2, so the next load-more asks for page 3 again. A
        // failed refresh keeps page 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        emptyView.showFailure();
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
        if (deletePosition >= 0) {
            favList.remove(favTypeAdapter.getItem(deletePosition));
        }
        favTypeAdapter.notifyDataSetChanged();
        if (favList != null && favList.size() == 0) {
            emptyView.showNoData();
        }
    }

    @Override
    public void showStudies(List<LearningListBean> list) {
        finishLoading(list);
        if (list != null && list.size() > 0) {
            for (LearningListBean info : list) {
                // learning item type 2 is a video, type 1 has several pictures
                if (info.getItemType() == 2) {
                    favList.add(new MultiItemResult(1, info));
                } else  if (info.getItemType()==1){
                    favList.add(new MultiItemResult(2, info));
                }  else {
                    favList.add(new MultiItemResult(0, info));
                }
            }
        }
        favTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail screen for a tapped row. The branch, and the bean class the row data is
     * cast to, come from collectType, not from the row's view type.
     */
    private void openItemDetail(BaseQuickAdapter adapter, int position) {
        MultiItemResult itemResult = (MultiItemResult) adapter.getItem(position);
        if (itemResult == null) {
            return;
        }
        switch (collectType) {
            case 10150015: {
                BpRsNews newsData = (BpRsNews) itemResult.getData();
                // video news are played inside the list
                if (TextUtils.isEmpty(newsData.getMediaPath())) {
                    // navigation with request code 1 starts the page for a result, so the result
                    // is delivered to the host activity.
                    ARouter.getInstance().build("/base/newsWeb")
                            .withString("title", newsData.getTitle())
                            .withString("channelId", newsData.getCatalogId())
                            .withString("contentId", newsData.getId())
                            .withParcelable("rsNews", newsData)
                            .navigation(getActivity(), 1);
                }
                break;
            }
            case 10150016: {
                FavQuestionInfo question = (FavQuestionInfo) itemResult.getData();
                // Questions of type 2 open the topic-detail page and every other type opens the
                // question-detail page. Both use the same route with autoAddInfo set.
                if (question.getType() == 2) {
                    ARouter.getInstance().build("/base/answerWeb")
                            .withBoolean("autoAddInfo", true)
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/topic-detail?questionId=" + question.getId())
                            .withString("title", "\u8bdd\u9898\u8be6\u60c5")
                            .navigation();
                    break;
                }
                ARouter.getInstance().build("/base/answerWeb")
                        .withBoolean("autoAddInfo", true)
                        .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/detail?questionId=" + question.getId())
                        .withString("title", "\u95ee\u9898\u8be6\u60c5")
                        .navigation();
                break;
            }
            case 10150017: {
                // Activities are opened by business id, the same id that deleteItem sends.
                FavActivitiInfo activityInfo = (FavActivitiInfo) itemResult.getData();
                ARouter.getInstance().build("/party/OrganizeLifeDetail")
                        .withString("meetingId", activityInfo.getBusinessId())
                        .navigation();
                break;
            }
            case 10150018: {
                FavDocumentInfo document = (FavDocumentInfo) itemResult.getData();
                String fileName = document.getFileName();
                String url = document.getUrl();
                // The "from" extra is derived from the URL. A URL containing "my_downloaded" gives
                // "my_downloaded"; otherwise one containing "my_uploaded" gives "my_uploaded";
                // otherwise it is an empty string. For example, ".../my_uploaded/a.pdf" gives
                // "my_uploaded".
                ARouter.getInstance().build("/base/reader")
                        .withString("url", url)
                        .withString("type", document.getMineType())
                        .withString("docid", document.getId())
                        .withString("from", url.contains("my_downloaded") ? "my_downloaded"
                                : url.contains("my_uploaded") ? "my_uploaded" : "")
                        .withString("title", fileName)
                        .navigation();
                break;
            }
            case 10150019: {
                LearningListBean bean = (LearningListBean) itemResult.getData();
                // Video learning items (item type 2) play in the list and do not navigate. For the
                // rest, readCount is raised locally and the row is redrawn before the detail page
                // opens, so the list shows the new count at once.
                if (bean.getItemType() != 2) {
                    bean.readCount++;
                    favTypeAdapter.notifyItemChanged(position);
                    ARouter.getInstance().build("/base/learningEducationWeb")
                            .withString("contentId", "" + bean.getId())
                            .withString("title", bean.getTitle())
                            .withParcelable("learn", bean)
                            .navigation();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the delete request for a row. The category goes in as the type, and the id comes from
     * the bean that matches collectType: the business id for activities and the bean id for the
     * others. With an unknown collectType the request is still sent, with no business id set.
     */
    private void deleteItem(BaseQuickAdapter adapter, int position) {
        MultiItemResult itemResult = (MultiItemResult) adapter.getItem(position);
        if (itemResult == null) {
            return;
        }
        FavDeleteInfo deleteInfo = new FavDeleteInfo();
        deleteInfo.setType(collectType);
        // Saved before the request so that onDeleteSuccess can find the row afterwards.
        deletePosition = position;
        switch (collectType) {
            case 10150015:
                deleteInfo.setBusinessId(((BpRsNews) itemResult.getData()).getId());
                break;
            case 10150016:
                deleteInfo.setBusinessId(((FavQuestionInfo) itemResult.getData()).getId());
                break;
            case 10150017:
                deleteInfo.setBusinessId(((FavActivitiInfo) itemResult.getData()).getBusinessId());
                break;
            case 10150018:
                deleteInfo.setBusinessId(((FavDocumentInfo) itemResult.getData()).getId());
                break;
            case 10150019:
                deleteInfo.setBusinessId(((LearningListBean) itemResult.getData()).getId());
                break;
            default:
                break;
        }
        mPresenter.deleteCollectByType(deleteInfo);
    }

    /**
     * An inner class, so bindItem can read the fragment's editState directly. It registers one
     * layout per view type from 0 to 5 and binds each row by view type, or by bean class plus view
     * type.
     */
    public class FavTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        /**
         * Height in pixels forced onto the fl_vp container of each video row.
         */
        private int imageHeight;
        /**
         * Shared by every image load: centre crop, high priority, the default image as placeholder
         * and on error, and no animation.
         */
        private RequestOptions options;

        FavTypeAdapter(List<MultiItemResult> data, Context context) {
            super(data);
            addItemType(0, R.layout.item_rs_news1);
            addItemType(1, R.layout.item_rs_news_video);
            addItemType(2, R.layout.item_rs_news2);
            addItemType(3, R.layout.item_fav_answer);
            addItemType(4, R.layout.item_info_file);
            addItemType(5, R.layout.item_fav_activity);

            options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.ic_img_default)
                    .error(R.drawable.ic_img_default)
                    .dontAnimate();
            // FULLSCREEN_ORIENTATION is a static JzvdStd field, so this value applies to every
            // player, not just this adapter's. For the height below: on a 1080 px wide screen with
            // 30 dp = 90 px at density 3, (1080 − 90) × 9 / 16 = 556 after integer division, and
            // adding 3 gives 559.
            JzvdStd.FULLSCREEN_ORIENTATION = 0;
            // 16:9 video area across the screen width minus the side margins
            imageHeight = (DensityUtil2.getScreenSize((Activity) context).x - DensityUtil2.dp2px(context, 30.0F)) * 9 / 16 + 3;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        /**
         * The delete-button state is applied first for every view type. Questions, documents and
         * activities are then chosen by view type, while news and learning rows are chosen by bean
         * class and then by view type.
         */
        protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
            if (editState) {
                helper.setVisible(R.id.iv_delete, true);
            } else {
                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            }

            // Registers iv_delete as a child click target so its taps reach onItemChildClick,
            // which calls deleteItem.
            helper.addOnClickListener(R.id.iv_delete);

            if (item.getItemType() == 3) {
                FavQuestionInfo question = (FavQuestionInfo) item.getData();
                helper.setText(R.id.tv_news_title, question.getQuestion());
                RoundTextView roundTextView = helper.getView(R.id.tv_answer_type);
                // Type 2 questions are drawn in the red base colour and all others in orange
                // #F39E37, for both the text and the outline.
                if (question.getType() == 2) {
                    roundTextView.setText("\u8bdd\u9898");
                    roundTextView.setTextColor(mContext.getResources().getColor(R.color.base_red_color));
                    roundTextView.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.base_red_color));
                } else {
                    roundTextView.setText("\u95ee\u7b54");
                    roundTextView.setTextColor(Color.parseColor("#F39E37"));
                    roundTextView.getDelegate().setStrokeColor(Color.parseColor("#F39E37"));
                }
                // The answer preview and its pictures are always hidden in this list.
                helper.setGone(R.id.tv_answer_content, false);

                helper.setGone(R.id.img_answers, false);

                helper.setText(R.id.tv_answer_view_count, question.getReplyCount() + "\u4eba\u56de\u7b54\u00b7" + question.getCollectionCount() + "\u4eba\u6536\u85cf");
            } else if (item.getItemType() == 4) {
                FavDocumentInfo document = (FavDocumentInfo) item.getData();
                helper.setText(R.id.tv_file_name, document.getFileName());
                int read = 0;
                if (document.getReadInfo() != null) {
                    // readProcess is a fraction scaled to a whole percentage and truncated. A
                    // value of 0.456 gives 45 and the label with 45%. Anything under 0.01, or
                    // missing read info, gives 0 and the label without a percentage.
                    read = (int) (document.getReadInfo().getReadProcess() * 100.0);
                }
                if (read > 0) {
                    helper.setText(R.id.tv_file_time, document.getCreateTime() + " \u5df2\u8bfb" + read + "%");
                } else {
                    helper.setText(R.id.tv_file_time, document.getCreateTime() + " \u672a\u8bfb");
                }
                ImageView imageView = helper.getView(R.id.iv_file);
                // FileUtils picks the icon from the file name.
                imageView.setImageResource(FileUtils.getFileIcon(document.getFileName()));
            } else if (item.getItemType() == 5) {
                FavActivitiInfo activityInfo = (FavActivitiInfo) item.getData();

                int statusColor;
                // The business state selects one colour: 151007 uses bp_color_5b8ef2, 151003 uses
                // bp_color_30c617, and any other state uses bp_color_fbad02. The same colour tints
                // both the status text and the status dot.
                if (activityInfo.getBusinessState() == 151007) {
                    statusColor = ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
                } else if (activityInfo.getBusinessState() == 151003) {
                    statusColor = ContextCompat.getColor(mContext, R.color.bp_color_30c617);
                } else {
                    statusColor = ContextCompat.getColor(mContext, R.color.bp_color_fbad02);
                }
                helper.setText(R.id.tv_message_title, activityInfo.getBusinessName());

                helper.setText(R.id.tv_message_content, activityInfo.getBusinessDesc())
                        .setText(R.id.tv_activity_time, activityInfo.getStartTime())
                        .setText(R.id.tv_activity_status, activityInfo.getStateName())
                        .setTextColor(R.id.tv_activity_status, statusColor)
                        .setText(R.id.tv_unit_name, activityInfo.getUnitName());

                ImageView dot = helper.getView(R.id.img_msg_status);
                dot.setColorFilter(statusColor);

            } else if (item.getData() instanceof BpRsNews) {

                BpRsNews newsEntity = (BpRsNews) item.getData();
                // The comment and view counters are shown only when they are above zero.
                helper.setText(R.id.tv_news_title, newsEntity.getTitle())
                        .setText(R.id.tv_news_source, newsEntity.getOrigin())
                        .setText(R.id.tv_news_time, newsEntity.getReleaseTime())
                        .setText(R.id.tv_news_comment, newsEntity.getCommentNo() + "\u8bc4\u8bba")
                        .setGone(R.id.tv_news_comment, newsEntity.getCommentNo() > 0)
                        .setText(R.id.tv_news_view_count, newsEntity.getBrowseNo() + "\u6d4f\u89c8")
                        .setGone(R.id.tv_news_view_count, newsEntity.getBrowseNo() > 0);

                switch (item.getItemType()) {
                    case 0:
                        // The picture view is shown only when the news has a non-empty URL string,
                        // which may hold several comma-separated URLs.
                        helper.setGone(R.id.img_news, !TextUtils.isEmpty(newsEntity.getUrl()));
                        if (!TextUtils.isEmpty(newsEntity.getUrl())) {
                            // only the first picture is shown
                            String[] imageUrls = newsEntity.getUrl().split(",");
                            // For example, "a.jpg,b.jpg" loads only a.jpg.
                            if (imageUrls.length > 0) {
                                Glide.with(mContext)
                                        .load(imageUrls[0])
                                        .apply(options)
                                        .into((ImageView) helper.getView(R.id.img_news));
                            }

                            // Posting defers the check until the title has been laid out, because
                            // a TextView reports its line count only after layout.
                            // updateNewsCommentVisibility may then hide the comment counter that
                            // was just shown.
                            helper.getView(R.id.tv_news_title).post(() -> updateNewsCommentVisibility(helper, newsEntity));
                        }

                        break;
                    case 1:
                        // Both buttons are registered as click targets, but the comment button is
                        // made invisible here, so only the more menu can receive taps.
                        helper.addOnClickListener(R.id.img_comment)
                                .addOnClickListener(R.id.img_more);
                        helper.setVisible(R.id.img_comment, false)
                                .setVisible(R.id.img_more, true);

                        NewsVideoPlayer newsVP = helper.getView(R.id.videoPlayer);
                        newsVP.setUp(newsEntity.getMediaPath(), newsEntity.getTitle(), 0);
                        // The listener is replaced on every bind, so a recycled player reports to
                        // the bean it now shows. Each countdown start opens the integral
                        // recording, raises the local browse count and refreshes its label; each
                        // stop closes the recording.
                        newsVP.setListener(new NewsVideoPlayer.ControlListener() {
                            @Override
                            public void onCountDownStart() {
                                NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
                                newsEntity.setBrowseNo(newsEntity.getBrowseNo() + 1);
                                helper.setText(R.id.tv_news_view_count, newsEntity.getBrowseNo() + "\u6d4f\u89c8")
                                        .setGone(R.id.tv_news_view_count, newsEntity.getBrowseNo() > 0);
                            }

                            @Override
                            public void onCountDownStop() {
                                NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                            }
                        });
                        newsVP.backButton.setPadding(10, 10, 10, 10);
                        RelativeLayout.LayoutParams framParams = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                        // The params are reassigned only when the height differs, which avoids a
                        // relayout on every rebind.
                        if (framParams.height != imageHeight) {
                            framParams.height = imageHeight;
                            helper.getView(R.id.fl_vp).setLayoutParams(framParams);
                        }
                        // On this path the news URL field is used as the video thumbnail.
                        Glide.with(mContext)
                                .load(newsEntity.getUrl())
                                .apply(options)
                                .into(newsVP.thumbImageView);

                        break;
                    case 2:
                        // Up to three comma-separated URLs fill img_news1 to img_news3, and any
                        // extra URLs are ignored. For example, "a,b" loads a and b into the first
                        // two slots and makes img_news3 invisible; setVisible uses INVISIBLE, so
                        // the slot keeps its space.
                        String[] imgUrls = newsEntity.getUrl().split(",");
                        for (int i = 0; i < imgUrls.length; i++) {
                            String imgUrl = imgUrls[i];
                            if (i < 3) {
                                int rid = i == 0 ? R.id.img_news1 : (i == 1 ? R.id.img_news2 : R.id.img_news3);
                                ImageView img = helper.getView(rid);
                                Glide.with(mContext)
                                        .load(imgUrl)
                                        .apply(options)
                                        .into(img);
                            }
                        }
                        helper.setVisible(R.id.img_news3, imgUrls.length >= 3);
                        break;
                }

            } else if (item.getData() instanceof LearningListBean) {
                LearningListBean disCuss = (LearningListBean) item.getData();
                // Learning rows reuse the news layouts and clear the source text. createAt is
                // parsed with the pattern "yyyy-MM-dd HH:mm" and reformatted by DateUtils2, and
                // the counters come from the public commentCount and readCount fields.
                helper.setText(R.id.tv_news_title, disCuss.getTitle())
                        .setText(R.id.tv_news_source, "")
                        .setText(R.id.tv_news_time, DateUtils2.formatTime(DateUtils2.parseTime(disCuss.createAt, "yyyy-MM-dd HH:mm")))
                        .setText(R.id.tv_news_comment, disCuss.commentCount + "\u8bc4\u8bba")
                        .setGone(R.id.tv_news_comment, disCuss.commentCount > 0)
                        .setText(R.id.tv_news_view_count, disCuss.readCount + "\u6d4f\u89c8")
                        .setGone(R.id.tv_news_view_count, disCuss.readCount > 0);

                switch (item.getItemType()) {
                    case 0:
                        // The picture shows when ContextUtils.isEmpty reports a non-empty picture
                        // path list. Only the first path is loaded, and the line-count check runs
                        // only when that path is not empty.
                        helper.setGone(R.id.img_news, !ContextUtils.isEmpty(disCuss.getPicPath()));
                        if (!ContextUtils.isEmpty(disCuss.getPicPath())) {
                            // only the first picture is shown
                            String imagePath = disCuss.getPicPath().get(0);
                            if (!TextUtils.isEmpty(imagePath)) {
                                Glide.with(mContext)
                                        .load(imagePath)
                                        .apply(options)
                                        .into((ImageView) helper.getView(R.id.img_news));

                                helper.getView(R.id.tv_news_title).post(() -> updateLearningCommentVisibility(helper, disCuss));
                            }
                        }
                        break;

                    case 1:
                        helper.addOnClickListener(R.id.img_comment)
                                .addOnClickListener(R.id.img_more);
                        helper.setVisible(R.id.img_comment, false)
                                .setVisible(R.id.img_more, true);
                        NewsVideoPlayer newsVP = helper.getView(R.id.videoPlayer);
                        // The video comes from getVideoPath, whereas news rows use getMediaPath.
                        newsVP.setUp(disCuss.getVideoPath(), disCuss.getTitle(), 0);
                        newsVP.setListener(new NewsVideoPlayer.ControlListener() {
                            @Override
                            public void onCountDownStart() {
                                NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
                                // This is the same public readCount field that openItemDetail
                                // raises, so both playing and opening add to the displayed views.
                                disCuss.readCount++;
                                helper.setText(R.id.tv_news_view_count, disCuss.readCount + "\u6d4f\u89c8")
                                        .setGone(R.id.tv_news_view_count, disCuss.readCount > 0);
                            }

                            @Override
                            public void onCountDownStop() {
                                NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
                            }
                        });
                        newsVP.backButton.setPadding(10, 10, 10, 10);
                        RelativeLayout.LayoutParams framParams = (RelativeLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                        if (framParams.height != imageHeight) {
                            framParams.height = imageHeight;
                            helper.getView(R.id.fl_vp).setLayoutParams(framParams);
                        }

                        if (!TextUtils.isEmpty(disCuss.getVideoCover())) {
                            Glide.with(mContext)
                                    .load(disCuss.getVideoCover())
                                    .apply(options)
                                    .into(newsVP.thumbImageView);
                        } else {
                            Glide.with(mContext)
                                    .load("")
                                    .apply(options)
                                    .into(newsVP.thumbImageView);
                        }

                        break;
                    case 2:

                        // Same three-slot rule as news rows, but the URLs come from getPicPath as
                        // a list instead of a comma-separated string.
                        List<String> imgUrls = disCuss.getPicPath();
                        for (int i = 0; i < imgUrls.size(); i++) {
                            String imgUrl = imgUrls.get(i);
                            if (i < 3) {
                                int rid = i == 0 ? R.id.img_news1 : (i == 1 ? R.id.img_news2 : R.id.img_news3);
                                ImageView img = helper.getView(rid);
                                Glide.with(mContext)
                                        .load(imgUrl)
                                        .apply(options)
                                        .into(img);
                            }
                        }
                        helper.setVisible(R.id.img_news3, imgUrls.size() >= 3);
                        break;
                }
            }
        }

        /**
         * Shows the comment count only when the title takes three lines.
         */
        private void updateNewsCommentVisibility(BaseViewHolder helper, BpRsNews newsEntity) {
            TextView titleView = helper.getView(R.id.tv_news_title);
            // Any line count other than three, including 0 before layout, hides the counter. Only
            // a three-line title lets a positive comment count show.
            if (titleView.getLineCount() == 3) {
                helper.setGone(R.id.tv_news_comment, newsEntity.getCommentNo() > 0);
            } else {
                helper.setGone(R.id.tv_news_comment, false);
            }
        }

        /**
         * Same rule as updateNewsCommentVisibility, reading the learning bean's commentCount field
         * instead.
         */
        private void updateLearningCommentVisibility(BaseViewHolder helper, LearningListBean learningListBean) {
            TextView titleView = helper.getView(R.id.tv_news_title);
            if (titleView.getLineCount() == 3) {
                helper.setGone(R.id.tv_news_comment, learningListBean.commentCount > 0);
            } else {
                helper.setGone(R.id.tv_news_comment, false);
            }
        }
    }

}
