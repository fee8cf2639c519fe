/*
 * Lets an activity built on this class close its other live instances of the same runtime class.
 * Each instance registers localReceiver with LocalBroadcastManager in onCreate and unregisters it
 * in onDestroy. sendAutoFinishEvent broadcasts the sender's class name and toString. Every other
 * registered instance whose class name matches and whose toString differs calls doAutoFinish,
 * which posts finish to its own window.
 */
package com.app.alescore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

public abstract class AutoFinishActivity extends LoadingActivity {
    public static final Companion Companion = new Companion();
    private static final String ACTION_AUTO_FINISH = "ACTION_AUTO_FINISH";

    private static final void finishActivity(AutoFinishActivity autoFinishActivity) {
        autoFinishActivity.finish();
    }

    // Finishes this instance when another instance of the same class sends ACTION_AUTO_FINISH
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "ACTION_AUTO_FINISH")) {
                String className = intent.getStringExtra("className");
                String objectAddress = intent.getStringExtra("objectAddress");
                // The canonical name of the runtime class is compared, so a subclass instance and
                // a base-class instance never close each other; the toString check makes the
                // sender skip itself.
                if (Objects.equals(className, AutoFinishActivity.this.getClass().getCanonicalName()) && !Objects.equals(objectAddress, AutoFinishActivity.this.toString())) {
                    AutoFinishActivity.this.doAutoFinish();
                }
            }
        }
    };

    public final void doAutoFinish() {
        // finish runs later from the decor view's UI queue rather than inside the receiver
        // callback.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public final void run() {
                AutoFinishActivity.finishActivity(AutoFinishActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_AUTO_FINISH");
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.localReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in onCreate; without it the destroyed activity
        // would stay reachable from LocalBroadcastManager and could still receive the event.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this.localReceiver);
    }

    public final void sendAutoFinishEvent() {
        Intent intent = new Intent("ACTION_AUTO_FINISH");
        intent.putExtra("className", getClass().getCanonicalName());
        intent.putExtra("objectAddress", toString());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
