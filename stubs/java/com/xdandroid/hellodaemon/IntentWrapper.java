// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): Back sends the app to the home screen
// instead of closing it, so its work service keeps running.
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.content.Intent;

public class IntentWrapper {
    public static void onBackPressed(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }
}
