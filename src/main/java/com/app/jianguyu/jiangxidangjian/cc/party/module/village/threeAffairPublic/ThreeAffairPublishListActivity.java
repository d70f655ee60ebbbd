/*
 * Shows a paged list of three-affair public records for the area of the signed-in user's unit, and
 * lets the user open, delete, add or search them. initView sets up the list and only asks
 * fourPlusTwoPresenter for the area. ucInfoAreaSuc stores the first area's code and requests the
 * first page from the main presenter. Refresh, load-more and Choice events re-request with the
 * same areaId and isMeCreate, and results come back in getThreePublicListSuc or
 * getThreePublicListFail. The shared errorMessage is set by area or list failures and blocks the
 * title bar's add and search actions until a later successful load clears it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.model.Choice;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ThreeAffairPublicContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ThreeAffairPublicPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/party/ThreeAffairPublishList")
public class ThreeAffairPublishListActivity extends BaseActivity<ThreeAffairPublicPresenter> implements FourPlusTwoContact.FourPlusTwoView,
        ThreeAffairPublicContact.ThreePublicDeleteView, ThreeAffairPublicContact.ThreePublicListView {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rcv_publish_list)
    RecyclerView rcvPublishList;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;

    private List<String> strings;
    private BaseQuickAdapter adapter;
    private RecyclerEmptyHelper emptyView;
    private PopupWindow popupWindow;
    // The popup is created once and reused, so the item it acts on is kept here
    private int popupPosition;
    /**
     * Stays empty until ucInfoAreaSuc sets it, is passed into every list request, and decides
     * whether a successful load may clear errorMessage.
     */
    private String areaId = "";
    private int type;
    /**
     * Passed unchanged as the last argument of every list request.
     */
    private int isMeCreate = 1;
    /**
     * Empty means no failure is pending; any other value blocks add and search and is shown
     * instead.
     */
    private String errorMessage = "";
    /**
     * Used only for the area lookup in initView.
     */
    @Presenter
    FourPlusTwoPresenter fourPlusTwoPresenter;
    private Context mContext;

    @Override
    public int setLayoutID() {
        return R.layout.activity_three_affair_publish_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mContext = ThreeAffairPublishListActivity.this;
        rcvPublishList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ThreeAffairPublicListBean, BaseViewHolder>(R.layout.item_three_affair_publish_list) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, ThreeAffairPublicListBean listBean) {
                bindItem(baseViewHolder, listBean);
            }

            protected void bindItem(BaseViewHolder baseViewHolder, ThreeAffairPublicListBean bean) {
                // Type and status arrive as strings and are parsed here, so a non-numeric or null
                // value throws NumberFormatException while the row is bound.
                int type = Integer.parseInt(bean.getType());
                int status = Integer.parseInt(bean.getStatusCode());
                // Only party and country types get their own colour and label; every other type
                // value falls through to the financial one, and likewise any status other than
                // publishing or waiting gets the third colour and label.
                int color = getResources().getColor(type == ThreeAffairPublicListWebActivity.PARTY_AFFAIR ? R.color.color_affair_party
                        : type == ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR ? R.color.color_affair_country : R.color.color_affair_financial);
                int statusColor = getResources().getColor(status == ThreeAffairPublicListWebActivity.PUBLIC_ING ? R.color.bp_color_5b8ef2 : status == ThreeAffairPublicListWebActivity.PUBLIC_WAITING ?
                        R.color.bp_color_fbad02 : R.color.bp_color_67d554);
                String typeStr = type == ThreeAffairPublicListWebActivity.PARTY_AFFAIR ? "党务公开"
                        : type == ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR ? "村务公开" : "财务公开";
                RoundTextView tvPublicType = (RoundTextView) baseViewHolder.getView(R.id.tv_public_type);
                tvPublicType.getDelegate().setStrokeColor(color);
                baseViewHolder.setText(R.id.tv_public_type, typeStr).setTextColor(R.id.tv_public_type, color);
                baseViewHolder.setText(R.id.tv_public_title, bean.getName()).setText(R.id.tv_public_content, bean.getContent());
                baseViewHolder.setTextColor(R.id.tv_publish_status, statusColor);
                baseViewHolder.setText(R.id.tv_publish_status, status == ThreeAffairPublicListWebActivity.PUBLIC_ING ? "发布中" : status == ThreeAffairPublicListWebActivity.PUBLIC_WAITING ? "待发布" : "已下架")
                        .setText(R.id.tv_publisher_name, bean.getCreateByName()).setText(R.id.tv_publish_org, bean.getCreateByUnit())
                        .setText(R.id.tv_publish_time, bean.getCreateAt().length() > 16 ? bean.getCreateAt().substring(0, 16) : bean.getCreateAt())
                        .setGone(R.id.tv_more_action, true).addOnClickListener(R.id.tv_more_action);
                ImageView ivPublishStatus = (ImageView) baseViewHolder.getView(R.id.iv_publish_status);
                ivPublishStatus.setColorFilter(statusColor);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ThreeAffairPublicListBean itemBean = (ThreeAffairPublicListBean) adapter.getData().get(position);
            // The detail screen is opened with only the record id, under the "id" key.
            ARouter.getInstance().build("/party/ThreeAffairPublicDetail").withString("id", itemBean.getId()).navigation();
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_more_action:
                    showPopupWindow(view, position);
                    break;
            }
        });
        rcvPublishList.setAdapter(adapter);
        // The empty helper first shows no data, then switches to loading once the area request is
        // sent; the list itself is not requested until the area is known.
        emptyView = new RecyclerEmptyHelper.Builder(ThreeAffairPublishListActivity.this, rcvPublishList).setLoadingText("暂无相关公开记录").build();
        emptyView.showNoData();
        UcInfoAreaParams params = new UcInfoAreaParams();
        params.unitId = UserSession.getInstance().getUnitId();
        // The result arrives in ucInfoAreaSuc or ucInfoAreaFail, which either starts the first
        // list request or stores the area failure.
        fourPlusTwoPresenter.ucInfoArea(params);
        emptyView.showLoading();
        titleBar.setTitleBarRightListener(v -> {
            // While a failure message is stored, add and search are blocked and the message is
            // shown as a toast.
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showShortToast(mContext, errorMessage);
            } else {
                ARouter.getInstance().build("/party/ThreeAffairPublicAdd").navigation();
            }
        });
        titleBar.setTitleBarRight2Listener(v -> {
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showShortToast(mContext, errorMessage);
            } else {
                ARouter.getInstance().build("/party/ThreeAffairPublicSearch").navigation();
            }
        });
        // Pull-to-refresh passes true so the result replaces the data; load-more passes false so
        // it is appended.
        srRefresh.setOnRefreshListener(refreshLayout -> mPresenter.requestThreePublicList(true, type, areaId, "", isMeCreate));
        srRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ThreeAffairPublishListActivity.this.mPresenter.requestThreePublicList(false, type, areaId, "", isMeCreate);
            }
        });
    }

    /**
     * Records the row before each show because the popup and its delete listener are built once,
     * on the first call, and reused for every row.
     */
    private void showPopupWindow(View parent, int position) {
        popupPosition = position;
        if (popupWindow == null) {
            View inflate = View.inflate(this, R.layout.popupwindow_more_action, null);
            popupWindow = new PopupWindow(mContext);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(inflate);
            // The popup is twice as wide as the tapped more-action view, measured at creation
            // only.
            popupWindow.setWidth(parent.getWidth() * 2);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            TextView tvDelete = inflate.findViewById(R.id.tv_delete);
            tvDelete.setOnClickListener(v -> {
                ThreeAffairPublicListBean itemBean = (ThreeAffairPublicListBean) adapter.getData().get(popupPosition);
                // The position travels with the delete request and returns in
                // threePublicDeleteSuc, which removes that row.
                mPresenter.threePublicDelete(itemBean.getId(), popupPosition);
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            });
        }
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Sets the window's alpha to the given value (0 to 1) and turns on dimming behind it.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void getThreePublicListSuc(boolean isRefresh, List<ThreeAffairPublicListBean> list) {
        // Clears whichever loading, empty or failure state the helper was showing before the new
        // result is applied.
        emptyView.clear();
        // If the area lookup failed, areaId is still empty, so a list loaded later by
        // pull-to-refresh leaves the area error in place and add and search stay blocked.
        if (!TextUtils.isEmpty(areaId))
            errorMessage = "";
        // Each request must finish its own refresh or load-more indicator, whether or not data
        // came back.
        if (isRefresh)
            srRefresh.finishRefresh();
        else
            srRefresh.finishLoadMore();
        // With data, a refresh replaces the list and a load-more appends; without data, a refresh
        // shows the empty view while a load-more only toasts that there is no more.
        if (!ContextUtils.isEmpty(list)) {
            if (isRefresh)
                adapter.setNewData(list);
            else
                adapter.addData(list);
        } else {
            if (isRefresh)
                emptyView.showNoData();
            else
                ToastUtils.showShortToast(mContext, "没有更多数据了");
        }
    }

    @Override
    public void getThreePublicListFail(boolean isRefresh, String fault_message) {
        if (isRefresh)
            srRefresh.finishRefresh();
        else
            srRefresh.finishLoadMore();
        // Storing the message blocks add and search until a later successful load with a known
        // area clears it.
        errorMessage = fault_message;
        emptyView.getBuilder().setFailureText(errorMessage);
        emptyView.showFailure();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealWithEvent(Choice choice) {
        // Runs on the main thread; only TYPE_ONE and TYPE_TWO reload the first page, and other
        // values are ignored.
        if (choice.getValue() == Choice.TYPE_ONE || choice.getValue() == Choice.TYPE_TWO)
            mPresenter.requestThreePublicList(true, type, areaId, "", isMeCreate);
    }

    @Override
    public void threePublicDeleteSuc(Boolean success, int position) {
        ToastUtils.showShortToast(mContext, "删除三务公开记录成功");
        // Removes the row by the position captured when its popup was opened.
        adapter.remove(position);
    }

    @Override
    public void threePublicDeleteFail(String fault_message) {
        // The server's fault_message is not shown; a fixed failure toast is used.
        ToastUtils.showShortToast(mContext, "删除三务公开记录失败");
    }

    @Override
    public void ucInfoAreaSuc(List<UcInfoAreaBean> beans) {
        if (!ContextUtils.isEmpty(beans)) {
            // Only the first returned area's code is used, even when several come back.
            areaId = beans.get(0).code;
            mPresenter.requestThreePublicList(true, type, areaId, "", isMeCreate);
        } else {
            // An empty area result and a failed lookup store the same fixed message, which then
            // blocks add and search.
            errorMessage = "业务异常，获取不到区域";
            emptyView.getBuilder().setFailureText(errorMessage);
            emptyView.showFailure();
        }
    }

    @Override
    public void ucInfoAreaFail(String fault_message) {
        // fault_message is discarded in favour of the fixed area error.
        errorMessage = "业务异常，获取不到区域";
        emptyView.getBuilder().setFailureText(errorMessage);
        emptyView.showFailure();
    }
}
