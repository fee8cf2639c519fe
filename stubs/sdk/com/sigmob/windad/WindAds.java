// Stands in for the Sigmob ad SDK: WindAds, its entry point. Initialising and starting always
// succeed, on the main thread.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    private WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /**
     * Has no effect in this stub, while the real SDK switches its debug logging on or off.
     */
    public void setDebugEnable(boolean enable) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public boolean init(Context context, WindAdOptions adOptions, final OnInitializationListener listener) {
        options = adOptions;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess();
            }
        });
        return true;
    }

    public void start(final OnStartListener listener) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartSuccess();
            }
        });
    }

    public String getAppId() {
        return options == null ? null : options.getAppId();
    }
}
