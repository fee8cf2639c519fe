// Stands in for the CJ (LY/ZY) ad SDK: InterstitialAd. There is no ad network here: loading reports
// "no ad" on the main thread.
package cj.mobile.zy.ad;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    public void openAdInNativeBrowser(boolean open) {
    }

    public void show(Activity activity) {
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String platformId, String winType) {
    }

    public void destroy() {
    }
}
