// Stands in for the HX ad SDK: HXRewardVideoAd. There is no ad network here: loading reports "no
// ad" on the main thread.
package com.hxad.sdk.ad.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.hxad.sdk.MainThread;
import com.hxad.sdk.ad.rewardvideo.inner.HXRewardVideoListener;
import com.hxad.sdk.config.HXRequestConfig;
import com.hxad.sdk.model.HXErrorInfo;

public class HXRewardVideoAd {
    private final HXRewardVideoListener listener;

    public HXRewardVideoAd(Context context, HXRequestConfig config, HXRewardVideoListener listener) {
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

    public void showAd(Activity activity) {
    }

    public int getEcpm() {
        return 0;
    }

    public void destroy() {
    }
}
