/*
 * Holds one committee member record. It covers identity (ids, name, sex, icon, ID card), the post
 * and its sort order, how and when the member entered and left, term, duty, votes and the related
 * transition. Most fields are private with getters only; leaderStatus, sex and postStr are public
 * and directly writable, and sexEnum has a setter. The object crosses Android components by
 * writing itself into the Parcel as one Serializable.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A member of a unit's committee (leader) as the server lists it; parcelled through its serialized form. */
public class LeaderBean implements Parcelable, Serializable {
    /**
     * These are public and mutable, unlike the rest, so callers can set them without setters; they
     * are serialized with the object as well.
     */
    public int leaderStatus;
    /**
     * This sex field sits beside sexEnum, and nothing here keeps the two in step.
     */
    public int sex;
    public String postStr;
    private String id;
    private String userId;
    private String accid;
    private String userName;
    private int sexEnum;
    private String icon;
    private String idCard;
    private String unitName;
    private String unitCode;
    private String postId;
    private String postName;
    private int postSort;
    private int entryType;
    private String entryTypeName;
    private String entryTime;
    private String leaveTime;
    private int term;
    private String duty;
    private String remark;
    private int voteNum;
    private String supId;
    private String transId;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getAccid() { return accid; }
    public String getUserName() { return userName; }
    public int getSexEnum() { return sexEnum; }
    public void setSexEnum(int sexEnum) { this.sexEnum = sexEnum; }
    public String getIcon() { return icon; }
    public String getIdCard() { return idCard; }
    public String getUnitName() { return unitName; }
    public String getUnitCode() { return unitCode; }
    public String getPostId() { return postId; }
    public String getPostName() { return postName; }
    public int getPostSort() { return postSort; }
    public int getEntryType() { return entryType; }
    public String getEntryTypeName() { return entryTypeName; }
    public String getEntryTime() { return entryTime; }
    public String getLeaveTime() { return leaveTime; }
    public int getTerm() { return term; }
    public String getDuty() { return duty; }
    public String getRemark() { return remark; }
    public int getVoteNum() { return voteNum; }
    public String getSupId() { return supId; }
    public String getTransId() { return transId; }

    @Override public int describeContents() { return 0; }
    /**
     * Serializes the whole object, so every field must be Serializable; all current fields are
     * String or int.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

    public static final Creator<LeaderBean> CREATOR = new Creator<LeaderBean>() {
        // Must read exactly what writeToParcel wrote: one Serializable, cast back to LeaderBean.
        @Override public LeaderBean createFromParcel(Parcel in) { return (LeaderBean) in.readSerializable(); }
        @Override public LeaderBean[] newArray(int size) { return new LeaderBean[size]; }
    };
}
