// Stands in for the Sigmob ad SDK: WindNewInterstitialAd. There is no ad network here: loading
// reports "no ad" on the main thread.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;

import com.sigmob.windad.MainThread;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
    }

    public void loadAd() {
        final WindNewInterstitialAdListener target = listener;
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
     * Does nothing in this stub, while the real SDK shows the loaded ad in the given activity.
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
