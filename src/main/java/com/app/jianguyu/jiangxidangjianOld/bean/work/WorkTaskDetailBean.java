/*
 * Holds one work task's text, time range, state, sendback count, creator and unit details plus its
 * files, and is Parcelable so it can be passed between screens in an Intent or Bundle. The Parcel
 * constructor and writeToParcel handle the thirteen fields in the same order; CREATOR rebuilds the
 * task, and the nested FileInfoBean does the same for each file so the list travels inside the
 * parcel.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.work;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A work task with its attached files.
 */
public class WorkTaskDetailBean implements Parcelable {
    private String title;
    private String content;
    private String startTime;
    private String endTime;
    private int checkOrglive;
    private List<FileInfoBean> fileInfo;
    private String state;
    private int sendbackCount;
    /**
     * Written to the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isCreate;
    private String createrId;
    private String unitId;
    private String unitName;
    private String receivedUnitName;

    /**
     * Builds an empty task without a parcel, every field at its default (null, 0 or false).
     */
    public WorkTaskDetailBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel has no field
     * names, so swapping two reads, e.g. state and sendbackCount, would misread the data. A new
     * field must go in at the same place in both methods.
     */
    protected WorkTaskDetailBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        checkOrglive = in.readInt();
        // createTypedArrayList uses FileInfoBean.CREATOR to rebuild each file; a null list written
        // with writeTypedList comes back as null, not as an empty list.
        fileInfo = in.createTypedArrayList(FileInfoBean.CREATOR);
        state = in.readString();
        sendbackCount = in.readInt();
        // Any non-zero byte reads back as true.
        isCreate = in.readByte() != 0;
        createrId = in.readString();
        unitId = in.readString();
        unitName = in.readString();
        receivedUnitName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(checkOrglive);
        dest.writeTypedList(fileInfo);
        dest.writeString(state);
        dest.writeInt(sendbackCount);
        dest.writeByte((byte) (isCreate ? 1 : 0));
        dest.writeString(createrId);
        dest.writeString(unitId);
        dest.writeString(unitName);
        dest.writeString(receivedUnitName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static, final and
     * named CREATOR.
     */
    public static final Creator<WorkTaskDetailBean> CREATOR = new Creator<WorkTaskDetailBean>() {
        @Override
        public WorkTaskDetailBean createFromParcel(Parcel in) {
            return new WorkTaskDetailBean(in);
        }

        @Override
        public WorkTaskDetailBean[] newArray(int size) {
            // Only allocates an array of the given size, filled with null.
            return new WorkTaskDetailBean[size];
        }
    };

    public String getStartTime() {
        return startTime;
    }

    /** The task's state code: 2 done by the branch, 3/7 overdue, 6 to do, 8 sent back, 9 done (editable). */
    public String getState() {
        return state;
    }

    public int getSendbackCount() {
        return sendbackCount;
    }

    /** Whether the current user created the task. */
    public boolean getIsCreate() {
        return isCreate;
    }

    public String getCreaterId() {
        return createrId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getReceivedUnitName() {
        return receivedUnitName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCheckOrglive() {
        return checkOrglive;
    }

    public List<FileInfoBean> getFileInfo() {
        return fileInfo;
    }

    /** A file of the task in storage. */
    public static class FileInfoBean implements Parcelable {
        private String name;
        private String key;
        private String url;
        private String fileSize;

        public FileInfoBean() {
        }

        /**
         * Reads name, key, url and fileSize in the same order that writeToParcel below writes
         * them.
         */
        protected FileInfoBean(Parcel in) {
            name = in.readString();
            key = in.readString();
            url = in.readString();
            fileSize = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(key);
            dest.writeString(url);
            dest.writeString(fileSize);
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each file of the list.
         */
        public static final Creator<FileInfoBean> CREATOR = new Creator<FileInfoBean>() {
            @Override
            public FileInfoBean createFromParcel(Parcel in) {
                return new FileInfoBean(in);
            }

            @Override
            public FileInfoBean[] newArray(int size) {
                return new FileInfoBean[size];
            }
        };
    }
}
