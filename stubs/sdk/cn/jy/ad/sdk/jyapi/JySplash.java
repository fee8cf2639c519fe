// Stands in for the JY ad SDK: JySplash, a loaded splash ad.
package cn.jy.ad.sdk.jyapi;

import android.view.ViewGroup;

public interface JySplash extends JyLoadedAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdExposure();

        void onAdClicked();

        void onAdClose();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);
}
