package com.app.jianguyu.jiangxidangjian.ui.chat;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes a microphone request for SearchCommunityActivity. It records at once when the permission
 * is granted, shows a rationale first when the system asks for one, and otherwise requests
 * directly.
 */
final class RecordAudioPermission {

    private static final String[] recordPermissions = {"android.permission.RECORD_AUDIO"};

    static void requestRecordAudio(SearchCommunityActivity activitySearch) {
        if (PermissionUtils.hasSelfPermissions(activitySearch, recordPermissions)) {
            activitySearch.toLuyin();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activitySearch, recordPermissions)) {
            activitySearch.showRationaleForRecord(new RecordAudioRequest(activitySearch));
        } else {
            // Request code 3 comes back in the activity's permission result.
            // MoreRecordAudioPermission uses 5, so the two flows stay distinguishable.
            ActivityCompat.requestPermissions(activitySearch, recordPermissions, 3);
        }
    }

    private static final class RecordAudioRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep the activity alive. Once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<SearchCommunityActivity> weakTarget;

        private RecordAudioRequest(SearchCommunityActivity activitySearch) {
            this.weakTarget = new WeakReference<>(activitySearch);
        }

        @Override
        public void proceed() {
            SearchCommunityActivity activitySearch = weakTarget.get();
            if (activitySearch == null) return;
            ActivityCompat.requestPermissions(activitySearch, recordPermissions, 3);
        }

        @Override
        public void cancel() {
            SearchCommunityActivity activitySearch = weakTarget.get();
            if (activitySearch == null) return;
            activitySearch.showRecordDenied();
        }
    }
}
