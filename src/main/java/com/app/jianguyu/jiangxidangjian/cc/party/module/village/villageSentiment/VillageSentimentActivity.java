/*
 * Shows one area's profile header and its village organizations, reached at route
 * /party/villageSentiment with optional areaId and areaName. initView injects those arguments and
 * sets up the organization list. initData then either uses areaId directly or, when it is empty,
 * first asks AreaPresenter for the session unit's areas and takes the first one. In both cases
 * requestOrgs fills the list and requestAreaInfo fills the header, as two independent requests
 * through VillageSentimentPresenter. Tapping an organization opens VillageOrgActivity with that
 * item.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.VillageOrg;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageSentimentContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.VillageSentimentPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.area.AreaContact;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/villageSentiment")
public class VillageSentimentActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_gb)
    TextView tvGb;
    @BindView(R.id.tv_party)
    TextView tvParty;
    @BindView(R.id.tv_row)
    TextView tvRow;

    @Autowired
    String areaId;
    @Autowired
    String areaName;

    private BaseQuickAdapter<VillageOrg, BaseViewHolder> mAdapter;
    /**
     * sentimentPresenter serves the detail and organization requests; areaPresenter is used only
     * for the fallback area lookup.
     */
    @Presenter
    VillageSentimentPresenter sentimentPresenter;
    private RecyclerEmptyHelper emptyView;
    @Presenter
    AreaPresenter areaPresenter;
    /**
     * Dialog shown only while the fallback area lookup runs.
     */
    private TextDialogLoading loading;


    @Override
    public int setLayoutID() {
        return R.layout.activity_village_affairs_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        mAdapter = new BaseQuickAdapter<VillageOrg, BaseViewHolder>(R.layout.item_officer_sel_group) {
            @Override
            protected void convert(BaseViewHolder helper, VillageOrg item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, VillageOrg item) {
                // Hides the check image; the title is unitName followed by leaderCount in
                // parentheses, e.g. a unit with 12 leaders shows "Name(12人)".
                helper.setGone(R.id.img_check, false);
                helper.setText(R.id.tv_name, item.unitName + "(" + item.leaderCount + "人)");
            }
        };
        // The tapped VillageOrg travels as the "villageOrg" extra; a null item from getItem starts
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VillageOrg VillageOrg = mAdapter.getItem(position);
            if (VillageOrg != null) {
                Intent intent = new Intent(this, VillageOrgActivity.class);
                intent.putExtra("villageOrg", VillageOrg);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Drives the loading, failure and no-data states of the organization list, without taking
        // the full screen.
        emptyView = new RecyclerEmptyHelper.Builder(recyclerView)
                .setFullScreen(false)
                .build();
    }

    @Override
    public void initData() {
        // With no areaId, the areas of the session's unit are fetched first and the first one is
        // used; the dialog covers this extra round trip.
        if (TextUtils.isEmpty(areaId)) {
            loading.show();
            areaPresenter.view(() -> areaPresenter.getAreaInfo(RequestParams.create().put("unitId", BeiPingSession.ensureInstance().getUnitId()).getParams()), new AreaContact.AreaListView() {
                @Override
                public void getDataSuc(ArrayList<AreaBean> data) {
                    showAreas(data);
                }

                @Override
                public void getDataFail(String errorcode, String message) {
                    loading.dismissDelayed();
                    ToastUtils.showToast(getActivity(), message);
                }

                public void showAreas(ArrayList<AreaBean> data) {
                    loading.dismissDelayed();
                    // An empty result leaves the header and list unfilled; the dialog is dismissed
                    // either way.
                    if (!ContextUtils.isEmpty(data)) {
                        AreaBean bean = data.get(0);
                        // areaName may be null on this path; requestAreaInfo replaces the name
                        // with the alias when one comes back.
                        tvName.setText(areaName);
                        requestOrgs(bean.id);
                        requestAreaInfo(bean.id);
                    }

                }
            });
        } else {
            tvName.setText(areaName);
            requestOrgs(areaId);
            requestAreaInfo(areaId);
        }

    }

    /**
     * Each missing header value shows "--", e.g. a null cultivatedArea shows "--" while the other
     * fields fill normally.
     */
    private void requestAreaInfo(String id) {
        sentimentPresenter.view(() -> sentimentPresenter.getAreaInfo(id), new VillageSentimentContact.AreaInfoView() {
            @Override
            public void getDataSuc(AreaBean.Detail data) {
                showDetail(data);
            }

            @Override
            public void getDataFail(String errorcode, String message) {
                ToastUtils.showToast(getActivity(), message);
            }

            public void showDetail(AreaBean.Detail data) {
                if (data != null) {
                    // The alias overrides the name only when it is non-empty, so otherwise the
                    // routed areaName stays.
                    if (!TextUtils.isEmpty(data.alias)) {
                        tvName.setText(data.alias);
                    }
                    tvAddress.setText(data.areaJsonVo != null ? data.areaJsonVo.pathName : "--");
                    tvArea.setText(ContextUtils.toStringOr(data.area, "--"));
                    tvArea2.setText(ContextUtils.toStringOr(data.cultivatedArea, "--"));
                    tvTotal.setText(ContextUtils.toStringOr(data.population, "--"));
                    tvRow.setText(ContextUtils.toStringOr(data.team, "--"));
                    // villageCommittee and partyMemberCount are turned into text by concatenating
                    // ""; a missing partyInfoVo shows "--" for both.
                    tvGb.setText(data.partyInfoVo != null ? data.partyInfoVo.villageCommittee + "" : "--");
                    tvParty.setText(data.partyInfoVo != null ? data.partyInfoVo.partyMemberCount + "" : "--");
                    // The photo loads only when an icon is present; otherwise the image view keeps
                    // what the layout set.
                    if (!TextUtils.isEmpty(data.icon)) {
                        Glide.with(getActivity()).load(data.icon).into(imgPhoto);
                    }
                }
            }
        });
    }

    /**
     * The list shows the loading state first. Success replaces the data and switches to the
     * no-data view when the list is empty or null, and failure switches to the failure view.
     */
    private void requestOrgs(String areaId) {
        emptyView.showLoading();
        sentimentPresenter.view(() -> sentimentPresenter.getVillageOrgs(areaId), new VillageSentimentContact.VillageOrgDetailView() {
            @Override
            public void getDataSuc(Object data) {
                // The callback delivers Object, so the result is cast to the organization list.
                showOrgs((List<VillageOrg>) data);
            }

            @Override
            public void getDataFail(String errorcode, String message) {
                emptyView.showFailure();
            }

            public void showOrgs(List<VillageOrg> data) {
                mAdapter.setNewData(data);
                if (ContextUtils.isEmpty(data)) {
                    emptyView.showNoData();
                }
            }
        });
    }
}
