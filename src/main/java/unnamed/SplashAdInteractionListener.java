/*
 * Relays splash-screen events to the app's SplashAdCallback, skipping each call when the callback
 * is null. Clicks and show starts are reported through AdReporter with the price and user id read
 * from the KsAdManager. Both the natural end and a skip lead to onClose.
 */
package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdLoadListener loadListener;

    public SplashAdInteractionListener(SplashAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShowError(int code, String extra) {
        AdLog.log("splash", "ks-" + loadListener.posId + "-" + code + "---" + extra);
        if (loadListener.splashCallback != null) {
            // The error code is folded into the first argument, e.g. code 40 gives "ks40", and the
            // SDK's message is passed as the second.
            loadListener.splashCallback.onError("ks" + code, extra);
        }
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(loadListener.context, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager),KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId);
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onClick();
        }
    }

    @Override
    public void onAdShowStart() {
        // slotId is the adScene given to loadSplashAd.
        AdReporter.reportShow(loadListener.context, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager),KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId, "", "", "");
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onShow();
        }
    }

    @Override
    public void onAdShowEnd() {
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onClose();
        }
    }

    @Override
    public void onSkippedAd() {
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onClose();
        }
    }


    /**
     * Download-tip dialog events are ignored.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

}
