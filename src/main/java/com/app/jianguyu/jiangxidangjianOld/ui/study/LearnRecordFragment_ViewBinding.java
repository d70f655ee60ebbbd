/*
 * ButterKnife binding for LearnRecordFragment. The constructor looks up each annotated view by id
 * in the given root and assigns it to the fragment's field, and it fails if a view is missing or
 * has the wrong type. unbind clears those fields and works only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.map.MarkerLineChart;
import com.evverio.component.view.portrait.CircleImageView;

public class LearnRecordFragment_ViewBinding implements Unbinder {
  private LearnRecordFragment target;

  @UiThread
  public LearnRecordFragment_ViewBinding(LearnRecordFragment target, View view) {
    this.target = target;

    target.tv_browse_news_time = Utils.findRequiredViewAsType(view, R.id.tv_browse_news_time, "field 'tv_browse_news_time'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.icon_user_portrait, "field 'imageView'", CircleImageView.class);
    target.tv_series_days = Utils.findRequiredViewAsType(view, R.id.building_material_count, "field 'tv_series_days'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(view, R.id.line_chart, "field 'lineChart'", MarkerLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnRecordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_browse_news_time = null;
    target.imageView = null;
    target.tv_series_days = null;
    target.lineChart = null;
  }
}
