// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// RewardAdManager, which shows a reward ad in RewardAdActivity and passes on its events.
package unnamed;

import com.talnobex.insightvision.openadsdk.template.rendering.reward.IRewardInteractionListener;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.activity.RewardAdActivity;

import java.util.HashMap;
import java.util.Map;

public class RewardAdManager extends FullScreenAdManager<IRewardInteractionListener> {
    private static final RewardAdManager INSTANCE = new RewardAdManager();
    private boolean autoClose;
    private final Map<String, String> rewardParams = new HashMap<>();

    private RewardAdManager() {
        super(RewardAdActivity.class);
    }

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void updateRewardParams(Map<String, String> params) {
        rewardParams.clear();
        if (params != null) rewardParams.putAll(params);
    }

    public void onRewardArrived(boolean isReward, int rewardType, Map<String, String> extras) {
        if (listener != null) listener.onRewardArrived(isReward, rewardType, extras);
    }

    /** Lets go of the ad, its listener and its settings. */
    public void release() {
        nativeAd = null;
        listener = null;
        autoClose = false;
        rewardParams.clear();
    }
}
