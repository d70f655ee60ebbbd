/*
 * Two lists kept side by side: Integer datas and String categories. Nothing here checks that their
 * sizes match.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;
import java.util.List;

public class BpCommonPartyStatisticsBean implements Serializable {

    private List<Integer> datas;
    private List<String> categories;

    public List<Integer> getDatas() {
        return datas;
    }

    public List<String> getCategories() {
        return categories;
    }
}
