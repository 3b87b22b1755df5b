/*
 * A started service that does nothing: it returns START_NOT_STICKY, so it is not recreated after
 * being killed, and it refuses binding by returning null.
 */
package com.pelnemex.clock.alarm.suspension;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Description: 悬浮窗服务，闹钟页启动它；目前没有要显示的内容
 */
public class SuspendwindowService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
