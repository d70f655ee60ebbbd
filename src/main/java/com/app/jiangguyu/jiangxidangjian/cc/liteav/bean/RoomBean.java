/*
 * Describes one live room, including its owner and unit, timing, join count and per-gift tallies,
 * and passes it between screens as a Parcelable. Gson fills giftCounts from the JSON key
 * aliveRoomGiftVoList, the same key GiftCountResult uses as its field name. The parcel order
 * differs from the field order, so writeToParcel and the Parcel constructor must be changed
 * together.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomBean implements Parcelable {
    public String id;
    public String txRoomId;
    public String roomName;
    public String url; // 封面
    public String buId;
    public String unitId;
    public String unitName;
    public String userId;
    public String userName;
    /**
     * designeeType and joinCount start at 1 only for a bean built with the no-arg constructor; the
     * Parcel constructor overwrites them with whatever was written.
     */
    public int designeeType = 1;
    public int joinCount = 1; // 累计进入
    public String startTime;
    public String endTime;
    public String timeStatistics;
    public String designeeUserIds;

    /**
     * Gson's SerializedName lets the field keep its own name while matching the server's key.
     */
    @SerializedName("aliveRoomGiftVoList")
    public List<GiftCountBean> giftCounts;
    public FileBean sysFile;

    public RoomBean() {
    }

    protected RoomBean(Parcel in) {
        id = in.readString();
        txRoomId = in.readString();
        roomName = in.readString();
        url = in.readString();
        buId = in.readString();
        unitId = in.readString();
        unitName = in.readString();
        userId = in.readString();
        userName = in.readString();
        designeeType = in.readInt();
        joinCount = in.readInt();
        // designeeUserIds is read right after joinCount, not at its declared position, mirroring
        // writeToParcel.
        designeeUserIds = in.readString();
        // A null giftCounts written by writeTypedList comes back as null, not as an empty list.
        giftCounts = in.createTypedArrayList(GiftCountBean.CREATOR);
        startTime = in.readString();
        endTime = in.readString();
        timeStatistics = in.readString();
        // FileBean's class loader rebuilds the nested Parcelable; sysFile is last on both the read
        // and write sides.
        sysFile = in.readParcelable(FileBean.class.getClassLoader());
    }

    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel in) {
            return new RoomBean(in);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(txRoomId);
        parcel.writeString(roomName);
        parcel.writeString(url);
        parcel.writeString(buId);
        parcel.writeString(unitId);
        parcel.writeString(unitName);
        parcel.writeString(userId);
        parcel.writeString(userName);
        parcel.writeInt(designeeType);
        parcel.writeInt(joinCount);
        parcel.writeString(designeeUserIds);
        parcel.writeTypedList(giftCounts);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(timeStatistics);
        parcel.writeParcelable(sysFile, i);
    }
}
