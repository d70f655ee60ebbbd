// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): the keywords and their level.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    public static final String KEYWORDS_CITY = "city";

    private String keywords;
    private String keywordsLevel;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywordsLevel() {
        return keywordsLevel;
    }

    public void setKeywordsLevel(String keywordsLevel) {
        this.keywordsLevel = keywordsLevel;
    }
}
