/*
 * Parcelable record of a to-do note tied to a business item, with unit, date range, type, state,
 * mark and task times. writeToParcel and the Parcel constructor move the same eleven fields in the
 * same order, and CREATOR lets Parcel readers rebuild instances and arrays.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TodoNotesBean implements Parcelable {
    //	业务备注
    public String notes;
    //  业务ID
    public String businessId;
    // 	单位ID
    public String unitId;
    // 开始日期
    public String startTime;
    // 	结束日期
    public String endTime;
    // 	ID
    public String id;
    // 	类型
    public int businessType;
    // 	任务状态
    public int notesState;

    public int mark;
    public String taskStartTime;
    public String taskEndTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is positional: six strings, then the three ints, then the two task times. The
        // constructor must read them back in exactly this sequence.
        dest.writeString(this.notes);
        dest.writeString(this.businessId);
        dest.writeString(this.unitId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.id);
        dest.writeInt(this.businessType);
        dest.writeInt(this.notesState);
        dest.writeInt(this.mark);
        dest.writeString(this.taskStartTime);
        dest.writeString(this.taskEndTime);
    }

    public TodoNotesBean() {
    }

    /**
     * Mirrors writeToParcel field by field; any mismatch would shift every later value into the
     * wrong field.
     */
    protected TodoNotesBean(Parcel in) {
        this.notes = in.readString();
        this.businessId = in.readString();
        this.unitId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.id = in.readString();
        this.businessType = in.readInt();
        this.notesState = in.readInt();
        this.mark = in.readInt();
        this.taskStartTime = in.readString();
        this.taskEndTime = in.readString();
    }

    /**
     * Parcel readers use this to rebuild single notes and typed arrays.
     */
    public static final Creator<TodoNotesBean> CREATOR = new Creator<TodoNotesBean>() {
        @Override
        public TodoNotesBean createFromParcel(Parcel source) {
            return new TodoNotesBean(source);
        }

        @Override
        public TodoNotesBean[] newArray(int size) {
            return new TodoNotesBean[size];
        }
    };
}
