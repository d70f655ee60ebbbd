/*
 * Runs a map screen that pairs an AMap 2D map of clustered markers with a draggable bottom sheet
 * (ScrollDownLayout) holding three ScrollDownFragment pages, one per tab. The activity moves
 * between three modes: normal, search and detail. Each mode change reconfigures the sheet's
 * offsets and scroll listener and instantly repositions the toolbars. Camera moves, page changes
 * and search results go through MapMessageHandler with a 200 ms debounce. Message 0 asks the
 * current fragment for items in the visible region, and message 1 runs a keyword search; the
 * fragments send results back through updateAllClustersToMap and showDetail. Location fixes from
 * AMapLocationClient place a position marker, which is handed to SensorEventHelper.
 */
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.address.SensorEventHelper;

/**
 * 定位功能，Fragment+Map，上拉下拉布局
 */
@Route(path = "/base/map")
public class MapActivity extends BaseActivity implements
        AMapLocationListener, LocationSource,
        ClusterOverlay.ClusterClickListener,
        ClusterOverlay.ClusterCameraListener {

    /**
     * Values held in mode. updateAllClustersToMap compares them with the paramsMode a fragment
     * passes back, so stale results from another mode can be dropped.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SEARCH = 1;
    public static final int MODE_DETAIL = 2;
    /**
     * Request codes for startActivityForResult: REQUEST_SEARCH is used for MapSearchActivity and
     * REQUEST_DETAIL for MapDetailListActivity; onActivityResult branches on them.
     */
    public static final int REQUEST_SEARCH = 0X01;
    public static final int REQUEST_DETAIL = 0X02;
    /**
     * Debounce delay in milliseconds. Before posting, each sender removes any pending message with
     * the same what, so only the last request within 200 ms actually runs.
     */
    private static final int DELAYED = 200;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewpager)
    ContentViewPager viewPager;
    @BindView(R.id.rcl_search)
    RoundConstraintLayout rclSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mine)
    CircleImageView ivMine;
    @BindView(R.id.tv_info)
    RoundTextView tvInfo;
    @BindView(R.id.tv_party)
    RoundTextView tvParty;
    @BindView(R.id.tv_service)
    RoundTextView tvService;
    @BindView(R.id.tv_man)
    RoundTextView tvMan;
    @BindView(R.id.tv_search_address)
    TextView tvSearchAddress;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.cl_search_toolbar)
    ConstraintLayout clSearch;
    @BindView(R.id.cl_detail_toolbar)
    ConstraintLayout clDetailToolbar;
    @BindView(R.id.tv_empty_tip)
    RoundTextView tvEmpty;
    @BindView(R.id.scroll_down_layout)
    ScrollDownLayout mScrollDownLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AMap mAMap;
    /**
     * Highlighted tab text view. getClusterViewType maps its id to 0, 1 or 2, which matches the
     * fragment index and pager position.
     */
    private RoundTextView curSelectedTv;
    /**
     * Listener AMap passes to activate; deactivate sets it back to null, and onLocationChanged
     * ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * Draws the clustered markers and holds the selected LatLng. It calls back into onClick and
     * handleCameraPosition on this activity.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * True until the first successful fix. That fix refreshes the current fragment and, in normal
     * mode, moves the camera to the user. The location button sets it back to true when no fix
     * exists yet.
     */
    private boolean isFirst = true;
    private MapMessageHandler handler;
    private SensorEventHelper mSensorHelper;
    private Marker mLocMarker;
    /**
     * Tells whether the position marker has been set up since the last resume. onPause clears it,
     * so the next fix calls addMarker again (which returns early once a marker exists) and
     * re-attaches mLocMarker to the sensor helper.
     */
    private boolean mFirstFix;
    private LatLng curLatLng;
    /**
     * Zoom bucket set in handleCameraPosition: 0 above zoom 12.65, 1 above 10.65, 2 otherwise. It
     * is passed to searchArea so the fragment can query at a matching granularity.
     */
    private int curSize;
    private int mode = MODE_NORMAL;
    /**
     * One fragment per tab. The index equals the ViewPager position and the cluster view type.
     */
    private ScrollDownFragment[] fragments = new ScrollDownFragment[3];

    public int getMode() {
        return mode;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before initMap calls getMap, so this
        // runs first.
        map.onCreate(savedInstanceState);
        // Created before initFragments, because the page change listener registered there posts to
        // the handler.
        handler = new MapMessageHandler(this);
        // Page 0 is shown first, so the first tab starts highlighted to match it.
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
        // Builds an AddressItem from the "unitLatLng" and "unitId" extras. Detail is shown only
        // when the unit id is non-empty.
        super.onNewIntent(intent);
        ScrollDownFragment.AddressItem selectItem = new ScrollDownFragment.AddressItem();
        selectItem.latLng = intent.getParcelableExtra("unitLatLng");
        selectItem.code = intent.getStringExtra("unitId");
        if (!TextUtils.isEmpty(selectItem.code))
            showDetail(selectItem, true);
    }

    private void initUserPhoto() {
        // Fetches user centre info from the ComponentUser component asynchronously, with the
        // callback delivered on the main thread.
        CC.obtainBuilder("ComponentUser")
                .setContext(getActivity())
                .setActionName("getUserCenterInfo").build()
                .callAsyncCallbackOnMainThread((cc, result1) -> {
                    // The callback can arrive after the bound view field has been cleared, so it
                    // returns early in that case.
                    if (ivMine == null)
                        return;
                    if (result1.isSuccess()) {
                        UserCenterInfoBean bean = (UserCenterInfoBean) result1.getDataItem("userCenterInfo");
                        // An empty name falls back to the "群众" label. The third argument is true
                        // for every sex code other than 100352.
                        ivMine.setUserInfo(bean.getIcon(), TextUtils.isEmpty(bean.getName()) ? "群众" : bean.getName(),
                                100352 != bean.getSex());
                    }
                });
    }

    private void initFragments() {
        // Uses the tag format FragmentPagerAdapter gives its fragments
        // ("android:switcher:<viewId>:<position>"). After the activity is recreated, the array
        // then points at the instances the FragmentManager restored and attached, not at fresh
        // copies the pager would never display.
        for (int i = 0; i < fragments.length; i++) {
            if (getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i) == null)
                fragments[i] = ScrollDownFragment.newInstance(i);
            else
                fragments[i] = (ScrollDownFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        }
        String[] titles = new String[]{"党组织", "服务中心", "优秀党员"};
        tabStrip.setupWithViewPager(viewPager);
        // getItem only returns array entries, so the adapter never creates fragments itself and
        // the array stays the single source for page instances.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears the old tab's highlight and lets the sheet drag only if the new page's
                // list is scrolled to its top. It then highlights the matching tab and re-queries
                // for the new page type.
                changeTvSelectedStatus(false);
                setScrollDownLayoutDraggable(fragments[i].isAtTop());
                switch (i) {
                    case 0:
                        curSelectedTv = tvParty;
                        break;
                    case 1:
                        curSelectedTv = tvService;
                        break;
                    case 2:
                        curSelectedTv = tvMan;
                        break;
                }
                changeTvSelectedStatus(true);
                // In search mode with text, the search is rerun for the new page. In detail mode,
                // the activity leaves detail first and then refreshes the area. In every other
                // case, including search mode with empty text, only the area is refreshed.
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
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No "select" extra means the user submitted a keyword: the activity enters search mode
        // and posts a debounced search. Otherwise an item was picked, and the toolbar and detail
        // are updated only when searchKey is non-empty.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            String searchKey = data.getStringExtra("searchKey");
            if (data.getParcelableExtra("select") == null) {//搜索搜索结果
                if (mode != MODE_SEARCH) {
                    intoSearchMode();
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = searchKey;
                handler.removeMessages(1);
                handler.sendMessageDelayed(msg, DELAYED);
            } else {//数据详情
                if (!TextUtils.isEmpty(searchKey)) {
                    updateSearchToolbar(searchKey);
                    ScrollDownFragment.AddressItem item = data.getParcelableExtra("select");
                    showDetail(item, true);
                }
            }
        } else if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // An item picked from the cluster list opens with animateSearch set, so the sheet
            // opens and the search bar is moved off-screen.
            ScrollDownFragment.AddressItem item = data.getParcelableExtra("select");
            showDetail(item, true, true);
        }
    }

    public void showDetail(ScrollDownFragment.AddressItem selectItem, boolean animate) {
        showDetail(selectItem, animate, false);
    }

    /**
     * Marks the item's LatLng as selected and redraws the clusters. It then enters detail mode,
     * which leaves search mode if needed and scrolls the sheet to its exit offset, and asks the
     * current page's fragment to load the unit detail by code.
     */
    public void showDetail(ScrollDownFragment.AddressItem selectItem, boolean animate, boolean animateSearch) {
        mClusterOverlay.setSelectedLatLng(selectItem.latLng);//设置当前选中marker
        mClusterOverlay.updateClusters();//更新marker

        if (mode != MODE_DETAIL) {
            intoDetailMode();
        }
        int curPosition = viewPager.getCurrentItem();
        fragments[curPosition].loadUnitDetail(selectItem.code);

        if (animate) {
            // When the sheet is fully open, the camera target is moved south by a quarter of the
            // visible latitude span, so the marker sits above the sheet. Example: a span of 0.04°
            // gives an offset of 0.01°, so an item at 28.70 puts the camera at 28.69.
            if (mScrollDownLayout.getCurrentStatus() == ScrollDownLayout.Status.OPENED) {//如果滚动控件完全展开，地图左下移
                VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
                double offset = (visibleRegion.farLeft.latitude - visibleRegion.nearLeft.latitude) / 4;
                LatLng latLng = new LatLng(selectItem.latLng.latitude - offset, selectItem.latLng.longitude);
                float distance = AMapUtils.calculateLineDistance(latLng, mAMap.getCameraPosition().target);
                // getScalePerPixel gives metres per pixel. The camera animates only when the shift
                // exceeds 30 pixels' worth of distance, which skips tiny moves.
                if (distance > mAMap.getScalePerPixel() * 30) {
                    CameraPosition tempCamera = CameraPosition.fromLatLngZoom(latLng, mAMap.getCameraPosition().zoom);
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(tempCamera);
                    mAMap.animateCamera(update);
                }
            } else {
                // With the sheet not fully open, the camera simply centres on the item at zoom 16.
                CameraPosition tempCamera = CameraPosition.fromLatLngZoom(selectItem.latLng, 16);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(tempCamera);
                mAMap.animateCamera(update);
            }
            // Opens the sheet and moves the search bar up by its top plus its height, which takes
            // it just above the screen edge. With a zero duration the animator applies the value
            // at once, and the end listener then hides the detail toolbar.
            if (animateSearch) {
                mScrollDownLayout.scrollToOpen();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(rclSearch, "translationY", -(rclSearch.getTop() + rclSearch.getHeight()))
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
            }
        }
    }

    public void showAllSearchItem() {
        // In search mode, closing the sheet ends in onScrollFinished with CLOSED, which tells the
        // fragment to show its full result list.
        mScrollDownLayout.scrollToClose();
    }

    public LatLng getCurLatLng() {
        return curLatLng;
    }

    public void setScrollDownLayoutDraggable(boolean draggable) {
        mScrollDownLayout.setDraggable(draggable);
    }

    public void updateAreaInfoText(String areaName) {
        tvInfo.setText(areaName);
    }

    /**
     * 显示marker
     */
    public void updateAllClustersToMap(int clusterViewType, int paramsMode, List<ClusterItem> items) {
        //保证当前页面和marker的类别一致才显示更新
        if (clusterViewType == getClusterViewType() && (paramsMode == mode || mode != MODE_SEARCH)) {
            // The enclosing condition accepts results only for the current tab's type. While in
            // search mode it also requires search-mode results, so late area results cannot
            // replace search markers. Outside search mode any results are accepted.
            if (paramsMode == MODE_NORMAL && items.size() == 0) {
                // The empty tip appears only for an empty normal-mode result, with wording per tab
                // type. Otherwise any visible tip is hidden. The overlay always receives the list,
                // so an empty list clears the markers.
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
                }
                tvEmpty.setVisibility(View.VISIBLE);
            } else if (tvEmpty.getVisibility() == View.VISIBLE)
                tvEmpty.setVisibility(View.GONE);
            mClusterOverlay.setClusterItems(items);
        }
    }

    /**
     * 更新搜索结果
     */
    private void startSearch(String value) {
        // TextUtils.isEmpty also covers null, so a missing key does nothing. Otherwise both search
        // labels are updated and the current page's fragment runs the search.
        if (TextUtils.isEmpty(value))
            return;
        updateSearchToolbar(value);
        int curPosition = viewPager.getCurrentItem();
        fragments[curPosition].searchKeyword(value);
    }


    /**
     * Shows the key in both the main search bar and the search toolbar, and reveals the clear
     * icon.
     */
    private void updateSearchToolbar(String value) {
        tvSearch.setText(value);
        tvSearchAddress.setText(value);
        imgClear.setVisibility(View.VISIBLE);
    }

    public void requestUpdateCluster() {
        // The handler can deliver after the bound views are cleared, so this returns when the
        // pager is gone.
        if (viewPager == null)
            return;
        int curPosition = viewPager.getCurrentItem();

        ScrollDownFragment scrollDownFragment = fragments[curPosition];
        // The far-left (top-left) and near-right (bottom-right) corners of the visible region
        // bound the query. curSize is passed along with them as the zoom bucket.
        VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
        scrollDownFragment.searchArea(curSize, visibleRegion.farLeft, visibleRegion.nearRight);
    }

    public ScrollDownLayout.Status getStatus() {
        return mScrollDownLayout.getCurrentStatus();
    }

    private void initDetailScrollLayout() {
        // In detail mode the pager fills the visible window height minus the detail toolbar, so
        // its content fits when the sheet opens up to that toolbar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getDisplayHeight() - clDetailToolbar.getHeight());
        viewPager.setLayoutParams(lp);

        // Detail offsets: the minimum is the toolbar height, the maximum is 257 dp, and the exit
        // position leaves a 115 dp strip above the bottom of the visible frame. Exit is allowed,
        // which is where intoDetailMode scrolls to.
        mScrollDownLayout.setExitOffset(getDisplayHeight() - DensityUtil.dp2px(this, 115));
        mScrollDownLayout.setIsSupportExit(true);
        mScrollDownLayout.setMinOffset(clDetailToolbar.getHeight());
        mScrollDownLayout.setMaxOffset(DensityUtil.dp2px(this, 257));

        mScrollDownLayout.setOnScrollChangedListener(new ScrollDownLayout.ScrollDownChangeListener() {
            @Override
            public void onScrollProgressChanged(float progress) {
                // Stops any running camera animation so it does not fight the sheet drag.
                mAMap.stopAnimation();
                // Zero-duration animators set translations at once. From 0.5 to 1, the tabs move
                // from half their left offset back to 0, the back icon moves from fully above its
                // top (at 0.5) to its place (at 1), and the detail toolbar stays hidden.
                if (progress >= 0.5) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tvParty, "translationX", (1.0f - progress) * tvParty.getLeft()),
                            ObjectAnimator.ofFloat(tvMan, "translationX", (1.0f - progress) * tvMan.getLeft()),
                            ObjectAnimator.ofFloat(tvService, "translationX", (1.0f - progress) * tvService.getLeft()),
                            ObjectAnimator.ofFloat(ivBack, "translationY", -(2.0f - progress * 2) * (ivBack.getTop() + ivBack.getHeight()))
                    );
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                    clDetailToolbar.setVisibility(View.INVISIBLE);
                } else if (progress >= 0) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(tvParty, "translationX", (1.0f - progress) * tvParty.getLeft()),
                            ObjectAnimator.ofFloat(tvMan, "translationX", (1.0f - progress) * tvMan.getLeft()),
                            ObjectAnimator.ofFloat(tvService, "translationX", (1.0f - progress) * tvService.getLeft()),
                            ObjectAnimator.ofFloat(clDetailToolbar, "translationY", -(progress * 2) * clDetailToolbar.getHeight())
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
                    // Below 0, the search bar moves up by (2×progress+2) times its top plus
                    // height. At -1 it is back in place; at -0.5 it is one full top-plus-height
                    // up.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(rclSearch, "translationY", -(progress * 2 + 2) * (rclSearch.getTop() + rclSearch.getHeight()))
                    );
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                }
            }

            @Override
            public void onScrollFinished(ScrollDownLayout.Status status) {
                // Passes the final status to the pager. When fully open, the selected marker is
                // recentred with the same quarter-height southward offset and 30-pixel threshold
                // used in showDetail. Nothing happens when no marker is selected.
                viewPager.setCurrentStatus(status);
                if (status == ScrollDownLayout.Status.OPENED) {
                    VisibleRegion visibleRegion = mAMap.getProjection().getVisibleRegion();
                    double offset = (visibleRegion.farLeft.latitude - visibleRegion.nearLeft.latitude) / 4;
                    LatLng destLatLng = mClusterOverlay.getSelectedLatLng();
                    if (destLatLng != null) {
                        LatLng latLng = new LatLng(destLatLng.latitude - offset, destLatLng.longitude);
                        float distance = AMapUtils.calculateLineDistance(latLng, mAMap.getCameraPosition().target);
                        if (distance > mAMap.getScalePerPixel() * 30) {
                            CameraPosition tempCamera = CameraPosition.fromLatLngZoom(latLng, mAMap.getCameraPosition().zoom);
                            CameraUpdate update = CameraUpdateFactory.newCameraPosition(tempCamera);
                            mAMap.animateCamera(update);
                        }
                    }
                }
            }
        });
    }

    private void initSearchScrollLayout() {
        // In search mode the pager fills the visible height minus the search toolbar. The minimum
        // offset is that toolbar's height, the maximum is the visible height minus 280 dp, and
        // exit is turned off.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getDisplayHeight() - clSearch.getHeight());
        viewPager.setLayoutParams(lp);

        mScrollDownLayout.setExitOffset(getRealSizeHeight());
        mScrollDownLayout.setIsSupportExit(false);
        mScrollDownLayout.setMinOffset(clSearch.getHeight());
        mScrollDownLayout.setMaxOffset(getDisplayHeight() - DensityUtil.dp2px(this, 280));
        mScrollDownLayout.setOnScrollChangedListener(new ScrollDownLayout.ScrollDownChangeListener() {
            @Override
            public void onScrollProgressChanged(float progress) {
                // From 0.5 to 1, the back icon and the search bar slide above the screen. Example:
                // at 0.75 each sits half of its top plus height up. The search toolbar is hidden.
                if (progress >= 0.5) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(ivBack, "translationY", -(2.0f - progress * 2) * (ivBack.getTop() + ivBack.getHeight())),
                            ObjectAnimator.ofFloat(rclSearch, "translationY", -(2.0f - progress * 2) * (rclSearch.getTop() + rclSearch.getHeight()))
                    );
                    animatorSet.setDuration(0);
                    animatorSet.setStartDelay(0);
                    animatorSet.start();
                    clSearch.setVisibility(View.INVISIBLE);
                } else if (progress >= 0) {
                    AnimatorSet clSearchAnimatorSet = new AnimatorSet();
                    clSearchAnimatorSet.playTogether(
                            ObjectAnimator.ofFloat(clSearch, "translationY", -(progress * 2) * clSearch.getHeight())
                    );
                    clSearchAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            clSearch.setVisibility(View.VISIBLE);
                        }
                    });
                    clSearchAnimatorSet.setDuration(0);
                    clSearchAnimatorSet.setStartDelay(0);
                    clSearchAnimatorSet.start();
                }
            }

            @Override
            public void onScrollFinished(ScrollDownLayout.Status status) {
                // A closed sheet shows the fragment's full result list; any other final status
                // hides it.
                viewPager.setCurrentStatus(status);
                int curPosition = viewPager.getCurrentItem();
                ScrollDownFragment scrollDownFragment = fragments[curPosition];
                if (ScrollDownLayout.Status.CLOSED == status) {
                    scrollDownFragment.showResultList(true);
                } else {
                    scrollDownFragment.showResultList(false);
                }
            }
        });
    }

    private void initScrollDownLayout() {
        // Before any mode is set, the hide offset is the full physical screen height, so
        // scrollToHide places the sheet entirely off-screen. Horizontal scrolling stays enabled so
        // the pager still swipes.
        mScrollDownLayout.setHideOffset(getRealSizeHeight());
        mScrollDownLayout.setIsSupportExit(true);
        mScrollDownLayout.scrollToHide();
        mScrollDownLayout.setAllowHorizontalScroll(true);
    }

    private int getRealSizeHeight() {
        // Reads the physical height, including system bars, with getRealSize on API 19 and above,
        // and falls back to getSize below that. It returns 0 if no WindowManager is available.
        int heightPixels = 0;
        WindowManager wm = (WindowManager) this.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display;
        if (wm != null) {
            display = wm.getDefaultDisplay();
            Point outPoint = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                display.getRealSize(outPoint);
            } else {
                display.getSize(outPoint);
            }
            heightPixels = outPoint.y;
        }
        return heightPixels;
    }

    private int getDisplayHeight() {
        // Height of the window's visible frame. Unlike getRealSizeHeight, this leaves out areas
        // the system covers, such as the status bar.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The guard means setup runs only once. The location source is set before my-location is
        // enabled so that AMap can call activate on this activity.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setLocationSource(this);
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏默认定位按钮
            mAMap.setMyLocationEnabled(true);
            mClusterOverlay = new ClusterOverlay(mAMap, null, DensityUtil.dp2px(getApplicationContext(), 20),
                    getApplicationContext());

            mClusterOverlay.setOnClusterCameraListener(this);
            mClusterOverlay.setOnClusterClickListener(this);
            // 初始化传感器监听类
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.register();
            // The camera starts at the "lat"/"lng" values saved in preferences, or at fixed
            // default coordinates if either is empty, at zoom 16 without animation. A stored value
            // that is not numeric makes parseDouble throw.
            String lngStr = SpUtils.getString2(this, "lng");
            String latStr = SpUtils.getString2(this, "lat");
            if (TextUtils.isEmpty(lngStr) || TextUtils.isEmpty(latStr)) {
                lngStr = "115.848541";
                latStr = "28.692136";

            }
            LatLng latLng = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            mAMap.moveCamera(update);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded. Sensor listening and location
        // updates pause and resume along with the activity.
        map.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.register();
        }
        if (mLocationClient != null) {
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
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        // Cleared so that the first fix after resume re-attaches the marker to the sensor helper.
        mFirstFix = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the overlay and the position marker, then the MapView and the location client.
        // It finishes by calling removeAll on the shared RequestManager.
        mClusterOverlay.onDestroy();
        if (mLocMarker != null) {
            mLocMarker.destroy();
        }
        if (map != null) {
            map.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (null != mSensorHelper) {
            // Detaches the marker from the sensor helper and drops the reference to the helper.
            mSensorHelper.setMarker((Marker) null);
            mSensorHelper = null;
        }
        RequestManager.getInstance().removeAll();
    }

    @Override
    public void onClick(Marker marker, ClusterMarker clusterMarker) {
        // Below zoom 16, a tap only zooms in on the cluster centre: to 12 below 10.65, to 14 below
        // 12.65, otherwise to 16. Example: a tap at zoom 11 animates to 14, which also crosses
        // into bucket 0.
        if (clusterMarker.getClusterItems() != null) {
            if (mAMap.getCameraPosition().zoom < 16) {//缩放级别不够，仅更新地图视角中心点
                float changeAmount = 16;
                if (mAMap.getCameraPosition().zoom < 10.65) {
                    changeAmount = 12;
                } else if (mAMap.getCameraPosition().zoom < 12.65) {
                    changeAmount = 14;
                }
                CameraPosition tempCamera = CameraPosition.fromLatLngZoom(clusterMarker.getCenterLatLng(), changeAmount);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(tempCamera);
                mAMap.animateCamera(update);
            } else if (clusterMarker.getClusterItems().size() == 1) {
                if (!clusterMarker.getCenterLatLng().equals(mClusterOverlay.getSelectedLatLng()))
                    showDetail(((ScrollDownFragment.AddressItem) clusterMarker.getClusterItems().get(0).getData()), false);
            } else if (clusterMarker.getClusterItems().size() > 1) {
                // Several items at full zoom open MapDetailListActivity with the items and the
                // user's location. The item picked there comes back under REQUEST_DETAIL.
                if (mode == MODE_DETAIL)
                    intoNormalMode();
                Intent intent = new Intent(this, MapDetailListActivity.class);
                ArrayList<ScrollDownFragment.AddressItem> list = new ArrayList<>();
                for (ClusterItem scrollDownItem : clusterMarker.getClusterItems()) {
                    list.add(((ScrollDownFragment.AddressItem) scrollDownItem.getData()));
                }
                intent.putParcelableArrayListExtra("list", list);
                intent.putExtra("curLatLng", curLatLng);
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        }
    }

    public int getClusterViewType() {
        // Maps the highlighted tab to the cluster type: party 0, service 1, man 2. Any other id
        // also yields 0.
        switch (curSelectedTv.getId()) {
            case R.id.tv_party:
                return 0;
            case R.id.tv_man:
                return 2;
            case R.id.tv_service:
                return 1;
        }
        return 0;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores AMap's listener and creates the location client only once, in high-accuracy mode
        // with this activity as its listener, then starts locating.
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and clears both references, so a later activate builds a
        // new client.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void handleCameraPosition(CameraPosition newPos) {
        // Outside search mode, every camera change schedules a debounced area refresh. In search
        // mode, camera moves leave the search results alone.
        if (mode != MODE_SEARCH) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, DELAYED);
        }
        int size;
        // Zoom buckets, with example zooms: 13 gives 0, 11 gives 1, 10 gives 2. Exactly 12.65
        // gives 1 and exactly 10.65 gives 2. A change of bucket leaves detail mode, because the
        // clustering changes.
        if (newPos.zoom > 12.65) {
            size = 0;
        } else if (newPos.zoom > 10.65) {
            size = 1;
        } else {
            size = 2;
        }
        if (size != curSize) {
            curSize = size;
            if (mode == MODE_DETAIL)//当前页面为详情，退出至正常模式
                intoNormalMode();
        }

        // Any camera change hides the empty tip; the next result decides whether it comes back.
        if (tvEmpty.getVisibility() == View.VISIBLE)
            tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are handled only while activated and non-null. Error code 0 is AMap's success
        // code; any other code is only logged.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The first successful fix refreshes the current page's data. In normal mode it
                // also jumps the camera to the user at zoom 16, so search and detail views keep
                // their camera.
                if (isFirst) {
                    isFirst = false;
                    int curPosition = viewPager.getCurrentItem();
                    fragments[curPosition].refreshData();
                    if (mode == MODE_NORMAL) {//正常模式下将地图移至当前位置
                        CameraPosition tempCamera = CameraPosition.fromLatLngZoom(curLatLng, 16);
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(tempCamera);
                        mAMap.moveCamera(update);
                    }
                }
                // Adds the marker and hands it to the sensor helper on the first fix after resume.
                // Later fixes just move the marker.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addMarker(curLatLng);//添加定位图标
                    mSensorHelper.setMarker(mLocMarker);
                } else {
                    mLocMarker.setPosition(curLatLng);
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("MapActivity", errText);
            }
        }
    }

    /**
     * 添加定位图标
     */
    private void addMarker(LatLng latLng) {
        // The marker is created only once. The icon is scaled to 16×30 dp and anchored at its
        // centre on the given position.
        if (mLocMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(setImgSize(BitmapFactory.decodeResource(
                getResources(),
                R.drawable.map_gps_locked), DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 30))));
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        mLocMarker = mAMap.addMarker(options);
    }

    /**
     * Scales by independent width and height ratios. Example: a 64×120 bitmap scaled to 32×60 uses
     * 0.5 on both axes. Filtering is on for smoother resampling.
     */
    public Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        //获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        //计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        //缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap1;
    }

    private void changeTvSelectedStatus(boolean selected) {
        // Sets the view's selected state and uses a light blue background when selected, white
        // otherwise.
        if (curSelectedTv != null) {
            curSelectedTv.setSelected(selected);
            if (selected) {
                curSelectedTv.getDelegate().setBackgroundColor(Color.parseColor("#ebf7fe"));
            } else {
                curSelectedTv.getDelegate().setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In search or detail mode, back returns to normal mode instead of leaving the screen.
        if (mode != MODE_NORMAL) {
            intoNormalMode();
        } else {
            super.onBackPressedSupport();
        }
    }

    @OnClick({R.id.img_clear, R.id.tv_search, R.id.tv_search_address, R.id.tv_party, R.id.tv_service, R.id.tv_man,
            R.id.iv_back, R.id.iv_detail_back, R.id.iv_mine, R.id.tv_search_cancel, R.id.iv_location, R.id.iv_clear})
    public void onViewClicked(View view) {
        // Tab clicks switch pages without animation, and onPageSelected does the rest. The clear
        // icons open a new search and, with no break, also fall into the cancel case, which
        // returns to normal mode.
        switch (view.getId()) {
            case R.id.iv_mine:
                ARouter.getInstance().build("/base/selectUnit").navigation();
                break;
            case R.id.tv_party:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tv_service:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_man:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.img_clear:
            case R.id.iv_clear:
                startActivityForResult(new Intent(this, MapSearchActivity.class), REQUEST_SEARCH);
            case R.id.tv_search_cancel:
                intoNormalMode();
                break;
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.iv_location:
                // With a known position the camera animates to it. Without one, isFirst is set so
                // the next fix refreshes and recentres, and location is restarted.
                if (curLatLng != null) {
                    CameraPosition tempCamera = CameraPosition.fromLatLngZoom(curLatLng, 16);
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(tempCamera);
                    mAMap.animateCamera(update);
                } else {
                    isFirst = true;
                    mLocationClient.startLocation();
                }
                break;
            case R.id.tv_search:
            case R.id.tv_search_address:
                Intent intent = new Intent(this, MapSearchActivity.class);
                // The current text is passed on as searchKey in search mode, or in detail mode
                // when it differs from the placeholder hint.
                if (mode == MODE_SEARCH || (mode == MODE_DETAIL && !"搜党组织、服务中心、优秀党员".equals(tvSearch.getText().toString()))) {
                    intent.putExtra("searchKey", tvSearch.getText());
                }
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            case R.id.iv_detail_back:
                intoNormalMode();
                break;
        }
    }

    private void intoDetailMode() {
        // Leaving search mode first resets mode to normal and hides the sheet. The detail layout
        // is then configured. Every call hides the area info and scrolls the sheet to its exit
        // position.
        if (mode != MODE_DETAIL) {
            if (mode == MODE_SEARCH) {
                exitSearchMode();
            }
            initDetailScrollLayout();
            mode = MODE_DETAIL;
        }
        tvInfo.setVisibility(View.GONE);
        mScrollDownLayout.scrollToExit();
    }

    private void exitDetailMode() {
        // Zero-duration animators restore all translations at once and move the detail toolbar
        // above its place before hiding it.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(tvParty, "translationX", 0.0f),
                ObjectAnimator.ofFloat(tvMan, "translationX", 0.0f),
                ObjectAnimator.ofFloat(tvService, "translationX", 0.0f),
                ObjectAnimator.ofFloat(ivBack, "translationY", 0.0f),
                ObjectAnimator.ofFloat(rclSearch, "translationY", 0.0f),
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
        // Clears the selection so that no marker is drawn as selected, hides the sheet, shows the
        // area info, and returns to normal mode.
        mClusterOverlay.setSelectedLatLng((LatLng) null);//重置当前点击marker，更新marker均一化
        mClusterOverlay.updateClusters();
        mScrollDownLayout.scrollToHide();
        tvInfo.setVisibility(View.VISIBLE);

        mode = MODE_NORMAL;
    }

    private void intoSearchMode() {
        // Detail mode is left through intoNormalMode before the search layout is installed.
        if (mode != MODE_SEARCH) {
            if (mode == MODE_DETAIL) {
                intoNormalMode();
            }
            initSearchScrollLayout();
            mode = MODE_SEARCH;
        }
        // Drops any pending area refresh so that it cannot replace the coming search results.
        handler.removeMessages(0); //禁止响应移动结束事件
        tvInfo.setVisibility(View.GONE);
        mScrollDownLayout.scrollToOpen();
    }


    private void exitSearchMode() {
        // Resets the back icon and the search bar, and hides the search toolbar above its place.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(ivBack, "translationY", 0.0f),
                ObjectAnimator.ofFloat(rclSearch, "translationY", 0.0f),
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
        // Schedules an area refresh after the delay, so the area markers replace the search
        // markers once back in normal mode.
        handler.sendEmptyMessageDelayed(0, DELAYED);

        mScrollDownLayout.scrollToHide();
        tvInfo.setVisibility(View.VISIBLE);
        mode = MODE_NORMAL;
    }

    private void intoNormalMode() {
        // Restores the placeholder hint and hides the clear icon only when leaving detail or
        // search. In normal mode the call does nothing.
        if (mode == MODE_DETAIL) {//退出详情界面，根据标识返回相应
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

    @Override
    public int setLayoutID() {
        return R.layout.activity_map;
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity alive. What 0
     * refreshes the clusters and what 1 runs a search with a String key.
     */
    public static class MapMessageHandler extends Handler {

        WeakReference<MapActivity> activityRef;

        MapMessageHandler(MapActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity has been collected are dropped.
            if (activityRef.get() == null)
                return;
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://更新地图标记
                    activityRef.get().requestUpdateCluster();
                    break;
                case 1://开始搜索
                    activityRef.get().startSearch((String) msg.obj);
                    break;
            }
        }
    }
}
