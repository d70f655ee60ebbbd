/*
 * Asks for microphone access before SearchCommunityMoreActivity starts recording.
 * requestRecordPermission calls toLuyin at once when RECORD_AUDIO is already granted. Otherwise it
 * either lets the activity show a rationale with a callback, or asks the system directly.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchCommunityMoreRecordPermissions {
  private static final String[] RECORD_AUDIO_PERMISSIONS =
    new String[]{"android.permission.RECORD_AUDIO"};

  static void requestRecordPermission(SearchCommunityMoreActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, SearchCommunityMoreRecordPermissions.RECORD_AUDIO_PERMISSIONS)) {
      target.toLuyin();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, SearchCommunityMoreRecordPermissions.RECORD_AUDIO_PERMISSIONS)) {
        target.showRationaleForRecord(new SearchCommunityMoreRecordPermissions.RecordPermissionCallback(target));
      } else {
        // 6 is the request code, so the system's answer reaches the activity's
        // onRequestPermissionsResult under it; proceed passes the same 6, so both paths report
        // under one code.
        ActivityCompat.requestPermissions(target, RECORD_AUDIO_PERMISSIONS, 6);
      }
    }
  }

  /**
   * Holds the activity weakly so a pending rationale does not keep a closed screen alive; proceed
   * and cancel do nothing once it has been collected.
   */
  private static final class RecordPermissionCallback implements PermissionRequest {
    private final WeakReference<SearchCommunityMoreActivity> weakTarget;

    private RecordPermissionCallback(SearchCommunityMoreActivity target) {
      this.weakTarget = new WeakReference<SearchCommunityMoreActivity>(target);
    }

    @Override
    public void proceed() {
      SearchCommunityMoreActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, RECORD_AUDIO_PERMISSIONS, 6);
    }

    @Override
    public void cancel() {
      SearchCommunityMoreActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDenied();
    }
  }
}
