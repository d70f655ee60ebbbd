/*
 * Describes a set of custom columns: a total count, whether more may be added, and the column
 * list. Each ColumnListBean can travel through a Parcel, with writeToParcel and the Parcel
 * constructor handling the same six fields in the same order, and CREATOR rebuilding items from
 * that stream. The outer wrapper is not Parcelable and exposes only total.
 */
package com.app.jianguyu.jiangxidangjian.bean.study;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BpCustomColumnBean {

    private int total;
    private boolean canAdd;
    private List<ColumnListBean> columnList;

    public int getTotal() {
        return total;
    }

    public static class ColumnListBean implements Parcelable {

        private int orderId;
        private String name;
        private String id;
        private String permission_id;
        private boolean isSelected;
        private  String  unitId;

        public int getOrderId() {
            return orderId;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getPermission_id() {
            return permission_id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public ColumnListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: orderId, name, id,
         * permission_id, isSelected, unitId. Adding or reordering a field on one side only
         * misaligns every later read.
         */
        protected ColumnListBean(Parcel in) {
            orderId = in.readInt();
            name = in.readString();
            id = in.readString();
            permission_id = in.readString();
            // Any nonzero byte reads as selected; writeToParcel emits 1 or 0.
            isSelected = in.readByte() != 0;
            unitId = in.readString();
        }

        public static final Creator<ColumnListBean> CREATOR = new Creator<ColumnListBean>() {
            @Override
            public ColumnListBean createFromParcel(Parcel in) {
                return new ColumnListBean(in);
            }

            @Override
            public ColumnListBean[] newArray(int size) {
                return new ColumnListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(orderId);
            parcel.writeString(name);
            parcel.writeString(id);
            parcel.writeString(permission_id);
            parcel.writeByte((byte) (isSelected ? 1 : 0));
            parcel.writeString(unitId);
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
