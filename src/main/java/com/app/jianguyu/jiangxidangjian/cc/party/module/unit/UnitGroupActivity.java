/*
 * Shows one party group. The screen is opened through the "/party/unitGroup" route with a group id
 * and name, injects them and shows the name. It then asks the server for the group detail by id
 * and, on success, fills a vertical list of members. Each row shows the member's name, position
 * text for leaders, an avatar, and the join date as month/day. A marker on the row is visible when
 * the join month equals the current month.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitGroupUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.Calendar;

@Route(path = "/party/unitGroup")
public class UnitGroupActivity extends BaseActivity {
    @Autowired
    String groupId;
    @Autowired
    String groupName;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_users)
    TextView tvGroupUsers;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_unit_group;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before groupName and groupId are read below; until then both fields are still
        // null.
        ARouter.getInstance().inject(this);
        tvTitle.setText("党小组");
        tvConfirm.setVisibility(View.GONE);
        tvGroupName.setText("党小组名称：" + groupName);
        getGroupInfoByGroupId();
    }

    private void getGroupInfoByGroupId(){
        // subscribeOn comes from BaseActivity and delivers the result to the HttpSubscriber2. Only
        // onSuccess touches the UI, so after a failure the title and name stay but the member
        // count label and list are never filled.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getPartyGroupDetail(groupId), new HttpSubscriber2<UnitGroupUserBean>() {
            @Override
            public void onSuccess(UnitGroupUserBean response) {
                showGroupMembers(response);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    private void showGroupMembers(UnitGroupUserBean unitGroupUserBean){
        // A null body or an empty member list returns early. The count label then keeps its layout
        // text and the RecyclerView gets no adapter.
        if(unitGroupUserBean == null ||
                ContextUtils.isEmpty(unitGroupUserBean.partyGroupVoList)){
            return;
        }
        // The number comes from the server's count field, not from the list size, so the two can
        // differ.
        tvGroupUsers.setText("党小组成员（"+unitGroupUserBean.count+"）");
        recyclerView.setLayoutManager(new LinearLayoutManager(UnitGroupActivity.this));
        // Each successful response builds a fresh adapter and layout manager rather than updating
        // an existing one.
        GroupUserAdapter adapter = new GroupUserAdapter();
        adapter.setNewData(unitGroupUserBean.partyGroupVoList);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private class GroupUserAdapter extends BaseQuickAdapter<UnitGroupUserBean.PartyGroupVoListBean, BaseViewHolder>{
        /**
         * Computed once when the adapter is created. Calendar.MONTH is zero-based, so adding 1
         * gives 1 to 12: March gives 2 + 1 = 3, matching the "MM" value parsed in bindItem.
         */
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;//获取当前月份

        GroupUserAdapter() {
            super(R.layout.item_unit_people);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitGroupUserBean.PartyGroupVoListBean item) {

            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder helper, UnitGroupUserBean.PartyGroupVoListBean item) {
            // Position text appears only when isLeader is non-zero and postSequenceStr is
            // non-empty, with each comma turned into a line break, so "A,B" shows on two lines.
            // Otherwise the text is set to empty, which clears values left over on recycled rows.
            helper.setText(R.id.tv_user_name, item.userName)
                    .setText(R.id.tv_user_position, (item.isLeader != 0) && !TextUtils.isEmpty(item.postSequenceStr) ? item.postSequenceStr.replaceAll(",", "\n") : "");

            CircleImageView imgUser = helper.getView(R.id.icon_user_head);
            // The third argument is true only when sex equals the string "100351".
            imgUser.setUserInfo(item.icon, item.userName, "100351".equals(item.sex));
            if (!TextUtils.isEmpty(item.joinTime)) {
                // joinTime is read as yyyy-MM-dd. For example, "2015-03-20" converts to "03",
                // which parses to 3, so the marker shows only while the current month is March.
                if (Integer.parseInt(DateUtils2.convertDateFormat(item.joinTime, "yyyy-MM-dd", "MM")) == month) {
                    helper.getView(R.id.iv_user_birth).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_user_birth).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.tv_user_birth, DateUtils2.convertDateFormat(item.joinTime, "yyyy-MM-dd", "MM/dd"));
            } else {
                // Both branches set the marker and the date text explicitly, so a recycled row
                // never keeps the previous member's values.
                helper.getView(R.id.iv_user_birth).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_user_birth, "");
            }
        }
    }
}
