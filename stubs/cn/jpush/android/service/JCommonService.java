// Stand-in for JPush's JCommonService: the push service the app's jpush.PushService extends. There is no push
// server here, so it is a plain Service that binds to nothing and never delivers.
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
