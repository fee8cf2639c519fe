// Stands in for the HX ad SDK: HXSplashAd. There is no ad network here: loading reports "no ad"
// on the main thread.
package com.hxad.sdk.ad.splash;

import android.view.ViewGroup;
import android.content.Context;

import com.hxad.sdk.MainThread;
import com.hxad.sdk.ad.splash.inner.HXSplashListener;
import com.hxad.sdk.config.HXRequestConfig;
import com.hxad.sdk.model.HXErrorInfo;

import java.util.Map;

public class HXSplashAd {
    private final HXSplashListener listener;

    public HXSplashAd(Context context, HXRequestConfig config, HXSplashListener listener) {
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

    public void showAd(ViewGroup container) {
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
