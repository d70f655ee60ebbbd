/*
 * Shows the members of one organisational unit in three groups: holders of leader posts, holders
 * of party-work posts, and everyone else. initView reads the routed extras, builds a horizontal
 * breadcrumb of unit names and asks the presenter for the unit's members. getMembersSuc, the view
 * callback for that request, sorts each member by the postSequence of their highest post and fills
 * one RecyclerView per non-empty group. Tapping a member starts a one-to-one chat through a CC
 * component call. In the organisation view, the create-group row can request an official group,
 * and finish() returns the isNeedCurrentUnitGroupCreate flag to the caller as the activity result.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.MemberRequestBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersContact;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersPresenter;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.unit.adapter.UnitNameAdapter;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/unitPeople")
public class UnitPeopleActivity extends BaseActivity<MembersPresenter> implements MembersContact.MembersView {
    @BindView(R.id.tv_bar_title) TextView tvBarTitle;
    @BindView(R.id.ll_search) RoundLinearLayout llSearch;
    @BindView(R.id.recyclerView_unit_names) RecyclerView recyclerViewUnitNames;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_create_group) LinearLayout ll_create_group;
    @BindView(R.id.view_unit_names) View view_unit_names;
    @BindView(R.id.tv_leader) TextView tv_leader;
    @BindView(R.id.v_worker) View v_worker;
    @BindView(R.id.tv_worker) TextView tv_worker;
    @BindView(R.id.rv_worker) RecyclerView rv_worker;
    @BindView(R.id.v_normal) View v_normal;
    @BindView(R.id.tv_normal) TextView tv_normal;
    @BindView(R.id.rv_normal) RecyclerView rv_normal;
    ArrayList<String> unitNameList;
    @Autowired String unitName;
    @Autowired String unitId;
    @Autowired int type;  //1上级  2下级
    /**
     * True while an official group may still be created for the current unit. It is cleared after
     * a successful creation and handed back to the caller in finish().
     */
    @Autowired boolean isNeedCurrentUnitGroupCreate;
    @Autowired String fromType;
    private TextDialogLoading createOrEditDialog;

    // 岗位序号：领导岗位与党务工作者岗位
    private String[] leaderPosts = {"100051", "100052", "100053", "100054", "100056", "100057", "100059", "100060","100061", "100062", "100063", "100064", "100066", "100067", "100068", "100069"};
    private String[] workerPosts = {"100055", "100058", "100065", "100070", "100071", "100073", "100083", "100084", "100097"};

    @Override public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Only types 1 and 2 change nothing but the title. Any other value, including the int
        // default 0 when no type extra arrives, selects the organisation view: the create-group
        // row is shown only when fromType is "address", and it is greyed out when no group needs
        // creating.
        if (type == 1) {
            tvBarTitle.setText("上级党委");
        } else if (type == 2){
            tvBarTitle.setText("下级支部");
        } else {
            if ("address".equals(fromType)) {
                ll_create_group.setVisibility(View.VISIBLE);
            }
            tvBarTitle.setText("组织架构");
            if (!isNeedCurrentUnitGroupCreate) {
                setCreatedGroupState();
            }
        }
        // The caller's breadcrumb trail is extended with this unit's name. An empty unitName,
        // which UnitStructureActivity1 sends from its header click, adds nothing, because that
        // name is already in the trail it passes.
        unitNameList = getIntent().getStringArrayListExtra("unitNameList");
        if (unitNameList == null) {
            unitNameList = new ArrayList<>();
        }
        if (!unitName.equals("")) {
            unitNameList.add(unitName);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewUnitNames.setLayoutManager(layoutManager);
        recyclerViewUnitNames.setAdapter(new UnitNameAdapter(unitNameList));
        // Scrolls the breadcrumb so that its last entry, the current unit, is in view.
        recyclerViewUnitNames.scrollToPosition(unitNameList.size() - 1);
        MemberRequestBean requestBean = new MemberRequestBean();
        requestBean.setUnitId(unitId);
        // The highest post drives both the grouping in getMembersSuc and the post label in each
        // row. The party-member data supplies the join time shown by UnitPeopleAdapter.
        requestBean.setIncludeHighestPost(true);
        requestBean.setIncludePartyMember(true);
        requestBean.setOrderByPostSequence(true);
        mPresenter.getMembers(requestBean);
        // createDialog属性
        createOrEditDialog = new TextDialogLoading(this, false);
        createOrEditDialog.setMessage("努力提交中...");
    }

    private void setCreatedGroupState(){
        ll_create_group.setBackgroundColor(Color.parseColor("#CCCCCC"));
    }

    @Override public int setLayoutID() {
        return R.layout.activity_unit_people;
    }

    @OnClick({R.id.img_back, R.id.ll_create_group, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_create_group://创建官方群组
                // A rapid repeat tap is dropped before any request or toast. This check comes on
                // top of the debouncing listener set up by the view binding.
                if(ClickThrottle.isRapidClick()){
                    break;
                }
                // 在此创建官方群组
                if (isNeedCurrentUnitGroupCreate) {
                    createOfficialGroup();
                } else {
                    if (BeiPingSession.getInstance().isPartyWork()) {
                        ToastUtils.showLongToastDefault(this, "官方群聊已创建！");
                    } else {
                        ToastUtils.showLongToastDefault(this, "官方群聊必须由党务工作者创建！");
                    }
                }
                break;
            case R.id.ll_search:
                ARouter.getInstance().build("/base/searchCommunity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * The request uses the session's unit id, not the unitId this screen was opened with.
     */
    private void createOfficialGroup() {
        createOrEditDialog.show();
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class)
                .createOfficialGroup(BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<String>() {
            @Override public void onSuccess(String result) {
                // The result must be a String, or the callback throws.
                showCreateSuccess(result);
            }

            @Override public void onFail(Throwable t) {
                createOrEditDialog.dismissDelayed();
            }

            public void showCreateSuccess(String officialTid) {
                createOrEditDialog.dismissDelayed();
                setCreatedGroupState();
                ToastUtils.showLongToastDefault(UnitPeopleActivity.this, "创建成功！\n您可返回聊天页面查看");
                // Clearing the flag makes the next tap show the "already created" toast instead of
                // sending a second request. finish() also reports the new value to the caller.
                isNeedCurrentUnitGroupCreate = false;
            }
        });
    }

    /**
     * These lists are fields that getMembersSuc adds to. Each list is then shown by
     * initRecyclerView.
     */
    private List<MemberBean> leaderList = new ArrayList<>();
    private List<MemberBean> workerList = new ArrayList<>();
    private List<MemberBean> normalList = new ArrayList<>();

    /**
     * A null or empty result returns at once, so no group section is touched.
     */
    @Override public void getMembersSuc(List<MemberBean> list) {
        if (ContextUtils.isEmpty(list)) return;
        for (MemberBean memberBean : list) {
            // Members with no highest post or an empty postSequence go straight to normalList. For
            // example, "100055" is not in leaderPosts but is in workerPosts, so that member lands
            // in workerList.
            if (memberBean.getHighestPost() != null && !TextUtils.isEmpty(memberBean.getHighestPost().postSequence)) {
                boolean isInPost = false;

                for (String string : leaderPosts) {
                    if (string.equals(memberBean.getHighestPost().postSequence)) {
                        leaderList.add(memberBean);
                        isInPost = true;
                        break;
                    }
                }
                // A leader match skips the worker lookup, so each member is placed in exactly one
                // list.
                if (isInPost) continue;

                for (String string : workerPosts) {
                    if (string.equals(memberBean.getHighestPost().postSequence)) {
                        workerList.add(memberBean);
                        isInPost = true;
                        break;
                    }
                }

                if (!isInPost) {
                    normalList.add(memberBean);
                }
            } else {
                normalList.add(memberBean);
            }
        }

        // The leader group reuses the view_unit_names divider and the main recyclerView as its
        // section.
        initRecyclerView(leaderList, view_unit_names, tv_leader, recyclerView);
        initRecyclerView(workerList, v_worker, tv_worker, rv_worker);
        initRecyclerView(normalList, v_normal,  tv_normal, rv_normal);
    }

    private void initRecyclerView(List<MemberBean> list, View view, TextView textView, RecyclerView recyclerView) {
        // An empty group returns early, so its divider, header and list keep the visibility set in
        // the layout.
        if (ContextUtils.isEmpty(list)) return;
        view.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UnitPeopleAdapter memberAdapter = new UnitPeopleAdapter(list);
        // A tap opens a one-to-one chat by passing the tapped member's accid as "userId" to the
        // "startP2PSession" action of the "ComponentChat" component.
        memberAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CC.obtainBuilder("ComponentChat")
                    .setContext(UnitPeopleActivity.this)
                    .setActionName("startP2PSession").addParam("userId", memberAdapter.getItem(position).getAccid()).build().call();
        });
        recyclerView.setAdapter(memberAdapter);
    }

    /**
     * Every call to finish(), including the back icon, sets RESULT_OK with the current flag, so a
     * caller can learn whether a group was created here.
     */
    @Override public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isNeedCurrentUnitGroupCreate", isNeedCurrentUnitGroupCreate);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Binds each MemberBean to an item_dang_ri row showing post name, user name, join time and
     * avatar.
     */
    public static class UnitPeopleAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
        UnitPeopleAdapter(@Nullable List<MemberBean> data) {
            super(R.layout.item_dang_ri, data);
        }

        @Override protected void convert(BaseViewHolder helper, MemberBean item) {
            // Shows empty text for the post when the member has no highest post.
            helper.setText(R.id.tv_unit_name, item.getHighestPost() == null ? "" : item.getHighestPost().getName())
                    .setText(R.id.tv_user_name, item.getUserName());
            String joinTime = null;
            if (item.getPartyMember() != null) {
                joinTime = item.getPartyMember().getJoinTime();
            }
            // Only a value exactly ten characters long is reformatted. Characters 5–6 and 8–9 are
            // joined by a slash, so a yyyy-MM-dd value shows as MM/dd. Null or any other length
            // shows empty text.
            joinTime = (joinTime != null && joinTime.length() == 10) ? (joinTime.substring(5, 7) + "/" + joinTime.substring(8, 10)) : "";
            helper.setText(R.id.tv_join_time, joinTime);
            ((CircleImageView) helper.getView(R.id.iv_user)).setUserInfo(item.getIcon(), item.getUserName(), item.getSex() == 100351);
        }
    }
}
