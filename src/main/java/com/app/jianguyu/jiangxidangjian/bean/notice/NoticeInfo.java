/*
 * Describes one notice: its text, creator, unit, time fields and integer status flags, the users
 * it is sent to, and those users grouped by unit into two per-unit lists. The notice, its notify
 * users and both grouped lists can pass between Android components as Parcelables. Each class
 * writes and reads its own fields in one fixed order, and the nested NotifyUsersBean,
 * ReadUserInfosMap and ListBean values travel as typed lists. A few further fields have setters
 * but no getters.
 */
package com.app.jianguyu.jiangxidangjian.bean.notice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NoticeInfo implements Parcelable {

    /**
     * id : 0f963e1334ba11e8a27bfa163e49f3ba
     * title : 标题1
     * text : 211212121
     * attInfo :
     * createUserId : 0001-0001-0001-0001-0001000010001-0001
     * unitId : 0001-0001-0001-0001
     * unitName : 负面清单
     * isRange : 0
     * gmtCreate : 2018-03-08 16:30:12
     * gmtEnd : 2018-03-10 16:00:12
     * isEffective : 0
     * isDraft : 1
     * isMessage : 0
     * isDelete : 0
     * state : 1
     * noticeType : 1
     * sendMessage : false
     * isPush : 0
     */



    private String title;
    private String text;
    private String attInfo;
    private String createUserId;
    private String userName;
    private String phone;
    private String unitId;
    private String unitName;
    /**
     * isRange and the int fields from isEffective to isPush hold numbers such as the 0 and 1 in
     * the sample. Nothing here limits them to that range.
     */
    private int isRange;
    private String gmtPublish;
    private String gmtCreate;
    private String gmtEnd;
    private int isEffective;
    private int isDraft;
    private int isMessage;
    private int isDelete;
    private int state;
    private int noticeType;
    /**
     * Because the field is named isSendMessage, its accessors are isSendMessage and
     * setSendMessage. It is parcelled as one byte.
     */
    private boolean isSendMessage;
    private int isPush;
    /**
     * After a Parcel round trip this is an ArrayList, or null if it was null when written.
     */
    private List<NotifyUsersBean> notifyUser;
    /**
     * Declared last but written to the Parcel first, because writeToParcel sets the Parcel order,
     * not the order of declaration.
     */
    private String id;
    /**
     * Per-unit groups, parcelled after notifyUser. noReadUserInfosMap follows in the same shape.
     */
    public ArrayList<ReadUserInfosMap> readUserInfosMap;
    public ArrayList<ReadUserInfosMap> noReadUserInfosMap;
    /**
     * Written last and read last, after the three typed lists.
     */
    public int isRead;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAttInfo() {
        return attInfo;
    }

    public void setAttInfo(String attInfo) {
        this.attInfo = attInfo;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getIsRange() {
        return isRange;
    }

    public void setIsRange(int isRange) {
        this.isRange = isRange;
    }

    public String getGmtPublish() {
        return gmtPublish;
    }

    public void setGmtPublish(String gmtPublish) {
        this.gmtPublish = gmtPublish;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(String gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public int getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(int isMessage) {
        this.isMessage = isMessage;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public boolean isSendMessage() {
        return isSendMessage;
    }

    public void setSendMessage(boolean sendMessage) {
        isSendMessage = sendMessage;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<NotifyUsersBean> getNotifyUser() {
        return notifyUser;
    }

    public void setNotifyUser(List<NotifyUsersBean> notifyUser) {
        this.notifyUser = notifyUser;
    }

    // Fields the older notice form sends (not parcelled).
    private String isMessageRemind;
    private String notifyUserIds;
    private List<FileListBean> fileList;

    public void setIsMessageRemind(String isMessageRemind) {
        this.isMessageRemind = isMessageRemind;
    }

    /**
     * String overload that parses its input with Integer.parseInt, so "1" becomes 1. Null, empty
     * or non-numeric input such as "yes" throws NumberFormatException and leaves isPush unchanged.
     */
    public void setIsPush(String isPush) {
        this.isPush = Integer.parseInt(isPush);
    }

    public void setNotifyUserIds(String notifyUserIds) {
        this.notifyUserIds = notifyUserIds;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * An uploaded attachment of the older notice form.
     */
    public static class FileListBean {
        /**
         * All three values can only be set, since this class has no getters.
         */
        private String fileSize;
        private String key;
        private String name;

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Returns 0 because no field, nested ones included, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One user the notice is sent to, together with that user's unit, parcelled as four strings.
     */
    public static class NotifyUsersBean implements Parcelable {
        /**
         * noticeId :
         * userId : 0ide005
         * unitId : 0ideou005
         */

        private String userId;
        private String userName;
        private String unitId;
        private String unitName;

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match the Parcel constructor below: userId, userName, unitId, unitName.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.unitId);
            dest.writeString(this.unitName);
        }

        public NotifyUsersBean() {
        }

        protected NotifyUsersBean(Parcel in) {
            this.userId = in.readString();
            this.userName = in.readString();
            this.unitId = in.readString();
            this.unitName = in.readString();
        }

        public static final Parcelable.Creator<NotifyUsersBean> CREATOR = new Parcelable.Creator<NotifyUsersBean>() {
            @Override
            public NotifyUsersBean createFromParcel(Parcel source) {
                return new NotifyUsersBean(source);
            }

            @Override
            public NotifyUsersBean[] newArray(int size) {
                return new NotifyUsersBean[size];
            }
        };
    }

    /**
     * One unit's group of users. isExpand goes through the Parcel with the group, so its value
     * survives a round trip.
     */
    public static class ReadUserInfosMap implements Parcelable {


        public String unitName;
        public List<ListBean> list;
        public boolean isExpand;

        /**
         * One user inside a unit group, with its own isRead int and sex and icon strings,
         * parcelled in declaration order.
         */
        public static class ListBean implements Parcelable {

            public String noticeId;
            public String userId;
            public String unitId;
            public String userName;
            public String unitName;
            public int isRead;
            public String sex;
            public String icon;


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.noticeId);
                dest.writeString(this.userId);
                dest.writeString(this.unitId);
                dest.writeString(this.userName);
                dest.writeString(this.unitName);
                dest.writeInt(this.isRead);
                dest.writeString(this.sex);
                dest.writeString(this.icon);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.noticeId = in.readString();
                this.userId = in.readString();
                this.unitId = in.readString();
                this.userName = in.readString();
                this.unitName = in.readString();
                this.isRead = in.readInt();
                this.sex = in.readString();
                this.icon = in.readString();
            }

            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the unit name, then the users with writeTypedList, then isExpand as one byte.
         * writeTypedList records a null list as null, so createTypedArrayList in the constructor
         * returns null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.unitName);
            dest.writeTypedList(this.list);
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        }

        public ReadUserInfosMap() {
        }

        /**
         * Reads in the order writeToParcel wrote. The list comes back as an ArrayList built with
         * ListBean.CREATOR.
         */
        protected ReadUserInfosMap(Parcel in) {
            this.unitName = in.readString();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
            this.isExpand = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ReadUserInfosMap> CREATOR = new Parcelable.Creator<ReadUserInfosMap>() {
            @Override
            public ReadUserInfosMap createFromParcel(Parcel source) {
                return new ReadUserInfosMap(source);
            }

            @Override
            public ReadUserInfosMap[] newArray(int size) {
                return new ReadUserInfosMap[size];
            }
        };
    }


    /**
     * Writes id first, then the other scalar fields in declaration order, then the three typed
     * lists and finally isRead. The constructor below must read in exactly this order. A mismatch
     * shifts every later value, for example reading an int where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.attInfo);
        dest.writeString(this.createUserId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.unitId);
        dest.writeString(this.unitName);
        dest.writeInt(this.isRange);
        dest.writeString(this.gmtPublish);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtEnd);
        dest.writeInt(this.isEffective);
        dest.writeInt(this.isDraft);
        dest.writeInt(this.isMessage);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.state);
        dest.writeInt(this.noticeType);
        dest.writeByte(this.isSendMessage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isPush);
        dest.writeTypedList(this.notifyUser);
        dest.writeTypedList(this.readUserInfosMap);
        dest.writeTypedList(this.noReadUserInfosMap);
        dest.writeInt(this.isRead);
    }

    public NoticeInfo() {
    }

    /**
     * Mirrors writeToParcel field by field. Each typed list is rebuilt with its element class's
     * CREATOR, and a list written as null comes back as null.
     */
    protected NoticeInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.attInfo = in.readString();
        this.createUserId = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.unitId = in.readString();
        this.unitName = in.readString();
        this.isRange = in.readInt();
        this.gmtPublish = in.readString();
        this.gmtCreate = in.readString();
        this.gmtEnd = in.readString();
        this.isEffective = in.readInt();
        this.isDraft = in.readInt();
        this.isMessage = in.readInt();
        this.isDelete = in.readInt();
        this.state = in.readInt();
        this.noticeType = in.readInt();
        this.isSendMessage = in.readByte() != 0;
        this.isPush = in.readInt();
        this.notifyUser = in.createTypedArrayList(NotifyUsersBean.CREATOR);
        this.readUserInfosMap = in.createTypedArrayList(ReadUserInfosMap.CREATOR);
        this.noReadUserInfosMap = in.createTypedArrayList(ReadUserInfosMap.CREATOR);
        this.isRead = in.readInt();
    }

    /**
     * Lets the Android framework rebuild a NoticeInfo, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<NoticeInfo> CREATOR = new Parcelable.Creator<NoticeInfo>() {
        @Override
        public NoticeInfo createFromParcel(Parcel source) {
            return new NoticeInfo(source);
        }

        @Override
        public NoticeInfo[] newArray(int size) {
            return new NoticeInfo[size];
        }
    };
}
