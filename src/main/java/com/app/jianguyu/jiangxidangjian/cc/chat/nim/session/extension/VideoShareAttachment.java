/*
 * Carries a shared video's url, cover url, width and height through the message data object. It
 * follows the same read and write rules as PicShareAttachment, plus the cover field.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared friend-circle video: its address, cover picture and size.
 */
public class VideoShareAttachment extends CustomAttachment {
    private String url;
    private String thumbUrl;
    private int width;
    private int height;

    public VideoShareAttachment() {
        super(TYPE_VIDEO);
    }

    public static VideoShareAttachment createAttchment(String url, String thumbUrl, int width, int height) {
        VideoShareAttachment a = new VideoShareAttachment();
        a.url = url;
        a.thumbUrl = thumbUrl;
        a.width = width;
        a.height = height;
        return a;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    protected void parseData(JSONObject data) {
        url = data.isNull("url") ? null : data.optString("url");
        thumbUrl = data.isNull("thumbUrl") ? null : data.optString("thumbUrl");
        // Width and height fall back to 0 when the key is missing, while url and thumbUrl become
        // null. packData always writes both numbers, so a 0 that is sent out looks the same as a
        // missing size.
        width = data.optInt("width");
        height = data.optInt("height");
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("url", url)
                .put("thumbUrl", thumbUrl)
                .put("width", width)
                .put("height", height);
    }
}
