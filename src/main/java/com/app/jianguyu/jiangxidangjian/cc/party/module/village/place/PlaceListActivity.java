/*
 * Shows a paged list of places for one organisation unit and lets the user switch unit, search or
 * add a place. initView takes unitId and unitName from the route extras, or from the session when
 * they are empty. It wires pull-to-refresh and load-more to initData and listens for unit-tree
 * events that replace the unit and reload. initData passes isRefresh and unitId to the presenter,
 * which answers through setData or onFail into the PagingHelper. The nested Adapter renders
 * PlaceBean rows and is reused by PlaceSearchFragment, which sets its keyword for highlighting.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.place.PlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PlaceContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PlacePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeFragment;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/party/PlaceList")
public class PlaceListActivity extends BaseActivity<PlacePresenter> implements PlaceContact.PlaceListView {

    /**
     * Request code for the add-place route; onActivityResult reloads only when this code returns
     * with RESULT_OK.
     */
    private static final int ADD_PLACE = 1000;
    @BindView(R.id.commTitleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;
    @Autowired
    String title;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    private Adapter mAdapter;
    /**
     * Takes the presenter's results and failures for the list and drives refreshLayout,
     * recyclerView and mAdapter from them.
     */
    private PagingHelper<PlaceBean> refreshHelper;
    /**
     * True for first-page loads (pull-to-refresh, unit change, add result) and false for
     * load-more. Each caller sets it just before initData, which passes it to the presenter to
     * choose between reloading and appending.
     */
    private boolean isRefresh = true;

    @Override
    public int setLayoutID() {
        return R.layout.activity_place_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the checks below, because it is what fills title, unitId and unitName
        // from the Intent.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // An empty or absent extra falls back to the logged-in user's unit, so the request below
        // always has a unit.
        unitId = TextUtils.isEmpty(unitId) ? UserSession.getInstance().getUnitId() : unitId;
        unitName = TextUtils.isEmpty(unitName) ? UserSession.getInstance().getUnitName() : unitName;
        // Only party-work users see the unit selector; other users stay on the unit they started
        // with.
        tvSelectedUnitName.setVisibility(UserSession.getInstance().isPartyWork() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Both listeners set isRefresh before initData, so the same method serves page one and the
        // next page.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            isRefresh = true;
            initData();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            isRefresh = false;
            initData();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlaceBean bean = mAdapter.getItem(position);
            if (bean != null) {
                // Opens the place detail page under the server base URL, keyed by the tapped row's
                // id; a null item is ignored.
                LinkRouter.openLink(HttpRetrofit.getInstance().getBaseUrl() + "app/place/?fullscreen=2&id="
                        + bean.id);
            }
        });

        // A unit picked in the tree closes every open fragment, then switches to that unit and
        // reloads from page one. An event without a unit id only closes the tree.
        RequestHelper.observeEvent(getActivity(), "selectUnitTree", (success, event) -> {
            popAll();
            if (event != null && event.value != null
                    && !TextUtils.isEmpty(((UnitTree) event.value).getUnitId())) {
                unitId = ((UnitTree) event.value).getUnitId();
                unitName = ((UnitTree) event.value).getName();
                isRefresh = true;
                initData();
            }
        });
        //事件：导航栏位置
        RequestHelper.observeEvent(getActivity(), "navUnitPosition", (success, event) -> {
            List<BaseFragment> fragmentList = getEffectiveFragments();
            if (!ContextUtils.isEmpty(fragmentList)) {
                // The event value is a breadcrumb index, and fragments above it are popped. For
                // example, value 1 with 4 fragments pops indexes 3 and 2 and keeps 0 and 1.
                for (int i = fragmentList.size() - 1; i >= ((Integer) event.value).intValue() + 1; i--) {
                    fragmentList.get(i).pop();
                }
            }

            // A value of -1 means the root was chosen: the loop above has popped every fragment,
            // and the unit reverts to the session's unit without reloading here.
            if (((Integer) event.value).intValue() + 1 == 0) {
                tvSelectedUnitName.setSelected(false);
                unitId = UserSession.getInstance().getUnitId();
                unitName = UserSession.getInstance().getUnitName();
            }
        });
        // Party-work users get an add icon in the right slot and search as an extra button; other
        // users get search in the right slot.
        titleBar.setRightDrawable(UserSession.ensureInstance().isPartyWork() ? R.drawable.ic_activity_add : R.drawable.ic_search_blue);
        if (UserSession.getInstance().isPartyWork()) {
            titleBar.addIconButton(R.drawable.ic_search_blue, v -> {
                PlaceSearchFragment fragment = new PlaceSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("unitId", unitId);
                fragment.setArguments(bundle);
                loadRootFragment(android.R.id.content, fragment);
            });
        }
        // The click follows the same role check as the icon. Party-work users open add-place,
        // whose result returns as ADD_PLACE; other users open search scoped to the current unitId.
        titleBar.setTitleBarRightListener(v -> {
            if (UserSession.ensureInstance().isPartyWork()) {
                ARouter.getInstance().build("/party/AddPlace").navigation(PlaceListActivity.this, ADD_PLACE);
            } else {
                PlaceSearchFragment fragment = new PlaceSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("unitId", unitId);
                fragment.setArguments(bundle);
                loadRootFragment(android.R.id.content, fragment);
            }
        });
        refreshHelper.resetState();
    }

    @Override
    public void initData() {
        // Runs before every request, and the unit label is refreshed because unitId and unitName
        // may have just changed through a tree event.
        refreshHelper.resetState();
        tvSelectedUnitName.setText(unitName);
        mPresenter.getPlaceList(isRefresh, unitId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == ADD_PLACE && resultCode == RESULT_OK) {
            isRefresh = true;
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Pops fragments from the top down to close the unit tree. It then clears the selector's
     * selected flag so the next tap opens the tree again.
     */
    private void popAll() {
        List<BaseFragment> fragmentList = getEffectiveFragments();
        if (!ContextUtils.isEmpty(fragmentList)) {
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                fragmentList.get(i).pop();
            }
        }
        tvSelectedUnitName.setSelected(false);
    }

    @OnClick({R.id.tv_selected_unit_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selected_unit_name:
                // The selected state doubles as an open flag. When unselected, a tap opens a unit
                // tree in fl_container rooted at the session user's unit; when selected, a tap
                // closes it with pop.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    UnitTree unitTree = new UnitTree();
                    unitTree.setName(UserSession.getInstance().getUnitName());
                    unitTree.setId(UserSession.getInstance().getUnitId());
                    loadRootFragment(R.id.fl_container, UnitTreeFragment.newInstance(Collections.singletonList(unitTree)));
                } else {
                    view.setSelected(false);
                    pop();
                }
                break;
        }
    }

    @Override
    public void setData(boolean isRefresh, List<PlaceBean> baseList, boolean hasMore) {
        refreshHelper.setData(isRefresh, baseList, hasMore);
    }

    @Override
    public void onFail(boolean isRefresh, String err) {
        refreshHelper.onFail(isRefresh, err);
    }

    /**
     * Row adapter shared with PlaceSearchFragment. keyword stays empty for the plain list and is
     * set by the search screen so matching text in names is highlighted.
     */
    public static class Adapter extends BaseQuickAdapter<PlaceBean, BaseViewHolder> {

        public String keyword = "";

        public Adapter() {
            super(R.layout.item_place);
        }

        @Override
        protected void convert(BaseViewHolder holder, PlaceBean item) {
            convertPlace(holder, item);
        }

        protected void convertPlace(BaseViewHolder helper, PlaceBean bean) {
            // The status colour follows isStandards: a value of 1 picks one colour and any other
            // value picks the other. The title is highlighted only when keyword is non-empty.
            ImageView placeImageView = helper.setText(R.id.tv_unit, "组织名称：" + bean.unitName)
                    .setText(R.id.tv_ok, bean.standardsName)
                    .setTextColor(R.id.tv_ok, mContext.getResources().getColor(bean.isStandards == 1 ? R.color.bp_color_30c617 : R.color.bp_color_f7534f))
                    .setText(R.id.tv_title, TextUtils.isEmpty(keyword) ? bean.name : SpanUtils.highlightKeywords(mContext, mContext.getResources().getColor(R.color.bp_color_5b8ef2), bean.name, keyword))
                    .setText(R.id.tv_time, "建设时间：" + bean.constructionTime)
                    .setText(R.id.tv_info, "活动场所面积：" + bean.area + "平方米")
                    .getView(R.id.img_place);
            if (!ContextUtils.isEmpty(bean.files)) {
                // only the first file is considered
                for (FileBean fileBean : bean.files) {
                    // The placeholder shows while loading and is also used on error, so a failed
                    // load never leaves the view blank.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.ic_empty_place)
                            .error(R.drawable.ic_empty_place)
                            .dontAnimate();
                    // The image loads only when the first file has a non-empty path and the type
                    // "151401".
                    if (!TextUtils.isEmpty(fileBean.getPath())
                            && fileBean.getType().equals("151401")) {
                        Glide.with(mContext).load(fileBean.getPath()).apply(options)
                                .into(placeImageView);
                    } else {
                        // Clearing first cancels any Glide load still pending for this recycled
                        // ImageView, so that load cannot later replace the placeholder.
                        Glide.with(mContext).clear(placeImageView);
                        placeImageView.setImageResource(R.drawable.ic_empty_place);
                    }
                    break;
                }
            } else {
                placeImageView.setImageResource(R.drawable.ic_empty_place);
            }
        }
    }
}
