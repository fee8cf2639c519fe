// Stands in for the HX ad SDK: HXSplashListener.
package com.hxad.sdk.ad.splash.inner;

import com.hxad.sdk.model.HXErrorInfo;

public interface HXSplashListener {
    void onAdLoadSucceed();

    void onAdLoadFailed(HXErrorInfo error);

    void onAdExposed();

    void onAdExposeFailed(HXErrorInfo error);

    void onAdClicked();

    void onAdSkipped();

    void onAdClosed();
}
