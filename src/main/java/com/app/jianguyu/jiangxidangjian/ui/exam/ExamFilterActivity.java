/*
 * Screen that collects exam filter criteria and returns them to the caller through setResult. The
 * filterType extra chooses between two modes. Mode 1 shows a grid of exam statuses plus a start
 * and end date. Mode 2 shows an organisation picker plus dates, where the picker opens a unit-tree
 * fragment in fl_container and closes it when a "selectUnitTree" event arrives. The chosen dates
 * live in startTime and endTime, where 0 means not chosen. On confirm they are sent back as
 * whole-day bounds.
 */
package com.app.jianguyu.jiangxidangjian.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeFragment;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatUtils;
import com.app.jianguyu.jiangxidangjian.ui.exam.adapter.ExamStatusAdapter;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

@Route(path = "/base/examFilter")
public class ExamFilterActivity extends BaseActivity {
    /**
     * filterType value for the exam-list mode with a status grid; filterType values other than 1
     * and 2 configure neither section, and confirm then does nothing.
     */
    private static final int ListFilter = 1;
    private static final int StatisticsFilter = 2;//考试统计筛选
    @BindView(R.id.title)
    CommTitleBar title;
    @BindView(R.id.tv_filter_confirm)
    TextView tvFilterConfirm;

    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.iv_org_select)
    ImageView ivOrgSelect;
    @BindView(R.id.ll_org_filter)
    LinearLayout llOrgFilter;
    @BindView(R.id.cl_org_filter)
    ConstraintLayout clOrgFilter;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_select)
    LinearLayout llStartSelect;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_select)
    LinearLayout llEndSelect;
    @BindView(R.id.cl_time_filter)
    ConstraintLayout clTimeFilter;
    @BindView(R.id.rcv_exam_status)
    RecyclerView rcvExamStatus;
    @BindView(R.id.cl_status_filter)
    ConstraintLayout clStatusFilter;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.v_time_divider)
    View timeDivider;
    @Autowired
    int filterType;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    int isLeader;

    /**
     * Status options shown in the grid; each value is what is returned as the "status" extra.
     */
    private ArrayList<StatusItem> statusBeans;
    private ExamStatusAdapter examStatusAdapter;
    private String status;
    /**
     * Picked start date in epoch millis; 0 means none was picked, and then no startTime extra is
     * sent.
     */
    private long startTime;
    /**
     * Picked end date in epoch millis; 0 means none was picked.
     */
    private long endTime;
    private String timeFormatShow = "yyyy-MM-dd";
    private String timeFormatAll = "yyyy-MM-dd HH:mm:ss";

    @Override
    public int setLayoutID() {
        return R.layout.activity_exam_filter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the filterType checks, because the mode and unit fields are only filled
        // from the Intent here.
        ARouter.getInstance().inject(this);
        if (ListFilter == filterType) {
            clOrgFilter.setVisibility(View.GONE);
            timeDivider.setVisibility(View.GONE);
            clStatusFilter.setVisibility(View.VISIBLE);
            // Shows three status options per row.
            rcvExamStatus.setLayoutManager(new GridLayoutManager(this, 3));
            examStatusAdapter = new ExamStatusAdapter(R.layout.item_exam_status);
            // Selection is kept by value inside the adapter, so the whole grid is redrawn to move
            // the highlight.
            examStatusAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                StatusItem statusBean = (StatusItem) adapter.getData().get(position);
                examStatusAdapter.setSelectedStatus(statusBean.getValue());
                examStatusAdapter.notifyDataSetChanged();
            });
            rcvExamStatus.setAdapter(examStatusAdapter);
            initStatus();
            if(!TextUtils.isEmpty(status)){
                examStatusAdapter.setSelectedStatus(status);
                examStatusAdapter.notifyDataSetChanged();
            }
        }else if(StatisticsFilter==filterType){
            // Missing unit extras fall back to the signed-in user's own unit, so confirm can
            // compare against the session later.
            if(TextUtils.isEmpty( unitId)){
                unitId= UserSession.getInstance().getUnitId();
            }
            if(TextUtils.isEmpty( unitName)){
                unitName=UserSession.getInstance().getUnitName();
            }
            tvOrgName.setText(unitName);
            clOrgFilter.setVisibility(View.VISIBLE);
            clStatusFilter.setVisibility(View.GONE);
            timeDivider.setVisibility(View.VISIBLE);
            // The tree fragment posts the chosen unit under this event name; the tree is closed
            // even when the result carries no usable unit id.
            RequestHelper.<UnitTree>observeEvent(getActivity(),"selectUnitTree",(eventName, result) -> {
                popAll();
                if(result!=null&&result.value!=null&&!TextUtils.isEmpty(result.value.getUnitId())){
                    unitId=result.value.getUnitId();
                    unitName=result.value.getName();
                    tvOrgName.setText(unitName);
                }
            });
        }
    }



    /**
     * Pops fragments from the top of the stack down, with no animation, so the tree disappears at
     * once. It then clears the picker icon's selected state so the next tap opens the tree again.
     */
    private void popAll() {
        List<BaseFragment> fragmentList = getEffectiveFragments();
        if (!ContextUtils.isEmpty(fragmentList)) {
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                BaseFragment fragment = fragmentList.get(i);
                fragment.setFragmentAnimator(new DefaultNoAnimator());
                fragment.pop();
            }
        }
        ivOrgSelect.setSelected(false);
    }

    /**
     * The first option carries an empty value; the other three carry "1" to "3".
     */
    private void initStatus() {
        statusBeans = new ArrayList<>();
        statusBeans.add(new StatusItem("", "全部"));
        statusBeans.add(new StatusItem("1", "进行中"));
        statusBeans.add(new StatusItem("2", "未开始"));
        statusBeans.add(new StatusItem("3", "已结束"));
        examStatusAdapter.setNewData(statusBeans);
    }

    @OnClick({R.id.iv_org_select, R.id.ll_start_select, R.id.ll_end_select, R.id.tv_filter_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_org_select:
                // The icon's selected state records whether the unit tree is open, so each tap
                // alternates between opening and closing it.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    UnitTree unitTree = new UnitTree();
                    unitTree.setName(UserSession.getInstance().getUnitName());
                    unitTree.setId(UserSession.getInstance().getUnitId());
                    // The tree starts from the user's own unit as its only root.
                    loadRootFragment(R.id.fl_container, UnitTreeFragment.newInstance(Arrays.asList(unitTree)));

                }else{
                    view.setSelected(false);
                    pop();
                }
                break;
            case R.id.ll_start_select:
                long startT = startTime;
                long endT = endTime;
                // The picker opens on the current start. The two range arguments are the start and
                // the end, or the start twice when no end is set yet.
                TimePickerDialog.show(this, startT, 2, 2,
                        startT, endT== 0 ? startT : endT, "开始时间不能晚于结束时间", (Date date, View v) -> {
                    startTime = date.getTime();
                    tvStartTime.setText(DateFormatUtils.format(startTime, timeFormatShow));
                });
                break;

            case R.id.ll_end_select:
                long time = endTime;
                long start = startTime;
                // The picker opens on the current end and is bounded below by the current start.
                TimePickerDialog.show(this, time, 2, 1,
                        start, time, "结束时间不能早于开始时间", (Date date, View v) -> {
                        endTime = date.getTime();
                        tvEndTime.setText(DateFormatUtils.format(endTime, timeFormatShow));
                    }
                );
                break;
            case R.id.tv_filter_confirm:
                if (ListFilter == filterType) {
                    // Requires an end whenever a start is shown; an end without a start is
                    // accepted. The check reads the labels, which are only filled by the pickers.
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString()) && TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择结束时间");
                        return;
                    }
                    Intent intent = new Intent();
                    if (startTime != 0) {
                        // Dates widen to whole days: a start on day D is sent as "D 00:00:00", and
                        // an end on day E as "E 23:59:59".
                        intent.putExtra("startTime", DateFormatUtils.format(startTime, timeFormatShow) + " 00:00:00");
                    }
                    if (endTime != 0) {
                        intent.putExtra("endTime", DateFormatUtils.format(endTime, timeFormatShow) + " 23:59:59");
                    }
                    status = examStatusAdapter.getSelectedStatus();
                    intent.putExtra("status", status);
                    intent.putExtra("isLeader", isLeader);

                    setResult(RESULT_OK, intent);
                    finish();
                } else if (StatisticsFilter == filterType) {
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString()) && TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择结束时间");
                        return;
                    }
                    Intent intent = new Intent();
                    if (startTime != 0) {
                        intent.putExtra("startTime", DateFormatUtils.format(startTime, timeFormatShow) + " 00:00:00");
                    }
                    if (endTime != 0) {
                        intent.putExtra("endTime", DateFormatUtils.format(endTime, timeFormatShow) + " 23:59:59");
                    }
                    // Unit extras are sent only when they differ from the session user's unit, so
                    // their absence means the user's own unit.
                    if(!unitId.equals(UserSession.getInstance().getUnitId())){
                        intent.putExtra("unitId", unitId);
                    }
                    if(!unitName.equals(UserSession.getInstance().getUnitName())){
                        intent.putExtra("unitName", unitName);
                    }
                    intent.putExtra("isLeader", isLeader);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Fixed value and label pair for one status option in the grid.
     */
    public static class StatusItem {
        private String value;
        private String label;

        public StatusItem(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
