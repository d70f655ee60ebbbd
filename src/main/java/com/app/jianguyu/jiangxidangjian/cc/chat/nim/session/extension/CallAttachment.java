/*
 * Holds the text of a call notice and moves it to and from the message JSON under the key content.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notice sent to the peer by the call robot (its text).
 */
public class CallAttachment extends CustomAttachment {
    private String content;

    public CallAttachment() {
        super(TYPE_CALL);
    }

    public static CallAttachment createAttchment(String content) {
        CallAttachment a = new CallAttachment();
        a.content = content;
        return a;
    }

    public String getContent() {
        return content;
    }

    /**
     * A missing or JSON-null content becomes null, not an empty string, and packData then leaves
     * the key out again.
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
