// Stands in for the JY ad SDK: JyBanner, a loaded banner ad.
package cn.jy.ad.sdk.jyapi;

import android.view.View;

public interface JyBanner extends JyLoadedAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    View getAdView();
}
