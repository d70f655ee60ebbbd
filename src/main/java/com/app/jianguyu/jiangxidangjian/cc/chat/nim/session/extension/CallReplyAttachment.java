/*
 * Holds the text of a call reply, stored under content in the message JSON. Apart from its type
 * constant, it matches CallAttachment.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The peer's reply to a call-robot notice.
 */
public class CallReplyAttachment extends CustomAttachment {
    private String content;

    public CallReplyAttachment() {
        super(TYPE_CALL_REPLY);
    }

    public static CallReplyAttachment createAttchment(String content) {
        CallReplyAttachment a = new CallReplyAttachment();
        a.content = content;
        return a;
    }

    public String getContent() {
        return content;
    }

    /**
     * As in the other attachments, an absent or JSON-null content yields null here.
     */
    @Override
    protected void parseData(JSONObject data) {
        content = data.isNull("content") ? null : data.optString("content");
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("content", content);
    }
}
