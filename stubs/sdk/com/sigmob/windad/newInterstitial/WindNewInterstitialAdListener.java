// Stands in for the Sigmob ad SDK: WindNewInterstitialAdListener.
package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAdError;

public interface WindNewInterstitialAdListener {
    void onAdLoadSuccess(String placementId);

    void onAdPreLoadSuccess(String placementId);

    void onAdPreLoadFail(String placementId);

    void onAdLoadError(WindAdError error, String placementId);

    void onAdShowError(WindAdError error, String placementId);

    void onAdImpression(String placementId);

    void onAdClicked(String placementId);

    void onAdDismissed(String placementId);
}
