/*
 * Runs a map screen that shows clustered points for one of three categories, which are picked by
 * three buttons or by swiping a ViewPager, under a draggable sheet (ScrollDownLayout) that holds
 * one ScrollDownFragment per category. Camera moves reported by ClusterOverlay are debounced
 * through MapHandler into requestUpdateCluster, which asks the current fragment to search the
 * visible region; the fragment returns its points through updateAllClustersToMap, which feeds the
 * overlay. The field mode switches among normal, search and detail; intoSearchMode and
 * intoDetailMode reconfigure the sheet and animate the toolbars, and intoNormalMode undoes either.
 * A location client started through the LocationSource callbacks supplies curLatLng and the
 * location marker. Results from the search and list screens come back through onActivityResult.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.VisibleRegion;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.address.SensorEventHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.map.content.ContentViewPager;
import com.app.jianguyu.jiangxidangjianOld.ui.map.presenter.SubscriptionManager;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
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

@Route(path = "/old/map")
public class MapActivity extends BaseActivity
        implements AMapLocationListener, LocationSource, ClusterOverlay.ClusterClickListener, ClusterOverlay.ClusterCameraListener {
    /**
     * Debounce delay in milliseconds for handler messages. Each send first removes pending
     * messages with the same what, so a burst of camera moves or page changes ends in one request.
     */
    private static final int DELAYED = 200;

    /**
     * Request codes that onActivityResult checks: REQUEST_SEARCH for the search screen,
     * REQUEST_DETAIL for the multi-item list screen.
     */
    public static final int REQUEST_SEARCH = 1;
    public static final int REQUEST_DETAIL = 2;

    /**
     * Values held by the mode field. intoSearchMode and intoDetailMode set the last two, and the
     * exit methods reached through intoNormalMode set it back to MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SEARCH = 1;
    public static final int MODE_DETAIL = 2;

    /**
     * Holds the activity only weakly, so delayed messages still queued cannot keep a finished
     * activity alive. what 0 refreshes the clusters for the visible area, and what 1 runs a
     * keyword search with a String in obj.
     */
    public static class MapHandler extends Handler {
        WeakReference<MapActivity> activityRef;

        MapHandler(MapActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the message is dropped with no effect.
            if (activityRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    activityRef.get().requestUpdateCluster();
                    break;
                case 1:
                    activityRef.get().startSearch((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    private MapHandler handler;
    /**
     * True until the first successful fix, which then refreshes the current search and recentres
     * the camera. The location button sets it back to true when there is no fix yet, so the next
     * fix does the same.
     */
    private boolean isFirst = true;
    private int mode = MODE_NORMAL;

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.iv_mine)
    CircleImageView ivMine;
    @BindView(R.id.tv_party)
    RoundTextView tvParty;
    @BindView(R.id.tv_service)
    RoundTextView tvService;
    @BindView(R.id.tv_man)
    RoundTextView tvMan;
    @BindView(R.id.viewpager)
    ContentViewPager viewPager;

    /**
     * One fragment per page index 0..2. The indices match the category values returned by
     * getClusterViewType.
     */
    private ScrollDownFragment[] fragments = new ScrollDownFragment[3];
    /**
     * Cluster size level 0, 1 or 2, derived from the zoom in handleCameraPosition and passed to
     * searchArea. It starts at 0.
     */
    private int curSize;

    /**
     * The category button of the current page. Its id decides getClusterViewType, so it must
     * always match the page shown.
     */
    private RoundTextView curSelectedTv;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.scroll_down_layout)
    ScrollDownLayout mScrollDownLayout;
    @BindView(R.id.tv_info)
    RoundTextView tvInfo;
    @BindView(R.id.tv_empty_tip)
    RoundTextView tvEmpty;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_search_toolbar)
    ConstraintLayout clSearch;
    @BindView(R.id.rcl_search)
    RoundConstraintLayout rclSearch;
    @BindView(R.id.tv_search_address)
    TextView tvSearchAddress;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.cl_detail_toolbar)
    ConstraintLayout clDetailToolbar;

    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private ClusterOverlay mClusterOverlay;// 海量点图层
    /**
     * Last successful location fix. It stays null until the first fix arrives.
     */
    private LatLng curLatLng;
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    /**
     * False until a fix has created or reattached the location marker. onPause resets it, so after
     * resuming the next fix goes through that branch again; addMarker then returns early and only
     * the sensor helper link is renewed.
     */
    private boolean mFirstFix;

    public int getMode() {
        return mode;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // MapView needs its lifecycle call with the saved state before initMap calls getMap.
        map.onCreate(savedInstanceState);
        // The handler must exist before the page listener or the camera callbacks post to it.
        handler = new MapHandler(this);
        // Page 0 is shown first, so its button starts as the selected one.
        curSelectedTv = tvParty;
        // The search toolbar stays hidden until search mode slides it in.
        clSearch.setVisibility(View.INVISIBLE);
        changeTvSelectedStatus(true);
        initFragments();
        initScrollDownLayout();
        initUserPhoto();
        initMap();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that carries a non-empty unitId opens that unit's detail and moves the camera
        // to unitLatLng. An intent without unitId changes nothing.
        ScrollDownFragment.AddressItem addressItem = new ScrollDownFragment.AddressItem();
        addressItem.location = intent.getParcelableExtra("unitLatLng");
        addressItem.remark = intent.getStringExtra("unitId");
        if (!TextUtils.isEmpty(addressItem.remark)) {
            showDetail(addressItem, true);
        }
    }

    private void initUserPhoto() {
        SharedPreferences preferences = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        Bitmap bitmap = StringUtils2.getUserHeaderBitmap(this);
        // The avatar replaces the default image only when a bitmap exists and the stored success
        // flag is true.
        if (bitmap != null && preferences.getBoolean("userHeaderSuccess", false)) {
            ivMine.setImageBitmap(bitmap);
        }
    }


    private void initFragments() {
        for (int i = 0; i < 3; i++) {
            // After recreation the FragmentManager has already restored the pages under the tag
            // that FragmentPagerAdapter gives them (pager id plus position). Reusing those
            // instances keeps the array pointing at the fragments actually shown, not at fresh
            // ones that are never attached.
            if (getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i) == null) {
                fragments[i] = ScrollDownFragment.newInstance(i);
            } else {
                fragments[i] = (ScrollDownFragment) (getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i));
            }
        }
        // Titles are in page order and must match indices 0..2 of fragments and
        // getClusterViewType.
        String[] titles = new String[]{"党组织", "服务中心", "优秀党员"};
        tabStrip.setupWithViewPager(viewPager);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old button's highlight first. The sheet stays draggable only if the
                // new page's list is scrolled to the top.
                changeTvSelectedStatus(false);
                setScrollDownLayoutDraggable(fragments[position].isAtTop());
                switch (position) {
                    case 0:
                        curSelectedTv = tvParty;
                        break;
                    case 1:
                        curSelectedTv = tvService;
                        break;
                    case 2:
                        curSelectedTv = tvMan;
                        break;
                    default:
                        break;
                }
                changeTvSelectedStatus(true);
                // In search mode with a keyword, the same keyword is searched again on the new
                // category after the debounce. Leaving detail mode or being in normal mode instead
                // schedules an area refresh for the new category.
                if (mode == MODE_SEARCH && !TextUtils.isEmpty(tvSearch.getText().toString())) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = tvSearch.getText().toString();
                    handler.removeMessages(1);
                    handler.sendMessageDelayed(msg, DELAYED);
                } else if (mode == MODE_DETAIL) {
                    intoNormalMode();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, DELAYED);
                } else {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, DELAYED);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A text search returns no "select" item, so search mode is entered and the keyword goes
        // through the debounced what 1 message. A chosen item is shown in detail, but only when a
        // keyword came back with it.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            String keyword = data.getStringExtra("searchKey");
            ScrollDownFragment.AddressItem addressItem = data.getParcelableExtra("select");
            if (addressItem == null) {//text search
                if (mode != MODE_SEARCH) {
                    intoSearchMode();
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = keyword;
                handler.removeMessages(1);
                handler.sendMessageDelayed(msg, DELAYED);
            } else {//item search
                if (!TextUtils.isEmpty(keyword)) {
                    updateSearchToolbar(keyword);
                    showDetail(addressItem, true);
                }
            }
        } else if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // An item picked from the list screen is shown with isOut true, which opens the sheet
            // and hides the search bar.
            ScrollDownFragment.AddressItem addressItem = data.getParcelableExtra("select");
            showDetail(addressItem, true, true);
        }
    }

    /**
     * Same as the three-argument form with isOut false.
     */
    public void showDetail(ScrollDownFragment.AddressItem addressItem, boolean withMove) {
        showDetail(addressItem, withMove, false);
    }

    public void showDetail(ScrollDownFragment.AddressItem addressItem, boolean withMove, boolean isOut) {
        // Marks the item's location as selected and redraws the clusters before the mode changes.
        // The current page's fragment then shows the unit whose id is in remark.
        mClusterOverlay.setSelectedLatLng(addressItem.location);
        mClusterOverlay.refreshClusters();
        if (mode != MODE_DETAIL) {
            intoDetailMode();
        }
        int current = viewPager.getCurrentItem();
        fragments[current].showUnitDetail(addressItem.remark);
        if (withMove) {
            // With the sheet OPENED, the camera target is moved south by a quarter of the visible
            // latitude span so the point sits above the sheet. Example: a span from 28.70 down to
            // 28.68 gives an offset of 0.005, so an item at 28.69 is targeted at 28.685.
            if (mScrollDownLayout.getCurrentStatus() == ScrollDownLayout.Status.OPENED) {
                VisibleRegion vRegion = mAMap.getProjection().getVisibleRegion();
                double offset = (vRegion.farLeft.latitude - vRegion.nearLeft.latitude) / 4f;
                LatLng latLng = new LatLng(addressItem.location.latitude - offset, addressItem.location.longitude);
                float dis = mAMap.getScalePerPixel() * 30;
                // The camera animates only when the target is more than 30 pixels' worth of meters
                // (scale per pixel times 30) from the current centre, which avoids tiny jumps.
                if (AMapUtils.calculateLineDistance(latLng, mAMap.getCameraPosition().target) > dis) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.fromLatLngZoom(latLng, mAMap.getCameraPosition().zoom));
                    mAMap.animateCamera(cameraUpdate);
                }
            } else {
                // With the sheet not opened, the camera centres on the item itself at zoom 16.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(addressItem.location, 16));
                mAMap.animateCamera(cameraUpdate);
            }
            // Opens the sheet and moves the search pill up by its top plus height, which puts it
            // just above the screen. The detail toolbar is hidden when the animation ends.
            if (isOut) {
                mScrollDownLayout.scrollToOpen();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(rclSearch, "translationY", -rclSearch.getTop() - rclSearch.getHeight())
                );
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        clDetailToolbar.setVisibility(View.INVISIBLE);
                    }
                });
                // A zero duration applies the end values at once. Every AnimatorSet here uses this
                // to set translations without a visible animation.
                animatorSet.setDuration(0);
                animatorSet.setStartDelay(0);
                animatorSet.start();
            }
        }
    }

    /**
     * Collapses the sheet. In search mode the CLOSED status makes the fragment switch to its
     * result list.
     */
    public void showAllSearchItem() {
        mScrollDownLayout.scrollToClose();
    }

    public LatLng getCurLatLng() {
        return curLatLng;
    }

    public void setScrollDownLayoutDraggable(boolean draggable) {
        mScrollDownLayout.setDraggable(draggable);
    }

    public void updateAreaInfoText(String info) {
        tvInfo.setText(info);
    }

    /**
     * size is a category value compared with getClusterViewType, so late results for a category no
     * longer shown are dropped. While in search mode, results from any other mode are dropped too,
     * so area results cannot overwrite search results.
     */
    public void updateAllClustersToMap(int size, int mode, List<ClusterItem> clusterItems) {
        int viewType = getClusterViewType();
        if (size != viewType) {
            return;
        }
        if (mode != this.mode && this.mode == MODE_SEARCH) {
            return;
        }
        // An empty normal-mode result shows a category-specific empty tip. Any other accepted
        // result hides the tip, and the items always go to the overlay.
        if (mode == 0 && clusterItems.size() == 0) {
            switch (getClusterViewType()) {
                case 0:
                    tvEmpty.setText("当前区域党组织正在加入中\n过段时间再来看看吧~");
                    break;
                case 1:
                    tvEmpty.setText("当前区域服务中心暂无数据\n过段时间再来看看吧~");
                    break;
                case 2:
                    tvEmpty.setText("当前区域暂无优秀党员\n过段时间再来看看吧~");
                    break;
                default:
                    break;
            }
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            if (tvEmpty.getVisibility() == View.VISIBLE) {
                tvEmpty.setVisibility(View.GONE);
            }
        }
        mClusterOverlay.updateClusterItems(clusterItems);
    }

    private void startSearch(String keyword) {
        // An empty keyword does nothing. Otherwise the toolbar text is updated and the current
        // page's fragment runs the search.
        if (!TextUtils.isEmpty(keyword)) {
            updateSearchToolbar(keyword);
            int current = viewPager.getCurrentItem();
            fragments[current].searchByKeyword(keyword);
        }
    }

    private void updateSearchToolbar(String keyword) {
        tvSearch.setText(keyword);
        tvSearchAddress.setText(keyword);
        imgClear.setVisibility(View.VISIBLE);
    }

    public void requestUpdateCluster() {
        // Returns early when the bound pager is null, for example if a delayed message arrives
        // late.
        if (viewPager == null) return;
        int current = viewPager.getCurrentItem();
        ScrollDownFragment scrollDownFragment = fragments[current];
        VisibleRegion vRegion = mAMap.getProjection().getVisibleRegion();
        // Sends the current size level and the top-left (farLeft) and bottom-right (nearRight)
        // corners of the visible map.
        scrollDownFragment.searchArea(curSize, vRegion.farLeft, vRegion.nearRight);
    }

    public ScrollDownLayout.Status getStatus() {
        return mScrollDownLayout.getCurrentStatus();
    }


    private void initDetailScrollLayout() {
        // The pager fills the visible display height minus the detail toolbar. The sheet exits to
        // a 115dp peek, opens up to just below the toolbar (min offset), and has a 257dp max
        // offset.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getDisplayHeight() - clDetailToolbar.getHeight());
        viewPager.setLayoutParams(layoutParams);
        mScrollDownLayout.setExitOffset(getDisplayHeight() - DensityUtil.dp2px(this, 115));
        mScrollDownLayout.setIsSupportExit(true);
        mScrollDownLayout.setMinOffset(clDetailToolbar.getHeight());
        mScrollDownLayout.setMaxOffset(DensityUtil.dp2px(this, 257));
        mScrollDownLayout.setOnScrollChangedListener(new ScrollDownLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(float percent) {
                // Any drag of the sheet stops a running camera animation, so the map does not keep
                // moving under the user's drag.
                mAMap.stopAnimation();
                // From 0.5 to 1 the buttons shift right by their own left times (1 - percent), and
                // the back button moves up by (2 - 2*percent) times its bottom edge. At 0.5 it is
                // fully above the screen and at 1 it is back at 0. The detail toolbar is hidden.
                if (percent >= 0.5) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tvParty, "translationX",
                                    tvParty.getLeft() * (1 - percent)),
                            ObjectAnimator.ofFloat(tvMan, "translationX",
                                    tvMan.getLeft() * (1 - percent)),
                            ObjectAnimator.ofFloat(tvService, "translationX",
                                    tvService.getLeft() * (1 - percent)),
                            ObjectAnimator.ofFloat(ivBack, "translationY",
                                    -(2 - 2 * percent) * (ivBack.getTop() + ivBack.getHeight()))
                    );
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                    clDetailToolbar.setVisibility(View.INVISIBLE);
                } else if (percent >= 0) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tvParty, "translationX",
                                    tvParty.getLeft() * (1 - percent)),
                            ObjectAnimator.ofFloat(tvMan, "translationX",
                                    tvMan.getLeft() * (1 - percent)),
                            ObjectAnimator.ofFloat(tvService, "translationX",
                                    tvService.getLeft() * (1 - percent)),
                            ObjectAnimator.ofFloat(clDetailToolbar, "translationY", -2 * percent * clDetailToolbar.getHeight())
                    );
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            clDetailToolbar.setVisibility(View.VISIBLE);
                        }
                    });
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                } else {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(rclSearch, "translationY",
                                    -(2 + 2 * percent) * (rclSearch.getTop() + rclSearch.getHeight()))
                    );
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                }

            }

            @Override
            public void onStatusChanged(ScrollDownLayout.Status status) {
                viewPager.setCurrentStatus(status);
                // Once OPENED, the selected point is recentred with the same quarter-span south
                // offset and 30-pixel threshold as in showDetail. Nothing moves when there is no
                // selection.
                if (status == ScrollDownLayout.Status.OPENED) {
                    VisibleRegion vRegion = mAMap.getProjection().getVisibleRegion();
                    double offset = (vRegion.farLeft.latitude - vRegion.nearLeft.latitude) / 4f;
                    LatLng ll = mClusterOverlay.getSelectedLatLng();
                    if (ll != null) {
                        LatLng latLng = new LatLng(ll.latitude - offset, ll.longitude);
                        float dis = mAMap.getScalePerPixel() * 30;
                        if (AMapUtils.calculateLineDistance(latLng, mAMap.getCameraPosition().target) > dis) {
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.fromLatLngZoom(latLng, mAMap.getCameraPosition().zoom));
                            mAMap.animateCamera(cameraUpdate);
                        }
                    }
                }
            }
        });
    }

    private void initSearchScrollLayout() {
        // The pager fills the display minus the search toolbar. Exit is turned off, and the exit
        // offset is set to the full real height. The min offset is the toolbar height, and the max
        // offset leaves 280dp of the display above the sheet's travel.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getDisplayHeight() - clSearch.getHeight());
        viewPager.setLayoutParams(layoutParams);
        mScrollDownLayout.setExitOffset(getRealSizeHeight());
        mScrollDownLayout.setIsSupportExit(false);
        mScrollDownLayout.setMinOffset(clSearch.getHeight());
        mScrollDownLayout.setMaxOffset(getDisplayHeight() - DensityUtil.dp2px(this, 280));
        mScrollDownLayout.setOnScrollChangedListener(new ScrollDownLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(float percent) {
                // Between 0.5 and 1 the back button and the search pill move up by (2 - 2*percent)
                // times their bottom edge, so both are hidden at 0.5 and back in place at 1. The
                // search toolbar is hidden.
                if (percent >= 0.5) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(ivBack, "translationY",
                                    -(2 - 2 * percent) * (ivBack.getTop() + ivBack.getHeight())),
                            ObjectAnimator.ofFloat(rclSearch, "translationY",
                                    -(2 - 2 * percent) * (rclSearch.getTop() + rclSearch.getHeight()))
                    );
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                    clSearch.setVisibility(View.INVISIBLE);
                } else if (percent >= 0) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(clSearch, "translationY", -2 * percent * clSearch.getHeight())
                    );
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            clSearch.setVisibility(View.VISIBLE);
                        }
                    });
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                }
            }

            @Override
            public void onStatusChanged(ScrollDownLayout.Status status) {
                viewPager.setCurrentStatus(status);
                int current = viewPager.getCurrentItem();
                ScrollDownFragment scrollDownFragment = fragments[current];
                // CLOSED switches the current fragment to its result list. Any other status
                // switches it away from that list.
                if (ScrollDownLayout.Status.CLOSED == status) {
                    scrollDownFragment.switchResultList(true);
                } else {
                    scrollDownFragment.switchResultList(false);
                }
            }
        });
    }

    private void initScrollDownLayout() {
        // The hide offset equals the real screen height, so a hidden sheet sits fully below the
        // screen. The sheet starts hidden, with horizontal swipes passed through to the pager.
        mScrollDownLayout.setHideOffset(getRealSizeHeight());
        mScrollDownLayout.setIsSupportExit(true);
        mScrollDownLayout.scrollToHide();
        mScrollDownLayout.setAllowHorizontalScroll(true);
    }

    /**
     * 返回屏幕的真实高度（包含导航栏）
     */
    private int getRealSizeHeight() {
        // Stays 0 when no WindowManager is returned. Below KitKat, getSize is used, which leaves
        // out system decorations.
        int heightPixels = 0;
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                display.getRealSize(point);
            } else {
                display.getSize(point);
            }
            heightPixels = point.y;
        }
        return heightPixels;
    }

    private int getDisplayHeight() {
        Rect r = new Rect();
        // The visible frame excludes the status bar, the navigation bar and any open keyboard. The
        // result is only meaningful after the window has been laid out.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    private void initMap() {
        // Runs only once, while mAMap is still null. Registering this activity as location source
        // lets the map call activate once the location layer is enabled.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setLocationSource(this);// 设置定位监听
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
            // The overlay reports camera changes and cluster taps back to this activity through
            // the two listeners set next.
            mClusterOverlay = new ClusterOverlay(mAMap, null,
                    DensityUtil.dp2px(getApplicationContext(), 20), getApplicationContext());
            mClusterOverlay.setClusterCameraListener(this);
            mClusterOverlay.setClusterClickListener(this);
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.register();
            String lng = SpUtils.getString2(this, "lng");
            String lat = SpUtils.getString2(this, "lat");
            // Uses the stored coordinates when both are present, and fixed fallback coordinates
            // otherwise. Double.parseDouble throws if a stored value is not numeric.
            if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                lng = "115.848541";
                lat = "28.692136";
            }
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            // The camera starts at zoom 16 without animation. The first location fix may later
            // recentre it.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must get every lifecycle call. The sensor and the location updates run only
        // while the screen is resumed.
        map.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.register();
        }
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unregister();
        }
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
        mFirstFix = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the overlay, marker, map view, location client and sensor helper, then ends all
        // subscriptions held by SubscriptionManager.
        mClusterOverlay.onDestroy();
        if (null != mLocMarker) {
            mLocMarker.destroy();
        }
        if (map != null) {
            map.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mSensorHelper != null) {
            mSensorHelper.setMarker((Marker) null);
            mSensorHelper = null;
        }
        SubscriptionManager.getInstance().unsubscribeAll();
    }

    //点击聚合点
    @Override
    public void onClick(Marker marker, ClusterMarker clusterMarker) {
        // Below zoom 16 a tap zooms in on the cluster centre: below 10.65 to 12, below 12.65 to
        // 14, otherwise to 16. Example: zoom 11 goes to 14. These are the same thresholds as the
        // size levels in handleCameraPosition.
        if (clusterMarker.getClusterItems() == null) return;
        if (mAMap.getCameraPosition().zoom < 16) {
            float zoom = 16.0f;
            if (mAMap.getCameraPosition().zoom < 10.65) {
                zoom = 12;
            } else if (mAMap.getCameraPosition().zoom < 12.65) {
                zoom = 14;
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(clusterMarker.getCenterLatLng(), zoom));
            mAMap.animateCamera(cameraUpdate);
        } else {
            // At zoom 16 or more, a single item opens its detail without moving the camera, unless
            // it is already the selected one.
            if (clusterMarker.getClusterItems().size() == 1) {
                if (!clusterMarker.getCenterLatLng().equals(mClusterOverlay.getSelectedLatLng())) {
                    showDetail((ScrollDownFragment.AddressItem) clusterMarker.getClusterItems().get(0).getData(), false);
                }
            } else if (clusterMarker.getClusterItems().size() > 1) {
                if (mode == MODE_DETAIL) {
                    intoNormalMode();
                }
                Intent intent = new Intent(MapActivity.this, MapDetailListActivity.class);
                ArrayList<ScrollDownFragment.AddressItem> addressItems = new ArrayList<>();
                for (ClusterItem clusterItem : clusterMarker.getClusterItems()) {
                    addressItems.add((ScrollDownFragment.AddressItem) clusterItem.getData());
                }
                intent.putParcelableArrayListExtra("list", addressItems);
                intent.putExtra("curLatLng", curLatLng);
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        }
    }

    public int getClusterViewType() {
        // Maps the selected button to 0 for party units, 1 for service centres and 2 for members.
        // Any other id falls back to 0.
        switch (curSelectedTv.getId()) {
            case R.id.tv_party:
                return 0;
            case R.id.tv_service:
                return 1;
            case R.id.tv_man:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Creates the client only once per activation, in high-accuracy mode, with this activity
        // receiving the fixes.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Destroys the client and clears the field, so the next activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void handleCameraPosition(CameraPosition cameraPosition) {
        // In search mode camera moves do not reload area clusters, so search results stay on the
        // map.
        if (mode != MODE_SEARCH) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, DELAYED);
        }
        int size = 1;
        // Zoom above 12.65 gives size 0, above 10.65 gives 1, and anything else gives 2. Example:
        // zoom 11 gives 1. A change of level leaves detail mode, because the clustering changes.
        if (cameraPosition.zoom > 12.65) {
            size = 0;
        } else if (cameraPosition.zoom > 10.65) {
            size = 1;
        } else {
            size = 2;
        }
        if (size != curSize) {
            curSize = size;
            if (mode == MODE_DETAIL) {
                intoNormalMode();
            }
        }
        // Any camera move hides the empty tip until new results decide again.
        if (tvEmpty.getVisibility() == View.VISIBLE) {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored while the source is deactivated or when no location comes in. Error
        // code 0 means success.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // On the first fix only, the current fragment refreshes its search. In normal mode
                // the camera also jumps to the fix at zoom 16, which replaces the stored or
                // fallback start position.
                if (isFirst) {
                    isFirst = false;
                    int current = viewPager.getCurrentItem();
                    ScrollDownFragment scrollDownFragment = fragments[current];
                    scrollDownFragment.refreshSearch();
                    if (mode == MODE_NORMAL) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(curLatLng, 16));
                        mAMap.moveCamera(cameraUpdate);
                    }
                }
                // The first fix in each resume cycle creates the marker and hands it to the sensor
                // helper. Later fixes only move it.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addMarker(curLatLng);//添加定位图标
                    mSensorHelper.setMarker(mLocMarker);
                } else {
                    mLocMarker.setPosition(curLatLng);
                }
            } else {
                // A failed fix is only logged with its code and message, and curLatLng keeps its
                // previous value.
                String errorText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("MapActivity", errorText);
            }
        }
    }

    private void addMarker(LatLng latlng) {
        // Only one location marker is ever created.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.old_map_gps_locked);
        // The icon is scaled to 16 by 30 dp and anchored at its centre, so the centre of the image
        // marks the fix.
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(setImgSize(bMap, DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 30)));

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = mAMap.addMarker(options);
    }

    public Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片.
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    private void changeTvSelectedStatus(boolean isSelect) {
        // Does nothing when no button is set. A selected button gets a light blue background and a
        // deselected one gets white.
        if (curSelectedTv != null) {
            curSelectedTv.setSelected(isSelect);
            if (isSelect) {
                curSelectedTv.getDelegate().setBackgroundColor(Color.parseColor("#ebf7fe"));
            } else {
                curSelectedTv.getDelegate().setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first returns from search or detail mode to normal. Only in normal mode does it
        // leave the screen.
        if (mode != MODE_NORMAL) {
            intoNormalMode();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_map;
    }

    @OnClick({R.id.iv_back, R.id.tv_party, R.id.tv_man, R.id.tv_service, R.id.tv_search_cancel,
            R.id.iv_location, R.id.iv_clear, R.id.img_clear, R.id.iv_mine, R.id.tv_search_address, R.id.tv_search, R.id.iv_detail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.iv_clear:
            case R.id.img_clear:
                Intent intent = new Intent(MapActivity.this, MapSearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);
            case R.id.tv_search_cancel:
                intoNormalMode();
                break;
            case R.id.tv_party:
                // Switching pages without smooth scroll still fires onPageSelected, which updates
                // the buttons and the clusters.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tv_service:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_man:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.iv_detail_back:
                intoNormalMode();
                break;
            case R.id.iv_location:
                // With a fix, the camera animates to it at zoom 16. Without one, isFirst is set
                // again and location restarts, so the next fix recentres the camera.
                if (curLatLng != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.fromLatLngZoom(curLatLng, 16));
                    mAMap.animateCamera(cameraUpdate);
                } else {
                    isFirst = true;
                    mLocationClient.startLocation();
                }
                break;
            case R.id.iv_mine:
                ARouter.getInstance().build("/old/selectUnit").navigation();
                break;
            case R.id.tv_search_address:
            case R.id.tv_search:
                Intent i = new Intent(MapActivity.this, MapSearchActivity.class);
                // The current text is passed as the search key in search mode. In detail mode it
                // is passed only when it differs from the default hint, meaning the detail came
                // from a search.
                if (mode == MODE_SEARCH || (mode == MODE_DETAIL && !"搜党组织、服务中心、优秀党员".equals(tvSearch.getText().toString()))) {
                    i.putExtra("searchKey", tvSearch.getText());
                }
                startActivityForResult(i, REQUEST_SEARCH);
                break;
            default:
                break;
        }
    }

    private void intoDetailMode() {
        // Search mode is exited first, so its translations are reset before the detail layout and
        // listener replace the search ones.
        if (mode != MODE_DETAIL) {
            if (mode == MODE_SEARCH) {
                exitSearchMode();
            }
            initDetailScrollLayout();
            mode = MODE_DETAIL;
        }
        tvInfo.setVisibility(View.GONE);
        // Moves the sheet to its exit position, which leaves a small peek of the detail visible.
        mScrollDownLayout.scrollToExit();
    }

    private void exitDetailMode() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Puts the buttons, back button and search pill back at zero translation, moves the detail
        // toolbar up by its height, and hides the toolbar when done.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvParty, "translationX", 0),
                ObjectAnimator.ofFloat(tvMan, "translationX", 0),
                ObjectAnimator.ofFloat(tvService, "translationX", 0),
                ObjectAnimator.ofFloat(ivBack, "translationY", 0),
                ObjectAnimator.ofFloat(rclSearch, "translationY", 0),
                ObjectAnimator.ofFloat(clDetailToolbar, "translationY", -clDetailToolbar.getHeight())
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clDetailToolbar.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.setDuration(0);
        animatorSet.setStartDelay(0);
        animatorSet.start();

        // Clearing the selection and redrawing removes the highlighted point before the sheet is
        // hidden.
        mClusterOverlay.setSelectedLatLng((LatLng) null);
        mClusterOverlay.refreshClusters();
        mScrollDownLayout.scrollToHide();
        tvInfo.setVisibility(View.VISIBLE);
        mode = MODE_NORMAL;
    }

    private void intoSearchMode() {
        // Detail mode is left through intoNormalMode first, which also resets the toolbar text.
        if (mode != MODE_SEARCH) {
            if (mode == MODE_DETAIL) {
                intoNormalMode();//exit detail mode
            }
            initSearchScrollLayout();
            mode = MODE_SEARCH;
        }
        // Cancels any pending area refresh, which would otherwise overwrite the search results.
        handler.removeMessages(0);
        tvInfo.setVisibility(View.GONE);
        mScrollDownLayout.scrollToOpen();
    }

    private void exitSearchMode() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Resets the back button and search pill, moves the search toolbar up by its height and
        // hides it. An area refresh is scheduled so normal clusters return.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(ivBack, "translationY", 0),
                ObjectAnimator.ofFloat(rclSearch, "translationY", 0),
                ObjectAnimator.ofFloat(clSearch, "translationY", -clSearch.getHeight())
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clSearch.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.setDuration(0);
        animatorSet.setStartDelay(0);
        animatorSet.start();
        handler.sendEmptyMessageDelayed(0, DELAYED);

        mScrollDownLayout.scrollToHide();
        tvInfo.setVisibility(View.VISIBLE);
        mode = MODE_NORMAL;
    }

    private void intoNormalMode() {
        // Restores the default hint text and hides the clear button before the mode-specific exit.
        // In normal mode nothing happens.
        if (mode == MODE_DETAIL) {
            tvSearch.setText("搜党组织、服务中心、优秀党员");
            tvSearchAddress.setText("搜党组织、服务中心、优秀党员");
            imgClear.setVisibility(View.GONE);
            exitDetailMode();
        } else if (mode == MODE_SEARCH) {
            tvSearch.setText("搜党组织、服务中心、优秀党员");
            tvSearchAddress.setText("搜党组织、服务中心、优秀党员");
            imgClear.setVisibility(View.GONE);
            exitSearchMode();
        }
    }
}
