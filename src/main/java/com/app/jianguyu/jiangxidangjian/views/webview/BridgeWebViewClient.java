/*
 * Routes WebView navigation for the hosting web activity. Custom-scheme links that carry a JSON
 * payload are parsed and turned into Handler messages. Ordinary links can send Handler
 * notifications, be handed to external apps as intents, or be loaded in the view behind a progress
 * indicator. When a page finishes, it updates progress flags shared with the activity, notifies
 * the callback, and injects scripts that strip page elements and pass the page HTML to a
 * JavaScript object named injectedObject. The constructor requires the callback to be the
 * WebViewActivity itself, because the activity's fields isTouchByUser, mProgress90, mPageFinish
 * and contentId are read and written directly.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.jianguyu.jiangxidangjian.utils.NetworkChecker;
import com.evverio.component.utils.AppLogger;

import java.net.URLDecoder;

import org.json.JSONObject;

public class BridgeWebViewClient extends WebViewClient {
    private WebViewCallback callback;
    private WebViewActivity activity;
    private Handler handler;


    public BridgeWebViewClient(WebViewCallback callback, Handler handler) {
        this.callback = callback;
        // The cast makes callback and activity the same object; passing any other WebViewCallback
        // implementation throws ClassCastException here.
        this.activity = (WebViewActivity) callback;
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Only navigations flagged as user-initiated, or URLs containing the custom scheme, are
        // handled here; everything else returns false, so the WebView loads it itself. Resetting
        // the flag means one touch admits one handled navigation.
        if ((url!=null && activity.isTouchByUser) || url.contains("jxrs://")) {
            activity.isTouchByUser = false;
            AppLogger.logError("UrlLoading", "url:" + url);
            if (url.startsWith("jxrs")) {
                try {
                    // The whole URL is decoded first so that the JSON payload and the action name
                    // can be cut out as plain text.
                    String decode = URLDecoder.decode(url, "UTF-8");
                    JSONObject dataJson = new JSONObject(decode.substring(decode.indexOf("data=") + 5, decode.lastIndexOf("}") + 1));
                    AppLogger.logError("aa", "data:" + decode);
                    // The action is the text between the scheme prefix and "?data", such as
                    // operationTopbar in the example above. An action that matches no case passes
                    // through the switch with no effect.
                    String action = decode.substring(decode.indexOf("jxrs://") + 7, decode.indexOf("?data"));
                    switch (action) {
                        case "operationTopbar":
                            sendActionMessage(dataJson);
                            break;
                        case "updateNewsInfoIcon":
                            sendStatsMessage(dataJson);
                            break;
                        case "commentInputFocus":
                            handleParentId(dataJson);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Custom-scheme URLs are consumed even when parsing fails, so the WebView never
                // tries to load them.
                return true;
            } else {
                // These notifications are sent on top of the loading decision below, and only the
                // first matching branch sends.
                if(handler != null) {
                    if(url.contains("http://manage.app-host.example/page/mobile/anwserApp.html")){
                        handler.sendEmptyMessage(0);
                    }else if(view.getUrl().equals("http://dygbjy.12371.cn/kjpd/")){
                        handler.sendEmptyMessage(2);
                    }else if(url.contains("heart-help")){
                        // Code 8 carries a title string in obj rather than in an arg field.
                        Message msg = new Message();
                        msg.what = 8;
                        msg.obj = "红心介绍";
                        handler.sendMessage(msg);
                    }
                }

                // URLs with this video-site prefix are opened by an external app through a
                // browsable VIEW intent instead of loading in this view.
                if(url.startsWith("http://v.youku.com/")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
    /** 指定intent的内容，可以使一个网址,根据内容来查找对应的应用程序并打开 */
                    Uri url1 = Uri.parse(url);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(url1);
                    activity.startActivity(intent);
                    return true;
                }else if(url.startsWith("tel:") || url.startsWith("sms:")
                        || url.startsWith("mailto:")){
                    // Phone, SMS and mail links go to the system. If no app can handle one, the
                    // exception is swallowed and the link is still consumed.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException anf) {
                    }
                    return true;
                }else if (!url.startsWith("http")){//过滤非http链接
                    return true;
                }

                // Starting the progress indicator before the manual load keeps it in step with
                // navigation inside the view.
                callback.startProgress();
                view.loadUrl(url);
                return true;
            }
        }

        return false;
    }

    /**
     * Sends code 4 with the payload's parentId in arg1. If parentId is missing or not an integer,
     * the exception is caught and nothing is sent.
     */
    private void handleParentId(JSONObject data) {
        try {
            Message message = new Message();
            message.what = 4;
            message.arg1 = data.getInt("parentId");
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends code 5 with a Bundle in which isCollected, isSupported, likeCount and commentCount are
     * each set to 0.
     */
    private void sendStatsMessage(JSONObject data) {
        try {
            Message message = new Message();
            message.what = 5;
            Bundle bundle = new Bundle();
            bundle.putInt("isCollected", 0);
            bundle.putInt("isSupported", 0);
            bundle.putInt("likeCount", 0);
            bundle.putInt("commentCount", 0);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends code 6 when the payload's action equals "collapse" and code 7 for any other value. A
     * missing action key is caught and sends nothing.
     */
    private void sendActionMessage(JSONObject data) {
        try {
            String action = data.getString("action");
            if (handler != null) {
                if (action.equals("collapse"))//点击缩小
                    handler.sendEmptyMessage(6);
                else//点击放大
                    handler.sendEmptyMessage(7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This fixed page URL additionally sends code 1. The test is exact equality, so any
        // variation of the URL does not match.
        if(url.equals("http://dygbjy.12371.cn/kjpd/"))
            handler.sendEmptyMessage(1);

        // If the activity's mProgress90 is already set, the bar is hidden now; otherwise
        // mPageFinish is recorded on the activity instead.
        if(activity.mProgress90){
            callback.hindProgressBar();
        }else{
            activity.mPageFinish = true;
        }
        // With no network, the bar is hidden whatever the two flags hold.
        if(!NetworkChecker.isNetworkAvailable(activity))
            callback.hindProgressBar();

        callback.addImageClickListener(); // 待html界面加载完毕后添加图片监听事件
        callback.onPageFinished();
        super.onPageFinished(view, url);

        // fun stays empty for the two quiz and score pages, which get no script injection at all.
        // Every other page gets one hideOther definition, chosen by exact URL or host substring,
        // with a default that removes the header, reward, comment and button blocks.
        String fun = "";
        if(url.contains("http://manage.app-host.example/page/mobile/anwserApp.html") || url.contains("http://manage.app-host.example/page/mobile/scoreApp.html")) {//竞答
        }else {
            if (url.equals("http://sjdx.xinhuanet.com/zttyb/HistoryToday"))//历史上的今天
                fun = "javascript:function hideOther() {document.getElementsByClassName('header show-web hide-mobile')[0].remove();}";
            else if(url.contains("dygbjy.12371.cn"))
                fun = "javascript:function hideOther() {document.getElementsByClassName('m_title')[0].remove();}";
            else if(url.equals("http://www.12371.cn/special/zggcdzc/zggcdzcqw/"))
                fun = "javascript:function hideOther() {document.getElementById('right_layer').remove();}";
            else
                fun = "javascript:function hideOther() {document.getElementsByTagName('header')[0].remove();document.getElementsByClassName('reward')[0].remove();document.getElementsByClassName('content-comment')[0].remove();document.getElementsByClassName('content-btn clearfix')[0].remove();document.getElementById('commentListContainer').remove(); }";
            // The order matters: the first load defines hideOther, and the second call runs it.
            // The third load wraps the html element's innerHTML in head tags and passes it to
            // injectedObject.showSource.
            view.loadUrl(fun);  // 定义隐藏页面多余元素的脚本
            view.loadUrl("javascript:hideOther();");
            view.loadUrl("javascript:window.injectedObject.showSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            // 获取html源代码
        }

        // A non-zero contentId on the activity sends code 3 after every finished page, quiz pages
        // included.
        if(activity.contentId!=0)
            handler.sendEmptyMessage(3);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // Only a jump of more than 7 in scale resets the initial scale. For example, going from
        // 1.0 to 9.0 gives (int)(1.0 / 9.0 * 100) = 11 percent.
        if (newScale - oldScale > 7) {
            view.setInitialScale((int) (oldScale / newScale * 100)); //异常比例自动缩放还原
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

}
