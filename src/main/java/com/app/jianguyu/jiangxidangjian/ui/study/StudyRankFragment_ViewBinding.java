/*
 * Binds the fragment's ten view fields from the inflated layout by resource id, and clears them
 * again on unbind. ButterKnife.bind in onCreateView produces this binding, and the fragment calls
 * unbind from onDestroy. Each lookup throws when its view is absent or has another type, naming
 * the field in the message. After unbind the fragment's view fields are null, which its callbacks
 * test for.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.portrait.CircleImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class StudyRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. It doubles as the guard that lets unbind run once.
   */
  private StudyRankFragment target;

  /**
   * Runs on the UI thread against the inflated root, so every id must exist in the fragment
   * layout.
   */
  @UiThread
  public StudyRankFragment_ViewBinding(StudyRankFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon_user_portrait, "field 'imageView'", CircleImageView.class);
    target.spinner_rank = Utils.findRequiredViewAsType(source, R.id.spinner_rank, "field 'spinner_rank'", Spinner.class);
    target.spinner_units = Utils.findRequiredViewAsType(source, R.id.spinner_units, "field 'spinner_units'", Spinner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rv_discover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'rv_discover'", RecyclerView.class);
    target.ll_my_study = Utils.findRequiredViewAsType(source, R.id.ll_my_study, "field 'll_my_study'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_study_time = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tv_study_time'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call fails fast instead of
    // nulling fields again.
    this.target = null;

    target.imageView = null;
    target.spinner_rank = null;
    target.spinner_units = null;
    target.refreshLayout = null;
    target.rv_discover = null;
    target.ll_my_study = null;
    target.tv_user_name = null;
    target.tv_unit_name = null;
    target.tv_rank = null;
    target.tv_study_time = null;
  }
}
