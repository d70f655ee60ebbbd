package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.event.KeyedHistory;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.AddressBookContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter.AddressBookPresenter;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.activity.TeamListActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.billy.cc.core.component.CC;
import com.guideview.GuideBuilder;
import com.guideview.LightType;
import com.guideview.component.GuideComponent;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
@Route(path = "/chat/addressBook")
public class AddressBookActivity extends BaseActivity<AddressBookPresenter> implements
        View.OnClickListener,
        AddressBookContact.View {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    View headView;

    private ConstraintLayout clLabourUnion;
    private TextView clLabourUnionName;
    private ContactAdapter contactAdapter;
    private RecyclerEmptyHelper emptyView;
    private boolean isNeedCurrentUnitGroupCreate;

    TextView TvunReadSystemMsg;

    TextView tv_contacts_leader,tv_contacts_up,tv_contacts_down,tv_contacts_organization;
    ImageView iv_contacts_up,iv_contacts_down;
    View view_contacts_up,view_contacts_down;
    TextView tv_party_information,tv_contacts_code;

    @Override
    public int setLayoutID() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("通讯录");
        headView = View.inflate(AddressBookActivity.this, R.layout.head_address_book, null);
        ((TextView) headView.findViewById(R.id.tv_contacts_company)).setText(BeiPingSession.getInstance().getUnitName());
        headView.findViewById(R.id.tv_contacts_organization).setOnClickListener(this);
        tv_contacts_organization = headView.findViewById(R.id.tv_contacts_organization);
        tv_contacts_leader = headView.findViewById(R.id.tv_contacts_leader);
        tv_contacts_leader.setOnClickListener(this);
        tv_contacts_up = headView.findViewById(R.id.tv_contacts_up);
        tv_contacts_code =  headView.findViewById(R.id.tv_party_code);
        tv_contacts_code.setOnClickListener(this);
        TvunReadSystemMsg = headView.findViewById(R.id.rtv_num);
        tv_contacts_up.setOnClickListener(this);
        iv_contacts_up =  headView.findViewById(R.id.iv_contacts_up);
        view_contacts_up =  headView.findViewById(R.id.view_contacts_up);
        view_contacts_down=  headView.findViewById(R.id.view_contacts_down);
        tv_contacts_down =   headView.findViewById(R.id.tv_contacts_down);
        tv_contacts_down.setOnClickListener(this);
        iv_contacts_down =  headView.findViewById(R.id.iv_contacts_down);
        tv_party_information = headView.findViewById(R.id.tv_party_information);
        tv_party_information.setOnClickListener(this);
        headView.findViewById(R.id.cl_new_friend).setOnClickListener(this);
        headView.findViewById(R.id.cl_my_friend).setOnClickListener(this);
        headView.findViewById(R.id.cl_my_group).setOnClickListener(this);
        clLabourUnion =  headView.findViewById(R.id.cl_labour_union);
        clLabourUnionName =  headView.findViewById(R.id.tv_contacts_labour_union);
        headView.findViewById(R.id.tv_more_labour_union_info).setOnClickListener(this);
        //判断是否是工青妇
        boolean isVisibility = BeiPingSession.getInstance().getUnitType() == 100022;
        clLabourUnion.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        //设置丰城组织概况相关信息
        if(BeiPingSession.getInstance().isFengCheng()){
            tv_contacts_organization.setText("党员名册");
            tv_party_information.setText("组织介绍");
            tv_contacts_leader.setText("委员会成员");
        }
        if (BeiPingSession.getInstance().isNonTopUnit()) {//若不是顶级单位，显示上级单位相关信息
            if(BeiPingSession.getInstance().isFengCheng()){
                if(BeiPingSession.getInstance().isPartyWork() || BeiPingSession.getInstance().isLeader()){
                    tv_contacts_up.setVisibility(View.VISIBLE);
                    iv_contacts_up.setVisibility(View.VISIBLE);
                    view_contacts_up.setVisibility(View.VISIBLE);
                }
            }else {
                tv_contacts_up.setVisibility(View.VISIBLE);
                iv_contacts_up.setVisibility(View.VISIBLE);
                view_contacts_up.setVisibility(View.VISIBLE);
            }
        }
        //显示下级单位相关信息
        if (!BeiPingSession.getInstance().isLeafUnit()) {
            view_contacts_down.setVisibility(View.VISIBLE);
            tv_contacts_down.setVisibility(View.VISIBLE);
            iv_contacts_down.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter();
        contactAdapter.addHeaderView(headView);
        recyclerView.setAdapter(contactAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setLoadingText("暂无最近联系人~").build();
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult bean = (MultiItemResult) adapter.getItem(position);
            if (bean.getItemType() == 4) {
                SessionHelper.startP2PSession(AddressBookActivity.this, (String) bean.getData());
            } else if (bean.getItemType() == 2) {
                FriendBean friendBean = (FriendBean) bean.getData();
                ARouter.getInstance().build("/base/personalCenter")
                        .withString("userId", friendBean.getUserId())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
            }
        });
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemResult bean = (MultiItemResult) adapter.getItem(position);
            if (view.getId() == R.id.tv_agree) {
                if (bean.getItemType() == 2) {
                    FriendBean friendBean = (FriendBean) bean.getData();
                    view.setVisibility(View.GONE);
                    TextView tvTip = ((View) view.getParent()).findViewById(R.id.tv_tip);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("已发送");
                    mPresenter.addFriend(friendBean);
                }
            }
        });
        mPresenter.loadContacts();

        if (BeiPingSession.getInstance().isPartyWork()) {
            mPresenter.listOfficialGroupChat();
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contacts_organization:{//本单位通讯录
                ArrayList<String> unitNameList = new ArrayList<>();
                unitNameList.add("通讯录");
                ARouter.getInstance().build("/base/unitPeople")
                        .withStringArrayList("unitNameList", unitNameList)
                        .withString("unitName", BeiPingSession.getInstance().getUnitName())
                        .withString("unitId", BeiPingSession.getInstance().getUnitId())
                        .withBoolean("isNeedCurrentUnitGroupCreate", isNeedCurrentUnitGroupCreate)
                        .withString("fromType", "address")
                        .withInt("type", 0)
                        .navigation(this, 1);
                break;
            }
            case R.id.tv_contacts_up: {//上级单位
                ARouter.getInstance().build("/base/unitStructure1")
                        .withInt("type", 1)
                        .navigation();
                break;
            }
            case R.id.tv_contacts_down: {//下级单位
                ARouter.getInstance().build("/base/unitStructure1")
                        .withInt("type", 2)
                        .navigation();
                break;
            }
            case R.id.cl_new_friend:{//新的朋友
                SystemMessageActivity.start(this);
                break;
            }
            case R.id.cl_my_friend:{//我的朋友
                ARouter.getInstance().build("/chat/myFriend").navigation();
                break;
            }
            case R.id.cl_my_group:{//我的群聊
                TeamListActivity.start(AddressBookActivity.this, 131074);
                break;
            }
            case R.id.tv_more_labour_union_info:{
                break;
            }
            case R.id.tv_party_information:{//组织概况
                ARouter.getInstance().build("/base/partyUnitInfo").navigation();
                break;
            }
            case R.id.tv_contacts_leader:{//委员会成员
                ARouter.getInstance().build("/party/branchCommittee").navigation();
                break;
            }
            case R.id.tv_party_code:{//单位二维码
                CC.obtainBuilder("ComponentQRCode")
                        .setActionName("showUnitQRCode")
                        .addParam("unitId", BeiPingSession.getInstance().getUnitId())
                        .addParam("unitName", BeiPingSession.getInstance().getUnitName())
                        .addParam("userSex", UserSession.getInstance().getSex())
                        .build().call();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            isNeedCurrentUnitGroupCreate = data.getBooleanExtra("isNeedCurrentUnitGroupCreate", false);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(KeyedHistory event) {
        if (event.getSequence() == 0) {
            isNeedCurrentUnitGroupCreate = true;
        }
    }

    @Override
    public void notifyDataChanged(List<MultiItemResult> list) {
        if (mPresenter.isHasContacts()) {
            contactAdapter.setNewData(list);
        } else {
            emptyView.showNoData();
        }
    }

    @Override
    public void listOfficialGroupChatSuccess(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            isNeedCurrentUnitGroupCreate = true;
            if (SpUtils.getBoolean2(this, "isFirstInAddress" + BeiPingSession.getInstance().getUserId(), true)) {
                showGuide();
                SpUtils.putValue(this, "isFirstInAddress" + BeiPingSession.getInstance().getUserId(), false);
            }
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        ARouter.getInstance().build("/base/searchCommunity")
                .withString("tabType", "message")
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新未读数
        int sysMsgUnreadCount = NIMClient.getService(SystemMessageService.class)
                .querySystemMessageUnreadCountBlock();
        if (sysMsgUnreadCount == 0) {
            TvunReadSystemMsg.setVisibility(View.INVISIBLE);
        } else {
            TvunReadSystemMsg.setVisibility(View.VISIBLE);
            TvunReadSystemMsg.setText(String.format(Locale.getDefault(), "%d", sysMsgUnreadCount));
        }
    }


    private void showGuide() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_decor_create_group,
                (ViewGroup) this.getWindow().getDecorView(),
                false);
        new GuideBuilder(this)
                .addTarget(tv_contacts_organization,
                        new GuideComponent(view)).setHighTargetGraphStyle(LightType.Rectangle).createGuide().show();
    }
}
