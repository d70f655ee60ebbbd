/*
 * Shows one supervision order (督办单). It loads the record by the routed id and fills the header
 * table, the attachment summaries, the distributor list and the urge button, then builds a pager
 * of report and completion fragments. Every view decision is derived from the returned
 * PriorityWork's status and the current user's roles, and is kept in fields such as isSign,
 * highestAuth and isUrge. showTabBottom rebuilds the bottom action bar from those fields and the
 * selected page; its keys open the report, sign-file upload or return-record screens. OK results
 * from those screens, a successful sign upload or a distributor change call getPriorityWorkDetail
 * again, which refreshes the existing fragments instead of recreating them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSTable;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.UploadFileSelector;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.PriorityWorkContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.RemindDialog;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.ExpandableTextView;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.viewpager.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the ARouter path /old/focusWorkDetail; the caller must pass an "id" string
 * extra, which inject copies into the id field.
 */
@Route(path = "/old/focusWorkDetail")
public class FocusWorkDetailActivity extends BaseActivity<PriorityWorkPresenter> {

    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R.id.tv_urge)
    TextView tvUrge;
    @BindView(R.id.tv_work_no)
    TextView tvWorkNo;
    @BindView(R.id.rsTable)
    RSTable rsTable;
    @BindView(R.id.tv_duty_attach)
    TextView tvDutyAttach;
    @BindView(R.id.tv_supervis_attach)
    TextView tvSupervisAttach;
    @BindView(R.id.ll_duty_attach)
    LinearLayout llDutyAttach;
    @BindView(R.id.ll_supervis_attach)
    LinearLayout llSupervisAttach;
    @BindView(R.id.ll_distributor)
    LinearLayout llDistributor;
    @BindView(R.id.tv_distributor_more)
    TextView tvDistributorMore;
    @BindView(R.id.img_add_distribute)
    ImageView imgAddDistribute;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabStrip;


    /**
     * Holds the files chosen for the sign upload; its list is refilled from dutyOssUrlList before
     * each launch and read back in sign.
     */
    private UploadFileSelector uploadAttachmenter;
    /**
     * Latest detail result; it is null until the first load succeeds, so showTabBottom, the
     * bottom-bar handler and the click handlers all depend on that load having completed.
     */
    private PriorityWork priorityWork;
    /**
     * Page titles; getItem and showTabBottom pick behaviour by comparing these exact strings, so
     * the texts must stay identical in all three places.
     */
    private String[] titles;
    /**
     * True when status is not 1 and receiveDate is non-zero; it chooses between the locked
     * sign-only layout and the full tabbed layout.
     */
    private boolean isSign;
    /**
     * True when the urge button may show on the report page; showTabBottom reapplies it whenever
     * the page changes.
     */
    private boolean isUrge;
    /**
     * Kept so that a reload can refresh the fragments already built instead of creating new ones.
     */
    private ReportFragment reportFragment;
    private CompletionStatusFragment statusFragment;
    private TextDialogLoading loading;
    /**
     * True for a party-organisation user, or for the issuer whose superviseId matches the session
     * user id; it unlocks liable return records and is passed to ReportFragment.
     */
    boolean highestAuth;


    /**
     * Filled by ARouter.inject from the intent's "id" string extra; the presenter request, the
     * routes and the remind call all use it.
     */
    @Autowired
    String id;
    /**
     * 签收页跳转到选择分发人页代码
     */
    public static final int DISTRIBUTE_CODE = 0b10;

    /**
     * Value 4; both report routes use it, and an OK result reloads the detail.
     */
    public static final int REPORT_CODE = 0b100;

    /**
     * Value 3; onActivityResult reloads the detail when a result with this code returns OK.
     */
    public static final int RETURN_CODE = 0b11;

    /**
     * 当前认证的用户角色
     * 1-签发人
     * 2-党组织
     * 3-责任人
     * 4-责任单位
     */
    public static final int ISSUER = 1;
    public static final int PARTYER = 2;
    public static final int LIABLER = 3;
    public static final int EXECUTOR = 4;

    /**
     * Public and never assigned in this class; each is passed unchanged as the lastReportTime
     * extra to the report screen.
     */
    public String lastLiableReportTime;
    public String lastExecutorReportTime;
    /**
     * Starts as true, which keeps the executor report tab hidden; this class never sets it to
     * false.
     */
    public boolean isExecutorFinish = true;

    @Override
    public int setLayoutID() {
        return R.layout.oldactiviity_focus_work_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before getPriorityWorkDetail, which sends id to the presenter; without it id
        // stays null.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("督办单");
        uploadAttachmenter = new UploadFileSelector();
        loading = new TextDialogLoading(this);
        // Each column key, such as depart or company, is the handle that setCellText uses in
        // getPriorityWorkSuc, so renaming a key means renaming it in both places.
        rsTable.addRows(
                4,
                new RSTable.Column("发起部门", "depart"),
                new RSTable.Column("责任单位", "company").setScrollable(true).setMaxLines(3),
                new RSTable.Column("督办事项", "item", 3).setScrollable(true).setMaxLines(3),
                new RSTable.Column("督办内容", "content", 3).setScrollable(true).setMaxLines(3),
                new RSTable.Column("督办要求", "require", 3).setScrollable(true).setMaxLines(3),
                new RSTable.Column("督办签发人", "issuer"),
                new RSTable.Column("签发时间", "issueDate"),
                new RSTable.Column("责任签收人", "liable"),
                new RSTable.Column("接收时间", "liableDate"),
                new RSTable.Column("完成时限", "finishDate", 3)
        );

        //进行绑定
        tabStrip.setupWithViewPager(viewPager);
        // The keys handled here must match the tab keys added in showTabBottom; a key with no
        // matching case does nothing.
        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.key) {
                case "reportExecutor":
                    // reportType 2 opens the executor report; the screen returns with REPORT_CODE,
                    // and an OK result reloads the detail.
                    ARouter.getInstance().build("/old/focusWorkProcess")
                            .withInt("reportType", 2)
                            .withString("id", priorityWork.id)
                            .withString("lastReportTime", lastExecutorReportTime)
                            .navigation(getActivity(), REPORT_CODE);
                    break;
                case "reportLiable":
                    // reportType 1 opens the liable-person report and passes the last liable
                    // report time.
                    ARouter.getInstance().build("/old/focusWorkProcess")
                            .withInt("reportType", 1)
                            .withString("id", priorityWork.id)
                            .withString("lastReportTime", lastLiableReportTime)
                            .navigation(getActivity(), REPORT_CODE);
                    break;
                case "sign":
                    // Clears the selector's own list and seeds it with the sign files already on
                    // the server, so the picker starts from them; each fileSize must parse as a
                    // double, or parseDouble throws NumberFormatException.
                    List<UploadFileBean> files = uploadAttachmenter.getUploadFiles();
                    files.clear();
                    if (!ContextUtils.isEmpty(priorityWork.dutyOssUrlList)) {
                        for (WorkTaskDetailBean.FileInfoBean info : priorityWork.dutyOssUrlList) {
                            UploadFileBean file = new UploadFileBean();
                            file.setName(info.getName());
                            file.setKey(info.getKey());
                            file.setFileSize(Double.parseDouble(info.getFileSize()));
                            files.add(file);
                        }
                    }
                    uploadAttachmenter.launch(this);
                    break;
                case "returnExecutor":
                    // Return records open with startActivity rather than for a result, so closing
                    // them does not reload this screen; reportType 2 picks executor records and 1
                    // picks liable records.
                    Intent intentExecutor = new Intent(this, FocusWorkReturnRecordActivity.class);
                    intentExecutor.putExtra("id", id);
                    intentExecutor.putExtra("reportType", 2);
                    startActivity(intentExecutor);
                    break;
                case "returnLiable":
                    Intent intentLiable = new Intent(this, FocusWorkReturnRecordActivity.class);
                    intentLiable.putExtra("id", id);
                    intentLiable.putExtra("reportType", 1);
                    startActivity(intentLiable);
                    break;
            }
        });

        getPriorityWorkDetail();

    }


    /**
     * Hands the presenter a request lambda and a view callback; the lambda requests the detail by
     * id, and on success the callback rewrites every derived field and view. Every refresh reuses
     * this method.
     */
    private void getPriorityWorkDetail() {
        mPresenter.view(() -> {
            mPresenter.getPriorityWorkDetail(id);
        }, new PriorityWorkContract.PriorityWorkView() {
            @Override
            public void loadPriorityWork() {

            }

            @Override
            public void getPriorityWorkSuc(PriorityWork result) {
                priorityWork = result;

                // Dates are formatted as yyyy-MM-dd from the numeric date fields; each key must
                // exist in the rsTable columns added in initView.
                rsTable.setCellText("item", result.superviseMatter)
                        .setCellText("depart", result.createDepartment)
                        .setCellText("company", result.dutyUnit)
                        .setCellText("content", result.superviseContent)
                        .setCellText("require", result.superviseRequire)
                        .setCellText("issuer", result.superviseName)
                        .setCellText("issueDate", DateUtils2.formatDate(result.superviseSignerDate, "yyyy-MM-dd"))
                        .setCellText("liable", result.dutyName)
                        .setCellText("liableDate", DateUtils2.formatDate(result.receiveDate, "yyyy-MM-dd"))
                        .setCellText("finishDate", DateUtils2.formatDate(result.completeDate, "yyyy-MM-dd"));

                tvWorkNo.setText(result.superviseCode);
                tvWorkStatus.setText(PriorityWork.getStatusInfo(result.status));
                // The supervise file list pairs with the "no supervise file uploaded" text and the
                // duty file list with the "no sign file uploaded" text.
                setFileAttach(tvDutyAttach, result.superviseOssUrlList, "暂未上传督办文件");
                setFileAttach(tvSupervisAttach, result.dutyOssUrlList, "暂未上传签收文件");

                // Example: status 2 with receiveDate 0 counts as unsigned, and status 1 counts as
                // unsigned whatever receiveDate holds.
                isSign = result.status != 1 && result.receiveDate != 0;

                // notFinish excludes statuses 3 and 5; the add-distributor icon also needs the
                // liable role and a signed order, and otherwise becomes INVISIBLE, so it keeps its
                // space.
                boolean notFinish = result.status != 3 && result.status != 5;
                imgAddDistribute.setVisibility(result.roles.contains(LIABLER) && notFinish && isSign ? View.VISIBLE : View.INVISIBLE);

                boolean isPartyMember = result.roles.contains(PARTYER);
                // The issuer role alone is not enough, since superviseId must also equal the
                // session user id; equals throws if superviseId is null.
                boolean isIssuer = result.roles.contains(ISSUER) && result.superviseId.equals(UserSessionManager.getInstance().getUserId());
                highestAuth = isPartyMember || isIssuer;
                isUrge = highestAuth && notFinish;
                // A user who is both party organisation and liable loses the urge button even with
                // highestAuth.
                if (isUrge && isPartyMember && result.roles.contains(LIABLER))
                    isUrge = false;
                tvUrge.setVisibility(isUrge ? View.VISIBLE : View.GONE);
                // Every load resets the distributor list to its collapsed view, which shows at
                // most two rows.
                tvDistributorMore.setSelected(false);
                showDistributorsView(false, result.implList);
                // Unsigned orders show only the pager, locked, with the tab row and the info block
                // hidden.
                if (!isSign) {
                    viewPager.setVisibility(View.VISIBLE);
                    llTab.setVisibility(View.GONE);
                    llInfo.setVisibility(View.GONE);
                    titles = new String[]{"责任人汇报", "执行人完成情况"};
                    viewPager.setLocked(true);
                } else {
                    viewPager.setLocked(false);
                    viewPager.setVisibility(View.VISIBLE);
                    llTab.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.VISIBLE);
                    // A user with a single role gets one page: issuer-only users see the liable
                    // reports, and executor-only users see completion status with the tab strip
                    // hidden. Any other role set gets both pages.
                    if (result.roles.contains(ISSUER) && result.roles.size() == 1) {
                        titles = new String[]{"责任人汇报"};
                        tabStrip.setVisibility(View.VISIBLE);
                    } else if (result.roles.contains(EXECUTOR) && result.roles.size() == 1) {
                        titles = new String[]{"执行人完成情况"};
                        tabStrip.setVisibility(View.GONE);
                    } else {
                        titles = new String[]{"责任人汇报", "执行人完成情况"};
                        tabStrip.setVisibility(View.VISIBLE);
                    }
                }
                // Only the first successful load builds the adapter; later loads keep it and its
                // fragments, and ask those fragments to reload.
                if (viewPager.getAdapter() == null) {
                    viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
                        @Override
                        public Fragment getItem(int position) {
                            // The fragment is chosen by title, not position. For example, with
                            // titles {"执行人完成情况"}, position 0 yields CompletionStatusFragment.
                            boolean isReport = FocusWorkDetailActivity.this.titles[position].equals("责任人汇报");
                            if (isReport) {
                                // The third argument tells the fragment whether the order has a
                                // receive date.
                                reportFragment = ReportFragment.newInstance(id,
                                        highestAuth, result.receiveDate != 0);
                                return reportFragment;
                            }
                            // The flags passed are: holds the liable role, holds the executor
                            // role, and holds more than one role.
                            statusFragment = CompletionStatusFragment.newInstance(id, result.roles.contains(LIABLER),
                                    result.roles.contains(EXECUTOR),
                                    result.roles.size() > 1);
                            return statusFragment;
                        }
                    });
                } else {
                    // The null checks are needed because a fragment exists only after the adapter
                    // has asked for it.
                    if(reportFragment!=null)
                        reportFragment.loadDutyReports();
                    if(statusFragment!=null)
                        statusFragment.refreshReports();
                }
                // Rebuilds the bottom bar each time the user switches page.
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                    @Override
                    public void onPageSelected(int position) {
                        showTabBottom();
                    }
                });
                showTabBottom();
            }
        });

    }

    /**
     * Clears the bottom tabs and rebuilds them from isSign, status, roles and the current page
     * title; a successful load must already have set priorityWork and titles.
     */
    public void showTabBottom() {
        bottomBar.clearTabs();
        // Unsigned orders offer only the sign-file upload, and only to the liable role.
        if (!isSign) {
            if (priorityWork.roles.contains(LIABLER)) {
                bottomBar.addTab(new BottomWorkflowBar.Tab("上传签收文件", "sign"));
            }
        } else {
            if (titles[viewPager.getCurrentItem()].equals("责任人汇报")) {
                // Reporting is offered for any status other than 1, 3 and 5, and only to the
                // liable role.
                boolean notFinish = (priorityWork.status != 1) &&
                        (priorityWork.status != 3) &&
                        (priorityWork.status != 5);
                if (notFinish && priorityWork.roles.contains(LIABLER)) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("汇报进展情况", "reportLiable"));
                }
                // Liable return records need a status other than 1, plus either highestAuth or the
                // liable role.
                if (priorityWork.status != 1 &&
                        (highestAuth || priorityWork.roles.contains(LIABLER))) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("退回记录", "returnLiable"));
                }
                // The urge button can appear only on the report page; the completion page always
                // hides it.
                tvUrge.setVisibility(isUrge ? View.VISIBLE : View.GONE);
            } else {
                boolean visible = (priorityWork.status != 1) &&
                        (priorityWork.status != 3) &&
                        (priorityWork.status != 5);
                // The executor report tab also needs isExecutorFinish to be false.
                if (visible && !isExecutorFinish && priorityWork.roles.contains(EXECUTOR)) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("汇报进展情况", "reportExecutor"));
                }
                // Party, liable or executor roles see executor return records when status is not
                // 1.
                if (priorityWork.status != 1 && (priorityWork.roles.contains(PARTYER) ||
                        priorityWork.roles.contains(LIABLER) || priorityWork.roles.contains(EXECUTOR))) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("退回记录", "returnExecutor"));
                }
                tvUrge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the first file name with the file count, highlights the name, and opens
     * AttachmentListActivity with the whole list on tap. When ContextUtils.isEmpty reports no
     * files, it shows emptyText and removes the click listener, so a listener from an earlier load
     * is not kept.
     */
    public static void setFileAttach(TextView view, ArrayList<WorkTaskDetailBean.FileInfoBean> files, String emptyText) {
        if (!ContextUtils.isEmpty(files)) {
            String file = files.get(0).getName();
            // Example: "abcdefghijklmn.pdf" has its last dot at index 14, which is over 11, so it
            // becomes "abcdefghijk" + "..." + ".pdf".
            if (file.lastIndexOf(".") > 11) {
                file = file.substring(0, 11) + "..." + file.substring(file.lastIndexOf("."));
            }
            int size = files.size();
            // Example: three files give "<name>等3个文件", and one file gives "<name>1个文件" with no 等.
            view.setText(SpanUtils.highlightKeywords(view.getContext(),
                    view.getContext().getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee), file +
                            (size > 1 ? "等" : "") + size + "个文件", file));
            view.setOnClickListener(v -> {
                //查看全部
                Intent attachList = new Intent(view.getContext(), AttachmentListActivity.class);
                attachList.putExtra("tag", 1);
                // putParcelableArrayListExtra requires FileInfoBean to be Parcelable.
                attachList.putParcelableArrayListExtra("fileList", files);
                view.getContext().startActivity(attachList);
            });
        } else {
            view.setText(emptyText);
            view.setOnClickListener(null);
        }
    }

    @OnClick(com.gtlm.app.comm.R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.img_add_distribute, R.id.tv_distributor_more, R.id.tv_urge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the user ids of the current executors so the selection screen knows who is
            // already assigned; an OK result with DISTRIBUTE_CODE reloads the detail.
            case R.id.img_add_distribute:
                //分发记录代码
                ArrayList<String> executors = new ArrayList<>();
                if (!ContextUtils.isEmpty(priorityWork.implList)) {
                    for (PriorityWork.Impl impl : priorityWork.implList) {
                        executors.add(impl.implUserId);
                    }
                }
                Intent intent = new Intent(FocusWorkDetailActivity.this, DistributorSelectionActivity.class);
                intent.putExtra("executors", executors);
                intent.putExtra("id", id);
                startActivityForResult(intent, DISTRIBUTE_CODE);
                break;
            case R.id.tv_distributor_more:
                // The view's selected state records whether the list is expanded; showMore is
                // computed before the toggle, so tapping an unselected view expands the list.
                boolean showMore = !view.isSelected();
                showDistributorsView(showMore, priorityWork.implList);
                view.setSelected(!view.isSelected());
                break;
            case R.id.tv_urge:
                // Confirming sends remindDutyUser with the push mode chosen in the dialog;
                // UrgeSubscriber then shows success or the failure message.
                RemindDialog dialog = new RemindDialog(getActivity(), "系统将通过以下方式通知到责任人尽快完成任务");
                dialog.setOnCenterItemClickListener((dialog1, view1) -> {
                    subscribeOn(RetrofitClient.getInstance().getOfficeInterface().remindDutyUser(id, dialog.getPushMode()),
                            new UrgeSubscriber(this));
                });
                dialog.show();
                break;
        }
    }

    /**
     * Rebuilds the distributor rows from list, which is priorityWork.implList at every call site
     * here, so a deletion also removes the entry from the loaded detail.
     */
    private void showDistributorsView(boolean showMore, List<PriorityWork.Impl> list) {
        llDistributor.removeAllViews();
        // A user whose only role is executor sees only their own entries, and the list is never
        // cut short.
        boolean isExecutor = priorityWork.roles.contains(EXECUTOR) && priorityWork.roles.size() == 1;
        if (!ContextUtils.isEmpty(list)) {
            int count = list.size();
            //大于两个显示全部和收起，小于的话没有
            if (count > 2 && !showMore && !isExecutor) {
                count = 2;
            }
            for (int i = 0; i < count; i++) {
                PriorityWork.Impl impl = list.get(i);
                if (isExecutor && !UserSessionManager.getInstance().getUserId().equals(impl.implUserId))
                    continue;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View view = View.inflate(this, R.layout.olditem_foucs_work_distributor, null);
                // Each row is tagged with its Impl.
                view.setTag(impl);
                llDistributor.addView(view, params);
                BaseViewHolder holder = new BaseViewHolder(view);
                ExpandableTextView expandableTextView = holder.getView(com.netease.nim.uikit.R.id.tv_content);
                // Delete first asks for confirmation, then calls the presenter; on success the row
                // and the list entry are removed without reloading the detail.
                holder.setText(com.gtlm.app.comm.R.id.tv_name, impl.implUserName + " (" + impl.implUnitName + ")").setOnClickListener(R.id.img_delete, v -> {
                    new BPCenterDialog.Builder(FocusWorkDetailActivity.this,
                            "确认删除" + impl.implUserName + "分发工作？")
                            .setRightListener((dialog, view1) -> {
                                dialog.dismiss();
                                loading.setMessage("删除中");
                                loading.show();
                                mPresenter.deletePriorityWorkImpl(id, impl.id, (resSuc, result) -> {
                                    loading.dismissDelayed();
                                    if (resSuc) {
                                        llDistributor.removeView(view);
                                        list.remove(impl);
                                        ToastUtils.toast(FocusWorkDetailActivity.this, "删除成功");
                                    }
                                });
                            })
                            .build().show();

                });
                // The delete icon's visibility follows whether the user holds the liable role.
                holder.setGone(R.id.img_delete, priorityWork.roles.contains(LIABLER));
                expandableTextView.setText(impl.distributionContent);
                expandableTextView.setDisplaySigleLine(true);
            }
        }
        // The more/less toggle appears only for lists longer than two, and never for executor-only
        // users.
        tvDistributorMore.setVisibility(list != null && list.size() > 2 && !isExecutor ? View.VISIBLE : View.GONE);
        tvDistributorMore.setText(showMore ? "收起" : "查看更多");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sign(requestCode, resultCode, data);
        if (requestCode == RETURN_CODE && resultCode == RESULT_OK) {
            //获取最新的信息
            getPriorityWorkDetail();
        }else if(requestCode == REPORT_CODE && resultCode == RESULT_OK){
            getPriorityWorkDetail();
        }else if(requestCode == DISTRIBUTE_CODE && resultCode == RESULT_OK){
            getPriorityWorkDetail();
        }
    }

    /**
     * 上传签收文件
     */
    private void sign(int requestCode, int resultCode, @Nullable Intent data) {
        // The selector handles the result first; for request code 1001 with files chosen, the sign
        // is submitted, and success triggers a reload that recomputes isSign.
        uploadAttachmenter.onResult(requestCode, resultCode, data);
        if (requestCode == 1001 && !ContextUtils.isEmpty(uploadAttachmenter.getUploadFiles())) {
            mPresenter.dutySignNewPriorityWork(id, uploadAttachmenter.getUploadFiles(), (resSuc, result) -> {
                if (resSuc) {
                    ToastUtils.toast(getActivity(), "上传签收文件成功");
                    getPriorityWorkDetail();
                }
            });
        }
    }

    /**
     * A static nested class that holds an explicit activity reference, used only for its toasts.
     */
    private static class UrgeSubscriber extends HttpSubscriber2 {
        final FocusWorkDetailActivity activity;

        UrgeSubscriber(FocusWorkDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object obj) {
            // The cast expects a String payload; any other type throws ClassCastException.
            showUrgeSuccess((String) obj);
        }

        public void showUrgeSuccess(String data) {
            ToastUtils.toast(activity.getActivity(), "催办成功");
        }

        @Override
        public void onFail(String msg) {
            // Shows the failure message exactly as received.
            ToastUtils.toast(activity.getActivity(), msg);
        }
    }
}
