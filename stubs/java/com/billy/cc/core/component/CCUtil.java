// Stand-in for CC (com.billy.cc.core.component): opens a screen for a call, passing the call id
// and the call's params in the intent, and reads them back in the screen.
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class CCUtil {
    static final String EXTRA_CALL_ID = "cc_extra_call_id";
    static final String EXTRA_PARAMS = "cc_extra_params";

    public static void navigateTo(CC cc, Class<? extends Activity> activityClass) {
        cc.getContext().startActivity(createNavigateIntent(cc, activityClass));
    }

    /** Params that an intent cannot carry (neither Parcelable nor Serializable) are left out. */
    public static Intent createNavigateIntent(CC cc, Class<? extends Activity> activityClass) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> e : cc.getParams().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Parcelable) {
                params.putParcelable(e.getKey(), (Parcelable) v);
            } else if (v instanceof Serializable) {
                params.putSerializable(e.getKey(), (Serializable) v);
            }
        }
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_CALL_ID, cc.getCallId());
        return intent;
    }

    public static String getNavigateCallId(Activity activity) {
        return activity.getIntent().getStringExtra(EXTRA_CALL_ID);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T> T getNavigateParam(Activity activity, String key, T defaultValue) {
        Bundle params = activity.getIntent().getBundleExtra(EXTRA_PARAMS);
        Object value = params == null ? null : params.get(key);
        return value == null ? defaultValue : (T) value;
    }
}
