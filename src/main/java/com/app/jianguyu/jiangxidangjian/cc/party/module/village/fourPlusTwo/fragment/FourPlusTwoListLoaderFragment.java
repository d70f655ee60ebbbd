/*
 * Shows a paged, pull-to-refresh list of important-matter records with an "all" tab and a
 * status-filtered tab. Tapping a row opens a detail route, and tapping a row's delete icon opens a
 * delete popup. Every reload goes through loadList, which reads the shared status and isFirstPage
 * fields and asks the presenter for a page. The presenter answers through setData or onFail, and
 * both hand the result to PagingHelper. A delete result comes back through lookPublicMatterSuc,
 * which drops the row locally instead of reloading the list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ImportantMatterListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsImportantMatterList;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.adapter.FourPlusTwoListAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FourPlusTwoListLoaderFragment extends BaseFragment<FourPlusTwoPresenter> implements FourPlusTwoContact.LookPublicMatterView, FourPlusTwoContact.ImportantMatterListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rtv_all)
    RoundTextView rtv_all;
    @BindView(R.id.rtv_ing)
    RoundTextView rtv_ing;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FourPlusTwoListAdapter adapter;
    private ParamsImportantMatterList params; //查询参数
    private PagingHelper<ImportantMatterListBean> loadHelper; //自动下拉刷新工具类
    /**
     * True asks the presenter for the first page, as a refresh; false asks for the next page.
     * Every caller sets this immediately before calling loadList.
     */
    private boolean isFirstPage = true;

    /**
     * -1 means no status filter, because loadList sends status only when it is 0 or higher; the
     * "ing" tab sets it to 0.
     */
    private int status = -1;


    @Override
    public int setLayoutID() {
        return R.layout.fragment_four_plus_two_list_loader;
    }

    public static FourPlusTwoListLoaderFragment newInstance() {
        Bundle args = new Bundle();
        FourPlusTwoListLoaderFragment fragment = new FourPlusTwoListLoaderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FourPlusTwoListAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        recyclerView.setAdapter(adapter);
        // Built after the adapter is attached and given the refresh layout, list and adapter, so
        // setData and onFail act on these same views.
        loadHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        rtv_all.setOnClickListener(view -> onAllTabClick(view));
        rtv_ing.setOnClickListener(view -> onIngTabClick(view));

    }

    private static void openDetail(BaseQuickAdapter adapter, View view, int position) {
        //打开详情页面
        ImportantMatterListBean bean= (ImportantMatterListBean) adapter.getData().get(position);
        ARouter.getInstance().build("/party/FourPlusTwoDetail")
                .withString("importantMatterId",bean.id)
                .withInt("status",bean.status)
                .withString("name",bean.name)
                .navigation();
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                BasePopWindow basePopWindow = new BasePopWindow(getActivity(), R.layout.popupwindow_delete);
                // The lambda captures the position the popup was opened for, so deleteItem acts on
                // that index.
                basePopWindow.getViewHolder().getView(R.id.tv_pop_delete).setOnClickListener(v -> deleteItem(adapter, position, basePopWindow, v));

                // Negative 80 dp, converted to pixels for the screen density, is the popup's
                // horizontal offset from the tapped icon.
                int x = -DensityUtils.dp2px(getActivity(), 80.0F);
                basePopWindow.toggle(view, x, 0);
                break;
            default:
                break;
        }
    }

    private void deleteItem(BaseQuickAdapter adapter, int position, BasePopWindow basePopWindow, View v) {
        ImportantMatterListBean bean =(ImportantMatterListBean) adapter.getData().get(position);
        // The adapter still holds the row after this call; the list changes only when a position
        // comes back through lookPublicMatterSuc.
        mPresenter.deleteImportantMatter(bean.id, position);
        basePopWindow.dismiss();
    }

    //<editor-fold desc="部分事件监听">

    private void onRefresh(RefreshLayout refreshLayout) {
        isFirstPage = true;
        loadList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // false makes loadList ask for the page after the ones already shown.
        isFirstPage = false;
        loadList();
    }

    private void onAllTabClick(View view) {
        // Swaps the two tabs' fill and text colors so the selected tab is filled and the other
        // shows only accent-colored text; onIngTabClick mirrors this.
        rtv_all.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
        rtv_all.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
        rtv_ing.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
        rtv_ing.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
        // Switching tabs resets the filter and restarts from the first page, so pages loaded under
        // the other filter are replaced.
        status = -1;
        isFirstPage = true;
        loadList();
    }

    private void onIngTabClick(View view) {
        rtv_ing.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
        rtv_ing.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
        rtv_all.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
        rtv_all.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
        status = 0;
        isFirstPage = true;
        loadList();
    }

    //</editor-fold>


    @Override
    public void onResume() {
        super.onResume();
        // initView starts no request, so the first load happens here, and every return to the
        // fragment reloads page one with the current tab's filter.
        isFirstPage = true;
        loadList();
    }


    protected void loadList() {
        //查询列表数据
        params = new ParamsImportantMatterList();
        if (status >= 0) params.status = status;
        mPresenter.getImportantMatterList(isFirstPage, params);
    }

    @Override
    public void setData(boolean isRefresh, List<ImportantMatterListBean> datas, boolean hasNext) {
        // The presenter's page result is handed unchanged to PagingHelper, which holds the refresh
        // and load-more state.
        loadHelper.setData(isRefresh, datas, hasNext);
    }

    @Override
    public void onFail(boolean isRefresh, String msg) {
        loadHelper.onFail(isRefresh, msg);
    }

    @Override
    public void lookPublicMatterSuc(int position) {
        // Removes the row at the given index from the adapter's backing list and animates only
        // that removal; later rows shift up by one without a reload.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void lookPublicMatterFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
