/*
 * Wraps one page of issue records. Each RecordsBean carries an id, its text and a select flag, and
 * can cross Android components by parcelling itself as a single Serializable.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** A page of issue (topic) models. */
public class IssueListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    /** One issue model; parcelled through its serialized form. */
    public static class RecordsBean implements Parcelable, Serializable {
        private String id;
        private String content;
        /**
         * This is a UI selection flag rather than issue data, but it travels along when parcelled
         * because the whole object is serialized.
         */
        private boolean select;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }

        @Override public int describeContents() { return 0; }
        /**
         * Writes the whole object as one serialized value, so any field added later must itself be
         * Serializable or parcelling fails.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            // Reads back the single Serializable that writeToParcel wrote and casts it, so the two
            // methods must stay mirrored.
            @Override public RecordsBean createFromParcel(Parcel in) { return (RecordsBean) in.readSerializable(); }
            @Override public RecordsBean[] newArray(int size) { return new RecordsBean[size]; }
        };
    }
}
