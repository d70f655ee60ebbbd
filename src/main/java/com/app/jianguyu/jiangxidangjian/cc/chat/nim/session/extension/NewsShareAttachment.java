/*
 * Carries a shared news or study item in a chat message and maps its six fields to and from the
 * data object under keys with the same names.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared news or study item: title, content (video / study / empty), picture, label (the video's
 * address), channel and content id.
 */
public class NewsShareAttachment extends CustomAttachment {
    private String title;
    private String label;
    private String imageUrl;
    private String content;
    private String channelId;
    private String contentId;

    public NewsShareAttachment() {
        super(TYPE_NEWS);
    }

    /**
     * Arguments come in the order title, content, imageUrl, label, which differs from the field
     * order. A caller that swaps content and label stores the video address as the content.
     */
    public static NewsShareAttachment createAttachment(String title, String content, String imageUrl, String label, String channelId, String contentId) {
        NewsShareAttachment a = new NewsShareAttachment();
        a.title = title;
        a.label = label;
        a.imageUrl = imageUrl;
        a.content = content;
        a.channelId = channelId;
        a.contentId = contentId;
        return a;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * A field that is absent or JSON null comes back as null, so code reading getContent or
     * getLabel has to handle null as well as an empty string.
     */
    @Override
    protected void parseData(JSONObject data) {
        title = data.isNull("title") ? null : data.optString("title");
        label = data.isNull("label") ? null : data.optString("label");
        imageUrl = data.isNull("imageUrl") ? null : data.optString("imageUrl");
        content = data.isNull("content") ? null : data.optString("content");
        channelId = data.isNull("channelId") ? null : data.optString("channelId");
        contentId = data.isNull("contentId") ? null : data.optString("contentId");
    }

    /**
     * put drops null fields from the JSON. The key names here must match parseData exactly, or the
     * value is lost on the receiving side.
     */
    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("title", title)
                .put("label", label)
                .put("imageUrl", imageUrl)
                .put("content", content)
                .put("channelId", channelId)
                .put("contentId", contentId);
    }
}
