/*
 * Rebuilds a CustomAttachment subclass from the JSON that CustomAttachment.toJson writes. The type
 * number picks the class, and the nested data object then fills its fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a received custom payload back into its attachment; an unknown type or bad JSON gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.optJSONObject("data");
            CustomAttachment attachment;
            // getInt throws JSONException when type is missing or not numeric, and the catch turns
            // that into null. For example, {"type":9} reaches default and also yields null.
            switch (object.getInt("type")) {
                case CustomAttachment.TYPE_CARD: attachment = new CardAttachment(); break;
                case CustomAttachment.TYPE_NEWS: attachment = new NewsShareAttachment(); break;
                case CustomAttachment.TYPE_FILE: attachment = new FileAttachment(); break;
                case CustomAttachment.TYPE_PIC: attachment = new PicShareAttachment(); break;
                case CustomAttachment.TYPE_VIDEO: attachment = new VideoShareAttachment(); break;
                case CustomAttachment.TYPE_CALL: attachment = new CallAttachment(); break;
                case CustomAttachment.TYPE_ACTIVITY: attachment = new ActivityShareAttachment(); break;
                case CustomAttachment.TYPE_CALL_REPLY: attachment = new CallReplyAttachment(); break;
                default: return null;
            }
            // A missing data object is replaced by an empty one. So {"type":6} still gives a
            // CallAttachment, with a null content, instead of failing.
            attachment.parseData(data == null ? new JSONObject() : data);
            return attachment;
        } catch (JSONException e) {
            return null;
        }
    }
}
