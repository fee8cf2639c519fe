// Stands in for Getui push's GTIntentService: the app's subclass, declared in its manifest,
// receives the push SDK's events. PushManager delivers them to it on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Makes an instance of the app's subclass, with the application as its base context. */
    static GTIntentService create(Class<? extends GTIntentService> type, Context context) throws Exception {
        GTIntentService service = type.getDeclaredConstructor().newInstance();
        service.attachBaseContext(context.getApplicationContext());
        return service;
    }
}
