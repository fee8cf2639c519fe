/*
 * Handles the result of a draw-ad load started by KsAdManager.loadDrawAd. It shares the posId's
 * requestStatus entry with the manager's 2000 ms timeout, so whichever of success, error or
 * timeout comes first marks it true and the others return early. On success it keeps the first ad
 * and settles its price against the bidding floor and discount. It then attaches a
 * DrawAdInteractionListener, stores the ad view on the manager and calls onLoaded.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    public final KsAdManager adManager;
    public final String posId;
    public final String sourceId;
    public final AdLoadCallback loadCallback;
    public final Activity activity;
    public final String slotId;
    public final VideoFlowCallback videoCallback;

    public DrawAdLoadListener(KsAdManager adManager, String posId, String sourceId, AdLoadCallback loadCallback, Activity activity, String slotId, VideoFlowCallback videoCallback) {
        this.adManager = adManager;
        this.posId = posId;
        this.sourceId = sourceId;
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.slotId = slotId;
        this.videoCallback = videoCallback;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // loadDrawAd puts false for this posId before the request, so true here means the timeout
        // or the other callback already finished this request.
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        if (list == null || list.size() == 0) {
            AdReporter.reportFail("ks", posId, sourceId, "size=0");
            AdLog.log("VideoFlow", "ks---size=0");
            loadCallback.onError("ks", posId);
            return;
        }
        KsAdManager.setDrawAd(adManager, list.get(0));//为了上报竞价失败
        if (KsAdManager.isBidding(adManager)) {
            // With bidding on, the manager's ecpm holds the floor set by withEcpm, and an ad at or
            // above it replaces the floor. For example, floor 300 and ad price 420 leave ecpm at
            // 420, while an ad price of 250 is rejected.
            if (KsAdManager.getDrawAd(adManager).getECPM() >= KsAdManager.getEcpm(adManager)) {
                KsAdManager.setEcpm(adManager, KsAdManager.getDrawAd(adManager).getECPM());
            } else {
                AdReporter.reportFail("ks", posId, sourceId, "bidding-eCpm<后台设定");
                AdLog.log("reward", "ks-" + posId + "-bidding-eCpm<后台设定");
                if (loadCallback != null) {
                    loadCallback.onError("ks", posId);
                }
                return;
            }
        }
        // discountRate is in ten-thousandths: ecpm 420 with rate 1000 becomes (int)(420 * 0.9) =
        // 378. The cast drops any fraction.
        KsAdManager.setEcpm(adManager, (int) (KsAdManager.getEcpm(adManager)*((10000.0-KsAdManager.getDiscountRate(adManager))/10000)));
        AdReporter.reportLoaded("ks", KsAdManager.getEcpm(adManager), KsAdManager.getDiscountRate(adManager), posId, sourceId, "", "");
        KsAdManager.getDrawAd(adManager).setAdInteractionListener(new DrawAdInteractionListener(this));
        // 获取广告view
        View view = KsAdManager.getDrawAd(adManager).getDrawView(activity.getApplicationContext());
        KsAdManager.setNativeView(adManager, view);
        loadCallback.onLoaded("ks", posId, KsAdManager.getEcpm(adManager));
    }

    @Override
    public void onError(int code, String msg) {
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        // The 0 stored here is what reportExposureFailed later passes to the SDK for this ad.
        KsAdManager.setErrorCode(adManager, 0);
        AdReporter.reportError("ks", posId, sourceId, code);
        AdLog.log("VideoFlow", "ks-" + posId + "-" + code + "---" + msg);
        loadCallback.onError("ks", posId);
    }
}
