// Stands in for the CJ (LY/ZY) ad SDK (no such type in the SDK): runs the stand-in's callbacks on
// the main thread.
package cj.mobile.zy.ad;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
