/*
 * Forwards an interstitial ad's click, show and dismiss events to the app's
 * InterstitialAdCallback. Click and show also send reports built from the request data held by its
 * InteractionLoadCallback. It is attached only to an ad that passed InteractionLoadCallback's
 * checks, so it never touches adResponded. Render errors have no effect here.
 */
package unnamed;

import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.model.AdError;

public class InteractionAdCallback implements PtgInteractionAd.AdInteractionListener {
    public final InteractionLoadCallback loadCallback;

    public InteractionAdCallback(InteractionLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // The price sent is the discounted bidFloor stored when the load succeeded.
        AdReporter.reportClick(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId);
        if (loadCallback.interstitialAdCallback != null) {
            loadCallback.interstitialAdCallback.onClick();
        }
    }

    @Override
    public void onAdShow() {

        // The image URL and material id are those InteractionLoadCallback copied from the ad's
        // data, or earlier values if it had no image.
        AdReporter.reportShow(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId, "",PtgAdLoader.getImageUrl(loadCallback.loader),PtgAdLoader.getMaterialId(loadCallback.loader));

        if (loadCallback.interstitialAdCallback != null) {
            loadCallback.interstitialAdCallback.onShow();
        }
    }

    @Override
    public void onAdDismiss() {
        if (loadCallback.interstitialAdCallback != null) {
            loadCallback.interstitialAdCallback.onClose();
        }
    }

    @Override
    public void onRenderError(AdError error) {

    }
}
