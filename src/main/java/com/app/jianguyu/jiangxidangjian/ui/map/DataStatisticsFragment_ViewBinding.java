// Written as butterknife-compiler 10 generates it for DataStatisticsFragment.
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.ActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.bean.map.CountUnitTimeSign;
import com.app.jianguyu.jiangxidangjian.bean.map.LearnUsersAndTime;
import com.app.jianguyu.jiangxidangjian.bean.map.TaskBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.IntegerValueFormatter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.ExpandableLayout;
import com.evverio.component.view.round.RoundTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;

/**
 * Binds DataStatisticsFragment's text views, progress bar, three charts, four expandable layouts
 * with their arrow images and four relative layouts to views in source. Taps on four of these
 * views go to the fragment's onclick. There is one instance per root view, and unbind clears it
 * once.
 */
public class DataStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to refuse a second call.
   */
  private DataStatisticsFragment target;

  /**
   * References to the four clickable views, held so that unbind can take their listeners off.
   */
  private View view_tv_day_start;
  private View view_tv_day_end;
  private View view_tv_commission_task;
  private View view_tv_supervision_task;

  /**
   * Annotated for the main thread, since it sets listeners on views. Each required lookup throws
   * an exception naming the field when the id is absent or the view has another type. A layout id
   * or a field type must therefore be changed on both sides together.
   */
  @UiThread
  public DataStatisticsFragment_ViewBinding(final DataStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and reused: after the cast the view becomes the fragment field, and then it
    // becomes the click source.
    view = Utils.findRequiredView(source, R.id.tv_day_start, "field 'tv_day_start' and method 'onclick'");
    target.tv_day_start = Utils.castView(view, R.id.tv_day_start, "field 'tv_day_start'", RoundTextView.class);
    view_tv_day_start = view;
    // Debounced: further taps are dropped until the main thread has handled this one, so a quick
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onclick and are told apart by the view passed in.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_end, "field 'tv_day_end' and method 'onclick'");
    target.tv_day_end = Utils.castView(view, R.id.tv_day_end, "field 'tv_day_end'", RoundTextView.class);
    view_tv_day_end = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The two task views are bound like the date views and lead to the same onclick.
    view = Utils.findRequiredView(source, R.id.tv_commission_task, "field 'tv_commission_task' and method 'onclick'");
    target.tv_commission_task = Utils.castView(view, R.id.tv_commission_task, "field 'tv_commission_task'", RoundTextView.class);
    view_tv_commission_task = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supervision_task, "field 'tv_supervision_task' and method 'onclick'");
    target.tv_supervision_task = Utils.castView(view, R.id.tv_supervision_task, "field 'tv_supervision_task'", RoundTextView.class);
    view_tv_supervision_task = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here on the views take no clicks, and each is found and cast in a single call.
    target.tv_work_finish = Utils.findRequiredViewAsType(source, R.id.tv_work_finish, "field 'tv_work_finish'", TextView.class);
    target.tv_work_finish_no = Utils.findRequiredViewAsType(source, R.id.tv_work_finish_no, "field 'tv_work_finish_no'", TextView.class);
    target.progressBar_work = Utils.findRequiredViewAsType(source, R.id.progressBar_work, "field 'progressBar_work'", ProgressBar.class);
    // Only plain TextView is required for these ids, so the layout may use a TextView or any
    // subclass of it.
    target.tv_dangyuandahui = Utils.findRequiredViewAsType(source, R.id.tv_dangyuandahui, "field 'tv_dangyuandahui'", TextView.class);
    target.tv_zhibuweiyuanhui = Utils.findRequiredViewAsType(source, R.id.tv_zhibuweiyuanhui, "field 'tv_zhibuweiyuanhui'", TextView.class);
    target.tv_dangxiaozuhui = Utils.findRequiredViewAsType(source, R.id.tv_dangxiaozuhui, "field 'tv_dangxiaozuhui'", TextView.class);
    target.tv_dangke = Utils.findRequiredViewAsType(source, R.id.tv_dangke, "field 'tv_dangke'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // In the layout, chart_org_life must be a HorizontalBarChart and chart_bar_edu a BarChart, or
    // the cast here fails.
    target.chart_org_life = Utils.findRequiredViewAsType(source, R.id.chart_org_life, "field 'chart_org_life'", HorizontalBarChart.class);
    target.chart_bar_edu = Utils.findRequiredViewAsType(source, R.id.chart_bar_edu, "field 'chart_bar_edu'", BarChart.class);
    target.pieChart_sign = Utils.findRequiredViewAsType(source, R.id.pieChart_sign, "field 'pieChart_sign'", PieChart.class);
    // Four expandable layouts are bound, each followed by an image view with a matching name.
    target.expandable_layout_work = Utils.findRequiredViewAsType(source, R.id.expandable_layout_work, "field 'expandable_layout_work'", ExpandableLayout.class);
    target.iv_work_arrow = Utils.findRequiredViewAsType(source, R.id.iv_work_arrow, "field 'iv_work_arrow'", ImageView.class);
    target.expandable_layout_edu = Utils.findRequiredViewAsType(source, R.id.expandable_layout_edu, "field 'expandable_layout_edu'", ExpandableLayout.class);
    target.iv_edu_arrow = Utils.findRequiredViewAsType(source, R.id.iv_edu_arrow, "field 'iv_edu_arrow'", ImageView.class);
    target.expandable_layout_kaoqin = Utils.findRequiredViewAsType(source, R.id.expandable_layout_kaoqin, "field 'expandable_layout_kaoqin'", ExpandableLayout.class);
    target.iv_kaoqin_arrow = Utils.findRequiredViewAsType(source, R.id.iv_kaoqin_arrow, "field 'iv_kaoqin_arrow'", ImageView.class);
    target.expandable_layout_org_life = Utils.findRequiredViewAsType(source, R.id.expandable_layout_org_life, "field 'expandable_layout_org_life'", ExpandableLayout.class);
    target.iv_org_life_arrow = Utils.findRequiredViewAsType(source, R.id.iv_org_life_arrow, "field 'iv_org_life_arrow'", ImageView.class);
    target.rl_work = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rl_work'", RelativeLayout.class);
    target.rl_edu = Utils.findRequiredViewAsType(source, R.id.rl_edu, "field 'rl_edu'", RelativeLayout.class);
    target.rl_kaoqin = Utils.findRequiredViewAsType(source, R.id.rl_kaoqin, "field 'rl_kaoqin'", RelativeLayout.class);
    target.rl_org_life = Utils.findRequiredViewAsType(source, R.id.rl_org_life, "field 'rl_org_life'", RelativeLayout.class);
  }

  /**
   * Nulls all 27 view fields the constructor set, then detaches the four click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataStatisticsFragment target = this.target;
    // Reached on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in a different order. A newly bound field
    // needs a matching line here, or the fragment keeps a reference to a dead view.
    target.tv_commission_task = null;
    target.tv_supervision_task = null;
    target.tv_work_finish = null;
    target.tv_work_finish_no = null;
    target.progressBar_work = null;
    target.tv_dangyuandahui = null;
    target.tv_zhibuweiyuanhui = null;
    target.tv_dangxiaozuhui = null;
    target.tv_dangke = null;
    target.tv_all = null;
    target.chart_org_life = null;
    target.chart_bar_edu = null;
    target.tv_day_start = null;
    target.tv_day_end = null;
    target.pieChart_sign = null;
    target.expandable_layout_work = null;
    target.iv_work_arrow = null;
    target.expandable_layout_edu = null;
    target.iv_edu_arrow = null;
    target.expandable_layout_kaoqin = null;
    target.iv_kaoqin_arrow = null;
    target.expandable_layout_org_life = null;
    target.iv_org_life_arrow = null;
    target.rl_work = null;
    target.rl_edu = null;
    target.rl_kaoqin = null;
    target.rl_org_life = null;

    // The listener holds the fragment, so it is removed before the reference is dropped; otherwise
    // the view would keep the fragment reachable.
    view_tv_day_start.setOnClickListener(null);
    view_tv_day_start = null;
    view_tv_day_end.setOnClickListener(null);
    view_tv_day_end = null;
    view_tv_commission_task.setOnClickListener(null);
    view_tv_commission_task = null;
    view_tv_supervision_task.setOnClickListener(null);
    view_tv_supervision_task = null;
  }
}
