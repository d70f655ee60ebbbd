/*
 * Performs the entry switch for one environment and gives hooks matching an activity's new-intent,
 * result, permission and destroy callbacks. EntryManager.startEntry picks one and keeps it for
 * getSwitcher.
 */
package com.app.jianguyu.jiangxidangjian.common.entry;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.Callback2;

import java.util.Map;

public interface EntrySwitcher {

    void switchEntry(BaseActivity activity, Map<String, String> arg, Callback2<String> callback2);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults);

    void onDestroy();
}
