/*
 * Looks up the eight views of SyllabusDetailActivity's layout in source and stores each in the
 * matching activity field: the photo, the name, branch, time, syllabus and material texts, and
 * both file lists. Every lookup is required, so a missing id or a view of another type throws
 * during binding. unbind() clears all eight fields once and uses target as the guard: after the
 * first call target is null, and a second call throws IllegalStateException. No listeners are
 * attached here, so clearing the fields is the whole teardown.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.portrait.CircleImageView;

public class SyllabusDetailActivity_ViewBinding implements Unbinder {
  private SyllabusDetailActivity target;

  @UiThread
  public SyllabusDetailActivity_ViewBinding(SyllabusDetailActivity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSyllabus = Utils.findRequiredViewAsType(source, R.id.tv_syllabus, "field 'tvSyllabus'", TextView.class);
    target.recyclerSyllabus = Utils.findRequiredViewAsType(source, R.id.recycler_syllabus, "field 'recyclerSyllabus'", RecyclerView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.recyclerMaterial = Utils.findRequiredViewAsType(source, R.id.recycler_material, "field 'recyclerMaterial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyllabusDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvBranch = null;
    target.tvTime = null;
    target.tvSyllabus = null;
    target.recyclerSyllabus = null;
    target.tvMaterial = null;
    target.recyclerMaterial = null;
  }
}
