// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.attachment): a video message's payload.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends ImageAttachment {
}
