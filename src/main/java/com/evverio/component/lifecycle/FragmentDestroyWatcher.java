/*
 * Fragment counterpart of `ActivityDestroyWatcher`. When its fragment, compared by identity, is
 * detached, it clears the reference and removes itself from `LifecycleManager`'s fragment
 * listeners. The no-arg form is never attached and ignores every detach.
 */
package com.evverio.component.lifecycle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;

public class FragmentDestroyWatcher implements FragmentCallback {
    private Fragment fragment;
    private boolean attached;

    public FragmentDestroyWatcher() {
    }

    public FragmentDestroyWatcher(Fragment fragment) {
        this.attached = true;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentDetached(@NonNull Fragment f) {
        if(attached){
            if (fragment == f) {
                Logger.d("RS onFragmentDestroyed" + fragment.getClass().getName());
                this.fragment = null;
                LifecycleManager.getInstance().removeFragmentCallback(this);
            }
        }
    }
}
