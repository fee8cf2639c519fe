/*
 * Receiver type that FragmentWelcomePage04 registers with LocalBroadcastManager for
 * ACTION_DO_START and unregisters on ON_DESTROY.
 */
package com.app.alescore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class FragmentWelcomePage04NoOpReceiver extends BroadcastReceiver {
    public FragmentWelcomePage04NoOpReceiver() {
    }

    // Received broadcasts are ignored
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
