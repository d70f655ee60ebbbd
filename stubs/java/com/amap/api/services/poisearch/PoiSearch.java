// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): keyword and
// around searches over the place data (PlaceData), by keyword, category, city and distance, one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The matching, sorting and paging all run on the calling thread in this stub, and only the
     * listener call goes through PlaceData.post; the AMap search does its work off the caller's
     * thread.
     */
    public void searchPOIAsyn() {
        Query q = query;
        SearchBound b = bound;
        List<PoiItem> found = new ArrayList<>();
        for (JSONObject p : PlaceData.places()) {
            if (!q.matches(p)) continue;
            PoiItem item = PlaceData.poi(p);
            if (b != null) {
                float d = PlaceData.distance(b.getCenter(), p);
                if (d > b.getRange()) continue;
                item.setDistance(Math.round(d));
            }
            found.add(item);
        }
        if (b != null && b.isDistanceSort()) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        int size = Math.max(1, q.getPageSize());
        int from = (Math.max(1, q.getPageNum()) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        PoiResult result = new PoiResult(q, page);
        PlaceData.post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls onPoiItemSearched, since it has no lookup by id such as the AMap
         * searchPOIIdAsyn.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String keyword, String category) {
            this(keyword, category, null);
        }

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public String getQueryString() {
            return keyword;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Keyword in the name or address; category ("a|b") one of the type's levels ("x;y;z"); the city when limited to it. */
        boolean matches(JSONObject p) {
            if (!TextUtils.isEmpty(keyword) && !p.optString("name").contains(keyword) && !PlaceData.snippet(p).contains(keyword)) return false;
            if (cityLimit && !PlaceData.inCity(p, city)) return false;
            if (TextUtils.isEmpty(category)) return true;
            List<String> levels = Arrays.asList(p.optString("type").split(";"));
            for (String c : category.split("\\|")) {
                if (levels.contains(c)) return true;
            }
            return false;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean distanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = distanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }
}
