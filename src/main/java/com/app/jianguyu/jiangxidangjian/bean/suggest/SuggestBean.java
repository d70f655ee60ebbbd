/*
 * Models a suggestion with a single summary reply object and carries it through a Parcel.
 * writeToParcel writes thirteen values in a fixed sequence, with the reply nested through
 * writeParcelable, and the protected Parcel constructor reads them back in that same sequence;
 * CREATOR calls that constructor. The nested ReplyBean holds the reply text, a reply count, the
 * replier's name, a path list and a list of reply users, and parcels them the same way.
 */
package com.app.jianguyu.jiangxidangjian.bean.suggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SuggestBean implements Parcelable {


    /**
     * replyTime : time
     * modifyTime : time
     * unitName : 单位名称
     * createTime : 创建时间
     * mobileNumbr : 电话号码
     * origin : 来源地址
     * replyStatus : 回复状态（是否有回复）
     * userName : 用户名称
     * isReply : 0：无回复 1：有回复
     * reply : {"replyUsers":[...],"count":15,"path":[],"reply":"good","userName":"123"}
     */

    private String replyTime;
    private String modifyTime;
    private String unitName;
    private String createTime;
    private String mobileNumbr;
    private String origin;
    /**
     * Primitive boolean, so it defaults to false and is parcelled as a single byte.
     */
    private boolean replyStatus;
    private String userName;
    private int isReply;
    private String suggess;
    private String suggessId;
    private int originType;
    /**
     * A single reply object rather than a list, unlike the reply field of BpSuggestBean.
     */
    private ReplyBean reply;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public boolean isReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(boolean replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public String getSuggess() {
        return suggess;
    }

    public void setSuggess(String suggess) {
        this.suggess = suggess;
    }

    public SuggestBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here, with replyStatus as one byte and reply in the middle, must match the
     * Parcel constructor read for read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.replyTime);
        dest.writeString(this.modifyTime);
        dest.writeString(this.unitName);
        dest.writeString(this.createTime);
        dest.writeString(this.mobileNumbr);
        dest.writeString(this.origin);
        dest.writeByte(replyStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.userName);
        // writeParcelable stores the object's class name before its data, so a null reply is
        // written as null and read back as null.
        dest.writeParcelable(this.reply, flags);
        dest.writeString(this.suggessId);
        dest.writeString(this.suggess);
        dest.writeInt(this.isReply);
        dest.writeInt(this.originType);
    }



    /**
     * Reads the same thirteen values in writeToParcel's order; reading one out of place shifts
     * every later value.
     */
    protected SuggestBean(Parcel in) {
        this.replyTime = in.readString();
        this.modifyTime = in.readString();
        this.unitName = in.readString();
        this.createTime = in.readString();
        this.mobileNumbr = in.readString();
        this.origin = in.readString();
        this.replyStatus = in.readByte() != 0;
        this.userName = in.readString();
        // The nested ReplyBean's class loader is passed so the Parcel can find and instantiate it
        // from the stored class name.
        this.reply = in.readParcelable(ReplyBean.class.getClassLoader());
        this.suggessId = in.readString();
        this.suggess = in.readString();
        this.isReply = in.readInt();
        this.originType = in.readInt();
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public static final Parcelable.Creator<SuggestBean> CREATOR = new Parcelable.Creator<SuggestBean>() {
        @Override
        public SuggestBean createFromParcel(Parcel source) {
            return new SuggestBean(source);
        }

        @Override
        public SuggestBean[] newArray(int size) {
            return new SuggestBean[size];
        }
    };

    /**
     * Reply summary nested in SuggestBean; its path and replyUsers lists are parcelled alongside
     * the text, count and user name.
     */
    public static class ReplyBean implements Parcelable {
        /**
         * count : 15
         * path : []
         * reply : good
         * userName : 123
         */

        private String reply;
        private int count;
        private String userName;
        /**
         * Refers to the top-level ReplyBean in this package, not this nested class; the full name
         * is needed because the nested class hides the simple name here.
         */
        private List<com.app.jianguyu.jiangxidangjian.bean.suggest.ReplyBean> replyUsers;
        private List<String> path;

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public List<String> getPath() {
            return path;
        }

        public void setPath(List<String> path) {
            this.path = path;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public ReplyBean() {
        }



        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes reply, path, replyUsers, count and userName, in that order, which differs from
         * declaration order and must match the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.reply);
            // A null path list is written as a -1 length and returns as null from
            // createStringArrayList.
            dest.writeStringList(this.path);
            dest.writeTypedList(this.replyUsers);
            dest.writeInt(this.count);
            dest.writeString(this.userName);
        }

        protected ReplyBean(Parcel in) {
            this.reply = in.readString();
            this.path = in.createStringArrayList();
            // Rebuilds each reply user with the top-level ReplyBean's CREATOR, matching
            // writeTypedList above.
            this.replyUsers = in.createTypedArrayList(com.app.jianguyu.jiangxidangjian.bean.suggest.ReplyBean.CREATOR);
            this.count = in.readInt();
            this.userName = in.readString();
        }

        /**
         * readParcelable in the outer constructor locates this static field to rebuild the reply.
         */
        public static final Parcelable.Creator<ReplyBean> CREATOR = new Parcelable.Creator<ReplyBean>() {
            @Override
            public ReplyBean createFromParcel(Parcel source) {
                return new ReplyBean(source);
            }

            @Override
            public ReplyBean[] newArray(int size) {
                return new ReplyBean[size];
            }
        };
    }
}
