// Stand-in for JPush (cn.jpush.android.service): the service the app declares for the push SDK;
// the stand-in's delivery runs in the app process, so it has nothing to serve.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
