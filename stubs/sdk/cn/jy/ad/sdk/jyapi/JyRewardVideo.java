// Stands in for the JY ad SDK: JyRewardVideo, a loaded rewarded video ad.
package cn.jy.ad.sdk.jyapi;

import android.app.Activity;

public interface JyRewardVideo extends JyLoadedAd {
    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoComplete();

        void onReward(String transId);

        void onAdClose();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showAd(Activity activity);
}
