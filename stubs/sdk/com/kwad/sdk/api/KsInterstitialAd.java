// Stands in for the Kuaishou ad SDK: KsInterstitialAd, a loaded interstitial ad. The stand-in SDK
// never loads one.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsInterstitialAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    void setBidEcpm(int ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
