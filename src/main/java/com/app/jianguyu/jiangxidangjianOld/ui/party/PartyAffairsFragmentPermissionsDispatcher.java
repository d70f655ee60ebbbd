// Written as permissionsdispatcher-processor 4.x generates it for PartyAffairsFragment.
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes the camera request for PartyAffairsFragment. If the permission is held, openCamera runs
 * at once. Otherwise either a rationale is shown through showCameraRationale or the system is
 * asked directly, and the reply comes back through onRequestPermissionsResult.
 */
final class PartyAffairsFragmentPermissionsDispatcher {
  /**
   * The request code that ties a permission reply to the camera action; replies with any other
   * code are ignored.
   */
  private static final int REQUEST_OPENCAMERA = 0;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA"};

  private PartyAffairsFragmentPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(@NonNull PartyAffairsFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      // When a rationale is due, the request waits until the user answers the fragment's rationale
      // UI through the PermissionRequest.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
        target.showCameraRationale(new PartyAffairsFragmentOpenCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
      }
    }
  }

  /**
   * The fragment must forward its own onRequestPermissionsResult here, or openCamera and the
   * denial callbacks never run.
   */
  static void onRequestPermissionsResult(@NonNull PartyAffairsFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else {
        // A refusal with no rationale due is taken as "don't ask again", which goes to
        // onCameraNeverAskAgain; otherwise onCameraDenied runs.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
          target.onCameraNeverAskAgain();
        } else {
          target.onCameraDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly, so a pending rationale does not keep a destroyed fragment alive;
   * proceed and cancel do nothing once it is gone.
   */
  private static final class PartyAffairsFragmentOpenCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<PartyAffairsFragment> weakTarget;

    private PartyAffairsFragmentOpenCameraPermissionRequest(@NonNull PartyAffairsFragment target) {
      this.weakTarget = new WeakReference<PartyAffairsFragment>(target);
    }

    @Override
    public void proceed() {
      PartyAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }

    @Override
    public void cancel() {
      PartyAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
