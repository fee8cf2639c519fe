/*
 * Front end for a rewarded ad that does not render on its own and hands its work to the
 * process-wide RewardAdManager singleton. Auto-close, reward parameters and the listener are
 * stored on that singleton. showRewardAdView puts this ad into the manager and then asks it to
 * show. destroy releases the shared manager after the base cleanup.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.reward;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.template.rendering.BaseTemplateExpress;

import java.util.Map;

import unnamed.RewardAdManager;
import unnamed.TemplateRenderer;

public class RewardExpressAd extends BaseTemplateExpress<INativeAd, IRewardInteractionListener> {

    public RewardExpressAd(AdSlot adSlot, INativeAd nativeAd) {
        super(adSlot, nativeAd);
    }

    @Override
    public TemplateRenderer createTemplateRenderer(Context context, INativeAd ad) {
        return null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The manager is a single shared instance, so releasing it here also clears what any other
        // code using it holds.
        RewardAdManager.getInstance().release();
    }

    public void readyToClose() {
        // 空实现
    }

    /**
     * 是否需要自动关闭
     */
    public void setAutoClose(boolean autoClose) {
        RewardAdManager.getInstance().setAutoClose(autoClose);
    }

    public void updateRewardParams(Map<String, String> params) {
        // Stores the parameters under "req_params" in the ad's extra info as well as on the
        // manager; getExtraInfo must return a non-null, writable map.
        mNativeAd.getExtraInfo().put("req_params", params);
        RewardAdManager.getInstance().updateRewardParams(params);
    }

    public void setInteractionListener(IRewardInteractionListener interactionListener) {
        RewardAdManager.getInstance().setInteractionListener(interactionListener);
    }

    public void showRewardAdView() {
        // The ad has to be stored before showAd, because RewardAdActivity.loadAd reads it back
        // from the manager.
        RewardAdManager.getInstance().setNativeAd(mNativeAd);
        RewardAdManager.getInstance().showAd();
    }
}
