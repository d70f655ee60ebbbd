/*
 * Sends a voice-input request from SuggestReplyActivity through the RECORD_AUDIO runtime
 * permission check. startVoiceInput takes one of three paths. If the permission is held, recording
 * starts at once. If a rationale is due, the activity shows its dialog with a PermissionRequest
 * that either asks again or reports denial. Otherwise it asks the system directly.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RecordAudioPermissions {
    private static final String[] audioPermissions = {"android.permission.RECORD_AUDIO"};

    /**
     * The rationale branch is reached only while the permission is missing, so a user who already
     * granted it never sees the dialog.
     */
    static void startVoiceInput(SuggestReplyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, audioPermissions)) {
            target.toLuyin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, audioPermissions)) {
            target.showRationaleForRecord(new RecordAudioPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, audioPermissions, 8);
        }
    }

    private static final class RecordAudioPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while the dialog is pending; proceed and
         * cancel then do nothing.
         */
        private final WeakReference<SuggestReplyActivity> weakTarget;

        private RecordAudioPermissionRequest(SuggestReplyActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SuggestReplyActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, audioPermissions, 8);
        }

        @Override
        public void cancel() {
            SuggestReplyActivity target = weakTarget.get();
            if (target == null) return;
            target.showRecordDenied();
        }
    }
}
