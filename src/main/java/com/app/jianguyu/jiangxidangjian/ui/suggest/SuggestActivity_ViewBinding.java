/*
 * Connects a SuggestActivity to its layout: the constructor puts seven views into the activity's
 * fields and sends clicks on the select row and the send button to the activity's onClick with the
 * clicked view, whose id picks the action there. unbind clears those fields and both listeners,
 * and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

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
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View viewGotoSelect;

  private View viewSend;

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field from
    // the quoted text.
    target.et_suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'et_suggest'", EditText.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    // Fetched as a plain View first, so the same instance can be cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_goto_select, "field 'rlGotoSelect' and method 'onClick'");
    // castView throws with the quoted description if the view is not a RelativeLayout.
    target.rlGotoSelect = Utils.castView(view, R.id.rl_goto_select, "field 'rlGotoSelect'", RelativeLayout.class);
    viewGotoSelect = view;
    // Passes the view on because SuggestActivity.onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSuggesterZone = Utils.findRequiredViewAsType(source, R.id.ll_suggester_zone, "field 'llSuggesterZone'", LinearLayout.class);
    target.tvSelectedOrgName = Utils.findRequiredViewAsType(source, R.id.tv_selected_org_name, "field 'tvSelectedOrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest of the work makes a second unbind throw at the check above.
    this.target = null;

    target.et_suggest = null;
    target.ivArrowRight = null;
    target.tvSelectedNum = null;
    target.rlGotoSelect = null;
    target.llSuggesterZone = null;
    target.tvSelectedOrgName = null;
    target.tv_send = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewGotoSelect.setOnClickListener(null);
    viewGotoSelect = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
