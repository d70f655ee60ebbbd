/*
 * Shows a circular avatar by loading a URL with Glide straight into the view itself. loadAvatar
 * and loadUserByAccount first decide whether there is a real picture. When there is none but a
 * name exists, they have the superclass draw the name through showUserInfo, then run the load
 * anyway. setTeamAvatar instead loads the team icon with a group placeholder. Each entry point
 * sets the groupAvatar flag before its load starts, and the failure callback of
 * loadPlaceholderImage reads it later, so the flag reflects whichever entry point ran last.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.MessageCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.NimUserInfoCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.SessionTypeEnum;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.TeamCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.UserInfoCompact;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evverio.component.base.Component;
import com.evverio.component.view.portrait.CircleImageView;

/**
 * 该空间采用Glide实现对网络图片的加载，使用时候请不要使用setImageResource(),setImageBitmap()等方式
 */

public class HeadImageView extends CircleImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 加载头像，头像为空时显示名称
     */
    public void loadAvatar(String avatar, String name, int genderType) {
        // Cleared first so a later failure callback treats this view as a person, not a team.
        groupAvatar = false;
        // Only genderType 0 counts as male; any other value passes false to showUserInfo.
        boolean male = genderType == 0;
        if (TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(name)) {
            showUserInfo(avatar, name, male, false);
            invalidate();
        }
        // The load runs whether or not avatar is empty, after any name text has been set up.
        loadImage(avatar, maxSize);
    }


    public void loadUserByAccount(String account) {
        groupAvatar = false;

        // Three calls to the ComponentChat component, each keyed by account: this one returns the
        // UserInfoCompact used for name and avatar, the next a title name for a peer-to-peer
        // session, and the last the NimUserInfoCompact used only for gender; a null userInfox or
        // userInfo is handled below.
        UserInfoCompact userInfox = (UserInfoCompact) CC.obtainBuilder("ComponentChat")
                .setActionName("getUserInfoByProvider")
                .addParam("account", account)
                .build()
                .call()
                .getDataItem("userInfo");
        String tal = (String) CC.obtainBuilder("ComponentChat")
                .setActionName("getUserTitleName")
                .addParam("account", account)
                .addParam("sessionType", SessionTypeEnum.P2P.getValue())
                .build()
                .call()
                .getDataItem("userTitleName");
        // The title name goes to the superclass with an empty first argument before the gender
        // lookup is made.
        setUserInfo("", tal, true);

        NimUserInfoCompact userInfo = (NimUserInfoCompact) CC.obtainBuilder("ComponentChat")
                .setActionName("getUserInfo")
                .addParam("account", account)
                .build()
                .call()
                .getDataItem("userInfo");


        String name = userInfox !=null? userInfox.getName() : "";
        String avatar = userInfox !=null? userInfox.getAvatar() : null;

        // A missing record or gender code 0 or 1 counts as male; other codes give false.
        boolean male = userInfo == null || userInfo.getGenderEnum() == 1 || userInfo.getGenderEnum() == 0;
        // 头像为空或为默认头像时显示名称
        boolean useDefIcon = true;
        // Avatar strings containing avatar_male or avatar_female are default pictures: the URL is
        // dropped and the gender is taken from the marker, overriding the looked-up gender. E.g.
        // an avatar ending in avatar_female.png gives avatar "", male false and useDefIcon true,
        // so the name is drawn if present. Only a nonempty avatar without either marker turns
        // useDefIcon off.
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.contains("avatar_male")) {
                avatar = "";
                male = true;
            } else if (avatar.contains("avatar_female")) {
                avatar = "";
                male = false;
            } else {
                useDefIcon = false;
            }

        }

        if (useDefIcon && !TextUtils.isEmpty(name)) {
            showUserInfo(avatar, name, male, false);
            invalidate();
        }

        loadImage(avatar, maxSize);
    }

    /**
     * 设置消息发送者头像
     *
     * @param message 消息
     */
    public void setMessageSender(MessageCompact message) {
        loadUserByAccount(message.getFromAccount());
    }

    /**
     * True only after setTeamAvatar; both person loaders reset it to false.
     */
    private boolean groupAvatar;


    /**
     * Static, and read from Component's context when the class initialises, so that context must
     * exist before HeadImageView is first touched; getDimension is truncated to whole pixels.
     */
    public static final int maxSize = (int) Component.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    public static final int notificationSize = (int) Component.getContext().getResources().getDimension(R.dimen.avatar_notification_size);

    public void setTeamAvatar(TeamCompact teamCompact) {
        groupAvatar = true;
        loadPlaceholderImage(teamCompact != null ? teamCompact.getIcon() : null, R.drawable.nim_avatar_group, maxSize);
    }

    private void loadPlaceholderImage(String url, int placeHolder, int maxSize) {
        // The group drawable serves as both placeholder and error image, and override fixes the
        // decoded size to a maxSize square for centerCrop.
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .override(maxSize, maxSize);
        // Using the application context ties the request to the app's lifecycle rather than to the
        // hosting screen.
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return onBitmapReady(resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Team avatars keep Glide's error drawable, while person avatars get the
                        // transparent image; returning false lets Glide go on with its own failure
                        // handling for the target.
                        if (!groupAvatar) {
                            setImageResource(R.drawable.ic_transparency);
                        }
                        invalidate();
                        return false;
                    }

                    public boolean onBitmapReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the bitmap into the view as usual.
                        return false;
                    }
                })
                .apply(options)
                .into(HeadImageView.this);
    }

    private void loadImage(String url, int maxSize) {
        // No placeholder or error drawable is set here, so a failed load shows only what
        // onLoadFailed sets.
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(maxSize, maxSize);
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return onBitmapReady(resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        setImageResource(R.drawable.ic_transparency);
                        invalidate();
                        return false;
                    }

                    public boolean onBitmapReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(HeadImageView.this);
    }

    /**
     * Turns drawing of the text on; the argument is not used.
     *
     * @param open ignored
     */
    public void setOpenDrawText(boolean open) {
        setDrawText(true);
    }
}
