/*
 * Shows a party unit's status page. After injecting the route arguments, it builds a header above
 * a member list: image carousel, name, founding date, introduction, address, party groups and
 * member title. It then starts up to four loads: unit info, members, the carousel's file list, and
 * party groups unless isUnitTitle is set. Each result arrives in a view callback that fills its
 * part. Once unit info arrives, the user component is queried over CC to decide whether the apply
 * button shows. Tapping that button opens a dialog that asks the party component to join.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanY;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitGroupBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitUser;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.UnitContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.UnitPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.rollPage.BaseRollPagerAdapter;
import com.app.jianguyu.jiangxidangjian.views.rollPage.HintTextView;
import com.app.jianguyu.jiangxidangjian.views.rollPage.RollPagerView;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/party/unitStatus")
public class UnitStatusActivity extends BaseActivity<UnitPresenter> implements UnitContact.UnitInfoView, UnitContact.UnitUserView, FileContact.FileListView {
    @Autowired
    String unitId;
    @Autowired
    String callId;
    @Autowired
    boolean applyJoin;
    @Autowired
    boolean isUnitTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_apply)
    TextView rtvApply;
    /**
     * The one adapter for the member list. The header view is attached to it, so the header
     * scrolls with the members.
     */
    private UnitPeopleAdapter mAdapter;
    /**
     * Set only in getUnitInfoSuc. The apply button can become visible only after that callback, so
     * the click handler can read the unit's name.
     */
    private UnitInfoBean unitInfo;

    RollPagerView rollPagerView;
    /**
     * Not assigned anywhere in this class; initView relies on it already holding a presenter.
     */
    @Presenter
    OSSPresenter ossPresenter;
    /**
     * Placeholder shown instead of the carousel when the file list is empty.
     */
    ImageView iv_no_img;

    RelativeLayout rl_site;
    TextView tv_site;
    TextView tv_content;
    RelativeLayout rl_unit_users;
    TextView tv_unit_birth;
    TextView tv_unit_name;
    TextView tv_member_title;

    RecyclerView rv_group;

    @Override
    public int setLayoutID() {
        return R.layout.activity_unit_status;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //注入路由参数
        ARouter.getInstance().inject(this);
        // Inflated with no parent and added to the adapter below. Every header widget is looked up
        // from this view, not from the activity layout.
        View headerView = View.inflate(this, R.layout.layout_unit_status_header, null);
        //轮播图
        rollPagerView = headerView.findViewById(R.id.rollPagerView);
        iv_no_img = headerView.findViewById(R.id.iv_no_img);
        tv_unit_name = headerView.findViewById(R.id.tv_unit_name);
        tv_unit_birth = headerView.findViewById(R.id.tv_unit_birth);
        tv_content = headerView.findViewById(R.id.tv_content);
        rl_site = headerView.findViewById(R.id.rl_site);
        tv_site = headerView.findViewById(R.id.tv_site);
        rl_unit_users = headerView.findViewById(R.id.rl_unit_users);
        tv_member_title = headerView.findViewById(R.id.tv_member_title);
        rv_group = headerView.findViewById(R.id.rv_group);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnitPeopleAdapter();
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        // Only refresh is enabled. A pull reloads just the member list; unit info, files and
        // groups are fetched once here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> mPresenter.getUnitUsers(unitId));
        // Stays hidden until the user check in getUnitInfoSuc decides whether it may show.
        rtvApply.setVisibility(View.GONE);
        mPresenter.getUnitInfo(unitId);
        mPresenter.getUnitUsers(unitId);
        ossPresenter.getFileList(unitId);//获取资料文件列表
        // When isUnitTitle is true, the party groups are never requested, so rv_group stays empty.
        if(!isUnitTitle){
            mPresenter.getPartyGroup(unitId);
        }
    }


    @Override
    public void getUnitInfoSuc(UnitInfoBean unitInfo) {
        // Kept for the apply button, whose click sends this unit's name.
        this.unitInfo = unitInfo;
        this.tv_unit_name.setText(unitInfo.getName());
        this.tv_content.setText(unitInfo.getIntroduction());
        // The address and founding-date rows are only ever made visible here, never hidden again.
        if (AppUtils.isNotBlank(unitInfo.getAddress())) {
            tv_site.setText(unitInfo.getAddress());
            rl_site.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(unitInfo.getEstablishDay())) {
            // For example, an establish day of "2001-07-01" shows as "2001-07-01 成立".
            tv_unit_birth.setText(String.format("%s 成立", unitInfo.getEstablishDay()));
            tv_unit_birth.setVisibility(View.VISIBLE);
        }
        UnitStatusActivity mContext = this;
        //获取用户信息
        CC.obtainBuilder("ComponentUser")
                .setActionName("getUserCenterInfo")
                .setContext(this)
                .build().callAsyncCallbackOnMainThread((cc, result) -> {
            // If result.isSuccess() is false, the apply button keeps its current visibility.
            if (result.isSuccess()) {
                UserCenterInfoBean userInfo = (UserCenterInfoBean) result.getDataItem("userCenterInfo");
                //判断用户是否达到加入组织的条件
                if (mContext.applyJoin &&
                        userInfo.getPartyUnit() == null &&
                        userInfo.getDevelopUnit() == null &&
                        unitInfo.getCategory() == 10000143) {
                    // Shown only when the page was opened with applyJoin, the user has neither a
                    // party unit nor a develop unit, and the unit's category equals 10000143. Any
                    // other combination hides it.
                    mContext.rtvApply.setVisibility(View.VISIBLE);
                } else {
                    mContext.rtvApply.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * On failure nothing changes: the header text keeps its layout defaults and the apply button
     * stays hidden.
     */
    @Override
    public void getUnitInfoFail() {

    }

    @Override
    public void getPartyGroupSuc(UnitGroupBean unitGroupBean) {
        // Null or empty records return early, leaving rv_group without an adapter.
        if(unitGroupBean == null ||
                ContextUtils.isEmpty(unitGroupBean.records)){
            return;
        }
        GroupAdapter groupAdapter = new GroupAdapter();
        // Tapping a group opens UnitGroupActivity through its route. It passes the groupName and
        // groupId keys that UnitGroupActivity's inject reads.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转党小组
            ARouter.getInstance().build("/party/unitGroup")
                    .withString("groupName",groupAdapter.getItem(position).name)
                    .withString("groupId",groupAdapter.getItem(position).id)
                    .navigation();
        });
        groupAdapter.setNewData(unitGroupBean.records);
        rv_group.setLayoutManager(new LinearLayoutManager(UnitStatusActivity.this));
        rv_group.setAdapter(groupAdapter);

    }

    @Override
    public void getUnitUserSuc(List<UnitUser> unitUserList) {
        // Finished first, so the refresh indicator stops even when the list comes back empty.
        refreshLayout.finishRefresh();
        // An empty result returns before setNewData, so a refresh with no members keeps the
        // previous rows and count.
        if (ContextUtils.isEmpty(unitUserList)) return;
        rl_unit_users.setVisibility(View.VISIBLE);
        // For example, 12 members give the title "党组织成员(12)".
        tv_member_title.setText("党组织成员(" + unitUserList.size() + ")");
        mAdapter.setNewData(unitUserList);
    }

    @Override
    public void getUnitUserFail() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void getFileListSuc(List<FileBean> data) {
        //轮播图
        List<String> imgPathList = new ArrayList<>();
        // Only each file's path is used, one carousel page per file: three files give three pages.
        for (FileBean fileBean : data) {
            imgPathList.add(fileBean.getPath());
        }
        //显示指示器上面文字的指示器
        rollPagerView.setHintView(new HintTextView(this));
        //轮播图绑定数据适配器
        rollPagerView.setAdapter(new RollPageAdapter(rollPagerView, imgPathList));
        //设置播放时间间隔
        if (imgPathList.size() > 1) {
            // Autoplay every 3000 ms is set only when there are two or more images; a single image
            // stays still.
            rollPagerView.setPlayDelay(3000);
        }
        // Exactly one of the carousel or the placeholder image is made visible; neither is hidden
        // again here.
        if (imgPathList.size() > 0) {
            this.rollPagerView.setVisibility(View.VISIBLE);
        } else {
            iv_no_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @OnClick({R.id.img_back, R.id.rtv_apply})
    void onClick(View view) {
        // Handles both the back image and the apply button, which the binding routes to this one
        // method.
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.rtv_apply:
                UnitStatusActivity mContext = this;
                //申请加入组织
                BPBottomDialog.Builder mBuilder = new BPBottomDialog.Builder(this,
                        Arrays.asList("申请加入组织"));
                mBuilder.setTitle("取消")
                        .setOnItemClickListener((adapter, view1, position) -> {
                            CC.obtainBuilder("ComponentParty")
                                    .setActionName("applyJoinOrgan")
                                    .setContext(mContext)
                                    .addParam("unitId", mContext.unitId)
                                    .addParam("unitName", mContext.unitInfo.getName())
                                    .build().callAsyncCallbackOnMainThread((cc, cr) -> {
                                        // Posted whatever the CC result is, so subscribers are
                                        // notified whether or not the call succeeded.
                                        EventBus.getDefault().post(new BlankBeanY());
                            });
                        })
                        .build()
                        .show();
                // Runs right after the dialog is shown, not after an option is chosen. The caller
                // waiting on callId gets the unit id and name as soon as the button is tapped.
                if (this.callId != null) {
                    CC.sendCCResult(this.callId,
                            com.billy.cc.core.component.CCResult.success().addData("unitId", unitId).addData("unitName", this.unitInfo.getName()));
                }
                break;
        }
    }

    private class RollPageAdapter extends BaseRollPagerAdapter {
        /**
         * Holds its own copy of the paths, so later changes to the caller's list do not change the
         * pages.
         */
        private List<String> paths = new ArrayList<>();

        public RollPageAdapter(RollPagerView viewpager, List<String> paths) {
            super(viewpager);
            this.paths.clear();
            this.paths.addAll(paths);
        }

        @Override
        public View createView(ViewGroup container, int position) {
            // Each page is a new ImageView filling the container, loaded by Glide. The default
            // unit drawable shows until the image arrives.
            ImageView imgView = new ImageView(UnitStatusActivity.this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imgView.setLayoutParams(params);
            //居中裁剪
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.unit_state_default);
            Glide.with(UnitStatusActivity.this)
                    .load(paths.get(position))
                    .apply(options)
                    .into(imgView);
            // Tapping a page opens the preview of all paths, starting at that page's index.
            imgView.setOnClickListener(v -> openImage(position, v));
            return imgView;
        }

        //查看图片
        private void openImage(int position, View v) {
            FileUtils.previewImages(paths, UnitStatusActivity.this, position);
        }

        @Override
        public int getRealCount() {
            return paths.size();
        }
    }

    private class GroupAdapter extends BaseQuickAdapter<UnitGroupBean.RecordsBean,BaseViewHolder>{

        GroupAdapter() {
            super(R.layout.item_unit_group);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitGroupBean.RecordsBean item) {

            bindGroup(helper,item);

        }

        protected void bindGroup(BaseViewHolder helper, UnitGroupBean.RecordsBean item) {
            // Names of 20 or more characters are cut to the first 20 plus "...", so a name of
            // exactly 20 characters also gains the suffix. A 25-character name shows 20 characters
            // and "..."; an 8-character name is unchanged.
            String groupName = item.name.length()>=20?item.name.substring(0,20)+"...":item.name;
            // For example, name "一组" with count 5 shows "党小组：一组(5)".
            helper.setText(R.id.tv_group,"党小组："+groupName+"("+item.count+")");
        }

    }

    /**
     * Static, so it holds no reference to the activity. Each row opens that member's personal
     * center on tap.
     */
    public static class UnitPeopleAdapter extends BaseQuickAdapter<UnitUser, BaseViewHolder> {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;//获取当前月份

        public UnitPeopleAdapter() {
            super(R.layout.item_new_unit_people);
            this.setOnItemClickListener(this::openPersonalCenter);
        }

        private void openPersonalCenter(BaseQuickAdapter adapter, View view, int position) {
            UnitUser item = getData().get(position);
            //进入个人信息页面
            ARouter.getInstance().build("/base/personalCenter")
                    .withString("userId", item.getId())
                    .withBoolean("isUserId", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitUser item) {
            bindUser(helper,item);
        }

        protected void bindUser(BaseViewHolder helper, UnitUser item) {
            helper.setText(R.id.tv_user_name, item.getName())
                    .setText(R.id.tv_user_position, "");

            CircleImageView imgUser = helper.getView(R.id.icon_user_head);
            // Here sex is compared as a number, while the group page compares the string "100351".
            imgUser.setUserInfo(item.getIcon(), item.getName(), item.getSex() == 100351);
            // The birth marker and date are always blanked in this list.
            helper.getView(R.id.iv_user_birth).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_user_birth, "");
        }
    }
}
