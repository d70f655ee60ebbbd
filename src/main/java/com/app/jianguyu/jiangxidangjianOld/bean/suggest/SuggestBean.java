/*
 * Models one suggestion and its reply, including who submitted it, when, from which source, and
 * whether it was answered or deleted. SuggestBean and its nested ReplyBean are both Parcelable.
 * The outer writeToParcel writes its own fields and hands the reply object to ReplyBean through
 * writeParcelable, and the Parcel constructors read everything back in the same order. ReplyBean
 * in turn holds a list of the top-level ReplyBean class from the same package, written with
 * writeTypedList and rebuilt with that class's CREATOR.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.suggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SuggestBean implements Parcelable{

    /**
     * "replyTime":"2018-12-31 10:24:54",
     "modifyTime":"2018-12-31 10:24:54",
     "unitName":"...",
     "createTime":"2018-12-31 10:24:54",
     "mobileNumbr":"...",
     "origin":"jgy/suggest/code",
     "replyStatus":true,
     "reply":{
     "count":1,
     "reply":"的洒分隔符xxxxxxxx",
     "path":[
     "d/dfsa/dfas/dfas.png",
     "d/dfsa/dfas/dfas.png"
     ],
     "userName":"user"
     },
     "userName":"qwer",
     "suggessId":"suggestId1",
     "suggess":"意见内容xxxxxxxxxxx",
     "isReply":0

     */

    private String replyTime;
    private String modifyTime;
    private String unitName;
    private String createTime;
    private String mobileNumbr;
    private String origin;
    /**
     * Independent of isReply: one is a boolean and the other an int, and nothing here derives one
     * from the other.
     */
    private boolean replyStatus;
    private String userName;
    /**
     * May be null. writeParcelable and readParcelable carry a null through the Parcel as null.
     */
    private ReplyBean reply;
    private String suggessId;
    private String suggess;
    private int isReply;//0 未回复  1 已回复
    private int originType;//提交意见的来源  0 党员中心，1 党员活动，2 党员提醒
    /**
     * Public, and a String rather than an int, but still part of the parcel: it is written last
     * and read last.
     */
    public String isDelete;//移动端 0未删除    1已删除
    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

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

    public String getMobileNumbr() {
        return mobileNumbr;
    }

    public void setMobileNumbr(String mobileNumbr) {
        this.mobileNumbr = mobileNumbr;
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

    public String getSuggessId() {
        return suggessId;
    }

    public void setSuggessId(String suggessId) {
        this.suggessId = suggessId;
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

    /**
     * Static nested class, reached from outside as SuggestBean.ReplyBean. It shares its simple
     * name with the top-level ReplyBean in this package. Inside this class the simple name
     * resolves to the nested type, so the list below needs the fully qualified name to refer to
     * the top-level one.
     */
    public static class ReplyBean implements Parcelable {
        /**
         * count : 1
         * reply : 的洒分隔符xxxxxxxx
         * path : ["d/dfsa/dfas/dfas.png","d/dfsa/dfas/dfas.png"]
         * userName : user
         */
        /**
         * 这里有用户回复，也有后台系统管理员回复
         * */

        private int count;
        private String reply;
        private List<String> path;
        private String userName;
        /**
         * Elements are of the top-level ReplyBean type, which must be Parcelable for
         * writeTypedList to accept the list.
         */
        private List<com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean> replyUsers;

        public List<com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean> getReplyUsers() {
            return replyUsers;
        }

        public void setReplyUsers(List<com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean> replyUsers) {
            this.replyUsers = replyUsers;
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is reply, path, replyUsers, count, userName, which differs from the
            // declaration order. The Parcel constructor follows this same sequence, so both must
            // change together.
            dest.writeString(this.reply);
            dest.writeStringList(this.path);
            dest.writeTypedList(this.replyUsers);
            dest.writeInt(this.count);
            dest.writeString(this.userName);
        }

        public ReplyBean() {
        }

        protected ReplyBean(Parcel in) {
            this.reply = in.readString();
            // createStringArrayList and createTypedArrayList return null when a null list was
            // written, so path and replyUsers stay null across a round trip.
            this.path = in.createStringArrayList();
            // Uses the top-level class's CREATOR, matching the element type written by
            // writeTypedList.
            this.replyUsers = in.createTypedArrayList(com.app.jianguyu.jiangxidangjianOld.bean.suggest.ReplyBean.CREATOR);
            this.count = in.readInt();
            this.userName = in.readString();
        }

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

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.replyTime);
        dest.writeString(this.modifyTime);
        dest.writeString(this.unitName);
        dest.writeString(this.createTime);
        dest.writeString(this.mobileNumbr);
        dest.writeString(this.origin);
        // The flag is written as one byte, 1 for true and 0 for false. The constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.replyStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.userName);
        // Nests the whole ReplyBean inside this parcel, passing the flags on unchanged.
        dest.writeParcelable(this.reply, flags);
        dest.writeString(this.suggessId);
        dest.writeString(this.suggess);
        dest.writeInt(this.isReply);
        dest.writeInt(this.originType);
        dest.writeString(this.isDelete);
    }

    public SuggestBean() {
    }

    protected SuggestBean(Parcel in) {
        this.replyTime = in.readString();
        this.modifyTime = in.readString();
        this.unitName = in.readString();
        this.createTime = in.readString();
        this.mobileNumbr = in.readString();
        this.origin = in.readString();
        this.replyStatus = in.readByte() != 0;
        this.userName = in.readString();
        // The class loader of ReplyBean is passed so the Parcel can find ReplyBean's CREATOR when
        // it unpacks the nested object.
        this.reply = in.readParcelable(ReplyBean.class.getClassLoader());
        this.suggessId = in.readString();
        this.suggess = in.readString();
        this.isReply = in.readInt();
        this.originType = in.readInt();
        this.isDelete = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel hands the Parcel to the protected constructor,
     * which reads all fourteen values in write order.
     */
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
}
