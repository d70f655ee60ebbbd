/*
 * A WebView subclass that configures itself for the app's hybrid pages and acts as a
 * nested-scrolling child. Every constructor calls initSettings. That method sets up the shared
 * cache interceptor and WebSettings, plus a WebViewClient that routes navigations and serves
 * cached responses. It also adds a WebChromeClient that relays progress, titles, fullscreen video
 * and file picking, two JavaScript bridges and a long-press handler. Callers plug in behavior
 * through the listener setters, and the hosting activity must forward picker results to
 * onFileChooserResult for file uploads to finish. onTouchEvent and the NestedScrollingChild
 * overrides share touch state, so a scrolling parent can take part of each vertical drag.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.cache.WebViewCacheInterceptor;
import com.app.jianguyu.jiangxidangjian.views.webview.cache.WebViewCacheInterceptorInst;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;
import com.evverio.component.base.Component;
import com.evverio.component.utils.NetworkUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import com.orhanobut.logger.Logger;

public class RSWebView extends WebView implements NestedScrollingChild {

    /**
     * Read by initSettings and by both shouldInterceptRequest overrides. It starts true and
     * nothing in this class changes it, so requests go through the cache interceptor.
     */
    private boolean cacheEnabled = true;

    private String externalFilesPath;

    /**
     * Set on each ACTION_DOWN and cleared by the first shouldOverrideUrlLoading call after it.
     * Only one navigation per touch gets the custom routing; other navigations are left to the
     * WebView.
     */
    private boolean urlCheckPending; //避免触发多次url请求

    /**
     * Request code handed to the picture selector. onFileChooserResult acts only on results that
     * carry this same code.
     */
    private int fileChooserRequestCode = 188;
    /**
     * Callback from the latest onShowFileChooser, answered later in onFileChooserResult.
     */
    private ValueCallback<Uri[]> fileCallback;

    private OnScrollChangedCallback scrollCallback;
    private OnWebPageListener pageListener;
    private OnWebProgressListener progressListener;
    private OnWebProcessListener webProcessListener;

    private FullscreenVideoHelper fullscreenHelper;

    /**
     * True while the offline 404 asset is displayed. It makes canGoBack report false and is reset
     * when any other page starts loading.
     */
    private boolean errorPageShown;//错误页面展示

    /**
     * lastTouchY is the reference Y for the next move delta. scrollOffset and scrollConsumed are
     * output arrays reused by the nested-scroll dispatch calls. nestedOffsetY sums the shifts
     * applied to event copies since the last ACTION_DOWN.
     */
    private int lastTouchY; //上一次触摸的Y坐标
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private int nestedOffsetY;//累计偏移量
    private NestedScrollingChildHelper nestedScrollHelper; //内嵌子View帮助类

    private WebViewHitTestHandler longClickHandler;

    public RSWebView(Context context) {
        super(context);
        initSettings();
    }

    public RSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public RSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Every constructor ends here, so each RSWebView gets the same settings, clients and bridges.
     */
    private void initSettings() {
        fullscreenHelper = new FullscreenVideoHelper();
        errorPageShown = false;

        //webview缓存
        if (cacheEnabled) {
            // The interceptor singleton is re-initialized, with a builder on the application
            // context, each time an RSWebView is constructed.
            WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(Component.getContext());
            WebViewCacheInterceptorInst.getInstance().init(builder);
        }

        //允许使用嵌套滚动
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        // The helper created just above must already exist, because the setNestedScrollingEnabled
        // override delegates straight to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }

        externalFilesPath = Component.getContext().getExternalFilesDir(null) + File.separator;

        WebSettings webSettings = getSettings();
        // 关闭缩放
        webSettings.setSupportZoom(false);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // 设置默认字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // 多窗口
        webSettings.supportMultipleWindows();
        requestFocusFromTouch();

        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);

        // 在开发的时候可以使用调试工具连接到设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on unless Component.getHttpHost() equals the
            // string formal.
            setWebContentsDebuggingEnabled(!"formal".equals(Component.getHttpHost()));
        }

        // 使用自己的UA
        webSettings.setUserAgentString(webSettings.getUserAgentString()
                + ",jxrs-hybird-app,DJ_LIMIN_APP"
        );

        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加快网页渲染
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 开启本地Dom储存(缓存数据)
        webSettings.setDomStorageEnabled(true);
        // 缓存文件最大值
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024L);

        //设置 缓存路径
        String cacheDirPath = getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);

        webSettings.setAllowFileAccess(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);

        // 长按事件
        longClickHandler = new WebViewHitTestHandler();

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page listener is notified before the default handling runs.
                if (pageListener != null) pageListener.onPageFinish(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Loading the 404 asset also fires onPageStarted, so that URL is excluded; any
                // other page starting means the error page is no longer shown.
                if (!"file:///android_asset/404.html".equals(url)) errorPageShown = false;
                if (pageListener != null) pageListener.onPageStart(view, url);
                super.onPageStarted(view, url, favicon);
            }

            // Only a failure while the device has no connection swaps in the local 404 page. Other
            // load errors leave the WebView showing its own result.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //这里认为无网络
                if (!NetworkUtil.isNetworkConnected(getContext())){
                    loadUrl("file:///android_asset/404.html");
                    errorPageShown = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself. That happens for empty
                // URLs, and when no touch has occurred since the last check.
                if (TextUtils.isEmpty(url) || !urlCheckPending) return false;
                Logger.d("url" + url);
                urlCheckPending = false;
                // A process listener that returns true from onIntercept takes over the URL
                // entirely.
                if (webProcessListener != null && webProcessListener.onIntercept(url)) return true;
                //处理httpurl链接
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Links under the API base URL get a currentTime parameter holding the current
                    // milliseconds, so each load has a distinct URL. A URL without a '?' gets
                    // '?currentTime=…'; one that already has a query gets '&currentTime=…'.
                    if (url.startsWith(HttpRetrofit.getInstance().getBaseUrl(1))){
                        loadUrl(url + (url.contains("?") ? "&" : "?") + "currentTime=" + System.currentTimeMillis());
                    } else if (isSameHost(url, view.getUrl())) {
                        // Same-host links, compared by isSameHost against the current page, load
                        // in place.
                        loadUrl(url);
                    } else {
                        //站外链接交给浏览器打开，不在带JS桥的本页面中加载
                        try {
                            // ACTION_VIEW hands the link to whatever app handles it; if none
                            // exists, the exception is only printed.
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reaching this line means the URL counts as handled: it was loaded manually, sent
                // to another app, or, for schemes other than http and https, not loaded at all.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // With caching on, the interceptor's response is returned as is; the super call
                // runs only when caching is off.
                if (cacheEnabled)
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
                return super.shouldInterceptRequest(view, url);
            }

            // This overload exists from API 21 and receives the full request object; the String
            // overload serves older versions.
            @RequiresApi(api = 21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (cacheEnabled)
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
                return super.shouldInterceptRequest(view, request);
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressListener != null) progressListener.onProgress(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (progressListener != null) progressListener.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // toggleOrientation runs through resetFullscreen both here and on hide. Both this
                // path and the hide path cast getContext() to Activity, so the view must be
                // created with an Activity context.
                resetFullscreen();
                if (fullscreenHelper != null && getContext() != null) {
                    fullscreenHelper.enterFullscreen(RSWebView.this, (Activity) getContext(), view);
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is held until onFileChooserResult answers it. Returning true tells
                // the WebView the chooser is being handled. The picker allows images only, from
                // one to nine of them.
                fileCallback = filePathCallback;
                PictureSelector.create((Activity) getContext())
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)// 主题样式设置
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .isGif(true)// 是否显示gif图片
                        .openClickSound(false)// 是否开启点击声音
                        .isOriginalImageControl(true) //显示原图选择按钮
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(fileChooserRequestCode);//结果回调onActivityResult code

                return true;
            }

            @Override
            public void onHideCustomView() {
                resetFullscreen();
                if (fullscreenHelper != null && getContext() != null) {
                    fullscreenHelper.exitFullscreen((Activity) getContext());
                }
                super.onHideCustomView();
            }
        });
        // Pages reach these bridges as the global objects JXRSBridge and JSBridge. Calls from
        // native code back into the page go through OldJsBridge.callH5.
        addJavascriptInterface(new OldJsBridge(this), "JXRSBridge");
        addJavascriptInterface(new BPJsBridge(this), "JSBridge");
        // Long presses go to WebViewHitTestHandler, and its boolean becomes the listener's
        // consumed result.
        setOnLongClickListener(this::handleLongClick);
    }

    /**
     * Hosts are compared ignoring case, so hosts that differ only in letter case match. A null
     * pageUrl, or a URL with no host, gives false.
     */
    private static boolean isSameHost(String url, String pageUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private boolean handleLongClick(View v) {
        return longClickHandler.handleLongClick(this);
    }

    /**
     * Without RESULT_OK the callback still gets an empty array, so the page's pending request is
     * answered either way. On success each selected item's path becomes a file Uri, so three
     * picked photos give an array of three.
     */
    public void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == fileChooserRequestCode) {
            Uri[] results = new Uri[0];
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<LocalMedia> mediaList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                results = new Uri[mediaList.size()];
                int i = 0;
                for (LocalMedia item : mediaList) {
                    results[i] = Uri.fromFile(new File(item.getPath()));
                    i++;
                }
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(results);
            }
        }
    }

    /**
     * 设置url预处理
     *
     * @param listener
     */
    public void setOnWebProcessListener(OnWebProcessListener listener) {
        webProcessListener = listener;
    }

    @Override
    public void destroy() {
        // The page is emptied and history cleared, and the view is detached from its parent,
        // before the base destroy runs on it.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearHistory();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }

    /**
     * 调用H5方法
     *
     * @param interfaceName
     * @param methodName
     */
    public void callJs(String interfaceName, String methodName) {
        callJsWithArg(interfaceName, methodName, null);
    }

    /**
     * 调用H5方法
     *
     * @param interfaceName
     * @param methodName
     * @param arg
     */
    public void callJsWithArg(String interfaceName, String methodName, String arg) {
        callJsWithOptions(interfaceName, methodName, false, arg);
    }

    /**
     * 调用H5方法
     *
     * @param interfaceName
     * @param methodName
     * @param needLogin
     * @param arg
     */
    public void callJsWithOptions(String interfaceName, String methodName, boolean needLogin, String arg) {
        // All three callJs variants end here. callJs passes a null argument, and callJsWithArg
        // passes needLogin as false.
        OldJsBridge.callH5(this, interfaceName, methodName, needLogin, arg);
    }

    /**
     * 设置网页数据监听
     *
     * @param listener
     */
    public void setOnWebProgressListener(OnWebProgressListener listener) {
        progressListener = listener;
    }

    /**
     * 设置网页加载状态监听
     *
     * @param listener
     */
    public void setOnWebPageListener(OnWebPageListener listener) {
        pageListener = listener;
    }

    private void resetFullscreen() {
        if (fullscreenHelper == null || getContext() == null) return;
        // toggleOrientation is given getContext() cast to Activity, which assumes an Activity
        // context.
        fullscreenHelper.toggleOrientation((Activity) getContext());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            // dx and dy are the change from the previous position. Scrolling from top 100 to 160
            // reports dy 60 with t 160.
            scrollCallback.onScrolled(l - oldl, t - oldt, l, t);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        scrollCallback = onScrollChangedCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works on a copy, so the coordinate offsets applied for nested scrolling do not alter the
        // caller's event.
        MotionEvent vtev = MotionEvent.obtain(event);

        //提供与MotionEvent中getAction方法相同的逻辑处理
        int actionMasked = MotionEventCompat.getActionMasked(vtev);

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated offset.
            nestedOffsetY = 0;
        }
        boolean returnValue = false;
        //当前触点Y值
        int y = (int) vtev.getY();
        //事件偏移
        vtev.offsetLocation(0, nestedOffsetY);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // Arms urlCheckPending, so a link tapped in this gesture is routed by
                // shouldOverrideUrlLoading.
                urlCheckPending = true;
                returnValue = super.onTouchEvent(vtev);
                lastTouchY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE: {
                //当前touch事件滚动偏移量
                int deltaY = lastTouchY - y;
                // deltaY is positive when the finger moves up: from 500 to 480 it is 20.
                // scrollOffset receives what the parent consumed first, and that part is taken off
                // deltaY, so if the parent takes 8, 12 remain. scrollConsumed receives the view's
                // shift in the window, which rebases lastTouchY and the event so the next delta
                // ignores that movement.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    lastTouchY = y - scrollConsumed[1];
                    //偏移的坐标重置
                    vtev.offsetLocation(0, -scrollConsumed[1]);
                    //计算带偏移量之后的总偏移量
                    nestedOffsetY += scrollConsumed[1];
                }
                //处理touch事件
                returnValue = super.onTouchEvent(vtev);
                // Whatever deltaY remains is offered to the parent as unconsumed. If the parent
                // reacts, the window shift in scrollConsumed is applied again to the event,
                // nestedOffsetY and lastTouchY.
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    //偏移量重置为子View累计量
                    vtev.offsetLocation(0, scrollConsumed[1]);
                    //累计子view尚未消费偏移量
                    nestedOffsetY += scrollConsumed[1];
                    //获取下一次滚动事件偏移量
                    lastTouchY -= scrollConsumed[1];
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(vtev);
                // Ends the nested scroll started on ACTION_DOWN, whether the gesture finished or
                // was cancelled.
                stopNestedScroll();
                break;
            default:
                break;
        }
        return returnValue;
    }

    @Override
    public boolean canGoBack() {
        // While the offline 404 page is shown this reports false regardless of history, so callers
        // treat the view as having nothing to go back to.
        if (errorPageShown) return false;
        return super.canGoBack();
    }

    /**
     * webview加载过程监听接口
     */
    public interface OnWebProgressListener {
        void onProgress(WebView view, int newProgress);

        void onReceivedTitle(WebView webView, String title);
    }

    /**
     * webview加载状态监听
     */
    public interface OnWebPageListener {
        void onPageFinish(WebView view, String url);

        void onPageStart(WebView view, String url);
    }

    /**
     * web加载之前url预处理接口
     */
    public interface OnWebProcessListener {
        /**
         * Returning true stops shouldOverrideUrlLoading from doing anything more with the URL.
         */
        boolean onIntercept(String url);

        void invoke(JsMessage message) throws JSONException;
    }

    /**
     * 滚动监听回调接口
     */
    public interface OnScrollChangedCallback {
        void onScrolled(int dx, int dy, int l, int t);
    }

    /**
     * These NestedScrollingChild methods all delegate to nestedScrollHelper, which tracks the
     * parent found by startNestedScroll.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    public OnWebProcessListener getOnWebProcessListener() {
        return webProcessListener;
    }
}
