// Stands in for the CJ WM ad SDK: WMAdSplashad. There is no ad network here: loading reports "no
// ad" on the main thread.
package cj.mobile.wm.appsdkdex.ads;

import android.view.ViewGroup;

import cj.mobile.wm.common.Ilistener.XAdSplashListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdSplashad extends WMAdBase {
    public void load(WMAdSlot slot, final XAdSplashListener listener) {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NoAd.MESSAGE);
            }
        });
    }

    public void show(ViewGroup container) {
    }
}
