/*
 * Lets the user configure how a notice or work task is distributed, in one of two modes chosen by
 * the "type" extra. In work-task mode only the SMS and push switches are shown, and their states
 * are returned. Otherwise three range switches work alongside organisation and member pickers:
 * saved choices arrive as extras, org picks come back through onActivityResult, and member picks
 * arrive as a MemberSelectEvent. The confirm button packs the fields back into a result intent.
 * The presenter's check result decides whether two of the switches are locked and whether the
 * range switches clear one another.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.MemberSelectEvent;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.notice.CheckDzbBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.contract.DzbCheckContract;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter.DzbMemCheckPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitUserActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Route path under which this screen is registered for router-based navigation.
 */
@Route(path = "/old/noticeSetting")
public class NoticeSettingActivity extends BaseActivity implements DzbCheckContract.DzbCheckView {

    /**
     * Title text view bound through an id from another module's R class; its text depends on the
     * mode chosen in initView.
     */
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvSettingTitle;
    //应用内通知
    @BindView(R.id.switch_app_inner)
    SwitchButton appInnerSwitchButton;
    /**
     * Row holding the push switch; made visible only in work-task mode.
     */
    @BindView(R.id.rl_push)
    RelativeLayout rl_push;
    //应用内通知
    @BindView(R.id.app_inner_layout)
    RelativeLayout rlAppInnerLayout;
    //应用内通知 之下的线
    @BindView(R.id.app_inner_line_view)
    View lineView;
    /**
     * Row holding appJoinSwitchButton, whose state is tracked in isALlRange; hidden in work-task
     * mode.
     */
    @BindView(R.id.app_join_layout)
    RelativeLayout appJoinLayout;
    @BindView(R.id.switch_app_join)
    SwitchButton appJoinSwitchButton;

    /**
     * Label of the first switch row; its text is set per mode in initView, and its colour turns
     * grey when the check locks the switches.
     */
    @BindView(R.id.tv_setting_num1_txt)
    TextView tvSettingNum_1;
    /**
     * Label of the second switch row; its text and colour follow the same rules as tvSettingNum_1.
     */
    @BindView(R.id.tv_setting_num2_txt)
    TextView tvSettingNum_2;
    //短信通知
    @BindView(R.id.switch_sms_notice)
    SwitchButton smsSwitchButton;
    //极光通知
    @BindView(R.id.switch_jpush_notice)
    SwitchButton switch_jpush_notice;
    //选择指定人的提示语字样
    @BindView(R.id.tv_select_users_tip)
    TextView tv_select_users_tip;
    //选择部门父布局
    @BindView(R.id.ll_select_org)
    LinearLayout ll_select_org;
    //选择成员父布局
    @BindView(R.id.ll_select_member)
    LinearLayout ll_select_member;

    /**
     * Divider recoloured by showSelectMember to show whether the pickers are enabled.
     */
    @BindView(R.id.v_select_users)
    View v_select_users;

    @BindView(R.id.tv_select_org_please)
    TextView tv_select_org_please;

    @BindView(R.id.tv_select_member_please)
    TextView tv_select_member_please;

    /**
     * Hint shown when the check reports 1 or fails, that is, whenever appInnerSwitchButton and
     * smsSwitchButton are made unclickable.
     */
    @BindView(R.id.ll_dzb_please_tips)
    LinearLayout llDzbPleaseTips;

    @BindView(R.id.tv_setting_num0_tips)
    TextView tv_setting_num0_tips;

    /**
     * Clickable org picker row; showSelectMember toggles its clickability.
     */
    @BindView(R.id.rl_select_org)
    RelativeLayout rl_select_org;
    /**
     * Clickable member picker row; showSelectMember toggles it together with rl_select_org.
     */
    @BindView(R.id.rl_select_member)
    RelativeLayout rl_select_member;
    //数量显示
    @BindView(R.id.tv_select_org_num)
    TextView tvSelectOrgNum;
    /**
     * Full list of chosen org names, shown only when more than one org is selected.
     */
    @BindView(R.id.tv_selected_org_show)
    TextView tvSelectedOrgShow;

    /**
     * Member count label, or the please-select text when no member is chosen.
     */
    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    /**
     * Chosen member names joined by "、", hidden when the list is empty.
     */
    @BindView(R.id.tv_selected_member_show)
    TextView tvSelectedMemberShow;

    /**
     * Request code for PartyContactActivity; it is the only request code that onActivityResult
     * handles.
     */
    private static final int SELECT_ORGANIZE = 9;
    /**
     * Request code for PartyUnitUserActivity; members chosen there arrive through
     * onEventMainThread, not onActivityResult.
     */
    public static final int SELECT_MEMBER = 16;
    /**
     * Starts the check in initData, and answers through onCheckSuccess or onCheckFail.
     */
    @Presenter
    DzbMemCheckPresenter dzbMemCheckPresenter;
    /**
     * Mirrors appJoinSwitchButton and is returned under the allCompany key.
     */
    private boolean isALlRange;
    /**
     * Mirrors appInnerSwitchButton and is returned under the company key.
     */
    private boolean isRange;
    /**
     * Mirrors smsSwitchButton; in work-task mode it is also the SMS flag returned under smsState.
     */
    private boolean isNextRange;
    /**
     * Set only by onCheckSuccess; when true, the range switches stop clearing one another.
     */
    private boolean isDzbMem;

    /**
     * Extra keys shared by the launcher, initView and the result intent, so a caller reads back
     * the same keys it sent.
     */
    private static String allCompany = "allCompany";
    private static String company = "company";
    private static String nextCompany = "nextCompany";
    private static String smsState = "smsState";

    /**
     * Comma-separated ids of the chosen formal units, with their names in unitName; unitIdList is
     * used only to count the ids.
     */
    private String unitID;
    private String unitName;
    private String[] unitIdList;

    /**
     * Same as unitID, but for the informal units; these are passed on only when freUnitID is
     * non-empty.
     */
    private String freUnitID;
    private String freUnitName;
    private String[] freUnitIdList;

    /**
     * The caller's own unit; the member picker falls back to it when no unit has been chosen.
     */
    private String oriUnitID;
    private String oriUnitName;

    /**
     * Member names joined by "、" for display.
     */
    private String selMemNames;
    /**
     * Compared through String.valueOf(WORK_TASK).equals(type), so a null from a missing extra
     * simply means range mode.
     */
    private String type = "";
    private boolean isPush;//极光推送开关
    /**
     * Current member selection; it is rebuilt from the extras in initView, replaced by each
     * MemberSelectEvent and converted back in the confirm branch.
     */
    private ArrayList<SortModel> selMemList = new ArrayList<>();
    /**
     * Incoming members from the extras, read only in initView.
     */
    private ArrayList<UserListBean> getSelMemList = new ArrayList<>();
    /**
     * Sent to the member picker as isOnlyPartyWorker=true when it equals 1.
     */
    private int selectType;//值为1时只选带有党员身份的人
    /**
     * Formal unit count, computed once in initView for the initial label.
     */
    private int unitIdSize;//正式节点数
    private int freUnitIdSize;//非正式节点数

    /**
     * Passed and compared as its string form "1" in the "type" extra.
     */
    public static final int WORK_TASK = 1;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_notice_setting;
    }

    /**
     * Opens the screen in work-task mode with request code 6; the caller gets smsState and isPush
     * back in the result intent.
     */
    public static void startNoticeSettingAct(Activity context, Boolean isChecked, boolean isPush) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        intent.putExtra(smsState, isChecked);
        intent.putExtra("isPush", isPush);
        intent.putExtra("type", String.valueOf(WORK_TASK));
        context.startActivityForResult(intent, 6);
    }

    /**
     * The extras are read and the initial switch states are set before any listener is attached,
     * so these first setChecked calls trigger none of the cross-clearing logic below.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // Work-task mode shows only the SMS and push switches and hides the range rows.
            if (String.valueOf(WORK_TASK).equals(type)) {
                tvSettingTitle.setText(com.gtlm.app.comm.R.string.more_setting_string);

                tvSettingNum_1.setText(com.gtlm.app.comm.R.string.app_inner_notice_string);
                tvSettingNum_2.setText(com.gtlm.app.comm.R.string.sms_notice_string);

                rl_push.setVisibility(View.VISIBLE);
                // Push defaults to on when the extra is absent.
                isPush = intent.getBooleanExtra("isPush", true);
                switch_jpush_notice.setChecked(isPush);
                isNextRange = intent.getBooleanExtra(smsState, false);
                smsSwitchButton.setChecked(isNextRange);

                rlAppInnerLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                appJoinLayout.setVisibility(View.GONE);
            } else {
                // Range mode restores the three range switches and the previous org and member
                // selections from the extras.
                tvSettingTitle.setText(R.string.notice_range_string);
                tvSettingNum_1.setText(R.string.this_company_see_string);
                tvSettingNum_2.setText(R.string.this_companyall_see_string);

                isRange = intent.getBooleanExtra(company, false);
                appInnerSwitchButton.setChecked(isRange);
                isNextRange = intent.getBooleanExtra(nextCompany, false);
                smsSwitchButton.setChecked(isNextRange);

                rlAppInnerLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                appJoinLayout.setVisibility(View.VISIBLE);

                isALlRange = intent.getBooleanExtra(allCompany, false);
                appJoinSwitchButton.setChecked(isALlRange);

                tv_select_users_tip.setVisibility(View.VISIBLE);
                ll_select_org.setVisibility(View.VISIBLE);
                ll_select_member.setVisibility(View.VISIBLE);
                unitID = intent.getStringExtra("select_unit_ids");
                unitName = intent.getStringExtra("select_unit_names");
                freUnitID = intent.getStringExtra("select_fre_unit_ids");
                freUnitName = intent.getStringExtra("select_fre_unit_names");

                // The caller's unit name serves as the default org label; if any unit ids are
                // present, the code below overwrites it.
                oriUnitID = intent.getStringExtra("ori_unit_id");
                oriUnitName = intent.getStringExtra("ori_unit_name");
                if (!TextUtils.isEmpty(oriUnitName)) {
                    tvSelectOrgNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    tvSelectOrgNum.setText(oriUnitName);
                }
                // The extra defaults to 1 when absent.
                selectType = intent.getIntExtra("select_member_type", 1);//默认为党员身份用户
                if (unitID != null) {
                    unitIdList = unitID.split(",");
                }

                if (freUnitID != null) {
                    freUnitIdList = freUnitID.split(",");
                }
                // A split result of [""] counts as zero. For example, "a,b" gives 2, "a" gives 1,
                // and "" gives 0, because "".split(",") returns one empty element.
                if (unitIdList != null) {
                    if (unitIdList.length > 1) {
                        unitIdSize = unitIdList.length;
                    } else if (unitIdList.length > 0 && !TextUtils.isEmpty(unitIdList[0])) {
                        unitIdSize = 1;
                    } else {
                        unitIdSize = 0;
                    }
                } else {
                    unitIdSize = 0;
                }
                if (freUnitIdList != null) {
                    if (freUnitIdList.length > 1) {
                        freUnitIdSize = freUnitIdList.length;
                    } else if (freUnitIdList.length > 0 && !TextUtils.isEmpty(freUnitIdList[0])) {
                        freUnitIdSize = 1;
                    } else {
                        freUnitIdSize = 0;
                    }
                } else {
                    freUnitIdSize = 0;
                }
                // With more than one unit in total, the label shows a count and the names appear
                // below it; with exactly one, the label shows the name itself; with none, the
                // caller's unit name is kept.
                if (unitIdSize + freUnitIdSize > 1) {
                    tvSelectOrgNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    tvSelectOrgNum.setText(getString(R.string.selected_org_num, unitIdSize + freUnitIdSize));

                    tvSelectedOrgShow.setVisibility(View.VISIBLE);
                    // The formal and informal names are joined with no separator added.
                    tvSelectedOrgShow.setText(TextUtils.isEmpty(freUnitName) ? unitName : unitName + freUnitName);
                } else if (unitIdSize + freUnitIdSize > 0) {
                    if (TextUtils.isEmpty(freUnitName)) {
                        tvSelectOrgNum.setText(unitName);
                    } else {
                        tvSelectOrgNum.setText(unitName + freUnitName);
                    }
                    tvSelectOrgNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    tvSelectedOrgShow.setVisibility(View.GONE);
                } else {
                    tvSelectedOrgShow.setVisibility(View.GONE);
                }
                // Incoming UserListBean items are converted into SortModel, the form used by
                // selMemList and by the member event.
                getSelMemList = intent.getParcelableArrayListExtra("selected_mem_list");
                if (getSelMemList != null && getSelMemList.size() > 0) {
                    tvSelectMemberNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    tvSelectMemberNum.setText(getString(R.string.selected_mem_num, getSelMemList.size()));
                    tvSelectedMemberShow.setVisibility(View.VISIBLE);

                    StringBuilder memName = new StringBuilder();
                    selMemList.clear();
                    for (UserListBean bean : getSelMemList) {
                        SortModel model = new SortModel();
                        model.setUser_id(bean.getUserId());
                        model.setUser_name(bean.getUserName());
                        model.setUnit_id(bean.getUnitId());
                        model.setMobile_number(bean.getMobile());
                        selMemList.add(model);
                        memName.append("、" + bean.getUserName());
                    }
                    // substring(1) drops the leading "、" only; names A and B give "、A、B" and then
                    // "A、B". The list is non-empty here, so the string is never empty.
                    selMemNames = memName.toString().substring(1);
                    tvSelectedMemberShow.setText(selMemNames);
                } else {
                    tvSelectedMemberShow.setVisibility(View.GONE);

                    tvSelectMemberNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
                    tvSelectMemberNum.setText(R.string.please_select_string);
                }
                // Because no listener ran for the initial states, the pickers are greyed here
                // explicitly when any range switch starts on; the call is posted to run after a
                // delay rather than immediately.
                if (isALlRange || isRange || isNextRange) {//如果包选的话 其余默认为不可选择
                    //当设置界面进来时，如果有值为TRUE,则改变界面状态
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSelectMember(false);
                        }
                    }, 100);
                }
            }
        }
        // Each flag is set before the other switches are cleared, because those setChecked(false)
        // calls fire the other listeners. They then see isALlRange already true and do not
        // re-enable the pickers.
        appJoinSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For a member (isDzbMem), turning this switch on leaves the other two unchanged.
                if (isChecked) {
                    isALlRange = true;
                    if (!isDzbMem) {
                        smsSwitchButton.setChecked(false);
                        appInnerSwitchButton.setChecked(false);
                    }
                    showSelectMember(false);
                } else {
                    isALlRange = false;
                    // The pickers are re-enabled only once all three switches are off, and never
                    // in work-task mode.
                    if (!isRange && !isNextRange && !String.valueOf(WORK_TASK).equals(type)) {
                        showSelectMember(true);
                    }
                }
            }
        });
        // Turning this switch on always clears SMS, and clears the all-range switch only for
        // non-members.
        appInnerSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRange = true;
                    smsSwitchButton.setChecked(false);
                    if (!isDzbMem) {
                        appJoinSwitchButton.setChecked(false);
                    }
                    showSelectMember(false);
                } else {
                    isRange = false;
                    if (!isALlRange && !isNextRange && !String.valueOf(WORK_TASK).equals(type)) {
                        showSelectMember(true);
                    }
                }
            }
        });
        // Turning this switch on always clears appInnerSwitchButton, and clears the all-range
        // switch only for non-members.
        smsSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isNextRange = true;
                    appInnerSwitchButton.setChecked(false);
                    if (!isDzbMem) {
                        appJoinSwitchButton.setChecked(false);
                    }
                    showSelectMember(false);
                } else {
                    isNextRange = false;
                    if (!isRange && !isALlRange && !String.valueOf(WORK_TASK).equals(type)) {
                        showSelectMember(true);
                    }
                }
            }
        });
    }

    /**
     * With true, the pickers are enabled; with false, they are greyed out, unclickable, and their
     * count and detail labels are hidden.
     */
    private void showSelectMember(boolean flag) {
        if (flag) {//可以选择
            tv_select_org_please.setTextColor(Color.parseColor("#666666"));
            tv_select_member_please.setTextColor(Color.parseColor("#666666"));
            v_select_users.setBackgroundColor(Color.parseColor("#e6e6e6"));
            // The blue colour is restored only when the label no longer holds the literal
            // placeholder text.
            if (!"请选择".equals(tvSelectOrgNum.getText().toString())) {
                tvSelectOrgNum.setTextColor(Color.parseColor("#0097ee"));
            }

            if (!"请选择".equals(tvSelectMemberNum.getText().toString())) {
                tvSelectMemberNum.setTextColor(Color.parseColor("#0097ee"));
            }
            tvSelectOrgNum.setVisibility(View.VISIBLE);
            tvSelectMemberNum.setVisibility(View.VISIBLE);
            ll_select_org.setBackgroundColor(Color.WHITE);
            ll_select_member.setBackgroundColor(Color.WHITE);
            rl_select_org.setClickable(true);
            rl_select_member.setClickable(true);
            // Detail labels reappear only if they still have text, so the places that set them to
            // "" keep them hidden.
            if (!"".equals(tvSelectedOrgShow.getText().toString())) {
                tvSelectedOrgShow.setVisibility(View.VISIBLE);
            }
            if (!"".equals(tvSelectedMemberShow.getText().toString())) {
                tvSelectedMemberShow.setVisibility(View.VISIBLE);
            }
        } else {
            tv_select_org_please.setTextColor(Color.parseColor("#999999"));
            tv_select_member_please.setTextColor(Color.parseColor("#999999"));
            v_select_users.setBackgroundColor(Color.parseColor("#cccccc"));

            tvSelectOrgNum.setTextColor(Color.parseColor("#999999"));
            tvSelectMemberNum.setTextColor(Color.parseColor("#999999"));
            tvSelectOrgNum.setVisibility(View.GONE);
            tvSelectMemberNum.setVisibility(View.GONE);
            ll_select_org.setBackgroundColor(Color.parseColor("#e5e5e5"));
            ll_select_member.setBackgroundColor(Color.parseColor("#e5e5e5"));
            rl_select_org.setClickable(false);
            rl_select_member.setClickable(false);

            tvSelectedOrgShow.setVisibility(View.GONE);
            tvSelectedMemberShow.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the check that sets isDzbMem and may lock two of the switches.
     */
    @Override
    public void initData() {
        dzbMemCheckPresenter.isDzbMem();
    }

    /**
     * Dispatches on the clicked view's id; an id with no matching case does nothing.
     */
    @OnClick({2131297027, 2131297029, 2131298628, 2131298614, 2131298615, 2131298255, 2131298254})
    void Onclick(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            // Confirm button: builds the result intent according to the mode and finishes with
            // RESULT_OK.
            case com.netease.nim.uikit.R.id.img_bar_right:
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(type) && String.valueOf(WORK_TASK).equals(type)) {
                    intent.putExtra(smsState, isNextRange);
                    intent.putExtra("isPush", switch_jpush_notice.isChecked());
                } else {//其他单位的设置
                    // At least one range switch or one chosen member is needed; chosen orgs alone
                    // do not pass this check.
                    if (!isALlRange && !isRange && !isNextRange && selMemList.size() == 0) {
                        ToastUtils.show(this, "您未选择通知范围");
                        return;
                    }
                    intent.putExtra(allCompany, isALlRange);
                    intent.putExtra(company, isRange);
                    intent.putExtra(nextCompany, isNextRange);

                    intent.putExtra("select_unit_ids", unitID);
                    intent.putExtra("select_unit_names", unitName);
                    // The informal unit extras are sent only when informal ids exist, so a caller
                    // reading them may get null.
                    if (!TextUtils.isEmpty(freUnitID)) {
                        intent.putExtra("select_fre_unit_ids", freUnitID);
                        intent.putExtra("select_fre_unit_names", freUnitName);
                    }
                    // The SortModel selection is converted back to UserListBean, the form in which
                    // initView received it.
                    ArrayList<UserListBean> selMemListSend = new ArrayList<>();
                    UserListBean memModel;
                    for (SortModel model : selMemList) {
                        memModel = new UserListBean();
                        memModel.setUserId(model.getUser_id());
                        memModel.setUserName(model.getUser_name());
                        memModel.setUnitId(model.getUnit_id());
                        memModel.setMobile(model.getMobile_number());
                        selMemListSend.add(memModel);
                    }
                    intent.putParcelableArrayListExtra("selected_mem_list", selMemListSend);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            // Opens the org picker with the own unit and the current formal and informal
            // selections; its result comes back to onActivityResult with SELECT_ORGANIZE.
            case R.id.rl_select_org:
                Intent intentPartyContact = new Intent(NoticeSettingActivity.this, PartyContactActivity.class);
                //本单位ID
                intentPartyContact.putExtra("oriUnitID", oriUnitID);
                intentPartyContact.putExtra("oriUnitName", oriUnitName);
                //组织范围
                intentPartyContact.putExtra("selUnitIds", unitID);
                intentPartyContact.putExtra("selUnitNames", unitName);
                //非正式组织范围
                if (!TextUtils.isEmpty(freUnitID)) {
                    intentPartyContact.putExtra("selFreUnitIds", freUnitID);
                    intentPartyContact.putExtra("selFreUnitNames", freUnitName);
                }
                startActivityForResult(intentPartyContact, SELECT_ORGANIZE);
                break;

            // The member picker gets the informal ids. The formal ids fall back to the own unit
            // only when no informal units are chosen.
            case R.id.rl_select_member:
                Intent intentMember = new Intent(NoticeSettingActivity.this, PartyUnitUserActivity.class);
                intentMember.putExtra("freUnitID", freUnitID);
                if (!TextUtils.isEmpty(freUnitID)) {
                    intentMember.putExtra("unitID", unitID);
                } else {
                    intentMember.putExtra("unitID", TextUtils.isEmpty(unitID) ? oriUnitID : unitID);
                }
                if (selMemList.size() > 0) {
                    StringBuilder getList = new StringBuilder();
                    for (SortModel model : selMemList) {
                        // Each member is encoded as "##id,unit" and substring(2) drops the first
                        // "##"; for example, (u1,x) and (u2,y) become "u1,x##u2,y".
                        getList.append("##" + model.getUser_id() + "," + model.getUnit_id());
                    }
                    intentMember.putExtra("selMemList", getList.toString().trim().substring(2));
                }
                if (1 == selectType) {
                    intentMember.putExtra("isOnlyPartyWorker", true);
                } else {
                    intentMember.putExtra("isOnlyPartyWorker", false);
                }
                intentMember.putExtra(IS_SHOW_PHONE, true);
                startActivityForResult(intentMember, SELECT_MEMBER);
                break;

        }

    }

    /**
     * Extra key asking the member picker to show phone numbers.
     */
    public static final String IS_SHOW_PHONE = "is_show_phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only appInnerSwitchButton and smsSwitchButton lose clickability; the all-range switch stays
     * usable, and with isDzbMem true it no longer clears the other two.
     */
    @Override
    public void onCheckSuccess(CheckDzbBean bean) {
//        0非党员 1 党员
        int openDzb = bean.getOpenDzb();
        int blackColor = getResources().getColor(com.gtlm.app.comm.R.color.color_black_333333);
        int greyColor = getResources().getColor(com.gtlm.app.comm.R.color.color_grey_999999);
        if (1 == openDzb) {//是党员
            isDzbMem = true;
            llDzbPleaseTips.setVisibility(View.VISIBLE);
            tvSettingNum_1.setTextColor(greyColor);
            tvSettingNum_2.setTextColor(greyColor);
            appInnerSwitchButton.setClickable(false);
            smsSwitchButton.setClickable(false);
        } else {//非党员
            isDzbMem = false;
            llDzbPleaseTips.setVisibility(View.GONE);
            tvSettingNum_1.setTextColor(blackColor);
            tvSettingNum_2.setTextColor(blackColor);
            appInnerSwitchButton.setClickable(true);
            smsSwitchButton.setClickable(true);
        }
    }

    /**
     * Applies the same locked appearance as openDzb 1 but leaves isDzbMem unchanged, so the
     * all-range switch still clears the others.
     */
    @Override
    public void onCheckFail(Throwable e) {
        Log.d("CHECK_DZB", "onCheckFail: ");
        int greyColor = getResources().getColor(com.gtlm.app.comm.R.color.color_grey_999999);
        llDzbPleaseTips.setVisibility(View.VISIBLE);
        tvSettingNum_1.setTextColor(greyColor);
        tvSettingNum_2.setTextColor(greyColor);
        appInnerSwitchButton.setClickable(false);
        smsSwitchButton.setClickable(false);
    }

    /**
     * Working arrays used only in onActivityResult to count the chosen org names.
     */
    private String[] split;
    private String[] freSplit;

    /**
     * Results other than RESULT_OK are ignored, and only the org picker's request code is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == SELECT_ORGANIZE && data != null) {
            unitID = data.getStringExtra("selunitID");
            unitName = data.getStringExtra("selunitName");
            freUnitID = data.getStringExtra("selFreUnitID");
            freUnitName = data.getStringExtra("selFreUnitName");
            // The names are counted by splitting on spaces; the isEmpty checks are needed because
            // "".split(" ") has length 1. For example, "A B" plus "C" gives 3, so the count label
            // is shown.
            split = unitName.split(" ");
            freSplit = freUnitName.split(" ");
            int num = (TextUtils.isEmpty(unitName) ? 0 : split.length)
                    + (TextUtils.isEmpty(freUnitName) ? 0 : freSplit.length);
            if (num > 1) {
                tvSelectOrgNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                tvSelectOrgNum.setText(getString(R.string.selected_org_num, num));

                tvSelectedOrgShow.setVisibility(View.VISIBLE);
                tvSelectedOrgShow.setText(unitName + freUnitName);
            } else if (num > 0) {
                // With exactly one org, the concatenated names go into the label, and the detail
                // text is cleared so that showSelectMember keeps it hidden.
                tvSelectOrgNum.setText(unitName + freUnitName);
                tvSelectOrgNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                tvSelectedOrgShow.setText("");
                tvSelectedOrgShow.setVisibility(View.GONE);
            } else {
                // With no org chosen, the label goes back to the placeholder text in the base
                // colour.
                tvSelectOrgNum.setText(R.string.please_select_string);
                tvSelectOrgNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
                tvSelectedOrgShow.setText("");
                tvSelectedOrgShow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread and replaces selMemList with the event's list. An empty list resets
     * the label to the placeholder and clears the names; otherwise the label shows the count and
     * the names are joined as in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberSelectEvent mse) {
        selMemList = (ArrayList<SortModel>) mse.getMemberList();
        int num = selMemList.size();
        if (num > 0) {
            StringBuilder memName = new StringBuilder();
            for (SortModel model : selMemList) {
                memName.append("、" + model.getUser_name());
            }
            tvSelectMemberNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
            tvSelectMemberNum.setText(getString(R.string.selected_mem_num, num));

            tvSelectedMemberShow.setVisibility(View.VISIBLE);
            selMemNames = memName.toString().substring(1);
            tvSelectedMemberShow.setText(selMemNames);
        } else {
            tvSelectedMemberShow.setText("");
            tvSelectedMemberShow.setVisibility(View.GONE);

            tvSelectMemberNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
            tvSelectMemberNum.setText(R.string.please_select_string);
        }
    }

}
