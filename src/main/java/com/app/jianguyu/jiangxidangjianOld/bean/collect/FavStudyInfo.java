/*
 * A collected study item with a title, a video path, a list of picture paths and counts.
 * listToString joins a list of strings with commas so the pictures can be stored as one string.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.collect;

import java.util.List;

/** A collected study item. */
public class FavStudyInfo {

    private String id;
    private int collectionId;
    private String title;
    private String videoPath;
    /**
     * May be null; listToString accepts that.
     */
    private List<String> picPath;
    private String gmtModify;
    private int clickNum;
    private int commentNum;

    public String getId() {
        return id;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public List<String> getPicPath() {
        return picPath;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /** Joins the pictures with commas; empty when there are none. */
    public String listToString(List<String> list) {
        // The method reads only its argument, not picPath, so callers pass the list they want
        // joined.
        StringBuilder sb = new StringBuilder();
        // Both a null list and an empty list give "".
        if (list != null) {
            for (String s : list) {
                // The comma goes only before the second and later items: ["a","b","c"] gives
                // "a,b,c", ["a"] gives "a", and a null element is appended as "null".
                if (sb.length() > 0) sb.append(',');
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
