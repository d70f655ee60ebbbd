/*
 * Lets page content in a WebView pick images and reports page progress and title to the hosting
 * WebViewActivity. The three openFileChooser overloads pass a single-Uri callback to openChooser,
 * and onShowFileChooser passes a Uri[] callback to openChooser5. Each stores its callback in a
 * field and starts a picker for result under its own request code. The activity must pass that
 * result back to onChooserResult or onChooserResult5, which answer the stored callback and clear
 * it. The listener given to the constructor must also be a WebViewActivity.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.R;

public class FileChooserClient extends WebChromeClient {
    /**
     * Request code for the single-Uri picker; the activity must match it to route the result to
     * onChooserResult, while REQUEST_FILE_CHOOSER_5 routes to onChooserResult5.
     */
    public static int REQUEST_FILE_CHOOSER = 1;
    public static int REQUEST_FILE_CHOOSER_5 = 2;
    /**
     * Pending callback, non-null only between openChooser and onChooserResult.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback, non-null only between openChooser5 and onChooserResult5.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    private View customView;
    private View videoProgressView;

    private WebViewCallback listener;
    private WebViewActivity activity;

    public FileChooserClient(WebViewCallback listener) {
        this.listener = listener;
        // The cast throws ClassCastException unless the listener is a WebViewActivity, which is
        // then used for the title, inflation and startActivityForResult.
        activity = (WebViewActivity) listener;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated on the first request and reused for every later one.
        if (videoProgressView == null) {
            videoProgressView = LayoutInflater.from(activity)
                    .inflate(R.layout.video_loading_progress, null);
        }
        return videoProgressView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Forwards the value WebView reports, from 0 to 100, unchanged.
        listener.progressChanged(newProgress);
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }

    /**
     * acceptType and capture are ignored here and in the overload at 65; every overload opens the
     * same image-only picker.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        openChooser(filePathCallback);
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        openChooser(filePathCallback);
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        openChooser(filePathCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
        openChooser5(filePathCallbacks);
        // Returning true tells WebView this client will answer filePathCallbacks, which happens
        // later in onChooserResult5.
        return true;
    }

    private void openChooser(ValueCallback<Uri> filePathCallback) {
        // Stored before launching so the result, arriving later through the activity, can reach
        // it.
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever the page's file input asked for.
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "文件选择");
        activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
    }

    private void openChooser5(ValueCallback<Uri[]> filePathCallbacks) {
        this.filePathCallbacks = filePathCallbacks;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent picture = new Intent(Intent.ACTION_CHOOSER);
        picture.putExtra(Intent.EXTRA_INTENT, intent);
        picture.putExtra(Intent.EXTRA_TITLE, "图片选择");
        activity.startActivityForResult(picture, REQUEST_FILE_CHOOSER_5);
    }

    public void onChooserResult(Intent intent, int resultCode) {
        // With no pending callback, for example on a second delivery, the result is dropped.
        if (filePathCallback == null) {
            return;
        }
        // A cancelled pick or a missing intent gives null, which tells the page no file was
        // chosen.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        filePathCallback.onReceiveValue(result);
        // Cleared so each callback is answered at most once.
        filePathCallback = null;
    }

    public void onChooserResult5(Intent intent, int resultCode) {
        if (filePathCallbacks == null) {
            return;
        }
        // Only intent.getData() is read, so at most one Uri reaches the page.
        Uri uri = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        if (uri != null) {
            filePathCallbacks.onReceiveValue(new Uri[]{uri});
        } else {
            // A cancel answers with an empty array rather than null.
            filePathCallbacks.onReceiveValue(new Uri[]{});
        }
        filePathCallbacks = null;
    }
}
