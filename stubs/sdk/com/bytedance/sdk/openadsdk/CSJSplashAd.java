// Stands in for the Pangle (CSJ) ad SDK: CSJSplashAd, a loaded splash ad. The stand-in SDK never
// loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    View getSplashView();

    Map<String, Object> getMediaExtraInfo();

    void setSplashAdListener(SplashAdListener listener);
}
