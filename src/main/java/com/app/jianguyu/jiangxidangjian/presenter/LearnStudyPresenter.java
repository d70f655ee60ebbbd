/*
 * Times one content at a time, using title and startTime (0 when no session runs). Each ended
 * session is stored as a map in a JSON list in SharedPreferences, keyed by the current user id.
 * endStudy appends to that list, onPauseStudy ends the session, and onResumeStudy restarts timing
 * of the same content. uploadStudy first ends the running session and then sends the whole list.
 * On success, only the sent records are removed from what is stored at that moment, so sessions
 * saved during the request survive; the view is told after each change to the list.
 */
package com.app.jianguyu.jiangxidangjian.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.contact.LearnStudyContact;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.base.Component;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Times study sessions (a news item, a course, a video) and keeps them per user until uploadStudy
 * sends them to addLearnTime; they are dropped only after the server took them.
 */
public class LearnStudyPresenter extends LearnStudyContact.Presenter {

    /**
     * The preferences file; its keys are user ids, so each user's sessions are kept apart.
     */
    private static final String PREFS = "study_records";
    private String title;
    private String channelId;
    private String contentId;
    private int studyType;
    private long startTime;

    /** Starts timing; an empty title or a link / image name is not study content. */
    @Override
    public void startStudy(String study, String course, String contentId, int studyType) {
        if (TextUtils.isEmpty(study) || study.startsWith("http://") || study.startsWith("https://")
                || study.matches("(?i).*\\.(jpe?g|png|gif)$")) {
            return;
        }
        this.title = study;
        this.channelId = course;
        this.contentId = contentId;
        this.studyType = studyType;
        this.startTime = System.currentTimeMillis();
    }

    /** Ends the running session and keeps it; nothing happens when none runs. */
    @Override
    public void endStudy() {
        // title is empty only while no startStudy has ever been accepted, because startStudy
        // rejects empty titles.
        if (startTime == 0 || TextUtils.isEmpty(title)) {
            return;
        }
        long endTime = System.currentTimeMillis();
        List<Map<String, Object>> records = loadRecords();
        records.add(record(title, channelId, contentId, studyType, startTime, endTime));
        saveRecords(records);
        // Cleared after saving, so a following onPauseStudy or uploadStudy does not store the same
        // session twice.
        startTime = 0;
        LearnStudyContact.LearnStudyView view = findView(LearnStudyContact.LearnStudyView.class);
        if (view != null) view.onStudyChanged();
    }

    @Override
    public void onPauseStudy() {
        endStudy();
    }

    /** Goes on timing the last started content. */
    @Override
    public void onResumeStudy() {
        // Only restarts after an end. A running session is left alone, and the new session reuses
        // the channel, content and type of the last startStudy.
        if (!TextUtils.isEmpty(title) && startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /** Sends every kept session; they stay kept when the upload fails. */
    @Override
    public void uploadStudy() {
        // Ending first puts the running session into the list so it goes out with this upload.
        // Timing does not restart afterwards.
        endStudy();
        List<Map<String, Object>> records = loadRecords();
        if (records.isEmpty()) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("userId", BeiPingSession.getInstance().getUserId());
        body.put("unitId", BeiPingSession.getInstance().getUnitId());
        body.put("records", records);
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class).addLearnTime(createBody(body)),
                new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Reloads rather than reusing records, since sessions may have been stored while
                // the request ran.
                List<Map<String, Object>> now = loadRecords();
                // removeAll drops every stored map equal to a sent one. Both lists come from the
                // same Gson parsing, so their number values have the same types and compare equal.
                now.removeAll(records);
                saveRecords(now);
                LearnStudyContact.LearnStudyView view = findView(LearnStudyContact.LearnStudyView.class);
                if (view != null) view.onStudyChanged();
            }
        });
    }

    /**
     * Package-visible so that LearnStudyDetailPresenter uploads records of the same form. duration
     * is in whole seconds, e.g. startTime 1000 and endTime 62500 give 61.
     */
    static Map<String, Object> record(String title, String channelId, String contentId, int studyType,
                                      long startTime, long endTime) {
        Map<String, Object> record = new HashMap<>();
        record.put("title", title);
        record.put("channelId", channelId);
        record.put("contentId", contentId);
        record.put("studyType", studyType);
        record.put("startTime", startTime);
        record.put("endTime", endTime);
        record.put("duration", (endTime - startTime) / 1000);
        return record;
    }

    private static SharedPreferences prefs() {
        return Component.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static List<Map<String, Object>> loadRecords() {
        String json = prefs().getString(BeiPingSession.getInstance().getUserId(), null);
        List<Map<String, Object>> records = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
        // A missing entry or a JSON "null" yields an empty list, so callers can always add to the
        // result.
        return records == null ? new ArrayList<>() : records;
    }

    private static void saveRecords(List<Map<String, Object>> records) {
        // apply writes to disk later, but the in-memory preferences already hold the new value, so
        // the next loadRecords sees it.
        prefs().edit().putString(BeiPingSession.getInstance().getUserId(), new Gson().toJson(records)).apply();
    }
}
