/*
 * Settles a splash load started by KsAdManager.loadSplashAd. It shares the posId's requestStatus
 * entry with onError and the manager's 2000 ms timeout, so only the first outcome is handled. An
 * accepted ad is stored on the manager and priced. It is then turned into a view wired to a
 * SplashAdInteractionListener, kept as adView and announced through loadCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsAdManager adManager;
    public final String posId;
    public final String sourceId;
    public final AdLoadCallback loadCallback;
    public final Context context;
    public final String slotId;
    public final SplashAdCallback splashCallback;

    public SplashAdLoadListener(KsAdManager adManager, String posId, String sourceId, AdLoadCallback loadCallback, Context context, String slotId, SplashAdCallback splashCallback) {
        this.adManager = adManager;
        this.posId = posId;
        this.sourceId = sourceId;
        this.loadCallback = loadCallback;
        this.context = context;
        this.slotId = slotId;
        this.splashCallback = splashCallback;
    }

    @Override
    public void onError(int code, String msg) {
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        AdReporter.reportError("ks", posId, sourceId, code);
        AdLog.log(KsAdManager.getAdTypeTag(adManager), "ks-" + posId + "-" + code + "---" + msg);
        if (loadCallback != null) {
            loadCallback.onError("ks", posId);
        }
    }

    /**
     * Not used to settle the request.
     */
    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        if (KsAdManager.getRequestStatus(adManager).get(posId)) {
            return;
        }
        KsAdManager.getRequestStatus(adManager).put(posId, true);
        // A null ad counts as a failure but is not sent to AdReporter.
        if (ksSplashScreenAd == null) {
            if (loadCallback != null) {
                loadCallback.onError("ks", posId);
            }
            return;
        }
        // The ad is stored on the manager only after it passes the floor; a rejected ad leaves
        // splashAd unchanged.
        if (KsAdManager.isBidding(adManager)) {
            if (ksSplashScreenAd.getECPM() >= KsAdManager.getEcpm(adManager)) {
                KsAdManager.setEcpm(adManager, ksSplashScreenAd.getECPM());
            } else {
                AdReporter.reportFail("ks", posId, sourceId, "bidding-eCpm<后台设定");
                AdLog.log(KsAdManager.getAdTypeTag(adManager), "ks-" + posId + "-bidding-eCpm<后台设定");
                if(loadCallback!=null){
                    loadCallback.onError("ks", posId);
                }
                return;
            }
        }
        KsAdManager.setSplashAd(adManager, ksSplashScreenAd);
        // For example, ecpm 600 stays 600 with rate 0 and becomes (int)(600 * 0.75) = 450 with
        // rate 2500.
        KsAdManager.setEcpm(adManager, (int) (KsAdManager.getEcpm(adManager)*((10000.0-KsAdManager.getDiscountRate(adManager))/10000)));
        AdReporter.reportLoaded("ks", KsAdManager.getEcpm(adManager), KsAdManager.getDiscountRate(adManager), posId, sourceId, "", "");
        // getView receives the application context and the interaction listener. The resulting
        // view is what showExpressView later places into a container.
        View view = ksSplashScreenAd.getView(context.getApplicationContext(), new SplashAdInteractionListener(this));
        KsAdManager.setAdView(adManager, view);
        if (loadCallback != null) {
            loadCallback.onLoaded("ks", posId, KsAdManager.getEcpm(adManager));
        }
    }
}
