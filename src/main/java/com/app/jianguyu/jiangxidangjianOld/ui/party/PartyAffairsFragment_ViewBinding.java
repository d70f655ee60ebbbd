/*
 * Looks up the fragment's views from its root view and stores them in the fragment's fields. It
 * attaches debounced click handlers to four of them, and every handler forwards to the fragment's
 * onViewClicked. The constructor must finish before the fragment reads any of these fields. unbind
 * reverses the work once: it clears the fragment's fields, then detaches the four listeners
 * through views kept in this object. Resource ids come from three different R classes, so an id
 * that moves to another module must have its reference changed here too.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyAffairsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; set to null by unbind, which is how a second unbind call is detected.
   */
  private PartyAffairsFragment target;

  /**
   * Kept apart from target.llSign so the listener can still be removed after unbind has nulled the
   * fragment's fields.
   */
  private View viewLlSign;

  private View viewImgPostSwitch;

  private View viewClTest;

  private View viewIvCodeScan;

  @UiThread
  public PartyAffairsFragment_ViewBinding(final PartyAffairsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not a
    // TextView; the quoted string names the field in that error.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign, "field 'tvSign'", RoundTextView.class);
    target.tvSignInfo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
    // llSign is stored as a plain View, so no cast is needed; the same view is remembered for
    // unbind.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = view;
    viewLlSign = view;
    // The debouncing listener drops a click that arrives before its shared enabled flag has been
    // reset on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_post_switch, "field 'imgPostSwitch' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description
    // otherwise.
    target.imgPostSwitch = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_post_switch, "field 'imgPostSwitch'", ImageView.class);
    viewImgPostSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // noticeView is bound as a plain View with no click handler.
    target.noticeView = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_notice, "field 'noticeView'");
    target.filpper = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.filpper, "field 'filpper'", AdapterViewFlipper.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.cl_test, "field 'cl_test' and method 'onViewClicked'");
    target.cl_test = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.cl_test, "field 'cl_test'", ConstraintLayout.class);
    viewClTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_code_scan, "field 'ivCodeScan' and method 'onViewClicked'");
    target.ivCodeScan = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_code_scan, "field 'ivCodeScan'", ImageView.class);
    viewIvCodeScan = view;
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
    PartyAffairsFragment target = this.target;
    // A second call fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.tvSign = null;
    target.tvSignInfo = null;
    target.llSign = null;
    target.imgPostSwitch = null;
    target.refreshLayout = null;
    target.noticeView = null;
    target.filpper = null;
    target.cl_test = null;
    target.ivCodeScan = null;

    // This works after the fragment's fields are cleared because the clicked views are also held
    // in this object's own fields.
    viewLlSign.setOnClickListener(null);
    viewLlSign = null;
    viewImgPostSwitch.setOnClickListener(null);
    viewImgPostSwitch = null;
    viewClTest.setOnClickListener(null);
    viewClTest = null;
    viewIvCodeScan.setOnClickListener(null);
    viewIvCodeScan = null;
  }
}
