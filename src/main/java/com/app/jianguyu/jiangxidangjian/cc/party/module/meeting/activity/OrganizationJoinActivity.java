/*
 * Collects an application to join an organization and sends it as a string map through
 * OrganizationJoinPresenter. Free-text fields are read from EditTexts, and pickers fill the rest.
 * Date dialogs write formatted text. The SelectEnum and OrganizationSelect screens return through
 * onActivityResult, which puts each choice's id in the view's tag and its name in the view's text.
 * The chosen political status and the unit type decide, through setVisibility and showFaceTip,
 * which date rows and whether the tip are visible. submit checks the fields in a fixed order and
 * stops at the first gap; joinSuc or joinFail then reports the outcome.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.OrganizationJoinContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.OrganizationJoinPresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/party/OrganizationJoin")
public class OrganizationJoinActivity extends BaseActivity<OrganizationJoinPresenter>
        implements OrganizationJoinContact.JoinOrganizationView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.cb_male)
    RadioButton cbMale;
    @BindView(R.id.cb_female)
    RadioButton cbFemale;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.tv_date_name)
    TextView tvDateName;
    @BindView(R.id.tv_education_name)
    TextView tvEducationName;
    @BindView(R.id.tv_birth_name)
    TextView tvBirthName;
    @BindView(R.id.tv_nation_name)
    TextView tvNationName;
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_face_name)
    TextView tvFaceName;
    @BindView(R.id.tv_face_tip)
    TextView tvFaceTip;
    @BindView(R.id.tv_full_date_name)
    TextView tvFullDateName;

    /**
     * The selected unit. It stays null until both unit extras arrive or OrganizationSelect returns
     * one, and submit refuses to send while it is null.
     */
    private UnitBean unitBean;

    /**
     * Sent as "unitId"; it is overwritten each time a unit is picked, so it stays in step with
     * unitBean.
     */
    @Autowired
    String unitId;

    @Autowired
    String unitName;

    /**
     * When present, joinSuc sends a CC success result to this call before finishing.
     */
    @Autowired
    String callId;

    /**
     * Request codes for the pickers. onActivityResult switches on them, so each one must stay
     * distinct.
     */
    private final int NATION_CODE = 1;

    private final int EDUCATION_CODE = 2;

    private final int UNIT_CODE = 3;

    private final int FACE_CODE = 4;

    /**
     * Chooses the wording of the success toast in joinSuc.
     */
    private boolean isPartyMember = true;


    @Override
    public int setLayoutID() {
        return R.layout.activity_organization_join;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to come first, because the unit prefill below reads unitId and unitName.
        ARouter.getInstance().inject(this);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("提交");
        tvTitle.setText("加入组织");
        // Both extras must be non-empty for the prefill; otherwise the user has to pick a unit.
        if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(unitName)) {
            unitBean = new UnitBean();
            unitBean.setId(unitId);
            unitBean.setName(unitName);
            tvOrganName.setText(unitName);
        }
        // When the ID field loses focus and checkIdCard accepts its value, the birth date is
        // filled from the ID number. For example, if characters 7 to 14 are 19900215, the birth
        // date becomes 1990-02-15. The substrings need at least 14 characters, which is why they
        // run only inside the check.
        etId.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String id = etId.getText().toString();
                // 身份证号第7至14位为出生日期
                if (FormValidator.checkIdCard(OrganizationJoinActivity.this, id, false)) {
                    String year = id.substring(6, 10);
                    String month = id.substring(10, 12);
                    String day = id.substring(12, 14);
                    tvBirthName.setText(String.format("%s-%s-%s", year, month, day));
                }
            }
        });
    }

    /**
     * Shows or hides both date rows (join date and full date), their keys and the two dividers
     * together.
     */
    private void setVisibility(int visibility) {
        findViewById(R.id.v_vertical_2).setVisibility(visibility);
        findViewById(R.id.v_vertical_3).setVisibility(visibility);
        findViewById(R.id.tv_full_date_name).setVisibility(visibility);
        findViewById(R.id.tv_full_date_key).setVisibility(visibility);
        findViewById(R.id.tv_date_name).setVisibility(visibility);
        findViewById(R.id.tv_date_key).setVisibility(visibility);
    }

    @OnClick({R.id.iv_back, R.id.tv_organ_name, R.id.tv_date_name, R.id.tv_education_name,
            R.id.tv_birth_name, R.id.tv_nation_name, R.id.tv_confirm, R.id.tv_face_name,
            R.id.tv_full_date_name})
    public void onViewClicked(View view) {
        // Every branch returns, so one click triggers at most one action.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
            return;
        }
        if (i == R.id.tv_organ_name) {
            // The result comes back under UNIT_CODE, and onActivityResult uses it to set unitBean
            // and unitId.
            ARouter.getInstance().build("/party/OrganizationSelect").navigation(this, UNIT_CODE);
            return;
        }
        if (i == R.id.tv_date_name) {
            // The keyboard is hidden before each date dialog and enum picker except the political
            // status picker; the date dialogs write yyyy-MM-dd text into the clicked field.
            showKeyboard(false);
            TimePickerDialog.show(this, 1, (date, v) -> tvDateName.setText(DateUtils2.formatDate(date, "yyyy-MM-dd")));
            return;
        }
        if (i == R.id.tv_full_date_name) {
            showKeyboard(false);
            TimePickerDialog.show(this, 1, (date, v) -> tvFullDateName.setText(DateUtils2.formatDate(date, "yyyy-MM-dd")));
            return;
        }
        if (i == R.id.tv_education_name) {
            showKeyboard(false);
            // The current tag, which is the previously chosen id or null, is passed as selectId;
            // only this picker sets isCategory.
            ARouter.getInstance().build("/party/SelectEnum")
                    .withString("parentId", "10000000")
                    .withBoolean("isCategory", true)
                    .withString("title", "学历")
                    .withString("selectId", (String) tvEducationName.getTag())
                    .navigation(this, EDUCATION_CODE);
            return;
        }
        if (i == R.id.tv_birth_name) {
            showKeyboard(false);
            TimePickerDialog.show(this, 1, (date, v) -> tvBirthName.setText(DateUtils2.formatDate(date, "yyyy-MM-dd")));
            return;
        }
        if (i == R.id.tv_nation_name) {
            showKeyboard(false);
            ARouter.getInstance().build("/party/SelectEnum")
                    .withString("parentId", "100140")
                    .withString("title", "民族选择")
                    .withString("selectId", (String) tvNationName.getTag())
                    .navigation(this, NATION_CODE);
            return;
        }
        if (i == R.id.tv_confirm) {
            submit();
            return;
        }
        if (i == R.id.tv_face_name) {
            ARouter.getInstance().build("/party/SelectEnum")
                    .withString("parentId", "152700")
                    .withString("title", "政治面貌选择")
                    .withString("selectId", (String) tvFaceName.getTag())
                    .navigation(this, FACE_CODE);
        }
    }

    /**
     * Checks run in this order: unit, name, sex, ID number, political status, full date, join
     * date, education, birth date, nation, address. The first failure returns without calling the
     * presenter, and every failure except the ID check shows a toast here.
     */
    private void submit() {
        if (unitBean == null) {
            ToastUtils.showCenteredToast(this, "请选择组织");
            return;
        }
        String fullName = etName.getText().toString();
        if (TextUtils.isEmpty(fullName)) {
            ToastUtils.showCenteredToast(this, "请填写用户名");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Uses the unitId field rather than unitBean; the prefill and the unit picker both set the
        // two together.
        params.put("unitId", unitId);
        boolean isMale = cbMale.isChecked();
        boolean isFemale = cbFemale.isChecked();
        if (!isMale && !isFemale) {
            ToastUtils.showCenteredToast(this, "请选择性别");
            return;
        }
        String id = etId.getText().toString();
        if (!FormValidator.checkIdCard(this, id)) {
            return;
        }
        params.put("name", fullName);
        // The case where neither button is checked has already returned, so a false isMale here
        // means female.
        params.put("sex", isMale ? "100351" : "100352");
        params.put("idcard", id);

        // The tag holds the enum id set in onActivityResult; the visible name is never sent.
        String face = (String) tvFaceName.getTag();
        if (TextUtils.isEmpty(face)) {
            ToastUtils.showCenteredToast(this, "请选择政治面貌");
            return;
        }
        params.put("politicsStatus", face);

        // 152701、152702 需填写入党时间，152701 另需填写转正时间
        boolean isShowJoinTime = false;
        String fullDate = null;
        // For example, status 152702 requires only a join date. Status 152701 requires both dates,
        // and an empty full date is reported before the join date is checked. Any other status
        // ignores both date fields, even if they hold text.
        if (String.valueOf(152701).equals(face) || String.valueOf(152702).equals(face)) {
            isShowJoinTime = true;
        }

        fullDate = tvFullDateName.getText().toString();
        if (String.valueOf(152701).equals(face) && TextUtils.isEmpty(fullDate)) {
            ToastUtils.showCenteredToast(this, "请选择转正时间");
            return;
        }

        String date = tvDateName.getText().toString();
        if (isShowJoinTime) {
            if (TextUtils.isEmpty(date)) {
                ToastUtils.showCenteredToast(this, "请选择入党时间");
                return;
            }
            params.put("joinTime", date);
            if (String.valueOf(152701).equals(face)) {
                params.put("positiveTime", fullDate);
            }
        }

        String education = (String) tvEducationName.getTag();
        if (TextUtils.isEmpty(education)) {
            ToastUtils.showCenteredToast(this, "请选择学历");
            return;
        }
        params.put("education", education);

        // This is read from the text, not a tag: it comes either from the ID number or from the
        // date dialog.
        String birthday = tvBirthName.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showCenteredToast(this, "请选择出生日期");
            return;
        }
        params.put("birthday", birthday);

        String nation = (String) tvNationName.getTag();
        if (TextUtils.isEmpty(nation)) {
            ToastUtils.showCenteredToast(this, "请选择民族");
            return;
        }
        params.put("nation", nation);

        String addressName = etAddressName.getText().toString();
        if (TextUtils.isEmpty(addressName)) {
            ToastUtils.showCenteredToast(this, "请填写地址");
            return;
        }
        params.put("address", addressName);
        // The outcome arrives through joinSuc or joinFail.
        mPresenter.organizationJoin(params);
    }

    @Override
    public void joinSuc() {
        ToastUtils.showCenteredToast(this, isPartyMember ? "已提交加入组织申请" : "已提交入党申请");
        // The caller gets a CC success result only when the screen was launched with a callId;
        // finish runs in either case.
        if (callId != null) {
            CC.sendCCResult(callId, com.billy.cc.core.component.CCResult.success());
        }
        finish();
    }

    @Override
    public void joinFail(String msg) {
        // The form stays open with its values, so the user can correct them and submit again.
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK with data; a cancelled picker leaves the previous
        // choice in place.
        switch (requestCode) {
            case NATION_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    tvNationName.setText(name);
                    tvNationName.setTag(id);
                }
                break;
            case EDUCATION_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    tvEducationName.setText(name);
                    tvEducationName.setTag(id);
                }
                break;
            case UNIT_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // Replaces both unitBean and unitId, then re-evaluates the tip, because the
                    // tip depends on the unit type.
                    UnitBean unitBean = data.getParcelableExtra("unit");
                    this.unitBean = unitBean;
                    unitId = unitBean.getId();
                    int type = unitBean.getType();
                    // The name is shown with a second line: type 100022 gets the first label, and
                    // every other type gets the second.
                    tvOrganName.setText(String.format("%s\n%s",
                            unitBean.getName(), type == 100022 ? "(工会组织)" : "(党组织)"));
                    showFaceTip();
                }
                break;
            case FACE_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    tvFaceName.setText(name);
                    tvFaceName.setTag(id);
                    // For 152701 or 152702, setVisibility shows all date rows and the tip is
                    // hidden. For 152702 the full-date row and its divider are then hidden again,
                    // so only the join date remains.
                    if (String.valueOf(152701).equals(id)
                            || String.valueOf(152702).equals(id)) {
                        setVisibility(View.VISIBLE);
                        tvFaceTip.setVisibility(View.GONE);
                        if (String .valueOf(152702).equals(id)){
                            findViewById(R.id.tv_full_date_key).setVisibility(View.GONE);
                            findViewById(R.id.tv_full_date_name).setVisibility(View.GONE);
                            findViewById(R.id.v_vertical_3).setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.tv_full_date_key).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_full_date_name).setVisibility(View.VISIBLE);
                            findViewById(R.id.v_vertical_3).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other status hides the date rows and leaves showFaceTip to decide
                        // about the tip.
                        setVisibility(View.GONE);
                        showFaceTip();
                    }
                }
                break;
        }
    }

    /**
     * Shows the tip and hides the date rows only when a unit is chosen whose type is not 100022
     * and a status other than 152701 or 152702 is selected; otherwise only the tip is hidden. For
     * example, with a unit of type 100022 the tip stays hidden whatever the status.
     */
    private void showFaceTip() {
        String id = (String) tvFaceName.getTag();
        if (unitBean != null && unitBean.getType() != 100022
                && id != null && !String.valueOf(152701).equals(id)
                && !String.valueOf(152702).equals(id)) {
            setVisibility(View.GONE);
            tvFaceTip.setVisibility(View.VISIBLE);
        } else {
            tvFaceTip.setVisibility(View.GONE);
        }
    }
}
