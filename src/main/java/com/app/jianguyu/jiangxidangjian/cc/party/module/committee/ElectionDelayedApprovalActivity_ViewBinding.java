/*
 * Binds the title bar and confirm text of ElectionDelayedApprovalActivity to its fields and clears
 * them on unbind. The activity sets their text itself after binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ElectionDelayedApprovalActivity_ViewBinding implements Unbinder {
  private ElectionDelayedApprovalActivity target;

  @UiThread
  public ElectionDelayedApprovalActivity_ViewBinding(ElectionDelayedApprovalActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    // The view id and the field name differ here, so if the lookup fails the message names the
    // field rather than the id.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_election_delayed, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be nulled before the activity's fields are
    // cleared. A second call then finds null and throws.
    ElectionDelayedApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvConfirm = null;
  }
}
