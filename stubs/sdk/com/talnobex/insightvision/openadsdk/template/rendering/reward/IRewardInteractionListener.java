// Stands in for the Talnobex (InsightVision) ad SDK: the listener of a reward template ad.
package com.talnobex.insightvision.openadsdk.template.rendering.reward;

import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;

import java.util.Map;

public interface IRewardInteractionListener extends ITemplateInteractionListener {
    void onRewardArrived(boolean isReward, int rewardType, Map<String, String> extras);
}
