// Written as butterknife-compiler 10 generates it for MapActivity.
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.VisibleRegion;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.address.SensorEventHelper;
import com.app.jianguyu.jiangxidangjian.ui.map.content.ContentViewPager;
import com.app.jianguyu.jiangxidangjian.ui.map.presenter.RequestManager;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds MapActivity's view fields and click handlers from a view tree, and undoes both in unbind.
 * An instance serves one bind and one unbind.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind. It is then set to null, which is how a second unbind is
   * detected.
   */
  private MapActivity target;

  /**
   * These twelve views are kept only so that unbind can remove their click listeners. Views that
   * have a field but no handler need no such reference.
   */
  private View view_img_clear;
  private View view_tv_search;
  private View view_tv_search_address;
  private View view_tv_party;
  private View view_tv_service;
  private View view_tv_man;
  private View view_iv_back;
  private View view_iv_detail_back;
  private View view_iv_mine;
  private View view_tv_search_cancel;
  private View view_iv_location;
  private View view_iv_clear;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing from the
    // layout. findRequiredView throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    // castView checks the found view against the field type and fails at bind time on a mismatch,
    // not on first use.
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view_img_clear = view;
    // The debouncing listener drops a click that follows another before the main thread has run
    // again, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to one onViewClicked, so that method has to tell the buttons
        // apart by the id of the view it is given.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view_tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each binding repeats the same steps: look up, cast into the field, keep the view for unbind,
    // then attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_search_address, "field 'tvSearchAddress' and method 'onViewClicked'");
    target.tvSearchAddress = Utils.castView(view, R.id.tv_search_address, "field 'tvSearchAddress'", TextView.class);
    view_tv_search_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvParty, tvService and tvMan are bound as RoundTextView. A layout that uses another class
    // for them makes the cast throw here.
    view = Utils.findRequiredView(source, R.id.tv_party, "field 'tvParty' and method 'onViewClicked'");
    target.tvParty = Utils.castView(view, R.id.tv_party, "field 'tvParty'", RoundTextView.class);
    view_tv_party = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", RoundTextView.class);
    view_tv_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", RoundTextView.class);
    view_tv_man = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_detail_back has a click handler but no field, so only the kept view reference refers to
    // it after binding.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'onViewClicked'");
    view_iv_detail_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMine must be a CircleImageView in the layout for the cast to pass.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", CircleImageView.class);
    view_iv_mine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search_cancel, iv_location and iv_clear are click-only like iv_detail_back, with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    view_tv_search_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view_iv_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have fields but no click handlers. findRequiredViewAsType does the
    // lookup and the cast in one call, and no reference to them is kept here.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ContentViewPager.class);
    target.rclSearch = Utils.findRequiredViewAsType(source, R.id.rcl_search, "field 'rclSearch'", RoundConstraintLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", RoundTextView.class);
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.cl_search_toolbar, "field 'clSearch'", ConstraintLayout.class);
    target.clDetailToolbar = Utils.findRequiredViewAsType(source, R.id.cl_detail_toolbar, "field 'clDetailToolbar'", ConstraintLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", RoundTextView.class);
    // ScrollDownLayout needs no import because it is in this package.
    target.mScrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollDownLayout'", ScrollDownLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied into a local and the field is cleared first, so the fields below are
    // still reachable through the local.
    this.target = null;

    // Clearing every bound field stops the activity from holding on to its views after unbind.
    target.map = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.rclSearch = null;
    target.tvSearch = null;
    target.ivBack = null;
    target.ivMine = null;
    target.tvInfo = null;
    target.tvParty = null;
    target.tvService = null;
    target.tvMan = null;
    target.tvSearchAddress = null;
    target.imgClear = null;
    target.clSearch = null;
    target.clDetailToolbar = null;
    target.tvEmpty = null;
    target.mScrollDownLayout = null;
    target.tvTitle = null;

    // Each click listener is removed before the reference is dropped, so a view that outlives the
    // binding no longer calls back into the activity.
    view_img_clear.setOnClickListener(null);
    view_img_clear = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
    view_tv_search_address.setOnClickListener(null);
    view_tv_search_address = null;
    view_tv_party.setOnClickListener(null);
    view_tv_party = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
    view_tv_man.setOnClickListener(null);
    view_tv_man = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_detail_back.setOnClickListener(null);
    view_iv_detail_back = null;
    view_iv_mine.setOnClickListener(null);
    view_iv_mine = null;
    view_tv_search_cancel.setOnClickListener(null);
    view_tv_search_cancel = null;
    view_iv_location.setOnClickListener(null);
    view_iv_location = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
  }
}
