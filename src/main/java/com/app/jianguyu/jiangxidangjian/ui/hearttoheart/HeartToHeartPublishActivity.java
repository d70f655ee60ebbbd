/*
 * Screen for creating or editing one heart-to-heart activity record, kept in bpHeartToHeartBean.
 * With no id extra it asks the presenter for a business id, and getBusinessIdSuc stores that id on
 * the bean and opens the file list under it. With an id it loads the record, and
 * getHeartToHeartDetailSuc fills the form through initPublishView. Confirm runs checkCondition,
 * then publishInfo copies the form into the bean and inserts or updates it through the presenter.
 * The success callbacks then upload the attached files, and after the upload succeeds the screen
 * finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.contact.BpHeartToHeartContact;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.presenter.BpHeartToHeartPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/heartToHeartPublish")
public class HeartToHeartPublishActivity extends BaseActivity<BpHeartToHeartPresenter> implements BpHeartToHeartContact.DetailView, BpHeartToHeartContact.EditView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_content)
    RichEditor etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Filled by ARouter injection in initView. An empty value means create mode. It is set to the
     * new record's id after an insert succeeds, and reset to null when loading the record returns
     * nothing.
     */
    @Autowired
    String id;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_people)
    LinearLayout ll_select_people;
    @BindView(R.id.tv_people)
    TextView tv_people;
    private FileListManager mFileDelegate;
    /**
     * Holds the record id (from getBusinessIdSuc or the loaded detail). publishInfo overwrites its
     * form fields just before each insert or update.
     */
    private BpHeartToHeartBean bpHeartToHeartBean;
    private List<EnumBean> enums;
    /**
     * 0 means no type is chosen, and checkCondition rejects it. Otherwise it is an EnumBean id
     * parsed to int in showListDialog, or the loaded record's type.
     */
    private int type;
    /**
     * Start and end of the activity in epoch millis. Both stay 0 until a record is loaded or a
     * picker sets them.
     */
    private long startTime;
    private long endTime;
    /**
     * Display format. Its 16 characters match the substring(0, 16) cut in initPublishView, while
     * timeFormatAll is used to parse and send times.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";
    private String timeFormatAll = "yyyy-MM-dd HH:mm:ss";
    private TextDialogLoading uploading;

    private ArrayList<SelectUserBean> selectUserList = new ArrayList<>();
    /**
     * Appointee user ids. The list goes to the selection screen so it can preselect them, and
     * publishInfo assigns this same list object to the bean.
     */
    ArrayList<String> selectUserIds = new ArrayList<String>();
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before id is read below, otherwise id is always null and an existing record
        // opens as a new one.
        ARouter.getInstance().inject(this);
        // Only party-work users see the appointee row. checkCondition also requires appointees
        // only for them.
        if (UserSession.getInstance().isPartyWork()) {
            ll_select_people.setVisibility(View.VISIBLE);
        }
        uploading = new TextDialogLoading(this);
        tvTitle.setText("发布活动");
        tvConfirm.setText("发布");
        etContent.setPadding(15, 15, 15, 20);
        etContent.setEditorFontSize(14);
        etContent.setEditorFontColor(getResources().getColor(R.color.base_title_color));
        etContent.setPlaceholder("请添加详细描述");

        // The file manager reuses the same loading dialog as this screen.
        mFileDelegate = new FileListManager(this, this, uploading);
        bpHeartToHeartBean = new BpHeartToHeartBean();

        // The type list is fetched up front so the type dialog can open at once. If it has not
        // arrived, tapping the type row fetches it again.
        mPresenter.getHeartTypeList();
        if (TextUtils.isEmpty(id)) {
            mPresenter.getBusinessId();
        } else {
            uploading.setMessage("获取数据中...");
            uploading.show();
            mPresenter.getHeartToHeartDetail(id);
        }
    }

    private void initPublishView(BpHeartToHeartBean bpHeartToHeartBean) {
        this.bpHeartToHeartBean = bpHeartToHeartBean;
        startTime = AppUtils.parseToMillis(bpHeartToHeartBean.getStartTime(), timeFormatAll);
        endTime = AppUtils.parseToMillis(bpHeartToHeartBean.getEndTime(), timeFormatAll);
        etTitle.setText(bpHeartToHeartBean.getTitle());
        etContent.setHtml(bpHeartToHeartBean.getContent());
        etAddress.setText(bpHeartToHeartBean.getAddress());
        // Keeps the first 16 characters of a "yyyy-MM-dd HH:mm:ss" value, dropping ":ss" so the
        // label matches timeFormat.
        tvStartTime.setText(bpHeartToHeartBean.getStartTime().substring(0, 16));
        tvEndTime.setText(bpHeartToHeartBean.getEndTime().substring(0, 16));
        type = bpHeartToHeartBean.getType();
        tvType.setText(bpHeartToHeartBean.getTypeName());
        // Cleared first so that loading a record twice does not duplicate ids.
        selectUserIds.clear();
        if (bpHeartToHeartBean.appointeesList != null) {
            selectUserIds.addAll(bpHeartToHeartBean.appointeesList);
        }
        // With no appointees the label is left as it was.
        if (selectUserIds.size() > 0) {
            tv_people.setText("已选择" + selectUserIds.size() + "人");
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.ll_select_type, R.id.ll_select_start_time, R.id.ll_select_end_time, R.id.ll_select_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_people:
                // Request code 16 brings the chosen users back in onActivityResult.
                ARouter.getInstance()
                        .build("/party/OfficerSelection")
                        .withBoolean("isSelectSub", true)
                        .withStringArrayList("selectUserIds", selectUserIds)
                        .withString("unitId", UserSession.getInstance().getUnitId())
                        .navigation(this, 16);
                break;
            case R.id.iv_back:
                AppUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_confirm:
                // Until getBusinessIdSuc has set an id, confirm only requests the id again and
                // publishes nothing. The user must tap again once it arrives.
                if (TextUtils.isEmpty(bpHeartToHeartBean.getId())) {
                    mPresenter.getBusinessId();
                } else {
                    if (checkCondition()) {
                        publishInfo();
                    }
                }
                break;
            case R.id.ll_select_type:
                // Covers both a null list (not loaded yet) and an empty one.
                if (ContextUtils.isEmpty(enums)) {
                    mPresenter.getHeartTypeList();
                } else {
                    showListDialog();
                }
                break;
            case R.id.ll_select_start_time:
                long initStartTime = startTime;
                // The picker gets the current start and end times as its bounds, and shows the
                // given message when start would be later than end. Only the start field and its
                // label change on selection.
                TimePickerDialog.show(HeartToHeartPublishActivity.this, initStartTime, 0, 2, initStartTime, endTime, "开始时间不能晚于结束时间", (date, pickerView) -> {
                    startTime = date.getTime();
                    tvStartTime.setText(DateFormatter.format(startTime, timeFormat));
                });
                break;
            case R.id.ll_select_end_time:
                long initEndTime = endTime;
                TimePickerDialog.show(HeartToHeartPublishActivity.this, initEndTime, 0, 1, startTime, initEndTime, "开始时间不能晚于结束时间", (date, pickerView) -> {
                    endTime = date.getTime();
                    tvEndTime.setText(DateFormatter.format(endTime, timeFormat));
                });
                break;
        }
    }

    /**
     * 处理文件选择及指派人员选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file manager sees every result first, so image picks are handled whatever the
        // request code.
        mFileDelegate.handleActivityResult(requestCode, resultCode, data);
        // 16 matches the navigation request above.
        if(requestCode==16 && resultCode == RESULT_OK && data!=null){
            // Replaces the whole selection, and the ids are rebuilt from it so the two lists stay
            // in step.
            selectUserList = data.getParcelableArrayListExtra("selectUserList");
            selectUserIds.clear();
            for(SelectUserBean appointee:selectUserList){
                selectUserIds.add(appointee.getUserId());
            }
            if(selectUserIds.size()==0){
                // An empty label is what checkCondition reads as "no appointees".
                tv_people.setText(null);
            }else{
                tv_people.setText("已选择"+selectUserIds.size()+"人");
            }
        }

    }

    /**
     * Shows the dialog, copies the form into the bean, and sends an insert when id is empty or an
     * update otherwise. The matching success callback dismisses the dialog.
     */
    private void publishInfo() {
        uploading.setMessage("正在发布");
        uploading.show();
        bpHeartToHeartBean.setAddress(etAddress.getText().toString());
        bpHeartToHeartBean.setContent(etContent.getHtml());
        bpHeartToHeartBean.setStartTime(DateFormatter.format(startTime, timeFormatAll));
        bpHeartToHeartBean.setEndTime(DateFormatter.format(endTime, timeFormatAll));
        bpHeartToHeartBean.setTitle(etTitle.getText().toString());
        bpHeartToHeartBean.setType(type);
        // The bean shares this list object, so later changes to selectUserIds also change the
        // bean's list.
        bpHeartToHeartBean.appointeesList=selectUserIds;
        if (TextUtils.isEmpty(id)) {
            bpHeartToHeartBean.setUserName(UserSession.getInstance().getName());
            bpHeartToHeartBean.setUserId(UserSession.getInstance().getUserId());
            String unitId;
            // Users without a unit list are sent with unit id "0".
            if (UserSession.getInstance().hasUnitList()) {
                unitId = UserSession.getInstance().getUnitId();
            } else {
                unitId = "0";
            }
            bpHeartToHeartBean.setUnitId(unitId);
            bpHeartToHeartBean.setUnitName(UserSession.getInstance().getUnitName());
            bpHeartToHeartBean.setGmtCreate(DateFormatter.format(System.currentTimeMillis(), timeFormatAll));
            mPresenter.insertHeartToHeart(bpHeartToHeartBean);
        } else {
            mPresenter.updateHeartToHeart(bpHeartToHeartBean);
        }
    }


    /**
     * Runs the checks in order and stops at the first failure with a toast, so the user sees one
     * missing item at a time. At least one image path is required.
     */
    private boolean checkCondition() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写具体事项", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(etContent.getHtml())) {
            ToastUtils.showIconToast(this, "您尚未填写详细描述", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if(mFileDelegate.getImagePaths().size() == 0) {
            ToastUtils.showIconToast(this, "您尚未上传图片", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写地址", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (type == 0) {
            ToastUtils.showIconToast(this, "您尚未选择服务类型", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        // These labels are empty only when no time was loaded or picked.
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写开始日期", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showIconToast(this, "您尚未填写结束日期", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
            return false;
        }
        // 这几种类型需要指派人员
        if( (type==152005||type==152006||type==152007||type==152008)){
            if( "".equals(tv_people.getText().toString()) &&UserSession.getInstance().isPartyWork()){
                ToastUtils.showIconToast(this, "您尚未填写指派人员", getResources().getDrawable(R.drawable.ic_hearttoheart_notice));
                return false;
            }
        }
        return true;
    }

    private void showListDialog() {
        final List<String> lists = new ArrayList<>();
        for (EnumBean v : enums) {
            lists.add(v.getName());
        }
        BPBottomDialog bottomListDialog
                = new BPBottomDialog.Builder(this,lists)
                .setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {

                        // Matches by name, so if two enums share a name the last match wins.
                        String name = lists.get(position);
                        for (EnumBean enumBean : enums) {
                            if (name.equals(enumBean.getName())) {
                                tvType.setText(enumBean.getName());
                                // A non-numeric enum id would make parseInt throw
                                // NumberFormatException.
                                type = Integer.parseInt(enumBean.getId());
                            }
                        }
                }).build();
        bottomListDialog.show();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_hearttoheart_publish;
    }

    /**
     * Called only after an insert or update succeeds. A successful upload shows the message,
     * returns RESULT_OK and closes the screen. A failed upload re-shows confirm so the user can
     * try again.
     */
    private void uploadFiles(final String message) {
        mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> files) {
                tvConfirm.setVisibility(View.VISIBLE);
                ToastUtils.showLongToastDefault(HeartToHeartPublishActivity.this, message);
                HeartToHeartPublishActivity.this.setResult(RESULT_OK);
                HeartToHeartPublishActivity.this.finish();
            }

            @Override
            public void onUploadFailed() {
                tvConfirm.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void insertHeartToHeartSuc(BpHeartToHeartBean bean) {
        // The returned bean replaces the local one. Its id becomes both id and the files' business
        // id, so a later confirm sends an update instead of a second insert.
        uploading.dismissDelayed();
        if(bean!=null){
            this.bpHeartToHeartBean = bean;
            id = this.bpHeartToHeartBean.getId();
            mFileDelegate.setBusinessId(id);
            uploadFiles("发布成功~");
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateHeartToHeartSuc(boolean result) {
        uploading.dismissDelayed();
        if (result) {
            uploadFiles("编辑成功~");
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBusinessIdSuc(String businessId) {
        uploading.dismissDelayed();
        // Reached both from initView in create mode and from a confirm tapped before any id
        // existed.
        bpHeartToHeartBean.setId(businessId);
        mFileDelegate.startUploadWithView(bpHeartToHeartBean.getId(), true, recyclerView, true);
    }

    @Override
    public void getHeartTypeListSuc(ArrayList<EnumBean> list) {
        enums = list;
    }

    @Override
    public void getHeartToHeartDetailSuc(BpHeartToHeartBean bean) {
        // A null detail falls back to create mode: id is cleared and a fresh business id is
        // requested.
        if (bean != null) {
            uploading.dismissDelayed();
            initPublishView(bean);
            // Reads the id from the just-loaded bean that initPublishView stored.
            mFileDelegate.startUploadWithView(bpHeartToHeartBean.getId(), true, recyclerView, true);
        } else {
            id = null;
            mPresenter.getBusinessId();
        }

    }

}
