// Written as permissionsdispatcher-processor 4.x generates it for BpPartyAffairsFragment.
package com.app.jianguyu.jiangxidangjian.ui.party;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BpPartyAffairsFragmentPermissionsDispatcher {
  /**
   * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the
   * direct request and the rationale's proceed both use it.
   */
  private static final int REQUEST_OPENSCANNER = 0;

  private static final String[] PERMISSION_OPENSCANNER = new String[] {"android.permission.CAMERA"};

  private BpPartyAffairsFragmentPermissionsDispatcher() {
  }

  /**
   * Opens the scanner at once if the camera permission is held. Otherwise it shows the fragment's
   * rationale when the system says one is due, handing over a request whose proceed or cancel
   * finishes the flow, or it asks the system directly.
   */
  static void openScannerWithPermissionCheck(@NonNull BpPartyAffairsFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_OPENSCANNER)) {
      target.openScanner();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSCANNER)) {
        target.showCameraRationale(new BpPartyAffairsFragmentOpenScannerPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_OPENSCANNER, REQUEST_OPENSCANNER);
      }
    }
  }

  /**
   * Called with the fragment's permission result; request codes other than the scanner's are
   * ignored.
   */
  static void onRequestPermissionsResult(@NonNull BpPartyAffairsFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENSCANNER:
      // On denial, the absence of a rationale after the request means the user chose not to be
      // asked again, so that case gets its own callback.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openScanner();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSCANNER)) {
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

  private static final class BpPartyAffairsFragmentOpenScannerPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed fragment alive; if the fragment
     * is gone, proceed and cancel do nothing.
     */
    private final WeakReference<BpPartyAffairsFragment> weakTarget;

    private BpPartyAffairsFragmentOpenScannerPermissionRequest(@NonNull BpPartyAffairsFragment target) {
      this.weakTarget = new WeakReference<BpPartyAffairsFragment>(target);
    }

    @Override
    public void proceed() {
      BpPartyAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_OPENSCANNER, REQUEST_OPENSCANNER);
    }

    @Override
    public void cancel() {
      BpPartyAffairsFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
