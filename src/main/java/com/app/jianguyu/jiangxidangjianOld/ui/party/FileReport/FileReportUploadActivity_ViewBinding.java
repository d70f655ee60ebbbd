/*
 * Connects FileReportUploadActivity to its layout. The constructor looks up each annotated view in
 * source, stores it in the activity's field, and gives the send, upload, select-member and back
 * views click listeners that all call the activity's single onViewClicked. unbind reverses this,
 * so it must run once, after the constructor, and the activity's view fields are null afterwards.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.EditTextWithScrollView;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.R;

public class FileReportUploadActivity_ViewBinding implements Unbinder {
  private FileReportUploadActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewImgBarRight;

  private View viewUploadFile;

  private View viewSelectMember;

  private View viewImgBack;

  @UiThread
  public FileReportUploadActivity_ViewBinding(final FileReportUploadActivity target, View source) {
    this.target = target;

    // Unqualified R ids resolve to the imported uikit R, and the app's own ids are written fully
    // qualified. A required view that is absent makes the lookup throw, and the quoted description
    // names the field in that error.
    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    viewImgBarRight = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // a double tap on send does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFileTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_file_title, "field 'etFileTitle'", EditText.class);
    target.tvMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_member, "field 'tvMember'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_detail, "field 'etDetail'", EditTextWithScrollView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_upload_file, "field 'tvUploadFile' and method 'onViewClicked'");
    target.tvUploadFile = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_upload_file, "field 'tvUploadFile'", RoundTextView.class);
    viewUploadFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member, "field 'tv_select_member' and method 'onViewClicked'");
    target.tv_select_member = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member, "field 'tv_select_member'", TextView.class);
    viewSelectMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb_jpush = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cb_jpush, "field 'cb_jpush'", CheckBox.class);
    target.cb_message = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cb_message, "field 'cb_message'", CheckBox.class);
    // The back view has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    FileReportUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etFileTitle = null;
    target.tvMember = null;
    target.etDetail = null;
    target.tvUploadFile = null;
    target.rvFile = null;
    target.tv_select_member = null;
    target.cb_jpush = null;
    target.cb_message = null;

    viewImgBarRight.setOnClickListener(null);
    viewImgBarRight = null;
    viewUploadFile.setOnClickListener(null);
    viewUploadFile = null;
    viewSelectMember.setOnClickListener(null);
    viewSelectMember = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
