/*
 * Lets the user pick an address level by level in a bottom dialog, with one tab per level and a
 * list showing the areas under the selected tab's parent. Each tab's tag holds an AreaBean: either
 * the area chosen at that level or, for the trailing 请选择 tab, the parent whose children are
 * listed. Selecting a tab loads areas through AddressPresenter. Picking an item fills the current
 * tab and either appends a new tab or, at maxLevel or when a level has no children, dismisses the
 * dialog and hands the chosen beans to the callback. loadChildArea instead rebuilds the tabs from
 * the path in the loaded result.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.address.AreaBean;
import com.app.jianguyu.jiangxidangjian.contact.AddressContact;
import com.app.jianguyu.jiangxidangjian.presenter.AddressPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 选择地址弹窗
 */

public class BpAddressChooseDialog {
    private BaseDialog dialog;

    /**
     * Index of the tab whose areas the list shows; bindArea and onItemClick both rely on it.
     */
    private int currentTab;
    private final RecyclerView recyclerView;
    private final DachshundTabLayout tabLayout;
    private AddressPresenter presenter;

    private AddressChooseCallback callback;

    private BaseQuickAdapter<AreaBean, BaseViewHolder> adapter;

    public void setCallback(AddressChooseCallback callback) {
        this.callback = callback;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    private BpAddressChooseDialog(Builder builder) {
        dialog = new BaseDialog.Builder(builder.context)
                .setGravity(Gravity.BOTTOM)
                .setFullWidth(true)
                .setPadding2(0, 0, 0, 0)
                .setContentLayout(R.layout.dialog_address_choose)
                .setClickViewIds(R.id.iv_close)
                .setOnClickListener2((dialog, v) -> onCloseClick(dialog, v))
                .build();
        View contentView = dialog.getContentView();
        tabLayout = (DachshundTabLayout) contentView.findViewById(R.id.tabStrip);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        presenter = new AddressPresenter();
        // The builder's context must be a BaseActivity, or this cast throws.
        presenter.setProvider((BaseActivity) builder.context);

        // setupTabs must run first so that the tab listener exists when the first tab is added.
        setupTabs(builder);
        AreaBean rootArea = new AreaBean();
        rootArea.fatherid = "0";
        rootArea.id = "0";
        // Adding the first tab to a TabLayout selects it, which fires the listener from setupTabs
        // and loads the top level.
        addTab(rootArea);
    }

    private static void onCloseClick(BaseDialog dialog, View v) {
        if (v.getId() == R.id.iv_close) {
            dialog.cancel();
        }
    }

    private void setupTabs(Builder builder) {
        adapter = new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_address) {

            @Override
            protected void convert(BaseViewHolder helper, AreaBean item) {
                bindArea(helper, item);
            }

            // Highlights an item whose name equals the name in the current tab's tag, so
            // revisiting a filled tab marks the area chosen there; on a 请选择 tab the tag is the
            // parent, so normally nothing is marked.
            protected void bindArea(BaseViewHolder helper, AreaBean item) {
                TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
                if (tab != null) {
                    AreaBean areaBean = (AreaBean) tab.getTag();
                    assert areaBean != null;
                    helper.setTextColor(R.id.tv_area_name, item.areaName.equals(areaBean.areaName) ? mContext.getResources().getColor(R.color.bp_color_5b8ef2) : mContext.getResources().getColor(R.color.bp_color_333333));
                    helper.setText(R.id.tv_area_name, item.areaName);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(builder, adapter1, view, position));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIndex = tab.getPosition();
                tabLayout.onPageScrolled(tabIndex, 0, 0);

                // Tab 0 always lists the top level under parent id "0", and any other tab lists
                // the children of the area tagged on the tab before it. Example: with tabs P, C
                // and 请选择, selecting the third tab loads the children of C's id.
                if (tabIndex == 0) {
                    loadAreas(builder.context, "0", false);
                } else {
                    String parentId = ((AreaBean) tabLayout.getTabAt(tabIndex - 1).getTag()).id;
                    loadAreas(builder.context, parentId, false);
                }
                currentTab = tabIndex;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Picking from an earlier tab first drops every tab after it, which discards deeper choices
     * based on the old selection.
     */
    private void onItemClick(Builder builder, BaseQuickAdapter adapter1, View view, int position) {
        int tabCount = tabLayout.getTabCount();
        if (currentTab < tabCount - 1) {
            for (int index = tabCount - 1; index > currentTab; --index) {
                tabLayout.removeTabAt(index);
            }
        }
        AreaBean bean = (AreaBean) adapter1.getData().get(position);
        // At maxLevel tabs the pick completes the address: the last tab takes the bean, and all
        // tab tags go to the callback in order. Below that level, the pick fills the last tab, and
        // addTab appends a 请选择 tab tagged with the same bean, whose selection loads that bean's
        // children. Example with maxLevel 5: a pick on tab 0 with one tab gives two tabs, and a
        // pick on tab 4 with five tabs finishes.
        if (tabLayout.getTabCount() >= builder.maxLevel) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            tab.setTag(bean);
            tab.setText(bean.areaName);
            // Without a callback, the dialog stays open after the final pick.
            if (callback != null) {
                dialog.dismiss();
                List<AreaBean> addresses = new LinkedList<>();
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    AreaBean tab1 = (AreaBean) tabLayout.getTabAt(i).getTag();
                    addresses.add(tab1);
                }
                callback.onAddressListChanged(addresses);
            }
        } else {
            TabLayout.Tab currentTab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            if (currentTab != null) {
                currentTab.setText(bean.areaName);
                currentTab.setTag(bean);
            }
            addTab(bean);
        }
        // Redraws the list so the highlight follows the new tag.
        adapter1.notifyDataSetChanged();
    }

    /**
     * Results come back through showAreas, where loadParent decides between rebuilding the tab
     * path and filling the list for one level.
     */
    private void loadAreas(Context context, String parentId, boolean loadParent) {
        presenter.view(() -> requestAreas(parentId, loadParent), new AddressContact.AddressView() {
            @Override
            public void showError(String error) {
                ToastUtils.showToast(context, error);
            }

            @Override
            public void showAreas(List<AreaBean> datas, boolean loadParent) {
                if (loadParent) {
                    if (!ContextUtils.isEmpty(datas)) {
                        // Only the first result's path is used; it names up to five levels from
                        // province to village, and tabs are added down to the first empty name.
                        AreaBean.DetailBean.AreaJsonVoBean areaJsonVoBean = datas.get(0).detail.areaJsonVo;
                        if (callback != null) {
                            callback.onAddressSelected(areaJsonVoBean.pathName);
                        }
                        tabLayout.removeAllTabs();
                        if (!TextUtils.isEmpty(areaJsonVoBean.province)) {
                            tabLayout.addTab(tabLayout.newTab().setText(areaJsonVoBean.province).setTag(new AreaBean(areaJsonVoBean.provinceId, areaJsonVoBean.province)));
                            if (!TextUtils.isEmpty(areaJsonVoBean.city)) {
                                tabLayout.addTab(tabLayout.newTab().setText(areaJsonVoBean.city).setTag(new AreaBean(areaJsonVoBean.cityId, areaJsonVoBean.city)));

                                if (!TextUtils.isEmpty(areaJsonVoBean.county)) {
                                    tabLayout.addTab(tabLayout.newTab().setText(areaJsonVoBean.county).setTag(new AreaBean(areaJsonVoBean.countyId, areaJsonVoBean.county)));

                                    if (!TextUtils.isEmpty(areaJsonVoBean.town)) {
                                        tabLayout.addTab(tabLayout.newTab().setText(areaJsonVoBean.town).setTag(new AreaBean(areaJsonVoBean.townId, areaJsonVoBean.town)));

                                        if (!TextUtils.isEmpty(areaJsonVoBean.village)) {
                                            tabLayout.addTab(tabLayout.newTab().setText(areaJsonVoBean.village).setTag(new AreaBean(areaJsonVoBean.villageId, areaJsonVoBean.village)));
                                        }
                                    }
                                }
                            }
                        }
                        // Selects the deepest rebuilt tab and loads the level that contains its
                        // area, using parent id "0" when only the province tab exists.
                        int indexTab = tabLayout.getTabCount() - 1;
                        tabLayout.selectTabAt(indexTab);
                        tabLayout.onPageScrolled(indexTab, 0, 0);

                        currentTab = indexTab;
                        if (currentTab == 0) {
                            loadAreas(context, "0", false);
                        } else {
                            String parentId = ((AreaBean) tabLayout.getTabAt(currentTab - 1).getTag()).id;
                            loadAreas(context, parentId, false);
                        }
                    }
                } else {
                    // An empty level means the previous pick was a leaf, so the address finishes
                    // early with every tab except the trailing one, whose tag only repeats its
                    // parent. Example: tabs P, C and 请选择, with no children under C, yield P and C.
                    if (ContextUtils.isEmpty(datas)) {
                        if (callback != null) {
                            dialog.dismiss();
                            List<AreaBean> addresses = new LinkedList<>();
                            for (int i = 0; i < tabLayout.getTabCount() - 1; i++) {
                                AreaBean tab = (AreaBean) tabLayout.getTabAt(i).getTag();
                                addresses.add(tab);
                            }
                            callback.onAddressListChanged(addresses);
                        }
                    } else {
                        adapter.setNewData(datas);
                    }
                }
            }
        });
    }

    /**
     * Asks the presenter for the areas under parentId, passing the loadParent flag through.
     */
    private void requestAreas(String parentId, boolean loadParent) {
        presenter.getAreaList(parentId, loadParent);
    }


    /**
     * New tabs start as 请选择 and become the current tab; their tag is the parent whose children
     * they list, until a pick replaces it.
     */
    private void addTab(AreaBean areaBean) {
        TabLayout.Tab tab = tabLayout.newTab().setText("请选择");
        tab.setTag(areaBean);
        tabLayout.addTab(tab);
        int index = tabLayout.getTabCount() - 1;
        tabLayout.selectTabAt(index);
        tabLayout.onPageScrolled(index, 0, 0);
        currentTab = tabLayout.getTabCount() - 1;
    }

    public void show() {
        dialog.show();
    }

    /**
     * value is passed as the id with loadParent true, so the result rebuilds the tab path and
     * reports its pathName through onAddressSelected.
     */
    public void loadChildArea(String value) {
        loadAreas(getDialog().getContext(), value, true);
    }

    public static class Builder {
        private Context context;
        /**
         * Number of tabs that ends the selection; five matches the province, city, county, town
         * and village levels read in showAreas.
         */
        private int maxLevel = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
            return this;
        }

        public BpAddressChooseDialog build() {
            return new BpAddressChooseDialog(this);
        }
    }


    public interface AddressChooseCallback {
        /**
         * Receives the full path name after loadChildArea rebuilds the tabs.
         */
        void onAddressSelected(String pathName);

        /**
         * Receives the chosen AreaBeans from the top level down, after the dialog has already been
         * dismissed.
         */
        void onAddressListChanged(List<AreaBean> pathName);
    }

}
