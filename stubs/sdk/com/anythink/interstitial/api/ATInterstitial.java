// Stands in for the AnyThink (TopOn) ad SDK: ATInterstitial. There is no ad network here: loading
// reports "no ad" on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.MainThread;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATInterstitialListener target = listener;
        if (target == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                target.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    public void show(Activity activity) {
    }
}
