/*
 * Read-only state of an item: whether it is collected and liked, and its like count. No setters
 * exist.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;

public class LikeCollectionBean implements Serializable {

    private boolean collected;
    private boolean liked;
    private int likedCount;

    public boolean isCollected() {
        return collected;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikedCount() {
        return likedCount;
    }
}
