/*
 * Builds a bottom-sheet share panel whose buttons either open in-app sharing screens through
 * ARouter or pass the share to external platforms through ShareHelper, and reports each outcome to
 * an optional OnShareListener. The private constructor is reached only through
 * ShareBuilder.build(), and it decides which buttons are visible from the builder's channel keys.
 * A click records the chosen channel in shareChannel, starts the share and closes the panel.
 * External platform results come back through the PlatActionListener, and in-app results come back
 * as a NamedFlag event on EventBus. Both paths end in dispatchResult, which posts the listener
 * call and drops the EventBus registration.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.event.NamedFlag;
import com.app.jianguyu.jiangxidangjian.presenter.ShareHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPShareDialog {
    private BaseDialog shareDialog;
    private ShareBuilder shareParams;
    /**
     * Bound to the looper of the thread that creates the dialog, so listener calls posted from
     * dispatchResult run on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Channel key of the last button clicked; the posted listener call reads it when it runs and
     * reports it next to the result.
     */
    private String shareChannel;
    /**
     * Guards EventBus registration, since EventBus rejects registering the same subscriber twice;
     * it is set on in-app share clicks and cleared in dispatchResult.
     */
    private boolean eventRegistered;

    private BPShareDialog(ShareBuilder builder) {
        shareParams = builder;
        // Read once per dialog: true, which is also the default when the key is absent, routes
        // in-app shares to the /chat and /base screens, and false routes them to the /old ones.
        boolean spStatus = SharedStorage.getInstance().getBooleanOr("sp_bp_entry", true);
        // External shares use wxUrl when it is non-empty and url otherwise; completion reports
        // true, while errors and cancellations both report false.
        ShareHelper shareHelper = new ShareHelper(builder.title, TextUtils.isEmpty(builder.wxUrl) ? builder.url : builder.wxUrl, builder.iconUri, ContextUtils.getActivity(builder.context), new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dispatchResult(builder, true);
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                dispatchResult(builder, false);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dispatchResult(builder, false);
            }
        });
        // Every listed view id goes to onShareButtonClick, including the cancel button, which
        // matches no share branch and only closes the panel.
        shareDialog = new BaseDialog.Builder(builder.context)
                .setGravity(Gravity.BOTTOM)
                .clearPadding()
                .setContentLayout(R.layout.dialog_share1)
                .setClickViewIds(R.id.tv_share_friend, R.id.tv_dialog_cancel, R.id.tv_red_land, R.id.tv_share_weixin, R.id.tv_share_weixin_friends_circle, R.id.tv_share_qq, R.id.tv_share_qqzon, R.id.tv_share_weibo, R.id.tv_copy_link, R.id.tv_share_dingding)
                .setOnClickListener2((baseDialog, v) -> onShareButtonClick(builder, spStatus, shareHelper, baseDialog, v))
                .build();
        BaseViewHolder baseViewHolder = shareDialog.getViewHolder();
        // With no channels set, every button keeps the visibility from the layout, because the
        // early return below skips all of the filtering.
        if (builder.channels == null) {
            builder.channels = new ArrayList<>(Collections.singletonList("all"));
        }
        if (builder.channels.contains("all")) {
            return;
        }
        if (builder.channels.contains("outside")) {
            baseViewHolder.setGone(R.id.tv_share_friend, false)
                    .setGone(R.id.tv_red_land, false)
                    .setGone(R.id.tv_copy_link, false);
        } else if (builder.channels.contains("inside")) {
            baseViewHolder.setGone(R.id.tv_share_weixin, false)
                    .setGone(R.id.tv_share_weixin_friends_circle, false)
                    .setGone(R.id.tv_share_qq, false)
                    .setGone(R.id.tv_share_qqzon, false)
                    .setGone(R.id.tv_share_weibo, false)
                    .setGone(R.id.tv_share_dingding, false)
                    .setVisible(R.id.tv_copy_link, true);
        }
        // These calls decide each button's final shown or gone state from whether its key is
        // listed, replacing what the block above set; afterwards outside forces all six external
        // buttons visible and inside forces both in-app buttons visible. Example: channels wx and
        // link show only the WeChat and copy-link buttons, while outside plus djChat shows the six
        // external buttons and the in-app chat button.
        baseViewHolder.setGone(R.id.tv_share_friend, builder.channels.contains("djChat"))
                .setGone(R.id.tv_red_land, builder.channels.contains("djMoment"))
                .setGone(R.id.tv_copy_link, builder.channels.contains("link"))
                .setGone(R.id.tv_share_weixin, builder.channels.contains("wx"))
                .setGone(R.id.tv_share_weixin_friends_circle, builder.channels.contains("wxMoment"))
                .setGone(R.id.tv_share_qq, builder.channels.contains("qq"))
                .setGone(R.id.tv_share_qqzon, builder.channels.contains("qZone"))
                .setGone(R.id.tv_share_weibo, builder.channels.contains("weiBo"))
                .setGone(R.id.tv_share_dingding, builder.channels.contains("dingtalk"));
        if (builder.channels.contains("outside")) {
            baseViewHolder.setVisible(R.id.tv_share_weixin, true)
                    .setVisible(R.id.tv_share_weixin_friends_circle, true)
                    .setVisible(R.id.tv_share_qq, true)
                    .setVisible(R.id.tv_share_qqzon, true)
                    .setVisible(R.id.tv_share_weibo, true)
                    .setVisible(R.id.tv_share_dingding, true);
        } else if (builder.channels.contains("inside")) {
            baseViewHolder.setVisible(R.id.tv_share_friend, true)
                    .setVisible(R.id.tv_red_land, true);
        }
        // the divider is only shown when both the in-app row and the external row have a visible entry
        baseViewHolder.setGone(R.id.v1, baseViewHolder.getView(R.id.tv_share_friend).getVisibility() != View.GONE
                || baseViewHolder.getView(R.id.tv_red_land).getVisibility() != View.GONE
                || baseViewHolder.getView(R.id.tv_copy_link).getVisibility() != View.GONE);
        // When none of these six external buttons is visible, the divider is hidden even if the
        // in-app row has entries.
        if (baseViewHolder.getView(R.id.tv_share_weixin).getVisibility() == View.GONE
                && baseViewHolder.getView(R.id.tv_share_weixin_friends_circle).getVisibility() == View.GONE
                && baseViewHolder.getView(R.id.tv_share_qqzon).getVisibility() == View.GONE
                && baseViewHolder.getView(R.id.tv_share_qq).getVisibility() == View.GONE
                && baseViewHolder.getView(R.id.tv_share_weibo).getVisibility() == View.GONE
                && baseViewHolder.getView(R.id.tv_share_dingding).getVisibility() == View.GONE) {
            baseViewHolder.setGone(R.id.v1, false);
        }
    }

    /**
     * Runs for every clicked view id; shareChannel is set before the share starts so that a later
     * result is reported against this button.
     */
    private void onShareButtonClick(ShareBuilder builder, boolean spStatus, ShareHelper shareHelper, BaseDialog baseDialog, View v) {
        int i = v.getId();
        if (i == R.id.tv_share_friend) {
            // Without explicit share data, builds an ActivityShareBean from the builder fields,
            // with desc falling back to title, and caches it on the builder so later clicks reuse
            // it.
            if (builder.shareData == null) {
                ActivityShareBean shareBean = new ActivityShareBean();
                shareBean.setTitle(builder.title);
                shareBean.setDesc(TextUtils.isEmpty(builder.desc) ? builder.title : builder.desc);
                shareBean.setUrl(builder.url);
                shareBean.setWxUrl(builder.wxUrl);
                shareBean.setIconUri(builder.iconUri);
                builder.shareData = shareBean;
            }
            // In-app shares report back through a NamedFlag event, so the dialog subscribes only
            // when someone is listening for the result.
            if (!eventRegistered && builder.listener != null) {
                EventBus.getDefault().register(this);
                eventRegistered = true;
            }
            shareChannel = "djChat";
            // The share data travels as a Parcelable extra under shareKey, which is "activity"
            // unless setShareData supplied another key.
            ARouter.getInstance().build(spStatus ? "/chat/shareSelection" : "/old/shareSelection")
                    .withParcelable(builder.shareKey, builder.shareData)
                    .navigation();
        } else if (i == R.id.tv_red_land) {
            shareChannel = "djMoment";
            if (!eventRegistered && builder.listener != null) {
                EventBus.getDefault().register(this);
                eventRegistered = true;
            }
            // publish_type 3, together with the icon, title and url, opens the publish screen
            // prefilled with this share.
            ARouter.getInstance().build(spStatus ? "/base/infoPublish" : "/old/infoPublish")
                    .withString("shareImgUrl", builder.iconUri)
                    .withString("shareTitle", builder.title)
                    .withString("shareUrl", builder.url)
                    .withInt("publish_type", 3)
                    .navigation();
        } else if (i == R.id.tv_share_weixin) {
            shareChannel = "wx";
            shareHelper.shareToPlatform(Wechat.Name);
        } else if (i == R.id.tv_share_weixin_friends_circle) {
            shareChannel = "wxMoment";
            shareHelper.shareToPlatform(WechatMoments.Name);
        } else if (i == R.id.tv_share_qq) {
            shareChannel = "qq";
            shareHelper.shareToPlatform(QQ.Name);
        } else if (i == R.id.tv_share_qqzon) {
            shareChannel = "qZone";
            shareHelper.shareToPlatform(QZone.Name);
        } else if (i == R.id.tv_share_weibo) {
            shareChannel = "weiBo";
            shareHelper.shareToPlatform(SinaWeibo.Name);
        } else if (i == R.id.tv_copy_link) {
            shareChannel = "link";
            // Copying the link has no asynchronous outcome, so success is reported at once.
            shareHelper.copyUrl();
            dispatchResult(builder, true);
        } else if (i == R.id.tv_share_dingding) {
            shareChannel = "dingtalk";
            // Unlike copy link, nothing is dispatched here directly; any report comes from the
            // listener given to ShareHelper.
            shareHelper.shareToDingTalk();
        }
        // The panel closes after every click, whether or not a share was started.
        baseDialog.cancel();
    }

    /**
     * With no listener nothing happens, which matches registration, since EventBus is registered
     * only when a listener exists. Otherwise the callback is posted to the creating thread and the
     * subscription is dropped, so later NamedFlag events no longer reach this dialog.
     */
    public void dispatchResult(ShareBuilder builder, boolean status) {
        if (builder.listener != null) {
            handler.post(() -> invokeListener(builder, status));
            if (eventRegistered) {
                Logger.d("share  unregister event");
                EventBus.getDefault().unregister(this);
                eventRegistered = false;
            }
        }
    }

    /**
     * Reads shareChannel when the posted task runs, not when it was posted.
     */
    private void invokeListener(ShareBuilder builder, boolean status) {
        builder.listener.onShare(this, shareChannel, status);
    }

    public void show() {
        shareDialog.show();
    }

    /**
     * Delivered on the main thread for any NamedFlag posted while the dialog is registered;
     * event.active becomes the share status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(NamedFlag event) {
        dispatchResult(shareParams, event.active);
    }

    public interface OnShareListener {
        void onShare(BPShareDialog dialog, String shareChannel, boolean status);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * Collects share content and options: title and url come from the constructor, every other
     * field stays null until its setter runs, and shareKey starts as "activity".
     */
    public static class ShareBuilder {
        Context context;
        String title, desc, iconUri, url, wxUrl, shareKey = "activity";
        /**
         * Channel keys such as all, outside, inside, djChat, djMoment, link, wx, wxMoment, qq,
         * qZone, weiBo and dingtalk; null is treated as all.
         */
        List<String> channels;
        OnShareListener listener;
        /**
         * When null, the first in-app chat click fills it with an ActivityShareBean built from the
         * text fields.
         */
        Parcelable shareData;

        /**
         * @param context 当前context
         * @param title   分享title
         */
        public ShareBuilder(Context context, String title, String url) {
            this.title = title;
            this.context = context;
            this.url = url;
        }

        /**
         * Calling with no arguments resets the filter to all; the arguments are copied into a new
         * mutable list.
         */
        public ShareBuilder setChannels(String... channels) {
            if (channels.length > 0) {
                this.channels = new ArrayList<>(Arrays.asList(channels));
            } else {
                this.channels = new ArrayList<>(Collections.singletonList("all"));
            }
            return this;
        }

        public ShareBuilder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public ShareBuilder setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
            return this;
        }

        public ShareBuilder setOnShareListener(OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets both the extra key and the payload handed to the in-app share selection screen.
         */
        public ShareBuilder setShareData(String key, Parcelable data) {
            this.shareData = data;
            this.shareKey = key;
            return this;
        }

        public ShareBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * Button visibility and the ShareHelper content are fixed here, but later setter calls on
         * the same builder still affect fields read at click time, such as listener and shareData.
         */
        public BPShareDialog build() {
            return new BPShareDialog(this);
        }
    }
}
