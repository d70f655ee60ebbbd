/*
 * Screen for creating or editing a heart-to-heart activity record. initView reads the autowired
 * id: when it is empty the presenter is asked for a new business id, otherwise the record is
 * loaded and initPublishView fills the form from it. The execute organization, appointees and
 * service type come back through onActivityResult. Report communities arrive through
 * getCommunityListSuc and feed the bottom dialog. Confirm runs checkCondition, then publishInfo
 * copies the form into bpHeartToHeartBean and inserts or updates it; the success callback uploads
 * the attachments through FileListManager and finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.ReportCommunityBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.contact.BpHeartToHeartContact;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.presenter.BpHeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:发布活动
 */
@Route(path = "/base/heartToHeartPublishGF")
public class HeartToHeartPublishGFActivity extends BaseActivity<BpHeartToHeartPresenter> implements BpHeartToHeartContact.DetailView, BpHeartToHeartContact.EditView, BpHeartToHeartContact.CommunityView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    RichEditor etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;   //附件上传
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rsForm_address)
    RSForm rsFormAddress;
    @BindView(R.id.ll_report_address)
    LinearLayout llReportAddress;
    @BindView(R.id.ll_service_address)
    LinearLayout llServiceAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_report_address)
    TextView tvReportAddress;
    @BindView(R.id.iv_report_switch)
    ImageView ivReportSwitch;
    @BindView(R.id.ll_report_detail_info)
    LinearLayout llReportDetailInfo;

    /**
     * One loading dialog serves detail loading, publishing and file uploads; each presenter
     * callback dismisses it with a delay.
     */
    private TextDialogLoading uploading;
    /**
     * Holds the attachment list. It is bound to a business id through startUploadWithView before
     * files can attach, and checkCondition requires at least one image path from it.
     */
    private FileListManager mFileDelegate;
    /**
     * Empty means create mode. It is set from the insert result, and set back to null when the
     * detail request returns nothing.
     */
    @Autowired
    String id;
    /**
     * Snapshot sent to the presenter. Its id comes from getBusinessIdSuc or from the loaded
     * record, and the whole object is replaced by the loaded record or by the insert result.
     */
    private BpHeartToHeartBean bpHeartToHeartBean;
    /**
     * Display format; the 16 characters of "yyyy-MM-dd HH:mm" match the prefix of a timeFormatAll
     * string.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";
    private String timeFormatAll = "yyyy-MM-dd HH:mm:ss";
    private ArrayList<SelectUserBean> selectUserList = new ArrayList<>();
    /**
     * Derived from selectUserList. The ids are passed back to the officer picker to preselect
     * people and sent as appointeesList.
     */
    ArrayList<String> selectUserIds = new ArrayList<>();
    @BindView(R.id.ll_select_people)
    LinearLayout ll_select_people;
    @BindView(R.id.ll_execute_organize)
    LinearLayout llExecuteOrganize;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_execute_org)
    TextView tvExecuteOrg;
    /**
     * unitId is the session unit used as the root of the organization picker, and executeOrgUnitId
     * is the organization picked from it. reportCommunityId is the area id of the chosen
     * community.
     */
    private String executeOrgUnitId, executeOrgUnitName, unitId, reportCommunityId;
    /**
     * Request codes for the organization and type pickers; the officer picker uses the literal 16.
     */
    private final int UNIT_CODE = 3, SELECT_TYPE_CODE = 4;
    private EnumBean selectedType;
    /**
     * Epoch millis, 0 until picked or loaded from a record.
     */
    private long startTime, endTime;
    /**
     * type 0 means no service type is chosen and fails validation. reportCommunitType is 1 for
     * organization communities and 2 for the user's own communities.
     */
    private int type, reportCommunitType;
    @BindView(R.id.ll_show_execute)
    LinearLayout llShowExecute;
    @BindView(R.id.ll_need_report)
    LinearLayout llNeedReport;
    @BindView(R.id.iv_report_name)
    TextView ivReportName;
    /**
     * Cached per report type by getCommunityListSuc and read by showReportCommunityDialog.
     */
    private List<ReportCommunityBean> orgReportBean, personReportBean;
    /**
     * reportOpen shows the report detail section and makes a community mandatory in
     * checkCondition.
     */
    private boolean reportOpen = false, showReportCondition;
    @BindView(R.id.ll_report)
    RelativeLayout llReport;
    /**
     * Service types; null until getHeartTypeListSuc arrives.
     */
    private ArrayList<EnumBean> enums;

    @OnClick({R.id.iv_back, R.id.iv_report_switch, R.id.ll_report_address,
            R.id.ll_select_type, R.id.tv_confirm, R.id.ll_execute_organize,
            R.id.ll_select_people, R.id.ll_select_start_time,
            R.id.ll_select_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppUtils.hideKeyboard(this);
                finish();
                break;

            case R.id.iv_report_switch:
                // Flips the switch icon and the detail section together so they stay in step.
                reportOpen = !reportOpen;
                ivReportSwitch.setBackgroundResource(reportOpen ? R.drawable.bg_report_open : R.drawable.bg_report_close);
                llReportDetailInfo.setVisibility(reportOpen ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_execute_organize:
                // The picked unit returns under UNIT_CODE.
                ARouter.getInstance().build("/party/OrganizationSelect")
                        .withString("unitId",unitId)
                        .withString("title","组织选择")
                        .navigation(this,UNIT_CODE);
                break;
            case R.id.ll_report_address:
                showReportCommunityDialog(reportCommunitType);
                break;
            case R.id.tv_confirm:
                // Until a business id exists, confirm only asks for one again; the user must tap
                // again once getBusinessIdSuc has set it.
                if (TextUtils.isEmpty(bpHeartToHeartBean.getId())) {
                    mPresenter.getBusinessId();
                    return;
                }
                if (!checkCondition()){
                    return;
                }
                publishInfo();
                break;
            case R.id.ll_select_type:
                // Types not loaded yet: the list is fetched again and the user is told to retry. A
                // later tap opens the picker once the list has arrived.
                if (ContextUtils.isEmpty(enums)){
                    mPresenter.getHeartTypeList();
                    ToastUtils.showShortToast(this,"获取服务类型异常，请稍后重试");
                    return;
                }
                ARouter.getInstance().build("/base/heartToHeartPublishType")
                        .withParcelableArrayList("enums",enums)
                        .withParcelable("selectedEnum",selectedType)
                        .navigation(HeartToHeartPublishGFActivity.this, SELECT_TYPE_CODE);
                break;
            case R.id.ll_select_start_time:
                final HeartToHeartPublishGFActivity mActivity = this;
                // The picker gets the current start and both bounds. The callback stores the
                // picked millis in startTime and shows them in timeFormat.
                TimePickerDialog.show(HeartToHeartPublishGFActivity.this, startTime, 0, 2, startTime, endTime,
                        "开始时间不能晚于结束时间",
                        (date, pickerView) -> {
                            mActivity.startTime = date.getTime();
                            mActivity.tvStartTime.setText(DateFormatter.normalizeDate(mActivity.startTime, timeFormat));
                        });
                break;
            case R.id.ll_select_end_time:
                final HeartToHeartPublishGFActivity mActivity2 = this;
                // Same as the start picker, but the callback writes endTime.
                TimePickerDialog.show(HeartToHeartPublishGFActivity.this, endTime, 0, 1, startTime, endTime,
                        "开始时间不能晚于结束时间",
                        (date, pickerView) -> {
                            mActivity2.endTime = date.getTime();
                            mActivity2.tvEndTime.setText(DateFormatter.normalizeDate(mActivity2.endTime, timeFormat));
                        });
                break;
            case R.id.ll_select_people:
                // Appointees are chosen inside the execute organization, so one must be picked
                // first.
                if (TextUtils.isEmpty(executeOrgUnitId)) {
                    ToastUtils.showIconToast(this, "您尚未选择执行组织"
                            , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
                    return;
                }
                // Preselects the current selectUserIds; the result returns under request code 16.
                ARouter.getInstance().build("/party/OfficerSelection")
                        .withBoolean("isSelectSub", true)
                        .withStringArrayList("selectUserIds", selectUserIds)
                        .withBoolean("isShowSelectAll", true)
                        .withString("unitId", executeOrgUnitId)
                        .navigation(HeartToHeartPublishGFActivity.this, 16);
                break;
        }
    }

    /**
     * Lists community names for the given report type in a bottom dialog. A tap matches the name
     * back to its bean and fills the report address, the address form and reportCommunityId from
     * it.
     */
    private void showReportCommunityDialog(int reportCommunitType) {
        List<String> names = new ArrayList<>();
        // Type 1 reads the organization list; any other value reads the personal list.
        if (1 == reportCommunitType) {
            if (ContextUtils.isEmpty(orgReportBean)) {
                ToastUtils.showIconToast(this, "所选执行组织未到社区报到"
                        , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
                return;
            }
            for (ReportCommunityBean organizationBean : orgReportBean) {
                names.add(organizationBean.getAreaName());
            }
            new BPBottomDialog.Builder(this, names).setOnItemClickListener((adapter, view, position) -> {
                String nickName = names.get(position);
                // The loop does not stop at the first match, so when names repeat the last
                // matching bean wins.
                for (ReportCommunityBean organizationBean : orgReportBean) {
                    if (nickName.equals(organizationBean.getAreaName())) {
                        tvReportAddress.setText(organizationBean.getAreaPath());
                        // A null area path becomes "" so the form content is never null.
                        rsFormAddress.setContent(TextUtils.isEmpty(organizationBean.getAreaPath()) ? ""
                                : organizationBean.getAreaPath());
                        reportCommunityId = organizationBean.getAreaId();
                    }
                }
            }).build().show();
        } else {
            // Same flow as type 1, over the user's own report communities.
            if (ContextUtils.isEmpty(personReportBean)) {
                ToastUtils.showIconToast(this, "您尚未到社区报到"
                        , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
                return;
            }
            for (ReportCommunityBean organizationBean : personReportBean) {
                names.add(organizationBean.getAreaName());
            }
            new BPBottomDialog.Builder(this, names).setOnItemClickListener((adapter, view, position) -> {
                String nickName = names.get(position);
                for (ReportCommunityBean organizationBean : personReportBean) {
                    if (nickName.equals(organizationBean.getAreaName())) {
                        tvReportAddress.setText(organizationBean.getAreaPath());
                        rsFormAddress.setContent(TextUtils.isEmpty(organizationBean.getAreaPath()) ? ""
                                : organizationBean.getAreaPath());
                        reportCommunityId = organizationBean.getAreaId();
                    }
                }
            }).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file manager sees every result first, before the request-code switch.
        mFileDelegate.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UNIT_CODE:
                if (resultCode == RESULT_OK) {
                    if ((data != null)) {
                        // Picking an organization switches to report type 1 and fetches its
                        // communities; an empty result clears any earlier community and address.
                        UnitBean mUnit = data.getParcelableExtra("unit");
                        executeOrgUnitId = mUnit.getId();
                        executeOrgUnitName = mUnit.getName();
                        tvExecuteOrg.setText(executeOrgUnitName);
                        reportCommunitType = 1;
                        mPresenter.getReportCommunityList(reportCommunitType, executeOrgUnitId);
                    }
                }
                break;
            case 16:
                if (resultCode == RESULT_OK) {
                    if ((data != null)) {
                        // Ids are rebuilt from the returned list; for example, 3 users give the
                        // label "已选择3人", and none leaves it blank.
                        selectUserList = data.getParcelableArrayListExtra("selectUserList");
                        selectUserIds.clear();
                        for (SelectUserBean vmUser : selectUserList) {
                            selectUserIds.add(vmUser.getUserId());
                        }
                        if (selectUserIds.size() == 0) {
                            tv_people.setText(null);
                        } else {
                            tv_people.setText("已选择" + selectUserIds.size() + "人");
                        }
                    }
                }
                break;

            case SELECT_TYPE_CODE:
                if (resultCode == RESULT_OK) {
                    if ((data != null)) {
                        selectedType = data.getParcelableExtra("selectedEnum");
                        tvType.setText(selectedType.getName());
                        // The enum id is parsed as an int, so an id that is not numeric throws
                        // NumberFormatException.
                        type = Integer.parseInt(selectedType.getId());
                    }
                }
                break;
        }
    }

    /**
     * Copies the form into bpHeartToHeartBean and calls insert or update. The address is stored as
     * form content plus detail joined with no separator, which initPublishView later splits at
     * "居委会".
     */
    private void publishInfo() {
        uploading.setMessage("正在发布");
        uploading.show();
        bpHeartToHeartBean.setTitle(etTitle.getText().toString());
        bpHeartToHeartBean.setContent(etContent.getHtml());
        bpHeartToHeartBean.setType(type);
        // Times are sent with seconds, in timeFormatAll.
        bpHeartToHeartBean.setStartTime(DateFormatter.normalizeDate(startTime, timeFormatAll));
        bpHeartToHeartBean.setEndTime(DateFormatter.normalizeDate(endTime, timeFormatAll));
        bpHeartToHeartBean.setPushUnitId(executeOrgUnitId);
        bpHeartToHeartBean.appointeesList = selectUserIds;
        bpHeartToHeartBean.setAreaId(reportCommunityId);
        bpHeartToHeartBean.setAddress(rsFormAddress.getContent() + rsFormAddress.getAddressDetail());
        // Create mode fills the creator from the session; the unit id is "0" when the session has
        // no unit list.
        if (TextUtils.isEmpty(id)) {
            bpHeartToHeartBean.setUserName(BeiPingSession.getInstance().getName());
            bpHeartToHeartBean.setUserId(BeiPingSession.getInstance().getUserId());
            String unitId = BeiPingSession.getInstance().hasUnitList() ? BeiPingSession.getInstance().getUnitId() : "0";
            bpHeartToHeartBean.setUnitId(unitId);
            bpHeartToHeartBean.setUnitName(BeiPingSession.getInstance().getUnitName());
            bpHeartToHeartBean.setGmtCreate(DateFormatter.normalizeDate(System.currentTimeMillis(), timeFormatAll));
            mPresenter.insertHeartToHeart(bpHeartToHeartBean);
        } else {
            mPresenter.updateHeartToHeart(bpHeartToHeartBean);
        }
    }

    /**
     * Checks fields in a fixed order; the first failure shows its toast and returns false, so only
     * one message appears per tap.
     */
    private boolean checkCondition() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写具体事项"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(etContent.getHtml())) {
            ToastUtils.showIconToast(this, "您尚未填写详细描述"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        // At least one image must be attached.
        if (mFileDelegate.getImagePaths().size() == 0) {
            ToastUtils.showIconToast(this, "您尚未上传图片"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (type == 0) {
            ToastUtils.showIconToast(this, "您尚未选择服务类型"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        // The dates are checked through their displayed text, not startTime or endTime.
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写开始日期"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写结束日期"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(rsFormAddress.getContent())) {
            ToastUtils.showIconToast(this, "您尚未选择服务地址"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        // A community is required only while the report section is open.
        if (reportOpen && TextUtils.isEmpty(tvReportAddress.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未选择报到/服务的社区"
                    , getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_hearttoheart_publish_gf;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run first so that id is filled before the branch at the end.
        ARouter.getInstance().inject(this);
        unitId = BeiPingSession.getInstance().getUnitId();
        llReportDetailInfo.setVisibility(reportOpen ? View.VISIBLE : View.GONE);

        // Party-work users get the execute organization row. The report type is 1 only if the
        // organization label already has text; otherwise it is 2.
        if (BeiPingSession.getInstance().isPartyWork()) {
            ivReportName.setText("到社区报到");
            llShowExecute.setVisibility(View.VISIBLE);
            executeOrgUnitName = tvExecuteOrg.getText().toString();
            if (!TextUtils.isEmpty(executeOrgUnitName)) { //1代表组织，2代表人员
                reportCommunitType = 1;
            } else {
                reportCommunitType = 2;
            }
        } else {
            ivReportName.setText("党员进社区服务");
            reportCommunitType = 2;
        }
        // Type 2 requests the user's own communities with an empty unit id.
        mPresenter.getReportCommunityList(reportCommunitType, reportCommunitType == 1 ? executeOrgUnitId : "");

        // uploading is created before FileListManager because the manager takes it as an argument.
        uploading = new TextDialogLoading(this);
        tvTitle.setText("发布活动");
        tvConfirm.setText("发布");
        etContent.setPadding(15, 15, 15, 20);
        etContent.setEditorFontSize(14);
        etContent.setEditorFontColor(getResources().getColor(R.color.base_title_color));
        etContent.setPlaceholder("请添加详细描述");
        mFileDelegate = new FileListManager(this, this, uploading);
        // A fresh bean; its id comes from getBusinessIdSuc, or the bean is replaced by the loaded
        // record.
        bpHeartToHeartBean = new BpHeartToHeartBean();

        mPresenter.getHeartTypeList();

        if (TextUtils.isEmpty(id)) {
            mPresenter.getBusinessId();
        } else {
            uploading.setMessage("获取数据中...");
            uploading.show();
            mPresenter.getHeartToHeartDetail(id);
        }
    }


    /**
     * Fills the form from a loaded record. Stored times are parsed back to millis; party-work
     * users also get their organization and appointees restored, and the joined address is split
     * into content and detail.
     */
    private void initPublishView(BpHeartToHeartBean bpHeartToHeartBean) {

        this.bpHeartToHeartBean = bpHeartToHeartBean;
        startTime = AppUtils.parseToMillis(bpHeartToHeartBean.getStartTime(), timeFormatAll);
        endTime = AppUtils.parseToMillis(bpHeartToHeartBean.getEndTime(), timeFormatAll);
        etTitle.setText(bpHeartToHeartBean.getTitle());
        etContent.setHtml(bpHeartToHeartBean.getContent());

        String address = bpHeartToHeartBean.getAddress();
        if (BeiPingSession.getInstance().isPartyWork()) {
            executeOrgUnitId = bpHeartToHeartBean.getPushUnitId();
            executeOrgUnitName = bpHeartToHeartBean.getPushUnitName();
            tvExecuteOrg.setText(executeOrgUnitName);
            // Fetches the communities of the restored organization under report type 1.
            if (!TextUtils.isEmpty(executeOrgUnitId)) {
                reportCommunitType = 1;
                mPresenter.getReportCommunityList(reportCommunitType, executeOrgUnitId);
            }

            List<String> appointeesList = bpHeartToHeartBean.getAppointeesList();
            selectUserIds.clear();
            for (String bean : appointeesList) {
                selectUserIds.add(bean);
            }
            if (selectUserIds.size() == 0) {
                tv_people.setText(null);
            } else {
                tv_people.setText("已选择" + selectUserIds.size() + "人");
            }
        }

        if (!TextUtils.isEmpty(address)) {
            // The address is split after the 3-character marker; for example, "A居委会B" gives
            // content "A居委会" and detail "B".
            if (address.contains("居委会")){
                int index = address.indexOf("居委会");
                rsFormAddress.setContent(address.substring(0, index + 3));
                rsFormAddress.setAddressDetail(address.substring(index + 3, address.length()));
            }else {
                rsFormAddress.setContent(address);
            }
        } else {
            rsFormAddress.setContent(address);
        }
        // Keeps the first 16 characters, the "yyyy-MM-dd HH:mm" part of the stored timestamp; this
        // needs strings at least 16 long.
        tvStartTime.setText(bpHeartToHeartBean.getStartTime().substring(0, 16));
        tvEndTime.setText(bpHeartToHeartBean.getEndTime().substring(0, 16));
        type = bpHeartToHeartBean.getType();
        tvType.setText(bpHeartToHeartBean.getTypeName());

        // These are restored from the record.
        reportCommunityId = bpHeartToHeartBean.getAreaId();
        // Shows the area name, whereas a dialog pick shows the area path.
        tvReportAddress.setText(bpHeartToHeartBean.getAreaName());

    }

    /**
     * Stores the new record and its id, so a later publish goes to update. The attachments are
     * bound to that id and then uploaded.
     */
    @Override
    public void insertHeartToHeartSuc(BpHeartToHeartBean bpHeartToHeartBean) {
        uploading.dismissDelayed();
        if (bpHeartToHeartBean != null) {
            this.bpHeartToHeartBean = bpHeartToHeartBean;
            id = this.bpHeartToHeartBean.getId();
            mFileDelegate.setBusinessId(id);
            uploadFiles("发布成功~");
        } else {
            // Brings the confirm button back so the user can retry.
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateHeartToHeartSuc(boolean isSuc) {
        uploading.dismissDelayed();
        if (isSuc) {
            uploadFiles("编辑成功~");
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On upload success, toasts the given message, sets RESULT_OK and finishes. On failure the
     * screen stays open with confirm visible.
     */
    private void uploadFiles(String message) {
        mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> successfulFileList) {
                tvConfirm.setVisibility(View.VISIBLE);
                ToastUtils.showLongToastDefault(HeartToHeartPublishGFActivity.this, message);
                HeartToHeartPublishGFActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onUploadFailed() {
                tvConfirm.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the new id on the bean and binds the attachment list to it, which lets confirm get past
     * its empty-id check.
     */
    @Override
    public void getBusinessIdSuc(String businessId) {
        uploading.dismissDelayed();
        bpHeartToHeartBean.setId(businessId);
        mFileDelegate.startUploadWithView(bpHeartToHeartBean.getId(), true, recyclerView, true);
    }

    /**
     * Cached for the type picker.
     */
    @Override
    public void getHeartTypeListSuc(ArrayList<EnumBean> enumBeans) {
        this.enums = enumBeans;
    }

    /**
     * A null record falls back to create mode: id is cleared and a new business id is requested.
     */
    @Override
    public void getHeartToHeartDetailSuc(BpHeartToHeartBean bpHeartToHeartBean) {
        if (bpHeartToHeartBean != null) {
            uploading.dismissDelayed();
            initPublishView(bpHeartToHeartBean);
            // Reads this.bpHeartToHeartBean, which initPublishView has just replaced with the
            // loaded record.
            mFileDelegate.startUploadWithView(this.bpHeartToHeartBean.getId(), true, recyclerView, true);
        } else {
            id = null;
            mPresenter.getBusinessId();
        }
    }

    /**
     * Stores the list for its report type and hides the report row when it is empty. For
     * organizations, an empty list also clears the chosen community and address, so values from
     * another organization are not published.
     */
    @Override
    public void getCommunityListSuc(int reportType, List<ReportCommunityBean> reportCommunityBeans) {
        if (1 == reportType) {
            this.orgReportBean = reportCommunityBeans;
            llNeedReport.setVisibility(ContextUtils.isEmpty(orgReportBean) ? View.GONE : View.VISIBLE);
            if (!ContextUtils.isEmpty(orgReportBean)) {
                llNeedReport.setVisibility(View.VISIBLE);
            } else {
                llNeedReport.setVisibility(View.GONE);
                tvReportAddress.setText("");
                reportCommunityId = "";
                rsFormAddress.setContent("");
                rsFormAddress.setAddressDetail("");
            }
        } else {
            this.personReportBean = reportCommunityBeans;
            llNeedReport.setVisibility(ContextUtils.isEmpty(personReportBean) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void getCommunityListFail() {
        llNeedReport.setVisibility(View.GONE);
    }


}
