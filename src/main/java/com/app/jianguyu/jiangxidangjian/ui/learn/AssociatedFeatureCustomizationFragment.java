/*
 * Shows a paged, pull-to-refresh list of custom learning content for one channel, so that the user
 * can tick items to link to a meeting. Each page comes from the BpCustomLearnStudyPresenter and is
 * delivered back through getCustomContentListSuc. Ticking a row's iv_delete toggles its id in the
 * host activity's selected set and mirrors the item into the activity's MeetingAssociatedStudyBean
 * list. The inner adapter draws three row layouts, chosen by item type: one image, up to three
 * images, or an inline video. When a video's countdown starts, it records a task and sends a like
 * operation. Videos are released when the fragment pauses, is hidden or receives a BlankBeanF
 * event.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanF;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.BpCustomLearnStudyContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.BpCustomLearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.app.jianguyu.jiangxidangjian.views.pop.LearnPop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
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
 *  描述：  学习      关联功能定制
 * */
public class AssociatedFeatureCustomizationFragment extends BaseFragment<BpCustomLearnStudyPresenter> implements BpCustomLearnStudyContact.CustomContentView {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Passed to LearnPop for its menu and used by the video like flow; it must be ready before
     * initView builds learnPop.
     */
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;

    private AssociatedItemAdapter adapter;

    /**
     * Rebuilt on every loadPage call, so it always refers to the helper for the latest request.
     */
    private RecyclerEmptyHelper loadingView;

    /**
     * 1-based page counter; getCustomContentListSuc reads it to decide between replacing and
     * appending rows.
     */
    private int pageIndex = 1;
    private LearnPop learnPop;

    private StudyBean studyBean;

    /**
     * The StudyBean is stored under the "columnList" key, and initView reads it back under that
     * same key; the two must stay in step.
     */
    public static AssociatedFeatureCustomizationFragment newInstance(StudyBean studyBean){
        AssociatedFeatureCustomizationFragment selectFragment = new AssociatedFeatureCustomizationFragment();
        Bundle args = new Bundle();
        args.putParcelable("columnList", studyBean);
        selectFragment.setArguments(args);
        return selectFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_associated_feature_customization;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        learnPop = new LearnPop(getActivity(), likeCollectionPresenter);

        // Without arguments an empty StudyBean is used, so the request still runs with whatever
        // channel id a default StudyBean holds.
        if (getArguments() != null) {
            studyBean = getArguments().getParcelable("columnList");
        } else {
            studyBean = new StudyBean();
        }

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        ////////////////////////////////  刷新列表数据   ////////////////////////////////////////////////////////////////
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshList(refreshLayout);
        });
        // Both listeners only choose the paging mode; loadPage does the counting and the request.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreList(refreshLayout);
        });

        adapter = new AssociatedItemAdapter(getActivity(), new ArrayList<>());
        // Item clicks open the content, while child clicks handle the checkbox, the menu and the
        // comments on video rows.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        rvContent.setAdapter(adapter);

        initRefresh();
    }

    private void refreshList(RefreshLayout refreshLayout){
        loadPage(true);
    }

    private void loadMoreList(RefreshLayout refreshLayout){
        loadPage(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click count is bumped locally and the row is redrawn before navigating, so the list
        // already shows the new count when the user comes back without a reload.
        LearningListBean bean = (LearningListBean) adapter.getItem(position);
        if (bean != null){
            bean.setClickNum(bean.getClickNum()+1);
            adapter.notifyItemChanged(position);

            ARouter.getInstance().build("/base/learningEducationWeb")
                    .withString("contentId", bean.getId())
                    .withString("title", bean.getTitle())
                    .withParcelable("learn", bean)
                    .navigation();
        }
    }

    /**
     * This casts getActivity() to AssociatedFeatureCustomizationActivity, so the fragment may only
     * be hosted there.
     */
    private void onItemChildClick(BaseQuickAdapter bqa, View view, int position) {
        LearningListBean bean = (LearningListBean) bqa.getItem(position);
        if (bean != null) {
            switch (view.getId()) {
                case R.id.iv_delete:
                    if (getActivity() != null) {
                        AssociatedFeatureCustomizationActivity activity = (AssociatedFeatureCustomizationActivity) getActivity();
                        // The selected id set and the MeetingAssociatedStudyBean list are kept as
                        // parallel collections, so every toggle updates both.
                        if (activity.getSelected().contains(bean.getId())) {
                            activity.getSelected().remove(bean.getId());
                            // The loop breaks right after removing, because removing inside a
                            // for-each and then going on would throw
                            // ConcurrentModificationException. It also means only the first bean
                            // with a matching id is removed.
                            for (MeetingAssociatedStudyBean meetingAssociatedStudyBean : activity.getMeetingAssociatedStudyBeans()) {
                                if (meetingAssociatedStudyBean.getId().equals(bean.getId())) {
                                    activity.getMeetingAssociatedStudyBeans().remove(meetingAssociatedStudyBean);
                                    break;
                                }
                            }
                        } else {
                            activity.getSelected().add(bean.getId());
                            MeetingAssociatedStudyBean meetingAssociatedStudyBean = new MeetingAssociatedStudyBean();
                            meetingAssociatedStudyBean.setId(bean.getId());
                            meetingAssociatedStudyBean.setTitle(bean.getTitle());
                            meetingAssociatedStudyBean.setContentType(bean.getContentType());
                            meetingAssociatedStudyBean.setMustStudy(bean.getMustStudy());
                            // The meeting entry takes its creator and time from the content's
                            // modify fields, not from any create fields.
                            meetingAssociatedStudyBean.setCreateBy(bean.getModifyBy());
                            meetingAssociatedStudyBean.setCreateAt(bean.getModifyAt());
                            activity.getMeetingAssociatedStudyBeans().add(meetingAssociatedStudyBean);
                        }
                        // A full redraw lets bindItem refresh every checkbox's selected state from
                        // the activity's set.
                        bqa.notifyDataSetChanged();
                    }
                    break;
                case R.id.img_more:
                    // The popup is anchored on the ll_bottom view that is a sibling of the clicked
                    // button, so it is looked up through the button's parent.
                    View v = (View) view.getParent();
                    View pView = v.findViewById(R.id.ll_bottom);
                    learnPop.showMenu(pView, bean);
                    break;
                case R.id.img_comment:
                    // Opens the same page as a row click, but also passes a comments URL made from
                    // the base URL, the content id, the current access token and the user id.
                    ARouter.getInstance().build("/base/learningEducationWeb")
                            .withString("contentId", bean.getId())
                            .withString("title", bean.getTitle())
                            .withParcelable("learn", bean)
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl()+"app/comments/?id="+bean.getId()+
                                    "&token="+ UserSession.getInstance().getAccessToken()+
                                    "&userid="+UserSession.getInstance().getUserId())
                            .navigation();
                    break;
            }
        }
    }

    @Override
    public void getCustomContentListSuc(List<LearningListBean> learningListBeans) {
        // Both spinners are closed whichever one started the request. A null list leaves the
        // adapter as it was.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingView.showNoData();
        if (learningListBeans != null) {
            // On page 1 the data replaces the rows (a refresh); on any later page it is appended.
            if (pageIndex == 1) {
                adapter.setNewData(learningListBeans);
            } else {
                adapter.addData(learningListBeans);
            }
        }
    }

    private void initRefresh() {
        // Enables both gestures, then loads page 1 to fill the list the first time.
        rvContent.setAdapter(adapter);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        loadPage(true);
    }

    private void loadPage(boolean refresh) {
        // A refresh resets to page 1; load-more moves to the next page before the request. For
        // example, pages 1 and 2 loaded and one more swipe up asks for page 3.
        if (refresh) {
            pageIndex = 1;
        }else {
            pageIndex++;
        }
        loadingView = new RecyclerEmptyHelper.Builder(getActivity(), rvContent)
                .setLoadingText("该支部尚未定制内容哦")
                .setFullScreen(true)
                .build();
        // The channel id is turned into a string by concatenation, and each page asks for 10
        // items.
        mPresenter.getCustomContentList(studyBean.getChannelId()+"", UserSession.getInstance().getUserId(), pageIndex, 10, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlankBeanF beaf) {
        stopVideo();
    }

    @Override
    public void onPause() {
        stopVideo();
        super.onPause();
    }

    private void stopVideo() {
        // releaseAllVideos is static, so it stops every JzvdStd player in the process, not only
        // this list's.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible in a pager stops playback. Becoming visible does nothing further.
        if (!getUserVisibleHint()) {
            stopVideo();
        }
    }

    private void queryLikeStatus(String documentId) {
        // The presenter is given a callback that runs addLikeOperation, plus a view whose
        // callbacks are all empty, so no result reaches this screen.
        likeCollectionPresenter.view(() -> addLikeOperation(documentId), new LikeCollectionContact.LikeCollectionView() {
            @Override
            public void queryOperationSuc(LikeCollectionBean likeCollectionBean) { }

            @Override
            public void addOperationSuc(int optype, boolean basemode) { }

            @Override
            public void deleteOperationSuc(int distype, boolean basemode) { }

        });
    }

    private void addLikeOperation(String documentId) {
        // The operation type is the fixed code 10150021, stamped with the current time in
        // yyyy-MM-dd HH:mm:ss form.
        likeCollectionPresenter.addOperation(documentId, UserSession.getInstance().getUserId(), 10150021, DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Each row's layout comes from its bean's item type: 0 is a single image, 1 is a multi-image
     * row, 2 is a video row. Any other type binds only the shared fields.
     */
    private class AssociatedItemAdapter extends BaseMultiItemQuickAdapter {

        private RequestOptions requestOptions;
        private int imageHeight;
        /**
         * Set only when the host is AssociatedFeatureCustomizationActivity. bindItem relies on it
         * to read the selection.
         */
        private AssociatedFeatureCustomizationActivity hostActivity;

        @Override
        protected void convert(BaseViewHolder helper, Object data) {
            bindItem(helper, (LearningListBean)data);
        }

        AssociatedItemAdapter(FragmentActivity activity, List<LearningListBean> data) {
            super(data);
            addItemType(0, R.layout.item_rs_news_checkable1);
            addItemType(1, R.layout.item_rs_news_checkable2);
            addItemType(2, R.layout.item_rs_news_checkable_video);

            requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.ic_img_default)
                    .error(R.drawable.ic_img_default)
                    .dontAnimate();

            // FULLSCREEN_ORIENTATION is a static field, so this setting affects every JzvdStd
            // fullscreen in the app.
            JzvdStd.FULLSCREEN_ORIENTATION = 0;

            int screenWidth = DensityUtil2.getScreenSize(activity).x;
            int videoViewHeight = screenWidth;
            float padding = DensityUtil2.dp2px(activity, 30.0F);
            // 视频区域按 16:9 计算高度
            imageHeight = (int) (videoViewHeight - padding) * 9/16 + 3;

            if (activity instanceof AssociatedFeatureCustomizationActivity) {
                hostActivity = (AssociatedFeatureCustomizationActivity) activity;
            }
        }

        protected void bindItem(BaseViewHolder helper, LearningListBean bean) {
            // The iv_delete selected state is recomputed on every bind, so recycled rows never
            // keep an old tick. The comment and view counts are hidden when they are zero.
            helper.setText(R.id.tv_news_title, bean.getTitle())
                    .setText(R.id.tv_news_time, DateUtils2.dateToString(DateUtils2.stringToDate(bean.getModifyAt(), "yyyy-MM-dd HH:mm")))
                    .setText(R.id.tv_news_comment,bean.getCommentBackNum()+"评论")
                    .setGone(R.id.tv_news_comment, bean.getCommentBackNum()>0)
                    .setText(R.id.tv_news_view_count, bean.getClickNum()+"浏览")
                    .setGone(R.id.tv_news_view_count, bean.getClickNum()>0)
                    .addOnClickListener(R.id.iv_delete)
                    .getView(R.id.iv_delete)
                    .setSelected(hostActivity.getSelected().contains(bean.getId()));

            RoundTextView rtvTop = (RoundTextView) helper.getView(R.id.rtv_top);
            // Only a mustStudy value of 1 shows the "必学" tag, drawn in #e1241b. Any other value
            // hides it.
            if (bean.getMustStudy() == 1){
                rtvTop.setText("必学");
                rtvTop.setTextColor(Color.parseColor("#e1241b"));
                rtvTop.getDelegate().setStrokeColor(Color.parseColor("#e1241b"));
                rtvTop.setVisibility(View.VISIBLE);
            }else {
                rtvTop.setVisibility(View.GONE);
            }

            switch (bean.getItemType()){
                case 0:
                    // The image is shown only when the path list is non-empty, and only the first
                    // path is loaded.
                    helper.setGone(R.id.img_news, !ContextUtils.isEmpty(bean.getPicPath()));
                    if (!ContextUtils.isEmpty(bean.getPicPath()) && !TextUtils.isEmpty(bean.getPicPath().get(0))) {
                        Glide.with(mContext)
                                .load(bean.getPicPath().get(0))
                                .apply(requestOptions)
                                .into((ImageView) helper.getView(R.id.img_news));

                        // Posting waits until the title has been laid out, because getLineCount is
                        // not reliable before layout.
                        helper.getView(R.id.tv_news_title).post(() -> updateCommentVisibility(helper, bean));

                    }
                    break;
                case 1:
                    List<String> imageUrls = bean.getPicPath();
                    // At most three URLs are used, in order, for img_news1, img_news2 and
                    // img_news3. Any extra URLs are ignored.
                    for (int i=0; i<imageUrls.size() && i<3; i++) {
                        String imageUrl = imageUrls.get(i);
                        int imageId;
                        if (i==0) {
                            imageId = R.id.img_news1;
                        } else if (i==1) {
                            imageId = R.id.img_news2;
                        } else {
                            imageId = R.id.img_news3;
                        }
                        ImageView imageView = helper.getView(imageId);
                        Glide.with(mContext)
                                .load(imageUrl)
                                .apply(requestOptions)
                                .into(imageView);
                    }
                    // setVisible makes the third slot invisible, not gone, when fewer than three
                    // images exist. With two URLs, the row keeps its width.
                    helper.setVisible(R.id.img_news3, imageUrls.size() >= 3);
                    break;
                case 2:
                    // Only video rows register img_comment and img_more, so only they reach those
                    // cases in onItemChildClick.
                    helper.addOnClickListener(R.id.img_comment)
                            .addOnClickListener(R.id.img_more);
                    NewsVideoPlayer videoPlayer = helper.getView(R.id.videoPlayer);
                    videoPlayer.setUp(bean.getVideoPath(), bean.getTitle(), 0);
                    videoPlayer.setListener(new NewsVideoPlayer.ControlListener() {
                        // When playback starts, the task recording begins, the view count goes up
                        // on screen without a rebind, and a like operation is queued.
                        @Override
                        public void onCountDownStart() {
                            NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");

                            bean.setClickNum(bean.getClickNum()+1);
                            helper.setText(R.id.tv_news_view_count, bean.getClickNum()+"浏览")
                                    .setGone(R.id.tv_news_view_count, bean.getClickNum()>0);

                            queryLikeStatus(bean.getId());
                        }

                        @Override
                        public void onCountDownStop() {
                        }
                    });
                    videoPlayer.backButton.setPadding(10, 10, 10, 10);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.getView(R.id.fl_vp).getLayoutParams();
                    // The height is written only when it differs, which avoids a layout request on
                    // each rebind of a recycled row.
                    if (params.height != imageHeight) {
                        params.height = imageHeight;
                        helper.getView(R.id.fl_vp).setLayoutParams(params);
                    }

                    // If a cover URL exists, it goes into the player's thumbnail with the shared
                    // placeholder and error images.
                    if (!TextUtils.isEmpty(bean.getVideoCover())) {
                        Glide.with(mContext)
                                .load(bean.getVideoCover())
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
         * 只有当标题为三行的时候
         * 评论才可以显示
         */
        private void updateCommentVisibility(BaseViewHolder helper, LearningListBean bean) {
            // The comment count shows only on a title of exactly three lines with at least one
            // comment. A two-line title hides it even when comments exist.
            int lineCount = ((TextView) helper.getView(R.id.tv_news_title)).getLineCount();
            if (lineCount == 3) {
                helper.setGone(R.id.tv_news_comment, bean.getCommentBackNum()>0);
            } else {
                helper.setGone(R.id.tv_news_comment, false);
            }
        }
    }

}
