/*
 * Handles the SDK's load result for a banner express ad requested by PtgAdLoader.loadBannerAd. It
 * also holds that request's data for the BannerInteractionCallback it creates. A load error
 * answers the request at once. A loaded ad is stored on the loader and rendered, and the answer is
 * left to the render callbacks.
 */
package unnamed;

import android.content.Context;

import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.provider.PtgAdNative;

public class BannerLoadCallback implements PtgAdNative.NativeExpressAdListener{
    /**
     * Shared with BannerInteractionCallback, which reads and writes loader state through it.
     */
    public final PtgAdLoader loader;
    public final String adId;
    public final String sceneId;
    public final AdLoadCallback loadListener;
    public final BannerAdCallback bannerAdCallback;
    public final Context context;
    public final String mediaId;

    public BannerLoadCallback(PtgAdLoader loader, String adId, String sceneId,
                                AdLoadCallback loadListener, BannerAdCallback bannerAdCallback, Context context, String mediaId) {
        this.loader = loader;
        this.adId = adId;
        this.sceneId = sceneId;
        this.loadListener = loadListener;
        this.bannerAdCallback = bannerAdCallback;
        this.context = context;
        this.mediaId = mediaId;
    }

    @Override
    public void onError(AdError error) {
        // Skipped when the loader's two-second timeout or another callback has already answered
        // this request.
        if (PtgAdLoader.isAdResponded(loader)) {
            return;
        }
        PtgAdLoader.setAdResponded(loader,true);
        PtgAdLoader.setLossCode(loader,"1005");

        AdReporter.reportError("fw", adId, sceneId, error.getErrorCode());
        if (loadListener != null) {
            loadListener.onError("fw", adId);
        }
        AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-" + error.getErrorCode() + "-" + error.getMessage());
    }

    @Override
    public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
        // Only a null ad answers here; a non-null ad leaves adResponded false, so the loader's
        // timeout keeps running while the ad renders.
        if (ad == null) {
            if (PtgAdLoader.isAdResponded(loader)) {
                return;
            }
            PtgAdLoader.setAdResponded(loader,true);
            AdReporter.reportError("fw", adId, sceneId, "ad=null");
            AdLog.log(PtgAdLoader.getAdType(loader), "fw" + "-" + adId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }
        PtgAdLoader.setBannerExpressAd(loader,ad);


        // Attached before render is called, so render success or failure reaches
        // BannerInteractionCallback.
        PtgAdLoader.getBannerExpressAd(loader).setExpressInteractionListener(new BannerInteractionCallback(this,ad));
        PtgAdLoader.getBannerExpressAd(loader).render();

    }
}
