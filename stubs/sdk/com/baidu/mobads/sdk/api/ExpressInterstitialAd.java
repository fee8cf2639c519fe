// Stands in for the Baidu mobads SDK: ExpressInterstitialAd. There is no ad network here: loading
// reports "no ad" on the main thread.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class ExpressInterstitialAd {
    public static final int NO_AD = 3040002;

    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        final ExpressInterstitialListener target = listener;
        if (target == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                target.onNoAd(NO_AD, "No ad to show");
            }
        });
    }

    /**
     * Shows nothing in this stub, while the Baidu SDK shows the loaded interstitial over the
     * activity.
     */
    public void show(Activity activity) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(Map<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(Map<String, Object> info, BiddingListener listener) {
    }

    public void destroy() {
    }
}
