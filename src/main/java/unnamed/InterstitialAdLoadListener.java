/*
 * Receives the interstitial load result for KsAdManager.loadInterstitialAd and settles the request
 * once. It uses the posId's requestStatus entry, which the manager's 2000 ms timeout also checks.
 * A loaded ad is stored on the manager, priced against the bidding floor and discount, given an
 * InterstitialAdInteractionListener and announced through onLoaded. Errors, empty lists and low
 * bids go to onError.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class InterstitialAdLoadListener implements KsLoadManager.InterstitialAdListener {
    public final KsAdManager adManager;
    public final String posId;
    public final String sourceId;
    public final AdLoadCallback loadCallback;
    public final Context context;
    public final String slotId;
    public final InterstitialAdCallback interstitialCallback;

    public InterstitialAdLoadListener(KsAdManager adManager, String posId, String sourceId, AdLoadCallback loadCallback, Context context, String slotId, InterstitialAdCallback interstitialCallback) {
        this.adManager = adManager;
        this.posId = posId;
        this.sourceId = sourceId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.slotId = slotId;
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void onError(int code, String msg) {
        // Returns when the timeout or the load callback has already answered this posId, so
        // loadCallback sees one outcome per request from these paths.
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        AdReporter.reportError("ks", posId, sourceId, code);
        AdLog.log("Interstitial", "ks-" + posId + "-" + code + "---" + msg);
        loadCallback.onError("ks", posId);
    }

    /**
     * The requested count is not used; only onInterstitialAdLoad and onError settle the request.
     */
    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        if (list == null || list.size() == 0) {
            // An empty result is logged and sent to onError, but not reported through
            // AdReporter.reportFail.
            AdLog.log(KsAdManager.getAdTypeTag(adManager), "ks-" + posId + "---list.size()=0");
            loadCallback.onError("ks", posId);
            return;
        }

        // The ad is stored before the price check, so reportExposureFailed can still reach it when
        // the bid is rejected.
        KsAdManager.setInterstitialAd(adManager, list.get(0));
        if (KsAdManager.isBidding(adManager)) {
            if (KsAdManager.getInterstitialAd(adManager).getECPM() >= KsAdManager.getEcpm(adManager)) {
                KsAdManager.setEcpm(adManager, KsAdManager.getInterstitialAd(adManager).getECPM());
            } else {
                AdReporter.reportFail("ks", posId, sourceId, "bidding-eCpm<后台设定");
                AdLog.log(KsAdManager.getAdTypeTag(adManager), "ks-" + posId + "-bidding-eCpm<后台设定");
                loadCallback.onError("ks", posId);
                return;
            }
        }
        KsAdManager.getInterstitialAd(adManager).setAdInteractionListener(new InterstitialAdInteractionListener(this));
        // For example, ecpm 500 with discountRate 200 becomes (int)(500 * 0.98) = 490. That 490 is
        // what the loaded, click and show reports carry.
        KsAdManager.setEcpm(adManager, (int) (KsAdManager.getEcpm(adManager)*((10000.0-KsAdManager.getDiscountRate(adManager))/10000)));
        AdReporter.reportLoaded("ks", KsAdManager.getEcpm(adManager), KsAdManager.getDiscountRate(adManager), posId, sourceId, "", "");
        loadCallback.onLoaded("ks", posId, KsAdManager.getEcpm(adManager));
    }
}
