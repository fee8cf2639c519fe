// Stands in for the WindMill (ToBid) ad SDK: WMSplashAdListener.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;

public interface WMSplashAdListener {
    void onSplashAdSuccessLoad();

    void onSplashAdFailToLoad(WindMillError error);

    void onSplashAdLoadTimeout();

    void onSplashAdShow();

    void onSplashAdFailToPresent();

    void onSplashAdClick();

    void onSplashAdSkip();

    void onSplashAdTimeOver();

    void onSplashAdDismiss();
}
