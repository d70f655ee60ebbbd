/*
 * Holds one record of thirteen string fields and eleven int fields and makes it Parcelable. The
 * accessors only read or replace single fields. writeToParcel writes all twenty-four fields in
 * declaration order. The Parcel constructor, invoked through CREATOR, reads them back in that
 * exact order, so the two sequences must stay in step whenever a field is added, removed or moved.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TransitionInfoBean implements Parcelable {

    private String unitId;
    private String transId;
    /**
     * Int fields such as this one read as 0 when never set, and a Parcel round trip keeps that 0,
     * so an explicit 0 cannot be told apart from an unset value.
     */
    private int termNum;
    /**
     * Times are held as plain strings. This class does no parsing or format check, so any text set
     * here is stored and parcelled unchanged.
     */
    private String transTime;
    private String electionType;
    private int requireNum;
    private int actualNum;
    private String activityResult;
    private String transActivity;
    private int term;
    private String termEndTime;
    private String electionTypeName;
    private String transActivityName;
    private String unitName;
    private int monthPeriod;
    private int remindPeriod;
    private String nextTransId;
    private int committeeCount;
    private String remindType;// 提醒类型

    /**
     * These five fields also come last in the parcel sequence, after remindType, in both
     * writeToParcel and the Parcel constructor.
     */
    private int setCommittee;
    private int transType;
    private int deputyCount;
    private int secretaryCount;
    private String firstTransTime;//初始换届时间

    public int getCommitteeCount() {
        return committeeCount;
    }

    public void setCommitteeCount(int committeeCount) {
        this.committeeCount = committeeCount;
    }

    public String getNextTransId() {
        return nextTransId;
    }

    public void setNextTransId(String nextTransId) {
        this.nextTransId = nextTransId;
    }

    public int getMonthPeriod() {
        return monthPeriod;
    }

    public void setMonthPeriod(int monthPeriod) {
        this.monthPeriod = monthPeriod;
    }

    public int getRemindPeriod() {
        return remindPeriod;
    }

    public void setRemindPeriod(int remindPeriod) {
        this.remindPeriod = remindPeriod;
    }

    public String getElectionTypeName() {
        return electionTypeName;
    }

    public void setElectionTypeName(String electionTypeName) {
        this.electionTypeName = electionTypeName;
    }

    public String getTransActivityName() {
        return transActivityName;
    }

    public void setTransActivityName(String transActivityName) {
        this.transActivityName = transActivityName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public int getTermNum() {
        return termNum;
    }

    public void setTermNum(int termNum) {
        this.termNum = termNum;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getElectionType() {
        return electionType;
    }

    public void setElectionType(String electionType) {
        this.electionType = electionType;
    }

    public int getRequireNum() {
        return requireNum;
    }

    public void setRequireNum(int requireNum) {
        this.requireNum = requireNum;
    }

    public int getActualNum() {
        return actualNum;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public String getActivityResult() {
        return activityResult;
    }

    public void setActivityResult(String activityResult) {
        this.activityResult = activityResult;
    }

    public String getTransActivity() {
        return transActivity;
    }

    public void setTransActivity(String transActivity) {
        this.transActivity = transActivity;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getTermEndTime() {
        return termEndTime;
    }

    public void setTermEndTime(String termEndTime) {
        this.termEndTime = termEndTime;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public int getSetCommittee() {
        return setCommittee;
    }

    public void setSetCommittee(int setCommittee) {
        this.setCommittee = setCommittee;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getDeputyCount() {
        return deputyCount;
    }

    public void setDeputyCount(int deputyCount) {
        this.deputyCount = deputyCount;
    }

    public int getSecretaryCount() {
        return secretaryCount;
    }

    public void setSecretaryCount(int secretaryCount) {
        this.secretaryCount = secretaryCount;
    }

    public String getFirstTransTime() {
        return firstTransTime;
    }

    public void setFirstTransTime(String firstTransTime) {
        this.firstTransTime = firstTransTime;
    }

    /**
     * The no-argument constructor leaves the strings null and the ints 0 until setters run.
     */
    public TransitionInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitId);
        dest.writeString(this.transId);
        dest.writeInt(this.termNum);
        dest.writeString(this.transTime);
        dest.writeString(this.electionType);
        dest.writeInt(this.requireNum);
        dest.writeInt(this.actualNum);
        dest.writeString(this.activityResult);
        dest.writeString(this.transActivity);
        dest.writeInt(this.term);
        dest.writeString(this.termEndTime);
        dest.writeString(this.electionTypeName);
        dest.writeString(this.transActivityName);
        dest.writeString(this.unitName);
        dest.writeInt(this.monthPeriod);
        dest.writeInt(this.remindPeriod);
        dest.writeString(this.nextTransId);
        dest.writeInt(this.committeeCount);
        dest.writeString(this.remindType);
        dest.writeInt(this.setCommittee);
        dest.writeInt(this.transType);
        dest.writeInt(this.deputyCount);
        dest.writeInt(this.secretaryCount);
        dest.writeString(this.firstTransTime);
    }

    /**
     * Must mirror writeToParcel call for call, since each readString or readInt consumes the next
     * value. If termNum were read before transId, for example, the int would be taken from a
     * string slot and every later field would shift.
     */
    protected TransitionInfoBean(Parcel in) {
        this.unitId = in.readString();
        this.transId = in.readString();
        this.termNum = in.readInt();
        this.transTime = in.readString();
        this.electionType = in.readString();
        this.requireNum = in.readInt();
        this.actualNum = in.readInt();
        this.activityResult = in.readString();
        this.transActivity = in.readString();
        this.term = in.readInt();
        this.termEndTime = in.readString();
        this.electionTypeName = in.readString();
        this.transActivityName = in.readString();
        this.unitName = in.readString();
        this.monthPeriod = in.readInt();
        this.remindPeriod = in.readInt();
        this.nextTransId = in.readString();
        this.committeeCount = in.readInt();
        this.remindType = in.readString();
        this.setCommittee = in.readInt();
        this.transType = in.readInt();
        this.deputyCount = in.readInt();
        this.secretaryCount = in.readInt();
        this.firstTransTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unparcel the class, and createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<TransitionInfoBean> CREATOR = new Creator<TransitionInfoBean>() {
        @Override
        public TransitionInfoBean createFromParcel(Parcel source) {
            return new TransitionInfoBean(source);
        }

        @Override
        public TransitionInfoBean[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new TransitionInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
