// Stands in for the AnyThink (TopOn) ad SDK (no such type in the SDK): runs the stand-in's
// callbacks on the main thread.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
