/*
 * Holds one task record with getters and setters, two methods that turn the integer state into a
 * display label and a color, and Android Parcelable support so the object can be passed between
 * screens. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order and types. A new field has to go in at the same position in both methods, or every
 * later value is read into the wrong field. Several fields have no accessor at all and are only
 * carried through that parcel round trip.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的任务
 */
public class MineTaskBean implements Parcelable {
    /**
     * Has a getter but no setter; apart from the Parcel constructor, nothing in this class assigns
     * it.
     */
    private int sendbackCount;
    private String createTime;
    /**
     * scaleInfo, createrUnitId, createrId, urgeCount, canDel, receiveUnitName, createrUnitName and
     * workTaskType have no getter or setter. Within this class they are only written to and read
     * back from the parcel.
     */
    private String scaleInfo;
    private int source;
    private String createrUnitId;
    private String unitName;
    private int checkOrglive;
    private String startTime;
    private int createrId;
    private String content;
    private int canEdit;
    private String receiveUnitId;
    private String scale;
    private int urgeCount;
    private String userId;
    private String title;
    /**
     * Drives both getStatusText and getStatusColor. Any value other than 1, 3, 4, 6 or 8 falls to
     * the default label and the grey color.
     */
    private int state;
    private String createrUnitName;
    private String endTime;
    private String workTaskId;
    private int canDel;
    private String receiveUnitName;
    private String time;
    private String unitId;
    private int workTaskTypeCode;
    /**
     * Public, unlike the other fields. It is stored as the last item in the parcel, as a single
     * byte.
     */
    public boolean isCheck;
    private String workTaskType;//任务类型

    public int getWorkTaskTypeCode() {
        return workTaskTypeCode;
    }

    public void setWorkTaskTypeCode(int workTaskTypeCode) {
        this.workTaskTypeCode = workTaskTypeCode;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWorkTaskId() {
        return workTaskId;
    }

    public void setWorkTaskId(String workTaskId) {
        this.workTaskId = workTaskId;
    }

    public int getCheckOrglive() {
        return checkOrglive;
    }

    public void setCheckOrglive(int checkOrglive) {
        this.checkOrglive = checkOrglive;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getReceiveUnitId() {
        return receiveUnitId;
    }

    public int getSendbackCount() {
        return sendbackCount;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Picks a label with a switch on state. For example, state 3 gives the overdue label (已逾期),
     * and an unlisted value such as 0, 2, 5 or 7 gives the ended label (已结束).
     */
    public String getStatusText() {
        String statusText;
        switch (state) {
            case 8:
                statusText = "未开始";
                break;
            case 1:
                statusText = "进行中";
                break;
            case 3:
                statusText = "已逾期";
                break;
            case 4:
                statusText = "已完成";
                break;
            case 6:
                statusText = "草稿";
                break;
            default:
                statusText = "已结束";
                break;
        }
        return statusText;
    }

    /**
     * Parses a hex string on each call and returns the packed ARGB int. State 8 has no case here,
     * so it gets the same grey #999999 as unknown states, while getStatusText gives it its own
     * label.
     */
    public int getStatusColor() {
        int color;
        switch (state) {
            case 1:
                color = Color.parseColor("#5B8EF2");
                break;
            case 3:
                color = Color.parseColor("#F7534F");
                break;
            case 4:
                color = Color.parseColor("#30C617");
                break;
            case 6:
                color = Color.parseColor("#FBAD02");
                break;
            default:
                color =  Color.parseColor("#999999");
                break;
        }
        return color;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, and the Parcel constructor reads the same sequence
        // back. Reordering, adding or removing one write without the matching read shifts every
        // later field.
        dest.writeString(this.title);
        dest.writeString(this.scale);
        dest.writeInt(this.state);
        dest.writeString(this.startTime);
        dest.writeString(this.workTaskId);
        dest.writeInt(this.checkOrglive);
        dest.writeInt(this.canDel);
        dest.writeInt(this.canEdit);
        dest.writeInt(this.source);
        dest.writeInt(this.urgeCount);
        dest.writeString(this.scaleInfo);
        dest.writeString(this.endTime);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.time);
        dest.writeString(this.userId);
        dest.writeInt(this.sendbackCount);
        dest.writeInt(this.createrId);
        dest.writeString(this.unitName);
        dest.writeString(this.unitId);
        dest.writeString(this.receiveUnitId);
        dest.writeString(this.receiveUnitName);
        dest.writeString(this.createrUnitName);
        dest.writeString(this.createrUnitId);
        dest.writeInt(this.workTaskTypeCode);
        dest.writeString(this.workTaskType);
        // A boolean is stored as byte 1 for true and 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default (null strings, zero ints, false) until the setters fill
     * it.
     */
    public MineTaskBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. It is protected, so code outside
     * the package or its subclasses rebuilds instances through CREATOR.
     */
    protected MineTaskBean(Parcel in) {
        this.title = in.readString();
        this.scale = in.readString();
        this.state = in.readInt();
        this.startTime = in.readString();
        this.workTaskId = in.readString();
        this.checkOrglive = in.readInt();
        this.canDel = in.readInt();
        this.canEdit = in.readInt();
        this.source = in.readInt();
        this.urgeCount = in.readInt();
        this.scaleInfo = in.readString();
        this.endTime = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.time = in.readString();
        this.userId = in.readString();
        this.sendbackCount = in.readInt();
        this.createrId = in.readInt();
        this.unitName = in.readString();
        this.unitId = in.readString();
        this.receiveUnitId = in.readString();
        this.receiveUnitName = in.readString();
        this.createrUnitName = in.readString();
        this.createrUnitId = in.readString();
        this.workTaskTypeCode = in.readInt();
        this.workTaskType = in.readString();
        // Any nonzero byte is read back as true.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Parcelable.Creator<MineTaskBean> CREATOR = new Parcelable.Creator<MineTaskBean>() {
        @Override
        public MineTaskBean createFromParcel(Parcel source) {
            return new MineTaskBean(source);
        }

        @Override
        public MineTaskBean[] newArray(int size) {
            return new MineTaskBean[size];
        }
    };
}
