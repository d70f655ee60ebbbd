/*
 * Names one favorite to delete by a type code and a business id; both have setters, so the bean is
 * built field by field.
 */
package com.app.jianguyu.jiangxidangjian.bean.collect;

import java.io.Serializable;

public class FavDeleteInfo implements Serializable {

    private int type;
    private String businessId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
