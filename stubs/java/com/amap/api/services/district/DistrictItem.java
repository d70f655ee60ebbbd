// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): a district.
package com.amap.api.services.district;

public class DistrictItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
