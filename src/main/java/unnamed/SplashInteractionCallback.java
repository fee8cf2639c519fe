/*
 * Maps a splash ad's interaction events onto the app's SplashAdCallback. Click and show also send
 * reports. Time-over, skip and render error each end in onClose. SplashLoadCallback attaches it
 * only after the load has been answered with success, so it never touches adResponded.
 */
package unnamed;

import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;

public class SplashInteractionCallback implements PtgSplashAd.AdInteractionListener {


    /**
     * The SplashLoadCallback that attached this listener; ids and the loader come from it.
     */
    public final SplashLoadCallback loadCallback;

    public SplashInteractionCallback(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // The price sent is the discounted bidFloor stored by SplashLoadCallback.
        AdReporter.reportClick(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader),PtgAdLoader.getPriceDiscount(loadCallback.loader),PtgAdLoader.getUserId(loadCallback.loader),loadCallback.sceneId);
        if (loadCallback.splashAdCallback != null) {
            loadCallback.splashAdCallback.onClick();
        }
    }

    @Override
    public void onAdShow() {

        // The image URL and material id are those SplashLoadCallback copied from the ad's data.
        AdReporter.reportShow(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId, "",PtgAdLoader.getImageUrl(loadCallback.loader),PtgAdLoader.getMaterialId(loadCallback.loader));

        if (loadCallback.splashAdCallback != null) {
            loadCallback.splashAdCallback.onShow();
        }
    }


    @Override
    public void onAdTimeOver() {
        if (loadCallback.splashAdCallback != null) {
            // Running out of display time is reported to the app as a close.
            loadCallback.splashAdCallback.onClose();
        }
    }


    @Override
    public void onAdSkip() {
        if (loadCallback.splashAdCallback != null) {
            // A skip is also a close for the app.
            loadCallback.splashAdCallback.onClose();
        }
    }

    @Override
    public void onRenderError(AdError error) {
        // The load was already answered as a success, so a render error here becomes a close
        // rather than an AdLoadCallback error.
        if (loadCallback.splashAdCallback != null) {
            loadCallback.splashAdCallback.onClose();
        }
    }

    @Override
    public void onRenderSuccess() {

    }
}
