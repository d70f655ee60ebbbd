/*
 * Serves both as a news channel and as a heading row in one list type. The no-argument constructor
 * leaves itemType at 0, while the name-only constructor sets itemType to 1 and leaves id, priority
 * and action at their defaults. It implements Parcelable so channel lists can be passed between
 * Android components; writeToParcel and the Parcel constructor handle the same seven fields in the
 * same order. select and current are flags kept on the device, with setters that an editor can
 * toggle.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A news channel (item type 0), or a heading row of the channel editor (item type 1, name only).
 * action / priority carry the edit back to the server ("old" kept, "plus" added).
 */
public class Category implements Parcelable, MultiItemEntity {

    private int id;
    private String name;
    private int priority;
    private String action;
    private boolean select;
    private boolean current;
    private int itemType;

    public Category() {
    }

    public Category(String name) {
        this.name = name;
        this.itemType = 1;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same place in both methods, or every field after it is read wrong.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        priority = in.readInt();
        action = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false. Any byte other than 0 reads
        // back as true.
        select = in.readByte() != 0;
        current = in.readByte() != 0;
        itemType = in.readInt();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(priority);
        dest.writeString(action);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (current ? 1 : 0));
        dest.writeInt(itemType);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
