/*
 * Turns the SDK's splash load result into loader state and one answer to the app's AdLoadCallback.
 * Besides load errors, the SDK has its own timeout callback, which races PtgAdLoader's two-second
 * timeout. Both record loss code 1003, and the shared adResponded flag lets only the first one
 * report. A loaded splash goes through the bidding check and price discount, has its creative data
 * copied, gets a SplashInteractionCallback and is reported as success. The app then shows it with
 * PtgAdLoader.showSplashAd.
 */
package unnamed;

import android.content.Context;

import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import java.util.List;

public class SplashLoadCallback implements PtgAdNative.SplashAdListener {

    /**
     * Shared with SplashInteractionCallback, which reads prices and creative data through it.
     */
    public final PtgAdLoader loader;
    public final String adId;
    public final String sceneId;
    public final AdLoadCallback loadListener;
    public final Context context;
    public final String mediaId;
    public final SplashAdCallback splashAdCallback;

    public SplashLoadCallback(PtgAdLoader loader, String adId, String sceneId,
                                AdLoadCallback loadListener, Context context, String mediaId, SplashAdCallback splashAdCallback) {
        this.loader = loader;
        this.adId = adId;
        this.sceneId = sceneId;
        this.loadListener = loadListener;
        this.context = context;
        this.mediaId = mediaId;
        this.splashAdCallback = splashAdCallback;
    }

    @Override
    public void onError(AdError error) {
        // Dropped when a timeout or the load callback answered first.
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loader,true);
        // Splash load errors record loss code 1004; the other ad types record 1005 for a load
        // error.
        PtgAdLoader.setLossCode(loader,"1004");
        AdReporter.reportError("fw", adId, sceneId, error.getErrorCode());
        if (loadListener != null) {
            loadListener.onError("fw", adId);
        }
        AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-" + error.getErrorCode() + "-" + error.getMessage());
    }

    @Override
    public void onTimeout() {
        // The SDK's own timeout is guarded by the same flag as the loader's two-second timeout, so
        // only one of them reports.
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loader,true);
        PtgAdLoader.setLossCode(loader,"1003");
        AdReporter.reportError("fw", adId, sceneId, "ad-timeOut");
        if (loadListener != null) {
            loadListener.onError("fw", adId);
        }
        AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-ad-timeOut");
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd ad) {
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        // Set before the null check, so a null ad also ends the request.
        PtgAdLoader.setAdResponded(loader,true);
        if (ad == null) {
            AdReporter.reportError("fw", adId, sceneId, "ad=null");
            AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }

        // Stored before the bidding check, so showSplashAd and the bid notifications can reach an
        // ad that is then rejected.
        PtgAdLoader.setSplashAd(loader,ad);



        if (PtgAdLoader.isBidding(loader)) {
            // When bidding, an eCPM below the configured floor answers with onError, and no
            // interaction listener is attached.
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

        // Discount out of 10000, e.g. bidFloor 600 with discount 500 gives 600 * 9500 / 10000 =
        // 570.
        PtgAdLoader.setBidFloor(loader,(int) (PtgAdLoader.getBidFloor(loader)*((10000 - PtgAdLoader.getPriceDiscount(loader)) / 10000.0)));

        // Unlike the other types, title, description and material id are copied whenever ad data
        // exists, even with no images, and the material id comes from getMaterialId instead of
        // getAid.
        if( PtgAdLoader.getSplashAd(loader).getAdvertData()!=null) {
            List<PtgImageInfo> imageDatas =  PtgAdLoader.getSplashAd(loader).getAdvertData().getImageList();
            if (imageDatas != null && imageDatas.size() > 0) {
                PtgAdLoader.setImageUrl(loader,imageDatas.get(0).getImageUrl());
            }

            PtgAdLoader.setTitle(loader,   PtgAdLoader.getSplashAd(loader).getAdvertData().getTitle()); //标题
            PtgAdLoader.setDescription(loader, PtgAdLoader.getSplashAd(loader).getAdvertData().getDesc());//描述
            PtgAdLoader.setMaterialId(loader,PtgAdLoader.getSplashAd(loader).getAdvertData().getMaterialId());//素材ID
        }

        // The load is reported before the interaction listener is attached; onSuccess comes last.
        AdReporter.reportLoaded("fw", PtgAdLoader.getBidFloor(loader), PtgAdLoader.getPriceDiscount(loader), adId, sceneId,PtgAdLoader.getImageUrl(loader), PtgAdLoader.getMaterialId(loader));

        // Click, show, skip and close events reach the app only from this point on.
        PtgAdLoader.getSplashAd(loader).setSplashInteractionListener(new SplashInteractionCallback(SplashLoadCallback.this));

        if (loadListener != null) {
            loadListener.onSuccess("fw", adId, PtgAdLoader.getBidFloor(loader));
        }
    }
}
