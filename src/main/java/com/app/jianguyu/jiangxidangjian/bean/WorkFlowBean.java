/*
 * Carries a workflow record's id, tenant, form key and assignee, and moves it between Android
 * components either as a Parcel, through CREATOR and writeToParcel, or by Java serialization.
 * formKey and assignee have no setters, so in the shown code only the Parcel constructor fills
 * them.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

public class WorkFlowBean implements Parcelable, Serializable {

    private String id;
    private String tenantId;
    private String formKey;
    private String assignee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getFormKey() {
        return formKey;
    }

    public String getAssignee() {
        return assignee;
    }

    public WorkFlowBean() {
    }

    /**
     * Reads the four strings in the same order that writeToParcel writes them; reordering either
     * side would swap field values on the way across.
     */
    protected WorkFlowBean(Parcel in) {
        id = in.readString();
        tenantId = in.readString();
        formKey = in.readString();
        assignee = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparceling, to rebuild a bean and to size
     * arrays of it.
     */
    public static final Creator<WorkFlowBean> CREATOR = new Creator<WorkFlowBean>() {
        @Override
        public WorkFlowBean createFromParcel(Parcel in) {
            return new WorkFlowBean(in);
        }

        @Override
        public WorkFlowBean[] newArray(int size) {
            return new WorkFlowBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(tenantId);
        dest.writeString(formKey);
        dest.writeString(assignee);
    }
}
