/*
 * Lets the user choose one unit from a list passed in and returns the choice. initView reads the
 * current unit id and the unit list from the intent, and initData builds an adapter over that
 * list. A row tap stores that row's id and name and redraws every row to move the highlight.
 * Confirm returns the id and name with RESULT_OK. initData needs unitList, so it must run after
 * initView.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.UserUnitBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

public class UserExchangeUnitActivity extends BaseActivity {
    /**
     * currentUnitId comes from the "current_unit_id" extra and is compared with equals in row
     * binding and in confirm, so it must not be null. currentUnitName stays null until a row is
     * tapped or confirm looks it up.
     */
    private String currentUnitId, currentUnitName;
    private BaseQuickAdapter<UserUnitBean, BaseViewHolder> adapter;
    @BindView(R.id.rcv_belong_unit)
    RecyclerView rcvBelongUnit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private ArrayList<UserUnitBean> unitList;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Callers must pass a Bundle under "exchange_unit" that holds the unit list under the same
        // key, because unitData is used without a null check.
        Bundle unitData = intent.getBundleExtra("exchange_unit");
        currentUnitId = intent.getStringExtra("current_unit_id");
        unitList = unitData.getParcelableArrayList("exchange_unit");
        tvTitle.setText(R.string.select_org);
        rcvBelongUnit.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_user_exchange_unit;
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                if (currentUnitName == null) {
                    // The loop does not stop at the first match, so with duplicate ids the last
                    // match's name wins. With no match, the name is returned as null.
                    for (UserUnitBean unit : adapter.getData()) {
                        if (currentUnitId.equals(unit.getUnit_id())) {
                            currentUnitName = unit.getUnit_name();
                        }
                    }
                }
                intent.putExtra("current_unit_id", currentUnitId);
                // currentUnitName is set by tapping a row; without a tap it is looked up from
                // the preselected id.
                intent.putExtra("current_unit_name", currentUnitName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Backed directly by unitList, so a row's position indexes the same list in the click
        // handler.
        adapter = new BaseQuickAdapter<UserUnitBean, BaseViewHolder>(R.layout.item_exchange_unit, unitList) {
            @Override
            protected void convert(BaseViewHolder helper, UserUnitBean item) {
                // The currently selected unit is highlighted
                if(currentUnitId.equals(item.getUnit_id())){
                    helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.bp_color_5b8ef2));
                }else{
                    helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.bp_color_666666));
                }
                helper.setText(R.id.tv_unit_name, item.getUnit_name());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping row 2, for example, copies the id and name from unitList.get(2).
                // notifyDataSetChanged then rebinds all rows, so the previous row loses its
                // highlight and row 2 gains it.
                currentUnitId = unitList.get(position).getUnit_id();
                currentUnitName = unitList.get(position).getUnit_name();
                UserExchangeUnitActivity.this.adapter.notifyDataSetChanged();
            }
        });
        rcvBelongUnit.setAdapter(adapter);
    }
}
