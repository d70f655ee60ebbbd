/*
 * Shows and submits the self-evaluation materials for one activity. It loads the current user's
 * stored files for a record key built from the activity id. The user can add files through a
 * selection screen, up to nine in total, remove them from the list, and then upload the whole list
 * as a record. The hosting AppraisementActivity holds the shared isZpOk flag, which this fragment
 * sets from the loaded list and after a successful upload. The adapter reads that flag to hide
 * delete icons once the materials are complete.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SelfEvaluationFragment extends BaseFragment<OSSPresenter> implements FileContact.FileListView, FileContact.UploadRecordView{
    /**
     * The activity id travels in the arguments bundle so initView can read it back; a fragment
     * created any other way has null arguments and initView fails.
     */
    public static SelfEvaluationFragment newInstance(String activityId) {
        SelfEvaluationFragment fragment = new SelfEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Presenter
    FileRecordPresenter fileRecordPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EmptyView emptyView;
    private FileAdapter2 fileAdapter;
    @BindView(R.id.tv_select_file)
    TextView tv_select_file;
    private AppraisementActivity appraisementActivity;
    private TextDialogLoading loadingDialog;
    private FileTransferHelper fileUploadHelper;

    private String activityId;

    private String recordKey;
    private String businessId;

    /**
     * Request code passed to the file-selection screen; onActivityResult ignores results that
     * carry any other code.
     */
    private final int requestCode = 6698;
    /**
     * Holds only recordKey and is passed to uploadRecords, which takes a list of keys.
     */
    private List<String> recordKeys = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        businessId = BeiPingSession.getInstance().getUserId();
        activityId = getArguments().getString("activityId");
        // Record key combines the activity id with a fixed type code.
        recordKey = activityId + "_151112";
        // For activity id A1 the key is A1_151112; it is both the lookup key for getFileList and
        // the tag placed on each newly selected file.
        recordKeys.add(recordKey);

        // The cast requires the fragment to be hosted by AppraisementActivity; any other host
        // throws ClassCastException here.
        appraisementActivity = (AppraisementActivity)getActivity();
        emptyView = new EmptyView.Builder(recyclerView)
                .setEmptyText("您还没有上传自评材料")
                .setEmptyImage(R.drawable.ic_empty_file)
                .build();
        // The loading state remains until getFileListSuc calls hideIfLoading.
        emptyView.showLoading();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new FileAdapter2();

        loadingDialog = new TextDialogLoading(getContext());
        fileUploadHelper = new FileTransferHelper(getActivity(), this, loadingDialog);

        fileAdapter.setOnItemClickListener(this::onItemClick);
        fileAdapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(fileAdapter);
        // Fetches the stored files for this user and record key through mPresenter; getFileListSuc
        // is the view callback that fills the list.
        mPresenter.getFileList(businessId, recordKey);

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fileUploadHelper.openDownloadFile(fileAdapter.getItem(position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete: {
                // Removes the file from the local list only and sends nothing; submit later
                // uploads whatever the list then holds.
                fileAdapter.remove(position);
                if (ContextUtils.isEmpty(fileAdapter.getData())) {
                    emptyView.showEmpty();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_self_evaluation;
    }

    @OnClick(R.id.tv_select_file)
    void onSelectFileClick() {
        // Nine files is the cap; with 6 already listed, the selection screen is told it may return
        // at most 9 - 6 = 3 more.
        if (fileAdapter.getData().size() >= 9) {
            ToastUtils.showLongToastDefault(getContext(), "已达最大上传数");
            return;
        }
        ARouter.getInstance()
                .build("/party/FileSelection")
                .withBoolean("uploadRecord", false)
                .withString("businessId", businessId)
                .withInt("maxFilesNum", 9 - fileAdapter.getData().size())
                .navigation(getActivity(), requestCode);
    }

    public void submit() {
        // An empty list is refused before the loading dialog opens, so the dialog only appears
        // when an upload starts; both upload callbacks dismiss it.
        if (ContextUtils.isEmpty(fileAdapter.getData())) {
            ToastUtils.showLongToastDefault(getContext(), "请上传完再提交");
            return;
        }
        loadingDialog.showDialog();
        fileRecordPresenter.uploadRecords(businessId, recordKeys, fileAdapter.getData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // Selected files arrive as a parcelable list under "files". Each one is tagged with
            // recordKey before it joins the adapter's list, and the empty view is hidden first so
            // the new rows are visible.
            ArrayList<FileBean> fileUploadBeans = data.getParcelableArrayListExtra("files");
            if (!ContextUtils.isEmpty(fileUploadBeans)) {
                emptyView.hideEmptyView();
                for (FileBean fileUploadBean : fileUploadBeans) {
                    fileUploadBean.setTag(recordKey);
                }
                fileAdapter.addData(fileUploadBeans);
            }
        }
    }

    @Override
    public void getFileListSuc(List<FileBean> files) {
        emptyView.hideIfLoading();

        if (ContextUtils.isEmpty(files)) {
            emptyView.showEmpty();
            // With no stored files, the materials are marked incomplete, which keeps delete icons
            // visible for files added later, and the select-file button is shown.
            appraisementActivity.setZpOk(false);
            tv_select_file.setVisibility(View.VISIBLE);
        } else {
            fileAdapter.setNewData(files);
            // Stored files count as completed materials, so their rows bind without delete icons.
            appraisementActivity.setZpOk(true);

        }
    }

    @Override
    public void onUploadRecordFail(String msg) {
        loadingDialog.dismissDialog();
        ToastUtils.showLongToastDefault(getContext(), "提交失败");
    }

    @Override
    public void onUploadRecordSuc() {
        loadingDialog.dismissDialog();
        // The flag is set before notifyDataSetChanged so the rebound rows read the new value and
        // drop their delete icons; the select button is hidden so no more files can be added.
        appraisementActivity.setZpOk(true);
        tv_select_file.setVisibility(View.GONE);
        fileAdapter.notifyDataSetChanged();
        ToastUtils.showLongToastDefault(getContext(), "提交成功");
    }

    private class FileAdapter2 extends BaseQuickAdapter<FileBean, BaseViewHolder> {
        FileAdapter2() {
            super(R.layout.item_common_file);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            bindFile(helper, item);
        }

        protected void bindFile(BaseViewHolder holder, FileBean item) {
            // The delete icon shows only while the host's isZpOk is false; addOnClickListener
            // routes taps on it to onItemChildClick.
            holder.setText(R.id.tv_file_name, item.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIconRes(FileUtils.getFileType(item.getName())))
                    .setVisible(R.id.iv_delete, !appraisementActivity.isZpOk)
                    .addOnClickListener(R.id.iv_delete);
        }

    }

}
