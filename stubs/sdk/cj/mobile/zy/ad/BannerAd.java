// Stands in for the CJ (LY/ZY) ad SDK: BannerAd. There is no ad network here: loading reports "no
// ad" on the main thread.
package cj.mobile.zy.ad;

import android.content.Context;
import android.view.View;

public class BannerAd {
    private final BannerAdListener listener;

    public BannerAd(Context context, String placementId, BannerAdListener listener) {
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

    public View getAdView() {
        return null;
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String platformId, String winType) {
    }

    public void destroy() {
    }
}
