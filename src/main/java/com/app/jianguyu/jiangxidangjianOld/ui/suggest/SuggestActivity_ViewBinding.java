/*
 * Binds SuggestActivity's views and click handlers to the layout and releases them again. The
 * constructor looks up each required view by id, casting where the field is typed. It wraps the
 * picker row, confirm button and back icon in debouncing listeners that all forward to
 * target.onClick, which switches on the view id. unbind may run only once, and it clears every
 * bound field and listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view instance.
   */
  private View rlGotoSelectView;

  private View btConfirmView;

  private View imgBackView;

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or has
    // another type, so a layout mismatch shows up at bind time.
    target.et_suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'et_suggest'", EditText.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.imgBarRight = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    // This view both fills a field and receives clicks. It is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.rl_goto_select, "field 'rlGotoSelect' and method 'onClick'");
    target.rlGotoSelect = Utils.castView(view, R.id.rl_goto_select, "field 'rlGotoSelect'", RelativeLayout.class);
    rlGotoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSuggesterZone = Utils.findRequiredViewAsType(source, R.id.ll_suggester_zone, "field 'llSuggesterZone'", LinearLayout.class);
    target.tvSelectedOrgName = Utils.findRequiredViewAsType(source, R.id.tv_selected_org_name, "field 'tvSelectedOrgName'", TextView.class);
    // Confirm and back have no field, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_suggest = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.ivArrowRight = null;
    target.tvSelectedNum = null;
    target.rlGotoSelect = null;
    target.llSuggesterZone = null;
    target.tvSelectedOrgName = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    rlGotoSelectView.setOnClickListener(null);
    rlGotoSelectView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
