/*
 * Turns Activity callbacks into single callbacks for runtime permission requests, launches for a
 * result and named events inside an activity. Each request takes a fresh code from a shared
 * counter and registers an ActivityDestroyWatcher with LifecycleManager before the platform
 * request is started. The watcher filters replies by source activity and request code, reports
 * through Callback2 and then unregisters itself. Event observers register the same way but do not
 * remove themselves after a delivery. The fragment variant adds a FragmentDestroyWatcher that
 * drops the activity observer when that fragment detaches.
 */
package com.evverio.component;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.evverio.component.callback.Callback2;
import com.evverio.component.lifecycle.ActivityCallback;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.lifecycle.ActivityStorage;
import com.evverio.component.lifecycle.FragmentDestroyWatcher;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.lifecycle.Result2;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: Activity生命周期相关的简单请求助道
 */
public class RequestHelper {
    // 请求码从10000开始递增
    private static int requestCode = 10000;

    /**
     * The counter is incremented before it is returned, so the first code handed out is 10001.
     * requestPermissions, startForResult and startForResultWithIntent all share this static
     * counter, so each pending request gets its own code and its watcher can pick out its own
     * reply.
     */
    private static int nextRequestCode(){
        requestCode++;
        Logger.d("RS getRsReqCode:"+requestCode, new Object[0]);
        return requestCode;
    }



    /**
     * 动态权限简易申请方法
     * 6.0 以上权限申请结果分为两种：
     * 1.授权通过
     * 2.拒绝
     * 使用此回调只需要根据result进行判断即可
     * targetSdkVersion 低于23时直接回调成功
     * @param activity
     * @param permissions 动态权限列表
     * @param callback 申请结果回调，Map 为各权限的处理结果
     */
    public static void requestPermissions(Activity activity, String permissions[], Callback2<Map<String, Boolean>> callback){
        // A null or finishing activity ends the call silently, and the callback is never invoked.
        if(activity == null || activity.isFinishing()){
            return;
        }

        // Holds one entry per permission. It is first filled from the pre-check below, and values
        // from the system reply then overwrite those entries.
        Map<String, Boolean> results = new HashMap<>(permissions.length);

        // target版本低于6.0时直接回调成功
        PackageInfo packageInfo = null;
        // If the app's own package cannot be looked up, packageInfo stays null and the target-SDK
        // shortcut is skipped, so the normal runtime checks run.
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(packageInfo != null && packageInfo.applicationInfo.targetSdkVersion<23){
            // Reports success with an empty map, because no permission has been checked yet at
            // this point.
            callback.exec(true, results);
            return;
        }

        int code = nextRequestCode();

        boolean cando = true;

        // Pre-check that records each permission's current grant state. A single denied permission
        // is enough to make a system request necessary.
        for(String str : permissions){
            int res = ActivityCompat.checkSelfPermission(activity, str);
            results.put(str, res == PackageManager.PERMISSION_GRANTED);
            if(res != PackageManager.PERMISSION_GRANTED){
                cando = false;
            }
        }
        // 已授权的情况下直接返回
        if(cando){
            callback.exec(true, results);
            return;
        }


        // Registered before the request is sent, so a fast reply is still caught. Like
        // startForResult, this callback removes itself after delivering a result.
        LifecycleManager.getInstance().addActivityCallback(
                new ActivityDestroyWatcher(activity){
                    @Override
                    public void onRequestPermissionsResult(Activity source, int reqCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                        // A reply may come from another activity or another request, so replies
                        // from a different activity are dropped first, then replies carrying
                        // another request code.
                        if(activity != source){
                            return;
                        }

                        // 若不是该请求调用返回
                        if(code != reqCode){
                            return;
                        }

                        boolean cando = true;
                        int idx = 0;
                        // Reads the reply pairwise, so grantResults[i] belongs to permissions[i].
                        // Example: a reply of {CAMERA, RECORD_AUDIO} with {GRANTED, DENIED} stores
                        // true and false, clears cando and reports false with both entries.
                        for(String str : permissions){
                            int res = grantResults[idx++];
                            // 遍历payload的权限申请结果 并统计
                            results.put(str, res == PackageManager.PERMISSION_GRANTED);
                            if(res != PackageManager.PERMISSION_GRANTED){
                                cando = false;
                            }
                        }
                        if(cando){
                            callback.exec(true, results);
                        }else{
                            callback.exec(false, results);
                        }
                        LifecycleManager.getInstance().removeActivityCallback(this);
                    }
                }
        );

        ActivityCompat.requestPermissions(activity, permissions, code);
    }




    /**
     * 带成功失败回调的startActivityForResult
     * @param activity
     * @param post 请求内容
     * @param callback 结果回调
     */
    public static ActivityCallback startForResult(Activity activity, Postcard post, Callback2<Intent> callback){
        // The code is taken before the activity check, so a rejected call still advances the
        // counter.
        int code = nextRequestCode();

        if(activity == null || activity.isFinishing()){
            // Returns null instead of a watcher; nothing is registered and the callback is never
            // invoked.
            return null;
        }

        ActivityDestroyWatcher destroyWatcher = new ActivityDestroyWatcher(activity) {
            @Override
            public void onActivityResult(Activity source, int reqCode, int resCode, @Nullable Intent body) {
                if(activity != source){
                    return;
                }

                // 若不是该请求调用返回
                if(code != reqCode){
                    return;
                }

                // Only RESULT_OK counts as success, while RESULT_CANCELED or any custom code
                // reports false. The result Intent is passed on in both cases and may be null.
                if(resCode == Activity.RESULT_OK){
                    callback.exec(true, body);
                }else{
                    callback.exec(false, body);
                }
                LifecycleManager.getInstance().removeActivityCallback(this);
            }
        };

        LifecycleManager.getInstance().addActivityCallback(destroyWatcher);

        // ARouter starts the routed target for a result under this request code, which is the code
        // the watcher above waits for.
        post.navigation(activity, code);

        // Hands the caller the registered watcher, which unregisters itself once a matching result
        // has been delivered.
        return destroyWatcher;
    }



    /**
     * 带成功失败回调的startActivityForResult
     * 逻辑同上方法
     * @param activity
     * @param intent 请求内容
     * @param callback 结果回调
     */
    public static void startForResultWithIntent(Activity activity, Intent intent, Callback2<Intent> callback){
        // Follows the same flow as startForResult, but launches a plain Intent through
        // startActivityForResult and returns no watcher.
        int code = nextRequestCode();
        if(activity == null || activity.isFinishing()){
            return;
        }
        ActivityDestroyWatcher destroyWatcher = new ActivityDestroyWatcher(activity) {
            @Override
            public void onActivityResult(Activity source, int reqCode, int resCode, @Nullable Intent body) {
                if (activity != source) {
                    return;
                }

                // 若不是该请求调用返回
                if (code != reqCode) {
                    return;
                }

                if (resCode == Activity.RESULT_OK) {
                    callback.exec(true, body);
                } else {
                    callback.exec(false, body);
                }
                LifecycleManager.getInstance().removeActivityCallback(this);
            }
        };
        LifecycleManager.getInstance().addActivityCallback(destroyWatcher);
        activity.startActivityForResult(intent, code);
    }



    /**
     * activity内相同事件监听
     * @param activity 观察者activity
     * @param eventName 观察事件
     * @param callback 事件回调
     */

    public static <T> void observeEvent(Activity activity, String eventName, Callback2<Result2<T>> callback){
        if(activity == null || activity.isFinishing()){
            return;
        }

        // The callback runs for every event whose tag equals eventName, once per matching event,
        // because this watcher does not remove itself after a delivery.
        LifecycleManager.getInstance().addActivityCallback(
                new ActivityDestroyWatcher(activity){
                    @Override
                    public void onActivityEvent(Activity source, String tag, Result2 content) {
                        // When content.flag is set, an event posted from another activity is
                        // dropped. When the flag is clear, the event is delivered whatever its
                        // source.
                        if(content.flag && activity != source){
                            return;
                        }

                        // A null or empty eventName matches nothing, so such an observer never
                        // fires.
                        if(TextUtils.isEmpty(eventName)){
                            return;
                        }
                        if(eventName.equals(tag)){
                            // The result is always reported as true, and the payload is the
                            // Result2 itself rather than its wrapped value.
                            callback.exec(true, content);
                        }
                    }
                }
        );
    }





    /**
     * Fragment内监听事件通知功能
     * 若Fragment detached, observer 将被移除
     * @param fragment
     * @param eventName
     * @param callback
     * @param <T>
     */
    public static <T> void observeFragmentEvent(Fragment fragment, String eventName, Callback2<Result2<T>> callback){
        // Needs a fragment that is attached to an activity; otherwise nothing is registered.
        if(fragment == null || fragment.isDetached() || fragment.getActivity()==null){
            return;
        }
        Activity activity = fragment.getActivity();

        ActivityDestroyWatcher observer = new ActivityDestroyWatcher(activity){
            @Override
            public void onActivityEvent(Activity source, String tag, Result2 content) {
                if(content.flag && activity != source){
                    return;
                }

                if(TextUtils.isEmpty(eventName)){
                    return;
                }
                if(eventName.equals(tag)){
                    callback.exec(true, content);
                }
            }
        };

        // 拦截 onFragmentDetached 事件后对应移除 activity 内的 Fragment 事件监听
        LifecycleManager.getInstance().addActivityCallback(observer);

        LifecycleManager.getInstance().addFragmentCallback(
                new FragmentDestroyWatcher(fragment){
                    @Override
                    public void onFragmentDetached(Fragment unwatched) {
                        super.onFragmentDetached(unwatched);
                        // 当观察者 fragment 生命周期detached 时销毁观察者
                        if(fragment == unwatched){
                            // Detach notices can concern other fragments, so the observer is
                            // removed only on this fragment's own detach.
                            LifecycleManager.getInstance().removeActivityCallback(observer);
                        }
                    }
                }
        );
    }



    /**
     * Wraps the value in a Result2 and passes it to LifecycleManager for dispatch to the event
     * observers. Nothing is posted for a null or finishing activity.
     */
    public static <T> void postEvent(Activity activity, String eventName, T result){
        if(activity == null || activity.isFinishing()){
            return;
        }
        LifecycleManager.getInstance().onActivityEvent(activity, eventName, new Result2<T>(true, result));
    }



    public static ActivityStorage getEventBus(){
        return LifecycleManager.getInstance().getStorage();
    }
}
