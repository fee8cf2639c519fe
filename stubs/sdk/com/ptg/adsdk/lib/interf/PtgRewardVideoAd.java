// Stands in for the PTG ad SDK: PtgRewardVideoAd, a loaded rewarded video ad. The stand-in SDK
// never loads one.
package com.ptg.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdvertData;

public interface PtgRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(long current, long duration);

        void onVideoComplete();

        void onVideoError(int code, String message);

        void onSkippedVideo();

        void onRenderError(AdError error);

        void onRewardVerify(boolean verified, Bundle extra);
    }

    double getEcpm();

    AdvertData getAdvertData();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);
}
