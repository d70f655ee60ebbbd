// Written as butterknife-compiler 10 generates it for ActivityDataFragment.
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.map.ActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.bean.map.CurrentYearActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.map.OtherActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.CountAxisFormatter;
import com.app.jianguyu.jiangxidangjian.util.chart.DayAxisFormatter;
import com.app.jianguyu.jiangxidangjian.views.pie.PieValueRenderer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds ActivityDataFragment's fields to views inside source and sends taps on four of them to the
 * fragment's onclick. It is created with the fragment's root view, and unbind must be called once
 * when those views go away.
 */
public class ActivityDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ActivityDataFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View view_tv_30_day;
  private View view_tv_90_day;
  private View view_tv_day_start;
  private View view_tv_day_end;

  /**
   * Every lookup is required. A missing id, or a view of another type, stops binding with an
   * exception whose text names the field, so layout ids and fragment fields must stay in step.
   */
  @UiThread
  public ActivityDataFragment_ViewBinding(final ActivityDataFragment target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click source, so the description names both
    // the field and the onclick method.
    view = Utils.findRequiredView(source, R.id.tv_30_day, "field 'tv_30_day' and method 'onclick'");
    target.tv_30_day = Utils.castView(view, R.id.tv_30_day, "field 'tv_30_day'", RoundTextView.class);
    view_tv_30_day = view;
    // Ignores further taps until the main thread has processed this one, so a quick double tap
    // runs onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onclick with the tapped view, and onclick must tell them
        // apart by id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_90_day, "field 'tv_90_day' and method 'onclick'");
    target.tv_90_day = Utils.castView(view, R.id.tv_90_day, "field 'tv_90_day'", RoundTextView.class);
    view_tv_90_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The start and end date views are bound like the range views; what a tap does is decided
    // inside onclick.
    view = Utils.findRequiredView(source, R.id.tv_day_start, "field 'tv_day_start' and method 'onclick'");
    target.tv_day_start = Utils.castView(view, R.id.tv_day_start, "field 'tv_day_start'", RoundTextView.class);
    view_tv_day_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views that take no clicks are found and cast in a single call each.
    target.tv_struct_time = Utils.findRequiredViewAsType(source, R.id.tv_struct_time, "field 'tv_struct_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.threeRecyclerView = Utils.findRequiredViewAsType(source, R.id.three_recyclerView, "field 'threeRecyclerView'", RecyclerView.class);
    target.lc_activity = Utils.findRequiredViewAsType(source, R.id.lc_activity, "field 'lc_activity'", MarkerLineChart.class);
    target.pieChart_meeting = Utils.findRequiredViewAsType(source, R.id.pieChart_meeting, "field 'pieChart_meeting'", PieChart.class);
  }

  /**
   * Clears target first, then nulls the fragment's view fields so its views can be released, and
   * last removes each click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityDataFragment target = this.target;
    // Reached on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order here differs from the binding order; what matters is that every field bound above
    // is nulled.
    target.tv_struct_time = null;
    target.tv_30_day = null;
    target.tv_90_day = null;
    target.tv_day_start = null;
    target.tv_day_end = null;
    target.recyclerView = null;
    target.threeRecyclerView = null;
    target.lc_activity = null;
    target.pieChart_meeting = null;

    // The listener holds the fragment, so it is removed before the reference is dropped; otherwise
    // the view would keep the fragment reachable.
    view_tv_30_day.setOnClickListener(null);
    view_tv_30_day = null;
    view_tv_90_day.setOnClickListener(null);
    view_tv_90_day = null;
    view_tv_day_start.setOnClickListener(null);
    view_tv_day_start = null;
    view_tv_day_end.setOnClickListener(null);
    view_tv_day_end = null;
  }
}
