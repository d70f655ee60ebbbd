/*
 * Connects UploadAnswer2Fragment's fields and handlers to views found in a source view: seven
 * fields are assigned, three views get click listeners that call onViewClicked, and the content
 * field gets a TextWatcher that calls onEtUploadContentChange. The constructor does all of the
 * wiring, and unbind reverses it once, nulling the fields and detaching every listener it added.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UploadAnswer2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private UploadAnswer2Fragment fragment;

  /**
   * Views that carry listeners are kept only so unbind can detach from them.
   */
  private View imgBarRightView;

  private View etUploadContentView;

  private TextWatcher contentWatcher;

  private View llAnonymityView;

  private View imgBackView;

  @UiThread
  public UploadAnswer2Fragment_ViewBinding(final UploadAnswer2Fragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // Required lookups throw, naming the description string, when the id is absent from source.
    fragment.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    fragment.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.etUploadTitle = Utils.findRequiredViewAsType(source, R.id.et_upload_title, "field 'etUploadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_upload_content, "field 'etUploadContent' and method 'onEtUploadContentChange'");
    fragment.etUploadContent = Utils.castView(view, R.id.et_upload_content, "field 'etUploadContent'", EditText.class);
    etUploadContentView = view;
    // Only onTextChanged forwards, so the fragment runs on every edit, including its own setText
    // calls, before afterTextChanged fires.
    contentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        fragment.onEtUploadContentChange();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(contentWatcher);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.iv_anonymity = Utils.findRequiredViewAsType(source, R.id.iv_anonymity, "field 'iv_anonymity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_anonymity, "field 'll_anonymity' and method 'onViewClicked'");
    fragment.ll_anonymity = Utils.castView(view, R.id.ll_anonymity, "field 'll_anonymity'", LinearLayout.class);
    llAnonymityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // img_back has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAnswer2Fragment fragment = this.fragment;
    // A second unbind throws instead of silently doing nothing.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.tvBarTitle = null;
    fragment.imgBarRight = null;
    fragment.etUploadTitle = null;
    fragment.etUploadContent = null;
    fragment.recyclerView = null;
    fragment.iv_anonymity = null;
    fragment.ll_anonymity = null;

    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    ((TextView) etUploadContentView).removeTextChangedListener(contentWatcher);
    contentWatcher = null;
    etUploadContentView = null;
    llAnonymityView.setOnClickListener(null);
    llAnonymityView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
