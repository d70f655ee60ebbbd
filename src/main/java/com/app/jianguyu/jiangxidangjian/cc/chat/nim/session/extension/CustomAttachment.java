/*
 * Base for every custom message payload. Each subclass fixes its type number in its constructor
 * and supplies parseData and packData for its own fields, while toJson wraps them in the outer
 * type/data envelope.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom message payload, sent as {"type": type, "data": {...}}.
 */
public abstract class CustomAttachment implements MsgAttachment {
    /**
     * These numbers are what travels in the type key. CustomAttachParser switches on them, so a
     * new constant needs a case there too.
     */
    static final int TYPE_CARD = 1;
    static final int TYPE_NEWS = 2;
    static final int TYPE_FILE = 3;
    static final int TYPE_PIC = 4;
    static final int TYPE_VIDEO = 5;
    static final int TYPE_CALL = 6;
    static final int TYPE_ACTIVITY = 7;
    static final int TYPE_CALL_REPLY = 8;

    private final int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData() throws JSONException;

    /**
     * The JSON is the same whatever send is. A JSONException from packData becomes unchecked
     * because toJson cannot declare it.
     */
    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type).put("data", packData()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
