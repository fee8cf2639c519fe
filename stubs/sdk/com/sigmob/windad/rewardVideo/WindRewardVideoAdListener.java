// Stands in for the Sigmob ad SDK: WindRewardVideoAdListener.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

public interface WindRewardVideoAdListener {
    void onAdLoadSuccess(String placementId);

    void onAdPreLoadSuccess(String placementId);

    void onAdPreLoadFail(String placementId);

    void onAdLoadError(WindAdError error, String placementId);

    void onAdShowError(WindAdError error, String placementId);

    void onAdImpression(String placementId);

    void onAdClicked(String placementId);

    void onAdDismissed(String placementId);

    void onAdVideoReward(String placementId);

    void onAdVideoError(String placementId);
}
