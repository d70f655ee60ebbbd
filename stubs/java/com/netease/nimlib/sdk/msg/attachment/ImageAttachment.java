// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.attachment): a picture message's payload.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment implements MsgAttachment {
    protected String path;
    protected int width;
    protected int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"path\":\"" + path + "\",\"w\":" + width + ",\"h\":" + height + "}";
    }
}
