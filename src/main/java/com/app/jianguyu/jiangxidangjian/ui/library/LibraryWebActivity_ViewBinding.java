/*
 * Binds the views of LibraryWebActivity's layout into the activity's fields and sends clicks on
 * ten of them to one shared handler. The constructor looks up each id under the given root view,
 * casts it to the field's type and stores it on the activity. For each clickable view it also
 * keeps the View here and attaches a debouncing listener that calls onViewClicked(View). unbind()
 * reverses this once: it clears the activity's fields, removes every stored listener and drops its
 * own references, so calling it again throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class LibraryWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared, which is why a second
   * unbind call throws.
   */
  private LibraryWebActivity target;

  /**
   * The ten View fields keep the clickable views so unbind can still remove their listeners after
   * the activity's own fields are cleared.
   */
  private View tvBarTitleView;

  private View imgBarRightView;

  private View imgBackView;

  private View ivBackView;

  private View ivSearchView;

  private View searchView;

  private View ivVoiceView;

  private View ivChoiceView;

  private View tvChoiceView;

  private View ivArrowView;

  @UiThread
  public LibraryWebActivity_ViewBinding(LibraryWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bar_title, "field 'tvBarTitle' and method 'onViewClicked'");
    target.tvBarTitle = Utils.castView(view, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    tvBarTitleView = view;
    // All ten listeners call the same onViewClicked(View), so the activity must tell them apart by
    // the view's id. The debouncing listener drops a second click that arrives before clicks are
    // re-enabled on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call and need no stored View field.
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choice, "field 'ivChoice' and method 'onViewClicked'");
    target.ivChoice = Utils.castView(view, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
    ivChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "field 'tvChoice' and method 'onViewClicked'");
    target.tvChoice = Utils.castView(view, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    tvChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description string uses iv_arrow because that is the activity's field name, and it
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onViewClicked'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the method keep clearing the
    // activity's fields while the binding already counts as released.
    LibraryWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.rsWebView = null;
    target.progressBar = null;
    target.imgBack = null;
    target.clTitle = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.search = null;
    target.ivVoice = null;
    target.llSearch = null;
    target.ivChoice = null;
    target.tvChoice = null;
    target.iv_arrow = null;

    // Removing the listeners drops the anonymous listener objects, which hold the captured
    // activity, so the views no longer reference it.
    tvBarTitleView.setOnClickListener(null);
    tvBarTitleView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivChoiceView.setOnClickListener(null);
    ivChoiceView = null;
    tvChoiceView.setOnClickListener(null);
    tvChoiceView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
  }
}
