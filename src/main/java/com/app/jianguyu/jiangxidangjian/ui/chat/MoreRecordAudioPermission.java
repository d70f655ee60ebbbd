package com.app.jianguyu.jiangxidangjian.ui.chat;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Same flow as RecordAudioPermission but for SearchCommunityMoreActivity. It records when granted,
 * shows a rationale when the system asks for one, and otherwise requests directly.
 */
final class MoreRecordAudioPermission {

    private static final String[] recordPermissions = {"android.permission.RECORD_AUDIO"};

    static void requestRecordAudio(SearchCommunityMoreActivity activitySearch) {
        if (PermissionUtils.hasSelfPermissions(activitySearch, recordPermissions)) {
            activitySearch.toLuyin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activitySearch, recordPermissions)) {
            activitySearch.showRationaleForRecord(new MoreRecordAudioRequest(activitySearch));
        } else {
            // Request code 5 comes back in the activity's permission result. It differs from the 3
            // used by RecordAudioPermission.
            ActivityCompat.requestPermissions(activitySearch, recordPermissions, 5);
        }
    }

    private static final class MoreRecordAudioRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep the activity alive. Once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<SearchCommunityMoreActivity> weakTarget;

        private MoreRecordAudioRequest(SearchCommunityMoreActivity activitySearch) {
            this.weakTarget = new WeakReference<>(activitySearch);
        }

        @Override
        public void proceed() {
            SearchCommunityMoreActivity activitySearch = weakTarget.get();
            if (activitySearch == null) return;
            ActivityCompat.requestPermissions(activitySearch, recordPermissions, 5);
        }

        @Override
        public void cancel() {
            SearchCommunityMoreActivity activitySearch = weakTarget.get();
            if (activitySearch == null) return;
            activitySearch.showRecordDenied();
        }
    }
}
