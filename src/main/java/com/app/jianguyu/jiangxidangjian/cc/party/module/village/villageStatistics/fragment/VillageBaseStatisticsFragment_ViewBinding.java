/*
 * Connects a VillageBaseStatisticsFragment to its inflated layout. The constructor looks up each
 * required child view by resource id, casts it to the type of the matching fragment field and
 * stores it there. It then attaches click listeners to four section header views, and all four
 * forward to the fragment's onClick. The header views are kept in this object so that unbind can
 * later remove their listeners. The fragment's view fields hold views only between construction
 * and unbind, and unbind may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds the bound fragment and the header views that carry listeners, so that everything set up in
 * the constructor can be undone in unbind.
 */
public class VillageBaseStatisticsFragment_ViewBinding implements Unbinder {
  private VillageBaseStatisticsFragment target;

  /**
   * The fragment has no fields for these four header views; they are stored here only so unbind
   * can detach their click listeners.
   */
  private View ageExpandView;
  private View eduExpandView;
  private View sexExpandView;
  private View reserveCadreExpandView;

  @UiThread
  public VillageBaseStatisticsFragment_ViewBinding(
      final VillageBaseStatisticsFragment target, View source) {
    // Kept so unbind can clear the same fragment; after unbind it is null, which marks this
    // binding as released.
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // source or the view has another class. A layout change that drops or retypes any of these
    // views therefore fails here, not later inside the fragment.
    target.tvIsyijiantiaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_is_yijiantiao_title, "field 'tvIsyijiantiaoTitle'", TextView.class);
    target.tvIsyijiantiao = Utils.findRequiredViewAsType(source, R.id.tv_is_yijiantiao, "field 'tvIsyijiantiao'", TextView.class);
    target.ivAgeExpand = Utils.findRequiredViewAsType(source, R.id.iv_age_expand, "field 'ivAgeExpand'", ImageView.class);
    target.pcAge = Utils.findRequiredViewAsType(source, R.id.pc_age, "field 'pcAge'", PieChart.class);
    target.rvAge = Utils.findRequiredViewAsType(source, R.id.rv_age, "field 'rvAge'", RecyclerView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.tv_leader_num = Utils.findRequiredViewAsType(source, R.id.tv_leader_num, "field 'tv_leader_num'", TextView.class);
    target.tv_reserve_leader_num = Utils.findRequiredViewAsType(source, R.id.tv_reserve_leader_num, "field 'tv_reserve_leader_num'", TextView.class);
    target.tv_alternate_appointment_num = Utils.findRequiredViewAsType(source, R.id.tv_alternate_appointment_num, "field 'tv_alternate_appointment_num'", TextView.class);
    target.ivEduExpand = Utils.findRequiredViewAsType(source, R.id.iv_edu_expand, "field 'ivEduExpand'", ImageView.class);
    target.pcEdu = Utils.findRequiredViewAsType(source, R.id.pc_edu, "field 'pcEdu'", PieChart.class);
    target.rvEdu = Utils.findRequiredViewAsType(source, R.id.rv_edu, "field 'rvEdu'", RecyclerView.class);
    target.llEdu = Utils.findRequiredViewAsType(source, R.id.ll_edu, "field 'llEdu'", LinearLayout.class);
    target.clSex = Utils.findRequiredViewAsType(source, R.id.cl_sex, "field 'clSex'", ConstraintLayout.class);
    target.ivSexExpand = Utils.findRequiredViewAsType(source, R.id.iv_sex_expand, "field 'ivSexExpand'", ImageView.class);
    target.tv_female_percent = Utils.findRequiredViewAsType(source, R.id.tv_female_percent, "field 'tv_female_percent'", TextView.class);
    target.tv_female_num = Utils.findRequiredViewAsType(source, R.id.tv_female_num, "field 'tv_female_num'", TextView.class);
    target.tv_male_percent = Utils.findRequiredViewAsType(source, R.id.tv_male_percent, "field 'tv_male_percent'", TextView.class);
    target.tv_male_num = Utils.findRequiredViewAsType(source, R.id.tv_male_num, "field 'tv_male_num'", TextView.class);
    target.iv_reserve_cadre_expand = Utils.findRequiredViewAsType(source, R.id.iv_reserve_cadre_expand, "field 'iv_reserve_cadre_expand'", ImageView.class);
    target.pc_reserve_cadre = Utils.findRequiredViewAsType(source, R.id.pc_reserve_cadre, "field 'pc_reserve_cadre'", PieChart.class);
    target.rv_reserve_cadre = Utils.findRequiredViewAsType(source, R.id.rv_reserve_cadre, "field 'rv_reserve_cadre'", RecyclerView.class);
    target.ll_reserve_cadre = Utils.findRequiredViewAsType(source, R.id.ll_reserve_cadre, "field 'll_reserve_cadre'", LinearLayout.class);
    // The description string only appears in the failure message; no fragment field receives this
    // view, it only gets a listener.
    view = Utils.findRequiredView(source, R.id.cl_age_expand, "method 'onClick'");
    ageExpandView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step it posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four headers call the same onClick, so the fragment has to tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_edu_expand, "method 'onClick'");
    eduExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sex_expand, "method 'onClick'");
    sexExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_reserve_cadre_expand, "method 'onClick'");
    reserveCadreExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // null out the fragment's references.
    VillageBaseStatisticsFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the views can be
    // collected while the fragment itself lives on. Fragment code that reads these fields after
    // unbind sees null.
    target.tvIsyijiantiaoTitle = null;
    target.tvIsyijiantiao = null;
    target.ivAgeExpand = null;
    target.pcAge = null;
    target.rvAge = null;
    target.llAge = null;
    target.tv_leader_num = null;
    target.tv_reserve_leader_num = null;
    target.tv_alternate_appointment_num = null;
    target.ivEduExpand = null;
    target.pcEdu = null;
    target.rvEdu = null;
    target.llEdu = null;
    target.clSex = null;
    target.ivSexExpand = null;
    target.tv_female_percent = null;
    target.tv_female_num = null;
    target.tv_male_percent = null;
    target.tv_male_num = null;
    target.iv_reserve_cadre_expand = null;
    target.pc_reserve_cadre = null;
    target.rv_reserve_cadre = null;
    target.ll_reserve_cadre = null;

    // The anonymous listeners capture the fragment, so they are removed before the stored header
    // references are dropped.
    ageExpandView.setOnClickListener(null);
    ageExpandView = null;
    eduExpandView.setOnClickListener(null);
    eduExpandView = null;
    sexExpandView.setOnClickListener(null);
    sexExpandView = null;
    reserveCadreExpandView.setOnClickListener(null);
    reserveCadreExpandView = null;
  }
}
