/*
 * Screen that lets the user edit one integer and hands it back to the caller. initView injects the
 * launch values, shows the title, the optional tip and unit, preloads the number and opens the
 * keyboard. Saving parses the text, checks it against minimum and maxNum, and returns it as the
 * extra "num" with RESULT_OK. Back closes without a result.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;

/**
 * 填写数字
 */
@Route(path = "/party/FillNum")
public class FillNumActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @Autowired
    String title;
    @Autowired
    String tip;
    @Autowired
    int num;
    @Autowired
    int minimum;
    @Autowired
    int maxNum;
    @Autowired
    String unit;//单位


    @Override
    public int setLayoutID() {
        return R.layout.activity_fill_num;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before the fields below are read, or title, num and the limits would
        // still hold their defaults.
        ARouter.getInstance().inject(this);
        tv_confirm.setText("保存");
        tv_title.setText(title);
        if (!TextUtils.isEmpty(tip)) {
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);
        }
        // The cursor moves to the end so typing appends to the preset number, for example "5"
        // becomes "57".
        et_num.setText(num + "");
        et_num.setSelection(et_num.getText().length());
        AppUtils.showKeyboard(et_num);
        if (!TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
            tv_unit.setVisibility(View.VISIBLE);
        }
        // A maxNum of 0 means no upper limit was given, so it is replaced with 999999999. As a
        // result, an upper limit of exactly 0 cannot be requested.
        if (maxNum == 0) {
            maxNum = 999999999;
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            int temp;
            // Empty text, non-digits or values outside int range throw NumberFormatException,
            // which shows a toast and keeps the screen open.
            try {
                temp = Integer.parseInt(et_num.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showLongToastDefault(this, "请输入有效的数值");
                return;
            }
            // Example: with minimum 1 and maxNum 0 (so 999999999), entering 0 shows the too-small
            // message, while entering 12 is returned.
            if (temp < minimum) {
                ToastUtils.showLongToastDefault(this, "数值太小，应不小于" + minimum);
                return;
            } else if (temp > maxNum) {
                ToastUtils.showLongToastDefault(this, "数值太大，应不大于" + maxNum);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("num", temp);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
