/*
 * Tracks point-earning tasks for the current user in a process-wide singleton. loadIntegralTasks
 * fills a map keyed by task code from the server; startRecording and stopRecording then add up
 * viewing time per task, and once more than 300 seconds build up within a day, completeTask
 * reports the code to the server. Results reach one optional Callback2 listener and, on success,
 * an EventBus ToggleState event.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import com.app.jianguyu.jiangxidangjian.bean.integral.IntegralTaskBean;
import com.app.jianguyu.jiangxidangjian.event.ToggleState;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新的积分任务模块
 */
public class NewIntegralTask {

    private static NewIntegralTask instance;

    /**
     * Lazily creates the single instance, checking again inside the class lock so two threads
     * racing on first use do not both construct one.
     */
    public static NewIntegralTask getInstance() {
        if (instance == null) {
            synchronized (NewIntegralTask.class) {
                if (instance == null) {
                    instance = new NewIntegralTask();
                }
            }
        }
        return instance;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Task {
    }

    private NewIntegralTask() {
    }

    /**
     * Empty until loadIntegralTasks succeeds, so hasTask is false and the recording methods do
     * nothing before then; a repeated task code in the response overwrites the earlier bean.
     */
    private HashMap<String, IntegralTaskBean> taskMap = new HashMap<>();

    public boolean hasTask(@Task String taskCode) {
        return taskMap.get(taskCode) != null;
    }

    public void loadIntegralTasks() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", LoginSession.getInstance().getUserId());
        String json = new JSONObject(param).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        HttpRetrofit.getInstance().create(HttpInterface.class)
                .getIntegralTaskList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<List<IntegralTaskBean>>() {
            @Override
            public void onSuccess(List<IntegralTaskBean> t) {
                onTasksLoaded((List<IntegralTaskBean>) t);
            }

            public void onTasksLoaded(List<IntegralTaskBean> value) {
                for (IntegralTaskBean bean : value) {
                    taskMap.put(bean.getTaskCode(), bean);
                }
                // Reports the "APP_DAYDL" code right after every successful load, once the map
                // holds the beans.
                completeTask("APP_DAYDL");
            }
        });
    }

    /**
     * Opens a timing interval: lastCountTime is set only when not already recording, so repeated
     * calls keep the original start.
     */
    public void startRecording(@Task String taskCode) {
        IntegralTaskBean task = taskMap.get(taskCode);
        if (task != null) {
            long now = System.currentTimeMillis();
            long lastCountTime = task.getLastCountTime();
            boolean sameDate = true;
            if (lastCountTime != 0) {
                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTimeInMillis(now);
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTimeInMillis(lastCountTime);
                // A new day is detected by day of month and month only: a last count on 31 Jan and
                // now 1 Feb resets the total to 0 and clears finish.
                sameDate = nowCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH) &&
                        nowCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH);
                if (!sameDate) {
                    task.setTotalCountSecond(0);
                    task.setFinish(false);
                }
            }
            if (!task.isRecording()) {
                task.setLastCountTime(now);
            }
            task.setRecording(true);
        }
    }

    public void stopRecording(@Task String taskCode) {
        IntegralTaskBean task = taskMap.get(taskCode);
        if (task != null && !task.isFinish() && task.isRecording()) {
            long lastCountTime = task.getLastCountTime();
            if (lastCountTime != 0) {
                // Elapsed whole seconds are added to the running total: 200 s stored plus 120 s
                // now gives 320, which exceeds 300 and completes the task; exactly 300 does not.
                int seconds = (int) ((System.currentTimeMillis() - lastCountTime) / 1000);
                int totalSeconds = task.getTotalCountSecond() + seconds;
                task.setTotalCountSecond(totalSeconds);
                // 累计超过 300 秒视为完成
                if (totalSeconds > 300) {
                    task.setFinish(true);
                    completeTask(taskCode);
                }
            }
            // Cleared after completeTask, whose startRecording call sets recording back to true,
            // so the task ends this call not recording.
            task.setRecording(false);
            task.setLastCountTime(lastCountTime);
        }
    }

    public void completeTask(@Task String taskCode) {
        IntegralTaskBean task = taskMap.get(taskCode);
        // Runs before the null check, which does no harm because startRecording ignores unknown
        // codes; for a known task it starts or continues an interval.
        startRecording(taskCode);
        if (task != null) {
            Map<String, String> param = new HashMap<>();
            param.put("taskCode", taskCode);
            String json = new JSONObject(param).toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            HttpRetrofit.getInstance().create(HttpInterface.class)
                    .doneIntegralTask(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber2<String>() {
                @Override
                public void onSuccess(String t) {
                    onDoneSuccess((String) t);
                }

                @Override
                public void onFail(Throwable e) {
                    // On failure finish is reset, so a later stopRecording past the threshold
                    // reports the task again.
                    if (NewIntegralTask.this.callback != null) {
                        NewIntegralTask.this.callback.callback(taskCode, false);
                    }
                    task.setFinish(false);
                }

                public void onDoneSuccess(String value) {
                    task.setFinish(true);
                    if (NewIntegralTask.this.callback != null) {
                        NewIntegralTask.this.callback.callback(taskCode, true);

                    }
                    EventBus.getDefault().post(new ToggleState(true));
                }
            });
        }
    }

    /**
     * Only one listener is held; setCallback replaces it and null stops the notifications.
     */
    private Callback2 callback;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {

        void callback(@Task String taskCode, boolean success);

    }

}
