/*
 * Connects PartyDaySpeak's speech text, empty and content panels, title bar and photo list to
 * views found under the source view. Debounced clicks on tv_to_write are sent to onViewClicked
 * with the clicked view. unbind nulls those fields and removes the listener. A second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PartyDaySpeak_ViewBinding implements Unbinder {
  private PartyDaySpeak target;

  /**
   * tv_to_write is kept because it is the one view whose listener unbind must remove.
   */
  private View viewTvToWrite;

  @UiThread
  public PartyDaySpeak_ViewBinding(final PartyDaySpeak target, View source) {
    this.target = target;

    View view;
    target.tvSpeak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.cl_party_day_speak = Utils.findRequiredViewAsType(source, R.id.cl_party_day_speak, "field 'cl_party_day_speak'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // The view is looked up only for its click and is not stored on the activity, so the message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.tv_to_write, "method 'onViewClicked'");
    viewTvToWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked's id check match tv_to_write.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDaySpeak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeak = null;
    target.ll_empty = null;
    target.cl_party_day_speak = null;
    target.title = null;
    target.rvPhotos = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are now
    // null.
    viewTvToWrite.setOnClickListener(null);
    viewTvToWrite = null;
  }
}
