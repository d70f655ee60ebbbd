/*
 * Shows one supervised priority-work item. It loads the detail by workId through
 * PriorityWorkPresenter, then fills the RSTable, the attachment labels, the distributor list and a
 * one- or two-page ViewPager, and rebuilds the bottom action bar for each page. The showDetail
 * callback sets the shared state (priorityWork, isSign, isUrge, highestAuth, titles) that
 * showTabBottom, the click handlers and showDistributorsView read, so those only work after a
 * first successful load. Bottom-bar tabs open report, return-record or file-pick screens. OK
 * results for RETURN_CODE, REPORT_CODE or DISTRIBUTE_CODE reload the detail, and any other OK
 * result is handled as a picked sign-in file to upload and submit.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpPriorityWorkDetail;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.InsertReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.app.jianguyu.jiangxidangjian.views.RemindDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.form.RSTable;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.ExpandableTextView;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.evverio.component.view.viewpager.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：重要工作督办详情
 */
@Route(path = "/party/focusWorkDetail")
public class FocusWorkDetailActivity extends BaseActivity<PriorityWorkPresenter> {

    @BindView(R.id.tv_barTitle)
    CommTitleBar tvBarTitle;
    @BindView(R.id.tv_workNo)
    TextView tvWorkNo;
    @BindView(R.id.tv_workStatus)
    TextView tvWorkStatus;
    @BindView(R.id.tv_dutyAttach)
    TextView tvDutyAttach;
    @BindView(R.id.ll_dutyAttach)
    LinearLayout llDutyAttach;
    @BindView(R.id.tv_supervis_attach)
    TextView tvSupervisAttach;
    @BindView(R.id.ll_supervis_attach)
    LinearLayout llSupervisAttach;
    @BindView(R.id.img_add_distribute)
    ImageView imgAddDistribute;
    @BindView(R.id.ll_distributor)
    LinearLayout llDistributor;
    @BindView(R.id.tv_distributor_more)
    TextView tvDistributorMore;
    @BindView(R.id.tv_urge)
    TextView tvUrge;
    @BindView(R.id.rsTable)
    RSTable rsTable;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    /**
     * Filled from the "id" Intent extra by the ARouter inject call in initView. It is the main
     * work id sent to the presenter, the report fragments, the distributor selector and the liable
     * return-record screen.
     */
    @Autowired(name = "id")
    String workId;

    private FileListManager mFileDelegate;
    private String[] titles;
    /**
     * Both fragments are kept so that a reload can ask them to refresh their data instead of
     * creating new pages.
     */
    private ReportFragment reportFragment;//汇报
    private CompletionStatusFragment statusFragment;//完成情况
    private BpPriorityWorkDetail priorityWork;
    private TextDialogLoading loading;

    /**
     * True when status is not 1 and receiveDate is set. It chooses between the locked pre-sign
     * layout and the tabbed layout, and decides which bottom tabs appear.
     */
    private boolean isSign;//是否签收
    private boolean isUrge; // 能否督办
    /**
     * Set when the user has the PARTYER role, is the matching issuer, or isPriorityLeader is set.
     * It gates urging and the liable return-record tab, and is passed to ReportFragment.
     */
    boolean highestAuth;

    /**
     * 最后一次汇报时间
     */
    public String lastLiableReportTime, lastExecutorReportTime;


    /**
     * When true, showTabBottom leaves out the executor "report progress" tab. It is not set inside
     * this class.
     */
    public boolean isExecutorFinish = false;

    /**
     * Role codes are matched against bean.getRoles(). A user can hold several roles, which is why
     * the single-role checks also test getRoles().size() == 1.
     */
    public static final int ISSUER = 1;//签发人
    public static final int PARTYER = 2;
    public static final int LIABLER = 3;//责任人
    public static final int EXECUTOR = 4;//执行人

    /**
     * These are request codes for results. Any other request code that comes back with RESULT_OK
     * falls through to sign().
     */
    public static final int RETURN_CODE = 3;
    public static final int REPORT_CODE = 4;
    public static final int DISTRIBUTE_CODE = 2;

    @Override
    public int setLayoutID() {
        return R.layout.activity_focus_work_detail;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because workId is read on the following lines.
        ARouter.getInstance().inject(this);
        tvBarTitle.setTitle("督办单");
        loading = new TextDialogLoading(this);

        // The manager shares the loading dialog. Its list is bound to a new RecyclerView that is
        // not added to this layout, and it is used later for picking and uploading sign-in files.
        mFileDelegate = new FileListManager(this, this, loading);
        mFileDelegate.startUploadWithViews(workId, false, null, new RecyclerView(getActivity()));


        // The column keys must match the keys passed to setCellText in showDetail, or those cells
        // stay empty.
        rsTable.addRows(4
                , new RSTable.Column("发起部门", "depart")
                , new RSTable.Column("责任单位", "company").setScrollable(true).setMaxLines(3)
                , new RSTable.Column("督办事项", "item", 3).setScrollable(true).setMaxLines(3)
                , new RSTable.Column("督办内容", "content", 3).setScrollable(true).setMaxLines(3)
                , new RSTable.Column("督办要求", "require", 3).setScrollable(true).setMaxLines(3)
                , new RSTable.Column("督办签发人", "issuer")
                , new RSTable.Column("签发时间", "issueDate")
                , new RSTable.Column("责任签收人", "liable")
                , new RSTable.Column("接收时间", "liableDate")
                , new RSTable.Column("完成时限", "finishDate", 3));

        // The tab labels come from the adapter that showDetail attaches to the pager later.
        tabStrip.setupWithViewPager(viewPager);

        // The keys match the tabs that showTabBottom adds. Tabs only exist after showDetail, so
        // priorityWork is non-null when they are tapped.
        bottomBar.setOnClickTabClickListener((tab, view) -> {
            switch (tab.key) {
                case "sign"://签收
                    // Opens the file picker. The picked file comes back through onActivityResult
                    // with a non-reserved request code and is handled by sign().
                    mFileDelegate.openFileList();
                    break;
                case "reportLiable"://责任人汇报进展情况
                    // The liable report sends the main work id as both "id" and "priorityWorkId".
                    // An OK result reloads the detail through REPORT_CODE.
                    ARouter.getInstance().build("/party/focusWorkProcess")
                            .withInt("reportType", 155911)
                            .withString("id", priorityWork.id)
                            .withString("lastReportTime", lastLiableReportTime)
                            .withString("priorityWorkId", priorityWork.id)
                            .navigation(getActivity(), REPORT_CODE);
                    break;
                case "reportExecutor"://执行人汇报完成情况
                    // The executor report sends executorWorkImplId as "id" and keeps the main id
                    // as "priorityWorkId".
                    ARouter.getInstance().build("/party/focusWorkProcess")
                            .withInt("reportType", 155912)
                            .withString("id", priorityWork.executorWorkImplId)
                            .withString("lastReportTime", lastExecutorReportTime)
                            .withString("priorityWorkId", priorityWork.id)
                            .navigation(getActivity(), REPORT_CODE);
                    break;
                case "returnLiable"://责任人退回记录
                    Intent intent = new Intent(this, FocusWorkReturnRecordActivity.class);
                    intent.putExtra("id", workId);//责任人的退回最上面传的是主工作的id
                    this.startActivity(intent);
                    break;
                case "returnExecutor"://执行人退回记录
                    // Without an executor impl id, tapping this tab opens nothing.
                    if (!TextUtils.isEmpty(priorityWork.executorWorkImplId)) {
                        Intent returnIntent = new Intent(this, FocusWorkReturnRecordActivity.class);
                        returnIntent.putExtra("id", priorityWork.executorWorkImplId);//执行人人退回最上面传的是implWorkId
                        this.startActivity(returnIntent);
                    }
                    break;
            }
        });

        getPriorityWorkDetail();

    }

    /**
     * Called on start and after each OK result. Every showDetail call overwrites the shared state.
     * showEmptyDetail does nothing, so an empty reply leaves the screen and priorityWork as they
     * were.
     */
    private void getPriorityWorkDetail() {
        mPresenter.view(() -> mPresenter.getPriorityWorkDetail(workId),
                new InsertReportContact.PriorityWorkDetailView() {
                    @Override
                    public void showEmptyDetail() {
                    }

                    @Override
                    public void showDetail(BpPriorityWorkDetail bean) {
                        //督办事项信息展示
                        priorityWork = bean;
                        rsTable.setCellText("item", bean.superviseMatter)
                                .setCellText("depart", bean.createDepartment)
                                .setCellText("company", bean.dutyUnit)
                                .setCellText("content", bean.superviseContent)
                                .setCellText("require", bean.superviseRequire)
                                .setCellText("issuer", bean.superviseUserName)
                                .setCellText("issueDate", bean.superviseSignerDate)
                                .setCellText("liable", bean.dutyUserName)
                                .setCellText("liableDate", bean.receiveDate)
                                .setCellText("finishDate", bean.completeDate);

                        tvWorkNo.setText(bean.superviseCode);
                        tvWorkStatus.setText(PriorityWork.getStatusInfo(bean.status));
                        setFileAttach(tvDutyAttach, bean.superviseFileList, "暂未上传督办文件");
                        setFileAttach(tvSupervisAttach, bean.receiveFileList, "暂未上传签收文件");

                        // For example, status 2 with a receiveDate gives true, while status 1
                        // gives false whatever the date.
                        isSign = (bean.status != 1) && !TextUtils.isEmpty(bean.receiveDate);
                        // isLiableInvoke is false only for status 3 or 5. The distribute icon
                        // needs the LIABLER role, a signed item and one of the other statuses, and
                        // INVISIBLE keeps its space in the row.
                        boolean isLiableInvoke = (bean.status != 3) && (bean.status != 5);
                        imgAddDistribute.setVisibility(bean.getRoles().contains(LIABLER) && isLiableInvoke && isSign ? View.VISIBLE : View.INVISIBLE);

                        //是否可以督办
                        boolean isParty = bean.getRoles().contains(PARTYER);
                        // Holding ISSUER is not enough: superviseId must also equal the logged-in
                        // user id from UserSession.
                        boolean isIssuer = bean.getRoles().contains(ISSUER) && bean.superviseId.equals(UserSession.getInstance().getUserId());
                        highestAuth = isParty || isIssuer || bean.isPriorityLeader;
                        // Example: a party user who is also liable, on status 2, has highestAuth
                        // true and isLiableInvoke true, but is excluded, so isUrge is false. An
                        // issuer on status 3 gets false because isLiableInvoke is false.
                        isUrge = highestAuth && isLiableInvoke && !(isParty && bean.getRoles().contains(LIABLER));
                        tvUrge.setVisibility(isUrge ? View.VISIBLE : View.GONE);

                        // Each load collapses the distributor list back to its short form.
                        tvDistributorMore.setSelected(false);
                        showDistributorsView(false, bean.priorityWorkImplList);
                        String[] tempTitles;
                        // Unsigned: the pager is locked, the tab row and info block are hidden,
                        // and both page titles are still used.
                        if (!isSign) {
                            viewPager.setVisibility(View.VISIBLE);
                            llTab.setVisibility(View.GONE);
                            llInfo.setVisibility(View.GONE);
                            tempTitles = new String[]{"责任人汇报", "执行人完成情况"};
                            viewPager.setLocked(true);
                        } else {
                            viewPager.setLocked(false);
                            viewPager.setVisibility(View.VISIBLE);
                            llTab.setVisibility(View.VISIBLE);
                            llInfo.setVisibility(View.VISIBLE);

                            // Single-role cases: issuer-only gets only the liable report page,
                            // executor-only gets only the completion page. Any mix, such as
                            // LIABLER plus EXECUTOR, gets both.
                            if (bean.getRoles().contains(ISSUER) && bean.getRoles().size() == 1) {//只是签发人时只显示责任人汇报
                                tempTitles = new String[]{"责任人汇报"};
                                tabStrip.setVisibility(View.VISIBLE);

                            } else if (bean.getRoles().contains(EXECUTOR) && bean.getRoles().size() == 1) {//只是执行人时只显示完成情况
                                tempTitles = new String[]{"执行人完成情况"};
                                tabStrip.setVisibility(View.VISIBLE);
                            } else {
                                tempTitles = new String[]{"责任人汇报", "执行人完成情况"};
                                tabStrip.setVisibility(View.VISIBLE);
                            }
                        }
                        // showTabBottom uses titles to map the current page index to its title.
                        titles = tempTitles;

                        // The adapter is created only on the first load, and getItem uses the bean
                        // from that load. Later loads keep the existing pages and ask the
                        // fragments to refresh instead.
                        if (viewPager.getAdapter() == null) {
                            viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
                                @Override
                                public Fragment getItem(int position) {
                                    // The page type is chosen by its title text, so these strings
                                    // must match the ones in the title arrays above.
                                    if (titles[position].equals("责任人汇报")) {
                                        // The third argument is true once a receiveDate exists.
                                        reportFragment = ReportFragment.newInstance(workId, highestAuth, !TextUtils.isEmpty(bean.receiveDate));
                                        return reportFragment;
                                    } else {
                                        // The flags passed are: is liable, is executor, and holds
                                        // more than one role.
                                        statusFragment = CompletionStatusFragment.newInstance(workId, bean.executorWorkImplId, bean.getRoles().contains(LIABLER),
                                                bean.getRoles().contains(EXECUTOR), bean.getRoles().size() > 1);
                                        return statusFragment;
                                    }
                                }
                            });
                        } else {
                            if (reportFragment != null) {
                                reportFragment.loadData();
                            }
                            if (statusFragment != null) {
                                statusFragment.loadReports();
                            }
                        }
                        // Selecting a page rebuilds the bottom bar for that page.
                        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                showTabBottom();
                            }
                        });
                        // Builds the bar for whichever page is current after the load.
                        showTabBottom();
                    }

                });
    }

    /**
     * 功能描述：根据当前页面显示底部按钮选项
     */
    public void showTabBottom() {
        // Clears the bar and re-adds tabs from the state set in showDetail, so it must not run
        // before the first load.
        bottomBar.clearTabs();
        if (!isSign) {
            // Before signing, only a liable user on a status other than 1 gets the sign-file
            // upload tab.
            if (priorityWork.status != 1 && priorityWork.getRoles().contains(LIABLER)) {
                bottomBar.addTab(new BottomWorkflowBar.Tab("上传签收文件", "sign"));
            }
        } else {
            // Example on the liable page: a liable user on status 2 gets both "report progress"
            // and "return record". On status 3 they get only "return record", and on status 1 they
            // get neither.
            if (titles[viewPager.getCurrentItem()].equals("责任人汇报")) {//责任人的底部按钮
                if (priorityWork.status != 1
                        && priorityWork.status != 3
                        && priorityWork.status != 5
                        && priorityWork.getRoles().contains(LIABLER)) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("汇报进展情况", "reportLiable"));
                }
                if (priorityWork.status != 1 && (highestAuth || priorityWork.getRoles().contains(LIABLER))) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("退回记录", "returnLiable"));
                }

                // The urge button appears only on the liable page and only when isUrge is set.
                tvUrge.setVisibility(!isUrge ? View.GONE : View.VISIBLE);
            } else {
                // The executor tab needs the EXECUTOR role, no reallyCompleteDate,
                // isExecutorFinish false, and a status other than 1, 3 or 5.
                if (priorityWork.status != 1//还没汇报过完成情况时展示
                        && priorityWork.status != 3
                        && priorityWork.status != 5
                        && TextUtils.isEmpty(priorityWork.reallyCompleteDate) && priorityWork.getRoles().contains(EXECUTOR) && !isExecutorFinish) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("汇报进展情况", "reportExecutor"));
                }

                if (priorityWork.status != 1 && priorityWork.getRoles().contains(EXECUTOR)) {
                    bottomBar.addTab(new BottomWorkflowBar.Tab("退回记录", "returnExecutor"));
                }

                tvUrge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the first file's name with the total count, highlights the name, and makes the label
     * open the attachment list. Example: "abcdefghijklmnop.pdf" has its last dot at index 16,
     * which is above 11, so it becomes "abcdefghijk....pdf". With 3 files the text is that name +
     * "等3个文件".
     */
    public static void setFileAttach(TextView textView, List<FileBean> fileBeans, String hit) {
        if (!ContextUtils.isEmpty(fileBeans)) {
            String name = fileBeans.get(0).getName();
            // A name without a dot gives -1 here and is shown in full.
            if (name.lastIndexOf(".") > 11) {
                name = name.substring(0, 11) + "..." + name.substring(name.lastIndexOf("."));
            }
            int count = fileBeans.size();
            textView.setText(SpanUtils.highlightKeywords(textView.getContext(), textView.getContext().getResources().getColor(R.color.color_0097ee),
                    name + (count > 1 ? "等" : "") + count + "个文件", name));
            textView.setOnClickListener(v -> {
                ARouter.getInstance().build("/base/AttachmentList")
                        .withParcelableArrayList("fileList", (ArrayList<FileBean>) fileBeans)
                        .withInt("tag", 1)
                        .navigation();
            });
        } else {
            // With a null or empty list the hint is shown, and the click listener is cleared so
            // one set by an earlier load does not stay.
            textView.setText(hit);
            textView.setOnClickListener(null);
        }
    }

    @OnClick({R.id.img_add_distribute, R.id.tv_urge, R.id.tv_distributor_more})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_add_distribute) {//分发
            // The implUserIds already assigned are sent as "executors" to the selector. An OK
            // result reloads through DISTRIBUTE_CODE.
            List<String> distributedIds = new ArrayList<>();
            if (!ContextUtils.isEmpty(priorityWork.priorityWorkImplList)) {
                for (BpPriorityWorkDetail.PriorityWorkImplListBean bean : priorityWork.priorityWorkImplList) {
                    distributedIds.add(bean.implUserId);
                }
            }
            Intent intent = new Intent(this, DistributorSelectionActivity.class);
            intent.putExtra("executors", (ArrayList<String>) distributedIds);
            intent.putExtra("id", workId);
            this.startActivityForResult(intent, DISTRIBUTE_CODE);
        } else if (viewId == R.id.tv_urge) {//督办
            RemindDialog dialog = new RemindDialog(getActivity(), "系统将通过以下方式通知到责任人尽快完成任务");
            dialog.setCenterItemClickListener((d, v) -> {
                // The two booleans of the dialog's Pair are passed in order as the two push flags
                // of priorityWorkUrge.
                Pair pairPushTypes = dialog.getPushSelections();
                mPresenter.priorityWorkUrge(workId, (Boolean) pairPushTypes.first, (Boolean) pairPushTypes.second, (success, errMsg) -> {
                    if (success) {
                        ToastUtils.showToast(getActivity(), "督办成功");
                    } else {
                        ToastUtils.showToast(getActivity(), errMsg);
                    }
                });
            });
            dialog.show();
        } else if (viewId == R.id.tv_distributor_more) {
            // The new expanded state is the opposite of the current selection. The list is redrawn
            // first, then the selection is flipped to match it.
            showDistributorsView(!view.isSelected(), priorityWork.priorityWorkImplList);
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * 展示或者隐藏分发情况,只有一个执行人这边只列出自己
     *
     * @param isAll 是否显示全部
     */
    private void showDistributorsView(boolean isAll, List<BpPriorityWorkDetail.PriorityWorkImplListBean> data) {
        // The list is rebuilt from scratch on each call.
        llDistributor.removeAllViews();

        // Executor-only users loop over every row but keep only rows whose implUserId equals the
        // BeiPingSession user id.
        boolean isExecutorHide = priorityWork.getRoles().contains(EXECUTOR) && priorityWork.getRoles().size() == 1;//执行人只显示自己分发的内容

        if (!ContextUtils.isEmpty(data)) {
            int count = data.size();
            // Loop bound example: 5 rows collapsed for a normal user gives 2; expanded gives 5.
            // Executor-only users always scan all 5 and filter them.
            for (int i = 0; i < (count > 2 && !isAll && !isExecutorHide ? 2 : count); i++) {
                BpPriorityWorkDetail.PriorityWorkImplListBean bean = data.get(i);
                String userId = BeiPingSession.getInstance().getUserId();
                if (!isExecutorHide || userId.equals(bean.implUserId)) {
                    LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View view = View.inflate(this, R.layout.item_foucs_work_distributor, null);
                    view.setTag(bean);
                    llDistributor.addView(view, lllp);
                    BaseViewHolder holder = new BaseViewHolder(view);
                    ExpandableTextView tvContent = holder.getView(R.id.tv_content);
                    holder.setText(R.id.tv_name, bean.userName + " (" + bean.unitName + ")")
                            .setOnClickListener(R.id.img_delete, v -> {
                                // Deleting sends the row's bean.id, not implUserId, as a one-item
                                // list to distribute, with the other arguments null. On success
                                // the row view and the bean are removed locally without reloading.
                                BPCenterDialog deleteDialog = new BPCenterDialog.Builder(FocusWorkDetailActivity.this, "确认删除" + bean.userName + "分发工作？")
                                        .setRightListener((dialog, rightView) -> {
                                            dialog.dismiss();
                                            loading.setMessage("删除中");
                                            loading.show();
                                            ArrayList<String> distributeUserIds = new ArrayList<>();
                                            distributeUserIds.add(bean.id);
                                            mPresenter.distribute(workId, null, null, distributeUserIds, null, (success, str) -> {
                                                loading.dismissDelayed();
                                                if (success) {
                                                    llDistributor.removeView(view);
                                                    data.remove(bean);
                                                    ToastUtils.showToast(FocusWorkDetailActivity.this, "删除成功");
                                                } else {
                                                    ToastUtils.showToast(FocusWorkDetailActivity.this, str);
                                                }
                                            });

                                        }).build();
                                deleteDialog.show();
                            })
                            .setGone(R.id.img_delete, priorityWork.getRoles().contains(LIABLER) && TextUtils.isEmpty(priorityWork.reallyCompleteDate));//汇报了完成情况之后不能删除

                    tvContent.setText(bean.distributionContent);
                    tvContent.setDisplaySigleLine(true);
                }
            }
        }
        // The "more" toggle is hidden with two or fewer rows, or for executor-only users, since
        // they are never truncated.
        tvDistributorMore.setVisibility(data == null || data.size() <= 2 || isExecutorHide ? View.GONE : View.VISIBLE);
        tvDistributorMore.setText(isAll ? "收起" : "查看更多");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result on any of these three codes reloads the detail. Every other case, including
        // these codes without OK, goes to sign(), which ignores results that are not OK.
        if (requestCode == RETURN_CODE && resultCode == Activity.RESULT_OK) {//退回
            getPriorityWorkDetail();
        } else if (requestCode == REPORT_CODE && resultCode == Activity.RESULT_OK) {//汇报
            getPriorityWorkDetail();
        } else if (requestCode == DISTRIBUTE_CODE && resultCode == Activity.RESULT_OK) {
            getPriorityWorkDetail();
        } else {
            sign(requestCode, resultCode, data);
        }
    }


    /**
     * Passes the picker result to the file manager, uploads it, then submits the sign-in with the
     * uploaded files. An empty upload result submits nothing, and a failed upload or failed
     * sign-in shows nothing. A successful sign-in reloads the detail, which turns isSign on once
     * receiveDate is set.
     */
    private void sign(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mFileDelegate.handleActivityResult(requestCode, resultCode, data);
            mFileDelegate.submitUploadWithCover(false, new FileTransferHelper.UploadResultCallback() {
                @Override
                public void onUploadSucceeded(List<FileBean> results) {
                    if (!ContextUtils.isEmpty(results)) {
                        mPresenter.dutySignNewPriorityWork(workId, results, (success, errMsg) -> {
                            showSignResult(success, errMsg);
                        });
                    }
                }

                @Override
                public void onUploadFailed() {

                }

                /**
                 * 显示签收结果
                 */
                private void showSignResult(boolean success, String errMsg) {
                    if (success) {
                        ToastUtils.showToast(getActivity(), "上传签收文件成功");
                        getPriorityWorkDetail();
                    }
                }
            });
        }
    }
}
