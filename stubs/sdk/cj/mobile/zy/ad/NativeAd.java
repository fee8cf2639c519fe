// Stands in for the CJ (LY/ZY) ad SDK: NativeAd. There is no ad network here: loading reports "no
// ad" on the main thread.
package cj.mobile.zy.ad;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final NativeAdListener listener;

    public NativeAd(Context context, String placementId, NativeAdListener listener) {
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

    public List<NativeExpressAd> getAdViewList() {
        return Collections.emptyList();
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String platformId, String winType) {
    }

    public void destroy() {
    }
}
