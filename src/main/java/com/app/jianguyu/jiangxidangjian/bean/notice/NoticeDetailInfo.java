/*
 * Holds a notice's ids, unit, author, title, text, path, three gmt_ Strings, a permission id,
 * three int flags and its attached files, and can be passed as Serializable or Parcelable. The int
 * flags come in through String setters that convert with toInt, while their getters return the
 * int. The Parcel code follows one fixed order: fourteen scalar fields, then the file list, which
 * the nested FileListBean rebuilds through its own CREATOR.
 */
package com.app.jianguyu.jiangxidangjian.bean.notice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NoticeDetailInfo implements Serializable, Parcelable {

    // Fields of the older notice detail (snake_case as the older server sends them).
    private String id;
    private String unit_id;
    private String unit_name;
    private String create_user_id;
    private String title;
    private String text;
    private String path;
    private String gmt_create;
    private String gmt_end;
    private String gmt_publish;
    /**
     * permission_id has a setter and no getter here, yet it still travels in the Parcel with the
     * other fields.
     */
    private String permission_id;
    private int is_range;
    private int is_draft;
    private int is_message;
    /**
     * fileList has no setter, so it is filled only by writing the field directly or by the Parcel
     * constructor.
     */
    private List<FileListBean> fileList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_end() {
        return gmt_end;
    }

    public void setGmt_end(String gmt_end) {
        this.gmt_end = gmt_end;
    }

    public String getGmt_publish() {
        return gmt_publish;
    }

    public void setGmt_publish(String gmt_publish) {
        this.gmt_publish = gmt_publish;
    }

    public void setPermission_id(String permission_id) {
        this.permission_id = permission_id;
    }

    public int getIs_range() {
        return is_range;
    }

    // The list rows carry these flags as text.
    public void setIs_range(String is_range) {
        // Goes through toInt, so null or "" stores 0 and "1" stores 1. Text such as "yes" or " 1"
        // makes Integer.parseInt throw NumberFormatException, which leaves the previous value in
        // place.
        this.is_range = toInt(is_range);
    }

    /**
     * Uses the same conversion as setIs_range: null or "" gives 0, and non-numeric text throws
     * before the field changes.
     */
    public void setIs_draft(String is_draft) {
        this.is_draft = toInt(is_draft);
    }

    public int getIs_message() {
        return is_message;
    }

    public void setIs_message(String is_message) {
        this.is_message = toInt(is_message);
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Maps null and the empty string to 0 before parsing, because Integer.parseInt rejects both. A
     * leading sign is accepted, so "-1" yields -1, and surrounding spaces are not trimmed.
     */
    private static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * Leaves all three flags at 0 and every String and fileList null.
     */
    public NoticeDetailInfo() {
    }

    // The older edit screen reads the notice as a Parcelable extra.
    protected NoticeDetailInfo(Parcel in) {
        // Reads the eleven Strings, then the three ints, then the list, mirroring writeToParcel.
        // Placing an int read before the Strings would misalign every field after it.
        id = in.readString();
        unit_id = in.readString();
        unit_name = in.readString();
        create_user_id = in.readString();
        title = in.readString();
        text = in.readString();
        path = in.readString();
        gmt_create = in.readString();
        gmt_end = in.readString();
        gmt_publish = in.readString();
        permission_id = in.readString();
        is_range = in.readInt();
        is_draft = in.readInt();
        is_message = in.readInt();
        // Rebuilds each attached file through FileListBean.CREATOR. A list written as null comes
        // back as null rather than as an empty list.
        fileList = in.createTypedArrayList(FileListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(unit_id);
        dest.writeString(unit_name);
        dest.writeString(create_user_id);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(path);
        dest.writeString(gmt_create);
        dest.writeString(gmt_end);
        dest.writeString(gmt_publish);
        dest.writeString(permission_id);
        dest.writeInt(is_range);
        dest.writeInt(is_draft);
        dest.writeInt(is_message);
        // Writes the list size followed by each file's own writeToParcel output, in the position
        // the Parcel constructor reads last.
        dest.writeTypedList(fileList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android reads to rebuild a NoticeDetailInfo from a Parcel.
     * newArray returns a null-filled array.
     */
    public static final Creator<NoticeDetailInfo> CREATOR = new Creator<NoticeDetailInfo>() {
        @Override
        public NoticeDetailInfo createFromParcel(Parcel source) {
            return new NoticeDetailInfo(source);
        }

        @Override
        public NoticeDetailInfo[] newArray(int size) {
            return new NoticeDetailInfo[size];
        }
    };

    /**
     * Attached file with key, name and fileSize as Strings. Its only constructor takes a Parcel
     * and reads key, name, fileSize in the same order that writeToParcel writes them.
     */
    public static class FileListBean implements Serializable, Parcelable {
        private String key;
        private String name;
        private String fileSize;

        protected FileListBean(Parcel in) {
            key = in.readString();
            name = in.readString();
            fileSize = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(fileSize);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each attached
         * file in turn.
         */
        public static final Creator<FileListBean> CREATOR = new Creator<FileListBean>() {
            @Override
            public FileListBean createFromParcel(Parcel source) {
                return new FileListBean(source);
            }

            @Override
            public FileListBean[] newArray(int size) {
                return new FileListBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getFileSize() {
            return fileSize;
        }
    }
}
