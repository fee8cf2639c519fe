// Stands in for the CJ WM ad SDK: WMAdRewardVideo. There is no ad network here: loading reports "no
// ad" on the main thread.
package cj.mobile.wm.appsdkdex.ads;

import android.app.Activity;

import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdRewardVideo extends WMAdBase {
    private final XAdRewardVideoListener listener;

    public WMAdRewardVideo(WMAdSlot slot, XAdRewardVideoListener listener) {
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
