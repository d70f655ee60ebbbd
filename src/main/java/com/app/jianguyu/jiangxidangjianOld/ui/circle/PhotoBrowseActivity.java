/*
 * Shows a swipeable full-screen gallery of the photos described by a PhotoBrowseInfo passed in the
 * intent under "photoinfo". One GalleryPhotoView is built per photo up front, and a ViewPager
 * adapter loads each URL into it with Glide. When source-view rectangles are present, the adapter
 * plays an enter animation from the tapped thumbnail, and finish() plays the matching exit
 * animation before closing; without rectangles, finish() returns the page-change count as a
 * result. A long press or the top-right button opens a bottom sheet to download, share or decode a
 * QR code, with download and share reported back through saveSuc and saveFail. A nested task
 * fetches an access token and posts a subscribe message once an OpenIdEvent arrives and appId is
 * set.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjianOld.common.AppKeyProvider;
import com.app.jianguyu.jiangxidangjianOld.event.OpenIdEvent;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.SaveContract;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.PhotoBrowerPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.CircleIndicator;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.GalleryPhotoView;
import com.evverio.component.view.photoview.OnViewTapListener;
import com.evverio.component.view.viewpager.HackyViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 照片浏览界面
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoBrowerPresenter> implements SaveContract.SaveView {

    @BindView(R.id.photo_viewpager)
    HackyViewPager photoViewpager;

    @BindView(R.id.v_background)
    View blackBackground;
    @BindView(R.id.indicator)
    CircleIndicator dotIndicator;
    /**
     * Index of the page on screen. It is seeded from browseInfo, updated on each page selection,
     * and used by the top-right button to pick the URL.
     */
    private int currentPosition;
    private PhotoPagerAdapter pagerAdapter;
    private PhotoBrowseInfo browseInfo;
    /**
     * One view per photo, indexed like browseInfo's URL list; the adapter reuses these views
     * instead of creating new ones.
     */
    private List<GalleryPhotoView> photoViews;
    /**
     * Starts at 1 to count the first page shown and grows by one per page selection. It is
     * returned as "scrollPagerCount" when there are no view rects.
     */
    private int pageChangeCount = 1;
    /**
     * Shown while a share is in progress, and dismissed by saveSuc or saveFail when isNeedUpdate
     * is true.
     */
    private TextDialogLoading loadingDialog;
    private String appId;//微信开发者ID
    private String openId;
    private String accessToken;//微信access_token
    private String templateId;//微信订阅消息模板id
    private String qrCodeResult;//二维码识别的结果

    /**
     * The bar button ids come from the uikit R class. The right button opens the same dialog as a
     * long press, for the photo currently shown.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                showSaveDialog(browseInfo.getPhotoUrls().get(currentPosition));
                break;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        loadingDialog = new TextDialogLoading(this);
        // Must run first, because it reads browseInfo from the intent, and the indicator, adapter
        // and lock below all depend on it.
        loadPhotoViews();
        dotIndicator.init(browseInfo.getPhotosCount(), browseInfo.getCurrentPhotoPosition());
        pagerAdapter = new PhotoPagerAdapter(this);
        photoViewpager.setAdapter(pagerAdapter);
        // Swiping is locked when there is only one photo.
        photoViewpager.setLocked(browseInfo.getPhotosCount() == 1);
        currentPosition = browseInfo.getCurrentPhotoPosition();
        // The current item is set before the listener is added, so the initial jump is not counted
        // as a page change.
        photoViewpager.setCurrentItem(currentPosition);
        photoViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator and currentPosition follow the newly selected page.
                dotIndicator.setCurrentPosition(photoViewpager.getCurrentItem());
                pageChangeCount++;
                PhotoBrowseActivity.this.currentPosition = position;
            }
        });

    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_photo_browse;
    }

    @Override
    protected boolean useEventBus() {
        // Needed so the activity receives OpenIdEvent through the subscriber further down.
        return true;
    }


    /**
     * 获取Glide所需图片View对象
     */
    private void loadPhotoViews() {

        // 获取INTENT传递来的参数
        browseInfo = getIntent().getParcelableExtra("photoinfo");
        photoViews = new LinkedList<>();

        // 此页面没有实际意义
        if (browseInfo == null) {
            // With no info passed there is nothing to show, so the screen closes at once.
            finish();
            return;
        }

        int photocount = browseInfo.getPhotosCount();
        for (int i = 0; i < photocount; i++) {
            GalleryPhotoView imageView = new GalleryPhotoView(this);
            // A single tap on any photo closes the browser, which goes through finish() and its
            // exit animation.
            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            photoViews.add(imageView);
        }
    }

    @Override
    protected boolean isOpenSwipe() {
        // The base activity's swipe-to-close is off, leaving tap, back and the back button as the
        // ways out.
        return false;
    }

    @Override
    public void onDestroy() {
        ContextUtils.isEmpty(photoViews);
        // Clears Glide's in-memory cache on leaving, which frees the full-size images loaded here.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    /**
     * @param activity  图片所在Activity
     * @param imageView 图片所在View
     * @param imageUrl
     */
    public static void startFromImage(Activity activity, ImageView imageView, String imageUrl) {
        // Wraps one image into a single-photo info holding the thumbnail's screen rect, starting
        // at position 0.
        List<String> photoUrls = new ArrayList<>();
        List<Rect> viewLocalRects = new ArrayList<>();
        photoUrls.add(imageUrl);
        viewLocalRects.add(getViewRect(imageView));
        PhotoBrowseInfo infos = PhotoBrowseInfo.create(photoUrls, viewLocalRects, 0);
        startWithInfo(activity, infos);
    }

    /*
    *获取某个控件相对于屏幕的位置的Rect,主要为点击图片浏览大图使用
    */
    public static Rect getViewRect(ImageView imageView) {
        // Returns null when there is no view or no drawable.
        if (imageView != null && imageView.getDrawable() != null) {
            Drawable drawable = imageView.getDrawable();
            Rect rect = new Rect();
            imageView.getGlobalVisibleRect(rect);//这个rect是图片相对于屏幕来说的
            Rect bounds = drawable.getBounds();
            Matrix matrix = imageView.getImageMatrix();
            float[] values = new float[9];
            if (matrix != null) {
                matrix.getValues(values);//图像矩阵
            }
            // Adds the image matrix translation (entry 2 for x, entry 5 for y) to the visible
            // rect's corner. It then scales the drawable bounds by the matrix scale (entry 0 for
            // x, entry 4 for y), treating a zero scale as 1. For example, visible left 100,
            // x-translation 10, scale 0.5 and drawable width 200 give left 110 and right 210.
            rect.left += (int) values[2];
            rect.top += (int) values[5];
            rect.right = (int) (rect.left + bounds.width() * (values[0] == 0 ? 1 : values[0]));
            rect.bottom = (int) (rect.top + bounds.height() * (values[4] == 0 ? 1 : values[4]));
            return rect;
        }
        return null;
    }

    public static void startWithList(Activity activity, List<String> imgUrls, int currentPosition, int requestCode) {
        // The rect list is empty, so no enter animation plays and finish() takes the result path
        // that returns scrollPagerCount. The activity is started for a result with the caller's
        // request code and no transition.
        PhotoBrowseInfo info = PhotoBrowseInfo.create(imgUrls, new ArrayList<Rect>(1), currentPosition);
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putExtra("photoinfo", info);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    public static void startWithInfo(Activity activity, @NonNull PhotoBrowseInfo info) {
        // Returns silently when the info fails its own validity check.
        if (!info.isValided()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putExtra("photoinfo", info);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void startFromContext(Context context, @NonNull PhotoBrowseInfo info) {
        if (!info.isValided()) {
            return;
        }
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra("photoinfo", info);
        // Unlike the Activity variants, this one does not override the transition, since a plain
        // Context has no such call.
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // With no rects there is nothing to animate back to. The method returns the page-change
        // count with result code 400 and closes with no transition.
        if (ContextUtils.isEmpty(browseInfo.getViewLocalRects())) {
            Intent intent = new Intent();
            intent.putExtra("scrollPagerCount", pageChangeCount);
            setResult(400, intent);
            super.finish();
            overridePendingTransition(0, 0);
            return;
        }
        // Falls back to a plain finish if the views were never bound or built.
        if (photoViewpager == null || ContextUtils.isEmpty(photoViews)) {
            super.finish();
        } else {
            GalleryPhotoView imageView = photoViews.get(photoViewpager.getCurrentItem());
            if (imageView == null) {
                super.finish();
            } else {
                // Clamps the page to the last rect, then subtracts firstStartPosition and floors
                // the result at 0. For example, page 5 with three rects and firstStartPosition 1
                // gives 2 - 1 = 1.
                int tmpPosition = photoViewpager.getCurrentItem() >= browseInfo.getViewLocalRects().size() ? browseInfo.getViewLocalRects().size() - 1 : photoViewpager.getCurrentItem();
                int startPosition = tmpPosition - browseInfo.getFirstStartPosition();
                if (startPosition < 0) {
                    startPosition = 0;
                }
                // The real finish runs only in the animation's end callback, so the activity stays
                // open until the exit animation completes.
                imageView.playExitAnima(
                        browseInfo.getViewLocalRects().get(startPosition),
                        blackBackground,
                        new GalleryPhotoView.OnExitAnimaEndListener() {
                            @Override
                            public void onExitAnimaEnd() {
                                PhotoBrowseActivity.super.finish();
                                overridePendingTransition(0, 0);
                            }
                        });
            }
        }
    }

    /*
    处理图片保存后的事情
    * @param photoPath 图片路径
    * @param isCircleReceive
    * @param isNeedUpdate
    */
    @Override
    public void saveSuc(String photoPath, boolean isCircleReceive, boolean isNeedUpdate) {
        //分类处理这张图片保存后的事情
        if (isNeedUpdate) {
            // isNeedUpdate marks the share path. The loading dialog started by the send option is
            // hidden, then the saved file goes to sharing.
            loadingDialog.dismissDelayed();
            FileUtils.shareImage(photoPath, this);
        } else {
            //需要展示保存成功的dialog
            BaseDialog dialog = new BaseDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setFullWidth(false)
                    .setFullHeight(false)
                    .setContentLayout(R.layout.olddialog_save_suc)
                    .build();
            // A plain download shows a success dialog that closes itself after 1000 ms on the main
            // thread.
            dialog.show();
            //一阵后将Dialog关闭
            RxTimer.delayOnMain(1000, this, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void saveFail(boolean isCircleReceive, boolean isNeedUpdate) {
        // A share failure also clears the loading dialog, while a download failure only shows a
        // toast.
        if (isNeedUpdate) {
            loadingDialog.dismissDelayed();
            ToastUtils.show(this, "分享失败");
        } else {
            ToastUtils.show(this, "图片保存失败");
        }
    }

    /*
    处理图片点击的事情
    * @param imageUrl ：图片地址
    */
    private void showSaveDialog(final String imageUrl) {
        // Any non-empty URL without "http" is treated as a local file and shared at once, skipping
        // the dialog. An empty URL falls through to the dialog.
        if (StringUtils2.isNotEmpty(imageUrl) && !imageUrl.contains("http")) {
            //是本地图片 直接分享
            FileUtils.shareLocalImage(this, imageUrl);
            return;
        }
        BaseDialog saveDialog = new BaseDialog.Builder(this)
                .setPadding2(StringUtils2.dp2px(this, 16.0F), 0, StringUtils2.dp2px(this, 16.0F), StringUtils2.dp2px(this, 10.0F))
                .setGravity(Gravity.BOTTOM)
                .setContentLayout(R.layout.olddialog_select_pic)
                .setClickViewIds(new int[]{R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic, R.id.tv_parse_QRcode})
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View clickView) {
                        // Each option starts its action and then the dialog closes; cancel only
                        // closes it.
                        switch (clickView.getId()) {
                            case R.id.tv_select_pic:
                                //直接保存到本地
                                mPresenter.save(imageUrl, false, false);
                                break;
                            case R.id.tv_select_video:
                                //要分享
                                loadingDialog.showLoading();
                                mPresenter.save(imageUrl, false, true);
                                break;
                            case R.id.tv_parse_QRcode:
                                //识别二维码
                                decodeQrCodeFromUrl(imageUrl);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .setText2(R.id.tv_select_video, "发送")
                .setText2(R.id.tv_select_pic, "下载");

        saveDialog.show();
    }
    //识别二维码图片
    private void decodeQrCodeFromUrl(final String imageUrl) {
        Log.e("hh", "onLongClick: 执行");
        LogUtil.d("hh", "执行了长按事件");
        // Download and decoding run on a new thread, and toasts are posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                Result result = null;
                Bitmap bitmap = null;
                URL url = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    url = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL ends the thread without telling the user.
                    return;
                }
                try {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        // The stream is closed whether or not decoding succeeds.
                        inputStream.close();
                    }
                    // A null bitmap means the response could not be decoded as an image.
                    if (bitmap != null) {
                        int w = bitmap.getWidth(), h = bitmap.getHeight();
                        // Copies every ARGB pixel row by row (stride w) into a w*h array, the form
                        // RGBLuminanceSource takes. A 1000x1000 image needs one million ints.
                        int[] pixels = new int[w * h];
                        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
                        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                        QRCodeReader reader = new QRCodeReader();
                        try {
                            // Any of the three decode exceptions leaves result null, which leads
                            // to the cannot-recognize toast.
                            result = reader.decode(bitmap1);
                        } catch (NotFoundException e) {
                            e.printStackTrace();
                        } catch (ChecksumException e) {
                            e.printStackTrace();
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            runOnUiThread(() -> ToastUtils.show(getApplicationContext(), "不能识别图中二维码"));
                        } else {
                            LogUtil.d("hh", result.toString());
                            // The decoded text is opened as a URI with ACTION_VIEW. If no app can
                            // handle it, the exception is printed and nothing else happens.
                            Uri uri = Uri.parse(result.toString());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            qrCodeResult = result.toString();//保存二维码扫描结果
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        runOnUiThread(() -> ToastUtils.show(getApplicationContext(), "没有要识别的二维码"));
                    }
                } catch (IOException e) {
                    // Network errors are only printed; no toast is shown.
                    e.printStackTrace();
                } finally {
                    // The connection is released on every path once it has been opened.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }

            }
        }).start();

    }
    //发送消息给微信服务器请求access_token并发送消息
    class WeixinRequestTask implements Runnable {
        private int requestType;//1:get请求,2:post请求
        private String requestUrl;//请求地址

        public WeixinRequestTask(int requestType) {
            this.requestType = requestType;
        }

        /**
         * Type 1 fetches an access token using appId and the key from AppKeyProvider, stores it in
         * accessToken and starts a type 2 task on a new thread. Type 2 posts a JSON subscribe
         * message for openId and templateId. This order matters, because the post needs the token
         * fetched first.
         */
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                if (requestType == 1) {
                    requestUrl = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" + appId + "&secret=" + AppKeyProvider.getAppKey();
                } else {
                    requestUrl = "https://api.weixin.qq.com/cgi-bin/message/template/subscribe?access_token=" + accessToken;
                }
                URL url = new URL(requestUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(requestType == 1 ? "GET" : "POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                if (requestType == 2) {
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    // Gson turns the nested maps into a JSON object whose data.content holds value
                    // and color, alongside touser, template_id, url, scene and title.
                    Map<String, Object> map = new HashMap<>();
                    Map<String, Object> dataMap = new HashMap<>();
                    Map<String, String> contentMap = new HashMap<>();
                    contentMap.put("value", "利民红云集结号");
                    contentMap.put("color", "#666666");
                    dataMap.put("content", contentMap);
                    map.put("data", dataMap);
                    map.put("touser", openId);
                    map.put("template_id", templateId);
                    map.put("url", "https://mp.weixin.qq.com/s/JNssqmYHg8sIJNLnDWupug");
                    map.put("scene", 169);
                    map.put("title", "关注我");
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    if (json != null && !TextUtils.isEmpty(json)) {
                        // Content-Length uses the byte length in the platform default charset, the
                        // same bytes that are then written.
                        conn.setRequestProperty("Content-Length", String.valueOf(json.getBytes().length));
                        OutputStream writer = conn.getOutputStream();
                        writer.write(json.getBytes());
                        writer.flush();
                        writer.close();
                        // Calling getResponseCode here makes the request complete before the body
                        // is read below.
                        LogUtil.d("hlhupload", "doJsonPost: conn" + conn.getResponseCode());
                    }
                }
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                StringBuilder sb = new StringBuilder();
                try {
                    while ((len = is.read(buffer)) != -1) {
                        sb.append((new String(buffer, 0, len)));
                    }
                } finally {
                    is.close();
                }
                if (requestType == 1) {
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    // getString throws when the reply has no access_token; the catch below handles
                    // it, so no type 2 request starts.
                    accessToken = jsonObject.getString("access_token");
                    new Thread(new WeixinRequestTask(2)).start();
                }
                // access_token 响应不写入日志
                if (requestType != 1) {
                    LogUtil.d("wxLog", "cc " + sb.toString());
                }
            } catch (Exception e) {
                // Any failure in either request is only printed.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    }

    /*
    收到openId后请求微信接口
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenIdEvent event) {
        // Runs on the main thread. openId is stored either way, but the token request starts only
        // when appId is set.
        openId = event.getOpenId();
        if (appId != null) {
            new Thread(new WeixinRequestTask(1)).start();
        }
    }


    /**
     * 图片ViewPager的适配器
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private Context context;
        private boolean pendingInitialAnimation;//是否处于初始化动画状态

        PhotoPagerAdapter(Context context) {
            this.context = context;
            // Starts true so the enter animation is tried only once.
            this.pendingInitialAnimation = true;
        }

        @Override
        public int getCount() {
            return browseInfo.getPhotosCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the prebuilt view for this position. destroyItem only removes it from the
            // container, so revisiting a page reuses the view and reloads its URL.
            GalleryPhotoView imageView = photoViews.get(position);
            String url = browseInfo.getPhotoUrls().get(position);
            Glide
                    .with(context)
                    .load(url)
                    .into(imageView);
            // A long press opens the dialog for this page's own URL, not for currentPosition.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    showSaveDialog(url);//弹出保存图片对话框
                    return true;
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // 播放过进入动画后就不是初始状态了
            if (pendingInitialAnimation && object instanceof GalleryPhotoView && position == browseInfo.getCurrentPhotoPosition()) {
                // Cleared before the rect checks, so the enter animation is attempted at most
                // once, the first time the starting page becomes primary.
                pendingInitialAnimation = false;
                if (!ContextUtils.isEmpty(browseInfo.getViewLocalRects())) {
                    GalleryPhotoView imageView = (GalleryPhotoView) object;
                    // Same offset as in finish(), except that an index past the rect list skips
                    // the animation here instead of clamping.
                    int startPosition = position - browseInfo.getFirstStartPosition();
                    if (startPosition < 0) {
                        startPosition = 0;
                    }
                    if (startPosition < browseInfo.getViewLocalRects().size()) {
                        imageView.playEnterAnima(
                                browseInfo.getViewLocalRects().get(startPosition),
                                null
                        );
                    }
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
