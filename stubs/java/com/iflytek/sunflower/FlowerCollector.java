// Stand-in for iFlytek's usage statistics (com.iflytek.sunflower): counts events and logs them.
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlowerCollector {
    private static final Map<String, Integer> EVENTS = new ConcurrentHashMap<>();

    public static void onEvent(Context context, String eventId) {
        Log.d("FlowerCollector", eventId + " x" + EVENTS.merge(eventId, 1, Integer::sum));
    }
}
