/*
 * Shows one speaker's syllabus and material entry, passed in as a SpeakMaterialBean, with two file
 * lists that open a file on tap. initView must run first: it injects the bean and builds both
 * adapters, which initData then fills. A tap on a file goes through initFile, which opens a local
 * path directly, opens a copy that was already downloaded, or starts a download through
 * fileDownloadPresenter. The download callbacks report progress in the loading dialog and clear
 * isDownloading when the download finishes or fails.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.SpeakMaterialBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.SyllabusFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;

import java.io.File;

@Route(path = "/party/SyllabusDetail")
public class SyllabusDetailActivity extends BaseActivity<PartyPresenter> implements FileContact.DownloadView {

    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_branch)
    TextView tvBranch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_syllabus)
    TextView tvSyllabus;
    @BindView(R.id.recycler_syllabus)
    RecyclerView recyclerSyllabus;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.recycler_material)
    RecyclerView recyclerMaterial;
    @Autowired
    SpeakMaterialBean speakMaterialBean;

    /**
     * One loading dialog serves every download, and also taps made while a download is running.
     */
    private TextDialogLoading mLoading;
    private SyllabusFragment.FileAdapter materialAdapter;
    private SyllabusFragment.FileAdapter syllabusAdapter;

    /**
     * Set when a download starts and cleared by both the success and failure callbacks. While it
     * is true, tapping a file that already exists on disk shows the loading dialog instead of
     * opening the file.
     */
    private boolean isDownloading;
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_syllabus_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(getContext());
        // Vertical scrolling is turned off for both lists, so neither list scrolls on its own.
        recyclerMaterial.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialAdapter = new SyllabusFragment.FileAdapter();
        materialAdapter.setOnItemClickListener((adapter1, view1, position) -> initFile(materialAdapter.getData().get(position)));
        // A tap on an item's child view removes that entry from the adapter's displayed data.
        materialAdapter.setOnItemChildClickListener((adapter1, view1, position) -> materialAdapter.remove(position));
        recyclerMaterial.setAdapter(materialAdapter);

        recyclerSyllabus.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        syllabusAdapter = new SyllabusFragment.FileAdapter();
        syllabusAdapter.setOnItemClickListener((adapter1, view1, position) -> initFile(syllabusAdapter.getData().get(position)));
        syllabusAdapter.setOnItemChildClickListener((adapter1, view1, position) -> syllabusAdapter.remove(position));
        recyclerSyllabus.setAdapter(syllabusAdapter);
    }

    @Override
    public void initData() {
        // Without the bean, every view keeps its layout defaults.
        if (speakMaterialBean != null) {
            ivPhoto.setUserInfo(null, speakMaterialBean.getUserName(), true);
            tvName.setText(speakMaterialBean.getUserName());
            tvBranch.setText(speakMaterialBean.getUnitName());
            // Keeps the first 16 characters of modifyAt; a shorter string makes substring throw.
            tvTime.setText(speakMaterialBean.getModifyAt().substring(0,16));
            tvSyllabus.setText(speakMaterialBean.getMeetingSpeak());
            tvMaterial.setText(speakMaterialBean.getMaterial());
            syllabusAdapter.setNewData(speakMaterialBean.getMeetingSpeakFiles());
            materialAdapter.setNewData(speakMaterialBean.getMaterialFiles());
        }
    }

    private void initFile(FileBean file) {
        // A file that has a filePath is treated as local and opened at once, skipping the download
        // checks.
        if (!TextUtils.isEmpty(file.getFilePath())) {
            FileUtils.openFile(new File(file.getFilePath()), getActivity());
            return;
        }
        // A file with this name that already exists is opened from the download folder, unless a
        // download is still running, in which case only the loading dialog is shown.
        if (fileDownloadPresenter.checkFileExists(file.getName(), null)) {
            if (isDownloading) {
                mLoading.setMessage("下载中...");
                mLoading.show();
            } else {
                FileUtils.openFile(new File(fileDownloadPresenter.getDownloadPath(),
                        file.getName()), getActivity());
            }
        } else {
            // Without an alikey there is nothing to download, so the tap does nothing.
            if (!TextUtils.isEmpty(file.getAlikey())) {
                mLoading.setMessage("下载中...");
                mLoading.show();
                isDownloading = true;
                fileDownloadPresenter.download(file.getName(), file.getAlikey());
            }
        }
    }

    @Override
    public void onDownloadSuc(String from, File to) {
        mLoading.dismissDelayed();
        isDownloading = false;
        // The completion dialog needs a live activity; the loading dialog and the flag are reset
        // before this check either way.
        if (getActivity() != null)
            new BPCenterDialog.Builder(getActivity(), 0,
                    to.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成").setRightText("打开")
                    .setRightListener((dialog, v) -> {
                        dialog.dismiss();
                        Activity activity = getActivity();
                        FileUtils.openFile(to, activity);
                    }).build().show();
    }

    @Override
    public void onDownloadProgress(String from, int total) {
        // total is shown as a percent, so a value of 42 yields a message ending in 42%.
        mLoading.setMessage("下载中" + total + "%");
    }

    @Override
    public void onDownloadFail(String from, String e) {
        if (getActivity() != null)
            ToastUtils.showLongToast(getActivity(), "下载失败");
        mLoading.dismissDelayed();
        isDownloading = false;
    }
}
