// Stands in for the CJ (LY/ZY) ad SDK: SplashAd. There is no ad network here; the app makes one but
// never loads it, so it shows nothing.
package cj.mobile.zy.ad;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, String placementId, SplashAdListener listener) {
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
