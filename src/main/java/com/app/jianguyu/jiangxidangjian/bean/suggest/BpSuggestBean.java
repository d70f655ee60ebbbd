/*
 * Models a suggestion submitted by a user together with its replies, and moves it between Android
 * components through a Parcel. writeToParcel writes the suggestion fields in a fixed order, then
 * the reply list, and the protected Parcel constructor reads them back in that same order; CREATOR
 * calls that constructor. Each nested ReplyBean serialises itself the same way, and its CREATOR is
 * what rebuilds the reply list. The order written to the Parcel, not the order of field
 * declarations, is the contract both sides must keep.
 */
package com.app.jianguyu.jiangxidangjian.bean.suggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BpSuggestBean implements Parcelable {

    /**
     * replyTime : time
     * gmtModify : time
     * userId : id
     * unitName : 单位名称
     * gmtCreate : 创建时间
     * mobileNumber : 电话号码
     * origin : 来源地址
     * replyStatus : 回复状态（是否有回复）
     * userName : 用户名称
     * suggess : 意见内容
     * isReply : 0：无回复 1：有回复
     * reply : [{"unitName":"单位","icon":"头像路径","reply":"回复意见内容","sex":"","id":"回复id","userId":"用户id","unitId":"单位id",
     * "gmtCreate":"创建时间","suggessId":"意见id","userName":"用户名称"}]
     */

    private String replyTime;
    private String gmtModify;
    private String userId;
    private String unitName;
    private String gmtCreate;
    private String mobileNumber;
    private String origin;
    private String id;
    /**
     * Boxed Boolean, so it can hold null as well as true or false; the parcel code preserves that
     * null.
     */
    private Boolean replyStatus;
    private String userName;
    private int originType;
    private String unitId;
    private String suggess;
    private int isReply;

    /**
     * Public reply list; written with writeTypedList, so each element's own writeToParcel decides
     * its layout.
     */
    public List<BpSuggestBean.ReplyBean> reply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getOriginType() {
        return originType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getSuggess() {
        return suggess;
    }

    public Boolean getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(Boolean replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public static class ReplyBean implements Parcelable {
        /**
         * unitName : 单位
         * icon : 头像路径
         * reply : 回复意见内容
         * sex :
         * id : 回复id
         * userId : 用户id
         * unitId : 单位id
         * gmtCreate : 创建时间
         * suggessId : 意见id
         * userName : 用户名称
         * isDeleted
         * 0否
         * 1是
         */
        public int isDeleted;
        public String unitName;
        public String icon;
        public String reply;
        public String sex;
        public String id;
        public String userId;
        public String unitId;
        public String gmtCreate;
        public String suggessId;
        public String gmtModify;
        public String userName;


        /**
         * Reads in the order writeToParcel writes: id, suggessId, unitId, userId, reply,
         * gmtCreate, gmtModify, isDeleted, icon, userName, unitName, sex. This differs from the
         * declaration order, so a new field must be added at the same position on both sides.
         */
        protected ReplyBean(Parcel in) {
            id = in.readString();
            suggessId = in.readString();
            unitId = in.readString();
            userId = in.readString();
            reply = in.readString();
            gmtCreate = in.readString();
            gmtModify = in.readString();
            isDeleted = in.readInt();
            icon = in.readString();
            userName = in.readString();
            unitName = in.readString();
            sex = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.suggessId);
            dest.writeString(this.unitId);
            dest.writeString(this.userId);
            dest.writeString(this.reply);
            dest.writeString(this.gmtCreate);
            dest.writeString(this.gmtModify);
            dest.writeInt(this.isDeleted);
            dest.writeString(this.icon);
            dest.writeString(this.userName);
            dest.writeString(this.unitName);
            dest.writeString(this.sex);
        }

        public ReplyBean() {
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild each reply.
         */
        public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
            @Override
            public ReplyBean createFromParcel(Parcel in) {
                return new ReplyBean(in);
            }

            @Override
            public ReplyBean[] newArray(int size) {
                return new ReplyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must mirror the Parcel constructor below; replyTime and gmtModify have no
     * getters but still travel in the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.unitId);
        dest.writeString(this.unitName);
        dest.writeString(this.origin);
        dest.writeInt(this.originType);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.suggess);
        // writeValue stores a type tag with the value, so a null replyStatus is written as null
        // and read back as null.
        dest.writeValue(this.replyStatus);
        dest.writeString(this.replyTime);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModify);
        dest.writeInt(this.isReply);
        // A null list is written as a -1 length and comes back as null from createTypedArrayList;
        // an empty list comes back empty.
        dest.writeTypedList(this.reply);
    }

    /**
     * Rebuilds a suggestion from a Parcel produced by writeToParcel; any mismatch in order or type
     * shifts every following field.
     */
    protected BpSuggestBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.unitId = in.readString();
        this.unitName = in.readString();
        this.origin = in.readString();
        this.originType = in.readInt();
        this.mobileNumber = in.readString();
        this.suggess = in.readString();
        // Casts the result of readValue; the class loader argument lets the Parcel resolve the
        // stored type.
        this.replyStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.replyTime = in.readString();
        this.gmtCreate = in.readString();
        this.gmtModify = in.readString();
        this.isReply = in.readInt();
        // Must be the last read because the list was the last thing written.
        this.reply = in.createTypedArrayList(BpSuggestBean.ReplyBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field to recreate
     * instances, for example when the bean is read from an Intent or Bundle.
     */
    public static final Parcelable.Creator<BpSuggestBean> CREATOR = new Parcelable.Creator<BpSuggestBean>() {
        @Override
        public BpSuggestBean createFromParcel(Parcel source) {
            return new BpSuggestBean(source);
        }

        @Override
        public BpSuggestBean[] newArray(int size) {
            return new BpSuggestBean[size];
        }
    };
}
