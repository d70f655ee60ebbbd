/*
 * Listener contract for fragment lifecycle events, with one hook per stage from pre-creation to
 * detachment. Each hook has an empty default, so an implementer overrides only the stages it
 * needs. `LifecycleManager` implements it to fan each event out to its registered fragment
 * listeners.
 */
package com.evverio.component.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    //region=============================== fragment ===============================
    default public void onFragmentPreCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {

    }

    default public void onFragmentAttached(@NonNull Fragment f) {

    }

    default public void onFragmentCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {

    }

    default public void onFragmentActivityCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {

    }

    default public void onFragmentViewCreated(@NonNull Fragment f) {

    }

    default public void onFragmentStarted(@NonNull Fragment f) {

    }

    default public void onFragmentResumed(@NonNull Fragment f) {

    }

    default public void onFragmentPaused(@NonNull Fragment f) {

    }

    default public void onFragmentStopped(@NonNull Fragment f) {

    }

    default public void onFragmentSaved(@NonNull Fragment f) {

    }

    default public void onFragmentViewDestroyed(@NonNull Fragment f) {

    }

    default public void onFragmentDestroyed(@NonNull Fragment f) {

    }

    /**
     * Detachment is the stage at which `FragmentDestroyWatcher` unregisters itself.
     */
    default public void onFragmentDetached(@NonNull Fragment f) {

    }
    //endregion
}
