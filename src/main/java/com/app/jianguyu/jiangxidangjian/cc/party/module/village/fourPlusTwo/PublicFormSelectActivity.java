/*
 * Lets the user toggle two publication options and returns the choice to the caller as a code
 * string. The incoming publicForm sets the first state: any comma selects both, "201721" selects
 * the party image and "201722" the sociology image. Each row toggles its image's selected state,
 * and the title bar's right action turns the two states back into a string and finishes with
 * RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/party/PublicFormSelect")
public class PublicFormSelectActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.ll_sociology)
    LinearLayout ll_sociology;
    @BindView(R.id.ll_party)
    LinearLayout ll_party;
    @BindView(R.id.iv_party)
    ImageView iv_party;
    @BindView(R.id.iv_sociology)
    ImageView iv_sociology;

    @Autowired
    String publicForm;//逗号分割

    @Override
    public int setLayoutID() {
        return R.layout.activity_public_form_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before publicForm is read below; the caller has to pass the extra, since a null
        // value fails at contains.
        ARouter.getInstance().inject(this);
        if (publicForm.contains(",")) {
            iv_party.setSelected(true);
            iv_sociology.setSelected(true);
        } else if (publicForm.equals("201721")) {
            iv_party.setSelected(true);
        } else if (publicForm.equals("201722")) {
            iv_sociology.setSelected(true);
        }
        ll_party.setOnClickListener(v -> iv_party.setSelected(!iv_party.isSelected()));
        ll_sociology.setOnClickListener(v -> iv_sociology.setSelected(!iv_sociology.isSelected()));
        titleBar.setTitleBarRightListener(v -> {
            // Both selected gives "201721,201722", one gives its own code, none gives "". The
            // result reuses the same format the screen accepts on entry.
            String publicForm = "";
            if (iv_party.isSelected() && iv_sociology.isSelected())
                publicForm = "201721,201722";
            else {
                if (iv_sociology.isSelected())
                    publicForm = "201722";
                if (iv_party.isSelected())
                    publicForm = "201721";
            }
            setResult(RESULT_OK, new Intent().putExtra("publicForm", publicForm));
            finish();
        });
    }
}
