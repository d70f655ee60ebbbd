/*
 * Connects SyllabusEditActivity to its inflated layout. The constructor looks up each bound view
 * by id, casts it into the matching activity field, and hooks the two file-picker views to the
 * activity's onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * fields and detaching those listeners; the two private view fields are kept so unbind can reach
 * the listeners again. Every lookup is a required one, so the source view must contain all of
 * these ids.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SyllabusEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and unbind uses it as a one-shot
   * guard.
   */
  private SyllabusEditActivity target;

  private View viewSyllabusFile;

  private View viewMaterialFile;

  @UiThread
  public SyllabusEditActivity_ViewBinding(final SyllabusEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CommTitleBar.class);
    target.tvSyllabus = Utils.findRequiredViewAsType(source, R.id.tv_syllabus, "field 'tvSyllabus'", EditText.class);
    target.recyclerSyllabus = Utils.findRequiredViewAsType(source, R.id.recycler_syllabus, "field 'recyclerSyllabus'", RecyclerView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", EditText.class);
    target.recyclerMaterial = Utils.findRequiredViewAsType(source, R.id.recycler_material, "field 'recyclerMaterial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_syllabus_file, "method 'onViewClicked'");
    viewSyllabusFile = view;
    // The debouncing listener drops repeat clicks that arrive close together, so a double tap does
    // not open the file selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material_file, "method 'onViewClicked'");
    viewMaterialFile = view;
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
    SyllabusEditActivity target = this.target;
    // A second unbind fails at once instead of reaching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSyllabus = null;
    target.recyclerSyllabus = null;
    target.tvMaterial = null;
    target.recyclerMaterial = null;

    viewSyllabusFile.setOnClickListener(null);
    viewSyllabusFile = null;
    viewMaterialFile.setOnClickListener(null);
    viewMaterialFile = null;
  }
}
