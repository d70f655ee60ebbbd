/*
 * Shows a document inside a TbsReaderView and offers collecting, downloading, uploading and
 * sharing for it. The document is either a remote file that ReaderPresenter downloads or a local
 * file from the device. initView picks the mode from the injected url: with a url it works out the
 * suffix and asks the presenter to download, and results come back through DocView callbacks such
 * as downloadSuc and getCollectStatusSuc; without one it resolves a local path, opens it and
 * uploads it through OssTransferService, whose Handler message hands the stored URL to the
 * presenter. The reader's page counter feeds the progress field, which finish reports to the
 * presenter.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocument;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.event.ShareEvent;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.ReaderContract;
import com.app.jianguyu.jiangxidangjianOld.ui.library.presenter.ReaderPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.UriUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.netease.nim.uikit.DemoCache;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the ARouter path "/old/reader"; the Autowired fields below are filled from
 * Intent string extras with the same names.
 */
@Route(path = "/old/reader")
public class ReaderActivity extends BaseActivity implements ReaderContract.DocView, TbsReaderView.ReaderCallback {

    /**
     * Remote document address. When it is empty the activity runs in local-file mode, and finish
     * reports reading progress only when it is non-empty.
     */
    @Autowired
    String url;
    /**
     * MIME type or short alias. When set it overrides extension detection, both for the download
     * name and for the reader plugin chosen in openFile.
     */
    @Autowired
    String type;
    /**
     * Display name used for the download file name, the dialogs and the share text; share may cut
     * it in place to 30 characters.
     */
    @Autowired
    String title;
    /**
     * Document id as a decimal string. It is parsed with Long.parseLong for the presenter and is
     * also stored in the collected-ids list.
     */
    @Autowired
    String docid;
    /**
     * Entry tag that selects UI and behaviour. This class compares it with "UploadFiles",
     * "onlySend", "my_downloaded" and "my_uploaded".
     */
    @Autowired
    String from;
    /**
     * Local path, used only when from is "UploadFiles".
     */
    @Autowired
    String filePath;

    @BindView(R.id.iv_reader_collect)
    ImageView iv_reader_collect;
    @BindView(R.id.tv_reader_collect)
    TextView tv_reader_collect;
    @BindView(R.id.tv_download_tip)
    TextView tvDownloadTip;
    @BindView(R.id.rpb_download_progress)
    ProgressBar rpbDownloadProgress;
    @BindView(R.id.tv_reader_download)
    TextView tvReaderDownload;
    @BindView(R.id.tv_send_file)
    TextView tv_send_file;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.fl_reader)
    FrameLayout flReader;
    @BindView(R.id.v2)
    View v2;

    //记录当前用户token
    private SharedPreferences sp;
    /**
     * Both sp and editor are assigned in getLoginInfo; collectSuc needs them to store collected
     * ids.
     */
    private SharedPreferences.Editor editor;

    /**
     * Reading fraction sent to the presenter in finish. It stays at 1 unless onCallBackAction
     * parses the reader's page counter.
     */
    private double progress = 1D;

    /**
     * Cached page-counter view found inside readerView; the search runs again only while this is
     * still null.
     */
    TextView readProgressTv;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_reader;
    }

    private Context mContext;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Injection must come first, because every branch below reads url, from, type, title and
        // docid.
        ARouter.getInstance().inject(this);
        // The reader view is created before either branch because initFile and downloadSuc both
        // open files through it.
        readerView = new TbsReaderView(this, this);
        flReader.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty url means local-file mode; otherwise the document is downloaded from url.
        if (!StringUtils2.isNotEmpty(url)) {
            //隐藏文件下载提示
            tvDownloadTip.setVisibility(View.INVISIBLE);
            rpbDownloadProgress.setVisibility(View.INVISIBLE);
            //隐藏右侧按钮
            imgBarRight.setVisibility(View.INVISIBLE);
            //加载从手机读取或外部跳转的文件
            if ("UploadFiles".equals(from)) {
                // Attachment flow: the caller supplies the path directly, and initFile shows a
                // fixed attachment title instead of uploading.
                path = filePath;
                initFile();
            } else {
                // A file opened from another app arrives as intent data, and UriUtils resolves it
                // to a filesystem path.
                if (getIntent().getData() != null && getIntent().getData().getEncodedPath() != null) {
                    path = UriUtils.getPath(this, getIntent().getData());
                    // An unresolved path, or one inside this app's own data directory, is refused,
                    // and the activity closes before anything is opened.
                    if (TextUtils.isEmpty(path) || isAppPrivateFile(path)) {
                        //显示文件读取失败
                        ToastUtils.showMessage(this, "打开文件失败");
                        finish();
                        return;
                    }
                    initFile();
                } else if (getIntent().getStringExtra("path") != null) {
                    // Fallback for callers that pass a raw "path" extra. The same
                    // private-directory check applies, and the "fileName" extra is set after
                    // initFile so it replaces the file name initFile wrote into the title bar.
                    path = getIntent().getStringExtra("path");
                    if (isAppPrivateFile(path)) {
                        ToastUtils.showMessage(this, "打开文件失败");
                        finish();
                        return;
                    }
                    String fileName = getIntent().getStringExtra("fileName");
                    initFile();
                    tvBarTitle.setText(fileName);
                }
            }

        } else {
            // Only links that begin with "http" (which includes "https") are loaded. Any other url
            // shows a tip and leaves the page empty, and the login setup at the end of this method
            // is skipped.
            if (!url.startsWith("http")) {
                ToastUtils.showTip(this, "链接错误");
                return;
            }
            // The "onlySend" entry hides the collect and download controls. The "my_downloaded"
            // entry marks the file as already saved, so finish keeps it and the send button shows.
            if (!"onlySend".equals(from)) {
                tv_reader_collect.setVisibility(View.VISIBLE);
                iv_reader_collect.setVisibility(View.VISIBLE);
                if ("my_downloaded".equals(from)) {
                    alreadyDownload();
                } else {
                    tvReaderDownload.setVisibility(View.VISIBLE);
                }
                v2.setVisibility(View.VISIBLE);
            }
            // The suffix comes from type when type is given. Otherwise it is the url text after
            // its last dot, cut before any "?Expires" query: ".../report.pdf?Expires=9" gives
            // "pdf" and ".../report.docx" gives "docx".
            if (StringUtils2.isNotEmpty(type)) {
                suffix = getSuffixFromType(type);
            } else {
                if (url.contains("?Expires")) {
                    suffix = url.substring(this.url.lastIndexOf(".") + 1, url.lastIndexOf("?Expires"));
                } else {
                    suffix = url.substring(this.url.lastIndexOf(".") + 1, this.url.length());
                }
            }
            imgBarRight.setVisibility(View.VISIBLE);
            // When docid is present it must be a decimal long; when it is empty the presenter's id
            // is not set.
            if (!TextUtils.isEmpty(docid)) {
                readerPresenter.setDocId(Long.parseLong(docid));
            }
            // A title without an extension gets the suffix appended: "Plan" with suffix "pdf"
            // becomes "Plan.pdf", while "Plan.docx" stays as it is. The result names the download
            // and the title bar.
            String fileWholeName = title;
            if ("".equals(getFileType(fileWholeName))) {
                fileWholeName = fileWholeName + "." + suffix;
            }
            readerPresenter.download(fileWholeName, url);
            tvBarTitle.setText(fileWholeName);
            // The collect-state request starts after the download request.
            getFileCollectStatus();
        }
        // Reached in both modes unless an earlier branch returned. It fills sp, editor and pId,
        // which collectSuc and share use later.
        getLoginInfo();
        initPhotoError();
    }

    /**
     * Compares canonical paths, so "..", symlinks and relative forms resolve to their real
     * location before the check. Appending the separator keeps a sibling such as "<dataDir>X/a"
     * from matching as a prefix, while "<dataDir>/files/a.pdf" matches. If canonicalisation
     * throws, the path is treated as private and the caller refuses it.
     */
    private boolean isAppPrivateFile(String filePath) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private void initPhotoError() {
        //android 7.0及以上关闭文件Uri暴露检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * The answer arrives in getCollectStatusSuc or getCollectStatusFail.
     */
    private void getFileCollectStatus() {
        readerPresenter.getFileCollectStatus();
    }

    /**
     * Reads the "jiangxidangjian" preferences, where missing keys default to empty strings. pId is
     * trimmed so that surrounding whitespace cannot break the exact comparison in share. The
     * session user id and the stored token are handed to DemoCache.
     */
    private void getLoginInfo() {
        sp = mContext.getSharedPreferences("jiangxidangjian", mContext.MODE_PRIVATE);
        editor = sp.edit();
        String phone = sp.getString("userphone", "");
        String token = sp.getString("token", "");
        pId = sp.getString("pId", "").trim();
        DemoCache.setAccount(UserSessionManager.getInstance().getUserId());
        DemoCache.setUuid(token);
    }

    /**
     * Opens the path in the reader before checking that the file exists, then keeps the File for
     * the click handlers and the upload Handler. An existing local file is marked isDownloaded so
     * finish never deletes it. Outside the attachment flow the file is also imported by uploading
     * it. A missing file is still passed to openFile but gets no title, upload or menu change.
     */
    private void initFile() {
        openFile(path);
        LogUtil.d("path", path);
        file = new File(path);
        if (file.exists()) {
            isDownloaded = true;
            tvBarTitle.setText(file.getName());
            if (!"UploadFiles".equals(from)) {
                ToastUtils.showTip(this, "开始导入文档");
                uploadFile();
            } else {
                imgBarRight.setImageResource(R.drawable.oldic_gray_more);
                imgBarRight.setVisibility(View.VISIBLE);
                tvBarTitle.setText("附件");
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 取文件类型
     */
    private String getFileType(String fileName) {
        // Returns the text after the last dot: "a.b.pdf" gives "pdf". Null names, empty names,
        // names without a dot and names ending in a dot ("a.") all give "".
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        if (index <= -1) {
            return "";
        }
        return fileName.substring(index + 1);
    }

    /**
     * 根据文件媒体类型获取对应的拓展名
     */
    private String getSuffixFromType(String type) {
        // Matching ignores case, so "DOC" and both Word MIME types map to "docx", and both
        // PowerPoint types map to "ppt". Any unlisted type is returned as passed, in its original
        // case.
        if (!StringUtils2.isNotEmpty(type)) {
            return "";
        } else {
            switch (type.toLowerCase()) {
                case "application/vnd.ms-excel":
                case "xlsx":
                case "xls":
                case "excel":
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    return "xlsx";
                case "application/msword":
                case "docx":
                case "doc":
                case "word":
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    return "docx";
                case "text/plain":
                    return "txt";
                case "application/pdf":
                    return "pdf";
                case "application/vnd.ms-powerpoint":
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    return "ppt";
            }
        }
        return type;
    }

    /**
     * TbsReaderView calls this on reader events. Each call rereads the "current/total" page
     * counter and sets progress to current divided by total: "3/12" gives 0.25. Text that does not
     * split into exactly two parts leaves progress unchanged, and both parts must be plain
     * integers for Integer.parseInt.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object o, Object o1) {
        if (readProgressTv == null) {
            readProgressTv = getProgressTextView(readerView);
        }
        if (readProgressTv != null) {
            String readPg = readProgressTv.getText().toString();
            if (readPg.contains("/")) {
                String totalPage[] = readPg.split("/");
                if (totalPage.length == 2) {
                    double currentPage = Integer.parseInt(totalPage[0]) * 1.0;
                    double toal_page = Integer.parseInt(totalPage[1]) * 1.0;
                    progress = currentPage / toal_page;
                }
            }
        }
    }

    /**
     * A remote file that was only previewed, not marked downloaded, is deleted on leaving; local
     * and downloaded files are kept. Reading progress is sent only in url mode, and before
     * super.finish.
     */
    @Override
    public void finish() {
        if (file != null) {
            if (file.exists()) {
                if (!isDownloaded) {
                    file.delete();
                    LogUtil.d("aa", "文件已删除");
                }
            }
        }
        if (StringUtils2.isNotEmpty(url)) {
            readerPresenter.setProgress(progress);
        }
        super.finish();
    }

    /**
     * Searches the reader's view tree depth first. A direct TextView child is returned whatever
     * its text, while one found in a nested group is returned only if its text contains "/";
     * otherwise the search moves on to the next sibling. It returns null when nothing qualifies,
     * so onCallBackAction tries again on the next event.
     */
    private TextView getProgressTextView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i);
            if (childAt != null) {
                if (childAt instanceof TextView) {
                    return (TextView) childAt;
                } else if (childAt instanceof ViewGroup) {
                    TextView cTv = getProgressTextView((ViewGroup) childAt);
                    if (cTv != null) {
                        String s = cTv.getText().toString();
                        if (s.contains("/")) {
                            return cTv;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void downloadProgress(int progress) {
        if (rpbDownloadProgress != null) {
            rpbDownloadProgress.setProgress(progress);
        }
    }

    /**
     * Keeps the downloaded File so that finish can delete it unless the file is marked downloaded.
     * The readable size string and the numeric size from FileUtils.getFileSize(path, 2) feed the
     * dialogs and the FileInfoBean for sharing to friends. A size of exactly 0 shows a tip, but
     * the file is still handed to the reader.
     */
    @Override
    public void downloadSuc(String savePath, File file) {
        this.file = file;
        tvDownloadTip.setVisibility(View.INVISIBLE);
        rpbDownloadProgress.setVisibility(View.INVISIBLE);
        downLoadFileSize = FileUtils.getAutoFileSize(file.getPath());
        downLoadFileSizeKb = FileUtils.getFileSize(file.getPath(), 2);
        if (downLoadFileSizeKb == 0D) {
            ToastUtils.showTip(this, "文件不存在");
        }
        openFile(file.getPath());
    }

    /**
     * Created in initView before any file is opened, and stopped in onDestroy.
     */
    TbsReaderView readerView;

    /**
     * Chooses the reader plugin by file type: the mapped type when type is set, otherwise the
     * extension of savePath. The file is opened only when preOpen returns true. The bundle gives
     * the reader the file and a temp directory under external storage.
     */
    private void openFile(String savePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", savePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "temp");
        //告诉打开哪种文件（加载库）
        String fileType = StringUtils2.isNotEmpty(type) ? getSuffixFromType(type) : getFileType(savePath);
        boolean result = readerView.preOpen(fileType, false);
        if (result) {
            readerView.openFile(bundle);
        }
    }

    @Override
    public void downloadDocSuc() {
        ToastUtils.showMessage(this, "下载已完成");
    }

    /**
     * Marks the document as collected and puts docid at the front of the JSON id list kept under
     * "collectedLibIds": stored ["7"] with docid "9" becomes ["9","7"]. A missing entry gives just
     * [docid], and an id already in the list is added again.
     */
    @Override
    public void collectSuc() {
        ToastUtils.showMessage(this, "收藏成功");
        isCollected = true;
        iv_reader_collect.setImageResource(R.drawable.olddoc_collected);
        tv_reader_collect.setText("已收藏");
        tv_reader_collect.setTextColor(Color.parseColor("#ff0097ee"));
        ArrayList<String> docIdList = new ArrayList<>();
        docIdList.add(docid);
        String docids = sp.getString("collectedLibIds", null);
        ArrayList<String> storedList = new Gson().fromJson(docids, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (storedList != null) {
            docIdList.addAll(storedList);
        }
        editor.putString("collectedLibIds", new Gson().toJson(docIdList));
        editor.apply();
    }

    @Override
    public void collectFailed() {
        ToastUtils.showMessage(this, "收藏失败");
    }

    /**
     * initView also calls this for the "my_downloaded" entry. Setting isDownloaded keeps finish
     * from deleting the file, and the send button takes the place of the download button.
     */
    @Override
    public void alreadyDownload() {
        isDownloaded = true;
        tvReaderDownload.setVisibility(View.GONE);
        tv_send_file.setVisibility(View.VISIBLE);
    }

    @Override
    public void shareFriendSuc() {
        ToastUtils.showToast(this, "好友共享成功");
    }

    @Override
    public void shareFriendFailed() {
        ToastUtils.showToast(this, "好友共享失败");
    }

    /**
     * Stops the reader, and cancels any OSS transfer that uploadFile started, before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (readerView != null) {
            readerView.onStop();
        }
        if (ossService != null) {
            ossService.cancelAll();
        }
        super.onDestroy();
    }

    /**
     * Collect calls the presenter only when the document is not already collected. The right bar
     * button depends on from: the full tools sheet for "my_uploaded", the attachment itself
     * through FileUtils.openFile for "UploadFiles", and the send-only sheet otherwise.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_bar_right, R.id.iv_reader_collect, R.id.tv_reader_collect, R.id.tv_reader_download, R.id.tv_send_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reader_collect:
            case R.id.tv_reader_collect:
                if (!isCollected) {
                    readerPresenter.collect();
                } else {
                    ToastUtils.showToastRes(this, R.string.collected_tips);
                    return;
                }
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                if ("my_uploaded".equals(from)) {
                    showBottomDialog();
                } else if ("UploadFiles".equals(from)) {
                    FileUtils.openFile(this, file);
                } else {
                    showBottomDialog1();
                }
                break;
            case R.id.tv_reader_download:
                showDownloadDialog();
                break;
            case R.id.tv_send_file:
                showSendFileDialog();
                break;
        }
    }

    /**
     * Numeric size of the downloaded file; it stays null until downloadSuc runs.
     */
    private Double downLoadFileSizeKb;//下载文件大小

    /**
     * 底部分享
     */
    private void showSendFileDialog() {
        // WeChat and QQ go through shareFile with the matching app package. The friend option
        // routes to "/old/shareSelection" with a FileInfoBean built from the title, the numeric
        // size, the lower-cased suffix, url and docid.
        BaseDialog mShareDialog = new BaseDialog
                .Builder(this)
                .setGravity(Gravity.BOTTOM)
                .fullWidth()
                .setContentView(R.layout.olddialog_share_files)
                .setClickIds(new int[]{R.id.tv_dialog_cancel, R.id.tv_share_wx, com.netease.nim.uikit.R.id.tv_share_qq, com.netease.nim.uikit.R.id.tv_share_friend})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_share_wx:
                                shareFile(wxPackageName);
                                dialog.cancel();
                                break;
                            case com.netease.nim.uikit.R.id.tv_share_qq:
                                shareFile(qqPackageName);
                                dialog.cancel();
                                break;
                            case com.netease.nim.uikit.R.id.tv_share_friend:
                                FileInfoBean fileInfoBean = new FileInfoBean(title, downLoadFileSizeKb + "", suffix.toLowerCase(), url, docid);
                                ARouter.getInstance().build("/old/shareSelection").
                                        withParcelable("fileInfo", fileInfoBean).navigation();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();
        mShareDialog.show();
    }

    /**
     * Menu for the "my_uploaded" entry. The upload and share-to-friend options open a centred
     * confirmation on top and leave this sheet showing, while send closes it and opens the share
     * sheet.
     */
    private void showBottomDialog() {
        BaseDialog mShareDialog = new BaseDialog
                .Builder(this)
                .setGravity(Gravity.BOTTOM)
                .fullWidth()
                .setContentView(R.layout.olddialog_inner_bottom_tools)
                .setClickIds(new int[]{R.id.tv_dialog_cancel, R.id.tv_upload_file, com.netease.nim.uikit.R.id.tv_share_friend, R.id.tv_send_file})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_upload_file:
                                showShareToAllDialog();
                                break;
                            case com.netease.nim.uikit.R.id.tv_share_friend:
                                showShareFriendDialog();
                                break;
                            case R.id.tv_send_file:
                                showSendFileDialog();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();
        mShareDialog.show();
    }

    /**
     * Menu for entries other than "my_uploaded" and "UploadFiles", offering only cancel and send.
     */
    private void showBottomDialog1() {
        BaseDialog mShareDialog = new BaseDialog
                .Builder(this)
                .setGravity(Gravity.BOTTOM)
                .fullWidth()
                .setContentView(R.layout.olddialog_inner_bottom_tools1)
                .setClickIds(R.id.tv_dialog_cancel, R.id.tv_send_file)
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_send_file:
                                showSendFileDialog();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();
        mShareDialog.show();
    }

    /**
     * Confirmation before sharing to friends. The icon, name and size line come from suffix, title
     * and the readable size, and confirming calls the presenter, whose result arrives in
     * shareFriendSuc or shareFriendFailed.
     */
    private void showShareFriendDialog() {
        BaseDialog mShareDialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setContentView(R.layout.olddialog_share_friend)
                .setClickIds(new int[]{com.netease.nim.uikit.R.id.tv_cancel, com.gtlm.app.comm.R.id.tv_share})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case com.netease.nim.uikit.R.id.tv_cancel:
                                dialog.cancel();
                                break;
                            case com.gtlm.app.comm.R.id.tv_share:
                                shareFileToFriend();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build()
                .setImageResource(R.id.iv_file_type, getFileTypeRes(suffix.toLowerCase()))
                .setText(com.gtlm.app.comm.R.id.tv_file_name, title)
                .setText(R.id.tv_file_size, getString(R.string.file_size) + downLoadFileSize)
                .setText(com.netease.nim.uikit.R.id.tv_dialog_title, "文档共享，好友可见");
        mShareDialog.show();
    }

    private void shareFileToFriend() {
        readerPresenter.shareFileToFriend();
    }

    /**
     * Uses the same layout as the friend dialog with a different tip. Confirming asks the
     * presenter to share to all, and the result is reported through shareToAllSus or
     * shareToAllFailed.
     */
    private void showShareToAllDialog() {
        BaseDialog mShareDialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setContentView(R.layout.olddialog_share_friend)
                .setClickIds(new int[]{com.netease.nim.uikit.R.id.tv_cancel, com.gtlm.app.comm.R.id.tv_share})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case com.netease.nim.uikit.R.id.tv_cancel:
                                dialog.cancel();
                                break;
                            case com.gtlm.app.comm.R.id.tv_share:
                                readerPresenter.shareFileToAll();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build()
                .setImageResource(R.id.iv_file_type, getFileTypeRes(suffix.toLowerCase()))
                .setText(com.gtlm.app.comm.R.id.tv_file_name, title)
                .setText(com.netease.nim.uikit.R.id.tv_tip, "您是否上传文档")
                .setText(R.id.tv_file_size, getString(R.string.file_size) + downLoadFileSize);
        mShareDialog.show();
    }

    @Override
    public void shareToAllSus() {
        ToastUtils.showToast(this, "文档上传成功");
    }

    @Override
    public void shareToAllFailed() {
        ToastUtils.showToast(this, "文档上传失败");
    }

    @Override
    public void getCollectStatusFail() {
        LogUtil.d(TAG, "获取文件收藏状态失败");
    }

    /**
     * The state arrives as a string, and only the exact value "true" counts as collected. Anything
     * else, including null, sets the icon, label and colour to the uncollected state.
     */
    @Override
    public void getCollectStatusSuc(String iscollect) {
        LogUtil.d(TAG, "获取文件收藏状态成功");
        if ("true".equals(iscollect)) {
            isCollected = true;
            iv_reader_collect.setImageResource(R.drawable.olddoc_collected);
            tv_reader_collect.setText("已收藏");
            tv_reader_collect.setTextColor(Color.parseColor("#ff0097ee"));
        } else {
            isCollected = false;
            iv_reader_collect.setImageResource(R.drawable.olddoc_collect);
            tv_reader_collect.setText("收藏");
            tv_reader_collect.setTextColor(Color.parseColor("#ff999999"));
        }
    }

    /**
     * Maps a lower-cased extension to its icon. Any other extension leaves 0, which is not a valid
     * resource id.
     */
    private int getFileTypeRes(String s) {
        int fileTypeRes = 0;
        switch (s) {
            case "doc":
            case "docx":
                fileTypeRes = R.drawable.old_icon_word;
                break;
            case "ppt":
            case "pptx":
                fileTypeRes = R.drawable.old_icon_ppt;
                break;
            case "xlsx":
            case "xls":
                fileTypeRes = R.drawable.old_icon_excle;
                break;
            case "pdf":
                fileTypeRes = R.drawable.old_icon_pdf;
                break;
            case "txt":
                fileTypeRes = R.drawable.old_icon_txt;
                break;
        }
        return fileTypeRes;
    }

    /**
     * Bottom confirmation whose icon, name and size views are filled after show, by lookups inside
     * the dialog's content. Confirming calls downloadDoc, and completion is reported through
     * downloadDocSuc.
     */
    private void showDownloadDialog() {
        BaseDialog mShareDialog = new BaseDialog
                .Builder(this)
                .setGravity(Gravity.BOTTOM)
                .fullWidth()
                .setContentView(R.layout.olddialog_confirm_download)
                .setClickIds(new int[]{com.netease.nim.uikit.R.id.tv_dialog_confirm})
                .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case com.netease.nim.uikit.R.id.tv_dialog_confirm:
                                ToastUtils.showMessage(ReaderActivity.this, "正在下载中");
                                readerPresenter.downloadDoc();
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();
        mShareDialog.show();
        ImageView iconView = mShareDialog.findViewById(com.gtlm.app.comm.R.id.iv_file);
        TextView titleView = mShareDialog.findViewById(com.gtlm.app.comm.R.id.tv_file_name);
        TextView sizeView = mShareDialog.findViewById(R.id.tv_file_size);
        iconView.setImageResource(getFileTypeRes(suffix.toLowerCase()));
        titleView.setText(title);
        sizeView.setText("文件大小：" + downLoadFileSize);
    }

    /**
     * Local file path for the reader, set in the local-file branches of initView.
     */
    private String path = "";
    private String TAG = "READER_ACTIVITY";
    /**
     * Readable size filled by downloadSuc; until then the dialogs show an empty size.
     */
    private String downLoadFileSize = "";

    /**
     * Assigned in initView only in url mode, and lower-cased wherever a dialog uses it.
     */
    private String suffix;//文件的后缀名
    /**
     * The opened or downloaded file; finish deletes it unless isDownloaded is set.
     */
    private File file;

    /**
     * Follows the server's collect state and stops a second collect request.
     */
    private boolean isCollected;
    private boolean isDownloaded;//检查此文件是否已经下过载了

    /**
     * ==============================================
     * 下面是文档分享功能
     */
    /**
     * QQ待分享项目的包名
     */

    private final String qqPackageName = "com.tencent.mobileqq";

    /**
     * 微信待分享项目的包名
     */
    private final String wxPackageName = "com.tencent.mm";

    /**
     * 分享文件到手机
     */
    public void shareFile(String packageName) {
        File sourceFile = new File(Environment.getExternalStorageDirectory() + "/" + StringUtils2.getAppDirName(this) + "/", tvBarTitle.getText().toString());
        if (sourceFile.exists()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sourceFile));
            share.setType(FileUtils.getMimeType(sourceFile));//此处可发送多种文件

            share.setPackage(packageName);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "分享文件"));//Intent.createChooser中的第二个参数为分享时的标题
        } else {
            ShareEvent shareEvent = new ShareEvent();
            shareEvent.setType(5);
            switch (packageName) {
                case "com.tencent.mobileqq":
                    shareEvent.setPlatform(QQ.Name);
                    EventBus.getDefault().post(shareEvent);
                    break;
                case "com.tencent.mm":
                    shareEvent.setPlatform(Wechat.Name);
                    EventBus.getDefault().post(shareEvent);
                    break;
            }
        }
    }

    /**
     * Runs on the main thread and handles only events of type 5, passing their platform to share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent event) {
        switch (event.getType()) {
            case 5:
                share(event.getPlatform());
                break;
        }
    }

    /**
     * Title and text are the document title cut to its first 30 characters, which also shortens
     * the title field for later dialogs; an empty title is replaced by the app name. For the five
     * listed platforms the share type is set to 3 and the share carries url and a logo chosen by
     * pId. mPlatActionListener receives the outcome.
     */
    private void share(String platform) {
        ShareParams shareParams = new ShareParams();
        if (StringUtils2.isNotEmpty(title)) {
            if (title.length() > 30) {
                title = title.substring(0, 30);
            }
            shareParams.setTitle(title);
            shareParams.setText(title);
        } else {
            shareParams.setTitle(getString(R.string.appName));
            shareParams.setText(getString(R.string.appName));
        }
        if (platform.equals(Wechat.Name) ||
                platform.equals(WechatMoments.Name) ||
                platform.equals(QQ.Name) ||
                platform.equals(QZone.Name) ||
                platform.equals(SinaWeibo.Name)) {
            shareParams.setShareType(3);
            shareParams.setUrl(StringUtils2.isNotEmpty(url) ? url : "");
            // One stored pId value selects the alternate logo. pId is read in getLoginInfo, which
            // must have run before this.
            if (pId.equals("A0031D")) {
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.dongxianglogo));
            } else {
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.old_launcher));
            }
        }
        JShareInterface.share(platform, shareParams, mPlatActionListener);
    }

    /**
     * 分享结果回调
     */
    private final PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtil.d(TAG, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            // Every error is logged, and a dialog naming the platform appears only when the
            // throwable's message is exactly "not install app".
            LogUtil.d(TAG, "分享失败 errorCode:" + i1 + " platform:" + platform.getName() + " error:" + throwable.getMessage());
            String showTip = "你未安装手机" + platform.getName() + "，无法进行分享，请下载安装最新版手机" + platform.getName();
            if ("not install app".equals(throwable.getMessage())) {
                new BaseDialog
                        .Builder(ReaderActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setContentView(R.layout.olddialog_share_error)
                        .setClickIds(new int[]{com.netease.nim.uikit.R.id.tv_cancel})
                        .setOnClickListener(new BaseDialog.BaseDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                switch (view.getId()) {
                                    case com.netease.nim.uikit.R.id.tv_cancel:
                                        dialog.cancel();
                                        break;
                                }
                            }
                        })
                        .build()
                        .setText(com.netease.nim.uikit.R.id.tv_tip, showTip).show();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtil.d(TAG, "分享关闭");
        }
    };

    /**
     * Trimmed value from preferences, compared in share to choose the logo.
     */
    private String pId;

    private void uploadFile() {
        ossService = new OssTransferService(this, handler);
        ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getTimeStamp() + "@" + file.getName(), file.getPath(), 12);
    }

    OssTransferService ossService;

    /**
     * Receives OssTransferService messages, where what 0 carries the uploaded file's URL in obj.
     * It wraps the file's metadata in a one-item ImportDocument list, serialises it with Gson and
     * passes it to the presenter's uploadFile. Other what codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://上传成功
                    ImportDocument importDocument = new ImportDocument();
                    Double fileSizeKb = FileUtils.getFileSize(file.getPath(), 2);
                    importDocument.setFileSize(fileSizeKb);
                    importDocument.setFileName(file.getName());
                    // The type field holds the lower-cased extension: "Notes.PDF" gives "pdf", and
                    // a name without a dot gives the whole name in lower case.
                    importDocument.setMineType(file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase());
                    importDocument.setUrl((String) msg.obj);
                    importDocument.setVisibleType(1);
                    importDocument.setImportType(2);
                    importDocument.setAppDownload(0);
                    List<ImportDocument> importDocumentList = new ArrayList<>();
                    importDocumentList.add(importDocument);
                    readerPresenter.uploadFile(new Gson().toJson(importDocumentList), 1);
                    break;
            }
        }
    };

    public void setProgressSuccess() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * All server work goes through this presenter: downloading, collect state, sharing, importing
     * and reading progress.
     */
    @Presenter
    ReaderPresenter readerPresenter;
}
