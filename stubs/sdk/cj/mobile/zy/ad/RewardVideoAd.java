// Stands in for the CJ (LY/ZY) ad SDK: RewardVideoAd. There is no ad network here: loading reports
// "no ad" on the main thread.
package cj.mobile.zy.ad;

import android.app.Activity;
import android.content.Context;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String placementId, RewardVideoAdListener listener) {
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
