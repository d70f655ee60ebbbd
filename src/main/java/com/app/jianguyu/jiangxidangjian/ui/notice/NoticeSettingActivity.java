/*
 * Lets the user edit notification options and returns them to the caller as an activity result.
 * The "type" extra picks one of two modes: "1" shows only the SMS and push switches, while any
 * other value shows three mutually exclusive range switches plus a member-selection row. initView
 * reads the starting state from intent extras, fills the views, and attaches listeners that keep
 * the switch flags and the member row in step. The member row opens a picker whose answer arrives
 * in onActivityResult and replaces selMemList. The title bar's right button packs the flags, units
 * and members into the result intent and finishes.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.party.UserListBean;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/noticeSetting")
public class NoticeSettingActivity extends BaseActivity {

    /**
     * Request code for the member picker opened from the member row; onActivityResult matches on
     * it.
     */
    public static final int SELECT_MEMBER = 0x10;

    public static final int WORK_TASK = 1;
    public static final String IS_SHOW_PHONE = "is_show_phone";
    // title
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;

    @BindView(R.id.tv_setting_num1_txt)
    TextView tvSettingNum_1;

    @BindView(R.id.tv_setting_num2_txt)
    TextView tvSettingNum_2;

    @BindView(R.id.switch_app_inner)
    SwitchButton appInnerSwitchButton;

    @BindView(R.id.switch_sms_notice)
    SwitchButton smsSwitchButton;

    @BindView(R.id.switch_jpush_notice)
    SwitchButton switch_jpush_notice;

    @BindView(R.id.app_inner_layout)
    RelativeLayout rlAppInnerLayout;

    @BindView(R.id.app_inner_line_view)
    View lineView;

    @BindView(R.id.switch_app_join)
    SwitchButton appJoinSwitchButton;

    @BindView(R.id.app_join_layout)
    RelativeLayout appJoinLayout;

    @BindView(R.id.rl_push)
    RelativeLayout rl_push;

    @BindView(R.id.tv_select_users_tip)
    TextView tv_select_users_tip;

    @BindView(R.id.ll_select_member)
    LinearLayout ll_select_member;

    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;

    @BindView(R.id.tv_selected_member_show)
    TextView tvSelectedMemberShow;

    @BindView(R.id.tv_select_member_please)
    TextView tv_select_member_please;

    @BindView(R.id.rl_select_member)
    RelativeLayout rl_select_member;

    /**
     * Mode taken from the "type" extra; every check uses "1".equals, so a missing (null) extra
     * falls into range mode.
     */
    private String type = "";

    /**
     * State of the first range switch, read from and returned under the company key.
     */
    private boolean isRange;

    /**
     * State of the app-join range switch, read from and returned under the allCompany key.
     */
    private boolean isALlRange;

    /**
     * Shared by both modes: in mode "1" it holds the SMS switch under the smsState key, otherwise
     * the second range switch under the nextCompany key.
     */
    private boolean isNextRange;

    private boolean isPush;

    private String unitID;

    private String unitName;
    /**
     * Comma-split unit id strings, used only to count how many units were passed in.
     */
    private String[] unitIdList;
    private String[] freUnitIdList;


    private String freUnitID;
    private int freUnitIdSize;
    /**
     * Counted unit ids: an empty id string counts as 0, "a" as 1 and "a,b" as 2.
     */
    private int unitIdSize;
    private String freUnitName;
    /**
     * Space-split unit names, filled when the SELECT_ORGANIZE result arrives.
     */
    private String[] split;
    private String[] freSplit;
    private int selectType;

    /**
     * Members passed in by the caller; it is replaced by the intent extra, which may be null.
     */
    private ArrayList<UserListBean> getSelMemList = new ArrayList<>();
    /**
     * Current member selection; both the result intent and the picker's preselected ids are built
     * from this list.
     */
    private ArrayList<SortModel> selMemList = new ArrayList<>();
    /**
     * Selected member names joined with "、", as shown in the names row.
     */
    private String selMemNames;


    /**
     * Opens the screen in mode "1" with request code 6, so the caller gets the SMS and push flags
     * back under code 6.
     */
    public static void startNoticeSettingAct(Activity act, Boolean isSmsState,boolean ispush) {
        Intent intent = new Intent(act, NoticeSettingActivity.class);
        intent.putExtra(NoticeSettingActivity.smsState, isSmsState);
        intent.putExtra("isPush", ispush);
        intent.putExtra("type", "1");
        act.startActivityForResult(intent, 6);
    }


    /**
     * Request code whose result carries unit ids and names under the sel* keys.
     */
    private static final int SELECT_ORGANIZE = 9;

    /**
     * Extra keys used both to read the incoming state and to write the result, so the caller sees
     * the same names in both directions.
     */
    private static String smsState = "smsState";

    private static String company = "company";

    private static String allCompany = "allCompany";

    private static String nextCompany = "nextCompany";

    @Override
    public void initView(@Nullable Bundle bundle) {

        Intent intent = getIntent();

        if (intent != null) {
            type = intent.getStringExtra("type");

            // Settings mode: the push row is shown and the range rows are hidden; the push flag
            // defaults to true and the SMS flag to false when absent.
            if ("1".equals(type)) {
                titleBar.setTitle(getResources().getString(R.string.more_setting_string));
                tvSettingNum_1.setText(R.string.app_inner_notice_string);
                tvSettingNum_2.setText(R.string.sms_notice_string);

                rl_push.setVisibility(View.VISIBLE);
                isPush = intent.getBooleanExtra("isPush", true);
                switch_jpush_notice.setChecked(isPush);

                isNextRange = intent.getBooleanExtra(smsState, false);
                // setChecked runs here before the listeners are attached below, so it sets the
                // switch without triggering their mutual unchecking.
                smsSwitchButton.setChecked(isNextRange);

                rlAppInnerLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                appJoinLayout.setVisibility(View.GONE);

            } else {
                // Range mode: all three range switches and the member-selection row are shown.
                titleBar.setTitle(getResources().getString(R.string.notice_range_string));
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
                ll_select_member.setVisibility(View.VISIBLE);

                unitID = intent.getStringExtra("select_unit_ids");
                unitName = intent.getStringExtra("select_unit_names");

                freUnitID = intent.getStringExtra("select_fre_unit_ids");
                freUnitName = intent.getStringExtra("select_fre_unit_names");

                selectType = intent.getIntExtra("select_member_type", 1);

                // Example: "u1,u2" splits into 2 ids, so unitIdSize is 2, while "" splits into a
                // single empty element, so the size is 0.
                if (unitID != null) {
                    unitIdList = unitID.split(",");
                }

                if (freUnitID != null) {
                    freUnitIdList = freUnitID.split(",");
                }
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
                if (unitIdSize + freUnitIdSize <= 1 && unitIdSize + freUnitIdSize > 0) {
                    if (TextUtils.isEmpty(freUnitName)) {

                    } else {

                    }
                }

                // Incoming members are converted into SortModel so that later edits and the result
                // use one list.
                getSelMemList = intent.getParcelableArrayListExtra("selected_mem_list");
                if (getSelMemList != null && getSelMemList.size() > 0) {
                    tvSelectMemberNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    tvSelectMemberNum.setText(getString(R.string.selected_mem_num, getSelMemList.size()));
                    tvSelectedMemberShow.setVisibility(View.VISIBLE);
                    StringBuilder selMem = new StringBuilder();
                    selMemList.clear();
                    for (UserListBean item : getSelMemList) {
                        SortModel sort = new SortModel();
                        sort.setUser_id(item.getUserId());
                        sort.setUser_name(item.getUserName());
                        sort.setUnit_id(item.getUnitId());
                        sort.setUnit_name(item.getUnitName());
                        sort.setMobile_number(item.getMobile());
                        selMemList.add(sort);
                        // Each name gets a leading "、", which substring(1) then drops: A and B
                        // become "、A、B" and then "A、B". This branch runs only with at least one
                        // member, so the string is never empty.
                        selMem.append("、" + item.getUserName());
                    }
                    selMemNames = selMem.toString().substring(1);
                    tvSelectedMemberShow.setText(selMemNames);
                } else {
                    tvSelectedMemberShow.setVisibility(View.GONE);
                    tvSelectMemberNum.setTextColor(getResources().getColor(R.color.base_text_color));
                    tvSelectMemberNum.setText(R.string.please_select_string);
                }
                // If any range switch starts on, the member row is greyed out; the call is posted
                // to run 100 ms later, after initView has returned.
                if (isALlRange || isRange || isNextRange) {
                    Handler mHandle = new Handler();
                    mHandle.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showSelectMember(false);
                        }
                    }, 100);

                }
            }
        }

        // Each range switch sets its own flag before unchecking the other two, so their listeners
        // still see a flag set and do not re-enable the member row. Example: turning app-join on
        // sets isALlRange; unchecking the inner switch then clears isRange, and its listener skips
        // showSelectMember(true).
        appJoinSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isALlRange = true;
                smsSwitchButton.setChecked(false);
                appInnerSwitchButton.setChecked(false);
                showSelectMember(false);

            } else {
                isALlRange = false;
                // The member row is re-enabled only in range mode and only once all three range
                // switches are off.
                if (!isRange && !isNextRange && !"1".equals(type)) {
                    showSelectMember(true);
                }
            }
        });

        // Same exclusive rule as above, for the first range switch.
        appInnerSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isRange = true;
                smsSwitchButton.setChecked(false);
                appJoinSwitchButton.setChecked(false);
                showSelectMember(false);
            } else {
                isRange = false;
                if (!isALlRange && !isNextRange && !"1".equals(type))
                    showSelectMember(true);
            }
        });

        // Same exclusive rule as above, for the SMS or second range switch.
        smsSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isNextRange = true;
                appInnerSwitchButton.setChecked(false);
                appJoinSwitchButton.setChecked(false);
                showSelectMember(false);
            } else {
                isNextRange = false;
                if (!isRange && !isALlRange && !"1".equals(type)) {
                    showSelectMember(true);
                }
            }
        });

        // Save action: builds the result for the current mode and closes the screen.
        titleBar.setTitleBarRightListener(mView -> {

            Intent intentNew = new Intent();

            if (!TextUtils.isEmpty(type) && "1".equals(type)) {
                // Mode "1" returns only the SMS flag and the live state of the push switch.
                intentNew.putExtra(smsState, isNextRange);
                intentNew.putExtra("isPush", switch_jpush_notice.isChecked());
            } else {
                // Range mode needs a range switch on or at least one member; otherwise it shows a
                // toast and stays open without setting a result.
                if (!isALlRange && !isRange && !isNextRange && selMemList.size() == 0) {
                    ToastUtils.showToast(NoticeSettingActivity.this, "您未选择通知范围");
                    return;
                }

                //添加选择的通知范围到intent
                intentNew.putExtra(allCompany, isALlRange);
                intentNew.putExtra(company, isRange);
                intentNew.putExtra(nextCompany, isNextRange);

                intentNew.putExtra("select_unit_ids", unitID);
                intentNew.putExtra("select_unit_names", unitName);
                // Extra unit ids and names are added only when present, so the result has no such
                // keys otherwise.
                if (!TextUtils.isEmpty(freUnitID)) {
                    intentNew.putExtra("select_fre_unit_ids", freUnitID);
                    intentNew.putExtra("select_fre_unit_names", freUnitName);
                }

                // Converts the selection back into UserListBean, the same type the caller passed
                // in under selected_mem_list.
                ArrayList<UserListBean> selUserList = new ArrayList<>();
                for (SortModel item : selMemList) {
                    UserListBean userBean = new UserListBean();
                    userBean.setUserId(item.getUser_id());
                    userBean.setUserName(item.getUser_name());
                    userBean.setUnitId(item.getUnit_id());
                    userBean.setMobile(item.getMobile_number());
                    userBean.setUnitName(item.getUnit_name());
                    selUserList.add(userBean);
                }
                intentNew.putParcelableArrayListExtra("selected_mem_list", selUserList);
            }
            // RESULT_OK is set only on this path; leaving the screen any other way sets no result
            // here.
            setResult(RESULT_OK, intentNew);
            finish();
        });
    }

    /**
     * Enables or greys out the member-selection row. When open, the count label is recoloured
     * unless it still shows the placeholder literal, and the names row appears only if it has
     * text. When closed, the row is greyed, the count and names are hidden, and clicks are
     * blocked.
     */
    private void showSelectMember(boolean isOpen) {
        if (isOpen) {
            tv_select_member_please.setTextColor(Color.parseColor("#666666"));
            //设置没有选择时的颜色不一样
            if (!"请选择".equals(tvSelectMemberNum.getText().toString())) {
                tvSelectMemberNum.setTextColor(Color.parseColor("#0097ee"));
            }

            tvSelectMemberNum.setVisibility(View.VISIBLE);
            ll_select_member.setBackgroundColor(Color.WHITE);
            rl_select_member.setClickable(true);
            if (!"".equals(tvSelectedMemberShow.getText().toString())) {
                tvSelectedMemberShow.setVisibility(View.VISIBLE);
            }

        } else {
            tv_select_member_please.setTextColor(Color.parseColor("#999999"));
            tvSelectMemberNum.setTextColor(Color.parseColor("#999999"));
            tvSelectMemberNum.setVisibility(View.GONE);
            ll_select_member.setBackgroundColor(Color.parseColor("#e5e5e5"));
            rl_select_member.setClickable(false);
            tvSelectedMemberShow.setVisibility(View.GONE);
        }
    }


    @Override
    public int setLayoutID() {
        return R.layout.activity_notice_setting;
    }


    @Override
    public void initData() {
        // Puts both option labels in black and makes the two main switches clickable.
        int blackColor = getResources().getColor(R.color.color_black_333333);
        tvSettingNum_1.setTextColor(blackColor);
        tvSettingNum_2.setTextColor(blackColor);
        appInnerSwitchButton.setClickable(true);
        smsSwitchButton.setClickable(true);
    }


    /**
     * Only the member row has a case; clicks on the three switches match nothing here, and their
     * changes are handled by the checked-change listeners.
     */
    @OnClick({
            R.id.switch_app_inner,
            R.id.switch_app_join,
            R.id.switch_sms_notice,
            R.id.rl_select_member
    })
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_member:
                ArrayList<String> selUserListIds = new ArrayList<>();
                for (SortModel item : selMemList) {
                    selUserListIds.add(item.getUser_id());
                }
                // Opens the picker through ARouter with the current selection preselected and
                // scoped to unitID; its answer returns under SELECT_MEMBER.
                ARouter.getInstance().build("/party/OfficerSelection").withBoolean("isSelectSub", true).
                        withBoolean("isShowSelectAll", true).withStringArrayList("selectUserIds", selUserListIds).withString("unitId", unitID).navigation(this, SELECT_MEMBER);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler to this activity's views; those fields stay
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the selection
        // unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SELECT_MEMBER:
                    // The picker's answer replaces the whole selection; a null list leaves it
                    // empty, and the row goes back to the placeholder.
                    selMemList.clear();

                    ArrayList<SelectUserBean> userB = intent.getParcelableArrayListExtra("selectUserList");
                    if (userB != null) {
                        for (SelectUserBean item : userB) {
                            // Only name, id, unit id and unit name are copied from each picked
                            // user.
                            SortModel sortModel = new SortModel(item.getUserName(), item.getUserId());
                            sortModel.setUnit_id(item.getUnitId());
                            sortModel.setUnit_name(item.getUnitName());
                            selMemList.add(sortModel);
                        }
                    }
                    int memberCount = selMemList.size();

                    if (memberCount > 0) {
                        StringBuilder content = new StringBuilder();
                        for (SortModel itemSel : selMemList) {
                            content.append("、" + itemSel.getUser_name());
                        }
                        tvSelectMemberNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                        tvSelectMemberNum.setText(getString(R.string.selected_mem_num, memberCount));
                        tvSelectedMemberShow.setVisibility(View.VISIBLE);
                        // Same separator handling as in initView: the leading "、" is dropped.
                        selMemNames = content.toString().substring(1);
                        tvSelectedMemberShow.setText(selMemNames);
                    } else {
                        tvSelectedMemberShow.setText("");
                        tvSelectedMemberShow.setVisibility(View.GONE);
                        tvSelectMemberNum.setTextColor(getResources().getColor(R.color.base_text_color));
                        tvSelectMemberNum.setText(R.string.please_select_string);
                    }

                    break;
                case SELECT_ORGANIZE:
                    if (intent != null) {
                        // Reads the picked unit ids and names; the names are split on spaces and
                        // counted, e.g. "A B" plus "C" gives 2 + 1 = 3.
                        unitID = intent.getStringExtra("selunitID");
                        unitName = intent.getStringExtra("selunitName");
                        freUnitID = intent.getStringExtra("selFreUnitID");
                        freUnitName = intent.getStringExtra("selFreUnitName");
                        split = unitName.split(" ");
                        freSplit = freUnitName.split(" ");

                        int memeberCount = (TextUtils.isEmpty(unitName) ? 0 : split.length) + (TextUtils.isEmpty(freUnitName) ? 0 : freSplit.length);
                    }
                default:
                    break;
            }
        }
    }
}
