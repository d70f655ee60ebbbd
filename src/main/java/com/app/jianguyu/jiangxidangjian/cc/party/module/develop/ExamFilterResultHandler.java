/*
 * Turns results from the exam filter screens into page events and handles no JavaScript calls
 * itself. On a RESULT_OK result with request code 1000, the list filter, or 1001, the statistics
 * filter, it reads the chosen filters from the result Intent. It logs a list url built from them
 * and emits app.exam.refreshExamList or app.exam.refreshExamStatisticList with the same filters as
 * a map through agent.emitEvent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExamFilterResultHandler extends BaseHandler {
    @Override
    public boolean onInvoke(String action, JSONObject config, JsMessage jsMessage) {
        // Returns false for every action; this handler only acts on activity results.
        return false;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; 1000 and 1001 equal LIST_FILTER and
        // STATISTICS_FILTER in DevelopWebActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                String url = webView.getUrl();
                String baseUrl = HttpRetrofit.getInstance().getBaseUrl();
                // the loaded url carries the access token, so it is masked before logging
                Log.e("筛选回调后url", String.valueOf(url).replaceAll("token=[^&]*", "token=***"));
                // This url is only logged; the filters reach the page through the event map. Empty
                // start and end times are left out, while status and isLeader are always added.
                // Example: endTime E, status 1, isLeader 0 and no startTime give base +
                // app/exam/list?fullscreen=2&isApp=1&endTime=E&status=1&isLeader=0.
                String finallyUrl = baseUrl + "app/exam/list?fullscreen=2&isApp=1";
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                String status = data.getStringExtra("status");
                // isLeader is 0 when the filter screen did not return it.
                int isLeader = data.getIntExtra("isLeader", 0);
                if (!TextUtils.isEmpty(startTime)) {
                    finallyUrl += "&startTime=" + startTime;
                }
                if (!TextUtils.isEmpty(endTime)) {
                    finallyUrl += "&endTime=" + endTime;
                }
                finallyUrl += "&status=" + status;
                finallyUrl += "&isLeader=" + isLeader;
                Log.e("筛选拼接后url", finallyUrl);

                // The map holds the same filters as the url, with the mode under the key
                // fullScreen, value 2, and isApp 1.
                Map map = new HashMap();
                map.put("fullScreen", 2);
                map.put("isApp", 1);
                if (!TextUtils.isEmpty(startTime)) {
                    map.put("startTime", startTime);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    map.put("endTime", endTime);
                }
                map.put("status", status);
                map.put("isLeader", isLeader);
                agent.emitEvent("app.exam.refreshExamList", map);

            } else if (requestCode == 1001) {
                String url = webView.getUrl();
                String baseUrl = HttpRetrofit.getInstance().getBaseUrl();
                Log.e("筛选回调后url", String.valueOf(url).replaceAll("token=[^&]*", "token=***"));
                // Same pattern for statistics: start time, end time, unit id and unit name are
                // each added only when non-empty, and isLeader always.
                String finallyUrl = baseUrl + "app/exam/statistic-list?fullscreen=2&isApp=1";
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                String unitId = data.getStringExtra("unitId");
                String unitName = data.getStringExtra("unitName");
                int isLeader = data.getIntExtra("isLeader", 0);
                if (!TextUtils.isEmpty(startTime)) {
                    finallyUrl += "&startTime=" + startTime;
                }
                if (!TextUtils.isEmpty(endTime)) {
                    finallyUrl += "&endTime=" + endTime;
                }
                if (!TextUtils.isEmpty(unitId)) {
                    finallyUrl += "&unitId=" + unitId;
                }
                if (!TextUtils.isEmpty(unitName)) {
                    finallyUrl += "&unitName=" + unitName;
                }
                finallyUrl += "&isLeader=" + isLeader;
                Log.e("筛选拼接后url", finallyUrl);

                // Map entries follow the same empty checks as the url, so the page sees only the
                // filters that were chosen.
                Map map = new HashMap();
                map.put("fullScreen", 2);
                map.put("isApp", 1);
                if (!TextUtils.isEmpty(startTime)) {
                    map.put("startTime", startTime);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    map.put("endTime", endTime);
                }
                if (!TextUtils.isEmpty(unitId)) {
                    map.put("unitId", unitId);
                }
                if (!TextUtils.isEmpty(unitName)) {
                    map.put("unitName", unitName);
                }
                map.put("isLeader", isLeader);
                agent.emitEvent("app.exam.refreshExamStatisticList", map);
            }
        }
    }
}
