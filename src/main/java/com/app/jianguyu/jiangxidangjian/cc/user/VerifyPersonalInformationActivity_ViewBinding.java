/*
 * Binds the views of the personal-information verification screen to fields of its activity and
 * routes their events back to it. The constructor looks up each required view inside the given
 * root and stores most of them on the target. It adds a text watcher to each of the four input
 * fields and click listeners to the four clear icons, the code button, the back icon and the
 * confirm button. Each view with a listener is also kept here, so unbind can detach those
 * listeners, null the target's view fields and reject a second call.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundConstraintLayout;

/**
 * One instance serves one activity and holds it until unbind. The anonymous listeners below also
 * reach the activity through the captured constructor parameter, which is why unbind removes them.
 */
public class VerifyPersonalInformationActivity_ViewBinding implements Unbinder {
  private VerifyPersonalInformationActivity target;

  /**
   * Each watched or clicked view is paired with its listener field, such as phoneView with
   * phoneWatcher. This lets unbind remove a listener from the same view it was added to, even
   * after the target's own fields are cleared.
   */
  private View phoneView;

  private TextWatcher phoneWatcher;

  private View phoneClearView;

  private View verificationCodeView;

  private TextWatcher verificationCodeWatcher;

  private View verificationCodeClearView;

  /**
   * The send-code text view has no watcher, only a click handler, and is also stored on the
   * target.
   */
  private View verificationCodeTextView;

  private View idCardView;

  private TextWatcher idCardWatcher;

  private View idCardClearView;

  private View nameView;

  private TextWatcher nameWatcher;

  private View nameClearView;

  /**
   * The back and confirm views are held only here. The activity gets no field for them, only their
   * clicks through onViewClicked.
   */
  private View backView;

  private View confirmView;

  /**
   * Must run on the main thread once source contains every listed id. A missing id, or a view of
   * the wrong class, makes the lookup throw with the quoted field or method description. A layout
   * that drops or retypes one of these views therefore fails here rather than later.
   */
  @UiThread
  public VerifyPersonalInformationActivity_ViewBinding(VerifyPersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onPhoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards, so the activity hears about every keystroke, paste or
    // programmatic setText while the text is still changing. The before and after callbacks are
    // empty.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    phoneClearView = view;
    // Every click handler calls the single onViewClicked method with the clicked view, so the
    // activity must tell the seven clickable views apart by id. The debouncing base ignores a
    // repeat tap that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllPhone = Utils.findRequiredViewAsType(source, R.id.rll_phone, "field 'rllPhone'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode' and method 'onVerificationCodeChanged'");
    target.etVerificationCode = Utils.castView(view, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    verificationCodeView = view;
    verificationCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerificationCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeWatcher);
    view = Utils.findRequiredView(source, R.id.iv_verification_code_clear, "field 'ivVerificationCodeClear' and method 'onViewClicked'");
    target.ivVerificationCodeClear = Utils.castView(view, R.id.iv_verification_code_clear, "field 'ivVerificationCodeClear'", ImageView.class);
    verificationCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    verificationCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllVerificationCode = Utils.findRequiredViewAsType(source, R.id.rll_verification_code, "field 'rllVerificationCode'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.et_id_card, "field 'etIdCard' and method 'onIdCardChanged'");
    target.etIdCard = Utils.castView(view, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    idCardView = view;
    idCardWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onIdCardChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(idCardWatcher);
    view = Utils.findRequiredView(source, R.id.iv_id_card_clear, "field 'ivIdCardClear' and method 'onViewClicked'");
    target.ivIdCardClear = Utils.castView(view, R.id.iv_id_card_clear, "field 'ivIdCardClear'", ImageView.class);
    idCardClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllIdCard = Utils.findRequiredViewAsType(source, R.id.rll_id_card, "field 'rllIdCard'", RoundConstraintLayout.class);
    // Edits to the name field call onPasswordChanged, matching the method named in the description
    // string. Renaming that activity method means changing this call and the string together.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onPasswordChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    nameView = view;
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'onViewClicked'");
    target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
    nameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllName = Utils.findRequiredViewAsType(source, R.id.rll_name, "field 'rllName'", RoundConstraintLayout.class);
    // Looked up for its click only. No target field is assigned, so unbind just clears the
    // listener and the local reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once; afterwards the activity's bound view fields are null and must not be dereferenced.
   * target is copied to a local and cleared before any cleanup, so a second call fails the null
   * check with IllegalStateException. A subclass overriding this must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerifyPersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivPhoneClear = null;
    target.rllPhone = null;
    target.etVerificationCode = null;
    target.ivVerificationCodeClear = null;
    target.tvVerificationCode = null;
    target.rllVerificationCode = null;
    target.etIdCard = null;
    target.ivIdCardClear = null;
    target.rllIdCard = null;
    target.etName = null;
    target.ivNameClear = null;
    target.rllName = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeWatcher);
    verificationCodeWatcher = null;
    verificationCodeView = null;
    verificationCodeClearView.setOnClickListener(null);
    verificationCodeClearView = null;
    verificationCodeTextView.setOnClickListener(null);
    verificationCodeTextView = null;
    ((TextView) idCardView).removeTextChangedListener(idCardWatcher);
    idCardWatcher = null;
    idCardView = null;
    idCardClearView.setOnClickListener(null);
    idCardClearView = null;
    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    nameClearView.setOnClickListener(null);
    nameClearView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
