// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.ui.imageview): the avatar of a user or team;
// with text drawing on, an avatar-less user shows the end of the name instead.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends ImageView {
    public static final int DEFAULT_AVATAR_BIRTHDAY = 1;
    public static final int DEFAULT_AVATAR_SYS_MSG = 2;
    public static final int DEFAULT_AVATAR_WORK_NOTIFY = 3;
    public static final int DEFAULT_AVATAR_ALIVE_NOTIFY = 4;

    private boolean openDrawText;
    private String text;
    /** The url of the latest load; an older download that ends later is dropped. */
    private String url;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenDrawText(boolean open) {
        openDrawText = open;
        invalidate();
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        load(info != null ? info.getAvatar() : null, info != null ? info.getName() : account, R.drawable.nim_avatar_default);
    }

    public void loadBuddyAvatar(String account, String name) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        load(info != null ? info.getAvatar() : null, name, R.drawable.nim_avatar_default);
    }

    /** From an avatar url and a name; the gender does not change the stand-in's default picture. */
    public void loadBuddyAvatar(String url, String name, int gender) {
        load(url, name, R.drawable.nim_avatar_default);
    }

    /** An avatar url and a name (drawn when there is no url); the gender does not change the default picture. */
    public void setUserInfo(String url, String name, boolean male) {
        load(url, name, R.drawable.nim_avatar_default);
    }

    public void loadBuddyAvatar(IMMessage message) {
        loadBuddyAvatar(message.getFromAccount());
    }

    public void loadTeamIconByTeam(Team team) {
        load(team != null ? team.getIcon() : null, null, R.drawable.nim_avatar_group);
    }

    /** An icon url, with the default picture of the given kind (DEFAULT_AVATAR_...). */
    public void loadIcon(String url, int defaultType) {
        int def = defaultType == DEFAULT_AVATAR_BIRTHDAY ? R.drawable.nim_avatar_birthday
                : defaultType == DEFAULT_AVATAR_SYS_MSG ? R.drawable.nim_avatar_sys_msg
                : defaultType == DEFAULT_AVATAR_WORK_NOTIFY ? R.drawable.nim_avatar_work_msg : R.drawable.nim_avatar_alive_msg;
        load(url, null, def);
    }

    /** Shows def at once; a url picture replaces it when downloaded. */
    private void load(String url, String name, int def) {
        text = TextUtils.isEmpty(url) && !TextUtils.isEmpty(name) ? name.substring(Math.max(0, name.length() - 2)) : null;
        this.url = url;
        setImageResource(def);
        invalidate();
        if (TextUtils.isEmpty(url)) return;
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            if (result != null) post(() -> {
                if (url.equals(this.url)) setImageBitmap(result);
            });
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!openDrawText || text == null) return;
        paint.setColor(Color.parseColor("#E8541E"));
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
