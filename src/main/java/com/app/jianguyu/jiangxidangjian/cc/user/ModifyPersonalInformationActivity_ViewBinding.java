/*
 * Binds the activity's views by id, wires its click listeners, and undoes both in unbind. The
 * constructor looks up each required view in source, casts it to its field type and assigns it to
 * the target. Five views (head image, party-application entry, back, confirm, get-code) get
 * debouncing listeners that all forward to onViewClicked, and each is held in its own field so
 * unbind can detach it. unbind nulls every view field and listener and works only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.portrait.CircleImageView;

public class ModifyPersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and then refuses a second call.
   */
  private ModifyPersonalInformationActivity target;

  /**
   * These five fields hold the clickable views so that unbind can remove their listeners later.
   */
  private View view2131427572;

  private View view2131427614;

  private View view2131427559;

  private View view2131427903;

  private View view2131427935;

  @UiThread
  public ModifyPersonalInformationActivity_ViewBinding(final ModifyPersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every bound id with the matching view class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into its field, kept
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131427572 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMName = Utils.findRequiredViewAsType(source, R.id.tv_m_name, "field 'tvMName'", TextView.class);
    target.tvMSex = Utils.findRequiredViewAsType(source, R.id.tv_m_sex, "field 'tvMSex'", TextView.class);
    target.tvMAddress = Utils.findRequiredViewAsType(source, R.id.tv_m_address, "field 'tvMAddress'", RSForm.class);
    target.tvMPhone = Utils.findRequiredViewAsType(source, R.id.tv_m_phone, "field 'tvMPhone'", EditText.class);
    target.etVerificaionCode = Utils.findRequiredViewAsType(source, R.id.et_verificaion_code, "field 'etVerificaionCode'", EditText.class);
    target.llVerificaionCode = Utils.findRequiredViewAsType(source, R.id.ll_verificaion_code, "field 'llVerificaionCode'", LinearLayout.class);
    target.tvMId = Utils.findRequiredViewAsType(source, R.id.tv_m_id, "field 'tvMId'", TextView.class);
    target.tvMPartyName = Utils.findRequiredViewAsType(source, R.id.tv_m_party_name, "field 'tvMPartyName'", TextView.class);
    target.tvMPartySite = Utils.findRequiredViewAsType(source, R.id.tv_m_party_site, "field 'tvMPartySite'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvPositiveTime = Utils.findRequiredViewAsType(source, R.id.tv_positive_time, "field 'tvPositiveTime'", TextView.class);
    target.tvBirthTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_time, "field 'tvBirthTime'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_dpm, "field 'll_to_dpm' and method 'onViewClicked'");
    target.ll_to_dpm = Utils.castView(view, R.id.ll_to_dpm, "field 'll_to_dpm'", LinearLayout.class);
    view2131427614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, confirm and get-code are only click targets, so they are looked up but not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131427559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131427903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verificaion_code, "method 'onViewClicked'");
    view2131427935 = view;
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
    ModifyPersonalInformationActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these view fields gets null.
    target.tvTitle = null;
    target.ivHead = null;
    target.tvMName = null;
    target.tvMSex = null;
    target.tvMAddress = null;
    target.tvMPhone = null;
    target.etVerificaionCode = null;
    target.llVerificaionCode = null;
    target.tvMId = null;
    target.tvMPartyName = null;
    target.tvMPartySite = null;
    target.tvEducation = null;
    target.tvJoinTime = null;
    target.tvPositiveTime = null;
    target.tvBirthTime = null;
    target.etSignature = null;
    target.scrollView = null;
    target.ll_to_dpm = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // target.
    view2131427572.setOnClickListener(null);
    view2131427572 = null;
    view2131427614.setOnClickListener(null);
    view2131427614 = null;
    view2131427559.setOnClickListener(null);
    view2131427559 = null;
    view2131427903.setOnClickListener(null);
    view2131427903 = null;
    view2131427935.setOnClickListener(null);
    view2131427935 = null;
  }
}
