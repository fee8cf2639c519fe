// Stands in for the Sigmob ad SDK: WindSplashADListener.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresent();

    void onSplashAdSuccessPresent(String placementId);

    void onSplashAdSuccessLoad(String placementId);

    void onSplashAdFailToLoad(WindAdError error, String placementId);

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdLoadTimeout(String placementId);

    void onAdPreLoadFail(String placementId);

    void onSplashAdClicked(String placementId);

    void onSplashAdDismiss(String placementId);

    void onSplashDeeplinkCallback(boolean success, String placementId);
}
