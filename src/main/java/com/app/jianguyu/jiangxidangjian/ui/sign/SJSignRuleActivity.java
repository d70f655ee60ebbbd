/*
 * Shows a sign-in rule screen. It asks SignPresenter for a rule map, then shows the signAddress
 * entry in a one-column list and the signRule entry as text. The request starts in initView after
 * the adapter is attached, so the results can be shown as soon as they arrive. If the callback
 * reports failure, nothing is displayed.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/sjSignRule")
public class SJSignRuleActivity extends BaseActivity {


    @Presenter
    SignPresenter signPresenter;

    private SignRuleAddressAdapter ruleAddressAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ruleAddressAdapter = new SignRuleAddressAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(ruleAddressAdapter);
        requestSignRule();
    }

    private void requestSignRule() {
        // The callback gives a success flag and a String map. Keys may be absent, so each one is
        // checked before it is used.
        signPresenter.getSecretarySignRule((success, map) -> {
            if (success) {
                List<String> address = new ArrayList<>();

                // The list holds at most one address. Without a signAddress key, the adapter
                // receives an empty list.
                if (map.containsKey("signAddress"))
                    address.add(map.get("signAddress"));
                ruleAddressAdapter.setNewData(address);
                tvRule.setText(map.get("signRule"));
                // When signRule is present, its value goes into a fixed format that replaces the
                // raw text set just above.
                if (map.containsKey("signRule"))
                    tvRule.setText(String.format("考勤日期为周%s", map.get("signRule")));
            }
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_sj_sign_rule;
    }

    /**
     * Shows each address string in the tv_info view of item_firstsj_sign_address.
     */
    public static class SignRuleAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SignRuleAddressAdapter() {
            super(R.layout.item_firstsj_sign_address);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindAddress(helper, item);
        }

        /**
         * Protected, so a subclass can override how an address is bound without touching convert.
         */
        protected void bindAddress(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_info, item);
        }
    }
}
