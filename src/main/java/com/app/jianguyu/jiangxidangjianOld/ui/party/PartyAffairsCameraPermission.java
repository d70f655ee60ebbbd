/*
 * Puts PartyAffairsFragment.openCamera behind the camera runtime permission. requestCamera opens
 * the camera at once if the permission is already granted. Otherwise it gives the fragment a
 * rationale callback or asks the system with request code 2. The fragment must pass its
 * onRequestPermissionsResult to this class, which sends that code's outcome to openCamera,
 * onCameraDenied or onCameraNeverAskAgain. The nested request object lets the rationale UI decide
 * later without holding the fragment strongly.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import java.lang.ref.WeakReference;

final class PartyAffairsCameraPermission {
  private static final String[] CAMERA_PERMISSIONS = new String[] {"android.permission.CAMERA"};

  /**
   * Results with any other request code fall into the default branch and are ignored.
   */
  private static final int REQUEST_CAMERA = 2;

  static void requestCamera(PartyAffairsFragment target) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target.getActivity(), CAMERA_PERMISSIONS)) {
      target.openCamera();
    } else {
      // A true rationale flag means the user has denied the permission before, so the fragment
      // explains first and resumes through the request object's proceed or cancel.
      if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
        target.showCameraRationale(new PartyAffairsCameraRequest(target));
      } else {
        target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(PartyAffairsFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA:
      if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else {
        // After a denial, a false rationale flag means the user chose "don't ask again", so the
        // never-ask path is taken instead of the plain denial.
        if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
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

  private static final class PartyAffairsCameraRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * A weak reference lets a rationale dialog outlive the fragment without keeping it alive;
     * proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<PartyAffairsFragment> weakTarget;

    private PartyAffairsCameraRequest(PartyAffairsFragment target) {
      this.weakTarget = new WeakReference<PartyAffairsFragment>(target);
    }

    @Override
    public void proceed() {
      PartyAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }

    @Override
    public void cancel() {
      PartyAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
