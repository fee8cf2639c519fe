// Stands in for the HX ad SDK: HXNativeAd. There is no ad network here: loading reports "no ad"
// on the main thread.
package com.hxad.sdk.ad.nativead;

import android.content.Context;

import com.hxad.sdk.MainThread;
import com.hxad.sdk.ad.nativead.inner.HXNativeAdListener;
import com.hxad.sdk.config.HXRequestConfig;
import com.hxad.sdk.model.HXErrorInfo;

public class HXNativeAd {
    private final HXNativeAdListener listener;

    public HXNativeAd(Context context, HXRequestConfig config, HXNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(HXErrorInfo.noAd());
            }
        });
    }

    public void destroy() {
    }
}
