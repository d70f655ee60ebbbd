/*
 * Keeps an in-memory map of point tasks keyed by task code, fills it from the server and reports
 * completions back. loadTasks fetches the list on the io scheduler, stores each bean on the main
 * thread, then completes the daily-login code "APP_DAYDL". Callers drive timed tasks:
 * resetDailyCount clears a task when the day changes, accumulateTime adds elapsed seconds and
 * completes the task after more than five minutes, and completeTask sends the done request and
 * posts an OperationEvent with the outcome on the EventBus. All progress lives in the beans held
 * by taskMap.
 */
package com.app.jianguyu.jiangxidangjianOld.task;

import com.app.jianguyu.jiangxidangjianOld.event.OperationEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.integral.IntegralTaskBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 积分任务管理类
 */

public class IntegralTask {

    /**
     * Keyed by task code; hasTask and isFinished answer false until loadTasks has succeeded.
     */
    private HashMap<String, IntegralTaskBean> taskMap = new HashMap<>();

    public boolean hasTask(@Task String code) {

        return taskMap.get(code) != null;
    }

    public boolean isFinished(@Task String code) {
        IntegralTaskBean taskBean = taskMap.get(code);
        return taskBean != null && taskBean.isFinish();
    }

    public void loadTasks() {

        RetrofitClient.getInstance().getHttpInterface()
                .getIntegralCodelist(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<IntegralTaskBean>>() {
                    @Override
                    public void onSuccess(List<IntegralTaskBean> tasks) {
                        onTasksLoaded(tasks);
                    }

                    public void onTasksLoaded(List<IntegralTaskBean> data) {
                        for (IntegralTaskBean bean : data) {
                            // A code that appears twice in the response keeps the bean that comes
                            // last.
                            taskMap.put(bean.getTaskCode(), bean);
                        }
                        // Runs only after a successful load; completeTask does nothing if the
                        // server list has no bean for this code.
                        completeTask("APP_DAYDL");
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Source-only marker with no members; it documents that a String parameter is a task code but
     * checks nothing when compiling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Task {
    }

    public IntegralTask() {
    }

    public void resetDailyCount(@Task String code) {
        IntegralTaskBean taskBean = taskMap.get(code);
        if (taskBean != null) {
            long currentTime = System.currentTimeMillis();
            // A zero timestamp means the task has never been counted, so there is nothing to reset
            // and only the timestamp is set.
            if (taskBean.getLastCountTime() != 0) {
                Calendar currentCa = Calendar.getInstance();
                currentCa.setTimeInMillis(currentTime);
                Calendar lastCa = Calendar.getInstance();
                lastCa.setTimeInMillis(taskBean.getLastCountTime());
                // A change of day-of-month or month counts as a new day; e.g. last count 3 March
                // 23:59, now 4 March 00:01, so the seconds and the finished flag are cleared.
                if (currentCa.get(Calendar.DAY_OF_MONTH) != lastCa.get(Calendar.DAY_OF_MONTH)
                        || currentCa.get(Calendar.MONTH) != lastCa.get(Calendar.MONTH)) {

                    taskBean.setTotalCountSecond(0);
                    taskBean.setFinish(false);
                }
            }
            // Stamped whether or not a reset happened, which starts the next accumulateTime window
            // from now.
            taskBean.setLastCountTime(currentTime);
        }
    }

    public void accumulateTime(@Task String code) {

        IntegralTaskBean taskBean = taskMap.get(code);
        // Finished tasks stop accumulating, so completeTask is reached from here at most once
        // until a daily reset clears the flag.
        if (taskBean != null && !taskBean.isFinish()) {
            long lastTime = taskBean.getLastCountTime();
            // The first call only records a start time; seconds are added from the second call on.
            if (lastTime != 0) {
                long currentTime = System.currentTimeMillis();
                // Elapsed whole seconds since the last stamp; e.g. a last stamp at 10:00:00 and a
                // call at 10:02:30 add 150.
                int countTime = (int) ((currentTime - lastTime) / 1000);
                lastTime = currentTime;
                int totalTime = taskBean.getTotalCountSecond() + countTime;
                taskBean.setTotalCountSecond(totalTime);
                // The threshold is strictly more than 300 seconds, so a total of exactly 300 does
                // not yet finish the task.
                if (totalTime > 5 * 60) {
                    taskBean.setFinish(true);
                    completeTask(code);
                }
            }
            taskBean.setLastCountTime(lastTime);
        }
    }

    public void completeTask(@Task String taskCode) {
        IntegralTaskBean taskBean = taskMap.get(taskCode);
        // Runs before the request, so a task finished on an earlier day has its flag and seconds
        // cleared, and its timestamp refreshed, before this completion is reported.
        resetDailyCount(taskCode);
        // Codes missing from the map send no request and post no event.
        if (taskBean != null) {
            RetrofitClient.getInstance().getHttpInterface()
                    .doneIntegralTask(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), taskCode)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber() {
                        @Override
                        public void onSuccess(Object result) {
                            // The success payload is cast to String before it is handled.
                            onTaskDone((String) result);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            // Listeners learn of the failure through the event; the bean stays
                            // unfinished.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new OperationEvent(taskCode, false));
                        }

                        public void onTaskDone(String result) {
                            IntegralTaskBean todoBean = taskMap.get(taskCode);
                            if (todoBean != null) {
                                // The task is marked finished locally only after the server
                                // accepted it; the event with true lets listeners react.
                                todoBean.setFinish(true);
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(new OperationEvent(taskCode, true));
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        }
    }
}
