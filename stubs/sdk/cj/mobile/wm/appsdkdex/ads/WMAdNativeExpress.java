// Stands in for the CJ WM ad SDK: WMAdNativeExpress, which requests its ad when made. There is no
// ad network here: the request reports "no ad" on the main thread.
package cj.mobile.wm.appsdkdex.ads;

import cj.mobile.wm.common.Ilistener.XAdNativeExpressListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdNativeExpress extends WMAdBase {
    public WMAdNativeExpress(WMAdSlot slot, final XAdNativeExpressListener listener) {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NoAd.MESSAGE);
            }
        });
    }
}
