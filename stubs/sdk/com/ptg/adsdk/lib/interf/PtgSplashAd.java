// Stands in for the PTG ad SDK: PtgSplashAd, a loaded splash ad. The stand-in SDK never loads one.
package com.ptg.adsdk.lib.interf;

import android.view.ViewGroup;

import com.ptg.adsdk.lib.model.AdBidLossReason;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdvertData;

public interface PtgSplashAd {
    interface AdInteractionListener {
        void onRenderSuccess();

        void onRenderError(AdError error);

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }

    double getEcpm();

    AdvertData getAdvertData();

    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);

    void notifyBidWin(int secondPrice, int loss);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();
}
