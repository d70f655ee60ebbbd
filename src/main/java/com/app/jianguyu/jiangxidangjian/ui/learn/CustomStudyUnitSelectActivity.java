/*
 * Lets the user pick the unit whose study columns the custom study page uses. It loads units for
 * the session unit, preselects the per-user stored position, and shows that unit's column names as
 * tags in a flow layout. Tapping a row moves the check mark and requests that unit's columns
 * again. The title bar's right action saves the position and unit id under per-user keys, then
 * returns the last loaded column list as the "studyTagList" result.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.DWBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.BpCustomLearnStudyContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.StudyEducationContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.BpCustomLearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.GetStudyEducationColumnPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

@Route(path = "/base/customStudyUnitSelectActivity")
public class CustomStudyUnitSelectActivity extends BaseActivity<BpCustomLearnStudyPresenter> implements BpCustomLearnStudyContact.ParentUnitsView,
        StudyEducationContact.StudyEducationView {
    private String unitId;
    @BindView(R.id.rv_unit)
    RecyclerView rv_unit;
    private UnitAdapter unitAdapter;
    private List<DWBean> dwList = new ArrayList<>();
    /**
     * Index into dwList of the checked row, read by the adapter on every bind.
     */
    private int selectedPosition;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.fly)
    FlowLayout flowLayout;
    @Presenter
    GetStudyEducationColumnPresenter getStudyEducationColumnPresenter;
    private String selectedUnitId;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Last column list received; it is null until the first response and is returned unchanged on
     * confirm.
     */
    private ArrayList<StudyBean> studyTagList;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        unitId= BeiPingSession.getInstance().hasUnitList()? BeiPingSession.getInstance().getUnitId():"0";
        mPresenter.getParentUnitsParty(unitId);
        // The position is saved under the same per-user key CustomStudyFragment reads, so that
        // screen restores this choice on its next unit load.
        titleBar.setTitleBarRightListener(view -> {
            SharedStorage.getInstance().put("CustomStudyPosition"+BeiPingSession.getInstance().getUserId(),selectedPosition);
            SharedStorage.getInstance().put("CustomStudyUnitId"+BeiPingSession.getInstance().getUserId(),selectedUnitId);
            Intent intent=new Intent();
            intent.putParcelableArrayListExtra("studyTagList", studyTagList);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_custom_study_unit_select;
    }

    @Override
    public void getParentUnitsPartySuc(final List<DWBean> result) {
        dwList.clear();
        if(!ContextUtils.isEmpty(result)){
            dwList=result;
            selectedPosition = SharedStorage.getInstance().getInt("CustomStudyPosition"+BeiPingSession.getInstance().getUserId());
            if(dwList.size()<=selectedPosition){
                selectedPosition=0;
            }
        } else {
            DWBean bean = new DWBean();
            bean.setName(BeiPingSession.getInstance().getUnitName());
            bean.setId(unitId);
            dwList.add(bean);
        }
        selectedUnitId=dwList.get(selectedPosition).getId();
        getStudyEducationColumnPresenter.getStudyEducationColumn(selectedUnitId);
        unitAdapter=new UnitAdapter(dwList);
        // notifyDataSetChanged redraws every row so both the old and the new check marks update.
        unitAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedPosition=position;
            unitAdapter.notifyDataSetChanged();
            selectedUnitId=dwList.get(selectedPosition).getId();
            getStudyEducationColumnPresenter.getStudyEducationColumn(selectedUnitId);
        });
        rv_unit.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_unit.setAdapter(unitAdapter);
    }

    @Override
    public void getStudyEducationColumnSuc(final ArrayList<StudyBean> result) {
        this.studyTagList=result;
        flowLayout.removeAllViews();
        if(!ContextUtils.isEmpty(studyTagList)){
            tv_empty.setVisibility(View.GONE);
            for(StudyBean sb :result){
                View view = View.inflate(getContext(), R.layout.item_custom_study_unit, null);
                TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                tv_type.setText(sb.getChannelName());
                flowLayout.addView(view);
            }
        }else{
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unit rows whose check icon is on only for the row at selectedPosition.
     */
    private class UnitAdapter extends BaseQuickAdapter<DWBean, BaseViewHolder> {

        private UnitAdapter(@Nullable List<DWBean> data) {
            super(R.layout.item_custom_study_unit_select, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, DWBean item) {
            convertUnit(holder,item);
        }

        protected void convertUnit(final BaseViewHolder holder, DWBean item) {
            holder.setImageResource(R.id.iv_select,holder.getAdapterPosition() == selectedPosition ? R.drawable.ic_select_on :
                    R.drawable.ic_select_off)
                    .setText(R.id.tv_unit_name, item.getName());
        }
    }
}
