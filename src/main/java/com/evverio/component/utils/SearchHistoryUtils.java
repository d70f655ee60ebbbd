/*
 * Keeps a per-area list of search keywords as a JSON array of strings, stored through SpUtils
 * under the areaId key. Callers load the list once, then pass that same list to addItem,
 * removeItemAt or clearList. Each of these changes the list in place and then saves or removes the
 * stored copy, so memory and storage match.
 */
package com.evverio.component.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

public class SearchHistoryUtils {
    public static List<String> loadList(Context context, String areaId) {
        String json = SpUtils.getString2(context, areaId);
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    public static void addItem(Context context, List<String> historyList, String areaId, String keyword) {
        // 去重
        Iterator<String> iterator = historyList.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (keyword.equals(next)) {
                iterator.remove();
            }
        }
        historyList.add(0, keyword); // 添加到开头

        Gson gson = new Gson();
        String json = gson.toJson(historyList);

        SpUtils.putValue(context, areaId, json);
    }

    public static void removeItemAt(Context context, List<String> list, String areaId, int position) {
        // position must be a valid index into list.
        list.remove(position);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SpUtils.putValue(context, areaId, json);
    }

    public static void clearList(Context context, List<String> list, String areaId) {
        list.clear();
        SpUtils.remove(context, areaId);
    }
}
