/*
 * Shows a four-column grid of selectable "life" and "work" entries fetched through the presenter,
 * and opens a creation screen that matches the user's choice when confirm is pressed. getInfoSuc
 * fills typeList with header rows (item type 1) and child rows (item type 2) whose parentType
 * marks the group: 1 for life and 2 for work. The click listener set up in initData moves each
 * child between states 0 (selectable), 1 (selected) and 2 (disabled), which keeps life and work
 * choices from being mixed. Selected life entries are kept in three parallel lists, and the work
 * choice is kept in three strings. checkSelectTypeAndSkip reads both when routing.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.party.NeedDoWorkBean;
import com.app.jianguyu.jiangxidangjian.bean.work.NeedDoWorkMultiItemEntity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.NeedDoWorkContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.NeedDoWorkAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.NeedDoWorkPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtlm.app.comm.R;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/needDoWork")
public class NeedDoWorkActivity extends BaseActivity implements NeedDoWorkContract.NeedDoWorkView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rcv_need_do_task)
    RecyclerView rcvNeedDoTask;

    /**
     * Every row in the grid, headers and children, in display order. Rows are only ever appended
     * (in getInfoSuc). The selection helpers below walk this list and change the child states in
     * place.
     */
    private List<NeedDoWorkMultiItemEntity> typeList = new ArrayList<>();
    private Context mContext;
    private NeedDoWorkAdapter needDoWorkAdapter;
    /**
     * These three lists must stay index-aligned: a click appends one entry to each, in the same
     * order. checkSelectTypeAndSkip reads a name by the index of its tag. The Tag list holds item
     * ids and the Id list holds item types.
     */
    private List<String> selectOriginalLifeTag = new ArrayList<>();
    private List<String> selectOriginalLifeId = new ArrayList<>();
    private List<String> selectOriginalLifeName = new ArrayList<>();
    private UserSessionManager userManager;
    /**
     * An empty string means no work item is chosen, and that is what checkSelectTypeAndSkip tests
     * first. Otherwise it holds the type of the last selected work item, as set by
     * refreshWorkSelection.
     */
    private String selectWorkTaskId = "";
    private String selectWorkTaskTag;
    private String selectWorkTaskName;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity.
     * delayCloseActivity uses it.
     */
    private Handler mHandler = new Handler();

    @Presenter
    NeedDoWorkPresenter needDoWorkPresenter;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_need_do_work;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        tvTitle.setText("待办事项");
        // Four cells per row. Header rows and the footer take whatever span the adapter gives
        // them.
        rcvNeedDoTask.setLayoutManager(new GridLayoutManager(mContext, 4));
        userManager = UserSessionManager.getInstance();
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Passes the fields themselves, so the routing sees the selection exactly as it
                // stands when confirm is tapped.
                checkSelectTypeAndSkip(selectOriginalLifeTag, selectOriginalLifeId, selectWorkTaskId);
                break;
        }
    }

    /**
     * A chosen work type wins over life entries, and the user's pid decides which work types are
     * recognised. A non-empty type that has no matching case does nothing at all: no navigation
     * and no toast.
     */
    private void checkSelectTypeAndSkip(List<String> selLifeTagList, List<String> selTypeList, String selectWorkType) {
        if (!"".equals(selectWorkType)) {
            if (!"A0057D".equals(userManager.getPid())) {
                if ("WORKTASK".equals(selectWorkType)) {
                    ARouter.getInstance().build("/old/createTask").navigation();
                } else if ("PARTYNOTICE".equals(selectWorkType)) {
                    ARouter.getInstance().build("/old/newNotice").navigation();
                    // The notice screen is requested first, and this activity finishes 300 ms
                    // later.
                    delayCloseActivity();
                }
            } else {
                // For this pid, the three activity types open the activity-creation screen with
                // the joined tags and names built by refreshWorkSelection.
                switch (selectWorkType) {
                    case "THEMEEDUACT":
                    case "VOLUNTEER":
                    case "CARECHILDREN":
                        ARouter.getInstance().build("/old/createHuodong")
                                .withString("huodongTags", selectWorkTaskTag)
                                .withString("huodongNames", selectWorkTaskName)
                                .navigation();
                        break;
                    case "PARTYNOTICE":
                        ARouter.getInstance().build("/old/newNotice").navigation();
                        delayCloseActivity();
                        break;
                }
            }
        } else if (selLifeTagList.size() > 0) {
            StringBuilder selectLifeId = new StringBuilder();
            StringBuilder selectLifeName = new StringBuilder();
            for (int i = 0; i < selLifeTagList.size(); i++) {
                String id = selLifeTagList.get(i);
                // Reads the name by position, which relies on the parallel-list invariant noted at
                // the field declarations.
                String name = selectOriginalLifeName.get(i);
                selectLifeId.append("##" + id);
                selectLifeName.append("、" + name);
            }
            //有生活创建活动
            ARouter.getInstance().build("/old/createHuodong")
                    .withString("huodongTags", selectLifeId.toString().substring(2))
                    .withString("huodongNames", selectLifeName.substring(1))
                    .navigation();
        } else {
            ToastUtils.showToast(mContext, "你尚未选中任何栏目,请确认!");
        }

    }


    @Override
    public void initData() {
        // The null check makes sure the adapter, the data request and the click listener are each
        // set up only once, even if initData runs again. It relies on mContext having been set in
        // initView.
        if (needDoWorkAdapter == null) {
            needDoWorkAdapter = new NeedDoWorkAdapter(mContext, typeList);
            rcvNeedDoTask.setAdapter(needDoWorkAdapter);
            initTypeData();
            needDoWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NeedDoWorkMultiItemEntity multiItemEntity = (NeedDoWorkMultiItemEntity) adapter.getItem(position);
                    // Only child cells (item type 2) react to clicks; header rows are ignored.
                    if (2 == multiItemEntity.getItemType()) {
                        if (1 == multiItemEntity.getParentType()) {
                            NeedDoWorkMultiItemEntity.ChildMultiItemEntity data
                                    = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                            // A state of 2 means disabled, so clicks on disabled cells are ignored
                            // entirely.
                            if (2 != data.isSelect()) {
                                if (data.isSelect() == 0) {
                                    data.setSelect(1);
                                    //添加生活内容
                                    selectOriginalLifeTag.add(data.getId());
                                    selectOriginalLifeId.add(data.getType());
                                    selectOriginalLifeName.add(data.getTypeName());
                                    //取消工作内容
                                    selectWorkTaskTag = "";
                                    selectWorkTaskId = "";
                                    selectWorkTaskName = "";
                                } else if (1 == data.isSelect()) {
                                    data.setSelect(0);
                                    //移除生活内容
                                    selectOriginalLifeTag.remove(data.getId());
                                    selectOriginalLifeId.remove(data.getType());
                                    selectOriginalLifeName.remove(data.getTypeName());
                                }
                                // Any selected life entry disables every work cell. Deselecting
                                // the last one makes all work cells selectable again.
                                if (getLifeIsSelected()) {
                                    setDailyWorkCannotSelect();
                                } else {
                                    setDailyWorkCanSelect();
                                }

                                needDoWorkAdapter.notifyDataSetChanged();
                            }

                        } else {
                            NeedDoWorkMultiItemEntity.ChildMultiItemEntity data
                                    = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                            if (2 != data.isSelect()) {

                                if (data.isSelect() == 0) {
                                    data.setSelect(1);
                                    //添加工作内容
                                    refreshWorkSelection();
                                    //取消生活内容
                                    selectOriginalLifeTag.clear();
                                    selectOriginalLifeId.clear();
                                    // Only work items of the same type stay clickable, so several
                                    // work items can be combined only within one type.
                                    setOtherWorkCannotSelect(data.getType());
                                } else if (1 == data.isSelect()) {
                                    data.setSelect(0);
                                    //移除工作内容
                                    refreshWorkSelection();
                                    // The id is empty only when no work item is still selected;
                                    // the other types are re-enabled only in that case.
                                    if ("".equals(selectWorkTaskId)) {
                                        setOtherWorkCanSelect(data.getType());
                                    }
                                }
                                // Any selected work item disables all life cells, mirroring the
                                // life branch above.
                                if (getWorkIsSelected()) {
                                    setLifeCannotSelect();
                                } else {
                                    setLifeCanSelect();
                                }
                                needDoWorkAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Returns 0 both for a match at index 0 and for no match at all, so callers cannot tell the
     * two apart.
     */
    private int getIndex(List<Integer> list, int target) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == target) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Adds the tips layout below the grid. It is only called for the non-special pid branch of
     * getInfoSuc.
     */
    private void addFootView() {
        View footView = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.oldlayout_need_do_work_tips, null);
        needDoWorkAdapter.addFooterView(footView);
    }

    /**
     * Rebuilds the work selection from the flags of all selected work items.
     */
    private void refreshWorkSelection() {
        StringBuilder tags = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Example: selected work items with ids 3 and 7 and names X and Y give the tag "3##7" and
        // the name "X、Y". Nothing selected gives empty strings.
        selectWorkTaskId = "";
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 2) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (1 == data.isSelect()) {
                    tags.append("##").append(data.getId());
                    names.append("、").append(data.getTypeName());
                    // Overwritten on each match, so the id ends up as the type of the last
                    // selected item in list order. Same-type selection keeps all matches equal.
                    selectWorkTaskId = data.getType();
                }
            }
        }
        selectWorkTaskTag = tags.length() > 0 ? tags.substring(2) : "";
        selectWorkTaskName = names.length() > 0 ? names.substring(1) : "";
    }


    /**
     * Items of the given type keep their state, so a still-selected same-type item is not cleared.
     * All other work items return to 0.
     */
    private void setOtherWorkCanSelect(String type) {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 2) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (!type.equals(data.getType())) {
                    data.setSelect(0);
                }
            }
        }
    }

    private void setOtherWorkCannotSelect(String type) {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 2) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (!type.equals(data.getType())) {
                    data.setSelect(2);
                }
            }
        }
    }

    /**
     * The four helpers from here down overwrite the state of a whole group: 0 makes every cell
     * selectable and 2 disables it. The selected flag 1 is overwritten too.
     */
    private void setLifeCanSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 1) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                data.setSelect(0);
            }
        }
    }

    private void setLifeCannotSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 1) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                data.setSelect(2);
            }
        }
    }


    private void setDailyWorkCanSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 2) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                data.setSelect(0);
            }
        }
    }

    private void setDailyWorkCannotSelect() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 2) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                data.setSelect(2);
            }
        }
    }


    /**
     * True as soon as one work child is flagged 1. This, not the selection strings, decides
     * whether the life group is locked.
     */
    private boolean getWorkIsSelected() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 2) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (1 == data.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean getLifeIsSelected() {
        for (int i = 0; i < typeList.size(); i++) {
            NeedDoWorkMultiItemEntity multiItemEntity = typeList.get(i);
            if (multiItemEntity.getItemType() == 2
                    && multiItemEntity.getParentType() == 1) {
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) multiItemEntity.getData();
                if (1 == data.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }


    private void initTypeData() {
        // The result arrives asynchronously through getInfoSuc or getInfoFail.
        needDoWorkPresenter.getWorkAndLifeInfo();
    }

    /**
     * 初始化生活内容
     */
    private void setLifeContentData(List<NeedDoWorkMultiItemEntity> list, int parentType, List<NeedDoWorkBean.ActivityListForInsertBean> lifeList) {
        for (int i = 0; i < lifeList.size(); i++) {
            NeedDoWorkMultiItemEntity.ChildMultiItemEntity data = new NeedDoWorkMultiItemEntity.ChildMultiItemEntity();
            // The numeric tag id becomes the string id that ends up in the joined "##" tag list.
            data.setId(lifeList.get(i).getTagId() + "");
            //生活里面这个字段对应funcode的值
            data.setType(lifeList.get(i).getFunCode());
            data.setTypeName(lifeList.get(i).getFunName());
            data.setIconUrl(lifeList.get(i).getIconUrl());
            data.setIconUrlDisabled(lifeList.get(i).getIconUrlDisabled());
            data.setSelect(0);
            // Each entry becomes a child row (item type 2) under the given group. It starts
            // unselected.
            list.add(new NeedDoWorkMultiItemEntity(2, parentType, data));
        }
    }

    private void setWorkContentData(List<NeedDoWorkMultiItemEntity> list, int parentType, List<NeedDoWorkBean.WorkListForInsertBean> workList) {
        for (int i = 0; i < workList.size(); i++) {
            NeedDoWorkMultiItemEntity.ChildMultiItemEntity data =
                    new NeedDoWorkMultiItemEntity.ChildMultiItemEntity();
            data.setId(workList.get(i).getTagId() + "");
            data.setType(workList.get(i).getFunCode());
            data.setTypeName(workList.get(i).getFunName());
            data.setIconUrl(workList.get(i).getIconUrl());
            data.setIconUrlDisabled(workList.get(i).getIconUrlDisabled());
            data.setSelect(0);
            list.add(new NeedDoWorkMultiItemEntity(2, parentType, data));
        }
    }


    @Override
    public void getInfoSuc(NeedDoWorkBean data) {
        // A null result leaves the grid empty.
        if (data != null) {
            if (!"A0057D".equals(userManager.getPid())) {
                List<NeedDoWorkBean.ActivityListForInsertBean> lifeList
                        = data.getActivityListForInsert();
                List<NeedDoWorkBean.WorkListForInsertBean> workList = data.getWorkListForInsert();
                // Each non-empty group is preceded by its header row. Its parentType (1 for life,
                // 2 for work) later tells the click handler which rules apply.
                if (lifeList.size() > 0) {
                    NeedDoWorkMultiItemEntity parentMultiItemEntity = new NeedDoWorkMultiItemEntity<>(1, 1);
                    typeList.add(parentMultiItemEntity);
                    setLifeContentData(typeList, 1, lifeList);
                }
                if (workList.size() > 0) {
                    NeedDoWorkMultiItemEntity workParentMultiItemEntity =
                            new NeedDoWorkMultiItemEntity<>(1, 2);
                    typeList.add(workParentMultiItemEntity);
                    setWorkContentData(typeList, 2, workList);
                }
                addFootView();

            } else {
                // For this pid, both lists are added without headers or a footer, and all of their
                // entries get parentType 2. Life entries therefore follow the work rules, and
                // their funCode becomes the routing type.
                List<NeedDoWorkBean.ActivityListForInsertBean> lifeList
                        = data.getActivityListForInsert();
                List<NeedDoWorkBean.WorkListForInsertBean> workList = data.getWorkListForInsert();
                if (lifeList.size() > 0) {
                    setLifeContentData(typeList, 2, lifeList);
                }
                if (workList.size() > 0) {
                    setWorkContentData(typeList, 2, workList);
                }
            }
            // typeList was handed to the adapter when it was built, so this refresh displays the
            // rows appended above.
            needDoWorkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getInfoFail(Throwable error) {

    }

    private void delayCloseActivity() {
        // Posts finish() to run 300 ms later rather than closing the activity immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }
}
