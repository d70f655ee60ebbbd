/*
 * Shares a link with a title and an optional thumbnail to social platforms through JShare or to
 * DingTalk through its own share SDK, and can copy the link to the clipboard. The constructor
 * stores the title, link, image URL and host activity, and each share method builds
 * platform-specific parameters from them. For most JShare platforms a remote image is first
 * downloaded with OkDownload into a per-app shareImg folder on external storage, and the local
 * path is shared. If that download fails, the app logo is shared instead. Results go to the
 * caller's listener when one is given; otherwise the default listener shows a toast or an install
 * prompt and deletes the downloaded images.
 */
package com.app.jianguyu.jiangxidangjian.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.gtlm.app.comm.R;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.HashMap;

/**
 * 分享帮助类
 */
public class ShareHelper {
    private Activity activity;
    private String title;
    private String url;
    /**
     * Set once in the constructor. It is both the download target for thumbnails and the folder
     * emptied after every JShare result that the default listener handles.
     */
    private String imageDir;//分享完成后需要清除的文件夹
    private String imageUrl;
    /**
     * Optional caller listener. When it is null, JShare results go to defaultListener and DingTalk
     * responses are not reported to anyone.
     */
    private PlatActionListener listener;
    /**
     * Used only when no caller listener was given. Each callback ends by clearing shareImg so
     * downloaded thumbnails do not pile up across shares.
     */
    private final PlatActionListener defaultListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showLongToastDefault(activity, "分享成功");
            clearShareImages();
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            AppLogger.logError("shareToolLog", "分享失败 errorCode:" + i1);
            // The throwable's message is passed as the process marker. showInstallDialog only
            // shows its dialog for the exact text "not install app", so other errors are only
            // logged.
            showInstallDialog(platform.getName(), throwable.getMessage());
            clearShareImages();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            AppLogger.logError("shareToolLog", "分享关闭");
            ToastUtils.showLongToastDefault(activity, "分享关闭");
            clearShareImages();
        }
    };

    /**
     * With no listener, JShare results fall back to defaultListener.
     */
    public ShareHelper(String title, String url, String imageUrl, Activity activity) {
        this(title, url, imageUrl, activity, null);
    }

    public ShareHelper(String title, String url, String imageUrl, Activity activity, PlatActionListener listener) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.activity = activity;
        // The folder is the external storage root, then the app name, then "/shareImg/". It must
        // match the download directory used in downloadImageAndShare, because clearShareImages
        // deletes from this same path.
        this.imageDir = Environment.getExternalStorageDirectory() + "/"
                + AppUtils.getAppName(activity) + "/shareImg/";
        this.listener = listener;
    }

    /**
     * Created lazily on the first DingTalk share and reused afterwards, so the response handler
     * registered at creation stays attached for later shares.
     */
    private IDDShareApi mIDDShareApi;

    //分享到钉钉
    public void shareToDingTalk() {
        if (mIDDShareApi == null) {
            String appId;
            // The package name picks which DingTalk app id is used, so the package ending in
            // ".out" has its own id.
            if ("com.app.jianguyu.jiangxidangjian.out".equals(activity.getPackageName())) {
                appId = "YOUR_DINGTALK_APP_ID_OUT";
            } else {
                appId = "YOUR_DINGTALK_APP_ID";
            }
            mIDDShareApi = DDShareApiFactory.createDDShareApi(activity, appId, false);
            // Registers the response handler against the activity's current intent. This happens
            // only once per helper because it sits inside the null check.
            mIDDShareApi.handleIntent(activity.getIntent(), new IDDAPIEventHandler() {
                @Override
                public void onResp(BaseResp baseResp) {
                    // Error code 0 maps to onComplete and -2 (user cancel) maps to onCancel. Any
                    // other code maps to onError. The platform argument is null in all three
                    // cases.
                    switch (baseResp.mErrCode) {
                        case 0:
                            if (listener != null) {
                                listener.onComplete(null, 1, new HashMap<String, Object>());
                            }
                            break;
                        case -2://用户取消
                            if (listener != null) {
                                listener.onCancel(null, 0);
                            }
                            break;
                        default:
                            if (listener != null) {
                                listener.onError(null, 0, 0, new Throwable());
                            }
                            break;
                    }
                }

                @Override
                public void onReq(BaseReq baseReq) {

                }
            });
        }

        // The install check runs before the version check. Passing "not install app" is the exact
        // marker showInstallDialog needs before it will show its dialog.
        if (!mIDDShareApi.isDDAppInstalled()) {
            showInstallDialog("钉钉", "not install app");
            return;
        }
        if (!mIDDShareApi.isDDSupportAPI()) {
            ToastUtils.showLongToastDefault(activity, "当前钉钉版本不支持分享");
            return;
        }

        // 初始化一个DDWebpageMessage，设置链接，并用它初始化一个DDMediaMessage
        DDWebpageMessage textObject = new DDWebpageMessage();
        textObject.mUrl = url;
        //封装DDMediaMessage对象
        DDMediaMessage msg = new DDMediaMessage();
        msg.mMediaObject = textObject;
        msg.mTitle = title;
        // The title fills both the title and the content of the DingTalk card.
        msg.mContent = title;

        // A remote thumbnail URL is passed through as is. Without one, the app logo is decoded and
        // embedded as a bitmap.
        if (!TextUtils.isEmpty(imageUrl)) {
            msg.mThumbUrl = imageUrl;
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), AppUtils.getLogoResId(activity));
            msg.setThumbImage(bmp);
        }
        //构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = msg;
        //向钉钉发送
        mIDDShareApi.sendReq(req);

    }

    //复制url
    public void copyUrl() {
        copyToClipboard(activity, url);
    }

    /**
     * 字符串复制到剪贴板
     *
     * @param context 上下文环境
     * @param msg     要复制的字符串
     */
    public static void copyToClipboard(Context context, String msg) {
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the ClipData description; the copied text is msg.
        ClipData data = ClipData.newPlainText("Label", msg);
        // If the clipboard service is unavailable, nothing is copied and no toast is shown.
        if (clip != null) {
            clip.setPrimaryClip(data);
            ToastUtils.showLongToastDefault(context, "复制成功");
        }
    }

    /**
     * 分享给指定的应用
     *
     * @param platformName 平台名称
     */
    public void shareToPlatform(String platformName) {
        ShareParams shareParams = new ShareParams();
        if (WechatMoments.Name.equals(platformName)) {
            shareParams.setTitle(title);
        } else {
            shareParams.setTitle(title);
        }
        // The body text is the title cut to its first 40 characters. For example, a 55-character
        // title keeps characters 0 to 39. A null or empty title is passed through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 40) {
            shareParams.setText(title.substring(0, 40));
        } else {
            shareParams.setText(title);
        }
        shareParams.setShareType(3);
        shareParams.setUrl(url);

        // Sina Weibo gets the raw image URL and QZone gets it URL-encoded by Uri.encode. Every
        // other platform downloads the image first. Without an image URL, the app logo bitmap is
        // attached.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (SinaWeibo.Name.equals(platformName)) {
                shareParams.setImageUrl(imageUrl);
            } else if (QZone.Name.equals(platformName)) {
                shareParams.setImageUrl(Uri.encode(imageUrl));
            } else {
                //其他平台先下载图片到本地再分享
                downloadImageAndShare(imageUrl, shareParams, platformName);
                // The early return keeps the share from being sent here without an image. The real
                // share is sent later from the download callback or its fallback.
                return;
            }
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), AppUtils.getLogoResId(activity));
            shareParams.setImageData(bmp);
        }

        // The caller's listener takes priority; defaultListener is only the fallback.
        JShareInterface.share(platformName, shareParams, listener == null ? defaultListener : listener);
    }

    //分享时无法使用网络图片时 直接下载再进行分享
    private void downloadImageAndShare(String url, ShareParams shareParams, String platform) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // setPassIfAlreadyCompleted(false) makes OkDownload fetch the image again even if a
            // file with that name already exists in imageDir.
            DownloadTask task = new DownloadTask.Builder(url, new File(imageDir)).setFilename(fileName).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
            DownloadTask.enqueue(new DownloadTask[]{task}, new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount
                        , long currentOffset, long totalLength) {
                }

                @Override
                public void progress(@NonNull DownloadTask task
                        , long currentOffset, long totalLength) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause
                        , @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model info) {
                    // If the activity is finishing by the time the download ends, nothing is
                    // shared. The downloaded file stays in imageDir until a later clear.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Only a COMPLETED download with a file shares the local path. Every other end
                    // cause, and a missing file, falls back to the logo.
                    if (cause == EndCause.COMPLETED) {
                        if (task.getFile() != null) {
                            //分享到平台 这是文件的本地路径
                            shareParams.setImagePath(task.getFile().getPath());
                            JShareInterface.share(platform, shareParams, listener == null ? defaultListener : listener);
                        } else {
                            //下载完成了但是没找到图片 分享默认图片
                            shareWithDefaultImage(shareParams, platform);
                        }
                    } else {
                        //下载失败了 分享默认图片
                        shareWithDefaultImage(shareParams, platform);
                    }
                }

                @Override
                public void retry(@NonNull DownloadTask task
                        , @NonNull ResumeFailedCause cause) {
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the task also falls back to the logo, and
            // that share is sent right away on the calling thread.
            e.printStackTrace();
            //下载失败了 分享默认图片
            shareWithDefaultImage(shareParams, platform);
        }
    }

    /**
     * The params already carry the title, text and link, so only the logo bitmap is added before
     * sharing.
     */
    private void shareWithDefaultImage(ShareParams shareParams, String platform) {
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), AppUtils.getLogoResId(activity));
        shareParams.setImageData(bmp);
        JShareInterface.share(platform, shareParams, listener == null ? defaultListener : listener);
    }

    //分享完成 清除图片
    private void clearShareImages() {
        try {
            // Exceptions are swallowed so a failed delete cannot disturb the result callback that
            // called this.
            deleteFile(new File(imageDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The recursion deletes only non-directory entries. The folders themselves, including
     * shareImg, are left in place.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                deleteFile(file1);
            }
        } else {
            file.delete();
        }
    }

    /**
     * The message repeats the platform's display name twice. The dialog appears only when process
     * is exactly "not install app"; any other value shows nothing.
     */
    private void showInstallDialog(String platform, String process) {
        String message = "你未安装手机" + platformDisplayName(platform) + "，无法进行分享，"
                + "请下载安装最新版手机" + platformDisplayName(platform);
        if ("not install app".equals(process)) {
            new BaseDialog.Builder(activity).setGravity(Gravity.CENTER)
                    .setContentLayout(R.layout.dialog_share_error)
                    .setClickViewIds(new int[]{R.id.tv_cancel})
                    .setOnClickListener2((baseDialog, v) -> onDialogButtonClick(baseDialog, v))
                    .build().setViewText(R.id.tv_tip, message).show();
        }
    }

    /**
     * tv_cancel is the only click id registered in showInstallDialog. Clicking it cancels the
     * dialog.
     */
    private static void onDialogButtonClick(BaseDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Maps JShare platform names to Chinese display names: QQ and QZone both become QQ, and Wechat
     * and WechatMoments share one name. Any other name, such as the DingTalk label passed from
     * shareToDingTalk, is returned unchanged.
     */
    private String platformDisplayName(String platform) {
        switch (platform) {
            case "QQ":
            case "QZone":
                return "QQ";
            case "Wechat":
            case "WechatMoments":
                return "微信";
            case "SinaWeibo":
                return "新浪微博";
            default:
                return platform;
        }
    }
}
