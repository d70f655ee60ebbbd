// Written as permissionsdispatcher-processor 4.x generates it for VoiceImportActivity.
package com.app.jianguyu.jiangxidangjian.ui.library;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VoiceImportActivityPermissionsDispatcher {
  /**
   * Request code for RECORD_AUDIO. onRequestPermissionsResult acts only when the returned code
   * equals this 0, so both request paths must pass it.
   */
  private static final int REQUEST_TOLUYIN = 0;

  private static final String[] PERMISSION_TOLUYIN = new String[] {"android.permission.RECORD_AUDIO"};

  private VoiceImportActivityPermissionsDispatcher() {
  }

  /**
   * Runs toLuyin at once when RECORD_AUDIO is already held. Otherwise it either hands the activity
   * a request object so it can show a rationale, or asks the system directly; the answer then
   * arrives in onRequestPermissionsResult.
   */
  static void toLuyinWithPermissionCheck(@NonNull VoiceImportActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOLUYIN)) {
      target.toLuyin();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLUYIN)) {
        target.showRationaleForRecord(new VoiceImportActivityToLuyinPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TOLUYIN, REQUEST_TOLUYIN);
      }
    }
  }

  /**
   * Must be called from the activity's own permission callback. A grant runs toLuyin. A refusal
   * with no rationale flag set is treated as never-ask-again; any other refusal runs
   * showRecordDenied. Other request codes are ignored.
   */
  static void onRequestPermissionsResult(@NonNull VoiceImportActivity target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_TOLUYIN) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.toLuyin();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TOLUYIN)) {
        target.onRecordNeverAskAgain();
      } else {
        target.showRecordDenied();
      }
    }
  }

  /**
   * Holds the activity weakly, so a pending rationale does not keep it alive. Both proceed and
   * cancel do nothing once the activity has been collected.
   */
  private static final class VoiceImportActivityToLuyinPermissionRequest implements PermissionRequest {
    private final WeakReference<VoiceImportActivity> weakTarget;

    private VoiceImportActivityToLuyinPermissionRequest(@NonNull VoiceImportActivity target) {
      this.weakTarget = new WeakReference<VoiceImportActivity>(target);
    }

    @Override
    public void proceed() {
      VoiceImportActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TOLUYIN, REQUEST_TOLUYIN);
    }

    @Override
    public void cancel() {
      VoiceImportActivity target = weakTarget.get();
      if (target == null) return;
      target.showRecordDenied();
    }
  }
}
