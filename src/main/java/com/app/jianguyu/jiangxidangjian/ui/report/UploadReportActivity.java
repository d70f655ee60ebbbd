/*
 * Lets the user write a report's text, attach images and pick people, then uploads the files and
 * creates or updates the report. initView reads the route extras. It then either asks for a new
 * business id, which becomes reportId, or loads the existing report's text and chosen people;
 * isModify records which case applies. The title-bar right button runs submit, which validates the
 * input, uploads the files through FileListManager and then calls insertReport or updateReport.
 * The presenter answers through updateReportSuc or updateReportFail, and success returns RESULT_OK
 * to the caller.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.study.ReportBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.ui.report.contact.ThoughtReportContact;
import com.app.jianguyu.jiangxidangjian.ui.report.presenter.ThoughtReportPresenter;
import com.app.jianguyu.jiangxidangjian.util.PinyinUtils;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/base/uploadReport")
//上传思想汇报 - 心得体会
public class UploadReportActivity extends BaseActivity<ThoughtReportPresenter> implements View.OnTouchListener, ThoughtReportContact.ReportUpdateView {

    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @Autowired
    int reportType;//1,思想汇报，2，心得体会

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Taken from the route when editing. For a new report it is filled with the server's business
     * id, so it also owns the uploaded files and is the id sent on submit.
     */
    @Autowired
    String reportId;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_foster_people)
    TextView tvFosterPeople;
    @BindView(R.id.tv_foster_select)
    TextView tvFosterSelect;
    @BindView(R.id.ll_foster_people)
    LinearLayout ll_foster_people;
    /**
     * People chosen in the selection screen or loaded with an existing report. Null or empty means
     * none, and the list is sent only when it is non-empty.
     */
    private List<SelectUserBean> selectUsers;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    FileListManager fileDelegate;
    /**
     * False when no reportId arrived and true otherwise. It chooses between updateReport and
     * insertReport and picks the result toast.
     */
    boolean isModify;

    private TextDialogLoading loading;
    /**
     * Second presenter, used here only to fetch a business id for a new report.
     */
    @Presenter
    FileRecordPresenter recordPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_update_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because the title, the hints and the new-versus-edit branch below all
        // depend on the injected fields.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Any other value keeps the layout's default title, hint and tip.
        if (reportType == 1) {
            titleBar.setTitle("思想汇报");
            et_comment_content.setHint("请描述思想汇报的主题和内容");
            tv_tip.setText("注：请添加思想汇报图片");
        } else if (reportType == 2) {
            titleBar.setTitle("心得体会");
            et_comment_content.setHint("请描述心得体会的主题和内容");
            tv_tip.setText("注：请添加心得体会图片");
        }
        // The same loading dialog is shared with FileListManager and shown during submit.
        loading = new TextDialogLoading(this);
        fileDelegate = new FileListManager(this, this, loading);
        et_comment_content.setOnTouchListener(this);
        if (TextUtils.isEmpty(reportId)) {
            isModify = false;
            // For a new report the file list cannot start until the server supplies an id, so
            // startUploadWithViews waits for this callback. A failure closes the screen.
            recordPresenter.view(() -> recordPresenter.getBusinessId(),
                    new FileContact.BusinessIdView() {
                        @Override
                        public void getBusinessIDSuc(String fileBusinessId) {

                            UploadReportActivity.this.reportId = fileBusinessId;
                            fileDelegate.startUploadWithViews(reportId, true, recyclerView, recyclerView2);

                        }

                        @Override
                        public void getBusinessIDFail(String error) {
                            ToastUtils.showCenteredToast(UploadReportActivity.this, "加载失败");
                            finish();
                        }
                    });
        } else {
            isModify = true;
            // An existing report already has its id, so its files start loading at once while the
            // detail request fills in the text and the people.
            fileDelegate.startUploadWithViews(reportId, true, recyclerView, recyclerView2);
            mPresenter.view(() -> mPresenter.getReportDetail(reportId), new ThoughtReportContact.ReportDetailView() {
                @Override
                public void getReportDetailSuc(ReportBean detailData) {
                    et_comment_content.setText(detailData.reportName);
                    selectUsers = detailData.users;
                    setFosters();
                }

                @Override
                public void getReportDetailFail(String msg) {
                    ToastUtils.showCenteredToast(UploadReportActivity.this, "加载失败");
                    finish();
                }
            });
        }
        titleBar.setTitleBarRightListener(v -> submit());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The parent is kept from intercepting only while the EditText itself can scroll, and is
        // released on ACTION_UP so later gestures reach the parent again.
        if (view.getId() == R.id.et_comment_content && canVerticalScroll(et_comment_content)) {
            //解决和scrollView的滑动冲突
            view.getParent().

                    requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() ==

                    MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);

            }
        }
        // Returning false lets the EditText handle the touch as usual.
        return
                false;

    }
//判断 EditText 是否可以滚动

    private boolean canVerticalScroll(EditText editText) {
        // -1 checks upward and 1 checks downward, so text longer than the box in either direction
        // counts as scrollable.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to FileListManager first so it can handle its own picker results. Code
        // 16 is the people selection started in OnClick.
        fileDelegate.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == RESULT_OK && data != null) {
            selectUsers = data.getParcelableArrayListExtra("selectUserList");
            setFosters();
        }
    }

    /**
     * One person shows that name alone with a blank right-hand text. With more people, names are
     * joined and the list is cut after the second: for A, B and C the loop adds A, then 、B, then
     * ... and stops, giving A、B... with a count of 3 on the right. Two people also give A、B....
     * With none, the name row hides and the prompt returns.
     */
    private void setFosters() {
        int size = ContextUtils.isEmpty(selectUsers) ? 0 : selectUsers.size();
        if (size > 0) {
            StringBuilder foster = new StringBuilder();
            if (selectUsers.size() == 1) {
                foster.append(selectUsers.get(0).getUserName());
                tvFosterPeople.setText(foster);
                tvFosterPeople.setVisibility(View.VISIBLE);
                tvFosterSelect.setText("");
            } else {
                int index = 0;
                for (SelectUserBean user : selectUsers) {
                    foster.append(index == 0 ? user.getUserName() : "、" + user.getUserName());
                    if (index == 1) {
                        foster.append("...");
                        break;
                    }
                    index++;
                }
                tvFosterPeople.setText(foster);
                tvFosterPeople.setVisibility(View.VISIBLE);
                tvFosterSelect.setText(String.format(Locale.getDefault(), "共%d人", size));
            }
        } else {
            tvFosterPeople.setVisibility(View.GONE);
            tvFosterSelect.setText("请选择");
        }
    }

    @OnClick(R.id.ll_foster_people)
    void OnClick(View view) {
        int clickId = view.getId();
        if (clickId == R.id.ll_foster_people) {
            // The current user ids are sent so the selection screen can show them as already
            // chosen; its result comes back under code 16.
            ArrayList<String> userList = new ArrayList<>();
            if (!ContextUtils.isEmpty(selectUsers)) {
                for (SelectUserBean selectUser : selectUsers) {
                    userList.add(selectUser.getUserId());
                }
            }
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/party/OfficerSelection")
                    .withStringArrayList("selectUserIds", userList)//已选下的
                    .withString("unitId", UserSession.getInstance().getUnitId())
                    .navigation(this, 16);
        }
    }

    private void submit() {
        // The checks run in order and stop at the first failure: the trimmed text must be
        // non-empty, must contain nothing PinyinUtils rejects, and at least one image must be
        // attached.
        String content = et_comment_content.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(UploadReportActivity.this, "请描述下思想汇报主题再上传吧", Toast.LENGTH_LONG).show();
            return;
        }
        if (PinyinUtils.containsXmlChar(content)) {
            Toast.makeText(UploadReportActivity.this, "请不要输入特殊字符和表情", Toast.LENGTH_LONG).show();
            return;
        }
        if (fileDelegate.getImagePaths().size() == 0) {
            Toast.makeText(UploadReportActivity.this, "请上传图片再提交吧", Toast.LENGTH_LONG).show();
            return;
        }
        loading.showLoading();
        Map params = new HashMap<>();
        params.put("reportName", content);
        params.put("reportType", reportType);//1,思想汇报，2，心得体会
        params.put("userName", UserSession.getInstance().getName());
        params.put("userId", UserSession.getInstance().getUserId());
        // For a new report this is the business id obtained in initView.
        params.put("id", reportId);
        if (!ContextUtils.isEmpty(selectUsers)) {
            params.put("users", selectUsers);
        }
        loading.showLoading();
        fileDelegate.submitUploadWithCover(false, new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> beans) {
                // Local paths are cleared so only the uploaded file data goes into the files
                // parameter.
                for (FileBean bean : beans) {
                    bean.setPath(null);
                }
                params.put("files", beans);
                // The loading dialog stays up until the presenter calls updateReportSuc or
                // updateReportFail.
                if (isModify) {
                    mPresenter.updateReport(params);
                } else {
                    mPresenter.insertReport(params);
                }
            }

            @Override
            public void onUploadFailed() {
                // On upload failure no report request is made, and the screen stays open for
                // another try.
                loading.dismissDelayed();
                ToastUtils.showCenteredToast(UploadReportActivity.this, "上传文件失败");
            }
        });
    }

    @Override
    public void updateReportSuc() {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, isModify ? "修改成功" : "发布成功");
        // RESULT_OK lets ThoughtReportFragment reload its list when it opened this screen for
        // editing with request code 1.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateReportFail(String error) {
        loading.dismissDelayed();
        // On failure the form is left as typed so the user can submit again.
        ToastUtils.showCenteredToast(this, isModify ? "修改失败" : "发布失败");
    }
}
