// Stands in for the Sigmob ad SDK: WindSplashAD. There is no ad network here: loading reports "no
// ad" on the main thread.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import com.sigmob.windad.MainThread;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
    }

    public void loadAd() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdFailToLoad(WindAdError.noAd(), request.getPlacementId());
            }
        });
    }

    public void show(ViewGroup container) {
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
