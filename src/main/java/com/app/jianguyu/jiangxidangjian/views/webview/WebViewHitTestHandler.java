/*
 * Handles long presses on a WebView according to what was hit. A phone number opens a dial dialog;
 * an image opens a bottom menu offering preview, save and send. While that menu is open, the image
 * is loaded as a bitmap through Glide and passed to a QR-code component. If decoding succeeds and
 * the menu is still showing, the menu gains a recognise-code item and, for URLs, a copy-link item,
 * and the decode result is stored in lastScanResult for the menu's click handler to use.
 * Dismissing the menu clears the Glide request.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.presenter.ShareHelper;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowerPresenter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseContract;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.orhanobut.logger.Logger;

import java.util.Collections;

public class WebViewHitTestHandler {
    /**
     * Written only by the decode callback and read by the menu handler. It holds the latest
     * successful decode, and this class never resets it.
     */
    private CCResult lastScanResult;

    /**
     * Returns true only for image hits, which show the menu. Phone hits show a dialog but still
     * return false, as do other hit types and a null result.
     */
    public boolean handleLongClick(WebView webView) {
        final WebView.HitTestResult result = webView.getHitTestResult();
        Context context = webView.getContext();
        if (result == null) {
            return false;
        }

        int type = result.getType();

        switch (type) {
            case WebView.HitTestResult.PHONE_TYPE: // 处理拨号
            {
                String extra = result.getExtra();
                DialogHelper.showPhoneDialog(webView.getContext(), extra);
                break;
            }

            // Images inside links and plain images share the same menu, and the extra is the image
            // source URL.
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:// 超链接
            case WebView.HitTestResult.IMAGE_TYPE: // 处理长按图片的菜单项
            {
                // 获取图片的路径
                String url = result.getExtra();
                // Positions 0 to 2 are preview, save and send. Decoding may append position 3 and
                // then, for URLs, position 4; onImageActionSelected depends on that order.
                BPBottomDialog dialog = new BPBottomDialog.Builder(webView.getContext(),
                        "预览", "保存到本地", "发送")
                        .setTitle("取消")
                        .setOnItemClickListener((adapter, view, position) -> onImageActionSelected(url, webView, context, adapter, view, position))
                        .build();
                dialog.show();


                // 创建 SimpleTarget
                SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        decodeQrBitmap(resource, transition);
                    }

                    public void decodeQrBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 解析二维码
                        CC.obtainBuilder("ComponentQRCode")
                                .setActionName("decodeQRBitmap")
                                .addParam("bitmap", resource)
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result) -> {
                                    onQrDecoded(dialog, cc, result);
                                });
                    }

                    private void onQrDecoded(BPBottomDialog dialog, CC cc, CCResult result) {
                        // Expects the component result to carry the data items result and isUrl.
                        String decodeResult = (String) result.getDataItem("result");
                        boolean isUrl = (Boolean) result.getDataItem("isUrl");
                        Logger.d("二维码识别：" + decodeResult, new Object[0]);
                        // Items are added only for a non-empty decode while the menu is still
                        // open, so an image without a QR code keeps just the three base options.
                        if (!TextUtils.isEmpty(decodeResult) && dialog.getDialog().isShowing()) {
                            dialog.addItems("识别二维码");
                            if (isUrl) {
                                dialog.addItems("复制链接");
                            }
                            lastScanResult = result;
                        }
                    }
                };
                // dialog关闭取消图片加载
                dialog.getDialog().setOnDismissListener(di -> clearGlideTarget(context, simpleTarget, di));
                // 加载图片，后续步骤由 SimpleTarget 处理
                Glide.with(context).asBitmap().load(url).into(simpleTarget);
                return true;
            }

            default:
                break;
        }

        return false;
    }

    /**
     * Dispatches on the menu position, in the item order set when the menu was built and extended.
     */
    private void onImageActionSelected(String url, WebView webView, Context context, BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                // Preview opens the photo browser with a list holding this one image, starting at
                // index 0.
                PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(Collections.singletonList(url), 0);
                PhotoBrowseActivity.start(webView.getContext(), browseInfo);
                break;

            case 1:// 保存到本地
            case 2:// 发送
                // Save and send share one presenter. The share flag passed to save is true only
                // for position 2, and saveSuc and saveFail branch on it. The cast requires the
                // WebView's context to be a BaseActivity.
                TextDialogLoading loading = new TextDialogLoading(context);
                BaseActivity activity = (BaseActivity) webView.getContext();
                PhotoBrowerPresenter presenter = new PhotoBrowerPresenter();
                presenter.setProvider(new PhotoBrowseContract.SaveView() {
                    @Override
                    public void saveSuc(String path, boolean displayImg, boolean isShare) {
                        loading.dismissDelayed();

                        // When sharing, the saved file is passed to FileUtils.scanFile. A plain
                        // save instead shows a confirmation dialog that closes after 1000 ms.
                        if (isShare) {
                            FileUtils.scanFile(path, (Context) activity);
                        } else {
                            BaseDialog dialog = new BaseDialog.Builder(activity)
                                    .setGravity(Gravity.CENTER)
                                    .setFullWidth(false)
                                    .setFullHeight(false)
                                    .setContentLayout(R.layout.dialog_save_suc).build();
                            dialog.show();
                            RxTimer.delayOnMain(1000, activity, aLong -> dismissDialog(dialog, aLong));
                        }
                    }

                    private void dismissDialog(BaseDialog dialog, Long aLong) {
                        dialog.dismiss();
                    }

                    @Override
                    public void saveFail(boolean displayImg, boolean isShare) {
                        loading.dismissDelayed();
                        if (isShare) {
                            ToastUtils.showToast(activity, "分享失败");
                        } else {
                            ToastUtils.showToast(activity, "图片保存失败");
                        }
                    }
                }, activity);
                // The loading dialog is shown before save starts, and both presenter callbacks
                // dismiss it.
                loading.show();
                presenter.save(url, false, position == 2);
                break;

            case 3:
                // A phone number opens the dial dialog, a URL goes to LinkRouter, and any other
                // text is shown in a dialog whose left button copies it. isTel is read here even
                // though the decode callback only checks result and isUrl.
                if (lastScanResult != null) {
                    String decodeResult = (String) lastScanResult.getDataItem("result");
                    boolean isUrl = (Boolean) lastScanResult.getDataItem("isUrl");
                    boolean isTel = (Boolean) lastScanResult.getDataItem("isTel");
                    if (isTel) {
                        DialogHelper.showPhoneDialog(webView.getContext(), decodeResult);
                    } else if (isUrl) {
                        // 打开链接
                        LinkRouter.openLink(decodeResult);
                    } else {
                        // 弹出对话框，用户复制
                        new BPCenterDialog.Builder(context, decodeResult)
                                .setTitle("识别结果")
                                .setLeftText("复制")
                                .setRightText("取消")
                                .setLeftListener((dialog, v) -> copyResultAndDismiss(context, decodeResult, dialog, v))
                                .build().show();
                    }
                }
                break;

            case 4:
                // This item exists only when the decode was a URL, so the copied text is that URL.
                ShareHelper.copyToClipboard(context, (String) lastScanResult.getDataItem("result"));
                break;
        }
    }

    private static void copyResultAndDismiss(Context context, String decodeResult, BaseDialog dialog, View v) {
        ShareHelper.copyToClipboard(context, decodeResult);
        dialog.dismiss();
    }

    private static void clearGlideTarget(Context context, SimpleTarget simpleTarget, DialogInterface di) {
        Glide.with(context).clear(simpleTarget);
    }
}
