/*
 * Shows a paged list of important matters, filtered by the status passed to newInstance. loadList
 * builds request params and asks the presenter for data, with refreshMode telling it whether this
 * is a refresh or a load-more. The presenter answers through setData or onFail, and both hand the
 * result to PagingHelper, which fills the adapter and ends the matching indicator. Tapping a row
 * opens the detail screen through ARouter. The delete icon opens a popup whose confirm button asks
 * the presenter to delete that row.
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
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FourPlusTwoListFragment extends BaseFragment<FourPlusTwoPresenter>
        implements FourPlusTwoContact.LookPublicMatterView, FourPlusTwoContact.ImportantMatterListView,
        FourPlusTwoContact.FourPlusTwoView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FourPlusTwoListAdapter adapter;
    private PagingHelper<ImportantMatterListBean> listHelper;
    private ParamsImportantMatterList params;
    /**
     * True means a refresh and false a load-more. Every load path sets it before calling loadList,
     * which passes it to the presenter.
     */
    private boolean refreshMode = true;

    public static FourPlusTwoListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        FourPlusTwoListFragment fragment = new FourPlusTwoListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_four_plus_two_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FourPlusTwoListAdapter();
        // The click handler is static because it needs only the adapter row, nothing from the
        // fragment.
        adapter.setOnItemClickListener(FourPlusTwoListFragment::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
        // PagingHelper gets the refresh layout, list and adapter so that setData and onFail can
        // update all three.
        listHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);

        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);

        listHelper.init();

        loadList();
    }

    @SuppressWarnings("unchecked")
    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean supplies the id, status and name that the detail screen receives as
        // extras.
        ImportantMatterListBean bean = (ImportantMatterListBean) adapter.getData().get(position);

        ARouter.getInstance().build("/party/FourPlusTwoDetail")
                .withString("importantMatterId", bean.id)
                .withInt("status", bean.status)
                .withString("name", bean.name)
                .navigation();
    }

    @SuppressWarnings("unchecked")
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            BasePopWindow basePopWindow = new BasePopWindow(getActivity(),
                    R.layout.popupwindow_delete);
            // The popup keeps the clicked position. confirmDelete reads the bean at that position
            // when the delete text is tapped.
            basePopWindow.getViewHolder().getView(R.id.tv_pop_delete).setOnClickListener(v -> confirmDelete(adapter, position, basePopWindow, v));

            //popwindow显示的位置
            basePopWindow.toggle(view, -DensityUtils.dp2px(getActivity(), 80.0F), 0);
        }
    }

    private void confirmDelete(BaseQuickAdapter adapter, int position, BasePopWindow basePopWindow, View v) {
        ImportantMatterListBean bean = (ImportantMatterListBean) adapter.getData().get(position);
        // The row position goes to the presenter along with the id.
        mPresenter.deleteImportantMatter(bean.id, position);

        basePopWindow.dismiss();
    }

    private void onRefreshRequested(RefreshLayout layout) {
        refreshMode = true;
        loadList();
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        refreshMode = false;
        loadList();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshMode = true;
        loadList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible to the user also forces a refresh load.
        if (isVisibleToUser) {
            refreshMode = true;
            loadList();
        }
    }

    protected void loadList() {
        // Params are rebuilt on every call. A missing status argument counts as 0, and a negative
        // status leaves the params' default status unchanged.
        params = new ParamsImportantMatterList();
        if (getArguments() != null) {
            int status = getArguments().getInt("status", 0);
            if (status >= 0) {
                params.status = status;
            }
        }

        // Params are still built when no presenter is set, but then no request is sent.
        if (mPresenter == null) {
            return;
        }

        mPresenter.getImportantMatterList(refreshMode, params);
    }

    /**
     * 获取要点事项列表
     */
    @Override
    public void setData(boolean isRefresh, List<ImportantMatterListBean> result, boolean hasMore) {
        listHelper.setData(isRefresh, result, hasMore);
    }

    @Override
    public void onFail(boolean isRefresh, String fail) {
        // The presenter's message is replaced by a fixed no-data text.
        listHelper.onFail(isRefresh, "暂无数据");
    }

    @Override
    public void lookPublicMatterSuc(int position) {
        // The row is removed locally so it disappears at once, then the list reloads from the
        // first page.
        adapter.getData().remove(position);
        // The row is removed from the data list first, so the adapter's count already matches when
        // it animates the removal of that one row.
        adapter.notifyItemRemoved(position);

        refreshMode = true;
        loadList();
    }

    @Override
    public void lookPublicMatterFail(String fail) {
        ToastUtils.showToast(getActivity(), fail);
    }

    @Override
    public void ucInfoAreaSuc(List<UcInfoAreaBean> result) {

    }

    @Override
    public void ucInfoAreaFail(String fail) {

    }
}
