/*
 * Binds FeedbackActivity's view fields to views found under a source view, and sends clicks on the
 * back, commit, function and product views to the activity's onViewClicked. The constructor looks
 * up each view by id, casts it to the field's type and assigns it into the activity. It also keeps
 * the four clickable views in its own fields so that unbind can detach their listeners later.
 * unbind clears every bound field and listener, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View backView;

  private View commitView;

  private View functionView;

  private View productView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not found under source, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The anonymous listener captures the final target, so each click goes to the same activity
    // instance until unbind removes the listener. The debouncing base class filters rapid repeat
    // taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Ids come from more than one R class, and each of them must exist in the inflated layout or
    // binding fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvWelcomeTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.rcvFeedbackPic = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcv_feedback_pic, "field 'rcvFeedbackPic'", RecyclerView.class);
    // The same view local is reused for each clickable view, so it must be copied into commitView
    // before it is reassigned.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_function, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_function, "field 'tvFunction'", TextView.class);
    functionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_product, "field 'tvProduct'", TextView.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call to unbind reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the nulling work below means a repeated call fails fast instead of
    // clearing again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivRight = null;
    target.tvWelcomeTips = null;
    target.linearLayout = null;
    target.etFeedbackContent = null;
    target.rcvFeedbackPic = null;
    target.tvCommit = null;
    target.tvFunction = null;
    target.tvProduct = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    functionView.setOnClickListener(null);
    functionView = null;
    productView.setOnClickListener(null);
    productView = null;
  }
}
