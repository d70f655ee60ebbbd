/*
 * Screen for an early-election application: the user enters a number of months and an opinion,
 * attaches files, and submits. initView injects the route arguments, then either prefills an
 * existing application or obtains a business id that keys the file list. Submitting uploads the
 * files first, then asks the presenter to create or update the application. A presenter success
 * starts the approval workflow. After that the submit button is disabled and
 * ApplyStateEvent(false) is posted, at once for an update but only from the workflow callback for
 * a new application, which also opens the detail route.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

/**
 * 选举提前申请：填写提前的月数、意见及附件，提交后发起审批流程
 */
@Route(path = "/party/ElectionAdvanceApplyFragment")
public class ElectionAdvanceApplyFragment extends BaseFragment<ElectionDelayedPresenter> implements ElectionDelayedContact.DelayedApplyUpdateView, ElectionDelayedContact.DelayedApplyView, FileContact.BusinessIdView {

    /**
     * 月份
     */
    @BindView(R2.id.et_month)
    EditText etMonth;
    /**
     * 意见
     */
    @BindView(R2.id.et_opinion)
    EditText etOpinion;
    /**
     * 附件
     */
    @BindView(R2.id.file_select)
    TextView fileSelect;
    /**
     * 已选择的文件列表
     */
    @BindView(R2.id.rv_file)
    RecyclerView rvFile;

    /**
     * Picks update or create on submit; together with a negative monthPeriod it also makes
     * initView prefill the form.
     */
    @Autowired
    boolean isUpdate;
    /**
     * Sent in the params and passed as a route argument to the detail screen.
     */
    @Autowired
    String unitId;
    /**
     * 业务id
     */
    @Autowired
    String businessId;
    /**
     * Only displayed, in tvUnitName.
     */
    @Autowired
    String unitName;
    /**
     * Copied into the params and passed to the detail screen.
     */
    @Autowired
    String transId;
    /**
     * 修改时传入的月份，提前申请时为负数
     */
    @Autowired
    String monthPeriod;
    /**
     * Prefills the opinion box when editing.
     */
    @Autowired
    String reason;

    /**
     * 提交
     */
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    /**
     * Supplies a new business id, through getBusinessIDSuc or getBusinessIDFail, when none was
     * passed in.
     */
    @Presenter
    FileRecordPresenter fileRecordPresenter;

    /**
     * 文件管理 帮助类
     */
    private FileListManager mFileDelegate;

    /**
     * 工作流 帮助类
     */
    WorkflowLauncher mWorkflowHelper;

    /**
     * Rebuilt on every submit, then read later by the upload callback.
     */
    private DelayedApplyParams delayedApplyParams;

    @BindView(R2.id.tv_unitName)
    TextView tvUnitName;
    /**
     * One loading dialog, shared with FileListManager.
     */
    private TextDialogLoading loading;

    /**
     * Keys used only by newInstance. Injection reads other keys, so a fragment built there has
     * isUpdate false and null injected strings, and initView will fetch a new business id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ElectionAdvanceApplyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ElectionAdvanceApplyFragment.
     */
    public static ElectionAdvanceApplyFragment newInstance(String param1, String param2) {
        ElectionAdvanceApplyFragment fragment = new ElectionAdvanceApplyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_election_advance_apply;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because every injected field read below is filled here.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(getContext());
        // Must exist before any startUploadWithViews call, including the one made later from
        // getBusinessIDSuc.
        mFileDelegate = new FileListManager(getActivity(), this, loading);
        // && stops early, so monthPeriod is parsed only when isUpdate is true. An existing advance
        // application stores its month as negative, so "-3" shows as 3. isUpdate with a zero or
        // positive month falls through to the new-application branch.
        if (isUpdate && Integer.valueOf(monthPeriod) < 0) {
            mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
            etMonth.setText(String.valueOf(Math.abs(Integer.valueOf(monthPeriod))));
            etOpinion.setText(reason);
        } else {
            if (TextUtils.isEmpty(businessId)) {
                // Asynchronous: the file list is set up later in getBusinessIDSuc, once the id
                // arrives.
                fileRecordPresenter.getBusinessId();
            } else {
                mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
            }
        }
        tvUnitName.setText(unitName);
        // Receives the result of startWorkflowFlow; onActivityResult passes the launcher the
        // activity results it is given.
        mWorkflowHelper = new WorkflowLauncher(getActivity(), this, new WorkflowLauncher.ApprovalCallback() {
            @Override
            public void onApprovalResult(boolean success) {
                if (success) {
                    ToastUtils.showCenteredToast(getContext(), "提交成功");
                    tvSubmit.setBackgroundColor(getResources().getColor(R.color.bp_color_e5e5e5));
                    tvSubmit.setText("待审批");
                    tvSubmit.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
                    // Disabling the button blocks a second submission of the same application.
                    tvSubmit.setClickable(false);
                    EventBus.getDefault().post(new ApplyStateEvent(false));
                    // Opens the detail screen for the same transaction and unit, and finishes the
                    // host activity once navigation arrives.
                    ARouter.getInstance().build("/party/ElectionDelayedApplyDetail")
                            .withString("transId", transId)
                            .withString("unitId", unitId)
                            .navigation(getActivity(), new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // The fragment may already be detached by the time navigation
                                    // arrives, so the activity is checked first.
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            });
                } else {
                    ToastUtils.showCenteredToast(getContext(), "提交失败");
                }
            }

            @Override
            public void onApprovalResultRefused(boolean refused, boolean fault) {
                // Both flags are ignored; the same toast shows on every call.
                ToastUtils.showCenteredToast(getContext(), "审批成功");
            }
        });
    }

    @OnClick({R2.id.file_select, R2.id.tv_submit})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.file_select) {
            mFileDelegate.openFileList();
        } else if (id == R.id.tv_submit) {
            submitDelayedApply();
        }
    }

    /**
     * Validates both inputs, builds the params, uploads the attachments, then creates or updates
     * the application.
     */
    private void submitDelayedApply() {
        String month = etMonth.getText().toString();
        // An empty month or opinion shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(month)) {
            ToastUtils.showShortToast(getContext(), "月不能为空");
            return;
        }
        String opinion = etOpinion.getText().toString();
        if (TextUtils.isEmpty(opinion)) {
            ToastUtils.showShortToast(getContext(), "意见不能为空");
            return;
        }
        delayedApplyParams = new DelayedApplyParams();
        delayedApplyParams.setId(businessId);
        // The month is negated for storage: entering 3 sends "-3", the same sign convention
        // initView reads back. The text must parse as an int.
        Integer monthInt = -Integer.valueOf(month);
        delayedApplyParams.setMonthPeriod(String.valueOf(monthInt));
        delayedApplyParams.setTransId(transId);
        delayedApplyParams.setReason(opinion);
        delayedApplyParams.setUnitId(unitId);
        // The create or update request starts only after the upload succeeds; a failed upload ends
        // the submit with nothing further.
        mFileDelegate.submitUpload(new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> fileBeans) {
                // isUpdate alone picks the request. A new application also has a businessId by
                // now, fetched in initView.
                if (isUpdate) {
                    mPresenter.electionDelayedApplyUpdate(businessId, delayedApplyParams);
                } else {
                    mPresenter.delayedApply(delayedApplyParams);
                }
            }

            @Override
            public void onUploadFailed() {

            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK results reach the helpers, and both helpers get each such result.
        if (resultCode == Activity.RESULT_OK) {
            mFileDelegate.handleActivityResult(requestCode, resultCode, data);
            mWorkflowHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getBusinessIDSuc(String id) {
        // Keeps the fetched id for the params and the workflow, then shows the file list keyed by
        // it.
        businessId = id;
        mFileDelegate.startUploadWithViews(businessId, true, null, rvFile);
    }

    @Override
    public void getBusinessIDFail(String message) {
        ToastUtils.showShortToast(getContext(), "获取业务Id失败");
    }

    @Override
    public void delayedApplySuc() {
        // New application created: the approval workflow starts for businessId, and the UI changes
        // wait for its callback in initView.
        mWorkflowHelper.startWorkflowFlow("tqhjsq", 150026, businessId);
    }

    @Override
    public void delayedApplyFail() {
        ToastUtils.showShortToast(getContext(), "提交申请失败");
    }

    @Override
    public void delayedApplyUpdateSuc() {
        // Update done: the workflow starts with a different code, and the button is disabled here
        // at once, with no navigation to the detail screen.
        mWorkflowHelper.startWorkflowFlow("tqhjsq", 150002, businessId);
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.bp_color_e5e5e5));
        tvSubmit.setText("待审批");
        tvSubmit.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
        tvSubmit.setClickable(false);
        EventBus.getDefault().post(new ApplyStateEvent(false));
    }

    @Override
    public void delayedApplyUpdateFail() {
        ToastUtils.showShortToast(getContext(), "提交申请失败");
    }
}
