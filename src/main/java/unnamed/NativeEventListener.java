/*
 * Relays impression and click events of a loaded native ad to the caller's express callback, if
 * any, and to AdReporter, using the placement, scene and app id held by the NativeNetworkListener
 * that created it; the deeplink and video events do nothing.
 */
package unnamed;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

public class NativeEventListener implements ATNativeEventExListener {
        final NativeNetworkListener listener;

        public NativeEventListener(NativeNetworkListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
            if (listener.nativeExpressCallback != null) {
                listener.nativeExpressCallback.onShow(view);
            }
            // Reports loader.minEcpm as it stands after loading, so the value is the bid or floor
            // already reduced by the discount.
            AdReporter.reportShow(listener.context, listener.appId, "tk", listener.placementId, listener.loader.minEcpm, listener.loader.discount, listener.loader.adSource, listener.scene, "", "", "");
        }

        @Override
        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
            if (listener.nativeExpressCallback != null) {
                listener.nativeExpressCallback.onClick(view);
            }
            // Click reports carry the same post-discount eCPM and ad source as the show report.
            AdReporter.reportClick(listener.context, listener.appId, "tk", listener.placementId, listener.loader.minEcpm, listener.loader.discount, listener.loader.adSource, listener.scene);
        }

        @Override
        public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

        }

        @Override
        public void onAdVideoStart(ATNativeAdView atNativeAdView) {

        }

        @Override
        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

        }

        @Override
        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

        }

    }
