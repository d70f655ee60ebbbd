/*
 * Shows one cadre's details: a form with avatar, name and phone, and below it a list of the
 * cadre's posts. initView injects userId and unitId, then sets up the adapter, loading dialog,
 * empty-state helper and a divider decoration. initData starts two independent requests.
 * unitTreePresenter fills the form and is the only request tied to the loading dialog.
 * sentimentPresenter fills the list and drives the empty-state helper. When the session reports
 * party work, a footer row is appended that opens VillageCadreCalendarActivity for the same
 * userId.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.PostBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageSentimentContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.VillageSentimentPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;

import java.util.List;

/**
 * 村（社区）干部信息详情
 */
public class VillageCadreDetailActivity extends BaseActivity {
    @BindView(R.id.formGroup)
    RSFormGroup formGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /** 用户ID */
    @Autowired
    String userId;
    /**
     * Unit id sent together with userId when the post list is requested.
     */
    @Autowired
    String unitId;
    @Presenter
    VillageSentimentPresenter sentimentPresenter;
    @Presenter
    UnitTreePresenter unitTreePresenter;

    private Adapter adapter;
    /**
     * Covers only the user-detail request; both of that request's callbacks dismiss it.
     */
    private TextDialogLoading loadingDialog;

    private RecyclerEmptyHelper statusLayout;

    @Override
    public int setLayoutID() {
        return R.layout.activity_village_cadre_detail;
    }

    @Override
    public void initView( @Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        adapter= new Adapter();
        loadingDialog = new TextDialogLoading(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        statusLayout = new RecyclerEmptyHelper.Builder(recyclerView).setFullScreen(false).build();
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(this, R.drawable.bg_recycler_item_decoration) {
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                // getItemCount is read at draw time, so the single divider moves as rows or the
                // footer are added; with 6 items, only position 4 gets one.
                return position == adapter.getItemCount() - 2;
            }
        });
    }

    /**
     * 农村组织详情
     */
    public static class Adapter extends BaseMultiItemQuickAdapter {
        protected void bindItem(BaseViewHolder holder, MultiItemResult item) {
            switch (item.getItemType()) {
                case 1:
                    holder.setText(R.id.tv_title, item.getData().toString());
                    break;
                case 2:{
                    PostBean post = (PostBean)item.getData();
                    holder.setText(R.id.tv_title, post.unitName)
                            .setText(R.id.tv_name, post.postIdName)
                            .setText(R.id.tv_date, post.startTime + " 至 " + post.endTime);
                    break;
                }
                case 3:{
                    MemberBean.LeadPost post = (MemberBean.LeadPost)item.getData();
                    holder.setText(R.id.tv_title, post.unitName)
                            .setText(R.id.tv_name, post.postName)
                            .setText(R.id.tv_date, DateUtils2.convertDateFormat(post.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + " 至 "
                            + DateUtils2.convertDateFormat(post.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                    break;
                }
            }
        }

        public Adapter() {
            super(null);
            addItemType(1, R.layout.item_base_space);
            addItemType(2, R.layout.item_village_org);

            addItemType(3, R.layout.item_village_org);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object o) {
            // Each row is cast to MultiItemResult, so a row of any other type throws
            // ClassCastException.
            bindItem(helper, (MultiItemResult)o);
        }
    }


    @Override
    public void initData() {
        // Shown before both requests start, but dismissed only by the user-detail callbacks.
        loadingDialog.show();
        unitTreePresenter.view(this::loadUserInfo, new UnitTreeContact.UserDetailView() {
            @Override
            public void showUserDetail(UserDetailBean bean) {
                loadingDialog.dismissDelayed();
                // The third argument is true only when bean.sex equals 100351.
                formGroup.getForm("portrait").setAvatarUserInfo(bean.icon, bean.name, bean.sex == 100351);
                formGroup.setContent("name", bean.name).setContent("phone", bean.mobile);
            }

            @Override
            public void onUserDetailFail(String result) {
                loadingDialog.dismissDelayed();
                // On failure the form keeps its previous content; only a toast is shown.
                ToastUtils.showCenteredToast(getActivity(), "获取用户信息失败");
            }
        });

        sentimentPresenter.view(this::loadPosts, new VillageSentimentContact.OrgPostView() {
            @Override
            public void getDataSuc(Object o) {
                setData((List) o);
            }

            public void setData(List<MultiItemResult> items) {
                // Replaces all rows; an empty result switches the list area to its no-data state.
                adapter.setNewData(items);
                if (ContextUtils.isEmpty(items)) statusLayout.showNoData();
            }
            @Override
            public void getDataFail(String msg, String errorCode) {
                statusLayout.showFailure();
            }
        });

        // The footer is added only for party-work sessions. It is added after the requests start,
        // so it stays below whatever rows arrive.
        if (UserSession.ensureInstance().isPartyWork()) {
            View footView = View.inflate(getContext(), R.layout.item_base_entry_arrow, null);
            ((TextView)footView.findViewById(R.id.tv_title)).setText("历年信息");
            footView.setOnClickListener(this::openCalendar);
            adapter.addFooterView(footView);
        }
    }

    private void loadUserInfo() {
        unitTreePresenter.getUserInfo(userId);
    }

    private void loadPosts() {
        sentimentPresenter.getOrgPost(unitId, userId);
    }

    private void openCalendar(View v) {
        Intent in = new Intent(getContext(), VillageCadreCalendarActivity.class);
        // The "userId" key matches the extra that VillageCadreCalendarActivity's autowired
        // injector reads.
        in.putExtra("userId", userId);
        startActivity(in);
    }
}
