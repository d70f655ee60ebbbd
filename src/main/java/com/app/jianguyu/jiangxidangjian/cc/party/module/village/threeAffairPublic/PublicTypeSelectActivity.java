/*
 * Lets the user pick one of three public-affairs types and returns the choice to the caller.
 * initView reads publicType from the intent and checks the matching radio button. The title bar's
 * right action turns the checked button back into a type constant, sends it as a "publicType"
 * extra with RESULT_OK and closes; with nothing checked, it shows a toast and stays open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * 三务公开选择公开类型
 */

@Route(path = "/party/ThreePublicTypeSelect")
public class PublicTypeSelectActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rb_party)
    RadioButton rbParty;
    @BindView(R.id.rb_country)
    RadioButton rbCountry;
    @BindView(R.id.rb_financial)
    RadioButton rbFinancial;
    @BindView(R.id.rg_public_type_select)
    RadioGroup rgPublicTypeSelect;
    @Autowired
    int publicType;

    @Override
    public int setLayoutID() {
        return R.layout.activity_public_type_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the switch, which reads publicType. Without it the field
        // stays 0 and no button is preselected.
        ARouter.getInstance().inject(this);
        switch (publicType){
            case 0://针对首次进入本页面时publicType仍==0
                break;
            case ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR:
                rbCountry.setChecked(true);
                break;
            case ThreeAffairPublicListWebActivity.PARTY_AFFAIR:
                rbParty.setChecked(true);
                break;
            case ThreeAffairPublicListWebActivity.FINANCIAL_AFFAIR:
                rbFinancial.setChecked(true);
                break;
        }
        titleBar.setTitleBarRightListener(view -> {
            // Buttons are tested in the order party, country, financial, so the first checked one
            // wins.
            if (rbParty.isChecked()) {
                publicType = ThreeAffairPublicListWebActivity.PARTY_AFFAIR;
            } else if (rbCountry.isChecked()) {
                publicType = ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR;
            } else if (rbFinancial.isChecked()){
                publicType = ThreeAffairPublicListWebActivity.FINANCIAL_AFFAIR;
            } else {
                ToastUtils.showShortToast(this, "请选择一种公开类型");
                return;
            }
            // The caller reads the chosen type back from the "publicType" extra of this result
            // intent.
            Intent intent = new Intent();
            intent.putExtra("publicType", publicType);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
