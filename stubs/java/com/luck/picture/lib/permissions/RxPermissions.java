// Stand-in for the RxPermissions copy that older PictureSelector releases carried
// (com.luck.picture.lib.permissions); the served PictureSelector 2.7.3 has none. Asks for runtime
// permissions through a headless fragment and emits the answers once the user has given them.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** One answer per permission. */
    public Observable<Permission> requestEach(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // An empty argument list emits nothing here, so request gives true; RxPermissions throws
        // IllegalArgumentException for it.
        if (missing.isEmpty()) {
            List<Permission> granted = new ArrayList<>();
            for (String p : permissions) {
                granted.add(new Permission(p, true, false));
            }
            return Observable.fromIterable(granted);
        }
        RequestFragment fragment = new RequestFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitNow();
        // The dialog opens at this call, not on subscription as in RxPermissions, and already
        // granted answers come first instead of in argument order.
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        List<Permission> answers = new ArrayList<>();
        for (String p : permissions) {
            if (!missing.contains(p)) {
                answers.add(new Permission(p, true, false));
            }
        }
        return Observable.fromIterable(answers).concatWith(fragment.answers.take(missing.size()));
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> answers = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                answers.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
