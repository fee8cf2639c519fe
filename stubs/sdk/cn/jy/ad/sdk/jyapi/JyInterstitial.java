// Stands in for the JY ad SDK: JyInterstitial, a loaded interstitial ad.
package cn.jy.ad.sdk.jyapi;

import android.app.Activity;

public interface JyInterstitial extends JyLoadedAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showAd(Activity activity);

    void destroy();
}
