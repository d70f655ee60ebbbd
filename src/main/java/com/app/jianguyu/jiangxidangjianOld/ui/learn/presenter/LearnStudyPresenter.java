/*
 * Times study sessions by title and keeps them in a per-user SharedPreferences file until they are
 * uploaded. startStudy records a start time, a title and a channel id. endStudy turns the elapsed
 * span into "##"-separated entries appended to three parallel strings and adds it to a running
 * total. uploadStudy closes the open session, sends the stored strings, and on success
 * clearLocalLearn removes what was sent. A startLearnTime of 0 means no session is open, so
 * repeated endStudy calls record nothing more.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;
import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class LearnStudyPresenter extends BasePresenter<View2> {
    /**
     * Zero means no open session; endStudy resets it to zero after saving.
     */
    private long startLearnTime;
    private String title;
    private String channelId;

    /**
     * Matches a listed extension anywhere in the string and only in the listed letter cases, so
     * "photo.Jpg" passes while "a.png.txt" is rejected.
     */
    private static boolean isImageFormat(String filePath) {
        return filePath.contains(".jpeg") || filePath.contains(".png") || filePath.contains(".jpg") || filePath.contains(".gif") || filePath.contains(".GIF") || filePath.contains(".JPG") || filePath.contains(".PNG");
    }

    public void startStudy(String title,String channelId) {
        // A rejected title leaves the previous title, channel and start time unchanged.
        if (isFilterError(title)) {
            return;
        }
        startLearnTime = System.currentTimeMillis();
        this.title = title;
        this.channelId = channelId;
        Logger.d("startStudy" + title);
    }

    public void onPauseStudy() {
        endStudy();
    }

    public void onResumeStudy() {
        // Restarts timing for the last accepted title even after a page change has ended it; an
        // empty title means no session was ever started.
        if (!TextUtils.isEmpty(title)) {
            startLearnTime = System.currentTimeMillis();
            Logger.d("onResumeStudy study" + title);
        }
    }

    private boolean isFilterError(String title) {
        if (TextUtils.isEmpty(title)) {
            return true;
        }
        if (isImageFormat(title)) {
            return  true;
        }
        // The prefix check is case-sensitive.
        if (title.startsWith("http://")) {
            return true;
        }
        if (title.startsWith("https://")) {
            return true;
        }
        return false;
    }

    public void endStudy() {
        // Without this check, a second end after a pause would store a span measured from time
        // zero.
        if (startLearnTime == 0) {
            return;
        }
        if(TextUtils.isEmpty(title)){
            return;
        }
        long overTime = System.currentTimeMillis();
        long studyTime = overTime - startLearnTime;//本次学习时长
        Logger.d("endStudy:" + title + " [studyTime]:" + studyTime);
        // The file name ends in the user's phone number, so each user keeps separate records; mode
        // 0 makes the file private to the app.
        SharedPreferences preferences = context.getSharedPreferences("xuexi_" + UserSessionManager.getInstance().getUserPhone(), 0);
        SharedPreferences.Editor edit = preferences.edit();
        long studyTimePre = preferences.getLong("StudyTimeTotal", 0);//总学习时长
        String channelIds =  preferences.getString("channelIds", "");
        edit.putLong("StudyTimeTotal", studyTime + studyTimePre);
        String studyTimeReport = preferences.getString("StudyTimeReport", "");
        // Example: a session from 1000 to 61000 ms appends "##1000@@61000" and adds 60000 to
        // StudyTimeTotal; the same call appends "##" plus the title and "##" plus the channel id,
        // so the i-th entries of the three strings describe one session.
        edit.putString("StudyTimeReport", studyTimeReport + "##" + startLearnTime + "@@" + overTime);
        String studyContent = preferences.getString("StudyContent", "");
        edit.putString("StudyContent", studyContent + "##" + title);
        edit.putString("channelIds", channelIds + "##" + channelId);
        // apply writes to disk in the background but updates the in-memory values at once, so
        // reads made right after it, as in uploadStudy, see the new entries.
        edit.apply();
        startLearnTime = 0;
    }

    /**
     * 每次都上传
     */
    public void uploadStudy() {
        // Closing the open session first adds it to the stored strings before they are read.
        endStudy();
        SharedPreferences preferences = context.getSharedPreferences("xuexi_" + UserSessionManager.getInstance().getUserPhone(), 0);
        String studyTimeReport = preferences.getString("StudyTimeReport", "");
        // An empty report means no session is stored, so nothing is sent.
        if (TextUtils.isEmpty(studyTimeReport)) {
            return;
        }
        String channelIds =  preferences.getString("channelIds", "");
        String mStudyContent = preferences.getString("StudyContent", "");
        if (StringUtils2.isNotEmpty(mStudyContent) && StringUtils2.isNotEmpty(studyTimeReport)) {
            Logger.d("uploadStudy:" + mStudyContent + "[studyTimeReport]:" + studyTimeReport);
            // The request runs on an IO thread and its result arrives on the main thread; on
            // failure the stored records stay in place for the next upload.
            RetrofitClient.getInstance().getHttpInterface()
                    .addLearnTime(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),mStudyContent,studyTimeReport, TimeUtils.getCurrentTime(), channelIds)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<String>(context, "") {
                        @Override
                        public void onSuccess(String o) {
                            Logger.d("uploadStudySuc---");
                            // The strings captured before sending are passed in, so only those
                            // entries are removed.
                            clearLocalLearn(studyTimeReport, mStudyContent, channelIds);
                        }

                        @Override
                        public void onFail(Throwable code) {

                        }
                    });
        }
    }

    private void clearLocalLearn(String sentReport, String sentContent, String sentChannelIds) {
        SharedPreferences preferences = context.getSharedPreferences("xuexi_" + UserSessionManager.getInstance().getUserPhone(), 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("StudyTimeTotal", 0);
        // Only what was sent is dropped; sessions stored while the upload ran stay for the next one.
        edit.putString("StudyTimeReport", unsent(preferences.getString("StudyTimeReport", ""), sentReport));
        edit.putString("StudyContent", unsent(preferences.getString("StudyContent", ""), sentContent));
        edit.putString("learnNo", "");
        edit.putString("channelIds", unsent(preferences.getString("channelIds", ""), sentChannelIds));
        edit.apply();
    }

    /**
     * Example: a stored value of "##a##b" with "##a" sent gives "##b"; if the stored value no
     * longer begins with what was sent, it is kept whole.
     */
    private static String unsent(String stored, String sent) {
        return stored.startsWith(sent) ? stored.substring(sent.length()) : stored;
    }
}
