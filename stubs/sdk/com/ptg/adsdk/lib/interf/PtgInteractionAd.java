// Stands in for the PTG ad SDK: PtgInteractionAd, a loaded interstitial ad. The stand-in SDK never
// loads one.
package com.ptg.adsdk.lib.interf;

import android.app.Activity;

import com.ptg.adsdk.lib.model.AdBidLossReason;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdvertData;

public interface PtgInteractionAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onRenderError(AdError error);
    }

    double getEcpm();

    AdvertData getAdvertData();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    void notifyBidWin(int secondPrice, int loss);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();
}
