/*
 * Builds the "create a to-do" picker: a four-column grid with an organizational-life group of
 * activity types and a daily-work group of work items, both loaded through the presenter. The two
 * success callbacks fill `typeList` (headers with item type 1, children with item type 2) and
 * refresh the adapter. A shared click listener toggles each child between 0 (selectable), 1
 * (selected) and 2 (disabled), so the user picks either several life types or a single work item.
 * The title-bar right button then routes to the matching creation screen, and `onActivityResult`
 * closes this screen when that screen reports success.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.NeedDoAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityTypesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.NeedDoMultiItemEntity;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.WorkTypesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项：创建组织生活、工作任务或通知
 */
@Route(path = "/party/NeedDo")
public class NeedDoActivity extends BaseActivity<PartyPresenter> implements PartyContact.ActivityTypeView {
    /**
     * Request codes passed to `navigation` in `checkSelectTypeAndSkip`; `onActivityResult`
     * compares against them to decide whether to forward a result.
     */
    private final static int CREATE_ORGANIZE_LIFE = 1;
    private final static int CREATE_WORK_TASK = 2;
    private final static int CREATE_NOTICE = 3;

    private NeedDoAdapter needDoAdapter;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rcv_need_do_task)
    RecyclerView rcvNeedDoTask;

    /**
     * Flat adapter data: for each group, a header entity followed by its child entities. The life
     * group is always kept first and the work group is appended after it.
     */
    private List<NeedDoMultiItemEntity> typeList = new ArrayList<>();
    /**
     * Three parallel lists, appended and cleared together, holding each selected life child's id,
     * type code and display name. Index k in one list matches index k in the others.
     */
    private List<String> selectOriginalLifeTag = new ArrayList<>();
    private List<String> selectOriginalLifeId = new ArrayList<>();
    private List<String> selectOriginalLifeName = new ArrayList<>();
    /**
     * Function code of the single selected work child. Null or "" means no work item is selected.
     */
    private String selectWorkTaskId;

    private TextDialogLoading requestLoading;
    /**
     * Set by the two success callbacks. The footer is added and the loading dialog dismissed only
     * once both are true.
     */
    private boolean hasActivityType, hasWorkType;

    private Handler mHandler = new Handler();

    @Override
    public int setLayoutID() {
        return R.layout.activity_need_do;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("待办事项");
        rcvNeedDoTask.setLayoutManager(new GridLayoutManager(this, 4));
        // Reads the current selection fields at click time, not at setup time.
        titleBar.setTitleBarRightListener(v -> checkSelectTypeAndSkip(selectOriginalLifeTag, selectOriginalLifeId, selectWorkTaskId));
    }

    private void checkSelectTypeAndSkip(List<String> selectOriginalLifeTag, List<String> selectOriginalLifeId, String workTaskID) {
        // A selected work item takes precedence over life selections. A code other than "WORKTASK"
        // or "PARTYNOTICE" opens nothing and shows no toast.
        if(!TextUtils.isEmpty(workTaskID)){
            if ("WORKTASK".equals(workTaskID)) {//新建任务
                ARouter.getInstance().build("/base/createTask").navigation(this, CREATE_WORK_TASK);
            } else if ("PARTYNOTICE".equals(workTaskID)) {//新建通知
                ARouter.getInstance().build("/base/newNotice").navigation(this, CREATE_NOTICE);
            }
        }else if(selectOriginalLifeId.size() > 0){//新建组织活动
            // The selected type codes are joined with "##" and the names with "、". For codes [A,
            // B] and names [x, y], the builders hold "##A##B" and "、x、y".
            StringBuilder funCodes = new StringBuilder();
            StringBuilder funNames = new StringBuilder();
            for(int k = 0; k < selectOriginalLifeId.size(); k++){
                String id = selectOriginalLifeId.get(k);
                String name = selectOriginalLifeName.get(k);
                funCodes.append("##").append(id);
                funNames.append("、").append(name);
            }
            // `substring(2)` and `substring(1)` strip the leading separator, giving "A##B" and
            // "x、y". The `size() > 0` check guarantees at least one separator exists.
            ARouter.getInstance().build("/party/CreateOrganizeLife")
                    .withString("funCodes", funCodes.toString().substring(2))
                    .withString("funNames", funNames.substring(1))
                    .navigation(this, CREATE_ORGANIZE_LIFE);
        }else{
            // Reached when neither a work item nor any life type is selected.
            ToastUtils.showCenteredToast(getActivity(), "你尚未选中任何栏目,请确认!");
        }
    }

    /**
     * 延迟关闭界面
     */
    private void delayCloseActivity() {
        mHandler.postDelayed(this::finish, 300);
    }

    @Override
    public void initData() {
        // Ensures the adapter, the load requests and the click listener are set up only once, even
        // if `initData` runs again.
        if (needDoAdapter == null) {
            needDoAdapter = new NeedDoAdapter(getActivity(), typeList);
            rcvNeedDoTask.setAdapter(needDoAdapter);
            // The requests are asynchronous, so registering the listener afterwards still happens
            // before any data can appear.
            initTypeData();
            needDoAdapter.setOnItemClickListener((adapter, view, position) -> {
                NeedDoMultiItemEntity multiItemEntity = (NeedDoMultiItemEntity) adapter.getItem(position);
                int type = multiItemEntity.getItemType();
                // Only children (item type 2) respond to clicks. Parent type 1 is the life group;
                // any other parent type is handled as daily work.
                if (2 == type) {
                    int parentType = multiItemEntity.getParentType();
                    if (1 == parentType) {
                        NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                        // Disabled children (state 2) ignore clicks entirely.
                        if (2 != childMultiItemEntity.isSelect()) {
                            if (childMultiItemEntity.isSelect() == 0) {
                                childMultiItemEntity.setSelect(1);
                                selectOriginalLifeTag.add(childMultiItemEntity.getId());
                                selectOriginalLifeId.add(childMultiItemEntity.getType());
                                selectOriginalLifeName.add(childMultiItemEntity.getTypeName());
                                // Choosing a life type drops any work selection, keeping the two
                                // groups mutually exclusive.
                                selectWorkTaskId = "";
                            } else if (1 == childMultiItemEntity.isSelect()) {
                                childMultiItemEntity.setSelect(0);
                                // `remove(Object)` deletes the first equal element from each list,
                                // so the three lists stay aligned.
                                selectOriginalLifeTag.remove(childMultiItemEntity.getId());
                                selectOriginalLifeId.remove(childMultiItemEntity.getType());
                                selectOriginalLifeName.remove(childMultiItemEntity.getTypeName());
                            }
                            //------------------------两种情况-----------------------------//
                            if (getLifeIsSelected()) {
                                setDailyWorkCannotSelect();
                            } else {
                                setDailyWorkCanSelect();
                            }
                            // A full refresh is needed because a single click can change the state
                            // of every item in the other group.
                            needDoAdapter.notifyDataSetChanged();
                        }

                    } else {
                        NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                        if (2 != childMultiItemEntity.isSelect()) {
                            if (childMultiItemEntity.isSelect() == 0) {
                                childMultiItemEntity.setSelect(1);
                                // Only one work item can be active, so its code replaces the field
                                // instead of being added to a list.
                                selectWorkTaskId = childMultiItemEntity.getType();
                                // Clearing the life selections keeps `checkSelectTypeAndSkip` from
                                // mixing the two groups.
                                selectOriginalLifeTag.clear();
                                selectOriginalLifeId.clear();
                                selectOriginalLifeName.clear();
                                // The clicked item keeps state 1 while its siblings in the work
                                // group move to state 2.
                                setOtherWorkCannotSelect(childMultiItemEntity.getType());
                            } else if (1 == childMultiItemEntity.isSelect()) {
                                childMultiItemEntity.setSelect(0);
                                selectWorkTaskId = "";
                                setOtherWorkCanSelect(childMultiItemEntity.getType());
                            }

                            //---------------------两种情况---------------------------------//
                            if (getWorkIsSelected()) {
                                setLifeCannotSelect();
                            } else {
                                setLifeCanSelect();
                            }
                            needDoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private int getIndex(List<Integer> ints, int index) {
        for (int i = 0; i < ints.size(); i++) {
            if (ints.get(i) == index) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The tips layout is added as a footer from whichever success callback finds both flags set.
     */
    private void addFootView() {
        View headView = View.inflate(this, R.layout.layout_need_do_tips, null);
        needDoAdapter.addFooterView(headView);
    }

    /**
     * Resets every work child except the one with the given function code to state 0.
     */
    private void setOtherWorkCanSelect(String fucCode) {//取消选中某个日常工作时，其它的日常工作恢复可选
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 2) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (!fucCode.equals(childMultiItemEntity.getType())) {
                    childMultiItemEntity.setSelect(0);
                }
            }
        }
    }

    /**
     * Puts every work child except the one with the given function code into state 2.
     */
    private void setOtherWorkCannotSelect(String fucCode) {//当选中具体某个日常工作时候，其它的日常工作全部禁止选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 2) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (!fucCode.equals(childMultiItemEntity.getType())) {
                    childMultiItemEntity.setSelect(2);
                }
            }
        }
    }

    /**
     * Changes only life children (parent type 1). Any state 1 is overwritten too, but the
     * selection lists are not touched here.
     */
    private void setLifeCanSelect() {//设置所有组织活动可以选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 1) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                childMultiItemEntity.setSelect(0);
            }
        }
    }

    /**
     * Puts every life child into state 2.
     */
    private void setLifeCannotSelect() {//设置所有组织活动禁止选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 1) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                childMultiItemEntity.setSelect(2);
            }
        }
    }

    /**
     * Resets every work child (parent type 2) to state 0, including any that were disabled.
     */
    private void setDailyWorkCanSelect() {//设置所有日常工作可以选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 2) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                childMultiItemEntity.setSelect(0);
            }
        }
    }

    /**
     * Puts every work child into state 2.
     */
    private void setDailyWorkCannotSelect() {//设置所有日常工作禁止选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 2) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                childMultiItemEntity.setSelect(2);
            }
        }
    }


    /**
     * Returns true as soon as any work child is in state 1. Disabled (2) and selectable (0)
     * children do not count.
     */
    private boolean getWorkIsSelected() {//日常工作是否被选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 2) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                int multiItemSelect = childMultiItemEntity.isSelect();
                if (1 == multiItemSelect) return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any life child is in state 1.
     */
    private boolean getLifeIsSelected() {//组织活动是否被选中
        for (int j = 0; j < typeList.size(); j++) {
            NeedDoMultiItemEntity multiItemEntity = typeList.get(j);
            if (multiItemEntity.getItemType() == 2 && multiItemEntity.getParentType() == 1) {
                NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                int multiItemSelect = childMultiItemEntity.isSelect();
                if (1 == multiItemSelect) return true;
            }
        }
        return false;
    }

    private void initTypeData() {
        // "0" is the unit id used when the session has no unit list.
        String unitId = "0";
        if (BeiPingSession.getInstance().hasUnitList()) {
            unitId = BeiPingSession.getInstance().getUnitId();
        }
        requestLoading = new TextDialogLoading(this, true);
        requestLoading.setMessage("努力请求中...");
        // The dialog is shown once, before both requests, and is closed by the callbacks.
        requestLoading.show();
        mPresenter.getActivityType();
        mPresenter.getWorkType(unitId, 120006, "/party/needdo/workItem");
    }

    private void setLifeContentData(List<NeedDoMultiItemEntity> data, int parentItemType, List<ActivityTypesBean> typesBeans) {
        // Copies each activity type's tag id (as a string), code, name and both icon URLs into a
        // child that starts in state 0.
        List<NeedDoMultiItemEntity> technologyEntities = new ArrayList<>(typesBeans.size());
        for (int k = 0; k < typesBeans.size(); k++) {
            NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = new NeedDoMultiItemEntity.ChildMultiItemEntity();
            childMultiItemEntity.setId(typesBeans.get(k).getTagId() + "");
            childMultiItemEntity.setType(typesBeans.get(k).getActivityTypeCode());
            childMultiItemEntity.setTypeName(typesBeans.get(k).getActivityTypeName());
            childMultiItemEntity.setIconUrl(typesBeans.get(k).getIconUrl());
            childMultiItemEntity.setIconUrlDisabled(typesBeans.get(k).getIconUrlDisabled());
            childMultiItemEntity.setSelect(0);
            technologyEntities.add(new NeedDoMultiItemEntity(2, parentItemType, childMultiItemEntity));
        }
        // Inserts at index 1, directly after the life header that the caller has just put at index
        // 0. If work data arrived first, for example [H2, w1], the result is [H1, a1, a2, H2, w1].
        data.addAll(1, technologyEntities);
    }

    private void setWorkContentData(List<NeedDoMultiItemEntity> data, int parentItemType, List<WorkTypesBean.WorkListForInsertBean> forInsertBeans) {
        List<NeedDoMultiItemEntity> technologyEntities = new ArrayList<>(forInsertBeans.size());
        for (int k = 0; k < forInsertBeans.size(); k++) {
            NeedDoMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = new NeedDoMultiItemEntity.ChildMultiItemEntity();
            childMultiItemEntity.setId(forInsertBeans.get(k).getTagId() + "");
            childMultiItemEntity.setType(forInsertBeans.get(k).getFunCode());
            childMultiItemEntity.setTypeName(forInsertBeans.get(k).getFunName());
            childMultiItemEntity.setIconUrl(forInsertBeans.get(k).getIconUrl());
            childMultiItemEntity.setIconUrlDisabled(forInsertBeans.get(k).getIconUrlDisabled());
            childMultiItemEntity.setSelect(0);
            technologyEntities.add(new NeedDoMultiItemEntity(2, parentItemType, childMultiItemEntity));
        }
        // Work children are appended after the work header that the caller has just appended.
        data.addAll(technologyEntities);
    }

    @Override
    public void getActivityTypeSuc(List<ActivityTypesBean> data) {
        // On a null or empty list, no life group is added and `hasActivityType` stays false, so
        // neither branch adds the footer.
        if (data != null && data.size() > 0) {
            hasActivityType = true;
            NeedDoMultiItemEntity multiItemEntity = new NeedDoMultiItemEntity<>(1, 1);
            // The header goes to index 0 so the life group comes first whatever order the two
            // responses arrive in.
            typeList.add(0, multiItemEntity);
            setLifeContentData(typeList, 1, data);
            // True only if the work response has already been handled successfully.
            if (hasActivityType && hasWorkType) {
                requestLoading.dismissDelayed();
                addFootView();
            }
            needDoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CREATE_ORGANIZE_LIFE) {//创建组织活动
                Intent intent = new Intent();
                // A "meetingId" from the created organizational life is passed back only when it
                // is present and non-empty.
                if(data != null && data.hasExtra("meetingId")) {
                    String meetingId = data.getStringExtra("meetingId");
                    if (!TextUtils.isEmpty(meetingId)) {
                        intent.putExtra("meetingId", meetingId);
                    }
                }
                // The result is `RESULT_OK` even without a meeting id, so the caller always learns
                // a life was created.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (requestCode == CREATE_WORK_TASK || requestCode == CREATE_NOTICE) {//创建工作任务或消息通知
                // Work-task and notice creation close this screen without setting a result.
                finish();
            }
        }
    }

    @Override
    public void getActivityTypeFail() {
        // The presenter toasts the error's message.
        requestLoading.dismissDelayed();
    }

    @Override
    public void getWorkTypeSuc(WorkTypesBean data) {
        // Only `getWorkListForInsert` is used. A null or empty list adds no work group and leaves
        // the dialog showing unless the other callback dismisses it.
        List<WorkTypesBean.WorkListForInsertBean> insertBean = data.getWorkListForInsert();
        if (insertBean != null && insertBean.size() > 0) {
            hasWorkType = true;
            // The work header is appended, so it always follows the life group.
            NeedDoMultiItemEntity multiItemEntity = new NeedDoMultiItemEntity<>(1, 2);
            typeList.add(multiItemEntity);
            setWorkContentData(typeList, 2, insertBean);
            if (hasWorkType && hasActivityType) {
                requestLoading.dismissDelayed();
                addFootView();
            }
            needDoAdapter.notifyDataSetChanged();
        }
    }
}
