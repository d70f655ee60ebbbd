// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): districts of the
// place data (PlaceData) whose name starts with or holds the keywords, of the query's level when it names one.
package com.amap.api.services.district;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import org.json.JSONObject;

import java.util.ArrayList;

public class DistrictSearch {
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        DistrictSearchQuery q = query == null ? new DistrictSearchQuery() : query;
        ArrayList<DistrictItem> found = new ArrayList<>();
        for (JSONObject d : PlaceData.districts()) {
            String keywords = q.getKeywords();
            boolean named = TextUtils.isEmpty(keywords) || d.optString("name").contains(keywords) || keywords.equals(d.optString("adcode"));
            if (named && (TextUtils.isEmpty(q.getKeywordsLevel()) || q.getKeywordsLevel().equals(d.optString("level")))) {
                DistrictItem item = new DistrictItem();
                item.setName(d.optString("name"));
                found.add(item);
            }
        }
        DistrictResult result = new DistrictResult(q, found);
        result.setAMapException(new AMapException());
        PlaceData.post(() -> {
            if (listener != null) listener.onDistrictSearched(result);
        });
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
