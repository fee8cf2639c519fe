// Stands in for the AnyThink (TopOn) ad SDK: ATBannerView, a banner's view. There is no ad network
// here: loading reports "no ad" on the main thread and the view stays empty.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.MainThread;

public class ATBannerView extends FrameLayout {
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATBannerExListener target = listener;
        if (target == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                target.onBannerFailed(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    public void destroy() {
    }
}
