// Stands in for the Kuaishou ad SDK: KsAdSDK, its entry point. Initialising and starting always
// succeed; the load manager reports "no ad" for every request, on the main thread. getAppId throws
// before init, as the SDK does.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static String appId;

    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        return true;
    }

    public static void start() {
    }

    public static String getAppId() {
        if (appId == null) {
            throw new IllegalStateException("KsAdSDK is not initialised");
        }
        return appId;
    }

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }

    public static void setPersonalRecommend(boolean enable) {
    }

    public static KsLoadManager getLoadManager() {
        return KsLoadManager.NO_AD;
    }
}
