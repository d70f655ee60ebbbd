// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): suggestions while
// typing, the places of the place data (PlaceData) whose name holds the keyword, those of the query's city
// first (only those when limited to it).
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        for (JSONObject p : PlaceData.places()) {
            if (TextUtils.isEmpty(query.getKeyword()) || !p.optString("name").contains(query.getKeyword())) continue;
            Tip tip = new Tip();
            tip.setName(p.optString("name"));
            tip.setDistrict(p.optString("province") + p.optString("city") + p.optString("district"));
            tip.setAddress(PlaceData.snippet(p));
            tip.setPostion(PlaceData.point(p));
            if (PlaceData.inCity(p, query.getCity())) {
                inCity.add(tip);
            } else if (!query.getCityLimit()) {
                elsewhere.add(tip);
            }
        }
        inCity.addAll(elsewhere);
        PlaceData.post(() -> {
            if (listener != null) listener.onGetInputtips(inCity, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
