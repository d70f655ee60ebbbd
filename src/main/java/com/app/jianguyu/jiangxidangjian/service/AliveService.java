/*
 * Runs background work under the HelloDaemon library: when started, it runs a DahuaAliveTask once
 * and then polls it every POLL_TIME seconds on an RxJava interval. The static flag and disposable
 * are shared between the static control methods and the running service. init must run before
 * startService. startService clears the stop flag. stopService sets the flag, disposes the timer
 * and cancels the daemon's job or alarm.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.content.Intent;
import android.os.IBinder;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.ui.plugin.dahua.DahuaAliveTask;
import com.evverio.component.utils.DLLog;
import com.xdandroid.hellodaemon.AbsWorkService;
import com.xdandroid.hellodaemon.DaemonEnv;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class AliveService extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;
    /**
     * The interval subscription created in startWork. isWorkRunning treats the service as running
     * only while this exists and is not disposed.
     */
    public static Disposable sDisposable;

    /**
     * Polling period in seconds, 120 by default. startService(int) overwrites it, and the new
     * value only applies the next time startWork builds the interval.
     */
    public static int POLL_TIME = 2 * 60;

    public static void startService(int intervalSecond) {
        sShouldStopService = false;
        POLL_TIME = intervalSecond;
        DaemonEnv.startServiceMayBind(AliveService.class);
    }

    public static void startService() {
        sShouldStopService = false;
        DaemonEnv.startServiceMayBind(AliveService.class);
    }

    public static void init() {
        // The daemon wake interval is 6 * 60 * 1000 = 360000 ms, which is six minutes.
        DaemonEnv.initialize(BaseApplication.getInstance(), AliveService.class, 6 * 60 * 1000);//设置间隔, 单位: 毫秒
    }


    public static void stopService() {
        //我们现在不再需要服务运行了, 将标志位置为 true
        sShouldStopService = true;
        //取消 Job / Alarm / Subscription
        if (sDisposable != null) {
            sDisposable.dispose();
        }
        cancelJobAlarmSub();
        DLLog.e("AliveService", "stopService");
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        DLLog.e("AliveService", "startWork...");
        new DahuaAliveTask().start(this);
        // Observable.interval first fires after one full period, not immediately. The start() call
        // above covers the immediate first run.
        sDisposable = Observable.interval(POLL_TIME, TimeUnit.SECONDS)
                .doOnDispose(() -> { //cancel
                })
                .subscribe((Long aLong) -> { //accept
                    //轮询请求
                    new DahuaAliveTask().polling(AliveService.this);
                    DLLog.e("AliveService", "accept...");
                });
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // stopWork uses the same path as an explicit stop, so the flag is set and the job, alarm
        // and subscription are cancelled.
        stopService();
    }

    /**
     * 任务是否正在运行?
     *
     * @return 任务正在运行 true, 任务停止了 false.
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅, 就认为是 任务正在运行.
        return sDisposable != null && !sDisposable.isDisposed();
    }

    @Override
    public IBinder onBind(Intent intent, Void v) {
        // Returning null means no binder is offered to clients.
        return null;
    }

    /**
     * Service 被回收之后回调
     */
    @Override
    public void onServiceKilled(Intent rootIntent) {
        DLLog.e("AliveService", "onServiceKilled");

    }
}
