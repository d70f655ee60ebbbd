/*
 * Looks up PartyDaySpeak's views from the root view into its fields. It sends clicks on the write,
 * edit and back views to its onViewClicked. The back view is given only a listener and no target
 * field, so after binding it is reachable only through viewImgBack. unbind clears the seven view
 * fields, then detaches the three listeners, and a second call throws. Each lookup throws if its
 * id is missing, and each typed lookup also throws if the view has the wrong type.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.R;

public class PartyDaySpeak_ViewBinding implements Unbinder {
  /**
   * Activity being filled; null after unbind, which marks the bindings as cleared.
   */
  private PartyDaySpeak target;

  /**
   * Held so unbind can remove this view's listener after the activity's field is nulled.
   */
  private View viewTvToWrite;

  private View viewTvCompile;

  private View viewImgBack;

  @UiThread
  public PartyDaySpeak_ViewBinding(final PartyDaySpeak target, View source) {
    this.target = target;

    View view;
    // Only tv_bar_title and img_back use the imported R; every other id comes from the app's R.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // tvBarRight is bound without a click handler.
    target.tvBarRight = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.tvNoSpeak = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_no_speak, "field 'tvNoSpeak'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_to_write, "field 'tvToWrite' and method 'onViewClicked'");
    target.tvToWrite = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_to_write, "field 'tvToWrite'", RoundTextView.class);
    viewTvToWrite = view;
    // A debounced click is dropped if it comes before the shared enabled flag is reset, so a
    // double tap cannot open the upload screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpeak = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_compile, "field 'tvCompile'", RoundTextView.class);
    viewTvCompile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_party_day_speak = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_party_day_speak, "field 'll_party_day_speak'", LinearLayout.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDaySpeak target = this.target;
    // Fails fast on a second unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvBarRight = null;
    target.tvNoSpeak = null;
    target.tvToWrite = null;
    target.tvSpeak = null;
    target.tvCompile = null;
    target.ll_party_day_speak = null;

    // Listeners are removed through the held views, since the activity's fields are already null.
    viewTvToWrite.setOnClickListener(null);
    viewTvToWrite = null;
    viewTvCompile.setOnClickListener(null);
    viewTvCompile = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
