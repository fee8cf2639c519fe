/*
 * Handles the result of a native ad request made by TopOnAdLoader.loadNativeExpress. It settles
 * the load once through loader.callbackDone, which the loader's timeout handler also reads. It
 * then either reports a failure, or checks the bid, discounts the eCPM, wires event and dislike
 * listeners into the ad, renders it into a new ATNativeAdView stored on the loader, and calls
 * onLoaded.
 */
package unnamed;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class NativeNetworkListener implements ATNativeNetworkListener {
        final TopOnAdLoader loader;
        final String placementId;
        final String scene;
        final AdLoadCallback callback;
        final NativeExpressCallback nativeExpressCallback;
        final Context context;
        final String appId;
        public NativeNetworkListener(TopOnAdLoader loader, String placementId, String scene, AdLoadCallback callback, NativeExpressCallback nativeExpressCallback, Context context, String appId) {
            this.loader = loader;
            this.placementId = placementId;
            this.scene = scene;
            this.callback = callback;
            this.nativeExpressCallback = nativeExpressCallback;
            this.context = context;
            this.appId = appId;
        }
        @Override
        public void onNativeAdLoaded() {

            // Ignore results that arrive after the timeout or an earlier result has settled this
            // load.
            if (loader.callbackDone) {
                return;
            }
            loader.callbackDone = true;

            // The loaded ad is pulled from the request object; a null here is treated as a load
            // failure.
            loader.nativeAd = loader.nativeExpressAd.getNativeAd();
            if (loader.nativeAd == null) {
                AdLog.log(loader.adType, "tk-" + placementId + "-nativeAd=null");
                AdReporter.reportLoadFail("tk", placementId, scene, "nativeAd=null");
                if (callback != null) {
                    callback.onError("tk", placementId);
                }
                return;
            }

            // With bidding on, the SDK's eCPM in cents replaces the floor only if it reaches it;
            // without ad info the floor is kept as is.
            if (loader.bidding && loader.nativeAd.getAdInfo() != null) {
                int ecpmNew = (int) loader.nativeAd.getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                if (ecpmNew < loader.minEcpm) {
                    AdReporter.reportLoadFail("tk", placementId, scene, "bidding-eCpm<后台设定");
                    AdLog.log(loader.adType, "tk-" + placementId + "-bidding-eCpm<后台设定");
                    if (callback != null) {
                        callback.onError("tk", placementId);
                    }
                    return;
                }
                loader.minEcpm = ecpmNew;
            }
            // Keeps (10000 - discount) / 10000 of the value, truncated to int by the compound
            // assignment: floor 500 with discount 1500 gives 425.
            loader.minEcpm *= ((10000 - loader.discount) / 10000d);

            AdReporter.reportLoadSuccess("tk", loader.minEcpm, loader.discount, placementId, scene, "", "");

            loader.nativeAd.setNativeEventListener(new NativeEventListener(this));

            loader.nativeAd.setDislikeCallbackListener(new NativeDislikeListener(this));

            // The view is built, rendered and prepared before onLoaded, so getAdView already
            // returns it when the caller reacts.
            loader.nativeAdView = new ATNativeAdView(context);
            loader.nativeAd.renderAdContainer(loader.nativeAdView, null);
            loader.nativeAd.prepare(loader.nativeAdView, null);
            if (callback != null) {
                callback.onLoaded("tk", placementId, loader.minEcpm);
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            if (loader.callbackDone) {
                return;
            }
            loader.callbackDone = true;

            AdLog.log(loader.adType, "tk-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
            AdReporter.reportLoadFail("tk", placementId, scene, adError.getCode());
            if (callback != null) {
                callback.onError("tk", placementId);
            }
        }

    }
