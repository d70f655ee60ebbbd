/*
 * Shows a document inside an embedded TbsReaderView and lets the user collect, download, send and
 * share it. The document is either a local file (the user's own upload, an opened or shared Uri,
 * or a path extra) or a remote URL that ReaderPresenter downloads first. initView picks the source
 * and starts the work. Presenter callbacks such as downloadSuc, addOperationSuc and onUploadSuc
 * then update shared fields like file, downLoadFileSize, isCollected and recordDownloadType. A
 * local file outside the app's data directories is uploaded through FileUploadPresenter and then
 * registered with ReaderPresenter.uploadFile. When remainTime is positive, study time is tracked
 * between onResume and onPause, and the unused remainder is returned as the activity result on
 * finish.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.app.jianguyu.jiangxidangjian.event.NumberedText;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocument;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyDetailPresenter;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.ReaderContact;
import com.app.jianguyu.jiangxidangjian.ui.library.presenter.ReaderPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.UriUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/base/reader")
public class ReaderActivity extends BaseActivity implements FileContact.FileUploadView, LikeCollectionContact.LikeCollectionView, ReaderContact.ReaderView, TbsReaderView.ReaderCallback {

    /**
     * Remote document address. When it is blank the activity runs in local-file mode, and finish
     * saves reading progress only when it is set.
     */
    @Autowired
    String url;
    /**
     * Document type name or MIME type. When present it wins over the suffix taken from the URL or
     * file name, through getSuffixFromType.
     */
    @Autowired
    String type;
    @Autowired
    String title;
    @Autowired
    String docid;
    /**
     * Launch source. "UploadFiles", "onlySend" and "my_uploaded" each change which branch, buttons
     * or dialog the activity uses.
     */
    @Autowired
    String from;
    @Autowired
    String filePath;
    @Autowired
    String channelId;
    @Autowired
    String contentId;
    /**
     * Remaining study time. Zero, the value when the extra is absent, turns off study timing and
     * the returned result.
     */
    @Autowired
    int remainTime;

    /**
     * Created in initView and placed in flReader. Both openFile and onCallBackAction go through
     * it.
     */
    TbsReaderView readerView;
    /**
     * Cached the first time onCallBackAction finds a page-counter text inside readerView.
     */
    TextView readProgressTv;

    private Context mContext;
    private File file;
    private String path = "";
    private String TAG = "READER_ACTIVITY";
    private String suffix;
    /**
     * Ratio of the current page to the page count, for example page 3 of 12 gives 0.25. It stays 1
     * if the reader never shows a counter.
     */
    private double progress = 1; //阅读的进度

    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_reader_collect)
    ImageView iv_reader_collect;
    @BindView(R.id.tv_reader_collect)
    TextView tv_reader_collect;
    @BindView(R.id.tv_reader_download)
    TextView tvReaderDownload;
    @BindView(R.id.tv_send_file)
    TextView tv_send_file;
    @BindView(R.id.tv_download_tip)
    TextView tvDownloadTip;
    @BindView(R.id.rpb_download_progress)
    ProgressBar rpbDownloadProgress;
    @BindView(R.id.fl_reader)
    FrameLayout flReader;
    @BindView(R.id.v2)
    View v2;

    private boolean isCollected; //是否收藏
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String pId;
    /**
     * Readable size text. It stays empty until downloadSuc, and addOperationSuc checks it for
     * emptiness to tell whether the download has already finished.
     */
    private String downLoadFileSize = "";
    /**
     * Size in KB, set in downloadSuc. A value of 0 is treated as a missing file.
     */
    private Double downLoadFileSizeKb;
    private int recordDownloadType = 0;// 若下载了文件，则 0=未操作，1=已添加下载文档，2=数据记录成功
    private boolean isDownloaded; //是否已经下载本地

    /**
     * Injects the route extras, then branches: a blank url opens a local file, otherwise the
     * document is downloaded. Preferences and the VM policy are set last, so the early returns
     * skip both.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;

        // Must run before url, from or any other @Autowired field is read below, because this call
        // is what fills them.
        ARouter.getInstance().inject(this);

        // The activity is passed as the ReaderCallback, so the reader's callbacks arrive in
        // onCallBackAction.
        readerView = new TbsReaderView(this, this);
        flReader.addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Local mode hides the download tip, progress bar and right bar button; initFile may show
        // the button again for own uploads.
        if (!AppUtils.isNotBlank(url)) {
            tvDownloadTip.setVisibility(View.INVISIBLE);
            rpbDownloadProgress.setVisibility(View.INVISIBLE);
            imgBarRight.setVisibility(View.INVISIBLE);
            // The user's own uploads open the path given in the filePath extra.
            if ("UploadFiles".equals(from)) {
                //来自我上传的
                path = filePath;
                initFile();
            } else if (getIntent().getData() != null && getIntent().getData().getEncodedPath() != null) {
                //来自分享或来自本地的文件
                path = UriUtils.getPath(this, getIntent().getData());
                // If the Uri cannot be resolved, path is empty; the activity reports the failure
                // and closes without going on to the code below.
                if (!TextUtils.isEmpty(path)) {
                    initFile();
                } else {
                    ToastUtils.showShortToast(this, "打开文件失败");
                    finish();
                    return;
                }
            } else if (getIntent().getStringExtra("path") != null) {
                // A plain path extra; the fileName extra then replaces the title that initFile set
                // from the file name.
                path = getIntent().getStringExtra("path");
                String fileName = getIntent().getStringExtra("fileName");
                initFile();
                tvBarTitle.setText(fileName);
            }
        } else {
            // A url not starting with "http" only gets a toast; the activity stays open with an
            // empty reader.
            if (!url.startsWith("http")) {
                ToastUtils.showLongToastDefault(this, "链接错误");
                return;
            }
            // "onlySend" launches keep the collect and download controls hidden, so only sending
            // stays available.
            if (!"onlySend".equals(from)) {
                tv_reader_collect.setVisibility(View.VISIBLE);
                iv_reader_collect.setVisibility(View.VISIBLE);
                tvReaderDownload.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
            }

            // An explicit type decides the suffix; otherwise it is cut from the URL.
            if (AppUtils.isNotBlank(type)) {
                suffix = getSuffixFromType(type);
            } else {
                // 从链接中截取后缀，去掉签名参数部分
                String f = url;
                if (f.contains("?Expires")) {
                    suffix = f.substring(f.lastIndexOf(".") + 1, f.lastIndexOf("?Expires"));
                } else {
                    suffix = f.substring(f.lastIndexOf(".") + 1, f.length());
                }
            }

            imgBarRight.setVisibility(View.VISIBLE);

            // docid must be numeric here; Long.parseLong throws NumberFormatException on anything
            // else.
            if (!TextUtils.isEmpty(docid))
                readerPresenter.setDocId(Long.parseLong(docid));
            final String fileName;
            // A title that already has an extension is kept, for example "notes.docx". A bare
            // "notes" with suffix "pdf" becomes "notes.pdf".
            String fileType = getFileType(title);
            if ("".equals(fileType)) {
                fileName = title + "." + suffix;
            } else {
                fileName = title;
            }

            // Progress and the finished file come back through downloadProgress and downloadSuc.
            readerPresenter.download(fileName, url);

            tvBarTitle.setText(fileName);

            // The current collection state arrives in queryOperationSuc.
            likeCollectionPresenter.queryOperation(docid, UserSession.getInstance().getUserId());
        }
        getLoginInfo();
        initPhotoError();
    }

    /**
     * On Android N and later, installs a VM policy built from a new builder.
     */
    private void initPhotoError() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    private void getLoginInfo() {
        // sp and editor are kept in fields because addOperationSuc writes the collected-id list
        // through them, and share reads pId.
        sp = mContext.getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        editor = sp.edit();
        String userPhone = sp.getString("userphone", "");
        pId = sp.getString("pId", "").trim();
    }

    /**
     * Hands path to the reader first, then acts only if the file exists: it marks the file
     * downloaded and uses its name as the title. Files outside the app's data directories are
     * imported by uploading them. Own uploads instead show the more button, which opens the file
     * with another app.
     */
    private void initFile() {
        openFile(path);
        AppLogger.logDebug("path", path);
        file = new File(path);
        if (file.exists()) {
            isDownloaded = true;
            tvBarTitle.setText(file.getName());
            if (!"UploadFiles".equals(from)) {
                // Files already inside the app's data directories are not imported again.
                if (!isInAppDataDir(file)) {
                    ToastUtils.showLongToastDefault(this, "开始导入文档");
                    fileUploadPresenter.uploadFile(file.getPath());
                }
            } else {
                imgBarRight.setImageResource(R.drawable.ic_gray_more);
                imgBarRight.setVisibility(View.VISIBLE);
                tvBarTitle.setText("附件");
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 判断文件是否位于应用私有数据目录内
     */
    private boolean isInAppDataDir(File target) {
        try {
            // Canonical paths resolve ".." and symbolic links before comparing, so a path that
            // only looks as if it lies inside a data directory is judged by where it really
            // points.
            String targetPath = target.getCanonicalPath();
            List<String> dirs = new ArrayList<>();
            dirs.add(getApplicationInfo().dataDir);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The device-protected data directory exists only from Android N, so it is checked
                // only there.
                dirs.add(getApplicationInfo().deviceProtectedDataDir);
            }
            for (String dir : dirs) {
                if (TextUtils.isEmpty(dir)) continue;
                String base = new File(dir).getCanonicalPath();
                // Comparing against the base plus a separator keeps a sibling like
                // /data/user/0/app2 from counting as inside /data/user/0/app.
                if (targetPath.equals(base) || targetPath.startsWith(base + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // If a path cannot be resolved, the file counts as inside, so initFile skips the
            // upload.
            return true;
        }
    }

    /**
     * 通过文件名取得文件后缀
     */
    private String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return "";
        // Takes the text after the last dot: "notes.v2.pdf" gives "pdf", "notes" gives "", and
        // "notes." gives "".
        int typeIndex = fileName.lastIndexOf('.');
        if (typeIndex <= -1) return "";
        typeIndex = typeIndex + 1;
        return fileName.substring(typeIndex);
    }

    /**
     * 根据文档类型转成文件后缀
     */
    private String getSuffixFromType(String type) {
        if (!AppUtils.isNotBlank(type))
            return "";
        // Matching is done on a lowercase copy, so "WORD" and "word" both map to "docx".
        String temTypes = type.toLowerCase();
        switch (temTypes) {
            case "word":
            case "doc":
            case "docx":
            case "application/msword":
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return "docx";

            case "excel":
            case "xls":
            case "xlsx":
            case "application/vnd.ms-excel":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return "xlsx";

            case "text/plain":
                return "txt";

            case "application/pdf":
                return "pdf";

            case "application/vnd.ms-powerpoint":
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return "ppt";

            // Unknown values come back unchanged and in their original case, so "pdf" stays "pdf"
            // and "PDF" stays "PDF".
            default:
                return type;
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        // The counter view is looked up lazily and then reused. While none is found, progress
        // keeps its previous value.
        if (readProgressTv == null) {
            readProgressTv = getProgressTextView(readerView);
        }
        if (readProgressTv != null) {
            String progressStr = readProgressTv.getText().toString();
            if (progressStr.contains("/")) {
                String[] split = progressStr.split("/");
                if (split.length == 2) {
                    // Counter text "3/12" gives 3.0 / 12.0 = 0.25. Text that does not split into
                    // exactly two parts leaves progress unchanged.
                    progress = Integer.parseInt(split[0]) * 1.0 / (Integer.parseInt(split[1]) * 1.0);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Reading progress is saved only for remote documents; local files have no url.
        if (AppUtils.isNotBlank(url)) {
            readerPresenter.setProgress(progress);
        }

        // With remainTime 600 and 120 studied, 480 is returned as RESULT_OK data. No result is set
        // when remainTime is 0.
        if (remainTime > 0) {
            Intent intent = new Intent();
            intent.putExtra("remainTime", remainTime - learnStudyDetailPresenter.getStudiedTime());
            setResult(Activity.RESULT_OK, intent);
        }

        // Called after setResult, so the result is set before the activity finishes.
        super.finish();
    }

    /**
     * Depth-first search of the reader's views. A TextView sitting directly in viewGroup is
     * returned whatever its text, but one found in a nested group is returned only if its text
     * contains "/". Returns null when nothing matches.
     */
    private TextView getProgressTextView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View view = viewGroup.getChildAt(i);
            if (view != null) {
                if (view instanceof TextView) {
                    return (TextView) view;
                } else if (view instanceof ViewGroup) {
                    TextView textView = getProgressTextView((ViewGroup) view);
                    if (textView != null && textView.getText().toString().contains("/")) {
                        return textView;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void downloadProgress(int progress) {
        // Guarded against a missing view, since download callbacks can arrive at any time.
        if (rpbDownloadProgress != null) {
            rpbDownloadProgress.setProgress(progress);
        }
    }

    @Override
    public void downloadSuc(String tag, File file, boolean isAdd) {
        // Does nothing once the activity is finishing. Otherwise it stores the file, hides the
        // download UI and computes the size text and KB value that the dialogs show later.
        if (!isFinishing()) {
            this.file = file;
            tvDownloadTip.setVisibility(View.INVISIBLE);
            rpbDownloadProgress.setVisibility(View.INVISIBLE);
            downLoadFileSize = FileUtils.getFileSizeText(file.getPath());
            downLoadFileSizeKb = FileUtils.getFileSizeKb(file.getPath(), 2);
            // A zero-KB result only shows a toast and skips recording the download, but the file
            // is still handed to the reader below.
            if (downLoadFileSizeKb == 0) {
                ToastUtils.showLongToastDefault(this, "文件不存在");
            } else {
                // Download recording has two possible orders. From state 0 it sends the record
                // request and moves to 1. If the record already succeeded (state 2), the
                // completion UI is shown now. Either way, downloadDocSuc runs for whichever of the
                // two events finishes last.
                if (isAdd) {
                    if (recordDownloadType == 0) {
                        likeCollectionPresenter.addOperation(docid, UserSession.getInstance().getUserId(), 10150026, null);
                        recordDownloadType = 1;
                    } else if (recordDownloadType == 2) {
                        downloadDocSuc();
                    }
                }
            }
            // The reader opens the downloaded file whether or not recording took place.
            openFile(file.getPath());
        }
    }

    /**
     * 预览
     */
    private void openFile(String filePath) {
        // TbsReaderView reads the file from "filePath" and uses "tempPath", a temp folder on
        // external storage, as scratch space.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        // The format comes from type when present, otherwise from the file's extension. If preOpen
        // rejects it, nothing is shown.
        boolean result = readerView.preOpen(AppUtils.isNotBlank(type) ? getSuffixFromType(type) : getFileType(filePath), false);
        if (result) {
            readerView.openFile(bundle);
        }
    }

    /**
     * Reached from downloadSuc or addOperationSuc once the file is downloaded and the download is
     * recorded.
     */
    public void downloadDocSuc() {
        ToastUtils.showShortToast(this, "下载已完成");
        alreadyDownload();
    }

    @Override
    public void alreadyDownload() {
        // Swaps the download button for the send button once the file is local.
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

    @Override
    protected void onDestroy() {
        // The reader is stopped before the base class tears the activity down.
        if (readerView != null)
            readerView.onStop();
        super.onDestroy();
    }

    @OnClick({R.id.img_bar_right, R.id.iv_reader_collect, R.id.tv_reader_collect, R.id.tv_reader_download, R.id.tv_send_file})
    public void onViewClicked(View view) {
        // The right bar button opens a different action set for each launch source. Collect,
        // download and send each open their own flow.
        switch (view.getId()) {
            case R.id.img_bar_right://其他
                if ("my_uploaded".equals(from)) {
                    showBottomDialog();
                } else if (!"UploadFiles".equals(from)) {
                    showBottomDialog1();
                } else {
                    FileUtils.openWithApp(this, file);
                }
                break;
            case R.id.iv_reader_collect://收藏
            case R.id.tv_reader_collect:
                // An already collected document only shows a toast. Otherwise the collect request
                // goes out with a current timestamp, and the result arrives in addOperationSuc.
                if (isCollected) {
                    ToastUtils.showLongResToast(this, R.string.collected_tips);
                } else {
                    likeCollectionPresenter.addOperation("" + docid, UserSession.getInstance().getUserId(), 10150018, DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
                }
                break;
            case R.id.tv_reader_download://下载
                showDownloadDialog();
                break;
            case R.id.tv_send_file://发送
                showSendFileDialog();
                break;
            default:
                break;
        }
    }

    private void showDownloadDialog() {
        BaseDialog baseDialog = new BaseDialog.Builder(this).
                setGravity(Gravity.BOTTOM).
                clearPadding().
                setContentLayout(R.layout.dialog_confirm_download).
                setClickViewIds(R.id.tv_dialog_confirm).
                setOnClickListener2((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.tv_dialog_confirm:
                            // Confirming only records the download (at most once, guarded by
                            // recordDownloadType) and shows a toast. The file itself comes from
                            // the download started in initView.
                            if (recordDownloadType == 0) {
                                likeCollectionPresenter.addOperation(docid, UserSession.getInstance().getUserId(), 10150026, null);
                                recordDownloadType = 1;
                            }
                            ToastUtils.showShortToast(this, "正在下载中");
                            dialog.cancel();
                            break;
                        default:
                            break;
                    }
                }).
                build();
        baseDialog.show();
        ImageView imgReaderFile = baseDialog.findViewById(R.id.iv_file);
        TextView tvFileName = baseDialog.findViewById(R.id.tv_file_name);
        TextView tvFileSize = baseDialog.findViewById(R.id.tv_file_size);
        // The icon comes from suffix, and the size text stays empty until downloadSuc has run.
        imgReaderFile.setImageResource(getFileTypeRes(suffix.toLowerCase()));
        tvFileName.setText(title);
        tvFileSize.setText("文件大小：" + downLoadFileSize);
    }

    /**
     * 获取文件图标
     */
    private int getFileTypeRes(String suffix) {
        // Unknown suffixes give 0, which means no icon resource.
        int resId = 0;
        switch (suffix) {
            case "doc":
            case "docx":
                resId = R.drawable.icon_word;
                break;

            case "xls":
            case "xlsx":
                resId = R.drawable.icon_excle;
                break;

            case "txt":
                resId = R.drawable.icon_txt;
                break;
            case "pdf":
                resId = R.drawable.icon_pdf;
                break;

            case "ppt":
            case "pptx":
                resId = R.drawable.icon_ppt;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Full tool sheet for "my_uploaded": import to everyone, share with friends, or send.
     */
    private void showBottomDialog() {
        BaseDialog baseDialog = new BaseDialog.Builder(this).
                setGravity(Gravity.BOTTOM).
                clearPadding().
                setContentLayout(R.layout.dialog_inner_bottom_tools).
                setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_upload_file, R.id.tv_share_friend, R.id.tv_send_file).
                setOnClickListener2((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.tv_dialog_cancel:
                            dialog.cancel();
                            break;
                        case R.id.tv_upload_file:
                            showShareToAllDialog();
                            break;
                        case R.id.tv_share_friend:
                            showShareFriendDialog();
                            break;
                        case R.id.tv_send_file:
                            showSendFileDialog();
                            dialog.cancel();
                            break;
                        default:
                            break;
                    }
                }).
                build();
        baseDialog.show();
    }

    /**
     * Reduced sheet offering only cancel or send.
     */
    private void showBottomDialog1() {
        BaseDialog baseDialog = new BaseDialog.Builder(this).
                setGravity(Gravity.BOTTOM).
                clearPadding().
                setContentLayout(R.layout.dialog_inner_bottom_tools1).
                setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_send_file).
                setOnClickListener2((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.tv_dialog_cancel:
                            dialog.cancel();
                            break;
                        case R.id.tv_send_file:
                            showSendFileDialog();
                            dialog.cancel();
                            break;
                        default:
                            break;
                    }
                }).
                build();
        baseDialog.show();
    }

    //发送
    private void showSendFileDialog() {
            // Sending to a friend goes through the chat share-selection route with the file's
            // details. QQ and WeChat go through shareFile.
            BaseDialog baseDialog = new BaseDialog.Builder(this).
                    setGravity(Gravity.BOTTOM).
                    clearPadding().
                    setContentLayout(R.layout.dialog_share_files).
                    setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_share_wx, R.id.tv_share_qq, R.id.tv_share_friend).
                    setOnClickListener2((dialog, view) -> {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_share_friend:
                                // The size goes in as KB text, the suffix is lowercased, and url
                                // and docid let the receiver fetch the document.
                                FileInfoBean fileInfoBean = new FileInfoBean(title, downLoadFileSizeKb + "", suffix.toLowerCase(), url, docid);
                                ARouter.getInstance().build("/chat/shareSelection")
                                        .withParcelable("fileInfo", fileInfoBean)
                                        .navigation();
                                dialog.cancel();
                                break;
                            case R.id.tv_share_qq:
                                shareFile(qqPackageName);
                                dialog.cancel();
                                break;
                            case R.id.tv_share_wx:
                                shareFile(wxPackageName);
                                dialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }).
                    build();
            baseDialog.show();
    }

    /**
     * These final fields have literal initializers, so they are constant expressions and can serve
     * as the case labels in shareFile.
     */
    private final String qqPackageName = "com.tencent.mobileqq";
    private final String wxPackageName = "com.tencent.mm";

    /**
     * qq/微信分享
     */
    public void shareFile(String app) {
        // The file is looked for at external storage/<desk name>/<bar title>, so the bar title
        // must match the saved file name.
        File inputFile = new File(Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(this) + "/", tvBarTitle.getText().toString());
        if (inputFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Sends a file Uri to the chosen package through a chooser, with a read grant
            // attached.
            Uri uri = Uri.fromFile(inputFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(FileUtils.getMimeType(inputFile));
            intent.setPackage(app);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "分享文件"));
        } else {
            // When there is no local copy, it posts a NumberedText with number 5 and the platform
            // name. onEventMainThread picks that up and shares a link instead.
            NumberedText numberedText = new NumberedText();
            numberedText.setNumber(5);
            switch (app) {
                case qqPackageName:
                    numberedText.setText(QQ.Name);
                    EventBus.getDefault().post(numberedText);
                    break;
                case wxPackageName:
                    numberedText.setText(Wechat.Name);
                    EventBus.getDefault().post(numberedText);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NumberedText numberedText) {
        // Only number 5 is handled here; other NumberedText events are ignored.
        if (numberedText.getNumber() == 5) {
            share(numberedText.getText());
        }
    }

    private void share(String name) {
        ShareParams sp = new ShareParams();
        if (AppUtils.isNotBlank(title)) {
            // The title is cut to 30 characters and stored back into the field, so later dialogs
            // and sends also use the shortened title.
            if (title.length() > 30) {
                title = title.substring(0, 30);
            }
            sp.setTitle(title);
            sp.setText(title);
        } else {
            sp.setTitle(getString(R.string.appName));
            sp.setText(getString(R.string.appName));
        }
        // Only these five platforms get a web-page share with url and a logo image. Any other name
        // sends just the title text.
        if (name.equals(Wechat.Name) || name.equals(WechatMoments.Name) || name.equals(QQ.Name) || name.equals(QZone.Name) || name.equals(SinaWeibo.Name)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(AppUtils.isNotBlank(url) ? url : "");
            // This pId selects a different logo from the default one.
            if (pId.equals("A0031D")) {
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.dongxianglogo));
            } else {
                sp.setImageData(BitmapFactory.decodeResource(getResources(), AppUtils.getLogoResId()));
            }
        }
        // Success, failure and cancel are reported to mPlatActionListener.
        JShareInterface.share(name, sp, mPlatActionListener);
    }

    private final PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            AppLogger.logDebug(TAG, "分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            AppLogger.logDebug(TAG, "分享失败 errorCode:" + errorCode + " platform:" + platform.getName() + " error:" + error.getMessage());
            String detail = "你未安装手机" + platform.getName() + "，无法进行分享，请下载安装最新版手机" + platform.getName();
            // Only the "not install app" error opens the explanatory dialog; other errors are just
            // logged.
            if ("not install app".equals(error.getMessage())) {
                BaseDialog build = new BaseDialog.Builder(ReaderActivity.this)
                        .setGravity(Gravity.CENTER)
                        .setContentLayout(R.layout.dialog_share_error)
                        .setClickViewIds(R.id.tv_cancel)
                        .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        dialog.cancel();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).build().setText2(R.id.tv_tip, detail);
                build.show();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            AppLogger.logDebug(TAG, "分享关闭");
        }
    };

    /**
     * Confirm dialog for sharing with friends. The outcome arrives in shareFriendSuc or
     * shareFriendFailed.
     */
    private void showShareFriendDialog() {
        new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setContentLayout(R.layout.dialog_share_friend)
                .setClickViewIds(R.id.tv_cancel, R.id.tv_share)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_share:
                                shareFileToFriend();
                                dialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }
                }).build().setBackgroundResource2(R.id.iv_file_type, getFileTypeRes(suffix.toLowerCase()))
                .setText2(R.id.tv_file_name, title)
                .setText2(R.id.tv_file_size, getString(R.string.file_size) + downLoadFileSize)
                .setText2(R.id.tv_dialog_title, "文档共享，好友可见").show();
    }

    private void shareFileToFriend() {
        readerPresenter.shareFileToFriend();
    }


    /**
     * Reuses the friend-share layout with a different tip. The result arrives in shareToAllSus or
     * shareToAllFailed.
     */
    private void showShareToAllDialog() {
        new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setContentLayout(R.layout.dialog_share_friend)
                .setClickViewIds(R.id.tv_cancel, R.id.tv_share)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialog.cancel();
                                break;
                            case R.id.tv_share:
                                readerPresenter.shareFileToAll();
                                dialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }
                }).build().setBackgroundResource2(R.id.iv_file_type, getFileTypeRes(suffix.toLowerCase()))
                .setText2(R.id.tv_file_name, title)
                .setText2(R.id.tv_tip, "您是否上传文档")
                .setText2(R.id.tv_file_size, getString(R.string.file_size) + downLoadFileSize).show();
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
    public void queryOperationSuc(LikeCollectionBean data) {
        AppLogger.logDebug(TAG, "获取文件收藏状态成功");
        // A null response leaves the current collection state and buttons unchanged.
        if (data != null) {
            if (data.isCollected()) {
                isCollected = true;
                iv_reader_collect.setImageResource(R.drawable.doc_collected);
                tv_reader_collect.setText("已收藏");
                tv_reader_collect.setTextColor(Color.parseColor("#ff0097ee"));
            } else {
                isCollected = false;
                iv_reader_collect.setImageResource(R.drawable.doc_collect);
                tv_reader_collect.setText("收藏");
                tv_reader_collect.setTextColor(Color.parseColor("#ff999999"));
            }
        }
    }

    @Override
    public void addOperationSuc(int type, boolean isSuc) {
        // Handles replies for both operation codes this screen sends: the one from the collect
        // buttons and the one from download recording.
        if (type == 10150018) {
            if (isSuc) {
                ToastUtils.showShortToast(this, "收藏成功");
                isCollected = true;
                iv_reader_collect.setImageResource(R.drawable.doc_collected);
                tv_reader_collect.setText("已收藏");
                tv_reader_collect.setTextColor(Color.parseColor("#ff0097ee"));

                // The new id goes first and earlier ids follow. For example, stored ["7"] with
                // docid "9" gives ["9","7"]. An id already present is added again.
                List<String> list = new ArrayList<>();
                list.add(docid);
                // When nothing is stored, fromJson gets null and returns null, hence the check
                // below.
                List<String> collectList = new Gson().fromJson(sp.getString("collectedLibIds", null), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (collectList != null) {
                    list.addAll(collectList);//在收藏列表中追加一个最新的收藏
                }
                editor.putString("collectedLibIds", new Gson().toJson(list));
                editor.apply();
            } else {
                ToastUtils.showShortToast(this, "收藏失败");
            }
        } else if (type == 10150026) {
            // On success the state becomes 2, and the completion UI appears right away if the
            // download has already produced a size. On failure the state is reset to 0 so a later
            // download or confirm sends the record again.
            if (isSuc) {
                recordDownloadType = 2;
                if (!TextUtils.isEmpty(downLoadFileSize)) {
                    downloadDocSuc();
                }
            } else {
                recordDownloadType = 0;
            }
        }
    }

    @Override
    public void deleteOperationSuc(int type, boolean isSuc) {
    }

    @Override
    public void onUploadProgress(String tag, int progress) {
    }

    @Override
    public void onUploadSuc(String tag, FileBean bean) {
        // Describes the freshly uploaded local file so ReaderPresenter can register it as an
        // imported document.
        ImportDocument document = new ImportDocument();
        document.setFileSize(bean.getSize());
        document.setFileName(bean.getName());
        // The type field holds the lowercased extension: "Report.PDF" gives "pdf". A name with no
        // dot gives the whole name lowercased.
        document.setMineType(bean.getName().substring(bean.getName().lastIndexOf(".") + 1).toLowerCase());
        document.setUrl(bean.getAlikey());
        document.setVisibleType(1);
        document.setImportType(2);
        document.setAppDownload(0);

        List<ImportDocument> list = new ArrayList<>();
        list.add(document);
        readerPresenter.uploadFile(list);
    }

    @Override
    public void onUploadFail(String tag, String msg) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_reader;
    }

    //=======================↓↓↓↓↓↓------学习时长-------↓↓↓↓↓↓=======================

    @Presenter(viewNull = true)
    LearnStudyDetailPresenter learnStudyDetailPresenter;

    /**
     * Uploads local files from initFile; results come back through onUploadSuc and the other
     * upload callbacks.
     */
    @Presenter
    FileUploadPresenter fileUploadPresenter;

    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;

    @Presenter
    ReaderPresenter readerPresenter;

    @Override
    protected void onPause() {
        // Each visible stretch is timed: endStudy here pairs with startStudy in onResume, and both
        // run only when remainTime is positive.
        if (remainTime > 0) {
            learnStudyDetailPresenter.endStudy();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timing starts after the base onResume, using the title and the channel and content ids
        // from the launch extras.
        if (remainTime > 0) {
            learnStudyDetailPresenter.startStudy(title, channelId, contentId);
        }
    }
}
