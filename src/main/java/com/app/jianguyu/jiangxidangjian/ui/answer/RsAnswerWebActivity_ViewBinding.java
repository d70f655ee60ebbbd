/*
 * Connects the views of an RsAnswerWebActivity layout to the activity's fields and routes their
 * clicks to the activity. The constructor looks up each view by id in source and stores it on the
 * target. For the clickable views it also adds a click listener that calls target.onBack and keeps
 * the view in a field of this class. unbind later uses those fields to clear the target's fields
 * and detach every listener, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class RsAnswerWebActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that as a sign the bindings are
     * already cleared.
     */
    private RsAnswerWebActivity target;

    /**
     * Each of these view fields holds a view that has a click listener, kept so unbind can detach
     * the listener even after the target's own fields are cleared.
     */
    private View viewTvSupportNum;
    private View viewIvSupport;
    private View viewLlSearch;
    private View viewIvCollect;
    private View viewTvCollect;
    private View viewIvAsk;
    private View viewTvAsk;
    private View viewTvAnswer;
    private View viewLlAddAnswer;
    private View viewTvComment;
    private View viewTvCommit;
    private View viewIvComment;

    /**
     * Every lookup is required, so a layout that lacks any of these ids makes construction fail
     * instead of leaving a field null.
     */
    @UiThread
    public RsAnswerWebActivity_ViewBinding(RsAnswerWebActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
        // The description string names both the field and the onBack method, so a failed lookup
        // message says which binding needed the view.
        View view = Utils.findRequiredView(source, R.id.tv_support_num, "field 'tv_support_num' and method 'onBack'");
        target.tv_support_num = Utils.castView(view, R.id.tv_support_num, "field 'tv_support_num'", TextView.class);
        viewTvSupportNum = view;
        // The debouncing listener ignores clicks that come in too quickly after another; every
        // click here goes to onBack with the clicked view, so onBack must tell the views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_support, "field 'iv_support' and method 'onBack'");
        target.iv_support = Utils.castView(view, R.id.iv_support, "field 'iv_support'", ImageView.class);
        viewIvSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // The comment input is only stored on the target and gets no click handling.
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onBack'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        viewLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // The field name progressBar differs from its id pb_progress; a change to either must keep
        // them paired.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onBack'");
        target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        viewIvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onBack'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        viewTvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ask, "field 'iv_ask' and method 'onBack'");
        target.iv_ask = Utils.castView(view, R.id.iv_ask, "field 'iv_ask'", ImageView.class);
        viewIvAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tv_ask' and method 'onBack'");
        target.tv_ask = Utils.castView(view, R.id.tv_ask, "field 'tv_ask'", TextView.class);
        viewTvAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tv_answer' and method 'onBack'");
        target.tv_answer = Utils.castView(view, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        viewTvAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // The question area is only looked up and stored; it has no listener.
        target.rl_question = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rl_question'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_answer, "field 'll_add_answer' and method 'onBack'");
        target.ll_add_answer = Utils.castView(view, R.id.ll_add_answer, "field 'll_add_answer'", LinearLayout.class);
        viewLlAddAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // The root layout is found under the id cl_container but stored as clRoot.
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clRoot'", ConstraintLayout.class);
        target.ll_comment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'll_comment2'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onBack'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        viewTvComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // This view and the next only get a click listener; the activity has no field for them, so
        // unbind only detaches their listeners.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onBack'");
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        // Taps on this icon also reach onBack, just like taps on the comment text above.
        view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onBack'");
        viewIvComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable so the field can be set to null before the
        // views are released.
        RsAnswerWebActivity target = this.target;
        // A second unbind finds target already null and throws instead of detaching listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each target field to null lets the activity let go of its views after unbind.
        target.titleBar = null;
        target.rsWebView = null;
        target.ll_comment = null;
        target.tv_comment_num = null;
        target.tv_support_num = null;
        target.iv_support = null;
        target.et_comment = null;
        target.ll_search = null;
        target.progressBar = null;
        target.iv_collect = null;
        target.tv_collect = null;
        target.iv_ask = null;
        target.tv_ask = null;
        target.tv_answer = null;
        target.rl_question = null;
        target.ll_add_answer = null;
        target.clRoot = null;
        target.ll_comment2 = null;
        target.tv_comment = null;

        // Detaching each listener removes the view's reference to the listener, and through it to
        // the activity; then the stored view is set to null.
        viewTvSupportNum.setOnClickListener(null);
        viewTvSupportNum = null;
        viewIvSupport.setOnClickListener(null);
        viewIvSupport = null;
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewIvCollect.setOnClickListener(null);
        viewIvCollect = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewIvAsk.setOnClickListener(null);
        viewIvAsk = null;
        viewTvAsk.setOnClickListener(null);
        viewTvAsk = null;
        viewTvAnswer.setOnClickListener(null);
        viewTvAnswer = null;
        viewLlAddAnswer.setOnClickListener(null);
        viewLlAddAnswer = null;
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewIvComment.setOnClickListener(null);
        viewIvComment = null;
    }
}
