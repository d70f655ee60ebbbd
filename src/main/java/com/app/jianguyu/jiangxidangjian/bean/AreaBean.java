/*
 * Holds one area record with a nested detail, a location breakdown and a party summary, and lets
 * Android pass part of it between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same seven values in the same order: id, areaName, fatherid, areaType,
 * code, name and level. After a round trip, detail, isDeleted, modifyAt and modifyBy come back as
 * null or 0.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaBean implements Parcelable{

    public String id;
    public String areaName;
    public String fatherid;
    public int isDeleted;
    public int areaType;
    public String code;
    public String name;
    public int level;
    public String modifyAt;
    public String modifyBy;
    public Detail detail;

    public static class Detail {

        public String id;
        public String unitId;
        public String population;
        public String cultivatedArea;
        public String reportTime;
        public String team;
        public String alias;
        public String icon;
        public String area;
        public String areaJson;
        public String partyUnitName;
        public int partyMemberCount;
        public String modifyAt;
        public String modifyBy;
        public Info areaJsonVo;
        public Party partyInfoVo;

        public static class Info {

            public String province;         // :'',// 省名
            public String provinceId;  // :'',// 省编码
            public String city;         // :'',// 市名
            public String cityId;        // :'',// 市编码
            public String county;        // :'',// 县/市名
            public String countyId;      // :'',// 县/市编码
            public String town;         // :'',// 乡/镇名
            public String townId;       // :'',// 乡/镇编码
            public String village;      // :'',//村/社区名
            public String villageId;    // :'',//村/社区编码
            public String pathName;     // :''//地区名称路径

        }

        public static class Party {

            public String unitId;
            public String unitName;
            public int category;
            public String categoryName;
            public int childBranchCount;
            public int partyMemberCount;
            public int villageCommittee;
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them (string, string, string, int,
     * string, string, int). Reordering one side without the other shifts every later value into
     * the wrong field.
     */
    protected AreaBean(Parcel in) {
        id = in.readString();
        areaName = in.readString();
        fatherid = in.readString();
        areaType = in.readInt();
        code = in.readString();
        name = in.readString();
        level = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this creator and the protected constructor;
     * newArray only allocates a null-filled array of the given size.
     */
    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(areaName);
        dest.writeString(fatherid);
        dest.writeInt(areaType);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(level);
    }
}
