// Stands in for the WindMill (ToBid) ad SDK: WindMillAd, its entry point. Starting always succeeds,
// on the main thread.
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WindMillAd {
    public interface WindMillAdInitListener {
        void initStart();

        void initSuccess();

        void initFail(WindMillError error);
    }

    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void startWithAppId(Context context, String appId, WMAdConfig config, final WindMillAdInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.initSuccess();
            }
        });
    }
}
