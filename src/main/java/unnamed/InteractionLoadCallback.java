/*
 * Turns the SDK's interstitial load result into loader state and one answer to the app's
 * AdLoadCallback. Unlike banner and native ads, there is no render step. onInteractionAdLoad
 * checks the ad, applies the bidding floor and price discount, copies creative data, attaches
 * InteractionAdCallback and reports success. Both callbacks first check and then set the loader's
 * adResponded flag, so they race PtgAdLoader's two-second timeout and only the first answer
 * reaches the listener.
 */
package unnamed;

import android.content.Context;

import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import java.util.List;

public class InteractionLoadCallback implements PtgAdNative.InteractionExpressAdListener {
    /**
     * Shared with InteractionAdCallback, which reads prices and creative data through it.
     */
    public final PtgAdLoader loader;
    public final String adId;
    public final String sceneId;
    public final AdLoadCallback loadListener;
    public final Context context;
    public final String mediaId;
    public final InterstitialAdCallback interstitialAdCallback;

    public InteractionLoadCallback(PtgAdLoader loader, String adId, String sceneId,
      AdLoadCallback loadListener, Context context, String mediaId, InterstitialAdCallback interstitialAdCallback) {
        this.loader = loader;
        this.adId = adId;
        this.sceneId = sceneId;
        this.loadListener = loadListener;
        this.context = context;
        this.mediaId = mediaId;
        this.interstitialAdCallback = interstitialAdCallback;
    }

    @Override
    public void onError(AdError error) {
        // Returns quietly when the timeout or the load callback already answered.
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loader,true);
        // Stored for PtgAdLoader.notifyBidLoss to send with the loss reason.
        PtgAdLoader.setLossCode(loader,"1005");
        AdReporter.reportError("fw", adId, sceneId, error.getErrorCode());
        if (loadListener != null) {
            loadListener.onError("fw", adId);
        }
        AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-" + error.getErrorCode() + "-" + error.getMessage());
    }


    @Override
    public void onInteractionAdLoad(PtgInteractionAd ad) {
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        // Set before the null check, so a null ad also ends the request and a later timeout
        // message finds it answered.
        PtgAdLoader.setAdResponded(loader,true);
        if (ad == null) {
            AdReporter.reportError("fw", adId, sceneId, "ad=null");
            AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }
        // Stored before the bidding check, so the loader holds this ad even when it is then
        // rejected for a low eCPM.
        PtgAdLoader.setInteractionAd(loader, ad);


        if (PtgAdLoader.isBidding(loader)) {
            // In bidding mode an eCPM below the configured floor answers with onError; lossCode
            // and bidFloor are left unchanged.
            if (ad.getEcpm() < PtgAdLoader.getBidFloor(loader)) {
                AdReporter.reportError("fw", adId, sceneId, "bidding-eCpm<后台设定");
                AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-bidding-eCpm<后台设定");
                if (loadListener != null) {
                    loadListener.onError("fw", adId);
                }
                return;
            }

            PtgAdLoader.setLossCode(loader,"1001");

            try {
                // The bid price becomes the eCPM cut to int, or 0 if reading it throws.
                PtgAdLoader.setBidFloor(loader,(int) ad.getEcpm());
            } catch (Exception e) {
                PtgAdLoader.setBidFloor(loader,0);
            }
        }

        // Attached before success is reported, so clicks and shows of this ad reach the app's
        // InterstitialAdCallback.
        PtgAdLoader.getInteractionAd(loader).setAdInteractionListener(new InteractionAdCallback(this));
        // Applies the discount out of 10000, e.g. eCPM 1000 with discount 500 gives 1000 * 9500 /
        // 10000 = 950, which replaces bidFloor.
        PtgAdLoader.setBidFloor(loader,(int) (PtgAdLoader.getBidFloor(loader)*((10000 - PtgAdLoader.getPriceDiscount(loader)) / 10000.0)));

        if( PtgAdLoader.getInteractionAd(loader).getAdvertData()!=null) {
            List<PtgImageInfo> imageDatas =  PtgAdLoader.getInteractionAd(loader).getAdvertData().getImageList();
            // Only the first image is used, and the other creative fields are copied only when it
            // exists.
            if (imageDatas != null && imageDatas.size() > 0) {
                PtgAdLoader.setImageUrl(loader,imageDatas.get(0).getImageUrl());
                PtgAdLoader.setTitle(loader,PtgAdLoader.getInteractionAd(loader).getAdvertData().getTitle());//标题
                PtgAdLoader.setDescription(loader,PtgAdLoader.getInteractionAd(loader).getAdvertData().getDesc()); //描述
                PtgAdLoader.setMaterialId(loader, PtgAdLoader.getInteractionAd(loader).getAdvertData().getAid()+"");//素材ID
            }

        }

        // The discounted price goes to both the load report and onSuccess.
        AdReporter.reportLoaded("fw", PtgAdLoader.getBidFloor(loader), PtgAdLoader.getPriceDiscount(loader), adId, sceneId,PtgAdLoader.getImageUrl(loader), PtgAdLoader.getMaterialId(loader));
        if (loadListener != null) {
            loadListener.onSuccess("fw", adId, PtgAdLoader.getBidFloor(loader));
        }
    }
}
