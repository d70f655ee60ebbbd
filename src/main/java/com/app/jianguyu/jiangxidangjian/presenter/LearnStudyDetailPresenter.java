/*
 * Keeps the start of the running segment in startTime, with 0 meaning none runs, and a total of
 * ended segments in studiedSeconds. startStudy must come first. endStudy then closes the segment,
 * adds its whole seconds, uploads it as a single record built by LearnStudyPresenter.record, and
 * clears startTime, so a second endStudy sends nothing. The upload's result is ignored, and the
 * segment is not stored anywhere else.
 */
package com.app.jianguyu.jiangxidangjian.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.contact.LearnStudyDetailContact;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Times the study of one assigned content (a document, a video) segment by segment: each end sends
 * its segment to addLearnTime, and getStudiedTime adds the segments up.
 */
public class LearnStudyDetailPresenter extends LearnStudyDetailContact.Presenter {

    private String title;
    private String channelId;
    private String contentId;
    private long startTime;
    /**
     * Whole seconds of ended segments. Each segment is cut to whole seconds on its own, so
     * segments of 1.6 s and 1.6 s add up to 2, not 3.
     */
    private int studiedSeconds;

    @Override
    public void startStudy(String study, String course, String contentId) {
        this.title = study;
        this.channelId = course;
        this.contentId = contentId;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void endStudy() {
        // With no running segment (never started or already ended), nothing is counted or sent.
        if (startTime == 0) {
            return;
        }
        long endTime = System.currentTimeMillis();
        studiedSeconds += (int) ((endTime - startTime) / 1000);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", BeiPingSession.getInstance().getUserId());
        body.put("unitId", BeiPingSession.getInstance().getUnitId());
        body.put("records", Collections.singletonList(LearnStudyPresenter.record(
                TextUtils.isEmpty(title) ? "" : title, channelId, contentId, 0, startTime, endTime)));
        // Cleared before the request starts, so a repeated endStudy cannot send the same segment
        // again.
        startTime = 0;
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class).addLearnTime(createBody(body)),
                new HttpSubscriber2<Object>() {
            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    /** Seconds studied so far on this screen, the running segment included. */
    public int getStudiedTime() {
        // e.g. 30 s from ended segments plus a segment running for 12.4 s gives 42.
        long running = startTime == 0 ? 0 : (System.currentTimeMillis() - startTime) / 1000;
        return studiedSeconds + (int) running;
    }
}
