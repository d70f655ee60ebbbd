/*
 * Connects TeamListActivity to its layout. The constructor finds the title text and the add_group
 * image, storing them in the activity's fields, and sends clicks on img_back to onBack. unbind
 * clears those fields and the listener, and it may be called only once.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class TeamListActivity_ViewBinding implements Unbinder {
  private TeamListActivity target;

  private View view7f090303;

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListActivity_ViewBinding(final TeamListActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // This id comes from the app's own R class, while the other ids come from the uikit R class
    // imported above.
    target.addGroup = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.add_group, "field 'addGroup'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamListActivity target = this.target;
    // This check makes a second call to unbind throw instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.addGroup = null;

    view7f090303.setOnClickListener(null);
    view7f090303 = null;
  }
}
