/*
 * Shows one level of the unit structure for the contact list: with type 1 it lists the brotherList
 * of the response, otherwise the upDownList under the user's own unit. initView picks one adapter,
 * seeds the breadcrumb list and fires the first page request. getIMUnitStructure then fills or
 * extends the list, with the shared page counter deciding which. Tapping a row or the unit title
 * opens /old/unitPeople with the breadcrumb, the unit and type.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitStructureBean1;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter.UnitNameAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * ARouter opens this screen under this path; callers pass the int extra "type".
 */
@Route(path = "/old/unitStructure")
public class UnitStructureActivity1 extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.recyclerView_unit_names)
    RecyclerView recyclerViewUnitNames;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_unit_title)
    TextView tvUnitTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only one of the two adapters is created, chosen by type, so the other stays null and each
     * use sits behind the same type check.
     */
    private BrotherAdapter mAdapterUp;
    private UpDownAdapter mAdapterDown;
    /**
     * 1：上级党委，其他：下级支部
     */
    @Autowired
    int type;
    /**
     * Unit opened from the title row: the session's unit when type is not 1, or the first
     * upDownList entry of the first page for type 1; null until then.
     */
    private String unitId;
    /**
     * Breadcrumb shown in the horizontal list and passed on to /old/unitPeople; entry 0 is a fixed
     * label and entry 1 the current unit.
     */
    private ArrayList<String> unitNameList = new ArrayList<>();
    private UnitNameAdapter unitNameAdapter;
    /**
     * 1-based page of the current request; 1 means replace the list, above 1 means append.
     */
    private int page = 1;
    /**
     * User's post type from the session, sent with every request.
     */
    private int postType;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_unit_structure1;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before type is read below, since it fills type from the intent.
        ARouter.getInstance().inject(this);
        unitNameList.add("通讯录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        if (type == 1) {
            tvBarTitle.setText("上级党委");
            mAdapterUp = new BrotherAdapter();
            mAdapterUp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/old/unitPeople").withStringArrayList("unitNameList", unitNameList).withString("unitName", mAdapterUp.getItem(position).getUnitName()).withString("unitId", mAdapterUp.getItem(position).getUnitId()).withInt("type",type).navigation();
                }
            });
            recyclerView.setAdapter(mAdapterUp);
        } else {
            tvBarTitle.setText("下级支部");
            mAdapterDown = new UpDownAdapter();
            mAdapterDown.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/old/unitPeople").withStringArrayList("unitNameList", unitNameList).withString("unitName", mAdapterDown.getItem(position).getUnitName()).withString("unitId", mAdapterDown.getItem(position).getUnitId()).withInt("type",type).navigation();
                }
            });
            recyclerView.setAdapter(mAdapterDown);
            tvUnitTitle.setText(UserSessionManager.getInstance().getUnitName());
            unitNameList.add(UserSessionManager.getInstance().getUnitName());
            unitId = UserSessionManager.getInstance().getUnitId();
        }
        postType = UserSessionManager.getInstance().getPostType();
        // Only the subordinate view sets the refresh layout visible here; for type 1 it keeps
        // whatever visibility the layout file gives it.
        if (type != 1) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewUnitNames.setLayoutManager(manager);
        unitNameAdapter = new UnitNameAdapter(unitNameList);
        recyclerViewUnitNames.setAdapter(unitNameAdapter);
        // Loads page 1 before the listeners exist; the result takes the same path as a pull to
        // refresh.
        getIMUnitStructure();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes handleStructure replace rather than append.
                page = 1;
                getIMUnitStructure();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request is sent, and onFail steps it back.
                page++;
                getIMUnitStructure();
            }
        });
    }

    /**
     * Handles the back arrow, search bar and unit title row bound by the view binder.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.ll_search, com.app.jianguyu.jiangxidangjian.R.id.rl_unit_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.netease.nim.uikit.R.id.img_back) {
            finish();
        } else if (id == com.app.jianguyu.jiangxidangjian.R.id.ll_search) {
            ARouter.getInstance().build("/old/searchCommunity").navigation();
        } else if (id == com.app.jianguyu.jiangxidangjian.R.id.rl_unit_title) {
            // Passes an empty unitName; for type 1, unitId is still null if the first page has not
            // arrived.
            ARouter.getInstance().build("/old/unitPeople").withStringArrayList("unitNameList", unitNameList).withString("unitName", "").withString("unitId", unitId).withInt("type",type).navigation();
        }
    }

    private void getIMUnitStructure() {
        // Asks for the structure of the session's own unit, not the unitId field, with the current
        // page, type and postType.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getIMUnitStructure(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUnitId(), page,type,postType), new HttpSubscriber<UnitStructureBean1>(this) {
            @Override
            public void onSuccess(UnitStructureBean1 structureBean) {
                handleStructure(structureBean);
            }

            @Override
            public void onFail(Throwable e) {
                // Undoes the increment from load more: a failed request for page 3 leaves page at
                // 2, so the next load more asks for 3 again. A failed page 1 only stops the
                // refresh spinner.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }

            public void handleStructure(UnitStructureBean1 bean) {
                if (page == 1) {
                    if (type == 1) {
                        // Acts only while the title is empty: the first upDownList entry becomes
                        // title, breadcrumb entry and unitId once, and later refreshes do not add
                        // it to the breadcrumb again.
                        if(tvUnitTitle.getText().toString().equals("")){
                            tvUnitTitle.setText(bean.getUpDownList().get(0).getUnitName());
                            unitNameList.add(bean.getUpDownList().get(0).getUnitName());
                            unitId = bean.getUpDownList().get(0).getUnitId();
                            unitNameAdapter.notifyDataSetChanged();
                        }
                        // Type 1 fills the list from brotherList, while upDownList feeds only the
                        // heading above.
                        mAdapterUp.setNewData(bean.getBrotherList());
                    } else {
                        mAdapterDown.setNewData(bean.getUpDownList());
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // Later pages append to the list already shown.
                    if (type == 1){
                        mAdapterUp.addData(bean.getBrotherList());
                    } else{
                        mAdapterDown.addData(bean.getUpDownList());
                    }
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Both adapters show only the unit name in the shared row layout; they differ only in item
     * type.
     */
    private static class UpDownAdapter extends BaseQuickAdapter<UnitStructureBean1.UpDownListBean, BaseViewHolder> {
        public UpDownAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.oldunit_structure_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, UnitStructureBean1.UpDownListBean item) {
            holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_structure, item.getUnitName());
        }
    }

    private static class BrotherAdapter extends BaseQuickAdapter<UnitStructureBean1.BrotherListBean, BaseViewHolder> {
        public BrotherAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.oldunit_structure_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, UnitStructureBean1.BrotherListBean item) {
            holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_structure, item.getUnitName());
        }
    }
}
