/*
 * This screen sets who a training is aimed at: either all party members, through the "unit" switch
 * form, or a picked list of officers. It starts from the list and flag in the launching intent.
 * The "officer" form opens an officer selection screen for a result. The title bar's right action
 * returns the current list and switch state with RESULT_OK. The officer form's summary is
 * refreshed after the initial load and after each successful selection.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

/**
 * 培训设置页面
 */
@Route(path = "/party/TrainSetting")
public class TrainSettingActivity extends BaseActivity {

    @BindView(R.id.commTitleBar)
    CommTitleBar titleBar;
    @BindView(R.id.formGroup)
    RSFormGroup formGroup;

    /**
     * Holds the currently picked users. It starts from the intent extra and is replaced whole by
     * each successful selection. setOfficerContent dereferences it right away, so the launching
     * intent has to carry this extra.
     */
    ArrayList<SelectUserBean> selectUserList;

    @Override
    public int setLayoutID() {
        return R.layout.activity_train_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        selectUserList = getIntent().getParcelableArrayListExtra("selectUserList");
        // If the extra is absent, the switch starts off.
        boolean isAllParty = getIntent().getBooleanExtra("isAllParty", false);

        formGroup.getForm("unit").setCheck(isAllParty);
        setOfficerContent(formGroup.getForm("officer"));

        // The right action always returns both values, even unchanged ones, and the caller reads
        // them from the result intent.
        titleBar.setTitleBarRightListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selectUserList", selectUserList)
                    .putExtra("isAllParty", formGroup.getForm("unit").isChecked());
            setResult(RESULT_OK, intent);
            finish();
        });
        formGroup.setOnFormClickListener((tag, form, v) -> {
            switch (tag) {
                case "officer":
                    // While the all-members switch is on, picking officers is blocked with a toast
                    // and the current list is kept.
                    if (formGroup.getForm("unit").isChecked()) {
                        ToastUtils.showToast(this, "已选择全部党员");
                    } else {
                        // The current picks go to the selection screen as "selectUserIds",
                        // together with the session's unit id.
                        ArrayList<String> idList = new ArrayList<>();
                        for (SelectUserBean selectUserBean : selectUserList) {
                            idList.add(selectUserBean.getUserId());
                        }

                        RequestHelper.startForResult(this,
                                ARouter.getInstance().build("/party/OfficerSelection")
                                        .withStringArrayList("selectUserIds", idList)
                                        .withBoolean("isSelectSub", true)
                                        .withBoolean("onlyPost", false)
                                        .withString("unitId", BeiPingSession.getInstance().getUnitId()),
                                (isOk, data) -> {
                                    // A cancelled selection or missing data leaves the previous
                                    // list untouched.
                                    if (isOk && data != null) {
                                        ArrayList<SelectUserBean> result = data.getParcelableArrayListExtra("selectUserList");
                                        selectUserList = result;
                                        setOfficerContent(form);
                                    }
                                });
                    }
                    break;
            }
        });
    }

    /**
     * For example, three picked users show "已选择3人", and an empty list shows a blank summary.
     */
    private void setOfficerContent(RSForm form) {
        if (selectUserList.size() > 0) {
            form.setContent("已选择" + selectUserList.size() + "人");
        } else {
            form.setContent("");
        }
    }
}
