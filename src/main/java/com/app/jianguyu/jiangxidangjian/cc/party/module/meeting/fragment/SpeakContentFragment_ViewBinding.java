/*
 * Finds the required RecyclerView in SpeakContentFragment's inflated layout, assigns it to the
 * fragment's field, and clears it again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class SpeakContentFragment_ViewBinding implements Unbinder {
  private SpeakContentFragment target;

  @UiThread
  public SpeakContentFragment_ViewBinding(SpeakContentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakContentFragment target = this.target;
    // A repeated unbind is an error because the first one already released the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
