// Stands in for the AnyThink (TopOn) ad SDK: ATRewardVideoAd. There is no ad network here: loading
// reports "no ad" on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.MainThread;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATRewardVideoListener target = listener;
        if (target == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                target.onRewardedVideoAdFailed(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    public void show(Activity activity) {
    }
}
