// Stands in for the PTG ad SDK: PtgNativeExpressAd, a loaded template ad. The stand-in SDK never
// loads one.
package com.ptg.adsdk.lib.interf;

import android.view.View;

import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdvertData;

public interface PtgNativeExpressAd {
    interface AdInteractionListener {
        void onRenderSuccess(View view);

        void onRenderFail(AdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }

    double getEcpm();

    AdvertData getAdvertData();

    void setExpressInteractionListener(AdInteractionListener listener);

    void render();

    void destroy();
}
