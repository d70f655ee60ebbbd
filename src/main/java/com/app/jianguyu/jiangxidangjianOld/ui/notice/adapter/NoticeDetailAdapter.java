/*
 * Binds the rows of a notice detail list, choosing one of four layouts by each item's type: a
 * header with title, unit name, publish time and avatar, one row per attachment, a "view all
 * attachments" row with the file count, and a body row that loads the notice page into a WebView.
 * Callers supply MultiItemResult items whose getData() holds the bean matching the type. convert
 * casts each item and bindItem dispatches on the type. The WebView client reads the urlPending
 * flag that setUrlPending arms.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息通知详情
 * 正文
 * 正文为一个网页，URL=RetrofitClient.baseUrl + "h5/notice-info/?noticeId=" + bean.getId()+"&passport="+passport
 * 附件
 * 1、更多附件R.layout.olditem_work_task_detail_more
 * 2、附件list R.layout.olditem_work_task_detail_file,item展示为fileList多条
 */
public class NoticeDetailAdapter extends BaseMultiItemQuickAdapter {

    private NotificationManager notificationManager;
    private SharedPreferences sharedPreferences;
    /**
     * When true, the next non-empty URL the body page navigates to is handled once by the WebView
     * client, which then resets it to false.
     */
    private boolean urlPending;
    /**
     * Built once in the constructor and reused for every avatar load: center-cropped, high
     * priority, with the default user icon as both placeholder and error image.
     */
    private RequestOptions requestOptions;

    /**
     * The constructor does not set these two fields, so they stay null until this runs.
     */
    public void initSystemServices(Context context){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sharedPreferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
    }

    /**
     * Registers item types 1 to 4 against their layouts; bindItem binds nothing for any other type
     * value.
     */
    public NoticeDetailAdapter(List data) {
        super(data);

        addItemType(1, R.layout.olditem_notice_detail_title);
        addItemType(2, R.layout.olditem_work_task_detail_file);
        addItemType(3, R.layout.olditem_work_task_detail_more);
        addItemType(4, R.layout.olditem_notice_detail_content);

        requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.old_icon_default_header_user)
                .error(R.drawable.old_icon_default_header_user)
                .dontAnimate();
    }

    /**
     * Assumes every list element is a MultiItemResult; any other element throws ClassCastException
     * here.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (MultiItemResult) o);
    }

    /**
     * Turns a size string into a number, falling back to 0 when the text is null or not a whole
     * number, e.g. "2048" gives 2048 and "2 KB" gives 0.
     */
    private long parseLongOrZero(String value) {
        long result = 0L;
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads without requestOptions, so no center crop is applied; it still replaces whatever image
     * a reused view was showing.
     */
    private void loadDefaultIcon(ImageView target) {
        Glide.with(mContext)
                .load(R.drawable.old_icon_default_header_user)
                .into(target);
    }

    /**
     * Types 1, 3 and 4 carry the whole NoticeDetailInfo and type 2 carries one FileListBean; a
     * mismatched bean throws ClassCastException at the cast.
     */
    protected void bindItem(BaseViewHolder holder, MultiItemResult item) {
        switch (item.getItemType()) {
            case 1:
                NoticeDetailInfo bean = (NoticeDetailInfo) item.getData();
                holder.setText(R.id.tv_notice_title,"通知公告: "+bean.getTitle());
                holder.setText(R.id.tv_notice_detail_company_name,bean.getUnit_name());
                holder.setText(R.id.tv_notice_detail_start_time,"发布时间: "+bean.getGmt_publish());
                // A null or empty path shows the default icon instead of requesting an empty
                // address.
                String avatarUrl = bean.getPath();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(mContext)
                            .load(avatarUrl)
                            .apply(requestOptions)
                            .into((ImageView) holder.getView(R.id.riv_notice_detail_company_icon));
                } else {
                    loadDefaultIcon((ImageView) holder.getView(R.id.riv_notice_detail_company_icon));
                }
                break;
            case 2:
                NoticeDetailInfo.FileListBean bean2 = (NoticeDetailInfo.FileListBean) item.getData();
                // The trimmed name is shown and also used to pick the icon; a null name throws
                // here. An unparsable size is formatted as 0.
                holder.setText(R.id.tv_task_detail_file_name,bean2.getName().trim());
                holder.setText(R.id.tv_task_detail_file_size, FileUtils.formatSize(parseLongOrZero(bean2.getFileSize())));
                holder.setImageResource(R.id.iv_task_detail_file_icon,FileUtils.getFileIconRes(bean2.getName().trim()));
                break;
            case 3:
                NoticeDetailInfo bean3 = (NoticeDetailInfo) item.getData();
                // The count covers the full file list, e.g. seven attachments shows "查看所有附件 (7)".
                holder.setText(R.id.tv_task_detail_more,"查看所有附件 ("+bean3.getFileList().size()+")");
                break;
            case 4:
                NoticeDetailInfo bean4 = (NoticeDetailInfo) item.getData();
                // Any exception while building the URL or preparing the WebView is only printed,
                // leaving the row without content.
                try {
                    String url = RetrofitClient.baseUrl + "h5/notice-info/?noticeId=" + bean4.getId()+"&passport="+UserSessionManager.getInstance().getEncodedPassport();
                    WebView wvContent = holder.getView(R.id.web_notice_detail_content_txt);
                    wvContent.loadUrl(url);
                    // The settings and the link-handling client are applied again each time this
                    // row is bound.
                    setupWebView(wvContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Enables JavaScript, scales the page to fit the width, allows pinch zoom without on-screen
     * buttons, prefers cached content and defaults to UTF-8 text.
     */
    private void setupWebView(WebView wvContent) {
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setDefaultTextEncodingName("utf-8");
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With urlPending true, the first non-empty URL is consumed and the flag cleared.
                // An http or https address is loaded in this same view, and anything else, such as
                // "mailto:x", is dropped. Returning false, when the flag is off or the URL is
                // empty, lets the WebView navigate by itself.
                if (!TextUtils.isEmpty(url) && urlPending) {
                    urlPending = false;
                    if (url.startsWith("http")) {
                        //通过shouldOverrideUrlLoading()方法来处理内容是h5链接的
                        view.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Setting this to true routes the next non-empty navigation through the one-shot branch in the
     * WebView client.
     */
    public void setUrlPending(boolean urlPending) {
        this.urlPending = urlPending;
    }
}
