/*
 * Asks for microphone access before SearchCommunityActivity starts recording.
 * requestRecordPermission calls toLuyin at once when RECORD_AUDIO is already granted. Otherwise it
 * either lets the activity show a rationale with a callback, or asks the system directly.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchCommunityRecordPermissions {
  private static final String[] RECORD_AUDIO_PERMISSIONS =
    new String[]{"android.permission.RECORD_AUDIO"};

  static void requestRecordPermission(SearchCommunityActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, SearchCommunityRecordPermissions.RECORD_AUDIO_PERMISSIONS)) {
      target.toLuyin();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, SearchCommunityRecordPermissions.RECORD_AUDIO_PERMISSIONS)) {
        target.showRationaleForRecord(new SearchCommunityRecordPermissions.RecordPermissionCallback(target));
      } else {
        // 4 is the request code, so the system's answer reaches the activity's
        // onRequestPermissionsResult under it; proceed passes the same 4, so both paths report
        // under one code.
        ActivityCompat.requestPermissions(target, RECORD_AUDIO_PERMISSIONS, 4);
      }
    }
  }

  /**
   * Holds the activity weakly so a pending rationale does not keep a closed screen alive; proceed
   * and cancel do nothing once it has been collected.
   */
  private static final class RecordPermissionCallback implements PermissionRequest {
    private final WeakReference<SearchCommunityActivity> weakTarget;

    private RecordPermissionCallback(SearchCommunityActivity target) {
      this.weakTarget = new WeakReference<SearchCommunityActivity>(target);
    }

    @Override
    public void proceed() {
      SearchCommunityActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, RECORD_AUDIO_PERMISSIONS, 4);
    }

    @Override
    public void cancel() {
      SearchCommunityActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDenied();
    }
  }
}
