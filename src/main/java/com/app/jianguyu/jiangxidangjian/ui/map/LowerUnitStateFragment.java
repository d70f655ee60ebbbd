/*
 * Lists the state of lower-level units for one category and month. newInstance stores the type
 * code and month in the fragment arguments. initView reads them back to request data from
 * LowerUnitStatePresenter and sets up the list, and showLowerUnitStates replaces the rows with the
 * result. Tapping the unfinished-unit link on a row opens /base/unfinishUnit with that unit's name
 * and its children's names.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.LowerUnitStateBean;
import com.app.jianguyu.jiangxidangjian.ui.map.constact.LowerUnitStateContact;
import com.app.jianguyu.jiangxidangjian.ui.map.presenter.LowerUnitStatePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

public class LowerUnitStateFragment extends BaseFragment<LowerUnitStatePresenter>
        implements  LowerUnitStateContact.LowerUnitStateView  {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row adapter in which the first row is styled differently from the others.
     */
    private static class UnitStateAdapter extends BaseQuickAdapter<LowerUnitStateBean, BaseViewHolder> {
        UnitStateAdapter() {
            super(R.layout.item_lower_unit_state);
        }

        @Override
        protected void convert(BaseViewHolder helper, LowerUnitStateBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, LowerUnitStateBean item) {
            // setGone takes a visible flag, so passing position != 0 shows the unfinished-unit
            // link on every row except the first, and the first row also gets its own icon. The ""
            // + prefix turns getSumNo into text so the int overload, which reads a string resource
            // id, is not chosen. For example, spreadUnitNo 3 and getUnitSum 10 display "3/10".
            helper.setText(R.id.tv_unit_name, item.getUnitName())
                    .addOnClickListener(R.id.tv_unfinish_unit)
                    .setImageResource(R.id.iv_lower_unit_state, helper.getPosition() == 0 ? R.drawable.ic_lower_unit_state0 : R.drawable.ic_lower_unit_state)
                    .setGone(R.id.tv_unfinish_unit, helper.getPosition()!=0)
                    .setText(R.id.tv_activityCount, "" + item.getSumNo())
                    .setText(R.id.tv_percentage, item.spreadUnitNo + "/" + item.getUnitSum());
        }
    }


    private UnitStateAdapter adapter;

    /**
     * The activity passes the month as its yyyy-MM label text. initView reads both values back
     * from these arguments.
     */
    public static LowerUnitStateFragment newInstance(String typecode, String month) {
        LowerUnitStateFragment fragment = new LowerUnitStateFragment();
        Bundle args = new Bundle();
        args.putString("typeCode", typecode);
        args.putString("month", month);
        fragment.setArguments(args);
        return fragment;
    }

        @Override
    public int setLayoutID() {
        return R.layout.fragment_lower_unit_state;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter takes the month first and the type code second, the reverse of
        // newInstance's parameter order.
        mPresenter.getLowerUnitState(getArguments().getString("month"), getArguments().getString("typeCode"));
        adapter = new UnitStateAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_unfinish_unit) {
                    ArrayList<String> list = new ArrayList<>();
                    // LowerUnitStateFragment.this.adapter is needed because the callback's adapter
                    // parameter shadows the field. The list starts with the tapped unit's name
                    // followed by each child's name, so a unit with two children yields three
                    // entries.
                    list.add(LowerUnitStateFragment.this.adapter.getItem(position).getUnitName());
                    if (!ContextUtils.isEmpty(LowerUnitStateFragment.this.adapter.getItem(position).getChildren())) {
                        for (LowerUnitStateBean.ChildrenBean b : LowerUnitStateFragment.this.adapter.getItem(position).getChildren()) {
                            list.add(b.getName());
                        }
                    }
                    ARouter.getInstance().build("/base/unfinishUnit").withStringArrayList("unfinishedList", list).navigation();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLowerUnitStates(List<LowerUnitStateBean> data) {
        // setNewData replaces the rows with this list instead of appending to them.
        adapter.setNewData(data);
    }
}
