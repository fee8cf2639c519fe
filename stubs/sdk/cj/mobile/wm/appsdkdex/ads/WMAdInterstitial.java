// Stands in for the CJ WM ad SDK: WMAdInterstitial. There is no ad network here: loading reports
// "no ad" on the main thread.
package cj.mobile.wm.appsdkdex.ads;

import android.app.Activity;

import cj.mobile.wm.common.Ilistener.XAdInterstitialListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdInterstitial extends WMAdBase {
    private final XAdInterstitialListener listener;

    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NoAd.MESSAGE);
            }
        });
    }

    public void show(Activity activity) {
    }
}
