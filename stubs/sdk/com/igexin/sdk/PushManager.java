// Stands in for Getui push's PushManager. There is no push server here: initialize gives the
// device a client id (kept in its own preferences) and reports it, and the online state, to the
// app's GTIntentService subclass declared in the manifest; setTag and setBadgeNum are recorded and
// setTag reports a successful result the same way. All events arrive on the main thread.
// receiveNotification is the push server's side: a notification message reaches the device, the
// SDK shows it in the status bar and tells the app's GTIntentService; its tap starts the intent the
// push carries (the console's "open a page of the app" click, an intent URI).
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.net.URISyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private GTIntentService receiver;
    private final List<String> tags = new ArrayList<>();
    private int badgeNum;
    private int notificationId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        appContext = context.getApplicationContext();
        final String clientId = clientId(appContext);
        deliver(new Event() {
            @Override
            public void to(GTIntentService service) {
                service.onReceiveClientId(appContext, clientId);
                service.onReceiveOnlineState(appContext, true);
            }
        });
    }

    public int setTag(Context context, Tag[] tagArray, final String sn) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        synchronized (tags) {
            tags.clear();
            for (Tag tag : tagArray) {
                if (tag != null && tag.getName() != null) {
                    tags.add(tag.getName());
                }
            }
        }
        deliver(new Event() {
            @Override
            public void to(GTIntentService service) {
                service.onReceiveCommandResult(appContext, new SetTagCmdMessage(sn, "0"));
            }
        });
        return 0;
    }

    public boolean setBadgeNum(Context context, int num) {
        badgeNum = num;
        return true;
    }

    /**
     * A notification message pushed to this device (the push server's side; no such member in the
     * SDK). A device that never initialized the SDK gets nothing; an intentUri that does not parse
     * is shown with no tap action.
     */
    public void receiveNotification(final String title, final String content, final String intentUri) {
        if (appContext == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                int id = ++notificationId;
                NotificationManager manager = appContext.getSystemService(NotificationManager.class);
                manager.createNotificationChannel(new NotificationChannel("getui", "Push",
                        NotificationManager.IMPORTANCE_DEFAULT));
                Notification.Builder builder = new Notification.Builder(appContext, "getui")
                        .setSmallIcon(appContext.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true);
                try {
                    Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    builder.setContentIntent(PendingIntent.getActivity(appContext, id, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                manager.notify(id, builder.build());
                GTIntentService service = receiver();
                if (service != null) {
                    service.onNotificationMessageArrived(appContext, new GTNotificationMessage(title, content));
                }
            }
        });
    }

    private interface Event {
        void to(GTIntentService service);
    }

    private void deliver(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = receiver();
                if (service != null) {
                    event.to(service);
                }
            }
        });
    }

    /** The app's GTIntentService subclass from its manifest, or null when it declares none. */
    @SuppressWarnings("unchecked")
    private GTIntentService receiver() {
        if (receiver != null || appContext == null) {
            return receiver;
        }
        try {
            ServiceInfo[] services = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                Class<?> type = Class.forName(info.name);
                if (GTIntentService.class.isAssignableFrom(type)) {
                    receiver = GTIntentService.create((Class<? extends GTIntentService>) type, appContext);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return receiver;
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", clientId).apply();
        }
        return clientId;
    }
}
