/*
 * Shows the detail of one circle post, found by circleId, in a RecyclerView with pull-to-refresh
 * and no paging, and lets the user comment on it. The id arrives through ARouter inject and must
 * be set before the first circlePresenter.getCircleDetail call, which initView makes right away
 * and each pull-to-refresh repeats. The adapter calls back into this activity through
 * CommentListener: showCommentInput opens the hidden bottom comment bar, and the send button or
 * the keyboard's send action hands the text to circlePresenter.comment. After a successful
 * comment, commentSuc clears the text and focus, and the focus listener then hides the bar again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.FriendCircleAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.CirclePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.functions.Action1;

/**
 * 朋友圈详情
 */
@Route(path = "/old/circleDetail")
public class CircleDetailActivity extends BaseActivity implements FriendCircleAdapter.CommentListener {

    /**
     * Read from the "circleId" intent extra during inject; stays 0 if the extra is absent.
     */
    @Autowired
    long circleId;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rtv_send)
    RoundTextView rtvSend;
    @BindView(R.id.rll_bottom)
    RoundLinearLayout rllBottom;
    @Presenter(viewNull = true)
    CirclePresenter circlePresenter;
    FriendCircleAdapter mAdapter;
    @Refresh
    RefreshListHelper<MultiItemEntity> refreshHelper;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Has to run before the detail request below and before any refresh, or circleId would
        // still be 0 when the presenter is asked for the post.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("详情");
        imgBarRight.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same presenter, and setCommentListener routes its comment requests
        // back to showCommentInput here.
        mAdapter = new FriendCircleAdapter(circlePresenter);
        mAdapter.setCommentListener(this);
        recyclerView.setAdapter(mAdapter);
        // The helper ties the refresh layout, list and adapter together; the status view and
        // loading status used at the end of initView come from it.
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                circlePresenter.getCircleDetail(circleId);
            }
        });
        // The detail is fetched whole by id, so only pull-to-refresh reloads it and there is no
        // next page to load.
        refreshLayout.setEnableLoadMore(false);

        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any loss of focus hides the bar, so commentSuc and onBackPressedSupport close it
                // just by clearing focus.
                if (!hasFocus) {
                    rllBottom.setVisibility(View.GONE);
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's full text, not the changed span. For example, deleting the
                // last character leaves "" and turns the send button off and grey; typing one
                // character turns it on with the primary colour.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    rtvSend.setEnabled(false);
                    rtvSend.getDelegate().setBackgroundColor(ContextCompat.getColor(CircleDetailActivity.this, R.color.color_grey_999999));
                } else {
                    rtvSend.setEnabled(true);
                    rtvSend.getDelegate().setBackgroundColor(ContextCompat.getColor(CircleDetailActivity.this, R.color.newPrimary_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send is consumed with true even when the text is empty, so the keyboard does
                // nothing further; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {//点击发送按钮后处理逻辑
                    String s = etComment.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showToast(CircleDetailActivity.this, "评论内容不能为空");
                    } else {
                        circlePresenter.comment(s);
                    }
                    return true;
                }
                return false;
            }
        });
        // The bar starts hidden and only showCommentInput makes it visible.
        rllBottom.setVisibility(View.GONE);

        refreshHelper.getStatusView().getConfig().setEnabled(false);
        refreshHelper.showLoadingStatus();
        circlePresenter.getCircleDetail(circleId);
    }

    /**
     * The send branch repeats the empty check of the keyboard path, so both ways of sending behave
     * the same.
     */
    @OnClick({R.id.img_back, R.id.rtv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rtv_send:
                String s = etComment.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(CircleDetailActivity.this, "评论内容不能为空");
                } else {
                    circlePresenter.comment(s);
                }
                break;
        }
    }

    /**
     * Sets the adapter-supplied hint and shows the bar, then waits 100 ms on the main thread
     * before focusing the field and asking for the soft keyboard, so the request is made only
     * after the just-shown bar has had time to lay out.
     */
    @Override
    public void showCommentInput(View view, String hint) {
        etComment.setHint(hint);
        rllBottom.setVisibility(View.VISIBLE);
        RxTimer.delayOnMain(100, this, new Action1() {
            @Override
            public void call(Object o) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                etComment.setFocusable(true);
                etComment.requestFocus();
                mInputMethodManager.showSoftInput(etComment, 0);
            }
        });
    }

    /**
     * Clearing the text also disables the send button through the text watcher, and clearing focus
     * hides the bar through the focus listener.
     */
    @Override
    public void commentSuc() {
        etComment.setText("");
        etComment.clearFocus();
        showKeyboard(false);
    }

    @Override
    public void emptyCircle() {
        refreshHelper.getStatusView().showEmpty();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_cricle;
    }

    /**
     * While the comment field has focus, back only clears focus, which hides the bar; a second
     * back press leaves the screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (etComment.hasFocus()) {
            etComment.clearFocus();
        } else {
            super.onBackPressedSupport();
        }
    }
}
