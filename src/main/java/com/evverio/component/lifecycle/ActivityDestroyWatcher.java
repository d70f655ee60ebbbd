/*
 * Detaches a listener from `LifecycleManager` when one specific activity is destroyed. The
 * activity is compared by identity. The no-arg form stays unattached, so it never removes itself.
 */
package com.evverio.component.lifecycle;

import android.app.Activity;

import com.orhanobut.logger.Logger;

/*
 因为有些耗时工作会耗时比较长，当用户界面已经关闭时回调就不想执行了，用这个类型可以设置成只要用户界面关闭了回调就不执行。LifecycleManager管理保存这个监听，当所在的用户界面关闭时，会调用 onActivityDestroyed 方法，接着会解除和 activity 以及 LifecycleManager 的 activityCallbacks 里的引用，这样回调函数就不会触发了。
*/
public class ActivityDestroyWatcher implements ActivityCallback {
    private Activity activity;
    private boolean attached;

    public ActivityDestroyWatcher() {
    }

    public ActivityDestroyWatcher(Activity activity) {
        this.attached = true;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroy events for other activities are ignored. Clearing the field drops the reference
        // to the destroyed activity before the listener unregisters.
        if (attached) {
            if (isSameActivity(activity)) {
                Logger.d("RS onActivityDestroyed" + activity.getClass().getName());
                this.activity = null;
                LifecycleManager.getInstance().removeActivityCallback(this);
            }
        }
    }

    public boolean isSameActivity(Activity activity){
        return activity == this.activity;
    }
}
