/*
 * Carries one account flow record and lets it pass between Android components through a Parcel. It
 * is used both as a list row and as the detail result. writeToParcel and the Parcel constructor
 * write and read the same eight fields in the same order, which keeps a round trip intact.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowBean implements Parcelable {
    public int op;
    public String opName;
    /**
     * Numeric balance after the operation; the operation amount itself stays a String in opAmount.
     */
    public double usableAmount;
    public String id;
    public String opAmount;
    public String modifyAt;
    public String subject;
    public String relatedNo;

    // Operations 155002 and 155004 are shown as deductions, all others as additions
    public String getOpSymbol() {
        return op != 155002 && op != 155004 ? "+" : "-";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format, and the protected constructor must read in
        // exactly this sequence. Reordering one side shifts every later field into the wrong slot.
        dest.writeInt(op);
        dest.writeString(opName);
        dest.writeDouble(usableAmount);
        dest.writeString(id);
        dest.writeString(opAmount);
        dest.writeString(modifyAt);
        dest.writeString(subject);
        dest.writeString(relatedNo);
    }

    public FlowBean() {
    }

    protected FlowBean(Parcel in) {
        this.op = in.readInt();
        this.opName = in.readString();
        this.usableAmount = in.readDouble();
        this.id = in.readString();
        this.opAmount = in.readString();
        this.modifyAt = in.readString();
        this.subject = in.readString();
        this.relatedNo = in.readString();
    }

    /**
     * The Android runtime uses this to rebuild instances through the Parcel constructor, and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<FlowBean> CREATOR = new Parcelable.Creator<FlowBean>() {
        @Override
        public FlowBean createFromParcel(Parcel source) {
            return new FlowBean(source);
        }

        @Override
        public FlowBean[] newArray(int size) {
            return new FlowBean[size];
        }
    };
}
