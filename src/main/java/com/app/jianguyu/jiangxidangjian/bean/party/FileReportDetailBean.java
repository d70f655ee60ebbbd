/*
 * Holds the details of one reported file: title, content, report time, numeric state and its text,
 * reporting unit and person, workflow id, approver list, and two more string fields. Both this
 * bean and its nested FileReportApproverListBean are Parcelable, so the whole detail, approvers
 * included, can be passed between Android components. The outer writeToParcel hands the approver
 * list to writeTypedList, which calls each approver's own writeToParcel. The Parcel constructor
 * rebuilds the list through createTypedArrayList with the nested CREATOR. Several accessors use
 * names that differ from their fields, such as getFileContext for fileContent and
 * getReportPersonName for userName.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FileReportDetailBean implements Parcelable {

    private String id;
    private String fileTitle;
    private String fileContent;
    private String reportTime;
    /**
     * Reached through getStatus and setStatus. stateName is a separate public field, and nothing
     * here derives one from the other.
     */
    private int state;
    public String stateName;
    private String unitName;
    private String userName;
    /**
     * 单位id
     */
    public String unitId;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 工作流id
     */
    public String workFlowId;
    /**
     * Reached through getFileReportApproverList and setFileReportApproverList. A null list stays
     * null after parceling, because writeTypedList marks it and createTypedArrayList returns null
     * for that mark.
     */
    private List<FileReportApproverListBean> approveUserInfos;
    /**
     * The older screens' fields: the attachments as a JSON array, and the reporter's user id.
     */
    private String fileUrls;
    private String reportPerson;

    public String getFileUrls() {
        return fileUrls;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public List<FileReportApproverListBean> getFileReportApproverList() {
        return approveUserInfos;
    }

    public void setFileReportApproverList(List<FileReportApproverListBean> fileReportApproverList) {
        this.approveUserInfos = fileReportApproverList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    /**
     * The accessor pair for fileContent is named getFileContext and setFileContext; either name
     * reaches the same field.
     */
    public String getFileContext() {
        return fileContent;
    }

    public void setFileContext(String fileContext) {
        this.fileContent = fileContext;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getStatus() {
        return state;
    }

    public void setStatus(int status) {
        this.state = status;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns userName, not reportPerson; reportPerson has its own getter, getReportPerson.
     */
    public String getReportPersonName() {
        return userName;
    }

    public void setReportPersonName(String reportPersonName) {
        this.userName = reportPersonName;
    }


    /**
     * One approver's entry. Its accessors rename fields: userId is ApproverUserId, userName is
     * ApproverName and unitId is ApproverUnitId. approverStatus and isDelete are plain ints and
     * createAt and modifyAt are longs, with no meaning or unit fixed here.
     */
    public static class FileReportApproverListBean implements Parcelable {

        private String userId;
        private String userName;
        private String rejectReason;
        private int approverStatus;
        private int isDelete;
        private String createBy;
        private long createAt;
        private String modifyBy;
        private long modifyAt;
        private String approverUnitName;
        private String unitId;

        public String getApproverUserId() {
            return userId;
        }

        public void setApproverUserId(String approverUserId) {
            this.userId = approverUserId;
        }

        public String getApproverName() {
            return userName;
        }

        public void setApproverName(String approverName) {
            this.userName = approverName;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public int getApproverStatus() {
            return approverStatus;
        }

        public void setApproverStatus(int approverStatus) {
            this.approverStatus = approverStatus;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public String getModifyBy() {
            return modifyBy;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        public long getModifyAt() {
            return modifyAt;
        }

        public void setModifyAt(long modifyAt) {
            this.modifyAt = modifyAt;
        }

        public String getApproverUnitName() {
            return approverUnitName;
        }

        public void setApproverUnitName(String approverUnitName) {
            this.approverUnitName = approverUnitName;
        }

        public String getApproverUnitId() {
            return unitId;
        }

        public void setApproverUnitId(String approverUnitId) {
            this.unitId = approverUnitId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.rejectReason);
            dest.writeInt(this.approverStatus);
            dest.writeInt(this.isDelete);
            dest.writeString(this.createBy);
            dest.writeLong(this.createAt);
            dest.writeString(this.modifyBy);
            dest.writeLong(this.modifyAt);
            dest.writeString(this.approverUnitName);
            dest.writeString(this.unitId);
        }

        public FileReportApproverListBean() {
        }

        /**
         * Mirrors writeToParcel with one read per write, of the same type and in the same order.
         */
        protected FileReportApproverListBean(Parcel in) {
            this.userId = in.readString();
            this.userName = in.readString();
            this.rejectReason = in.readString();
            this.approverStatus = in.readInt();
            this.isDelete = in.readInt();
            this.createBy = in.readString();
            this.createAt = in.readLong();
            this.modifyBy = in.readString();
            this.modifyAt = in.readLong();
            this.approverUnitName = in.readString();
            this.unitId = in.readString();
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each approver.
         */
        public static final Creator<FileReportApproverListBean> CREATOR = new Creator<FileReportApproverListBean>() {
            @Override
            public FileReportApproverListBean createFromParcel(Parcel source) {
                return new FileReportApproverListBean(source);
            }

            @Override
            public FileReportApproverListBean[] newArray(int size) {
                return new FileReportApproverListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fileTitle);
        dest.writeString(this.fileContent);
        dest.writeString(this.reportTime);
        dest.writeInt(this.state);
        dest.writeString(this.stateName);
        dest.writeString(this.unitName);
        dest.writeString(this.userName);
        dest.writeString(this.unitId);
        dest.writeString(this.userId);
        dest.writeString(this.workFlowId);
        dest.writeTypedList(this.approveUserInfos);
        dest.writeString(this.fileUrls);
        dest.writeString(this.reportPerson);
    }

    public FileReportDetailBean() {
    }

    /**
     * Reads the same fourteen values back in order; createTypedArrayList calls
     * FileReportApproverListBean.CREATOR once per element.
     */
    protected FileReportDetailBean(Parcel in) {
        this.id = in.readString();
        this.fileTitle = in.readString();
        this.fileContent = in.readString();
        this.reportTime = in.readString();
        this.state = in.readInt();
        this.stateName = in.readString();
        this.unitName = in.readString();
        this.userName = in.readString();
        this.unitId = in.readString();
        this.userId = in.readString();
        this.workFlowId = in.readString();
        this.approveUserInfos = in.createTypedArrayList(FileReportApproverListBean.CREATOR);
        this.fileUrls = in.readString();
        this.reportPerson = in.readString();
    }

    /**
     * The static Creator the Parcelable framework needs to rebuild the detail; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<FileReportDetailBean> CREATOR = new Parcelable.Creator<FileReportDetailBean>() {
        @Override
        public FileReportDetailBean createFromParcel(Parcel source) {
            return new FileReportDetailBean(source);
        }

        @Override
        public FileReportDetailBean[] newArray(int size) {
            return new FileReportDetailBean[size];
        }
    };
}
