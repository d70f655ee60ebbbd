/*
 * Describes one entry in a contact list: name, id, role, phone, ID-card number, unit, two int
 * codes, join time, pinyin and a transfer-apply count, plus two public helper fields for sorting
 * and number matching. Several constructors fill different subsets of these fields. The
 * constructors that receive a phone number also derive simpleNumber from it. equals and hashCode
 * compare only name, id, phone and sortKey, so hash sets and lookups treat contacts with those
 * four values equal as the same entry. The class is Parcelable with a fixed field order, and it
 * reports a single item type to a multi-type list adapter.
 */
package com.app.jianguyu.jiangxidangjian.bean.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Contact implements Parcelable,MultiItemEntity {

    private String user_name; // 名字
    private String user_id; // ID
    private String role_name; // 职务
    private String mobile_number; // 号码
    private String user_idcard;   // 身份证号
    private String unit_name;
    private int user_type;
    private int postType;
    private String unit_id;
    private long joinTime;
    private String pinyin; // 拼音
    private int transferUserApplyCount;

    /**
     * This is a plain count; it is left out of equals and hashCode but is carried through the
     * parcel.
     */
    public int getTransferUserApplyCount() {
        return transferUserApplyCount;
    }

    public void setTransferUserApplyCount(int transferUserApplyCount) {
        this.transferUserApplyCount = transferUserApplyCount;
    }

    /*sortKey用来进行索引排序，为自定义字段*/
    public String sortKey;

    /*simpleNumber用来号码匹配*/
    public String simpleNumber;

    public Contact() {
    }

    /**
     * Fills five fields and copies the phone number, with hyphens and whitespace removed, into
     * simpleNumber; for example "12-34 56" becomes "123456".
     */
    public Contact(String user_name, String user_id, String sortKey,
                   String mobile_number, long joinTime) {
        super();
        this.user_name = user_name;
        this.sortKey = sortKey;
        this.user_id = user_id;
        this.mobile_number = mobile_number;
        this.joinTime = joinTime;
        // The null check keeps replaceAll from throwing a NullPointerException when no number is
        // given; simpleNumber then stays null.
        if (mobile_number != null)
            simpleNumber = mobile_number.replaceAll("\\-|\\s", "");
    }

    /**
     * Same as the five-argument form but without joinTime, which stays 0.
     */
    public Contact(String user_name, String user_id, String sortKey,
                   String mobile_number) {
        super();
        this.user_name = user_name;
        this.sortKey = sortKey;
        this.user_id = user_id;
        this.mobile_number = mobile_number;
        if (mobile_number != null)
            simpleNumber = mobile_number.replaceAll("\\-|\\s", "");
    }

    /**
     * Adds unit_id to the four-argument form; unit_name stays null.
     */
    public Contact(String user_name, String user_id, String sortKey, String mobile_number, String unit_id) {
        super();
        this.user_name = user_name;
        this.sortKey = sortKey;
        this.user_id = user_id;
        this.mobile_number = mobile_number;
        this.unit_id = unit_id;
        if (mobile_number != null)
            simpleNumber = mobile_number.replaceAll("\\-|\\s", "");
    }

    public Contact(String user_name, String user_id, String sortKey, String mobile_number, String unit_id, String unit_name) {
        super();
        this.user_name = user_name;
        this.sortKey = sortKey;
        this.user_id = user_id;
        this.mobile_number = mobile_number;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        if (mobile_number != null)
            simpleNumber = mobile_number.replaceAll("\\-|\\s", "");
    }

    /**
     * mobile_number is never assigned here, so it stays null and simpleNumber stays null as well.
     */
    public Contact(String user_name, String user_id, String sortKey) {
        super();
        this.user_name = user_name;
        this.sortKey = sortKey;
        this.user_id = user_id;
        if (mobile_number != null)
            simpleNumber = mobile_number.replaceAll("\\-|\\s", "");
    }

    /**
     * Sets only the name and id; sortKey stays null, and that null value still takes part in
     * equals and hashCode.
     */
    public Contact(String user_name, String user_id) {
        super();
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    /**
     * This setter does not refresh simpleNumber, which keeps the value derived at construction or
     * read from a parcel.
     */
    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUser_idcard() {
        return user_idcard;
    }

    public void setUser_idcard(String user_idcard) {
        this.user_idcard = user_idcard;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Combines the four fields used by equals with the usual multiply-by-31 scheme, where a null
     * field adds 0. With all four null the result goes 1 → 31 → 961 → 29791 → 923521. If equals
     * and hashCode used different field sets, HashMap and HashSet lookups would miss.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((user_name == null) ? 0 : user_name.hashCode());
        result = prime * result + ((user_id == null) ? 0 : user_id.hashCode());
        result = prime * result + ((mobile_number == null) ? 0 : mobile_number.hashCode());
        result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes must match exactly, so an instance of a subclass is never equal to a plain
        // Contact.
        if (getClass() != obj.getClass())
            return false;
        // For each of the four fields, both values must be null or both must be equal. Role, unit,
        // the int codes, joinTime and pinyin are ignored, so two entries that differ only in those
        // fields count as equal.
        Contact other = (Contact) obj;
        if (user_name == null) {
            if (other.user_name != null)
                return false;
        } else if (!user_name.equals(other.user_name))
            return false;

        if (user_id == null) {
            if (other.user_id != null)
                return false;
        } else if (!user_id.equals(other.user_id))
            return false;
        if (mobile_number == null) {
            if (other.mobile_number != null)
                return false;
        } else if (!mobile_number.equals(other.mobile_number))
            return false;
        if (sortKey == null) {
            if (other.sortKey != null)
                return false;
        } else if (!sortKey.equals(other.sortKey))
            return false;
        return true;
    }

    /**
     * Every contact reports type 0, so the adapter gives all of them the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Contact(Parcel) mirrors this write order, so the two must change together. simpleNumber and
     * sortKey go last and are copied as stored, not rebuilt from mobile_number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_name);
        dest.writeString(this.user_id);
        dest.writeString(this.role_name);
        dest.writeString(this.mobile_number);
        dest.writeString(this.user_idcard);
        dest.writeString(this.unit_name);
        dest.writeInt(this.user_type);
        dest.writeInt(this.postType);
        dest.writeString(this.unit_id);
        dest.writeLong(this.joinTime);
        dest.writeString(this.pinyin);
        dest.writeInt(this.transferUserApplyCount);
        dest.writeString(this.simpleNumber);
        dest.writeString(this.sortKey);
    }

    /**
     * Reads in the same order as writeToParcel, using readInt for the int fields and readLong for
     * joinTime; any mismatch shifts every later field.
     */
    protected Contact(Parcel in) {
        this.user_name = in.readString();
        this.user_id = in.readString();
        this.role_name = in.readString();
        this.mobile_number = in.readString();
        this.user_idcard = in.readString();
        this.unit_name = in.readString();
        this.user_type = in.readInt();
        this.postType = in.readInt();
        this.unit_id = in.readString();
        this.joinTime = in.readLong();
        this.pinyin = in.readString();
        this.transferUserApplyCount = in.readInt();
        this.simpleNumber = in.readString();
        this.sortKey = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild Contacts from a parcel and to create arrays of them.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
