/*
 * A bottom-sheet dialog that shares a title, a text and a URL through JShare to one of five social
 * platforms. The constructors store the content and layoutMode. onCreate inflates the layout, and
 * initViews wires each platform row to onClick and shows the rows that layoutMode selects. A row
 * click records the platform name in platformName, calls share to build ShareParams and hand them
 * to JShareInterface, then cancels the dialog. The share outcome is only logged by shareListener.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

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
import com.evverio.component.utils.AppLogger;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    public RelativeLayout shareLayout, wechatLayout, wechatMomentsLayout;
    private Button exitButton;
    private RelativeLayout qqLayout, qqZoneLayout, sinaWeiboLayout;

    private String shareTitle, shareText, shareUrl;
    /**
     * 0 shows all five platforms, and 1 shows WeChat, WeChat Moments and QQ. Any other value
     * leaves each row's visibility as the layout declares it.
     */
    private int layoutMode;
    /**
     * Overwritten on every row click before share reads it.
     */
    private String platformName = Wechat.Name;

    public ShareDialog(@NonNull Activity activity, int layoutMode) {
        super(activity, R.style.NoPaddingDialog);
        this.activity = activity;
        this.layoutMode = layoutMode;
    }

    /**
     * The first constructor leaves the title, text and URL null, and share would pass them on as
     * null.
     */
    public ShareDialog(@NonNull Activity activity, int layoutMode, String shareTitle, String shareText, String shareUrl) {
        super(activity, R.style.NoPaddingDialog);
        this.activity = activity;
        this.layoutMode = layoutMode;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        // A tap outside the dialog cancels it, just like the exit button.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    @Override
    public void show() {
        // The attributes are changed after super.show, so they override the dialog style. The
        // window is pinned to the bottom, full width and content height.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the sheet reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initViews() {
        exitButton = (Button)findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        wechatLayout = (RelativeLayout)findViewById(R.id.rl_weixin);
        wechatMomentsLayout = (RelativeLayout)findViewById(R.id.rl_weixinfriend);
        qqLayout = (RelativeLayout)findViewById(R.id.rl_qq);
        qqZoneLayout = (RelativeLayout)findViewById(R.id.rl_qqzone);
        sinaWeiboLayout = (RelativeLayout)findViewById(R.id.rl_sinaweibo);

        wechatLayout.setOnClickListener(this);
        wechatMomentsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        sinaWeiboLayout.setOnClickListener(this);

        // Rows are only made visible here and never hidden, so whatever the layout hides by
        // default stays hidden outside these modes.
        switch (layoutMode) {
            case 0:
                wechatLayout.setVisibility(View.VISIBLE);
                qqLayout.setVisibility(View.VISIBLE);
                wechatMomentsLayout.setVisibility(View.VISIBLE);
                qqZoneLayout.setVisibility(View.VISIBLE);
                sinaWeiboLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                wechatLayout.setVisibility(View.VISIBLE);
                wechatMomentsLayout.setVisibility(View.VISIBLE);
                qqLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_weixin:
                // platformName must be set before share runs, because share reads the field rather
                // than taking a parameter.
                platformName = Wechat.Name;
                share();
                // cancel runs right after share is called, so the share call does not keep the
                // dialog open.
                cancel();
                break;
            case R.id.rl_weixinfriend:
                platformName = WechatMoments.Name;
                share();
                cancel();
                break;
            case R.id.rl_qq:
                platformName = QQ.Name;
                share();
                cancel();
                break;
            case R.id.rl_qqzone:
                platformName = QZone.Name;
                share();
                cancel();
                break;
            case R.id.rl_sinaweibo:
                platformName = SinaWeibo.Name;
                share();
                cancel();
                break;
        }
    }

    /**
     * One listener serves every share. It only logs complete, error or cancel, so callers get no
     * result from this dialog.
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
     * Builds the share parameters from the stored content and the current platformName.
     */
    private void share() {
        ShareParams params = new ShareParams();
        params.setTitle(shareTitle);
        params.setText(shareText);
        // This covers every name onClick can set, so all five platforms take this branch.
        if (platformName.equals(Wechat.Name) || platformName.equals(WechatMoments.Name)
                || platformName.equals(QQ.Name) || platformName.equals(QZone.Name)
                || platformName.equals(SinaWeibo.Name)) {
            // share as a web page
            params.setShareType(3);
            params.setUrl(shareUrl);
            // The app logo is decoded from resources each time a share runs.
            params.setImageData(BitmapFactory.decodeResource(activity.getResources(), AppUtils.getLogoResId()));
        }
        // The share is passed to JShare with the chosen platform, and the result arrives later
        // through shareListener.
        JShareInterface.share(platformName, params, shareListener);
    }
}
