/*
 * Holds one member's data, all of it set once by the constructor. Only the id, name and display
 * name can be read back, and letters is the single field that can change later.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import android.net.Uri;

/**
 * A member in the unit structure list, with the pinyin spellings used to sort and search.
 */
public class Friend {

    private String userId;
    private String name;
    private Uri portraitUri;
    private String displayName;
    private String region;
    private String phoneNumber;
    private String status;
    private String timestamp;
    private String nameSpelling;
    private String displayNameSpelling;
    /**
     * Boxed, so a member with no join time can be stored as null.
     */
    private Long joinTime;
    /**
     * Not set by the constructor, so it stays null until setLetters is called.
     */
    private String letters;

    public Friend(String userId, String name, Uri portraitUri, String displayName, String region, String phoneNumber,
                  String status, String timestamp, String nameSpelling, String displayNameSpelling, Long joinTime) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
        this.region = region;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.timestamp = timestamp;
        this.nameSpelling = nameSpelling;
        this.displayNameSpelling = displayNameSpelling;
        this.joinTime = joinTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
