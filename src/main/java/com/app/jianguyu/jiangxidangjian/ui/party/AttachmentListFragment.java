/*
 * Shows a task's attachments as a vertical list of file rows, some grouped under sender header
 * rows, and opens a tapped file through the hosting activity's FileTransferHelper. The "tag"
 * argument picks the source. Tags 1 and 3 use the file list passed in the arguments. Tag 2 fetches
 * every file of the task and groups the files by creator using a person list argument. Tag 4 asks
 * a presenter for either a file report page or user images, and the presenter's callbacks build
 * the rows. Every path ends in adapter.setFileList with MultiItemResult items of type 1 (file) or
 * type 2 (sender header), and initData depends on the fields and adapter that initView sets up.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.activity.FileReportBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ImageUser;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.FileReportContact;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.FileReportPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.AttachmentDownloadAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ActivityCommentsContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.ActivityCommentsPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AttachmentListFragment extends BaseFragment implements
        FileReportContact.FileReportListView,
        ActivityCommentsContact.CommentImageView,
        ActivityCommentsContact.UserImageView {

    @Presenter
    FileReportPresenter fileReportPresenter;
    @Presenter
    ActivityCommentsPresenter activityCommentsPresenter;

    @BindView(R.id.rcv_attachment_list)
    RecyclerView rcvAttachmentList;
    @BindView(R.id.srf_attachment_list)
    SmartRefreshLayout srfAttachmentList;

    /**
     * Source selector: 1 or 3 uses the passed list, 2 loads the task's files by creator, 4 uses
     * the presenters; any other value loads nothing.
     */
    private int tag;
    /**
     * Sent only with the file report request, which happens for tag 4 when needPaper is set.
     */
    private String taskId, moduleCode = "10150011";
    /**
     * Turns on pull refresh and load more. For tag 4 it picks the file report over user images,
     * for tag 2 it stops loading entirely, and it also chooses the empty hint.
     */
    private boolean needPaper;

    private AttachmentDownloadAdapter adapter;
    private FileTransferHelper fileHelper;

    /**
     * Holds the argument file list for tags 1 and 3 and an empty list otherwise; only
     * loadFileItems reads it.
     */
    private List<FileBean> fileList;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_attachment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without arguments, tag stays 0 and needPaper false, so initData matches no case and the
        // list stays empty.
        if (getArguments() != null) {
            tag = getArguments().getInt("tag");
            taskId = getArguments().getString("taskID");
            needPaper = getArguments().getBoolean("needPaper");
        }

        if (needPaper) {
            srfAttachmentList.setEnableRefresh(true);
            srfAttachmentList.setEnableLoadMore(true);
            srfAttachmentList.setOnRefreshListener(AttachmentListFragment::onRefresh);
            srfAttachmentList.setOnLoadMoreListener(AttachmentListFragment::onLoadMore);
        } else {
            srfAttachmentList.setEnableRefresh(false);
            srfAttachmentList.setEnableLoadMore(false);
        }

        if (1 == tag || 3 == tag) {
            // Only the newInstance overload taking a file list stores "fileList"; with the other
            // overloads this is null and is replaced below.
            fileList = getArguments().getParcelableArrayList("fileList");
        }
        if (fileList == null) {
            fileList = new ArrayList<>();
        }

        rcvAttachmentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; rows arrive later through setFileList from whichever initData path runs.
        adapter = new AttachmentDownloadAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        rcvAttachmentList.setAdapter(adapter);

        // Tags 1 and 3 get one hint; other tags choose between the report hint and the comment
        // hint by needPaper.
        String noDataHint;
        if (1 == tag || 3 == tag) {
            noDataHint = "暂无附件哦~";
        } else {
            noDataHint = needPaper ? "暂无上报材料哦~" : "暂无评论附件哦~";
        }

        // Puts the hint text on a grey background as the list's empty view.
        RecyclerEmptyHelper.Builder builder = new RecyclerEmptyHelper.Builder(getContext(), rcvAttachmentList);
        builder.setShowEmpty(false)
                .setShowEmpty(true)
                .setBackgroundColor(Color.parseColor("#f5f5f5"))
                .setEmptyText(noDataHint)
                .build()
                .show();
    }

    private static void onRefresh(RefreshLayout refreshLayout) {
    }

    private static void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * The position indexes the adapter's current rows. Header rows are ignored, and file rows are
     * cast to FileBean and opened by the activity's helper, so the host activity must be an
     * AttachmentListActivity.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult itemResult = this.adapter.getData().get(position);
        int type = itemResult.getItemType();
        // Type 2 rows are sender headers, not files
        if (type == 2) {
            return;
        }

        if (getActivity() != null) {
            fileHelper = ((AttachmentListActivity) getActivity()).getFileHelper();
            FileBean fileBean = (FileBean) this.adapter.getData().get(position).getData();
            fileHelper.openDownloadFile(fileBean);
        }
    }

    @Override
    public void initData() {
        switch (tag) {
            case 1:
            case 3:
                // Wraps the passed files into rows on an IO thread and hands them to the adapter
                // on the main thread.
                Observable.<List>create(emitter -> loadFileItems(emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showFiles);
                break;
            case 2:
                // Tag 2 loads nothing when needPaper is set, or when the activity, the arguments
                // or a non-empty person list is missing.
                if (needPaper) {
                    break;
                }

                if (getActivity() == null) {
                    break;
                }

                if (getArguments() == null) {
                    break;
                }

                ArrayList<BpWorkTaskDetailBean.WorkTaskPersonVoList> taskPersonVoList = getArguments()
                        .getParcelableArrayList("WorkTaskPersonVoList");
                if (ContextUtils.isEmpty(taskPersonVoList)) {
                    break;
                }
                fileHelper = ((AttachmentListActivity) getActivity()).getFileHelper();
                // The callback receives the task's files, which are then sorted and turned into
                // grouped rows.
                fileHelper.loadingAllFile(taskId, null, files -> sortAndLoadFiles(taskPersonVoList, files));
                break;
            case 4:
                if (needPaper) {
                    fileReportPresenter.getFileReport(moduleCode, taskId);
                } else {
                    activityCommentsPresenter.getUserImage(taskId);
                }
                break;
        }
    }

    /**
     * Emits a single list with one type 1 row per passed file and no headers.
     */
    private void loadFileItems(Subscriber emitter) {
        List<MultiItemResult> itemData = new ArrayList<>();
        for (FileBean fileBean : fileList) {
            MultiItemResult itemResult = new MultiItemResult(1, fileBean, "");
            itemData.add(itemResult);
        }
        emitter.onNext(itemData);
    }

    private void showFiles(List fileItems) {
        adapter.setFileList(fileItems);
    }

    /**
     * Sorts in place by creator so each creator's files are contiguous; buildFileItems relies on
     * that to emit one header per run.
     */
    private void sortAndLoadFiles(ArrayList<BpWorkTaskDetailBean.WorkTaskPersonVoList> taskPersonList, List<FileBean> files) {
        Collections.sort(files, AttachmentListFragment::compareByCreator);
        addSubscription(Observable.<List>create(emitter -> buildFileItems(files, taskPersonList, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileItems -> showSortedFiles(fileItems))
        );
    }

    /**
     * Replaces a null or empty creator with "" on the bean itself so compareTo never sees null.
     * Those files sort first, for example the creators "", "u2", "u1" end up in the order "",
     * "u1", "u2".
     */
    private static int compareByCreator(FileBean fileBean1, FileBean fileBean2) {
        if (TextUtils.isEmpty(fileBean1.getCreateBy())) {
            fileBean1.setCreateBy("");
        }
        if (TextUtils.isEmpty(fileBean2.getCreateBy())) {
            fileBean2.setCreateBy("");
        }
        return fileBean1.getCreateBy().compareTo(fileBean2.getCreateBy());
    }

    /**
     * Skips files tagged "workfiler". When createBy changes from the previous file, it adds a
     * header if the person list knows that id. Trace: creators u1, u1, u2 give header u1, file,
     * file, header u2, file. Because lastCreator starts as "", files with an empty creator get no
     * header. Files from an unknown creator follow the previous rows without a header of their
     * own.
     */
    private void buildFileItems(List<FileBean> files, ArrayList<BpWorkTaskDetailBean.WorkTaskPersonVoList> taskPersonList, Subscriber emitter) {
        List<MultiItemResult> itemData = new ArrayList<>();
        String lastCreator = "";
        for (FileBean fileBean : files) {
            if ("workfiler".equals(fileBean.getTag())) {
                continue;
            }

            if (!lastCreator.equals(fileBean.getCreateBy())) {
                lastCreator = fileBean.getCreateBy();
                BpWorkTaskDetailBean.WorkTaskPersonVoList person = findPersonById(lastCreator, taskPersonList);
                if (person != null) {
                    AttachmentDownloadAdapter.SenderInfo sender = new AttachmentDownloadAdapter.SenderInfo();
                    sender.userName = person.getUserName();
                    // The header's userId slot carries the person's icon, not an id.
                    sender.userId = person.getIcon();
                    // getSex must hold a decimal integer, or parseInt throws NumberFormatException
                    // inside the observable.
                    sender.userType = Integer.parseInt(person.getSex());
                    MultiItemResult senderItem = new MultiItemResult(2, sender, "");
                    itemData.add(senderItem);
                }
            }

            MultiItemResult itemResult = new MultiItemResult(1, fileBean, "");
            itemData.add(itemResult);
        }

        emitter.onNext(itemData);
    }

    private void showSortedFiles(List fileItems) {
        adapter.setFileList(fileItems);
    }

    @Override
    public void showFileReportPage(BPPageResult<FileReportBean> fileReportBeanBPPageResult) {
        List<MultiItemResult> itemData = new ArrayList<>();

        for (FileReportBean fileReport : fileReportBeanBPPageResult.getRecords()) {
            List<FileBean> files = fileReport.getFiles();
            if (files == null || files.size() <= 0) {
                continue;
            }

            AttachmentDownloadAdapter.SenderInfo sender = new AttachmentDownloadAdapter.SenderInfo();
            sender.userName = fileReport.getCreateName();
            sender.userId = fileReport.getCreateIcon();
            sender.userType = fileReport.getCreateSex();
            // Formats createAt with the pattern, then parses that text back to milliseconds for
            // the header time.
            sender.time = AppUtils.parseToMillis(AppUtils.formatTime(fileReport.getCreateAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");

            MultiItemResult senderItem = new MultiItemResult(2, sender, "");
            itemData.add(senderItem);

            for (FileBean fileBean : files) {
                MultiItemResult itemResult = new MultiItemResult(1, fileBean, "");
                itemData.add(itemResult);
            }
        }

        adapter.setFileList(itemData);
    }

    /**
     * Factory for tags 1 and 3. needPaper is not stored, so it reads as false.
     */
    public static AttachmentListFragment newInstance(int tag, String taskID, ArrayList<Parcelable> fileList) {
        AttachmentListFragment attachmentListFragment = new AttachmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("taskID", taskID);
        bundle.putParcelableArrayList("fileList", fileList);
        attachmentListFragment.setArguments(bundle);
        return attachmentListFragment;
    }

    /**
     * Stores neither a file list nor a person list, so with this factory only tag 4 loads rows.
     */
    public static AttachmentListFragment newInstance(int tag, String taskID, boolean needPaper) {
        AttachmentListFragment attachmentListFragment = new AttachmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("taskID", taskID);
        bundle.putBoolean("needPaper", needPaper);
        attachmentListFragment.setArguments(bundle);
        return attachmentListFragment;
    }

    /**
     * Factory for tag 2, where the person list supplies the names on the creator headers.
     */
    public static AttachmentListFragment newInstance(int tag, String taskID, boolean needPaper, ArrayList<BpWorkTaskDetailBean.WorkTaskPersonVoList> taskPersonVoList) {
        AttachmentListFragment attachmentListFragment = new AttachmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("taskID", taskID);
        bundle.putBoolean("needPaper", needPaper);
        bundle.putParcelableArrayList("WorkTaskPersonVoList", taskPersonVoList);
        attachmentListFragment.setArguments(bundle);
        return attachmentListFragment;
    }

    @Override
    public void showCommentImages(BPPageResult<FileBean> fileBeanBPPageResult, boolean showProgress) {
        if (fileBeanBPPageResult == null
                || fileBeanBPPageResult.getRecords() == null || fileBeanBPPageResult.getRecords().size() == 0) {
            return;
        }

        if (showProgress) {
            fileBeanBPPageResult.getTotal();
        }

        if (showProgress) {
            fileBeanBPPageResult.setRecords(fileBeanBPPageResult.getRecords());
        } else {
            fileBeanBPPageResult.addRecords(fileBeanBPPageResult.getRecords());
        }

        List<MultiItemResult> itemResults = new ArrayList<>();
        for (FileBean fileBean : fileBeanBPPageResult.getRecords()) {
            MultiItemResult itemResult = new MultiItemResult(1, fileBean, "");
            itemResults.add(itemResult);
        }

        adapter.setFileList(itemResults);
    }

    /**
     * Linear search by exact userId match; returns the first match, or null when no person has
     * that id.
     */
    private BpWorkTaskDetailBean.WorkTaskPersonVoList findPersonById(String personId, ArrayList<BpWorkTaskDetailBean.WorkTaskPersonVoList> personList) {
        for (BpWorkTaskDetailBean.WorkTaskPersonVoList person : personList) {
            if (person.getUserId().equals(personId)) {
                return person;
            }
        }
        return null;
    }

    @Override
    public void showUserImages(List<ImageUser> images) {
        List<MultiItemResult> itemData = new ArrayList<>();
        for (ImageUser image : images) {
            if (ContextUtils.isEmpty(image.sysFilesVo)) {
                continue;
            }

            AttachmentDownloadAdapter.SenderInfo sender = new AttachmentDownloadAdapter.SenderInfo();
            sender.userName = ContextUtils.toStringOr(image.name, "--");
            sender.userId = ContextUtils.toStringOr(image.icon, "--");
            sender.userType = "男".equals(image.sexStr) ? 100351 : 100352;

            MultiItemResult senderItem = new MultiItemResult(2, sender, "");
            itemData.add(senderItem);

            for (FileBean file : image.sysFilesVo) {
                MultiItemResult itemResult = new MultiItemResult(1, file, "");
                itemData.add(itemResult);
            }
        }

        adapter.setFileList(itemData);
    }

}
