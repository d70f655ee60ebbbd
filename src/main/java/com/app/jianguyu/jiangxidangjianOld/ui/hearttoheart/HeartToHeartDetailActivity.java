/*
 * Shows a single heart-to-heart item as a list: a detail row at position 0, followed by comment or
 * join rows fetched page by page through the presenter. initView requests the item by id, and
 * getHeartToHeartById inserts the detail row and then requests the first list page. The pid check
 * chooses a join list or a comment list. getHeartToHeartCommentSuc merges each page and settles
 * the refresh layout. page, supporterCount and the uploading dialog are shared across these
 * callbacks. onError rolls page back when a load-more fails. Likes, comments and joins report
 * through operationHeartToHeartSuc, which updates the counter or reloads page 1.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartCommentBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartToHeartListBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartTypeBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.PhotoGridAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.contract.HeartToHeartContract;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.presenter.HeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/heartToHeartDetail")
public class HeartToHeartDetailActivity extends BaseActivity<HeartToHeartPresenter> implements HeartToHeartContract.HeartToHeartView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HeartToHeartDetailAdapter heartToHeartDetailAdapter;
    /**
     * This is a 1-based page number. It is incremented before a load-more request and decremented
     * again if that request fails.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * This is filled from the intent extra "id" by the ARouter injection in initView, and it stays
     * 0 if the extra is missing.
     */
    @Autowired
    long id;
    /**
     * This local like count is seeded from the item and incremented on a successful like, so the
     * label updates without a refetch.
     */
    private int supporterCount;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ll_comment)
    ConstraintLayout clComment;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_enroll)
    TextView tvEnroll;
    @BindView(R.id.tv_support_num)
    TextView tvSupportNum;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The injection must run first, because every request below sends id.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("");
        // On the IME send action, a non-empty comment is posted and true consumes the action. Any
        // other action returns false, so default handling continues.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(etComment.getText().toString())) {
                        uploading.setMessage("正在发布评论...");
                        uploading.show();
                        mPresenter.addHeartToHeartComment(String.valueOf(id), etComment.getText().toString());
                    } else {
                        ToastUtils.showToast(HeartToHeartDetailActivity.this, "评论内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
        // The same pid check also picks the join list over the comment list in the load and reload
        // paths. This mode shows the enroll button in place of the comment bar.
        if (UserSessionManager.getInstance().isSamePid("A0073D")){
            tvEnroll.setVisibility(View.VISIBLE);
            clComment.setVisibility(View.GONE);
        }else{
            tvEnroll.setVisibility(View.GONE);
            clComment.setVisibility(View.VISIBLE);
        }

        // The dialog must exist before the first request, because the response callbacks dismiss
        // it.
        uploading = new TextDialogLoading(this);
        uploading.setMessage("获取数据中...");
        uploading.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        heartToHeartDetailAdapter = new HeartToHeartDetailAdapter();
        // This must be set before rows bind, because it changes the text of the header and empty
        // rows.
        heartToHeartDetailAdapter.setJoinMode(UserSessionManager.getInstance().isSamePid("A0073D"));
        heartToHeartDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.iv_comment_header){
                    // The bounds and null check protects against clicks that arrive after the data
                    // was replaced.
                    if (position >= heartToHeartDetailAdapter.getData().size() || heartToHeartDetailAdapter.getData().get(position) == null) {
                        return;
                    }
                    // The cast relies on the header click being registered only by comment rows
                    // (type 3) in convertItem.
                    HeartToHeartCommentBean.ListBean data = ((HeartToHeartCommentBean.ListBean) heartToHeartDetailAdapter.getData().get(position).getData());
                    if(data!=null&&data.getUserId()!=null){
                        ARouter.getInstance().build("/old/personalCenter").withString("userId", data.getUserId()).navigation();
                    }
                }
            }
        });
        recyclerView.setAdapter(heartToHeartDetailAdapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                uploading.setMessage("获取数据中...");
                uploading.show();
                refreshLayout.setNoMoreData(false);
                // Clearing the rows also removes the detail row, which getHeartToHeartById inserts
                // again at 0 before the page-1 list request.
                heartToHeartDetailAdapter.setNewData(new ArrayList<MultiItemResult>());
                mPresenter.getHeartToHeartById(String.valueOf(id));
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError undoes this if the load-more
                // fails.
                page++;
                if (UserSessionManager.getInstance().isSamePid("A0073D")) {
                    mPresenter.getHeartToHeartJoin(String.valueOf(id), page, PAGE_SIZE);
                } else {
                    mPresenter.getHeartToHeartComment(String.valueOf(id), page, PAGE_SIZE);
                }
            }
        });
        // The first row page is requested only after the item arrives; an item without data adds
        // no detail row.
        mPresenter.getHeartToHeartById(String.valueOf(id));
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_heart_to_heart_detail;
    }

    @Override
    public void getHeartTypeListSuc(HeartToHeartTypeBean baseJsonArray) {
    }

    private TextDialogLoading uploading;

    @Override
    public void onError(Throwable e) {
        // When the layout is in the loading state the error belongs to a load-more, so the page
        // advance is reverted. finishRefresh runs in every case.
        StringUtils2.handleError(this);
        uploading.dismissDelayed();
        if (refreshLayout.getState() == RefreshState.Loading) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
        refreshLayout.finishRefresh();
    }


    @Override
    public void getHeartToHeartById(HeartToHeartDetailBean bean) {
        if (bean != null && bean.getHeartToHeart() != null) {
            // Inserting at index 0 keeps the detail row first even if list rows are already
            // present.
            heartToHeartDetailAdapter.addData(0, new MultiItemResult(1, bean, null));
            // The selected state doubles as the already-liked flag that onViewClicked checks
            // before sending a like.
            tvSupportNum.setSelected(bean.getHeartToHeart().getIsSupporter()>0);
            supporterCount = bean.getHeartToHeart().getSupporterCount();
            tvSupportNum.setText(String.valueOf(supporterCount));
            if(UserSessionManager.getInstance().isSamePid("A0073D")){
                if(bean.getHeartToHeart().getIsJoin()>0){
                    tvEnroll.setText("已报名");
                    tvEnroll.setEnabled(false);
                }else{
                    tvEnroll.setText("我要报名参加");
                    tvEnroll.setEnabled(true);
                }
            }
        }
        // The list is requested even when the item is missing, so the page still fills, just
        // without a detail row.
        if (UserSessionManager.getInstance().isSamePid("A0073D")) {
            mPresenter.getHeartToHeartJoin(String.valueOf(id), page, PAGE_SIZE);
        } else {
            mPresenter.getHeartToHeartComment(String.valueOf(id), page, PAGE_SIZE);
        }
    }

    @Override
    public void getHeartToHeartListSuc(List<MultiItemResult> objectList, int totalSize, boolean isFresh) {

    }


    @Override
    public void getHeartToHeartListFail(boolean isFresh) {

    }

    @Override
    public void operationHeartToHeartSuc(int type, long id) {
        // Type 5 is a successful like: the counter and button update locally and list screens are
        // notified.
        if (type == 5) {
            supporterCount++;
            tvSupportNum.setSelected(true);
            tvSupportNum.setText(String.valueOf(supporterCount));
            notifyListFragment();
            uploading.dismissDelayed();
        } else if (type == 4) {
            etComment.setText("");
            page = 1;
            refreshLayout.setNoMoreData(false);
            if (UserSessionManager.getInstance().isSamePid("A0073D")) {
                mPresenter.getHeartToHeartJoin(String.valueOf(id), page, PAGE_SIZE);
                tvEnroll.setText("已报名");
                tvEnroll.setEnabled(false);
            } else {
                mPresenter.getHeartToHeartComment(String.valueOf(id), page, PAGE_SIZE);
            }

        }
    }

    /**
     * Posts the current counts on EventBus for list screens. The comment count comes from the data
     * of row 1, which must be the header row (type 2) and must parse as an int. Nothing is posted
     * while row 1 does not exist yet.
     */
    private void notifyListFragment() {
        // With fewer than two rows there is no header row to read the count from.
        if (heartToHeartDetailAdapter.getData().size() < 2) {
            return;
        }
        HeartToHeartListBean.ListBean bean = new HeartToHeartListBean.ListBean();
        bean.setComentCount(Integer.parseInt(String.valueOf(heartToHeartDetailAdapter.getData().get(1).getData())));
        bean.setSupporterCount(supporterCount);
        bean.setId(id);
        EventBus.getDefault().post(bean);
    }


    /**
     * Handles one list page. An adapter holding at most the detail row means this is the first
     * page after a load or refresh; otherwise the page is merged with the existing rows.
     */
    @Override
    public void getHeartToHeartCommentSuc(List<MultiItemResult> objectList, int totalSize) {
        uploading.dismissDelayed();
        if (objectList == null || objectList.size() == 0) {
            // A size of 1 or less means at most the detail row is present, so this is the first
            // page after a load or refresh.
            if (heartToHeartDetailAdapter.getData().size() <= 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            if (heartToHeartDetailAdapter.getData().size() <= 1) {
                refreshLayout.finishRefresh();
                heartToHeartDetailAdapter.addData(objectList);
                // One row of the page is not counted against totalSize. For example, a totalSize
                // of 3 with 4 rows returned marks the end.
                if (totalSize <= objectList.size() - 1) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                List<MultiItemResult> temp = new ArrayList<>();
                // Page 1 arriving while rows exist means a reload after a comment or join, so only
                // the detail row is kept before the new rows.
                if (page == 1) {
                    temp.add(heartToHeartDetailAdapter.getData().get(0));
                    temp.addAll(objectList);
                } else {
                    temp.addAll(heartToHeartDetailAdapter.getData());
                    temp.addAll(objectList);
                }
                heartToHeartDetailAdapter.setNewData(temp);
                // The detail row and one other row are left out of the count. For example, 12 rows
                // minus 2 gives 10, which reaches a totalSize of 10, so no more data.
                if (totalSize <= temp.size() - 2) {
                    if (page > 1) {
                        // A load-more finishes after a 300 ms delay, marked successful with no
                        // more data. A page-1 reload only sets the no-more-data flag.
                        refreshLayout.finishLoadMore(300, true, true);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }

                } else {
                    refreshLayout.finishLoadMore();
                }
                // Runs after the merge so list screens get the updated header count.
                notifyListFragment();
            }
        }
    }


    @OnClick({R.id.img_back,R.id.tv_support_num, R.id.tv_enroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_enroll:
                BaseCustomDialog dialog = new BaseCustomDialog(HeartToHeartDetailActivity.this, "报名参加","报名后自愿参加，是否报名", "是","否");
                dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(BaseCustomDialog dialog, View view) {
                        // Only the confirm button sends the join request; the other button does
                        // nothing here.
                        if(view.getId()==R.id.tv_dialog_enter){
                            uploading.setMessage("正在报名参加...");
                            uploading.show();
                            mPresenter.addHeartToHeartJoin(String.valueOf(id), "我报名参加该活动 -0.0-");
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_support_num:
                if(!tvSupportNum.isSelected()){
                    uploading.setMessage("点赞中...");
                    uploading.show();
                    mPresenter.addHeartToHeartSupporter(String.valueOf(id));
                }else{
                    ToastUtils.showLongToast(this,"你已经点过赞了~");
                }

                break;
        }
    }

    /**
     * Maps item types to layouts: 1 is the detail row, 2 the header, 3 a comment and 4 the empty
     * row. joinMode switches the text of the header and empty rows between comment wording and
     * join wording.
     */
    public class HeartToHeartDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        private boolean joinMode = false;

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            convertItem(helper, item);
        }

        HeartToHeartDetailAdapter() {
            super(new ArrayList<MultiItemResult>());
            addItemType(1, R.layout.olditem_heart_to_heart_detail);
            addItemType(3, R.layout.olditem_heart_to_heart_comment);
            addItemType(2, R.layout.olditem_heart_to_heart_header);
            addItemType(4, R.layout.olditem_heart_to_heart_empty);
        }

        protected void convertItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case 2:
                    if(!joinMode){
                        // The header row's data is the comment count, and notifyListFragment
                        // parses the same value.
                        helper.setText(R.id.tv_comment_num, "评论(" + item.getData() + ")");
                    }else{
                        helper.setText(R.id.tv_comment_num, "报名参加");
                    }
                    break;
                case 4:
                    if(!joinMode){
                        helper.setText(R.id.tv_empty, "暂无评论，快去抢占头条评论吧~！");
                    }else{
                        helper.setText(R.id.tv_empty, "暂无其他人参加，您可以报名哦");
                    }
                    break;
                case 3:
                    final HeartToHeartCommentBean.ListBean listBean = ((HeartToHeartCommentBean.ListBean) item.getData());
                    helper.setText(R.id.tv_item_comment_time, StringUtils2.formatDate(StringUtils2.parseDate(listBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"))
                            .setText(R.id.tv_item_comment_content, listBean.getContent())
                            .setText(R.id.tv_item_comment_user_name, listBean.getUserName())
                            .addOnClickListener(R.id.iv_comment_header);
                    CircleImageView iv = (CircleImageView) helper.getView(R.id.iv_comment_header);
                    // If the comment is the current user's and has no icon, the avatar comes from
                    // local storage. The cached bitmap is used when it exists and the upload flag
                    // is set; otherwise the stored URL, name and sex (0 passes true) are used.
                    if(UserSessionManager.getInstance().getUserId().equals(listBean.getUserId())&&TextUtils.isEmpty(listBean.getUserIocn())){
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
                        String userHeader = sharedPreferences.getString("userheader", "");
                        Bitmap bitmap = StringUtils2.getLocalBitmap(mContext);
                        if(bitmap==null ||!sharedPreferences.getBoolean("userHeaderSuccess",false)){
                            iv.setUserInfo(userHeader, listBean.getUserName(), sharedPreferences.getInt("sex", 0)==0);
                        }else{
                            iv.setImageBitmap(bitmap);
                        }
                    }else{
                        // A sex value of "0" passes true, matching the sex == 0 test used for the
                        // detail row.
                        iv.setUserInfo(listBean.getUserIocn(),listBean.getUserName(),"0".equals(listBean.getUserSex()));
                    }

                    break;
                case 1:
                    final HeartToHeartDetailBean bean = (HeartToHeartDetailBean) item.getData();
                    // Returning here leaves the row unbound when it has no item data.
                    if (bean == null || bean.getHeartToHeart() == null) {
                        return;
                    }
                    helper.setText(R.id.tv_title, String.format("%s:%s", bean.getHeartToHeart().getHeartTypeName(), bean.getHeartToHeart().getTitle()))
                            .setText(R.id.tv_name, bean.getHeartToHeart().getUserName())
                            .setText(R.id.tv_unit, bean.getHeartToHeart().getUnitName())
                            .setText(R.id.tv_time, String.format("%s 至 %s", bean.getHeartToHeart().getFoarmtStartTime(),
                                    bean.getHeartToHeart().getFoarmtEndTime()))
                            .setText(R.id.tv_address, bean.getHeartToHeart().getAddress())
                            .setText(R.id.tv_content, bean.getHeartToHeart().getContent());
                    CircleImageView imageView = helper.getView(R.id.iv_icon);
                    imageView.setUserInfo(bean.getHeartToHeart().getUserIocn(), bean.getHeartToHeart().getUserName(), bean.getHeartToHeart().getUserSex() == 0);
                    final List<String> photoUrls = new ArrayList<>();

                    if (bean.getHeartToHeart().getFileList() != null) {
                        for (HeartToHeartDetailBean.HeartToHeartBean.FileListBean fileListBean : bean.getHeartToHeart().getFileList()) {
                            photoUrls.add(fileListBean.getFileUrl());
                        }
                    }
                    final PhotoContents photoContents = helper.getView(R.id.pc_container);
                    // A recycled view reuses its grid adapter and only swaps in this row's URLs.
                    if(photoContents.getAdapter()==null){
                        photoContents.setElementType(9);
                        photoContents.setShowFourFold(false);
                        photoContents.setAdapter(new PhotoGridAdapter(mContext, photoUrls));
                    }else{
                        ((PhotoGridAdapter) photoContents.getAdapter()).setData(photoUrls);
                    }
                    // The listener is set on every bind so that it captures this bind's photoUrls.
                    photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                        @Override
                        public void onItemClick(ImageView imageView, int position) {
                            PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(photoUrls, photoContents.getContentViewsDrawableRects(), position);
                            PhotoBrowseActivity.startWithInfo(HeartToHeartDetailActivity.this, browseInfo);
                        }
                    });
                    break;
            }
        }

        void setJoinMode(boolean joinMode) {
            this.joinMode = joinMode;
        }
    }
}
