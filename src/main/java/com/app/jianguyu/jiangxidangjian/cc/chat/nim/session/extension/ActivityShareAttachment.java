/*
 * Carries a shared activity inside a custom chat message. createAttachment fills the fields for
 * sending, packData writes them as the data object, and parseData reads a received data object
 * back into a fresh instance.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared themed activity: title, description, link and icon.
 */
public class ActivityShareAttachment extends CustomAttachment {
    private String title;
    private String desc;
    private String url;
    private String icon;
    private String iconUri;

    public ActivityShareAttachment() {
        super(TYPE_ACTIVITY);
    }

    public static ActivityShareAttachment createAttachment(String title, String desc, String url, String icon, String iconUri) {
        ActivityShareAttachment a = new ActivityShareAttachment();
        a.title = title;
        a.desc = desc;
        a.url = url;
        a.icon = icon;
        a.iconUri = iconUri;
        return a;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUri() {
        return iconUri;
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so either case leaves the field
     * null. optString alone would give an empty string for a missing key.
     */
    @Override
    protected void parseData(JSONObject data) {
        title = data.isNull("title") ? null : data.optString("title");
        desc = data.isNull("desc") ? null : data.optString("desc");
        url = data.isNull("url") ? null : data.optString("url");
        icon = data.isNull("icon") ? null : data.optString("icon");
        iconUri = data.isNull("iconUri") ? null : data.optString("iconUri");
    }

    /**
     * A null field is left out, because org.json's put removes the key for a null value. parseData
     * then reads that key back as null, so a null value survives the round trip.
     */
    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("title", title)
                .put("desc", desc)
                .put("url", url)
                .put("icon", icon)
                .put("iconUri", iconUri);
    }
}
