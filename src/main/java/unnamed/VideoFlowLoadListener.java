/*
 * Receives the SDK result of a draw-feed express load started by AdLoader.loadVideoFlow and
 * settles it through the loader's shared loadedFlags, so it competes with the loader's timeout
 * handler. On success it stores the first ad in the loader, applies the bidding floor and discount
 * to the loader's minEcpm and reports it. It then stores the ad's view, attaches
 * VideoFlowVideoListener and VideoFlowInteractionListener, which reach back into this object for
 * the callback and request values, and starts rendering.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

public class VideoFlowLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Request values captured when the load was issued, so reports keep this request's codeId and
     * scene even if the loader is reused.
     */
    public final AdLoader adLoader;
    public final String codeId;
    public final String scene;
    public final AdLoadCallback loadCallback;
    public final VideoFlowCallback videoFlowCallback;
    public final Activity activity;
    public final String source;

    public VideoFlowLoadListener(AdLoader adLoader, String codeId, String scene, AdLoadCallback loadCallback, VideoFlowCallback videoFlowCallback, Activity activity, String source) {
        this.adLoader = adLoader;
        this.codeId = codeId;
        this.scene = scene;
        this.loadCallback = loadCallback;
        this.videoFlowCallback = videoFlowCallback;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onError(int code, String message) {
        // First arrival wins against the loader's timeout handler, which checks the same map.
        if (AdLoader.getLoadedFlags(adLoader).get(codeId)) return;
        AdLoader.getLoadedFlags(adLoader).put(codeId, true);

        AdReporter.reportFail(AdLoader.getPlatform(adLoader), codeId, scene, code);
        AdLog.log("VideoFlow", AdLoader.getPlatform(adLoader) + "-" + codeId + "-" + code + "---" + message);

        loadCallback.onError(AdLoader.getPlatform(adLoader), codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list
    ) {
        if (AdLoader.getLoadedFlags(adLoader).get(codeId)) return;
        // The flag is set before the list is checked, so an empty result also settles the load.
        AdLoader.getLoadedFlags(adLoader).put(codeId, true);

        if (list == null || list.size() == 0) {
            AdReporter.reportFail(AdLoader.getPlatform(adLoader), codeId, scene, "size=0");
            AdLog.log("VideoFlow", AdLoader.getPlatform(adLoader) + "---size=0");
            loadCallback.onError(AdLoader.getPlatform(adLoader), codeId);
            return;
        }

        // Only the first ad is used, and it is stored in the loader before the floor check.
        AdLoader.setVideoFlowAd(adLoader, list.get(0));

        // Same check as AdLoader: only an Integer "price" counts, anything else is 0, and a price
        // below the loader's minEcpm ends the load with onError.
        if (AdLoader.isBidding(adLoader)) {
            int eCPM;
            try {
                Map<String, Object> info = AdLoader.getVideoFlowAd(adLoader).getMediaExtraInfo();
                if (info != null) {
                    Object price = info.get("price");
                    if (price != null && price instanceof Integer) {
                        eCPM = Integer.valueOf(price.toString());
                    } else {
                        eCPM = 0;
                    }
                } else {
                    eCPM = 0;
                }
            } catch (Exception e) {
                eCPM = 0;
            }
            if (eCPM < AdLoader.getMinEcpm(adLoader)) {
                AdReporter.reportFail(AdLoader.getPlatform(adLoader), codeId, scene, "bidding-eCpm<后台设定");
                AdLog.log(AdLoader.getAdType(adLoader), AdLoader.getPlatform(adLoader) + "-" + codeId + "-" + eCPM + "-bidding-eCpm<后台设定");

                if (loadCallback != null) {
                    loadCallback.onError(AdLoader.getPlatform(adLoader), codeId);
                }
                return;
            }
            AdLoader.applyEcpm(adLoader, eCPM);
        }

        // Example: a bid of 1500 with discount 2000 leaves minEcpm at (int)(1500 × 0.8) = 1200.
        AdLoader.applyEcpm(adLoader, (int) (AdLoader.getMinEcpm(adLoader) * ((10000 - AdLoader.getDiscount(adLoader)) / 10000.0)));
        AdReporter.reportLoaded(AdLoader.getPlatform(adLoader), AdLoader.getMinEcpm(adLoader), AdLoader.getDiscount(adLoader), codeId, scene, "", "");

        // The view is stored before the listeners are attached, so their callbacks can pass it on.
        AdLoader.setVideoFlowView(adLoader, AdLoader.getVideoFlowAd(adLoader).getExpressAdView());

        AdLoader.getVideoFlowAd(adLoader).setVideoAdListener(new VideoFlowVideoListener(this));
        // Allows the SDK to interrupt playback of this ad's video.
        AdLoader.getVideoFlowAd(adLoader).setCanInterruptVideoPlay(true);
        AdLoader.getVideoFlowAd(adLoader).setExpressInteractionListener(new VideoFlowInteractionListener(this));
        AdLoader.getVideoFlowAd(adLoader).render();
        // onLoaded is called right after render() is requested; this path does not wait for a
        // render result.
        loadCallback.onLoaded(AdLoader.getPlatform(adLoader), codeId, AdLoader.getMinEcpm(adLoader));
    }

}
