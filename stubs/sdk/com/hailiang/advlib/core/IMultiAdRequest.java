// Stands in for the Hailiang (QM) ad SDK: IMultiAdRequest, which sends an ad request. There is no
// ad network here: every request reports "no ad" through its load listener, on the main thread.
package com.hailiang.advlib.core;

import android.os.Handler;
import android.os.Looper;

public class IMultiAdRequest {
    public void invokeADV(final AdRequestParam param) {
        if (param == null || param.loadListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                param.loadListener.onAdFailed("No ad to show");
            }
        });
    }
}
