/*
 * Carries one to-do item, with its title, content, initiator, unit, state and time strings plus
 * integer type and state codes, through getters and setters, and flattens it into an Android
 * Parcel. A Parcel keeps no field names. writeToParcel and the protected Parcel constructor must
 * therefore list all eighteen fields in the same order and with matching types. CREATOR is how
 * Android reaches that constructor.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BpTodoBean implements Parcelable{

    /**
     * Every field is private and reached through the accessors below; each one is also written to
     * and read back from the parcel.
     */
    private String extension;
    private int readState;
    private boolean canBeDelete;
    private String formKey;
    private String businessId;
    private String title;
    private String content;
    private String startUnitName;
    private String unitId;
    private int taskType;
    private int businessState;
    private String stateName;
    private String startUserName;
    private String startTime;
    private String endTime;
    private String id;
    private int businessType;
    private String flowId;


    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public boolean isCanBeDelete() {
        return canBeDelete;
    }

    public void setCanBeDelete(boolean canBeDelete) {
        this.canBeDelete = canBeDelete;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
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

    public String getStartUnitName() {
        return startUnitName;
    }

    public void setStartUnitName(String startUnitName) {
        this.startUnitName = startUnitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getBusinessState() {
        return businessState;
    }

    public void setBusinessState(int businessState) {
        this.businessState = businessState;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStartUserName() {
        return startUserName;
    }

    public void setStartUserName(String startUserName) {
        this.startUserName = startUserName;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order. String fields may be null, because Parcel.writeString
     * accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extension);
        dest.writeInt(this.readState);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.canBeDelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.formKey);
        dest.writeString(this.businessId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.startUnitName);
        dest.writeString(this.unitId);
        dest.writeInt(this.taskType);
        dest.writeInt(this.businessState);
        dest.writeString(this.stateName);
        dest.writeString(this.startUserName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.id);
        dest.writeInt(this.businessType);
        dest.writeString(this.flowId);
    }

    /**
     * No-argument constructor for building an instance in code and filling it through setters;
     * fields start at null, 0 or false.
     */
    public BpTodoBean() {
    }

    /**
     * Must read in the same sequence as writeToParcel. For example, taskType, businessState and
     * businessType are the 10th, 11th and 17th values. Moving one read would make the int reads
     * pick up string slots and misalign every later field.
     */
    protected BpTodoBean(Parcel in) {
        this.extension = in.readString();
        this.readState = in.readInt();
        // Reverses the byte encoding, so any nonzero byte becomes true.
        this.canBeDelete = in.readByte() != 0;
        this.formKey = in.readString();
        this.businessId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.startUnitName = in.readString();
        this.unitId = in.readString();
        this.taskType = in.readInt();
        this.businessState = in.readInt();
        this.stateName = in.readString();
        this.startUserName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.id = in.readString();
        this.businessType = in.readInt();
        this.flowId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a BpTodoBean from the bytes written above. It
     * calls newArray to get a typed array of the requested size, with every slot null.
     */
    public static final Creator<BpTodoBean> CREATOR = new Creator<BpTodoBean>() {
        @Override
        public BpTodoBean createFromParcel(Parcel source) {
            return new BpTodoBean(source);
        }

        @Override
        public BpTodoBean[] newArray(int size) {
            return new BpTodoBean[size];
        }
    };
}
