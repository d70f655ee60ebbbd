/*
 * Keeps background work running through the hellodaemon daemon service. Static fields are shared
 * between the static helpers and the service callbacks. init registers the service with a 6-minute
 * daemon interval. startService clears the stop flag and starts the service, and startWork
 * attaches a PluginAliveWorker and starts a repeating RxJava timer. stopService sets the flag,
 * disposes the timer and cancels the daemon's scheduled jobs. isWorkRunning reports whether that
 * timer is still live.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

import android.content.Intent;
import android.os.IBinder;

import com.app.jianguyu.jiangxidangjianOld.ui.plugin.PluginAliveWorker;
import com.app.jianguyu.jiangxidangjianOld.util.DLLog;
import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AliveService extends AbsWorkService {

  // 是否 任务完成, 不再需要服务运行?
  public static boolean sShouldStopService;
  /**
   * Holds the timer started in startWork, so stopService can dispose it and isWorkRunning can
   * inspect it.
   */
  public static io.reactivex.disposables.Disposable sDisposable;
  /**
   * Observable.interval with a single period waits this long before its first tick too, so ticks
   * come at 120 s, 240 s and so on.
   */
  public static int delaySeconds=120;

  public static void startService() {
    //需要服务运行, 将标志位置为 false
    sShouldStopService = false;
    com.xdandroid.hellodaemon.DaemonEnv.startServiceMayBind(AliveService.class);
  }

  /** Registers the service with the daemon, polling every 6 minutes. */
  public static void init() {
    com.xdandroid.hellodaemon.DaemonEnv.initialize(com.app.jianguyu.jiangxidangjian.BaseApplication.getInstance(), AliveService.class, 6 * 60 * 1000);
  }

  public static void stopService() {
    //我们现在不再需要服务运行了, 将标志位置为 true
    sShouldStopService = true;
    //取消对任务的订阅
    if (sDisposable != null) sDisposable.dispose();
    //取消 Job / Alarm / Subscription
    cancelJobAlarmSub();
    DLLog.e("AliveService", "stopService");
  }

  /** 是否 任务完成, 不再需要服务运行? */
  @Override public Boolean shouldStopService(Intent intent, int flags, int startId) {
    // The daemon reads this flag, so stopService affects a running service only through this
    // shared static.
    return sShouldStopService;
  }

  @Override public void startWork(Intent intent, int flags, int startId) {
    DLLog.e("AliveService", "startWork...");
    PluginAliveWorker worker = new PluginAliveWorker();
    worker.onServiceAttached(this);
    // Every tick makes a fresh PluginAliveWorker and calls onServiceDetached; the worker created
    // above receives only onServiceAttached.
    sDisposable = Observable.interval(delaySeconds, TimeUnit.SECONDS)
            .doOnDispose(new io.reactivex.functions.Action() {
              @Override
              public void run() throws Exception {
              }
            })
            .subscribe(new Consumer<Long>() {
              @Override
              public void accept(Long aLong) throws Exception {
                PluginAliveWorker worker = new PluginAliveWorker();
                worker.onServiceDetached(AliveService.this);
                DLLog.e("AliveService", "accept...");
              }
            });
  }

  @Override public void stopWork(Intent intent, int flags, int startId) {
    stopService();
  }

  /**
   * 任务是否正在运行?
   * 这里是根据 轮询任务是否还在继续, 来判断 service 是否处于运行中.
   */
  @Override public Boolean isWorkRunning(Intent intent, int flags, int startId) {
    // Returns false before startWork has ever run, because sDisposable is still null at that
    // point.
    return sDisposable != null && !sDisposable.isDisposed();
  }

  @Override public IBinder onBind(Intent intent, Void v) {
    return null;
  }

  @Override public void onServiceKilled(Intent rootIntent) {
    DLLog.e("AliveService", "onServiceKilled");
  }
}
