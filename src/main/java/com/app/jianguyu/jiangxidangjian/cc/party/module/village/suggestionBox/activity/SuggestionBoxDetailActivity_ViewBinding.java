/*
 * Connects all 21 of SuggestionBoxDetailActivity's view fields to views found by id under the
 * given root. Six of them (back, title, reply, edit, delete and files) also get a debounced click
 * listener that forwards to onViewClicked. Those six views are kept in this object so unbind can
 * detach their listeners after it nulls every activity field. A layout missing any of these ids,
 * or holding a view of the wrong type, fails in the constructor. A second unbind throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.view.ExpandableTextView;
import com.evverio.component.view.portrait.CircleImageView;

public class SuggestionBoxDetailActivity_ViewBinding implements Unbinder {
  private SuggestionBoxDetailActivity activity;

  /**
   * References to the six clickable views. They are kept only so unbind can remove their
   * listeners.
   */
  private View ivBackView;
  private View tvTitle1View;
  private View tvReplyView;
  private View tvCompileView;
  private View tvDeleteView;
  private View tvFilesView;

  @UiThread
  public SuggestionBoxDetailActivity_ViewBinding(SuggestionBoxDetailActivity activity,
      View view) {
    this.activity = activity;

    // Clickable views are found first and cast separately, so the uncast View can be stored for
    // unbind. The error text names both the field and the click method, and it is reported if the
    // id is missing.
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    activity.iv_back = Utils.castView(view1, R.id.iv_back, "field 'iv_back'", ImageView.class);
    this.ivBackView = view1;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A fast double tap therefore reaches onViewClicked only once, for example
    // starting the reply screen a single time.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here.
    activity.appbarLayout = Utils.findRequiredViewAsType(view, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_title1, "field 'tv_title1' and method 'onViewClicked'");
    activity.tv_title1 = Utils.castView(view2, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    this.tvTitle1View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    activity.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", ExpandableTextView.class);
    View view3 = Utils.findRequiredView(view, R.id.tv_reply, "field 'tv_reply' and method 'onViewClicked'");
    activity.tv_reply = Utils.castView(view3, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    this.tvReplyView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.iv_state = Utils.findRequiredViewAsType(view, R.id.iv_state, "field 'iv_state'", ImageView.class);
    activity.rv_photos = Utils.findRequiredViewAsType(view, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    activity.rv_files1 = Utils.findRequiredViewAsType(view, R.id.rv_files1, "field 'rv_files1'", RecyclerView.class);
    activity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    activity.tv_content1 = Utils.findRequiredViewAsType(view, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.tv_compile, "field 'tv_compile' and method 'onViewClicked'");
    activity.tv_compile = Utils.castView(view4, R.id.tv_compile, "field 'tv_compile'", TextView.class);
    this.tvCompileView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    activity.tv_delete = Utils.castView(view5, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    this.tvDeleteView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.cl_reply = Utils.findRequiredViewAsType(view, R.id.cl_reply, "field 'cl_reply'", ConstraintLayout.class);
    activity.civ_head = Utils.findRequiredViewAsType(view, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    activity.rv_files = Utils.findRequiredViewAsType(view, R.id.rv_files, "field 'rv_files'", RecyclerView.class);
    View view6 = Utils.findRequiredView(view, R.id.tv_files, "field 'tv_files' and method 'onViewClicked'");
    activity.tv_files = Utils.castView(view6, R.id.tv_files, "field 'tv_files'", TextView.class);
    this.tvFilesView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv2 = Utils.findRequiredViewAsType(view, R.id.tv2, "field 'tv2'", TextView.class);
    activity.rv_photos1 = Utils.findRequiredViewAsType(view, R.id.rv_photos1, "field 'rv_photos1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionBoxDetailActivity activity = this.activity;
    // The first unbind clears activity, so calling unbind again throws here instead of failing on
    // the already-null click views below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.iv_back = null;
    activity.appbarLayout = null;
    activity.tvTitle = null;
    activity.toolbar = null;
    activity.tv_title1 = null;
    activity.tv_type = null;
    activity.tv_content = null;
    activity.tv_reply = null;
    activity.iv_state = null;
    activity.rv_photos = null;
    activity.rv_files1 = null;
    activity.tv_name = null;
    activity.tv_content1 = null;
    activity.tv_compile = null;
    activity.tv_delete = null;
    activity.cl_reply = null;
    activity.civ_head = null;
    activity.rv_files = null;
    activity.tv_files = null;
    activity.tv2 = null;
    activity.rv_photos1 = null;

    // The views can outlive this binding. Removing each listener stops a late click from calling
    // onViewClicked on an activity whose view fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    tvCompileView.setOnClickListener(null);
    tvCompileView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvFilesView.setOnClickListener(null);
    tvFilesView = null;
  }
}
