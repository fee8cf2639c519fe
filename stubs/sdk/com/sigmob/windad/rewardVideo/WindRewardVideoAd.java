// Stands in for the Sigmob ad SDK: WindRewardVideoAd. There is no ad network here: loading reports
// "no ad" on the main thread.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import com.sigmob.windad.MainThread;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
    }

    public void loadAd() {
        final WindRewardVideoAdListener target = listener;
        if (target == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                target.onAdLoadError(WindAdError.noAd(), request.getPlacementId());
            }
        });
    }

    /**
     * Does nothing in this stub, while the real SDK plays the loaded reward video in the activity.
     */
    public void show(Activity activity) {
    }

    public int getEcpm() {
        return 0;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
    }
}
