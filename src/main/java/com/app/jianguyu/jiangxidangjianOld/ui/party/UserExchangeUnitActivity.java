/*
 * Lets the user pick one unit from a list the caller supplies and returns the choice. initView
 * reads the current unit id and the units list from the intent. initData builds an adapter that
 * colours the row whose id equals currentUnitId. A row tap moves that id and name and redraws the
 * list so the highlight follows. Confirm returns the id and name with RESULT_OK, while back closes
 * without setting a result.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

import com.app.jianguyu.jiangxidangjian.bean.user.UserUnitBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

public class UserExchangeUnitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rcv_belong_unit)
    RecyclerView rcvBelongUnit;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private BaseQuickAdapter<UserUnitBean, BaseViewHolder> adapter;
    /**
     * The adapter and the click and confirm lookups all use this same list, so adapter positions
     * index straight into it.
     */
    private ArrayList<UserUnitBean> units;

    /**
     * Starts as the caller's id and changes on each row tap. It must not be null, because binding
     * and confirm call equals on it.
     */
    private String currentUnitId;
    /**
     * Stays null until a row is tapped; confirm fills it from the list if needed.
     */
    private String currentUnitName;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_user_exchange_unit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The caller must send a bundle under "exchange_unit" holding the list under that same
        // key; the bundle is used without a null check.
        Bundle bundle = intent.getBundleExtra("exchange_unit");
        currentUnitId = intent.getStringExtra("current_unit_id");
        units = bundle.getParcelableArrayList("exchange_unit");
        tvTitle.setText(com.app.jianguyu.jiangxidangjian.R.string.select_org);
        rcvBelongUnit.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new BaseQuickAdapter<UserUnitBean, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_exchange_unit, units) {
            @Override
            protected void convert(BaseViewHolder helper, UserUnitBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, UserUnitBean item) {
                // The selected row gets the highlight colour and all others the normal colour.
                // Every row sets one of the two, so a recycled row never keeps a stale highlight.
                if(currentUnitId.equals(item.getUnit_id())) {
                    helper.setTextColor(com.gtlm.app.comm.R.id.tv_unit_name, UserExchangeUnitActivity.this.getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                }else {
                    helper.setTextColor(com.gtlm.app.comm.R.id.tv_unit_name, UserExchangeUnitActivity.this.getResources().getColor(com.gtlm.app.comm.R.color.center_color));
                }
                helper.setText(com.gtlm.app.comm.R.id.tv_unit_name, item.getUnit_name());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes units directly, since the adapter was built on that list.
                currentUnitId = units.get(position).getUnit_id();
                currentUnitName = units.get(position).getUnit_name();
                // A full refresh is needed so the previous row loses its highlight and the tapped
                // row gains it.
                UserExchangeUnitActivity.this.adapter.notifyDataSetChanged();
            }
        });
        rcvBelongUnit.setAdapter(adapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // currentUnitName is set by a row click; without one it is looked up from the
                // initial id.
                if (currentUnitName == null) {
                    // The loop has no break, so with repeated ids the last match wins. With no
                    // match the name stays null and is returned as null.
                    for (UserUnitBean unit : units) {
                        if (currentUnitId.equals(unit.getUnit_id())) {
                            currentUnitName = unit.getUnit_name();
                        }
                    }
                }
                intent.putExtra("current_unit_id", currentUnitId);
                intent.putExtra("current_unit_name", currentUnitName);
                // The caller receives both "current_unit_id" and "current_unit_name"; pressing
                // back instead leaves it with no result data.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
