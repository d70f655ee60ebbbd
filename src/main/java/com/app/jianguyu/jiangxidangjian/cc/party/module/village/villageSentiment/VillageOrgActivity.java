/*
 * Shows one village organisation: a title from its category name, a name text, a list of address
 * strings, and a list of leaders whose rows open a cadre detail page. villageOrg must be injected
 * from the intent before anything reads it, which is why initView injects first. initData then
 * hands the presenter two pairs, each made of a load method and a view object whose callbacks fill
 * the screen. The detail pair fills the name and addresses, and the leader pair fills the leader
 * list and drives its loading, failure and empty states.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.VillageOrg;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageSentimentContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.VillageSentimentPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

public class VillageOrgActivity extends BaseActivity {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.rv_info) RecyclerView rvInfo;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.titleBar) CommTitleBar titleBar;

    @Presenter VillageSentimentPresenter presenter;
    /**
     * Null until ARouter.inject runs in initView; later code reads its id, category and
     * categoryName.
     */
    @Autowired VillageOrg villageOrg;

    private BaseQuickAdapter<String, BaseViewHolder> addressAdapter;
    private BaseQuickAdapter<LeaderBean, BaseViewHolder> leaderAdapter;
    /**
     * Status overlay for the leader list only; the address list has none.
     */
    private RecyclerEmptyHelper statusHelper;

    @Override
    public int setLayoutID() {
        return R.layout.activity_village_org;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before villageOrg is read on the next line; a missing extra makes that read
        // throw NullPointerException.
        ARouter.getInstance().inject(this);
        titleBar.setTitle(villageOrg.categoryName);
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_village_org_address) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindAddressItem(helper, item);
            }

            protected void bindAddressItem(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
            }
        };
        rvInfo.setAdapter(addressAdapter);
        leaderAdapter = new BaseQuickAdapter<LeaderBean, BaseViewHolder>(R.layout.item_officer_sel_personal) {
            @Override
            protected void convert(BaseViewHolder helper, LeaderBean item) {
                bindLeaderItem(helper, item);
            }

            // Hides tv_party and img_check and shows img_arrow on every row; the avatar gets the
            // icon and user name, plus a flag that is true only when sex equals 100351.
            protected void bindLeaderItem(BaseViewHolder helper, LeaderBean item) {
                ((CircleImageView) helper.setGone(R.id.tv_party, false)
                        .setGone(R.id.img_check, false)
                        .setVisible(R.id.img_arrow, true)
                        .setText(R.id.tv_name, item.getUserName())
                        .setText(R.id.tv_post, item.postStr)
                        .getView(R.id.civ_photo)).setUserInfo(item.getIcon(), item.getUserName(), item.sex == 100351);
            }

        };
        recyclerView.setAdapter(leaderAdapter);
        leaderAdapter.setOnItemClickListener(this::onLeaderClick);
        // Built on recyclerView, so its loading, failure and no-data states cover the leader list.
        statusHelper = new RecyclerEmptyHelper.Builder(recyclerView).setFullScreen(false).build();
    }

    /**
     * Opens VillageCadreDetailActivity with the leader's user id and the organisation id as
     * unitId; a position with no item does nothing.
     */
    private void onLeaderClick(BaseQuickAdapter adapter, View view, int pos) {
        LeaderBean leaderBean = leaderAdapter.getItem(pos);
        if (null != leaderBean) {
            Intent intent = new Intent(getContext(), VillageCadreDetailActivity.class);

            intent.putExtra("userId", leaderBean.getUserId());
            intent.putExtra("unitId", villageOrg.id);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        // Loading shows on the leader list before either request, and only the leader callbacks
        // change that state afterwards.
        statusHelper.showLoading();
        // In the detail view, getDataSuc casts its result to a list of address strings and
        // showYear writes its value into tvName; its failure callback changes nothing on screen.
        presenter.view(this::loadOrgDetail, new VillageSentimentContact.CalendarYearView() {
            @Override
            public void getDataSuc(Object obj) {
                showAddresses((List<String>) obj);
            }

            @Override
            public void getDataFail(String code, String msg) {

            }

            @Override
            public void showYear(String val) {
                tvName.setText(val);
            }

            public void showAddresses(List<String> addresses) {
                addressAdapter.setNewData(addresses);
            }
        });
        presenter.view(this::loadLeaders, new VillageSentimentContact.LeaderView() {
            @Override
            public void getDataSuc(Object obj) {
                // The result is cast to a leader list without a check, so any other payload fails
                // only when rows bind.
                showLeaders((List<LeaderBean>) obj);
            }

            @Override
            public void getDataFail(String code, String msg) {
                statusHelper.showFailure();
            }

            // The list is always shown, and when ContextUtils.isEmpty reports it empty the no-data
            // state is shown over it as well.
            public void showLeaders(List<LeaderBean> leaders) {
                leaderAdapter.setNewData(leaders);
                if (ContextUtils.isEmpty(leaders)) {
                    statusHelper.showNoData();
                }
            }
        });
    }

    /**
     * The detail request needs both the category and the id of villageOrg, while loadLeaders needs
     * only the id.
     */
    private void loadOrgDetail() {
        presenter.getVillageOrgDetail(villageOrg.category, villageOrg.id);
    }
    private void loadLeaders() {
        presenter.getVillageOrgsLeader(villageOrg.id);
    }
}
