/*
 * Sets up the circle feed with a PagingHelper that calls load for each refresh or further page.
 * load asks CirclePresenter for either all circles or one user's. The adapter opens a comment bar
 * through showCommentInput, and the text is sent through sendComment. The bar closes when the edit
 * text loses focus, which both commentSuc and the back press trigger. emptyCircle needs
 * initUserView to have run first.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.ui.circle.adapter.FriendCircleAdapter;
import com.app.jianguyu.jiangxidangjian.ui.circle.presenter.CirclePresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Controller;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.mvp.controller.BaseController;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Builds the circle list inside a host's root view: the post list with paging, and the comment bar
 * that FriendCircleAdapter opens for comments and replies. The root must hold recyclerView and may
 * hold refreshLayout, et_comment, rtv_send and rll_bottom.
 */
@Controller
public class CircleController extends BaseController implements FriendCircleAdapter.CommentCallback {

    /**
     * Handed to FriendCircleAdapter, so actions in the list and the comment bar reach the same
     * presenter.
     */
    @Presenter(viewNull = true)
    CirclePresenter circlePresenter;

    /**
     * Replaced with a new PagingHelper on every initUserView call.
     */
    @Refresh
    PagingHelper<MultiItemEntity> refreshHelper;

    private EditText etComment;
    private View bottomBar;
    /** Null for everybody's circles, else only this user's. */
    private String userId;

    public void initView(View rootView) {
        initUserView(rootView, null);
    }

    public void initUserView(View rootView, String userId) {
        // Stored before anything loads, because load reads it for every later page.
        this.userId = userId;
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FriendCircleAdapter adapter = new FriendCircleAdapter(circlePresenter);
        adapter.setCommentCallback(this);
        recyclerView.setAdapter(adapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        // load receives whether this is a refresh or a further page.
        refreshHelper.bindLoader(this::load);
        etComment = rootView.findViewById(R.id.et_comment);
        bottomBar = rootView.findViewById(R.id.rll_bottom);
        View send = rootView.findViewById(R.id.rtv_send);
        if (etComment != null) {
            // Losing focus closes the comment bar.
            etComment.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && bottomBar != null) bottomBar.setVisibility(View.GONE);
            });
            etComment.setOnEditorActionListener((v, actionId, event) -> {
                // Other editor actions return false, so they are left to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEND) return false;
                sendComment();
                return true;
            });
        }
        if (send != null) send.setOnClickListener(v -> sendComment());
        if (bottomBar != null) bottomBar.setVisibility(View.GONE);
        refreshHelper.init();
        // The first page of everybody's circles is shown from the cache while the network loads.
        if (TextUtils.isEmpty(userId)) circlePresenter.getAllCircleList(true, true, true);
        else circlePresenter.getUserCircleList(userId, true);
    }

    private void load(boolean refresh) {
        // An empty userId counts as none, so "" lists everybody's circles.
        if (TextUtils.isEmpty(userId)) circlePresenter.getAllCircleList(refresh);
        else circlePresenter.getUserCircleList(userId, refresh);
    }

    private void sendComment() {
        String comment = etComment.getText().toString();
        // Only empty text is refused; whitespace alone is still sent.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(getContext(), "评论内容不能为空");
            return;
        }
        // On success the presenter's callback commentSuc empties the field and closes the bar.
        circlePresenter.comment(comment);
    }

    @Override
    public void showCommentInput(View view, String hint) {
        if (etComment == null) return;
        etComment.setHint(hint);
        if (bottomBar != null) bottomBar.setVisibility(View.VISIBLE);
        // Focus is what keeps the bar open; losing it runs the focus listener, which hides the bar
        // again.
        etComment.requestFocus();
    }

    @Override
    public void commentSuc() {
        if (etComment == null) return;
        etComment.setText("");
        // Clearing focus fires the focus listener, which hides the bottom bar.
        etComment.clearFocus();
    }

    @Override
    public void emptyCircle() {
        // Shows the empty state in place of the list; this needs the refreshHelper created in
        // initUserView.
        refreshHelper.getStatusHelper().showEmpty();
    }

    /** A back press first closes an open comment bar; true when it did. */
    public boolean onBackPressedSupport() {
        // Clearing focus closes the bar through the focus listener, so the press is consumed.
        if (etComment != null && etComment.hasFocus()) {
            etComment.clearFocus();
            return true;
        }
        return false;
    }
}
