// Stands in for the CJ WM ad SDK (no such type in the SDK): posts the stand-in's "no ad" reports to
// the main thread.
package cj.mobile.wm.appsdkdex.ads;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    static final String MESSAGE = "No ad to show";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
