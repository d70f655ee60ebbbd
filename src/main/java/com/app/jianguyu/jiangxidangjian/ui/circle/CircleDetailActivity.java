/*
 * Shows one circle's detail in a refreshable list and lets the user reply through a bottom comment
 * bar. initView injects circleId, wires the adapter, PagingHelper and input listeners, then asks
 * CirclePresenter for the detail, and pull-to-refresh repeats that same call. The adapter calls
 * back through CommentCallback to open the bar. The callbacks commentSuc and emptyCircle reset the
 * input or show the empty state. The bar stays hidden until showCommentInput runs and hides again
 * whenever the text field loses focus.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.ui.circle.adapter.FriendCircleAdapter;
import com.app.jianguyu.jiangxidangjian.ui.circle.presenter.CirclePresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@Route(path = "/base/circleDetail")
public class CircleDetailActivity extends BaseActivity implements FriendCircleAdapter.CommentCallback {
    @BindView(R.id.titleBar) CommTitleBar tvBarTitle;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_comment) EditText etComment;
    @BindView(R.id.rtv_send) RoundTextView rtvSend;

    /**
     * Created in initView only after the adapter exists, because its constructor takes the
     * adapter; emptyCircle reaches the empty view through its status helper.
     */
    @Refresh PagingHelper<MultiItemEntity> refreshHelper;

    @BindView(R.id.rll_bottom) RoundLinearLayout rllBottom;

    FriendCircleAdapter mAdapter;
    //圈子详情接口要用到
    @Autowired String circleId;

    @Presenter(viewNull = true) CirclePresenter circlePresenter;
    @Override
    public int setLayoutID() {
        return R.layout.activity_cricle;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come first: it sets circleId from the intent, and both the refresh listener and the
        // final getCircleDetail call read that field.
        ARouter.getInstance().inject(this);
        tvBarTitle.setTitle("详情");
        tvBarTitle.setRightShow(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the presenter directly and reports comment taps back to this
        // activity through setCommentCallback.
        mAdapter = new FriendCircleAdapter(circlePresenter,false,true);
        mAdapter.setCommentCallback(this);
        recyclerView.setAdapter(mAdapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        // Pull-to-refresh reloads the whole detail; load-more is switched off just below, so this
        // is the only reload path.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            circlePresenter.getCircleDetail(circleId);
        });
        refreshLayout.setEnableLoadMore(false);
        // Losing focus hides the comment bar; commentSuc and onBackPressedSupport both clear
        // focus, so they hide the bar through this listener.
        etComment.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                rllBottom.setVisibility(View.GONE);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables send and greys it; any character, even a single space,
                // enables it with the blue colour.
                if(TextUtils.isEmpty(etComment.getText().toString())){
                    rtvSend.setEnabled(false);
                    rtvSend.getDelegate().setBackgroundColor(ContextCompat.getColor(CircleDetailActivity.this,R.color.color_grey_999999));
                }else{
                    rtvSend.setEnabled(true);
                    rtvSend.getDelegate().setBackgroundColor(ContextCompat.getColor(CircleDetailActivity.this,R.color.bp_color_5b8ef2));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}});
        // The keyboard's send action uses the same empty check as the send button; returning true
        // consumes it, while any other action returns false for default handling.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String comment = etComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showToast(this, "评论内容不能为空");
                    return true;
                }
                circlePresenter.comment(comment);
                return true;
            }
            return false;
        });
        // Hidden at start; showCommentInput is the only place that makes it visible.
        rllBottom.setVisibility(View.GONE);
        // The status button is turned off before init() so the setting is already in place when
        // the helper sets up.
        refreshHelper.getStatusHelper().getConfig().setShowButton(false);
        refreshHelper.init();
        circlePresenter.getCircleDetail(circleId);
    }

    @OnClick({R.id.rtv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_send:
                String comment = etComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showToast(this, "评论内容不能为空");
                    return;
                }
                circlePresenter.comment(comment);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommentInput(View view, String hint) {
        etComment.setHint(hint);
        rllBottom.setVisibility(View.VISIBLE);
        // The bar is shown first, then focus and the keyboard follow 100 ms later on the main
        // thread; a view still laid out as gone cannot take focus.
        RxTimer.delayOnMain(100, this, task -> {
            //强制显示键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            etComment.setFocusable(true);
            etComment.requestFocus();
            imm.showSoftInput(etComment, 0);
        });
    }

    @Override
    public void commentSuc() {
        // Clearing focus also hides the bottom bar through the focus listener; showKeyboard(false)
        // then closes the keyboard.
        etComment.setText("");
        etComment.clearFocus();
        showKeyboard(false);
    }

    @Override
    public void emptyCircle(){
        // Replaces the list with the paging helper's empty status view.
        refreshHelper.getStatusHelper().showEmpty();
    }

    @Override
    public void onBackPressedSupport() {
        // The first back press only dismisses an open comment bar by clearing focus; a press with
        // no focus on the field leaves the screen.
        if(etComment.hasFocus()){
            etComment.clearFocus();
        }else{
            super.onBackPressedSupport();
        }
    }
}
