/*
 * Turns the SDK's reward video load result into loader state and one answer to the app's
 * AdLoadCallback. Both callbacks check and then set the loader's adResponded flag, racing
 * PtgAdLoader's two-second timeout. On load, the ad is stored and checked against the bidding
 * floor. It then gets a RewardVideoAdCallback, the price is discounted, creative data is copied
 * and success is reported with the final price.
 */
package unnamed;

import android.content.Context;

import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import java.util.List;

public class RewardVideoLoadCallback implements PtgAdNative.RewardVideoAdListener {
    /**
     * Shared with RewardVideoAdCallback and RewardReportTask, which read userId, extraInfo and
     * prices through it.
     */
    public final PtgAdLoader loader;
    public final String adId;
    public final String sceneId;
    public final AdLoadCallback loadListener;
    public final Context context;
    public final String mediaId;
    public final RewardAdCallback rewardAdCallback;

    public RewardVideoLoadCallback(PtgAdLoader loader, String adId, String sceneId,
                               AdLoadCallback loadListener, Context context, String mediaId, RewardAdCallback rewardAdCallback) {
        this.loader = loader;
        this.adId = adId;
        this.sceneId = sceneId;
        this.loadListener = loadListener;
        this.context = context;
        this.mediaId = mediaId;
        this.rewardAdCallback = rewardAdCallback;
    }

    @Override
    public void onError(AdError error) {
        // Dropped when the timeout or the load callback answered first.
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loader,true);

        // Recorded for PtgAdLoader.notifyBidLoss.
        PtgAdLoader.setLossCode(loader,"1005");
        AdReporter.reportError("fw", adId, sceneId, error.getErrorCode());
        if (loadListener != null) {
            loadListener.onError("fw", adId);
        }
        AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-" + error.getErrorCode() + "-" + error.getMessage());
    }




    @Override
    public void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        // Set before the null check, so a null ad also ends the request and a later timeout stays
        // silent.
        PtgAdLoader.setAdResponded(loader,true);


        if (ad == null) {
            AdReporter.reportError("fw", adId, sceneId, "ad=null");
            AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }

        // Stored before the bidding check, so showRewardVideoAd can still reach an ad that is then
        // rejected for a low eCPM.
        PtgAdLoader.setRewardVideoAd(loader,ad);


        if (PtgAdLoader.isBidding(loader)) {
            // When bidding, an eCPM below the configured floor answers with onError and leaves
            // lossCode and bidFloor as they were.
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
                // The bid price is the eCPM cut to int, or 0 if reading it throws.
                PtgAdLoader.setBidFloor(loader,(int) ad.getEcpm());
            } catch (Exception e) {
                PtgAdLoader.setBidFloor(loader,0);
            }
        }
        // Attached to the passed ad, the same object just stored on the loader, before success is
        // reported.
        ad.setRewardAdInteractionListener(new RewardVideoAdCallback(RewardVideoLoadCallback.this));

        // Discount out of 10000, e.g. eCPM 2000 with discount 300 gives 2000 * 9700 / 10000 =
        // 1940, which replaces bidFloor.
        PtgAdLoader.setBidFloor(loader,(int) (PtgAdLoader.getBidFloor(loader)*((10000 - PtgAdLoader.getPriceDiscount(loader)) / 10000.0)));

        if (PtgAdLoader.getRewardVideoAd(loader).getAdvertData() != null) {
            List imageDatas = PtgAdLoader.getRewardVideoAd(loader).getAdvertData().getImageList();
            // Creative fields are copied only when the first image exists; otherwise earlier
            // values stay.
            if (imageDatas != null && imageDatas.size() > 0) {
                PtgAdLoader.setImageUrl(loader,((PtgImageInfo) imageDatas.get(0)).getImageUrl());
                PtgAdLoader.setTitle(loader,PtgAdLoader.getRewardVideoAd(loader).getAdvertData().getTitle());//标题
                PtgAdLoader.setDescription(loader,PtgAdLoader.getRewardVideoAd(loader).getAdvertData().getDesc()); //描述
                PtgAdLoader.setMaterialId(loader, PtgAdLoader.getRewardVideoAd(loader).getAdvertData().getAid()+"");//素材ID
            }
        }

        // The discounted price goes to both the load report and onSuccess.
        AdReporter.reportLoaded("fw", PtgAdLoader.getBidFloor(loader), PtgAdLoader.getPriceDiscount(loader), adId, sceneId,PtgAdLoader.getImageUrl(loader), PtgAdLoader.getMaterialId(loader));
        if (loadListener != null) {
            loadListener.onSuccess("fw", adId, PtgAdLoader.getBidFloor(loader));
        }
    }
}
