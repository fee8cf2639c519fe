// Stands in for the HX ad SDK: HXNativeAdListener.
package com.hxad.sdk.ad.nativead.inner;

import com.hxad.sdk.model.HXErrorInfo;

import java.util.List;

public interface HXNativeAdListener {
    void onAdLoadSucceed(List<HXNativeAdData> ads);

    void onAdLoadFailed(HXErrorInfo error);
}
