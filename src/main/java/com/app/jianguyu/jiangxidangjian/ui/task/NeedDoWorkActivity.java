/*
 * Shows a four-column grid of to-do categories loaded through the presenter and turns the user's
 * picks into a route to an activity, task or notice editor. getInfoSuc fills typeList, which is
 * handed to the adapter, with header rows and child rows whose select flag is 0 (free), 1 (picked)
 * or 2 (not selectable). The click listener toggles child flags, keeps life and work picks apart
 * and limits work picks to one funCode, updating the selection fields that checkSelectTypeAndSkip
 * reads when the title bar's right button is tapped. For pid A0057D every child loads as a work
 * child, without headers or footer.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.NeedDoWorkBean;
import com.app.jianguyu.jiangxidangjian.bean.work.NeedDoWorkMultiItemEntity;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.NeedDoWorkAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.NeedWorkContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.NeedDoWorkPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/needDoWork")
public class NeedDoWorkActivity extends BaseActivity implements NeedWorkContact.NeedWorkView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rcv_need_do_task)
    RecyclerView rcvNeedDoTask;

    private Context mContext;

    @Presenter
    NeedDoWorkPresenter needDoWorkPresenter;

    // itemType: 1 标题, 2 子项；parentType: 1 生活, 2 工作
    private List<NeedDoWorkMultiItemEntity> typeList = new ArrayList<>();

    private NeedDoWorkAdapter needDoWorkAdapter;
    private UserSession userManager;
    /**
     * Work selection rebuilt by refreshWorkSelection: the shared funCode, the joined names and the
     * joined tag ids. All three are null until the first tap; a life pick sets them to "", which
     * checkSelectTypeAndSkip reads as the life branch.
     */
    private String selectWorkTaskId, selectWorkTaskName, selectWorkTaskTag;
    /**
     * Parallel lists filled in tap order by life picks, index for index: the tag ids, then in
     * selectOriginalLifeId each item's funCode, then in selectOriginalLifeName each item's name.
     */
    private List<String> selectOriginalLifeTag = new ArrayList<>();
    private List<String> selectOriginalLifeId = new ArrayList<>();
    private List<String> selectOriginalLifeName = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_need_do_work;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        titleBar.setTitle("待办事项");
        rcvNeedDoTask.setLayoutManager(new GridLayoutManager(mContext, 4));
        userManager = UserSession.getInstance();
        // The right button passes the selection fields as they stand at the moment of the tap.
        titleBar.setTitleBarRightListener(view -> checkSelectTypeAndSkip(selectOriginalLifeTag, selectOriginalLifeId, selectWorkTaskId));
    }

    /**
     * Routes on the current selection. A "" work id means the last change was a life pick, so all
     * picked life funCodes go to the activity editor together. A null id, before any tap, reaches
     * no branch that navigates, for either pid.
     */
    private void checkSelectTypeAndSkip(List<String> selectLifeTag, List<String> selectOriginalLifeId, String selectWorkTaskId) {
        if ("".equals(selectWorkTaskId)) {// 生活类活动选择
            if (selectOriginalLifeId.size() > 0) {
                StringBuilder funCode = new StringBuilder();
                StringBuilder funName = new StringBuilder();
                for (int i = 0; i < selectOriginalLifeId.size(); i++) {
                    String code = selectOriginalLifeId.get(i);
                    String name = selectOriginalLifeName.get(i);
                    // Example: picks with funCodes A and B and names x and y build "##A##B" and
                    // "、x、y"; substring(2) and substring(1) strip the leading separator, giving
                    // "A##B" and "x、y".
                    funCode.append("##" + code);
                    funName.append("、" + name);
                }
                ARouter.getInstance().build("/base/createHuodong")
                        .withString("funCodes", funCode.toString().substring(2))
                        .withString("huodongNames", funName.toString().substring(1)).navigation();
            } else {
                // Also reached when every work pick has been removed, because that resets the work
                // id to "" and the earlier work pick had cleared the life tag and id lists.
                ToastUtils.showCenteredToast(mContext, "你尚未选中任何栏目,请确认!");
            }
        } else if (!"A0057D".equals(userManager.getPid())) {
            // Any other work funCode does nothing here. The task editor route leaves this screen
            // open, while the notice route also closes it.
            if ("WORKTASK".equals(selectWorkTaskId)) { //工作任务
                ARouter.getInstance().build("/base/createTask").navigation();
            } else if ("PARTYNOTICE".equals(selectWorkTaskId)) {  //通知
                ARouter.getInstance().build("/base/newNotice").navigation();
                delayCloseActivity();
            }
        } else {
            // For pid "A0057D", the three activity codes open the activity editor with a single
            // code and the chosen names. PARTYNOTICE opens the notice editor. Any other code does
            // nothing.
            switch (selectWorkTaskId == null ? "" : selectWorkTaskId) {
                case "THEMEEDUACT":// 主题教育（活动）
                case "VOLUNTEER":// 志愿活动
                case "CARECHILDREN": // 关爱儿童
                    //活动
                    ARouter.getInstance().build("/base/createHuodong")
                            .withString("funCodes", selectWorkTaskId)
                            .withString("huodongNames", selectWorkTaskName).navigation();
                    break;
                case "PARTYNOTICE":
                    //通知
                    ARouter.getInstance().build("/base/newNotice").navigation();
                    delayCloseActivity();
                    break;
            }
        }

    }

    /**
     * Created along with the activity on the main thread, so its posts run on the main looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Finishes this screen 300 ms after the call, so the notice route does not leave it in the
     * back stack.
     */
    private void delayCloseActivity() {
        mHandler.postDelayed(this::finish, 300);
    }


    @Override
    public void initData() {
        // The null check makes setup run once, so a repeat call neither requests data again nor
        // adds a second listener.
        if (needDoWorkAdapter == null) {
            needDoWorkAdapter = new NeedDoWorkAdapter(mContext, typeList);
            rcvNeedDoTask.setAdapter(needDoWorkAdapter);
            /**
             * 获取待办事项
             */
            initTypeData();

            // Only child rows (itemType 2) react to taps; header rows are ignored. The whole list
            // is redrawn afterwards because one tap can change the flags of many rows.
            needDoWorkAdapter.setOnItemClickListener((adapter, view, position) -> {
                NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = (NeedDoWorkMultiItemEntity) adapter.getItem(position);
                if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {

                    // Life child: toggles between 0 and 1. A flag of 2 means a work child is
                    // picked, so the tap is ignored.
                    if (1 == needDoOtherWorkMultiItemEntity.getParentType()) {
                        NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                        if (2 != itemEntity.isSelect()) {
                            if (itemEntity.isSelect() == 0) {
                                itemEntity.setSelect(1);
                                // Adds the tag id, funCode and name at matching indexes and blanks
                                // the work fields, so the button then takes the life branch.
                                selectOriginalLifeTag.add(itemEntity.getId());
                                selectOriginalLifeId.add(itemEntity.getType());
                                selectOriginalLifeName.add(itemEntity.getTypeName());
                                selectWorkTaskTag = "";
                                selectWorkTaskId = "";
                                selectWorkTaskName = "";
                            } else if (1 == itemEntity.isSelect()) {
                                itemEntity.setSelect(0);
                                // List.remove(Object) drops the first equal string, so two picks
                                // sharing a funCode or a name each lose one matching entry.
                                selectOriginalLifeTag.remove(itemEntity.getId());
                                selectOriginalLifeId.remove(itemEntity.getType());
                                selectOriginalLifeName.remove(itemEntity.getTypeName());
                            }
                            // While any life child is picked, every work child gets flag 2; once
                            // none is left, all of them return to 0.
                            if (getLifeIsSelected()) {
                                setDailyWorkCannotSelect();
                            } else {
                                setDailyWorkCanSelect();
                            }
                            needDoWorkAdapter.notifyDataSetChanged();
                        }


                    } else {

                        // Work child: same toggle, ignored at flag 2, which means a life child or
                        // a work child of another funCode is picked. The selection strings are
                        // rebuilt from all picked work flags instead of being kept as lists.
                        NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                        if (2 != itemEntity.isSelect()) {
                            if (itemEntity.isSelect() == 0) {
                                itemEntity.setSelect(1);
                                // A work pick empties the life tag and id lists.
                                refreshWorkSelection();
                                selectOriginalLifeTag.clear();
                                selectOriginalLifeId.clear();
                                // Every work item of another funCode becomes disabled, which keeps
                                // the work pick to one funCode.
                                setOtherWorkCannotSelect(itemEntity.getType());
                            } else if (1 == itemEntity.isSelect()) {
                                // After a deselect, refreshWorkSelection leaves "" only when no
                                // work child is still picked; only then do the other funCodes
                                // become free again.
                                itemEntity.setSelect(0);
                                refreshWorkSelection();
                                if ("".equals(selectWorkTaskId)) {
                                    setOtherWorkCanSelect(itemEntity.getType());
                                }
                            }

                            // Example: a single work pick sets every life child to 2, and removing
                            // it sets them all back to 0.
                            if (getWorkIsSelected()) {
                                setLifeCannotSelect();
                            } else {
                                setLifeCanSelect();
                            }
                            needDoWorkAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
        }
    }

    /**
     * Returns the first index holding value. A missing value also yields 0, the same result as a
     * match at position 0.
     */
    private int getIndex(List<Integer> list, int value) {

        for (int i = 0; i < list.size(); i++) {
            int curValue = list.get(i);
            if (curValue == value) {
                return i;
            }
        }

        return 0;
    }


    /**
     * Appends the tips layout below the grid; getInfoSuc calls it only for pids other than A0057D.
     */
    private void addFootView() {
        View view = View.inflate(this, R.layout.layout_need_do_work_tips, null);
        needDoWorkAdapter.addFooterView(view);
    }

    /**
     * Sets flag 0 on work children whose funCode differs from type. Children sharing type keep
     * their flags, so the remaining picks of that funCode stay picked.
     */
    private void setOtherWorkCanSelect(String type) {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (2 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    if (!type.equals(itemEntity.getType())) {
                        itemEntity.setSelect(0);
                    }
                }
            }
        }
    }

    /**
     * Sets flag 2 on every work child of another funCode, leaving those with the same funCode free
     * to join the pick.
     */
    private void setOtherWorkCannotSelect(String type) {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (2 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    if (!type.equals(itemEntity.getType())) {
                        itemEntity.setSelect(2);
                    }
                }
            }
        }
    }

    /**
     * Resets every life child to 0, making them all selectable again; the caller does this only
     * when no work child is picked.
     */
    private void setLifeCanSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (1 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    itemEntity.setSelect(0);
                }
            }
        }
    }

    /**
     * Gives every life child flag 2, so taps on them are ignored.
     */
    private void setLifeCannotSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (1 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    itemEntity.setSelect(2);
                }
            }
        }
    }

    /**
     * Resets every work child to 0 once no life child is picked.
     */
    private void setDailyWorkCanSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (2 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    itemEntity.setSelect(0);
                }
            }
        }
    }

    /**
     * Gives every work child flag 2 while a life pick exists.
     */
    private void setDailyWorkCannotSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (2 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    itemEntity.setSelect(2);
                }
            }
        }
    }

    /**
     * Rebuilds the work selection from the flags of all selected work items.
     */
    private void refreshWorkSelection() {
        StringBuilder tags = new StringBuilder();
        StringBuilder names = new StringBuilder();
        selectWorkTaskId = "";
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()
                    && 2 == needDoOtherWorkMultiItemEntity.getParentType()) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity itemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                if (1 == itemEntity.isSelect()) {
                    tags.append("##").append(itemEntity.getId());
                    names.append("、").append(itemEntity.getTypeName());
                    // Each picked child overwrites the funCode, but the single-funCode rule makes
                    // all picked children share the same one.
                    selectWorkTaskId = itemEntity.getType();
                }
            }
        }
        // Example: picked tags 12 and 15 build "##12##15", which becomes "12##15"; names "、a、b"
        // become "a、b". With no pick, all three fields end up "".
        selectWorkTaskTag = tags.length() > 0 ? tags.substring(2) : "";
        selectWorkTaskName = names.length() > 0 ? names.substring(1) : "";
    }

    /**
     * True as soon as one work child has flag 1; flag 2 does not count as a pick.
     */
    private boolean getWorkIsSelected() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (2 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    if (1 == childMultiItemEntity.isSelect())
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as getWorkIsSelected, but over the life children.
     */
    private boolean getLifeIsSelected() {

        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity needDoOtherWorkMultiItemEntity = typeList.get(i);
            if (2 == needDoOtherWorkMultiItemEntity.getItemType()) {
                if (1 == needDoOtherWorkMultiItemEntity.getParentType()) {
                    NeedDoWorkMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) needDoOtherWorkMultiItemEntity.getData();
                    if (1 == childMultiItemEntity.isSelect())
                        return true;
                }
            }
        }
        return false;
    }


    /**
     * Only starts the request; results come back through getInfoSuc or getInfoFail.
     */
    private void initTypeData() {
        needDoWorkPresenter.getWorkAndLifeInfo();
    }

    /**
     * Turns each life bean into a child row with flag 0, using the tag id as a string id, funCode
     * as type, funName as name, plus both icon URLs. The caller supplies parentType and passes 2
     * for pid A0057D, so life beans then act as work children.
     */
    private void setLifeContentData(List<NeedDoWorkMultiItemEntity> typeList, int parentType, List<NeedDoWorkBean.ActivityListForInsertBean> data) {
        for (int i = 0; i < data.size(); i++) {
            NeedDoWorkMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = new NeedDoWorkMultiItemEntity.ChildMultiItemEntity();
            childMultiItemEntity.setId(data.get(i).getTagId() + "");
            childMultiItemEntity.setType(data.get(i).getFunCode());
            childMultiItemEntity.setTypeName(data.get(i).getFunName());
            childMultiItemEntity.setIconUrl(data.get(i).getIconUrl());
            childMultiItemEntity.setIconUrlDisabled(data.get(i).getIconUrlDisabled());
            childMultiItemEntity.setSelect(0);
            NeedDoWorkMultiItemEntity multiItemEntity = new NeedDoWorkMultiItemEntity(2, parentType, childMultiItemEntity);
            typeList.add(multiItemEntity);
        }
    }

    /**
     * Same mapping as setLifeContentData, applied to work beans; rows are appended after whatever
     * typeList already holds.
     */
    private void setWorkContentData(List<NeedDoWorkMultiItemEntity> typeList, int parentType, List<NeedDoWorkBean.WorkListForInsertBean> data) {
        for (int i = 0; i < data.size(); i++) {
            NeedDoWorkMultiItemEntity.ChildMultiItemEntity childMultiItemEntity = new NeedDoWorkMultiItemEntity.ChildMultiItemEntity();
            childMultiItemEntity.setId(data.get(i).getTagId() + "");
            childMultiItemEntity.setType(data.get(i).getFunCode());
            childMultiItemEntity.setTypeName(data.get(i).getFunName());
            childMultiItemEntity.setIconUrl(data.get(i).getIconUrl());
            childMultiItemEntity.setIconUrlDisabled(data.get(i).getIconUrlDisabled());
            childMultiItemEntity.setSelect(0);
            NeedDoWorkMultiItemEntity multiItemEntity = new NeedDoWorkMultiItemEntity(2, parentType, childMultiItemEntity);
            typeList.add(multiItemEntity);
        }
    }

    @Override
    public void getInfoSuc(NeedDoWorkBean result) {
        // A null result leaves the grid unchanged.
        if (result == null)
            return;
        // Other pids get a header row (itemType 1, parentType 1 or 2) before each non-empty group,
        // then the footer; the order rows are added here is the order they appear in the grid.
        if (!"A0057D".equals(userManager.getPid())) {

            List<NeedDoWorkBean.ActivityListForInsertBean> lifedata = result.getActivityListForInsert();
            List<NeedDoWorkBean.WorkListForInsertBean> workdata = result.getWorkListForInsert();
            if (lifedata.size() > 0) {//活动
                NeedDoWorkMultiItemEntity thisLiveTitle = new NeedDoWorkMultiItemEntity<>(1, 1);
                typeList.add(thisLiveTitle);
                setLifeContentData(typeList, 1, lifedata);
            }
            if (workdata.size() > 0) {//工作
                NeedDoWorkMultiItemEntity thisWorkTitle = new NeedDoWorkMultiItemEntity<>(1, 2);
                typeList.add(thisWorkTitle);
                setWorkContentData(typeList, 2, workdata);
            }
            addFootView();
        } else {
            // For A0057D both groups load as parentType 2 with no header rows, so every child
            // follows the work rules and only one funCode can be picked at a time.
            List<NeedDoWorkBean.ActivityListForInsertBean> lifedata = result.getActivityListForInsert();
            List<NeedDoWorkBean.WorkListForInsertBean> workdata = result.getWorkListForInsert();
            if (lifedata.size() > 0) {//活动
                setLifeContentData(typeList, 2, lifedata);
            }
            if (workdata.size() > 0) {//工作
                setWorkContentData(typeList, 2, workdata);
            }
        }

        // Redraws after rows were appended to typeList, the list given to the adapter in initData.
        needDoWorkAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves the grid as it is and shows the user no message.
     */
    @Override
    public void getInfoFail(Throwable t) {

    }
}
