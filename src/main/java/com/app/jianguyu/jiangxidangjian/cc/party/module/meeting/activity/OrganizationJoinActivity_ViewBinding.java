/*
 * Binds the form views of OrganizationJoinActivity from a source view, and sends clicks on nine of
 * them to the activity's one onViewClicked, which tells them apart by view id. The constructor
 * looks up each view by id and assigns it to the matching activity field. For each clickable view
 * it also keeps the view in a private field, so that unbind can later remove that view's listener.
 * unbind may run only once; after it, the activity fields and the listener views are null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class OrganizationJoinActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private OrganizationJoinActivity target;

  /**
   * Each View field here holds a view that was given a click listener, and is kept only so unbind
   * can remove that listener.
   */
  private View confirmView;

  private View organNameView;

  private View faceNameView;

  private View dateNameView;

  private View fullDateNameView;

  private View educationNameView;

  private View birthNameView;

  private View nationNameView;

  private View backView;

  @UiThread
  public OrganizationJoinActivity_ViewBinding(final OrganizationJoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both stored in tvConfirm and given a listener, so it is looked up once and then
    // cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_organ_name, "field 'tvOrganName' and method 'onViewClicked'");
    target.tvOrganName = Utils.castView(view, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
    organNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The name, sex and id-number inputs are only assigned, so they get no click handling here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cbMale = Utils.findRequiredViewAsType(source, R.id.cb_male, "field 'cbMale'", RadioButton.class);
    target.cbFemale = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'cbFemale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_face_name, "field 'tvFaceName' and method 'onViewClicked'");
    target.tvFaceName = Utils.castView(view, R.id.tv_face_name, "field 'tvFaceName'", TextView.class);
    faceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_name, "field 'tvDateName' and method 'onViewClicked'");
    target.tvDateName = Utils.castView(view, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
    dateNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_date_name, "field 'tvFullDateName' and method 'onViewClicked'");
    target.tvFullDateName = Utils.castView(view, R.id.tv_full_date_name, "field 'tvFullDateName'", TextView.class);
    fullDateNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education_name, "field 'tvEducationName' and method 'onViewClicked'");
    target.tvEducationName = Utils.castView(view, R.id.tv_education_name, "field 'tvEducationName'", TextView.class);
    educationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth_name, "field 'tvBirthName' and method 'onViewClicked'");
    target.tvBirthName = Utils.castView(view, R.id.tv_birth_name, "field 'tvBirthName'", TextView.class);
    birthNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation_name, "field 'tvNationName' and method 'onViewClicked'");
    target.tvNationName = Utils.castView(view, R.id.tv_nation_name, "field 'tvNationName'", TextView.class);
    nationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.tvFaceTip = Utils.findRequiredViewAsType(source, R.id.tv_face_tip, "field 'tvFaceTip'", TextView.class);
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of clearing everything twice.
    OrganizationJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released while the activity object still exists.
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvOrganName = null;
    target.etName = null;
    target.cbMale = null;
    target.cbFemale = null;
    target.rgSex = null;
    target.etId = null;
    target.tvFaceName = null;
    target.tvDateName = null;
    target.tvFullDateName = null;
    target.tvEducationName = null;
    target.tvBirthName = null;
    target.tvNationName = null;
    target.etAddressName = null;
    target.tvFaceTip = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the view
    // tree no longer holds on to it.
    confirmView.setOnClickListener(null);
    confirmView = null;
    organNameView.setOnClickListener(null);
    organNameView = null;
    faceNameView.setOnClickListener(null);
    faceNameView = null;
    dateNameView.setOnClickListener(null);
    dateNameView = null;
    fullDateNameView.setOnClickListener(null);
    fullDateNameView = null;
    educationNameView.setOnClickListener(null);
    educationNameView = null;
    birthNameView.setOnClickListener(null);
    birthNameView = null;
    nationNameView.setOnClickListener(null);
    nationNameView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
