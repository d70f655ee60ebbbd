/*
 * Puts SimplePartAffairsFragment.openCodeScan behind the camera runtime permission. requestCamera
 * scans at once when the permission is already held; otherwise it shows a rationale through a
 * callback object or asks the system with request code 7. The fragment must forward its
 * onRequestPermissionsResult here, where a grant opens the scanner. A denial with the rationale
 * flag still set calls onCameraPermissionDenied; without the flag it calls onCameraNeverAskAgain.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import java.lang.ref.WeakReference;

final class SimplePartAffairsFragmentPermissions {
  private static final String[] CAMERA_PERMISSIONS = new String[] {"android.permission.CAMERA"};

  /**
   * Only this code is matched in onRequestPermissionsResult; results for other requests the
   * fragment makes are ignored by the default branch.
   */
  private static final int REQUEST_CAMERA = 7;

  static void requestCamera(SimplePartAffairsFragment target) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target.getActivity(), CAMERA_PERMISSIONS)) {
      target.openCodeScan();
    } else {
      if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
        target.showCameraRationale(new SimplePartAffairsCameraRequest(target));
      } else {
        target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(SimplePartAffairsFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA:
      // verifyPermissions is false for an empty result array, so a cancelled dialog is handled as
      // a denial.
      if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
        target.openCodeScan();
      } else {
        // Once the user has picked "don't ask again" the rationale flag reads false, which
        // separates that case from an ordinary refusal.
        if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
          target.onCameraNeverAskAgain();
        } else {
          target.onCameraPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class SimplePartAffairsCameraRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * The weak reference keeps a pending rationale dialog from holding the fragment after it is
     * destroyed.
     */
    private final WeakReference<SimplePartAffairsFragment> weakTarget;

    private SimplePartAffairsCameraRequest(SimplePartAffairsFragment target) {
      this.weakTarget = new WeakReference<SimplePartAffairsFragment>(target);
    }

    @Override
    public void proceed() {
      SimplePartAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }

    @Override
    public void cancel() {
      SimplePartAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraPermissionDenied();
    }
  }
}
