/*
 * Connects MapActivity to its layout. The constructor fills eighteen activity fields and gives
 * twelve views a listener that calls the activity's single onViewClicked with the tapped view, and
 * unbind undoes both. Eight of the clickable views are also fields. The other four (search cancel,
 * location, clear and detail back) exist only in this object's own fields. Lookup is by resource
 * id, and several ids differ from the field names they fill, so the layout and this binding must
 * change together.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps2d.MapView;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.map.content.ContentViewPager;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Meant for one bind and one unbind; an instance cannot be rebound after unbind.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. The listeners call through the constructor's final
   * parameter, not through this field.
   */
  private MapActivity target;
  /**
   * One handle per clickable view, kept so unbind can remove each listener; nulling them also lets
   * the views go.
   */
  private View view_iv_mine;
  private View view_tv_party;
  private View view_tv_service;
  private View view_tv_man;
  private View view_iv_back;
  private View view_tv_search_address;
  private View view_img_clear;
  private View view_tv_search;
  private View view_tv_search_cancel;
  private View view_iv_location;
  private View view_iv_clear;
  private View view_iv_detail_back;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The MapView is only looked up here; its own lifecycle calls are left to the activity.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    // A view that is both a field and a click target is found once, then cast. castView throws
    // IllegalStateException when it is not a CircleImageView, and findRequiredView throws when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", CircleImageView.class);
    view_iv_mine = view;
    // The debouncing listener lets one tap through and ignores another that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RoundTextView controls tv_party, tv_service and tv_man share onViewClicked, which
    // receives the tapped view.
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
    // Field names do not follow the ids here: viewpager fills viewPager, scroll_down_layout fills
    // mScrollDownLayout and tv_empty_tip fills tvEmpty.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ContentViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.mScrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollDownLayout'", ScrollDownLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", RoundTextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_search_toolbar fills clSearch; cl_detail_toolbar is bound below as clDetailToolbar, and
    // both are field-only.
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.cl_search_toolbar, "field 'clSearch'", ConstraintLayout.class);
    target.rclSearch = Utils.findRequiredViewAsType(source, R.id.rcl_search, "field 'rclSearch'", RoundConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_address, "field 'tvSearchAddress' and method 'onViewClicked'");
    target.tvSearchAddress = Utils.castView(view, R.id.tv_search_address, "field 'tvSearchAddress'", TextView.class);
    view_tv_search_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_clear is bound with the imgClear field, while iv_clear further down is a separate
    // click-only view; both reach the same handler.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view_img_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.clDetailToolbar = Utils.findRequiredViewAsType(source, R.id.cl_detail_toolbar, "field 'clDetailToolbar'", ConstraintLayout.class);
    // From here on the views are click-only, and the activity gets no reference to them.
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
    // iv_detail_back is a second back control beside iv_back; both report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "method 'onViewClicked'");
    view_iv_detail_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Valid once; overrides must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second call throws instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen fields, so the activity holds no views after unbinding.
    target.map = null;
    target.ivMine = null;
    target.tvParty = null;
    target.tvService = null;
    target.tvMan = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tabStrip = null;
    target.mScrollDownLayout = null;
    target.tvInfo = null;
    target.tvEmpty = null;
    target.ivBack = null;
    target.clSearch = null;
    target.rclSearch = null;
    target.tvSearchAddress = null;
    target.imgClear = null;
    target.tvSearch = null;
    target.clDetailToolbar = null;

    // Detaches each stored view's listener, which holds the activity, before dropping the handle.
    view_iv_mine.setOnClickListener(null);
    view_iv_mine = null;
    view_tv_party.setOnClickListener(null);
    view_tv_party = null;
    view_tv_service.setOnClickListener(null);
    view_tv_service = null;
    view_tv_man.setOnClickListener(null);
    view_tv_man = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_search_address.setOnClickListener(null);
    view_tv_search_address = null;
    view_img_clear.setOnClickListener(null);
    view_img_clear = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
    view_tv_search_cancel.setOnClickListener(null);
    view_tv_search_cancel = null;
    view_iv_location.setOnClickListener(null);
    view_iv_location = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
    view_iv_detail_back.setOnClickListener(null);
    view_iv_detail_back = null;
  }
}
