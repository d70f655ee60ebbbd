/*
 * Edits a SpeakMaterialBean's two parts, the meeting-speak text and the material text, each with
 * its own list of attached files, and returns the edited bean to the caller. The bean arrives
 * through ARouter injection and fills the two EditTexts and the two FileAdapter lists in initData.
 * When the title bar's right action is tapped, the bean is rebuilt from those views and handed to
 * PartyPresenter, and updateSpeakMaterialSuc sends it back as the result. Each file list is
 * replaced by whatever the file selection screen returns, told apart by request code 5 or 6.
 * Tapping a file opens it locally or downloads it through FileDownloadPresenter, and isDownloading
 * and mLoading are shared between initFile and the download callbacks.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.SpeakMaterialBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/party/SyllabusEdit")
public class SyllabusEditActivity extends
        BaseActivity<PartyPresenter> implements PartyContact.SpeakMaterialUpdateView, FileContact.DownloadView {

    @BindView(R.id.title)
    CommTitleBar titleBar;
    @BindView(R.id.tv_syllabus)
    EditText tvSyllabus;
    @BindView(R.id.tv_material)
    EditText tvMaterial;
    @BindView(R.id.recycler_syllabus)
    RecyclerView recyclerSyllabus;
    @BindView(R.id.recycler_material)
    RecyclerView recyclerMaterial;

    @Autowired
    SpeakMaterialBean speakMaterialBean;
    /**
     * Supplies the download-folder helpers used by initFile, and reports back through the
     * onDownload callbacks this activity implements from FileContact.DownloadView.
     */
    @Presenter
    FileDownloadPresenter fileDownloadPresenter;

    private FileAdapter syllabusAdapter;
    private FileAdapter materialAdapter;
    private TextDialogLoading mLoading;
    /**
     * Set when initFile starts a download and cleared by onDownloadSuc or onDownloadFail. While it
     * is set, tapping a file that is already in the download folder only reshows the progress
     * dialog instead of opening the file.
     */
    private boolean isDownloading;


    @Override
    public int setLayoutID() {
        return R.layout.activity_syllabus_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything reads speakMaterialBean, because it copies the intent extra
        // into that field.
        ARouter.getInstance().inject(this);

        mLoading = new TextDialogLoading(getContext());

        // Save action: copies both texts and both adapter lists into the bean, shows a toast and
        // stops when all four are empty, and otherwise submits the bean, with the reply handled by
        // updateSpeakMaterialSuc. Example: both text boxes empty but one attached material file
        // still passes the check.
        titleBar.setTitleBarRightListener(v -> {
            speakMaterialBean.setMeetingSpeak(tvSyllabus.getText().toString());
            speakMaterialBean.setMaterial(tvMaterial.getText().toString());
            speakMaterialBean.setMeetingSpeakFiles(syllabusAdapter.getData());
            speakMaterialBean.setMaterialFiles(materialAdapter.getData());
            if(ContextUtils.isEmpty(speakMaterialBean.getMeetingSpeakFiles())&&
                    ContextUtils.isEmpty(speakMaterialBean.getMaterialFiles())&&
                    TextUtils.isEmpty(speakMaterialBean.getMaterial())&&TextUtils.isEmpty(speakMaterialBean.getMeetingSpeak())){
                ToastUtils.showLongToastDefault(this,"请输入发言提纲内容");
                return;
            }
            mLoading.setMessage("正在提交...");
            mLoading.show();
            mPresenter.updateMySpeakMaterial(speakMaterialBean);
        });

        // Vertical scrolling is turned off for this list, so it does not scroll on its own within
        // the page.
        recyclerMaterial.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialAdapter = new FileAdapter();
        // Tapping a row opens or downloads that file. Tapping the row's delete icon removes the
        // row from the adapter only; the bean sees the change when the save action copies
        // getData() back.
        materialAdapter.setOnItemClickListener((adapter, view, position) -> initFile(((FileAdapter) adapter).getData().get(position)));
        materialAdapter.setOnItemChildClickListener((adapter, view, position) -> materialAdapter.remove(position));

        recyclerMaterial.setAdapter(materialAdapter);

        recyclerSyllabus.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        syllabusAdapter = new FileAdapter();
        syllabusAdapter.setOnItemClickListener((adapter, view, position) -> initFile(((FileAdapter) adapter).getData().get(position)));
        syllabusAdapter.setOnItemChildClickListener((adapter, view, position) -> syllabusAdapter.remove(position));

        recyclerSyllabus.setAdapter(syllabusAdapter);
    }

    @Override
    public void initData() {
        // The bean is null when no extra was passed, so an empty bean is created to give the save
        // action an object to fill.
        if (speakMaterialBean != null) {
            tvSyllabus.setText(speakMaterialBean.getMeetingSpeak());
            tvMaterial.setText(speakMaterialBean.getMaterial());
            syllabusAdapter.setNewData(speakMaterialBean.getMeetingSpeakFiles());
            materialAdapter.setNewData(speakMaterialBean.getMaterialFiles());
        } else {
            speakMaterialBean = new SpeakMaterialBean();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data replaces a list, and it replaces the whole
        // list with the returned "files". Request code 5 comes from the syllabus picker; any other
        // code, including the material picker's 6, goes to the material list.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<FileBean> files = data.getParcelableArrayListExtra("files");
                if (requestCode == 5) {
                    syllabusAdapter.setNewData(files);
                } else {
                    materialAdapter.setNewData(files);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses how to show a file. A non-empty local filePath is opened directly. Otherwise, if the
     * presenter's checkFileExists accepts the name, the copy under getDownloadPath() is opened,
     * unless a download is running. Otherwise a download starts only when the bean has an alikey;
     * with no alikey, the tap does nothing.
     */
    private void initFile(FileBean bean) {
        if (!TextUtils.isEmpty(bean.getFilePath())) {
            FileUtils.openFile(new File(bean.getFilePath()), this.getActivity());
        } else {
            if (fileDownloadPresenter.checkFileExists(bean.getName(), null)) {
                if (isDownloading) {
                    mLoading.setMessage("下载中...");
                    mLoading.show();
                } else {
                    FileUtils.openFile(new File(fileDownloadPresenter.getDownloadPath(), bean.getName()), this.getActivity());
                }
            } else {
                if (!TextUtils.isEmpty(bean.getAlikey())) {
                    mLoading.setMessage("下载中...");
                    mLoading.show();
                    // Set before the download starts, so further taps during the transfer only
                    // reshow the dialog.
                    isDownloading = true;
                    fileDownloadPresenter.download(bean.getName(), bean.getAlikey());
                }
            }
        }
    }

    @Override
    public void onDownloadSuc(String fileName, File downFile) {
        // Both download callbacks clear isDownloading, so the next tap can open the file or retry.
        mLoading.dismissDelayed();
        isDownloading = false;
        // The dialog is built only while the activity is still available, and its right button
        // opens the downloaded file directly.
        if (getActivity() != null) {
            new BPCenterDialog
                    .Builder(getActivity(), 0, downFile.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                    .setTitle("下载完成")
                    .setRightText("打开")
                    .setRightListener((dialog, v) -> {
                        dialog.dismiss();
                        FileUtils.openFile(downFile, getActivity());
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void onDownloadProgress(String fileName, int progress) {
        // Only updates the text; initFile already showed the dialog.
        mLoading.setMessage("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String fileName, String error) {
        if (getActivity() != null) {
            ToastUtils.showLongToastDefault(getActivity(), "下载失败");
        }
        mLoading.dismissDelayed();
        isDownloading = false;
    }

    @OnClick({R.id.tv_syllabus_file, R.id.tv_material_file})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_syllabus_file) {
            // The current list is copied into a new ArrayList and passed as "files", so the
            // selection screen starts from what is attached now. Its result comes back in
            // onActivityResult under request code 5 here, and under 6 for the material branch
            // below.
            ARouter.getInstance().build("/party/FileSelection")
                    .withString("businessId", "")
                    .withBoolean("uploadRecord", false)
                    .withParcelableArrayList("files", new ArrayList<>(syllabusAdapter.getData()))
                    .navigation(getActivity(), 5);

        } else if (id == R.id.tv_material_file) {
            ARouter.getInstance().build("/party/FileSelection")
                    .withString("businessId", "")
                    .withBoolean("uploadRecord", false)
                    .withParcelableArrayList("files", new ArrayList<>(materialAdapter.getData()))
                    .navigation(getActivity(), 6);

        }
    }

    @Override
    public void updateSpeakMaterialSuc(boolean isSuc) {
        // The loading dialog is dismissed either way. On failure the screen stays open with the
        // user's edits. On success the bean goes back to the caller under the same
        // "speakMaterialBean" key it arrived with.
        mLoading.dismissDelayed();
        if (isSuc) {
            Intent intent = new Intent();
            intent.putExtra("speakMaterialBean",speakMaterialBean);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Shows a list of FileBean rows, each with its name and file-type icon. The delete icon is
     * made visible and clickable so that the activity's child-click listener can remove the row.
     */
    public static class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        FileAdapter() {
            super(R.layout.item_common_file);
        }

        protected void bindFile(BaseViewHolder holder, FileBean file) {
            holder.setText(R.id.tv_file_name, file.getName())
                    .setImageResource(R.id.iv_file, FileUtils.getFileTypeIcon(FileUtils.getFileType(file.getName())))
                    .setGone(R.id.iv_delete, true)
                    .addOnClickListener(R.id.iv_delete);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            bindFile(helper, item);
        }
    }
}
