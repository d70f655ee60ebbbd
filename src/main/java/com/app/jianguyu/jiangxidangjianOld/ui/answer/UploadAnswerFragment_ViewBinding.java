/*
 * Connects UploadAnswerFragment's fields to views found under the given root and routes their
 * events back to the fragment. Clicks on the next-step bar item, the back text and the clear icon
 * all pass through debouncing listeners to onViewClicked, which tells them apart by view id. Each
 * text change in the input field calls setEtUploadContent. The constructor does all the wiring at
 * once, and unbind must then be called exactly once to detach the listeners and null the fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UploadAnswerFragment target;

  /**
   * Views that carry listeners are kept here so unbind can detach them after the fragment's own
   * fields are nulled.
   */
  private View imgBarRightView;

  private View etUploadContentView;

  private TextWatcher textWatcher;

  private View tvBackView;

  private View ivClearView;

  @UiThread
  public UploadAnswerFragment_ViewBinding(final UploadAnswerFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the quoted text names the
    // field in the error raised when it doesn't.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    View view;
    // This view serves both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_upload_content, "field 'etUploadContent' and method 'setEtUploadContent'");
    target.etUploadContent = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.et_upload_content, "field 'etUploadContent'", EditText.class);
    etUploadContentView = view;
    // Only onTextChanged forwards to the fragment, so every edit triggers a new search, including
    // a programmatic setText.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setEtUploadContent();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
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
    // Clearing target before anything else makes a second call throw instead of working on views
    // that are already null.
    UploadAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etUploadContent = null;
    target.recyclerView = null;
    target.tvBack = null;
    target.refreshLayout = null;
    target.iv_clear = null;

    // Removing the listeners stops these views from calling into the fragment after its view
    // fields have been nulled.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    ((TextView) etUploadContentView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etUploadContentView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
