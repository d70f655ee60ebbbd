/*
 * Starts voice input only once RECORD_AUDIO is granted. If it is already granted, toLuyin runs at
 * once. If Android says a rationale should be shown, the activity gets a RecordPermissionRequest
 * so it can continue or give up. Otherwise the system prompt is requested directly. Both request
 * paths pass the same request code 9, so the result always arrives under that one code.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/* Asks for the audio recording permission before voice input starts. */
final class VoiceImportPermissions {
    private static final String[] RECORD_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO"};

    static void startVoiceWithPermissionCheck(VoiceImportActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, RECORD_PERMISSIONS)) {
            target.toLuyin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_PERMISSIONS)) {
            target.showRationaleForRecord(new RecordPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, RECORD_PERMISSIONS, 9);
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep a finished activity alive;
     * proceed and cancel do nothing once it has been collected.
     */
    private static final class RecordPermissionRequest implements PermissionRequest {
        private final WeakReference<VoiceImportActivity> weakTarget;

        private RecordPermissionRequest(VoiceImportActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VoiceImportActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, VoiceImportPermissions.RECORD_PERMISSIONS, 9);
            }
        }

        @Override
        public void cancel() {
            VoiceImportActivity target = this.weakTarget.get();
            if (target != null) {
                target.showRecordDenied();
            }
        }
    }
}
