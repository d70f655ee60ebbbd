/*
 * Shows one status's page of poverty-relief records in a pull-to-refresh list. The pull-to-refresh
 * and load-more listeners call loadData, the presenter queries by the session unit and this
 * fragment's status, and the results come back through setData or onFail into PagingHelper. An
 * item tap opens the record's web preview. The "more" button offers delete, and the presenter's
 * answer in getPovertyReliefListSuc removes the matching row. pendingDeletes links each delete
 * request's tap position to the record tapped, until that answer arrives.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.povertyRelief;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.povertyRelief.PovertyReliefListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PovertyReliefContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PovertyReliefPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PovertyReliefListFragment extends BaseFragment<PovertyReliefPresenter> implements PovertyReliefContact.PovertyReliefView {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Takes values from -1 to 2, as set by the host activity from the tab index.
     */
    private int povertyStatus;
    private PagingHelper<PovertyReliefListBean> listHelper;
    private BaseQuickAdapter<PovertyReliefListBean, BaseViewHolder> adapter;
    /**
     * Keyed by the tap position passed to the presenter. A second delete started from the same
     * position before the first answer arrives replaces the earlier entry.
     */
    private final Map<Integer, PovertyReliefListBean> pendingDeletes = new HashMap<>();

    @Override
    public int setLayoutID() {
        return R.layout.fragment_poverty_relief_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The arguments bundle must be present; the host activity always sets it with
        // "povertyStatus" before returning the fragment.
        povertyStatus = getArguments().getInt("povertyStatus");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter = new BaseQuickAdapter<PovertyReliefListBean, BaseViewHolder>(R.layout.item_poverty_relief_list) {
            @Override
            protected void convert(BaseViewHolder helper, PovertyReliefListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, PovertyReliefListBean item) {
                // Each row shows the record's fields, plus the help count in the form "已帮扶N次".
                helper.setText(R.id.tv_name, item.userName)
                        .setText(R.id.tv_postName, item.postName)
                        .setText(R.id.tv_idCard, item.idCard)
                        .setText(R.id.tv_unitName, item.unitName)
                        .setText(R.id.tv_activity_status, "已帮扶" + item.assistTypeCount + "次")
                        .setText(R.id.tv_time, item.applyDate)
                        .addOnClickListener(R.id.tv_more)
                        .setGone(R.id.tv_more, povertyStatus == 0 || ((povertyStatus == 1 || povertyStatus == 2) && UserSession.getInstance().isPartyWork()));

                ImageView imgMsg = (ImageView) helper.getView(R.id.img_msg_status);
                TextView tvStatus = (TextView) helper.getView(R.id.tv_activity_status);

                // An empty need type gets the same icon and colours as the default branch below.
                if (TextUtils.isEmpty(item.helpTypeNeed)) {
                    helper.setImageResource(R.id.iv_status, R.drawable.ic_poverty_relief_ing);
                    imgMsg.setColorFilter(Color.parseColor("#FBAD02"));
                    tvStatus.setTextColor(Color.parseColor("#FBAD02"));
                } else {
                    // A code not listed here gets the same look as an empty need type.
                    switch (item.helpTypeNeed) {
                        case "204031":
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_poverty_relief_life);
                            imgMsg.setColorFilter(Color.parseColor("#5B8EF2"));
                            tvStatus.setTextColor(Color.parseColor("#5B8EF2"));
                            break;
                        case "204032":
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_poverty_relief_money);
                            imgMsg.setColorFilter(Color.parseColor("#FBAD02"));
                            tvStatus.setTextColor(Color.parseColor("#FBAD02"));
                            break;
                        case "204033":
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_poverty_relief_work);
                            imgMsg.setColorFilter(Color.parseColor("#30C617"));
                            tvStatus.setTextColor(Color.parseColor("#30C617"));
                            break;
                        case "204034":
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_poverty_relief_other);
                            imgMsg.setColorFilter(Color.parseColor("#30C617"));
                            tvStatus.setTextColor(Color.parseColor("#30C617"));
                            break;
                        default:
                            helper.setImageResource(R.id.iv_status, R.drawable.ic_poverty_relief_ing);
                            imgMsg.setColorFilter(Color.parseColor("#FBAD02"));
                            tvStatus.setTextColor(Color.parseColor("#FBAD02"));
                            break;
                    }
                }
            }
        };

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The paging helper needs the adapter already attached to the recycler view it drives.
        listHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);

        // First load happens here, and the host activity's onResume may trigger another first-page
        // load for the same fragment.
        loadData(true);
    }

    private void onRefresh(RefreshLayout layout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        loadData(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record is taken from the adapter's current data at the tapped position.
        String reliefId = ((PovertyReliefListBean) adapter.getData().get(position)).id;
        // Unlike the add URL, the relief id goes in without encoding, and this format call uses
        // the default locale.
        String url = String.format("app/fc_party/poverty-relief?userType=%d&reliefId=%s&mode=preview", getUserType(), reliefId);
        ARouter.getInstance()
                .build("/party/DevelopmentWeb")
                .withInt("fullscreen", 2)
                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + url)
                .navigation();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PovertyReliefListBean bean = (PovertyReliefListBean) adapter.getData().get(position);
        if (view.getId() == R.id.tv_more) {
            List<BPPopPlus.Item<String>> items = new ArrayList<>();
            items.add(BPPopPlus.createItem("delete", "删除此内容", 0));
            // The popup has one delete entry and is placed 70 dp left of and 20 dp above the
            // tapped view, converted to pixels for this screen.
            BPPopPlus.create((Activity) getContext(), 0, items, (popup, item, iv, p) -> {
                popup.dismiss();
                if ("delete".equals(item.value)) {
                    // The position is the one from the tap, and the success callback removes the
                    // record tapped there, wherever it now is.
                    pendingDeletes.put(position, bean);
                    mPresenter.delete(bean.id, position);
                }
            }).showAt(view, -DensityUtils.dp2px(getActivity(), 70.0F), -DensityUtils.dp2px(getActivity(), 20.0F));
        }
    }

    /**
     * Reads the unit id from the session on every call, so a unit change takes effect on the next
     * load. Passing true asks for the first page, and false asks for the next one.
     */
    public void loadData(boolean isRefresh) {
        String unitId = UserSession.getInstance().getUnitId();

        mPresenter.getPovertyReliefList(isRefresh, unitId, povertyStatus);
    }

    @Override
    public void setData(boolean isRefresh, List<PovertyReliefListBean> list, boolean isLastPage) {
        // PagingHelper replaces the rows on a refresh and appends them otherwise, using isLastPage
        // to stop further load-more calls.
        listHelper.setData(isRefresh, list, isLastPage);
    }

    @Override
    public void onFail(boolean isRefresh, String msg) {
        listHelper.onFail(isRefresh, msg);
    }


    /**
     * Same rule as the host activity: 1 with no unit, 3 for a party-work user, otherwise 2.
     */
    private int getUserType() {
        if (UserSession.getInstance().hasNoUnitId()) {
            return 1;
        }
        if (UserSession.getInstance().isPartyWork()) {
            return 3;
        }
        return 2;
    }

    /**
     * The toast shows on both success and failure, and the pending entry is removed either way.
     */
    @Override
    public void getPovertyReliefListSuc(boolean suc, int position) {
        ToastUtils.showLongToastDefault(getContext(), "删除" + (suc ? "成功" : "失败"));
        PovertyReliefListBean deleted = pendingDeletes.remove(position);
        // The saved record is looked up again by indexOf. For example, if it was tapped at
        // position 3 but now sits at 1, row 1 is removed. If no entry is pending for that
        // position, or no current item equals it, position becomes -1 and nothing is removed.
        position = deleted == null ? -1 : adapter.getData().indexOf(deleted);
        if (suc && position >= 0) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
