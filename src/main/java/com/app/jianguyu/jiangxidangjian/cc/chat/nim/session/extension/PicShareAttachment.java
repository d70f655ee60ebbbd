/*
 * Carries a shared picture's url, with its width and height, through the message data object.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared friend-circle picture and its size.
 */
public class PicShareAttachment extends CustomAttachment {
    private String url;
    private int width;
    private int height;

    public PicShareAttachment() {
        super(TYPE_PIC);
    }

    public static PicShareAttachment createAttchment(String url, int width, int height) {
        PicShareAttachment a = new PicShareAttachment();
        a.url = url;
        a.width = width;
        a.height = height;
        return a;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void parseData(JSONObject data) {
        url = data.isNull("url") ? null : data.optString("url");
        // optInt gives 0 for a missing or non-numeric value, so a payload without sizes parses as
        // 0 by 0. A numeric string such as "640" is converted to 640.
        width = data.optInt("width");
        height = data.optInt("height");
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("url", url)
                .put("width", width)
                .put("height", height);
    }
}
