/*
 * Shows the members of one party group. ARouter injection fills groupId and groupName from the
 * Intent, and initView then sets the header labels and requests the member list for groupId. A
 * non-empty result goes to GroupUserAdapter for the RecyclerView. A failed request or an empty
 * list leaves the list and the member count label as the layout has them. Each row shows the
 * member's name, position, avatar and join date, with a marker when the join month is the current
 * month.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitGroupUserBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 支部党小组
 */
@Route(path = "/old/unitGroup")
public class UnitGroupActivity extends BaseActivity {

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_group_users)
    TextView tvGroupUsers;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @Autowired
    String groupName;
    @Autowired
    long groupId;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_unit_group;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // inject must run before groupName is read below and before the request uses groupId.
        // Without it groupName would be null and groupId 0.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        tvTitle.setText("\u515a\u5c0f\u7ec4");
        tvConfirm.setVisibility(View.GONE);
        tvGroupName.setText("\u515a\u5c0f\u7ec4\u540d\u79f0\uff1a" + groupName);
        getGroupInfoByGroupId();
    }

    @OnClick(com.gtlm.app.comm.R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getGroupInfoByGroupId() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getGroupInfoByGroupId(groupId), new HttpSubscriber<List<UnitGroupUserBean>>(this) {

            @Override
            public void onSuccess(List<UnitGroupUserBean> data) {
                showMembers((List<UnitGroupUserBean>) data);
            }

            @Override
            public void onFail(Throwable t) {
            }

            public void showMembers(List<UnitGroupUserBean> unitGroupUserBeans) {
                // The layout manager and adapter are attached only when there is data. For a null
                // or empty list the RecyclerView stays without an adapter.
                if (!ContextUtils.isEmpty(unitGroupUserBeans)) {
                    tvGroupUsers.setText("\u515a\u5c0f\u7ec4\u6210\u5458\uff08" + unitGroupUserBeans.size() + "\uff09");
                    recyclerView.setLayoutManager(new LinearLayoutManager(UnitGroupActivity.this));
                    GroupUserAdapter groupUserAdapter = new GroupUserAdapter();
                    groupUserAdapter.setNewData(unitGroupUserBeans);
                    recyclerView.setAdapter(groupUserAdapter);
                }

            }
        });
    }

    private class GroupUserAdapter extends BaseQuickAdapter<UnitGroupUserBean, BaseViewHolder> {
        /**
         * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, which can be compared with the
         * parsed "MM" text. The value is taken once when the adapter is built, so rows keep the
         * old month if the screen stays open into a new month.
         */
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        public GroupUserAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_unit_people);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitGroupUserBean item) {
            convertUser(helper, item);
        }

        protected void convertUser(BaseViewHolder helper, UnitGroupUserBean item) {
            // A fixed type name shows as a blank position. Any other type name has its commas
            // turned into line breaks, so "a,b" shows on two lines.
            helper.setText(com.gtlm.app.comm.R.id.tv_user_name, item.userName)
                    .setText(com.gtlm.app.comm.R.id.tv_user_position, item.userTypeName.equals("\u666e\u901a\u6210\u5458") ? "" : item.userTypeName.replaceAll(",", "\n"));
            RoundImageView userHeadImage = helper.getView(com.gtlm.app.comm.R.id.icon_user_head);
            // The last argument is true only when userSex is 0.
            userHeadImage.setUserInfo(item.path, item.userName, item.userSex == 0);
            // A joinTime of 0 means there is no date, so the marker is hidden and the text
            // cleared. Rows are recycled, so each branch must set both views.
            if (item.joinTime != 0) {
                // For example, a joinTime in March formats to "03" and parses to 3, which equals
                // currentMonth in March, so the marker shows. INVISIBLE keeps the marker's space
                // in the row.
                if (Integer.parseInt(StringUtils2.formatDate(item.joinTime, "MM")) == currentMonth) {
                    helper.getView(com.gtlm.app.comm.R.id.iv_user_birth).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(com.gtlm.app.comm.R.id.iv_user_birth).setVisibility(View.INVISIBLE);
                }
                TextView tv = helper.getView(com.gtlm.app.comm.R.id.tv_user_birth);
                tv.setText(StringUtils2.formatDate(item.joinTime, "MM/dd"));
            } else {
                helper.getView(com.gtlm.app.comm.R.id.iv_user_birth).setVisibility(View.INVISIBLE);
                helper.setText(com.gtlm.app.comm.R.id.tv_user_birth, "");
            }

        }
    }
}
