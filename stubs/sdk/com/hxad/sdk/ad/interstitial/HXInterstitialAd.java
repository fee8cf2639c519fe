// Stands in for the HX ad SDK: HXInterstitialAd. There is no ad network here: loading reports "no
// ad" on the main thread.
package com.hxad.sdk.ad.interstitial;

import android.content.Context;

import com.hxad.sdk.MainThread;
import com.hxad.sdk.ad.interstitial.inner.HXInterstitialListener;
import com.hxad.sdk.config.HXRequestConfig;
import com.hxad.sdk.model.HXErrorInfo;

import java.util.Map;

public class HXInterstitialAd {
    private final HXInterstitialListener listener;

    public HXInterstitialAd(Context context, HXRequestConfig config, HXInterstitialListener listener) {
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

    public void showAd(Context context) {
    }

    public int getEcpm() {
        return 0;
    }

    public void sendWinNotice(Map<String, Object> ext) {
    }

    public void sendLossNotice(Map<String, Object> ext) {
    }

    public void destroy() {
    }
}
