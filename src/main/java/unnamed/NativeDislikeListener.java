/*
 * Forwards a native ad's close-button click to the owning NativeNetworkListener's express callback
 * as onClose with the ad view, and does nothing when that callback is null.
 */
package unnamed;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public class NativeDislikeListener extends ATNativeDislikeListener {
        final NativeNetworkListener listener;

        public NativeDislikeListener(NativeNetworkListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
            if (listener.nativeExpressCallback != null) {
                listener.nativeExpressCallback.onClose(view);
            }
        }
    }
