/*
 * Carries one sign-in summary: total and signed counts, a sign state, a percentage string and a
 * few extra counters and flags. isSignSuc works out from signState and signDate whether today's
 * sign-in is done. The class implements Parcelable so an instance can travel in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the nine fields in the same order,
 * and CREATOR links the reading side to that constructor.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class SignInfo implements Parcelable{

    /**
     * total : 52
     * signedCount : 0
     * signState : 1
     * percent : 50 %
     */

    private int total;
    private int signedCount;
    private int signState;
    private String percent;
    private int type;//（1是每日活动，0是党员生活和组织生活）
    private String address;//本村位置
    private int villageSign;//是否承诺签到
    /**
     * Public, and read directly by isSignSuc. Only a value in the unpadded year-month-day form of
     * the current date can make that method return true.
     */
    public String signDate;//签到时间
    private int dysjCount;//待阅事件数量



    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getSignState() {
        return signState;
    }

    /**
     * True only when signState is 1, signDate is non-null, and signDate equals a string built from
     * the current date in the default time zone. That string is the year, the unpadded month and
     * the unpadded day of month, joined by dashes. Any other signDate gives false.
     */
    public boolean isSignSuc(){
        if (signState==1&&signDate!=null){
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added. On the fifth day of the third month
            // of year Y the built string is Y-3-5, so a stored zero-padded Y-03-05 does not match.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return (year + "-" + month + "-" + day).equals(signDate);
        }
        else {
            return false;
        }
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getVillageSign() {
        return villageSign;
    }

    public void setVillageSign(int villageSign) {
        this.villageSign = villageSign;
    }

    public int getDysjCount() {
        return dysjCount;
    }

    public void setDysjCount(int dysjCount) {
        this.dysjCount = dysjCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor reads the same types in
        // the same sequence, so adding, removing or moving a field means changing both places
        // together; otherwise every later field reads a shifted value.
        dest.writeInt(this.total);
        dest.writeInt(this.signedCount);
        dest.writeInt(this.signState);
        dest.writeString(this.percent);
        dest.writeInt(this.type);
        dest.writeString(this.address);
        dest.writeInt(this.villageSign);
        // signDate and the other strings may be null. Parcel.writeString records the null, and
        // readString returns it as null.
        dest.writeString(this.signDate);
        dest.writeInt(this.dysjCount);
    }

    public SignInfo() {
    }

    protected SignInfo(Parcel in) {
        this.total = in.readInt();
        this.signedCount = in.readInt();
        this.signState = in.readInt();
        this.percent = in.readString();
        this.type = in.readInt();
        this.address = in.readString();
        this.villageSign = in.readInt();
        this.signDate = in.readString();
        this.dysjCount = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild SignInfo objects from a Parcel, and
     * calls newArray when it needs a typed array.
     */
    public static final Parcelable.Creator<SignInfo> CREATOR = new Parcelable.Creator<SignInfo>() {
        @Override
        public SignInfo createFromParcel(Parcel source) {
            return new SignInfo(source);
        }

        @Override
        public SignInfo[] newArray(int size) {
            return new SignInfo[size];
        }
    };
}
