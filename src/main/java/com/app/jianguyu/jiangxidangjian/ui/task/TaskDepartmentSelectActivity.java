/*
 * Shows a list of departments and returns the one the user taps. initView injects the router's
 * departmentId and builds a list adapter whose radio button is checked on the row matching that
 * id. It then asks the presenter for the department list, and selectDepartmentListSuc fills the
 * adapter. Tapping a row records its id and finishes with RESULT_OK and an Intent carrying
 * "displayName" and "id".
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskDepartment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

import java.util.List;

/**
 * 选择部门
 */
@Route(path = "/base/taskDepartmentSelect")
public class TaskDepartmentSelectActivity extends BaseActivity<BpCreateTaskPresenter> implements BpCreateTaskContact.DepartmentListView {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    BaseQuickAdapter<WorkTaskDepartment, BaseViewHolder> adapter;

    @Autowired
    String departmentId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_task_depart_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before any row is bound, because the check state of each row is compared
        // against departmentId.
        ARouter.getInstance().inject(this);
        adapter = new BaseQuickAdapter<WorkTaskDepartment, BaseViewHolder>(R.layout.item_work_dpartment) {
            protected void convert(BaseViewHolder baseViewHolder, WorkTaskDepartment list) {
                bindDepartment(baseViewHolder, list);
            }

            protected void bindDepartment(BaseViewHolder holder, WorkTaskDepartment depart) {
                // Compares the row's id with departmentId, so only the matching row is checked; a
                // null departmentId leaves every row unchecked.
                holder.setChecked(R.id.rb_check, depart.id.equals(departmentId))
                        .setText(R.id.name, depart.name);
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WorkTaskDepartment depart = (WorkTaskDepartment) adapter.getData().get(position);
            departmentId = depart.id;
            adapter.notifyDataSetChanged();
            Intent i = new Intent();
            i.putExtra("displayName", depart.name);
            i.putExtra("id", depart.id);
            setResult(Activity.RESULT_OK, i);
            finish();
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // The null argument goes straight to the presenter; results come back through
        // selectDepartmentListSuc or selectDepartmentListFail.
        mPresenter.selectInfoDepartmentVoList(null);
    }

    @Override
    public void selectDepartmentListSuc(List<WorkTaskDepartment> data) {
        // Replaces whatever the adapter was showing with the loaded list.
        adapter.setNewData(data);
    }

    @Override
    public void selectDepartmentListFail() {

    }
}
