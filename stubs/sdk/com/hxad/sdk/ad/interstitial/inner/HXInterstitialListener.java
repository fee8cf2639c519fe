// Stands in for the HX ad SDK: HXInterstitialListener.
package com.hxad.sdk.ad.interstitial.inner;

import com.hxad.sdk.model.HXErrorInfo;

public interface HXInterstitialListener {
    void onAdLoadSucceed();

    void onAdLoadFailed(HXErrorInfo error);

    void onAdExposed();

    void onAdExposeFailed(HXErrorInfo error);

    void onAdClicked();

    void onAdClosed();
}
