/*
 * Menu entry with id, name and url that can serve as a list row, a Parcelable and a Serializable.
 * Only select and current can change after construction. itemType is 1 when built by the name-only
 * constructor and 0 from the no-argument one.
 */
package com.app.jianguyu.jiangxidangjian.bean.news;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;

public class BpNewsMenu implements MultiItemEntity, Parcelable, Serializable {

    private String id;
    private boolean select;
    private int itemType;
    private boolean current;
    private String name;
    private String url;

    /**
     * Leaves itemType at 0, which sets entries built this way apart from the item type 1 given by
     * the name-only constructor.
     */
    public BpNewsMenu() {
    }

    /**
     * A title row of the channel editor.
     */
    public BpNewsMenu(String name) {
        this.name = name;
        this.itemType = 1;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Booleans travel as single bytes, and any nonzero byte reads back as true. The six reads must
     * stay in the exact order that writeToParcel uses.
     */
    protected BpNewsMenu(Parcel in) {
        id = in.readString();
        select = in.readByte() != 0;
        itemType = in.readInt();
        current = in.readByte() != 0;
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<BpNewsMenu> CREATOR = new Creator<BpNewsMenu>() {
        @Override
        public BpNewsMenu createFromParcel(Parcel in) {
            return new BpNewsMenu(in);
        }

        @Override
        public BpNewsMenu[] newArray(int size) {
            return new BpNewsMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * select and current are written as 1 or 0 in one byte each, with itemType written as an int
     * between them, matching the read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeInt(itemType);
        dest.writeByte((byte) (current ? 1 : 0));
        dest.writeString(name);
        dest.writeString(url);
    }
}
