/*
 * Receives the SDK's render and interaction events for one banner express ad. It turns them into
 * reports, loader state, and calls on the app's BannerAdCallback and AdLoadCallback.
 * BannerLoadCallback attaches it and then starts the render, so the load request is finally
 * answered here, by onRenderSuccess or onRenderFail. Request data (context, ids, listeners) is
 * read through the owning BannerLoadCallback. Loader state goes through PtgAdLoader's static
 * accessors, which share the adResponded flag with the loader's two-second timeout.
 */
package unnamed;

import android.view.View;

import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;

import java.util.List;

public class BannerInteractionCallback implements PtgNativeExpressAd.AdInteractionListener {
    /**
     * The BannerLoadCallback built by PtgAdLoader.loadBannerAd; every id, listener and the loader
     * itself are reached through it.
     */
    public final BannerLoadCallback loadCallback;
    /**
     * The ad this listener was attached to; onRenderSuccess reads its eCPM when bidding is on.
     */
    public final PtgNativeExpressAd ad;

    public BannerInteractionCallback(BannerLoadCallback loadCallback, PtgNativeExpressAd ad) {
        this.loadCallback = loadCallback;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {

        // The price sent here is the loader's current bidFloor, which after a successful render is
        // the discounted value stored by onRenderSuccess.
        AdReporter.reportClick(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId,PtgAdLoader.getBidFloor(loadCallback.loader),PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId);
        if (loadCallback.bannerAdCallback != null) {
            loadCallback.bannerAdCallback.onClick();
        }
    }

    @Override
    public void onAdShow() {

        // The image URL and material id are the ones onRenderSuccess copied from the ad's data;
        // they keep any earlier value, or null on a fresh loader, when no image list came with the
        // ad.
        AdReporter.reportShow(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId, "",PtgAdLoader.getImageUrl(loadCallback.loader),PtgAdLoader.getMaterialId(loadCallback.loader));

        if (loadCallback.bannerAdCallback != null) {
            loadCallback.bannerAdCallback.onShow();
        }
    }

    @Override
    public void onAdDismiss() {
        if (loadCallback.bannerAdCallback != null) {
            loadCallback.bannerAdCallback.onClose();
        }
    }

    @Override
    public void onRenderFail(AdError error) {
        // Render can finish after the loader's timeout or a load error already answered; the
        // shared adResponded flag lets only the first of them reach loadListener.
        if (PtgAdLoader.isAdResponded(loadCallback.loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loadCallback.loader,true);

        // Kept in the loader's lossCode for PtgAdLoader.notifyBidLoss.
        PtgAdLoader.setLossCode(loadCallback.loader,"1005");
        AdReporter.reportError("fw", loadCallback.adId, loadCallback.sceneId, error.getErrorCode());
        if (loadCallback.loadListener != null) {
            loadCallback.loadListener.onError("fw", loadCallback.adId);
        }
        AdLog.log(PtgAdLoader.getAdType(loadCallback.loader), "fw" + "-" + loadCallback.adId + "-" + error.getErrorCode() + "-" + error.getMessage());
    }

    @Override
    public void onRenderSuccess(View view) {
        if (PtgAdLoader.isAdResponded(loadCallback.loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loadCallback.loader,true);


        if (ad == null) {
            AdReporter.reportError("fw", loadCallback.adId, loadCallback.sceneId, "ad=null");
            AdLog.log(PtgAdLoader.getAdType(loadCallback.loader), "fw" + "-" + loadCallback.adId + "-ad=null");
            if (loadCallback.loadListener != null) {
                loadCallback.loadListener.onError("fw", loadCallback.adId);
            }
            return;
        }

        // In bidding mode the ad's eCPM must reach the configured bidFloor; below it the request
        // is answered with onError, and lossCode and bidFloor stay as they were.
        if (PtgAdLoader.isBidding(loadCallback.loader)) {
            if (ad.getEcpm() < PtgAdLoader.getBidFloor(loadCallback.loader)) {
                AdReporter.reportError("fw", loadCallback.adId, loadCallback.sceneId, "bidding-eCpm<后台设定");
                AdLog.log(PtgAdLoader.getAdType(loadCallback.loader), "fw" + "-" + loadCallback.adId + "-bidding-eCpm<后台设定");
                if (loadCallback.loadListener != null) {
                    loadCallback.loadListener.onError("fw", loadCallback.adId);
                }
                return;
            }

            PtgAdLoader.setLossCode(loadCallback.loader,"1001");

            try {
                // The bid price becomes the eCPM cut to int; if reading it throws, the price falls
                // back to 0.
                PtgAdLoader.setBidFloor(loadCallback.loader,(int) ad.getEcpm());
            } catch (Exception e) {
                PtgAdLoader.setBidFloor(loadCallback.loader,0);
            }
        }

        PtgAdLoader.setBannerView(loadCallback.loader,view);
        // priceDiscount is taken out of 10000 and the result replaces bidFloor, e.g. bidFloor 500
        // with discount 2000 gives 500 * 8000 / 10000 = 400; that 400 is what onSuccess and later
        // click and show reports carry.
        PtgAdLoader.setBidFloor(loadCallback.loader,(int) (PtgAdLoader.getBidFloor(loadCallback.loader)*((10000 - PtgAdLoader.getPriceDiscount(loadCallback.loader)) / 10000.0)));
        // Title, description and material id are copied only when a first image exists; otherwise
        // all four creative fields keep their earlier values.
        if (PtgAdLoader.getBannerExpressAd(loadCallback.loader).getAdvertData() != null) {
            List imageDatas = PtgAdLoader.getBannerExpressAd(loadCallback.loader).getAdvertData().getImageList();

            if (imageDatas != null && imageDatas.size() > 0) {
                PtgAdLoader.setImageUrl(loadCallback.loader,((PtgImageInfo) imageDatas.get(0)).getImageUrl());
                PtgAdLoader.setTitle(loadCallback.loader,PtgAdLoader.getBannerExpressAd(loadCallback.loader).getAdvertData().getTitle());//标题
                PtgAdLoader.setDescription(loadCallback.loader,PtgAdLoader.getBannerExpressAd(loadCallback.loader).getAdvertData().getDesc()); //描述
                PtgAdLoader.setMaterialId(loadCallback.loader, PtgAdLoader.getBannerExpressAd(loadCallback.loader).getAdvertData().getAid()+"");//素材ID
            }
        }

        // Reports the load with the discounted price and the creative data copied just above.
        AdReporter.reportLoaded("fw", PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), loadCallback.adId, loadCallback.sceneId,PtgAdLoader.getImageUrl(loadCallback.loader), PtgAdLoader.getMaterialId(loadCallback.loader));
        if (loadCallback.loadListener != null) {
            loadCallback.loadListener.onSuccess("fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader));
        }
    }
}
