/*
 * Settles a reward-video load started by KsAdManager.loadRewardVideoAd. The first of onError,
 * onRewardVideoAdLoad or the manager's timeout marks the posId done in requestStatus, and the
 * others return. A loaded ad is stored on the manager, checked against the bidding floor,
 * discounted and given a RewardVideoAdInteractionListener. It is then announced through
 * loadCallback, and every callback call is skipped when loadCallback is null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class RewardVideoAdLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final KsAdManager adManager;
    public final String posId;
    public final String sourceId;
    public final AdLoadCallback loadCallback;
    public final Context context;
    public final String slotId;
    public final RewardAdCallback rewardCallback;

    public RewardVideoAdLoadListener(KsAdManager adManager, String posId, String sourceId, AdLoadCallback loadCallback, Context context, String slotId, RewardAdCallback rewardCallback) {
        this.adManager = adManager;
        this.posId = posId;
        this.sourceId = sourceId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.slotId = slotId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onError(int code, String msg) {
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        // The 0 stored here is what the manager later passes to reportAdExposureFailed.
        KsAdManager.setErrorCode(adManager, 0);
        AdReporter.reportError("ks", posId, sourceId, code);
        AdLog.log("reward", "ks-" + posId + "-" + code + "---" + msg);
        if (loadCallback != null) {
            loadCallback.onError("ks", posId);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        // A null or empty list goes to loadCallback only; nothing is sent to AdReporter.
        if (list == null || list.size() <= 0) {
            if (loadCallback != null) {
                loadCallback.onError("ks", posId);
            }
            return;
        }
        KsAdManager.setRewardVideoAd(adManager, list.get(0));
        // errorCode becomes 2 as soon as an ad exists, even when the bid below is rejected.
        KsAdManager.setErrorCode(adManager, 2);
        if (KsAdManager.isBidding(adManager)) {
            if (KsAdManager.getRewardVideoAd(adManager).getECPM() >= KsAdManager.getEcpm(adManager)) {
                KsAdManager.setEcpm(adManager, KsAdManager.getRewardVideoAd(adManager).getECPM());
            } else {
                AdReporter.reportFail("ks", posId, sourceId, "bidding-eCpm<后台设定");
                AdLog.log("reward", "ks-" + posId + "-bidding-eCpm<后台设定");
                if (loadCallback != null) {
                    loadCallback.onError("ks", posId);
                }
                return;
            }
        }
        // For example, discountRate 500 turns ecpm 800 into (int)(800 * 0.95) = 760.
        KsAdManager.setEcpm(adManager, (int) (KsAdManager.getEcpm(adManager)*((10000.0-KsAdManager.getDiscountRate(adManager))/10000)));
        AdReporter.reportLoaded("ks", KsAdManager.getEcpm(adManager), KsAdManager.getDiscountRate(adManager), posId, sourceId, "", "");

        // The interaction listener is attached only after pricing and reporting succeed, so a
        // rejected ad gets no listener.
        KsAdManager.getRewardVideoAd(adManager).setRewardAdInteractionListener(new RewardVideoAdInteractionListener(this));
        if (loadCallback != null) {
            loadCallback.onLoaded("ks", posId, KsAdManager.getEcpm(adManager));
        }
    }

    /**
     * This result callback is ignored; only onRewardVideoAdLoad and onError settle the request.
     */
    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

    }
}
