/*
 * Shows a paged, pull-to-refresh list of party members for a unit in one of two modes. When `type`
 * is 0 it lists regular members filtered by a category that `position` picks; any other `type`
 * lists flow members, outgoing or incoming by `position`. `initView` injects the routed arguments,
 * wires refresh and load-more to `getData`, then builds the matching adapter and `PagingHelper`.
 * It also registers a `LoadCallback` that forwards presenter results into that helper. `getData`
 * turns `type`, `position` and `unitId` into request parameters for `getMembers` or
 * `getFlowMembers`, and an `ActiveFlag` event reloads the first page.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FlowMemberBean;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.event.ActiveFlag;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.MemberManagerPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.mvp.callback.LoadCallback;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/MemberManageFragment")
public class MemberManageFragment extends BaseFragment<MemberManagerPresenter> {

    /**
     * Filled by `MemberManageFragment_ViewBinding`, so it is null until the views are bound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * With type 0 it selects a filter, cases 0 to 4; otherwise 0 means outflow and 1 means inflow.
     */
    @Autowired
    int position;
    /**
     * 0 selects the regular member list, and any other value selects the flow member list.
     */
    @Autowired
    int type;
    /**
     * Sent as `parentUnitId` or `unitId`, and replaced by `refreshData`.
     */
    @Autowired
    String unitId;
    /**
     * Only one adapter/helper pair is created per instance, depending on `type`; the other pair
     * stays null.
     */
    private FlowMemberAdapter mMemberAdapter;
    private PagingHelper<FlowMemberBean> flowRefreshHelper;
    private MemberManageAdapter mManageAdapter;
    private PagingHelper<UserDetailBean> refreshHelper;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because `type`, `position` and `unitId` are read by `getData` and by the
        // branch below.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
        getData(true);
        if (type == 0) {
            mManageAdapter = new MemberManageAdapter();
            recyclerView.setAdapter(mManageAdapter);
            refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mManageAdapter);
            // The lambda's `position` is the clicked row and hides the field of the same name. It
            // opens member info with the `UserDetailBean` id.
            mManageAdapter.setOnItemClickListener((adapter, view, position) ->
                    ARouter.getInstance().build("/base/memberInfo")
                            .withString("userId", mManageAdapter.getItem(position).id)
                            .navigation());
            // Child clicks are routed only for views the adapter registers; MemberManageAdapter
            // registers the phone view.
            mManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // `getItem` can yield null, so the null check keeps the dialog from opening
                // without a number.
                UserDetailBean user = mManageAdapter.getItem(position);
                if (user != null){
                    DialogHelper.showPhoneDialog(getActivity(), user.mobile);
                }
            });
            refreshHelper.init();
            // The presenter delivers pages through this callback. The failure message is dropped
            // and an empty string is passed instead.
            mPresenter.view(new LoadCallback<UserDetailBean>() {
                @Override
                public void setData(boolean isRefresh, List<UserDetailBean> data, boolean hasMore) {
                    refreshHelper.setData(isRefresh, data, hasMore);
                }

                @Override
                public void onFail(boolean refresh, String msg) {
                    refreshHelper.onFail(refresh, "");
                }
            });
        }else {
            // The fragment's `position` becomes the adapter's `direction`, so rows label the
            // outflow or inflow unit.
            mMemberAdapter = new FlowMemberAdapter(position);
            recyclerView.setAdapter(mMemberAdapter);
            flowRefreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mMemberAdapter);
            // Flow rows carry the member id in `userId` rather than `id`.
            mMemberAdapter.setOnItemClickListener((adapter, view, position) ->
                    ARouter.getInstance().build("/base/memberInfo")
                            .withString("userId", mMemberAdapter.getItem(position).userId)
                            .navigation());
            mMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                FlowMemberBean user = mMemberAdapter.getItem(position);
                if (user != null){
                    DialogHelper.showPhoneDialog(getActivity(), user.mobileNumber);
                }
            });
            flowRefreshHelper.init();
            mPresenter.view(new LoadCallback<FlowMemberBean>() {
                @Override
                public void setData(boolean isRefresh, List<FlowMemberBean> data, boolean hasMore) {
                    flowRefreshHelper.setData(isRefresh, data, hasMore);
                }

                @Override
                public void onFail(boolean refresh, String msg) {
                    flowRefreshHelper.onFail(refresh, "");
                }
            });
        }
    }

    /**
     * Builds the request map fresh on every call. For example, type 0 with position 3 sends
     * `{parentUnitId: unitId, minority: true}`, and a position outside 0 to 4 sends only
     * `parentUnitId`. In flow mode `searchType` is always 2, with `partyType` 2 or 3 for position
     * 0 or 1 and none otherwise.
     */
    private void getData(boolean isRefresh) {
        // 3 is only an initial capacity; the map grows if more entries are put.
        HashMap<String, Object> params = new HashMap<>(3);
        if (type == 0) {
            params.put("parentUnitId", unitId);
            switch (position) {
                case 0:
                    params.put("partyMemberType", 100131);
                    break;
                case 1:
                    params.put("partyMemberType", 100132);
                    break;
                case 2://女党员
                    // 100352 is the code that `MemberManageLostFragment`'s adapter renders as 女.
                    params.put("sex", 100352);
                    break;
                case 3://少数民族
                    params.put("minority", true);
                    break;
                case 4://高学历
                    params.put("highlyEducated", true);
                    break;
            }
            mPresenter.getMembers(isRefresh, params);
        }else {
            params.put("unitId", unitId);
            params.put("searchType", 2);
            switch (position) {
                case 0://流出
                    params.put("partyType", 2);
                    break;
                case 1://流入
                    params.put("partyType", 3);
                    break;
            }
            mPresenter.getFlowMembers(isRefresh, params);
        }
    }

    @Subscribe
    public void onSecurityAuthEvent(ActiveFlag event) {
        refreshData(unitId);
    }

    public void refreshData(String unitId) {
        // The new unit is stored even when nothing is loaded yet, so the next `getData` call uses
        // it.
        this.unitId = unitId;
        // `isLoadData` comes from `BaseFragment`; the reload only runs when it is true.
        if (isLoadData) {
            getData(true);
        }
    }

    @Override
    public int setLayoutID() {
        // The layout must contain `recyclerView` and `refreshLayout`, or the view binding fails.
        return R.layout.fragment_answer;
    }

    @Override
    protected boolean useEventBus() {
        // Registers the fragment with the event bus, so that `onSecurityAuthEvent` receives
        // events.
        return true;
    }

    /**
     * Row adapter for type 0; its `tv_phone` child is the only one registered for child clicks.
     */
    private static class MemberManageAdapter extends BaseQuickAdapter<UserDetailBean, BaseViewHolder> {

        public MemberManageAdapter() {
            super(R.layout.item_member_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserDetailBean item) {
            // `item.detail` must be non-null. An age of 0 is shown as an empty value below.
            int age = DateUtils2.calculateAge(DateUtils2.parseDateOrNow(item.detail.birthday,"yyyy-MM-dd"));
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_sex, "性别：" +item.sexStr)
                    .setText(R.id.tv_eud, "学历：" +(TextUtils.isEmpty(item.detail.educationStr) ? "" : item.detail.educationStr))
                    .setText(R.id.tv_age, "年龄：" +(age == 0 ? "" : age))
                    .setText(R.id.tv_phone, "联系电话：" + FormValidator.maskPhone(mContext, item.mobile, false))
                    .addOnClickListener(R.id.tv_phone);
            // Hides the party-unit line, which only flow rows fill in.
            helper.setGone(R.id.tv_part_from, false);
            CircleImageView imageView = helper.getView(R.id.riv_portrait);
            // 100351 marks a male member, the same code the lost-member adapter renders as 男.
            imageView.setUserInfo(item.icon, item.name, 100351 == item.sex);
        }
    }

    private static class FlowMemberAdapter extends BaseQuickAdapter<FlowMemberBean, BaseViewHolder> {
        /**
         * 0 shows `oldUnitName` as the outflow unit; any other value shows `newUnitName` as the
         * inflow unit.
         */
        private int direction;
        public FlowMemberAdapter(int direction) {
            super(R.layout.item_member_manager);
            this.direction = direction;
        }

        @Override
        protected void convert(BaseViewHolder helper, FlowMemberBean item) {
            int age = DateUtils2.calculateAge(DateUtils2.parseDateOrNow(item.birthday,"yyyy-MM-dd"));
            helper.setText(R.id.tv_name, item.userName)
                    .setText(R.id.tv_sex, "性别：" + item.sex)
                    .setText(R.id.tv_eud, "学历：" +(TextUtils.isEmpty(item.education) ? "" : item.education))
                    .setText(R.id.tv_age, "年龄：" +(age == 0 ? "" : age))
                    .setText(R.id.tv_phone, "联系电话：" + FormValidator.maskPhone(mContext, item.mobileNumber, false))
                    .setText(R.id.tv_part_from, direction == 0 ? "流出党组织：" + item.oldUnitName : "流入党组织：" + item.newUnitName)
                    .addOnClickListener(R.id.tv_phone);
            CircleImageView imageView = helper.getView(R.id.riv_portrait);
            // Here `sex` is text, so the male flag comes from comparing it with 男.
            imageView.setUserInfo(item.icon, item.userName, "男".equals(item.sex));
        }
    }
}
