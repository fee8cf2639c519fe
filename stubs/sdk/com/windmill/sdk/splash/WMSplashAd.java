// Stands in for the WindMill (ToBid) ad SDK: WMSplashAd. There is no ad network here: loading
// reports "no ad" on the main thread.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;

public class WMSplashAd {
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdFailToLoad(new WindMillError(WindMillError.ERROR_NO_AD, "No ad to show"));
            }
        });
    }

    public void showAd(ViewGroup container) {
    }
}
