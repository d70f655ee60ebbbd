/*
 * Holds a link share's target link, picture link and title, each with a getter and a setter. The
 * same three names appear as fields of CircleMessage, where a filled shareTargetUrl makes the post
 * a link row.
 */
package com.app.jianguyu.jiangxidangjian.bean.cricle;

import java.io.Serializable;

public class ShareInfoItem implements Serializable {

    private String shareTargetUrl;
    private String sharePicUrl;
    private String shareTitle;

    public String getShareTargetUrl() {
        return shareTargetUrl;
    }

    public void setShareTargetUrl(String shareTargetUrl) {
        this.shareTargetUrl = shareTargetUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
