/*
 * Handles two kinds of JavaScript calls from the page. app.shareInApp opens a share dialog limited
 * to the inside channel. app.saveImg and app.party_98.saveImg turn the config url string into a
 * bitmap and save it on the device. A successful share is reported back to the page by calling its
 * shareResult function with "1".
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import android.graphics.Bitmap;

import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.utils.BitmapSaver;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPShareDialog;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.evverio.component.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAndSaveBridgeHandler extends BaseHandler {

    @Override
    public boolean onInvoke(String action, JSONObject config, JsMessage jsMessage) {
        if ("app.shareInApp".equals(action)) {
            // optString gives an empty string for any missing key, so the dialog opens even with
            // no title or url.
            new BPShareDialog.ShareBuilder(activity, config.optString("title"), config.optString("url"))
                    .setIconUri(config.optString("iconUri"))
                    .setWxUrl(config.optString("wxUrl"))
                    .setDesc(config.optString("desc"))
                    .setChannels(new String[]{"inside"})
                    .setOnShareListener((dialog, channel, success) -> {
                        onShareResult(dialog, channel, success);
                    })
                    .build().show();
            return true;
        } else if ("app.party_98.saveImg".equals(action) || "app.saveImg".equals(action)) {
            try {
                // A missing url key throws JSONException, which is only printed, and a null bitmap
                // shows no toast; both save actions still return true.
                Bitmap stringToBitmap = AppMenuPresenter.stringToBitmap(config.getString("url"));
                if (stringToBitmap != null) {
                    if (BitmapSaver.saveBitmap(activity, stringToBitmap)) {
                        ToastUtils.showShortToast(activity, "图片保存到本地成功");
                    } else {
                        ToastUtils.showShortToast(activity, "图片保存到本地失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void onShareResult(BPShareDialog dialog, String channel, boolean success) {
        // Failed shares send nothing to the page and show no toast.
        if (success) {
            webView.callJs("shareResult", "1");
            ToastUtils.showShortToast(activity, "分享成功");
        }
    }
}
