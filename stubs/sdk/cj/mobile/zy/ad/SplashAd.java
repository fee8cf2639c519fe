// Stands in for the CJ (LY/ZY) ad SDK: SplashAd. There is no ad network here: loading reports "no
// ad" on the main thread.
package cj.mobile.zy.ad;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashAdListener listener;

    public SplashAd(Context context, String placementId, SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(AdError.noAd());
            }
        });
    }

    public void setCountDownTime(int seconds) {
    }

    public void showAd(ViewGroup container) {
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String platformId, String winType) {
    }

    public void destroy() {
    }
}
