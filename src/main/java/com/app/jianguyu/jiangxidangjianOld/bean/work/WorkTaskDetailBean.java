package com.app.jianguyu.jiangxidangjianOld.bean.work;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A work task with its attached files.
 */
public class WorkTaskDetailBean {
    private String title;
    private String content;
    private String endTime;
    private int checkOrglive;
    private List<FileInfoBean> fileInfo;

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
