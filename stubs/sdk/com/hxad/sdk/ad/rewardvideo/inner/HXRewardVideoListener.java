// Stands in for the HX ad SDK: HXRewardVideoListener.
package com.hxad.sdk.ad.rewardvideo.inner;

import com.hxad.sdk.model.HXErrorInfo;

import java.util.Map;

/**
 * Reward video load, show, click, close, playback and reward callbacks.
 */
public abstract class HXRewardVideoListener {
    public abstract void onAdLoadSucceed();

    public abstract void onAdLoadFailed(HXErrorInfo error);

    public abstract void onAdExposed();

    public abstract void onAdExposeFailed(HXErrorInfo error);

    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onVideoComplete();

    public abstract void onVideoError();

    public abstract void onReward(boolean verified, int amount, Map<String, Object> extra);
}
