/*
 * Collects a month count, an opinion and attached files for one unit, then files them as a new
 * delayed application or an update to an existing one, and starts an approval workflow. initView
 * injects the route fields first, then either reuses businessId or asks fileRecordPresenter for
 * one; that id keys the attached file list. On submit, the inputs are checked, the files are
 * uploaded, and the presenter is called only after the upload succeeds. The presenter's success
 * callbacks start the workflow, lock the submit button and post an ApplyStateEvent. Approval then
 * opens the detail page and finishes the host activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyParams;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ElectionDelayedContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event.ApplyStateEvent;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ElectionDelayedPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowLauncher;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 延期换届申请
@Route(path = "/party/ElectionDelayedApplyFragment")
public class ElectionDelayedApplyFragment extends BaseFragment<ElectionDelayedPresenter>
        implements ElectionDelayedContact.DelayedApplyUpdateView, ElectionDelayedContact.DelayedApplyView,FileContact.BusinessIdView{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R2.id.file_select)
    TextView fileSelect;
    @BindView(R2.id.rv_file)
    RecyclerView rvFile;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.et_month)
    EditText etMonth;
    @BindView(R2.id.et_opinion)
    EditText etOpinion;
    @BindView(R2.id.tv_unitName)
    TextView tvUnitName;

    /**
     * Keeps the attached file list for the current businessId. It shares the loading dialog and is
     * created in initView, so clicks and results before that point would hit null.
     */
    private FileListManager mFileDelegate;
    private String mParam1;
    private String mParam2;

    /**
     * Rebuilt on each submit and read later inside the upload callback, after the form values were
     * captured.
     */
    private DelayedApplyParams delayedApplyParams;
    private TextDialogLoading loading;

    /**
     * Sent in the application params and passed to the detail page after approval.
     */
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    String businessId;//业务Id 不存在传""
    @Autowired
    boolean isUpdate;//是否是修改页面

    /**
     * Goes into the params and, with unitId, to the detail page.
     */
    @Autowired
    String transId;

    //更新 参数
    @Autowired
    String monthPeriod;
    @Autowired
    String reason;

    /**
     * Supplies a fresh businessId through getBusinessIDSuc or getBusinessIDFail.
     */
    @Presenter
    FileRecordPresenter fileRecordPresenter;

    public static ElectionDelayedApplyFragment newInstance(String param1, String param2) {
        ElectionDelayedApplyFragment fragment = new ElectionDelayedApplyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_election_delayed_apply;
    }

    @Override
    public void initView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // Injection must come first, because every branch below reads the injected fields.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(getContext());
        mFileDelegate = new FileListManager(getActivity(), this, loading);
        if(isUpdate){
            // Integer.valueOf throws for null or non-numeric text, so update mode needs a numeric
            // monthPeriod. For example, "3" prefills the files, month and reason, while "0" takes
            // the same path as a new application.
            if(Integer.valueOf(monthPeriod)>0){
                mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
                etMonth.setText(monthPeriod);
                etOpinion.setText(reason);
            }else{
                // An empty id means no business record exists yet. The presenter's callback then
                // starts the file list, so files appear only once an id arrives.
                if(TextUtils.isEmpty(businessId)){
                    fileRecordPresenter.getBusinessId();
                }else{
                    mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
                }
            }
        }else{
            if(TextUtils.isEmpty(businessId)){
                fileRecordPresenter.getBusinessId();
            }else{
                mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
            }
        }

        tvUnitName.setText(unitName);

        // Approval shows a toast and opens the detail page with transId and unitId. The host
        // activity is closed only once navigation arrives, so the page is never left blank before
        // the next one shows.
        mWorkflowHelper = new WorkflowLauncher(getActivity(), this, new WorkflowLauncher.ApprovalCallback(){
            @Override
            public void onApprovalResult(boolean pass) {
                ToastUtils.showCenteredToast(getContext(),"提交成功");
                ARouter.getInstance().build("/party/ElectionDelayedApplyDetail")
                        .withString("transId", transId)
                        .withString("unitId", unitId)
                        .navigation(getActivity(), new NavCallback(){
                            @Override
                            public void onArrival(Postcard postcard) {
                                // The fragment may already be detached when navigation completes,
                                // so the activity is checked for null.
                                if(getActivity()!= null)getActivity() .finish();
                            }
                        });
            }

            @Override
            public void onApprovalResultRefused(boolean isRefusePass, boolean isReturn) {
                ToastUtils.showCenteredToast(getContext(),"审批成功");
            }
        });
    }

    /**
     * Set in initView and used by onActivityResult and both success callbacks, which therefore
     * depend on initView having run.
     */
    WorkflowLauncher mWorkflowHelper;


    @OnClick({R2.id.file_select,R2.id.tv_submit})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.file_select) {//选择文件
            mFileDelegate.openFileList();
        } else if (viewId == R.id.tv_submit) {//提交
            submitDelayedApply();
        }
    }


    /**
     * Both fields must be non-empty; an empty month toasts and returns before the opinion is read.
     * Month text is not checked as a number here.
     */
    private void submitDelayedApply() {
        String month = etMonth.getText().toString();
        if(TextUtils.isEmpty(month)){ToastUtils.showShortToast(getContext(),"月不能为空");return;}
        String opinion = etOpinion.getText().toString();
        if(TextUtils.isEmpty(opinion)){ToastUtils.showShortToast(getContext(),"意见不能为空");return;}

        delayedApplyParams = new DelayedApplyParams();
        delayedApplyParams.setId(businessId);
        delayedApplyParams.setMonthPeriod(month);
        delayedApplyParams.setTransId(transId);
        delayedApplyParams.setReason(opinion);
        delayedApplyParams.setUnitId(unitId);

        // The application is sent only from the success callback. A failed upload sends nothing
        // and leaves the button active, so the user can retry.
        mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> list) {
                //提交
                if(isUpdate){
                    // The update path passes businessId both as its own argument and inside the
                    // params.
                    mPresenter.electionDelayedApplyUpdate(businessId, delayedApplyParams);
                }else{
                    mPresenter.delayedApply(delayedApplyParams);
                }

            }

            @Override
            public void onUploadFailed() { }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        // Cancelled results reach neither helper. An OK result goes to both, the file list first.
        if (resultCode == Activity.RESULT_OK) {
            mFileDelegate.handleActivityResult(requestCode, resultCode, data);
            mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getBusinessIDSuc(String businessId) {
        // Stored so that a later submit and the workflow start use the same id that keys the file
        // list.
        this.businessId = businessId;
        mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
    }

    @Override
    public void getBusinessIDFail(String message) {
        ToastUtils.showShortToast(getContext(),"获取业务Id失败");
    }

    @Override
    public void delayedApplySuc() {
        // Starts the workflow for this businessId, then greys out and disables the submit button
        // so it cannot be sent twice while approval is pending. The posted event lets other
        // screens refresh their state.
        mWorkflowHelper.startWorkflowFlow("ychjsq",150002, businessId);
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.bp_color_e5e5e5));
        tvSubmit.setText("待审批");
        tvSubmit.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
        tvSubmit.setClickable(false);
        EventBus.getDefault().post(new ApplyStateEvent(true));//通知状态改变
    }

    @Override
    public void delayedApplyFail() {
        // Only a toast is shown; the button stays clickable so the user can submit again.
        ToastUtils.showShortToast(getContext(),"提交申请失败");
    }


    @Override
    public void delayedApplyUpdateSuc() {
        // Same follow-up as a new application: start the workflow, lock the button, post the state
        // change.
        mWorkflowHelper.startWorkflowFlow("ychjsq",150002, businessId);
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.bp_color_e5e5e5));
        tvSubmit.setText("待审批");
        tvSubmit.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
        tvSubmit.setClickable(false);
        EventBus.getDefault().post(new ApplyStateEvent(true));//通知状态改变
    }

    @Override
    public void delayedApplyUpdateFail() {
        ToastUtils.showShortToast(getContext(),"提交申请失败");
    }
}
