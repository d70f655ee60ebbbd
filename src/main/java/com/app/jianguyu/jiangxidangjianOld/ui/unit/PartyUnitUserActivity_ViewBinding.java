/*
 * Connects PartyUnitUserActivity to its layout. The constructor looks up four views into the
 * activity's fields and routes clicks on the back and confirm views to its OnClick through
 * DebouncingOnClickListener, which filters rapid repeat taps. unbind reverses all of this.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class PartyUnitUserActivity_ViewBinding implements Unbinder {
  private PartyUnitUserActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public PartyUnitUserActivity_ViewBinding(final PartyUnitUserActivity target, View source) {
    this.target = target;

    View view;
    target.btn_selectAll = Utils.findRequiredViewAsType(source, R.id.btn_selectAll, "field 'btn_selectAll'", Button.class);
    target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
    target.tv_search_error = Utils.findRequiredViewAsType(source, R.id.tv_search_error, "field 'tv_search_error'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PartyUnitUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_selectAll = null;
    target.tv_user_num = null;
    target.tv_search_error = null;
    target.tvBarTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
