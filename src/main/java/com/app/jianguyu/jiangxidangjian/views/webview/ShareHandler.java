/*
 * Handles the "share" page call. It reads title, desc and url into fields and shows a bottom
 * dialog with WeChat, QQ, copy-link and cancel options. A share choice sets platform and sends a
 * link message with the app logo through JShareInterface; copy-link puts the URL on the clipboard.
 * The fields hold the content between the page call and the later tap, so a second share call
 * before a tap replaces what is shared. Share outcomes are only logged.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share Handler
 */
public class ShareHandler extends BaseHandler {
    /**
     * Set by the latest share call and read later by the dialog's click handlers.
     */
    private String shareTitle, shareDesc, shareUrl;
    /**
     * Each share button overwrites this before sharing, so the default matters only until the
     * first tap.
     */
    private String platform = Wechat.Name;

    @Override
    public boolean onInvoke(String handlerName, JSONObject jsData, JsMessage jsMessage) {
        // JsBridge dispatches only non-empty names, so handlerName is not null here.
        if (handlerName.equals("share")) {
            try {
                // getString throws JSONException when a key is missing, and then no dialog is
                // shown.
                shareTitle = jsData.getString("title");
                shareDesc = jsData.getString("desc");
                shareUrl = jsData.getString("url");
                new BaseDialog.Builder(activity)
                        .setContentView(R.layout.dialog_bp_share)
                        .setCancelable(true)
                        .fullWidth()
                        .setClickIds(new int[]{R.id.tv_wechat, R.id.tv_qq,
                                R.id.tv_links, R.id.tv_cancel})
                        .setOnClickListener((dialog, view) -> {
                            onShareOptionClick(dialog, view);
                        })
                        .setGravity(Gravity.BOTTOM)
                        .build().show();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The call is claimed even when parsing failed, so no later handler receives it.
            return true;
        }
        return false;
    }

    private void onShareOptionClick(BaseDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                platform = Wechat.Name;
                shareContent();
                // Each option closes the dialog after acting; cancel only closes it.
                dialog.cancel();
                break;
            case R.id.tv_qq:
                platform = QQ.Name;
                shareContent();
                dialog.cancel();
                break;
            case R.id.tv_links:
                copyLink();
                // The toast is shown after the clipboard is set.
                ToastUtils.showCenteredToast(activity, "复制链接成功");
                dialog.cancel();
                break;
            case R.id.tv_cancel:
                dialog.cancel();
                break;
        }
    }

    private void copyLink() {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(AppUtils.getAppName(), shareUrl));
    }

    private void shareContent() {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(shareTitle);
        String content = shareDesc;
        // Only for QQ, a desc longer than 40 UTF-16 units is cut to its first 40; for example a
        // 55-unit desc keeps units 0 to 39, and WeChat gets all 55.
        if (content.length() > 40 && platform.equals(QQ.Name)) {
            content = content.substring(0, 40);
        }
        shareParams.setText(content);
        // Both platforms reachable from the dialog, WeChat and QQ, pass this test, so every share
        // from it carries the URL and logo.
        if (platform.equals(Wechat.Name) || platform.equals(WechatMoments.Name) || platform.equals(QQ.Name) || platform.equals(QZone.Name) || platform.equals(SinaWeibo.Name)) {
            shareParams.setShareType(3);
            shareParams.setUrl(shareUrl);
            // The logo bitmap is decoded again on each share.
            shareParams.setImageData(BitmapFactory.decodeResource(activity.getResources(), AppUtils.getLogoResId()));
        }
        JShareInterface.share(platform, shareParams, shareListener);
    }


    /**
     * The callbacks only log; the page is not told the share's outcome.
     */
    private final PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            AppLogger.logError("AboutUsActivity", "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            AppLogger.logError("AboutUsActivity", "分享失败");

        }

        @Override
        public void onCancel(Platform platform, int i) {
            AppLogger.logError("AboutUsActivity", "分享关闭");
        }
    };

    /**
     * Share results come through shareListener, so activity results are ignored here.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }
}
