/*
 * Runs the camera permission flow for BpPartyAffairsFragment. requestCamera does one of three
 * things: it opens the scanner at once, shows the fragment's rationale with a
 * CameraPermissionRequest, or asks the system directly. onCameraPermissionResult routes the answer
 * back to the fragment. The direct request and the rationale's proceed path both use request code
 * 1, the only code the result handler acts on.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Context;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionDispatcher {
    private static final String[] PERMISSIONS = {"android.permission.CAMERA"};

    static void requestCamera(BpPartyAffairsFragment target) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), PERMISSIONS)) {
            target.openScanner();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showCameraRationale(new CameraPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSIONS, 1);
        }
    }

    /**
     * If the permission is denied and no rationale would be shown, it goes to
     * onCameraNeverAskAgain. A denial that still allows a rationale goes to onCameraDenied. Any
     * request code other than 1 is ignored.
     */
    static void onCameraPermissionResult(BpPartyAffairsFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openScanner();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
            default:
        }
    }

    /**
     * Holds the fragment weakly so a pending rationale does not keep it alive. proceed and cancel
     * do nothing once the fragment has been collected.
     */
    private static final class CameraPermissionRequest implements PermissionRequest {
        private final WeakReference<BpPartyAffairsFragment> fragmentRef;

        private CameraPermissionRequest(BpPartyAffairsFragment target) {
            this.fragmentRef = new WeakReference(target);
        }

        @Override
        public void proceed() {
            BpPartyAffairsFragment target = this.fragmentRef.get();
            if (target != null) {
                target.requestPermissions(CameraPermissionDispatcher.PERMISSIONS, 1);
            }

        }

        @Override
        public void cancel() {
            BpPartyAffairsFragment target = this.fragmentRef.get();
            if (target != null) {
                target.onCameraDenied();
            }

        }
    }
}
