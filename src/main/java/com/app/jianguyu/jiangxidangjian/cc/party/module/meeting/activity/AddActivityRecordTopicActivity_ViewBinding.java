/*
 * Binds the topic screen's five view fields by id and sends clicks on the confirm and back views
 * to the single onViewClicked handler, which branches on view id. The listeners are debouncing, so
 * rapid repeated taps are filtered out. The clicked views are kept in this object so unbind can
 * detach their listeners; the back view has no field on the activity, so this is the only
 * reference to it. Unbind clears the fields, detaches both listeners and makes any further unbind
 * throw.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class AddActivityRecordTopicActivity_ViewBinding implements Unbinder {
  private AddActivityRecordTopicActivity target;

  private View confirmView;

  private View backView;

  @UiThread
  public AddActivityRecordTopicActivity_ViewBinding(AddActivityRecordTopicActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTopicTitle = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'etTopicTitle'", EditText.class);
    target.et_content_abstract = Utils.findRequiredViewAsType(source, R.id.et_content_abstract, "field 'et_content_abstract'", EditText.class);
    target.etTopicContent = Utils.findRequiredViewAsType(source, R.id.et_topic_content, "field 'etTopicContent'", EditText.class);
    // The description names both the field and the method, and appears in the error if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back view is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivityRecordTopicActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTopicTitle = null;
    target.et_content_abstract = null;
    target.etTopicContent = null;
    target.tv_confirm = null;

    // Detaching the listeners means the views no longer hold a reference to target once bindings
    // are cleared.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
