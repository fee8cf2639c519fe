/*
 * Relays interstitial ad events to the app's InterstitialAdCallback. Clicks and shows are reported
 * through AdReporter with the price and user id read from the KsAdManager at event time; the
 * remaining SDK events are accepted and ignored.
 */
package unnamed;

import com.kwad.sdk.api.KsInterstitialAd;

public class InterstitialAdInteractionListener implements KsInterstitialAd.AdInteractionListener {
    public final InterstitialAdLoadListener loadListener;

    public InterstitialAdInteractionListener(InterstitialAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        // slotId holds the adScene passed to loadInterstitialAd, so it is what gets reported as
        // the scene.
        AdReporter.reportClick(loadListener.context, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager),KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId);
        loadListener.interstitialCallback.onClick();
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(loadListener.context, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager),KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId, "", "", "");
        loadListener.interstitialCallback.onShow();
    }

    @Override
    public void onAdClosed() {
        // Close is the last event that reaches the callback; the dismiss, skip and video events
        // below are dropped.
        loadListener.interstitialCallback.onClose();
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }
}
