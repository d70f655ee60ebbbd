/*
 * Collects a new important matter and submits it through the presenter. The user picks a party
 * organization on another screen, opened with request code SELECT_ORGANIZE. onActivityResult
 * stores its unitId, clears any earlier village and asks the presenter for linked areas, showing a
 * loading dialog until ucInfoAreaSuc or ucInfoAreaFail. The first returned area fills the village
 * field and areaId. The title bar's right action checks name, unitId, areaId and applicant in that
 * order and then sends ParamsSaveImportantMatter; success closes the screen and failure shows the
 * message.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsSaveImportantMatter;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/party/NewItems")
public class NewItemsActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.SaveImportantMatterView, FourPlusTwoContact.FourPlusTwoView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;

    /**
     * Created once in initView and reused for every area lookup.
     */
    private TextDialogLoading loading;

    /**
     * Request code matched in onActivityResult to recognise the organization picker's result.
     */
    public static int SELECT_ORGANIZE = 7;
    private String unitId;
    /**
     * Set only by a successful area lookup and reset whenever a new unit is chosen, so it always
     * belongs to the current unitId or is null.
     */
    private String areaId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_items;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loading = new TextDialogLoading(getActivity(), "正在关联村组织");
        // Only the "choose_unit" form id reacts; clicks on other forms fall through the switch.
        rsFormGroup.setOnFormClickListener((id, rsForm, editText) -> {
            switch (id) {
                case "choose_unit":
                    ARouter.getInstance()
                            .build("/party/OrganizationSelection")
                            .navigation(getActivity(), SELECT_ORGANIZE);
                    break;
            }
        });
        titleBar.setTitleBarRightListener(v -> {
            // Checks stop at the first empty required value and show one toast for it; remark is
            // the only optional field.
            String name = rsFormGroup.getForm("name").getContent();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(getActivity(), "请输入重大事项名称");
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                ToastUtils.showToast(getActivity(), "请输入选择党组织");
                return;
            }
            if (TextUtils.isEmpty(areaId)) {
                ToastUtils.showToast(getActivity(), "请关联村组织");
                return;
            }
            String applicant = rsFormGroup.getForm("applicant").getContent();
            if (TextUtils.isEmpty(applicant)) {
                ToastUtils.showToast(getActivity(), "请输入填报人姓名");
                return;
            }
            String remark = rsFormGroup.getForm("remark").getContent();
            ParamsSaveImportantMatter params = new ParamsSaveImportantMatter();
            params.remark = remark;
            params.unitId = unitId;
            // villageUnitId is sent with the same value as unitId.
            params.villageUnitId = unitId;
            params.name = name;
            params.areaId = areaId;
            params.applicant = applicant;
            mPresenter.saveImportantMatter(params);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the earlier unit and village as they
        // were.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == SELECT_ORGANIZE) {
                unitId = data.getStringExtra("unitId");
                // The old village is cleared before the new lookup, so a failed or empty lookup
                // blocks saving at the areaId check.
                areaId = null;
                rsFormGroup.getForm("choose_village").setContent("");
                String unitName = data.getStringExtra("unitName");
                rsFormGroup.getForm("choose_unit").setContent(unitName);
                UcInfoAreaParams params = new UcInfoAreaParams();
                params.unitId = unitId;
                mPresenter.ucInfoArea(params);
                loading.show();
            }
        }
    }

    @Override
    public void ucInfoAreaSuc(List<UcInfoAreaBean> data) {
        loading.dismissDelayed();
        if (!ContextUtils.isEmpty(data)) {
            // Only the first area in the list is used, even when several come back.
            UcInfoAreaBean areaBean = data.get(0);
            rsFormGroup.getForm("choose_village").setContent(areaBean.areaName);
            areaId = areaBean.id;
        } else {
            // areaId stays null here, so the save action will stop with the village prompt.
            ToastUtils.showToast(getContext(), "未找到关联村组织");
        }
    }

    @Override
    public void ucInfoAreaFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void saveImportantMatterSuc() {
        ToastUtils.showToast(getActivity(), "新增重大事项成功");
        finish();
    }

    @Override
    public void saveImportantMatterFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
