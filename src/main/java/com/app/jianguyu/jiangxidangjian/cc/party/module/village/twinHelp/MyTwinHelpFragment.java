/*
 * Shows the signed-in user's paired-help records as a paged, pull-to-refresh list, using the
 * presenter for loading and deleting. initView wires the adapter into a PagingHelper, whose loader
 * calls loadList, and the presenter answers through setData or onFail. Deleting goes from the
 * row's delete icon to a one-item popup, then a confirm dialog, then presenter.delete, and finally
 * to deleteTwinHelpSuc, which removes the row. Tapping a row opens the web form and reloads the
 * first page when it returns.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TwinHelpContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TwinHelpPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTwinHelpFragment extends BaseFragment<TwinHelpPresenter> implements TwinHelpContact.TwinHelpListView, TwinHelpContact.TwinHelpSearchView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and used by every later callback (setData, onFail, onHelpWebClosed), so
     * those must not run before initView.
     */
    private PagingHelper<RSMap> refreshHelper;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_my_twin_help;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before PagingHelper is built, and the loader must be bound before
        // requestLoad(true) starts the first page load.
        Adapter mAdapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.bindLoader(this::loadList);
        refreshHelper.requestLoad(true);
    }

    /**
     * Loader for PagingHelper, where true means a reload from the first page; the call is skipped
     * while no presenter is attached.
     */
    public void loadList(boolean isRefresh) {
        if (mPresenter != null) {
            mPresenter.getTwinHelpList(isRefresh, 1, null, null);
        }
    }

    private Adapter createAdapter() {
        Adapter mAdapter = new Adapter();
        // Both listeners hand on the concrete adapter too, so later steps can use its typed
        // getItem and pass it to the presenter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(mAdapter, adapter, view, position));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(mAdapter, adapter, view, position));

        return mAdapter;
    }

    private void onItemChildClick(Adapter mAdapter, BaseQuickAdapter adapter, View view, int position) {
        // The row is read here, before the popup opens, and travels with the position through the
        // popup and dialog callbacks.
        RSMap item = (RSMap) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.img_delete:
                List<BPPopPlus.Item<String>> list = new ArrayList<>();
                list.add(BPPopPlus.createItem("delete", "删除此内容", 0));
                // The popup holds only the "delete" item and is drawn 80dp left of and 10dp above
                // the tapped icon.
                BPPopPlus.create((Activity) getContext(), 0, list, (plus, popupItem, popupView, popupPosition) -> onDeletePopupSelected(item, position, mAdapter, plus, popupItem, popupView, popupPosition)).showAt(view, -DensityUtils.dpToPx(getActivity(), 80.0F), -DensityUtils.dpToPx(getActivity(), 10.0F));
                break;
            default:
                break;
        }
    }

    private void onDeletePopupSelected(RSMap item, int position, Adapter mAdapter, BPPopPlus plus, BPPopPlus.Item popupItem, View popupView, int popupPosition) {
        // The popup is dismissed before the value is checked, so it closes on any selection.
        plus.dismiss();
        if ("delete".equals(popupItem.value)) {
            new BPCenterDialog.Builder(getActivity(), 2, "删除后数据不可恢复，是否确认删除?")
                    .setTitle("删除确认")
                    .setLeftText("取消")
                    .setRightText("确认")
                    .setLeftListener(MyTwinHelpFragment::dismissDialog)
                    .setRightListener((dialog, v) -> confirmDelete(item, position, mAdapter, dialog, v)).build().show();
        }
    }

    private static void dismissDialog(BaseDialog dialog, View v) {
        dialog.dismiss();
    }

    private void confirmDelete(RSMap item, int position, Adapter mAdapter, BaseDialog dialog, View v) {
        // The presenter gets the record's "id" plus the original position and adapter, and reports
        // the outcome back through deleteTwinHelpSuc.
        mPresenter.delete(item.with().getString("id"), position, mAdapter);
        dialog.dismiss();
    }

    private void onItemClick(Adapter mAdapter, BaseQuickAdapter adapter, View view, int position) {
        RSMap item = mAdapter.getItem(position);
        if (item != null) {
            // The web page gets the record's "id" as pid and its "objectInformationId" as id, with
            // fullscreen set to 2.
            RequestHelper.startForResult(getActivity(), ARouter.getInstance()
                            .build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/help-in-pairs?pid=" + item.with().getString("id") + "&id=" + item.with().getString("objectInformationId"))
                            .withInt("fullscreen", 2),
                    (result, data) -> onHelpWebClosed(result, data));
        }
    }

    /**
     * Reloads from the first page whenever the web page returns, whatever its result.
     */
    private void onHelpWebClosed(boolean result, Intent data) {
        refreshHelper.requestLoad(true);
    }

    @Override
    public void deleteTwinHelpSuc(boolean isSuc, int position, BaseQuickAdapter adapter) {
        // A toast is shown in both cases, but the row is removed only on success, at the position
        // captured when the icon was tapped.
        ToastUtils.showLongToastDefault(getContext(), "删除" + (isSuc ? "成功" : "失败"));
        if (isSuc) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void setData(boolean isFresh, List<RSMap> data, boolean isHaveMore) {
        refreshHelper.setData(isFresh, data, isHaveMore);
    }

    @Override
    public void onFail(boolean isFresh, String msg) {
        refreshHelper.onFail(isFresh, msg);
    }

    /**
     * Static so it holds no reference to the fragment; each row reads its fields from the RSMap by
     * key.
     */
    public static class Adapter extends BaseQuickAdapter<RSMap, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_my_twin_help);
        }

        @Override
        protected void convert(BaseViewHolder helper, RSMap item) {
            RSMap.Build build = item.with();
            // Rows with an empty "dutyUserId" show "dutyUnitName"; all others show "dutyUserName".
            helper.setText(R.id.tv_no, build.getString(TextUtils.isEmpty(build.getString("dutyUserId")) ? "dutyUnitName" : "dutyUserName"))
                    .setText(R.id.tv_name, "发布人：" + build.getString("createUserName"))
                    .setText(R.id.tv_company, "发布人所在党组织：" + build.getString("createUnitName"))
                    .setText(R.id.tv_time, build.getString("pairingDate"))
                    .setText(R.id.tv_help_object, "帮扶对象：" + build.getString("pairingObject"))
                    .addOnClickListener(R.id.img_delete)
                    .setGone(R.id.img_delete, UserSession.getInstance().isPartyOrLeader());
            final int color;
            ((ImageView) helper.getView(R.id.img_msg_status)).setColorFilter(color = (build.getInt("dutyPairingAmount") == 0) ? Color.parseColor("#FBAD02") : Color.parseColor("#5B8EF2"));
            helper.setText(R.id.tv_status, "已帮扶" + build.getInt("dutyPairingAmount") + "次").setTextColor(R.id.tv_status, color);
        }
    }
}
