/*
 * Looks up each of UploadAnswerFragment's bound fields in the source view and adds listeners that
 * call back into the fragment. Debounced clicks on the right bar button, the clear icon and the
 * back text go to onViewClicked, and every text change in the edit field goes to
 * setEtUploadContent. Each view that gets a listener is kept in its own field, so unbind can
 * remove exactly those listeners before it sets the fragment's fields and its own to null. unbind
 * may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind and acts as the marker that the bindings are still live.
   */
  private UploadAnswerFragment target;

  private View viewEtUploadContent;

  private View viewImgBarRight;

  /**
   * Kept so that the same watcher instance can be removed in unbind; only onTextChanged does any
   * work.
   */
  private TextWatcher etUploadContentTextWatcher;

  private View viewIvClear;

  private View viewTvBack;

  @UiThread
  public UploadAnswerFragment_ViewBinding(final UploadAnswerFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, and the
    // description string names the field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    viewImgBarRight = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap on the next-step button does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_upload_content, "field 'etUploadContent' and method 'setEtUploadContent'");
    target.etUploadContent = Utils.castView(view, R.id.et_upload_content, "field 'etUploadContent'", EditText.class);
    viewEtUploadContent = view;
    // Only onTextChanged forwards to the fragment, so the fragment reacts during each edit, with
    // the new text already in the field.
    etUploadContentTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etUploadContentTextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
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
    // Copying target to a local first lets the field be cleared right away, so a second unbind
    // call fails the null check and throws.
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

    // Listeners are detached before the stored view references are dropped, because the references
    // are needed to reach the views.
    viewImgBarRight.setOnClickListener(null);
    viewImgBarRight = null;
    ((TextView)viewEtUploadContent).removeTextChangedListener(etUploadContentTextWatcher);
    etUploadContentTextWatcher = null;
    viewEtUploadContent = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
