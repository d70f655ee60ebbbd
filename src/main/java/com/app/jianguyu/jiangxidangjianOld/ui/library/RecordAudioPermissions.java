/*
 * Gates the activity's recording action behind the record-audio runtime permission. When the
 * permission is already held, requestRecordAudioWithCheck calls toLuyin at once. When Android says
 * a rationale should be shown, it hands the activity a request object to show first. Otherwise it
 * asks the system directly. The request object later either repeats the system request or reports
 * the denial, and it holds the activity only weakly.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RecordAudioPermissions {
  private static final String[] RECORD_AUDIO_PERMISSIONS =
      new String[]{"android.permission.RECORD_AUDIO"};

  /**
   * Each call ends in exactly one of three outcomes. Request code 10 is the value Android hands
   * back to the activity's permission-result callback.
   */
  static void requestRecordAudioWithCheck(VoiceImportActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, RECORD_AUDIO_PERMISSIONS)) {
      activity.toLuyin();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, RECORD_AUDIO_PERMISSIONS)) {
      activity.showRationaleForRecord(new RecordAudioRequest(activity));
    } else {
      ActivityCompat.requestPermissions(activity, RECORD_AUDIO_PERMISSIONS, 10);
    }
  }

  private static final class RecordAudioRequest implements PermissionRequest {
    private final WeakReference<VoiceImportActivity> activityRef;

    private RecordAudioRequest(VoiceImportActivity activity) {
      // A weak reference means a pending rationale prompt does not keep a finished activity alive.
      // Once the activity is collected, proceed and cancel do nothing.
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
      VoiceImportActivity activity = this.activityRef.get();
      if (activity == null) {
        return;
      }
      ActivityCompat.requestPermissions(activity, RECORD_AUDIO_PERMISSIONS, 10);
    }

    @Override
    public void cancel() {
      VoiceImportActivity activity = this.activityRef.get();
      if (activity == null) {
        return;
      }
      activity.showRecordDenied();
    }
  }
}
