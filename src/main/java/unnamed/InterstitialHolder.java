/*
 * Loads one template ad from the CSJ SDK for a given ad unit and size, renders it, and passes its
 * events to a FeedExpressAdCallback. A load error, an empty result and a render failure all reach
 * onError. loadSuccess comes only after rendering succeeds, with the view to place. Each new ad
 * destroys the previous one first, so a holder keeps at most one; destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Holds one template (native express) ad of a screen: loads it from the CSJ SDK at the given
 * size, renders it and reports its view and events to the screen's callback.
 */
public class InterstitialHolder {
    private TTNativeExpressAd expressAd;

    public void loadExpressAd(final Activity activity, int width, int height, String adUnitId,
                              final FeedExpressAdCallback callback) {
        // Asks for a single ad; the width and height are passed to setExpressViewAcceptedSize as
        // given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(String.valueOf(code), message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty result becomes an error with code "-1", so the screen handles it
                    // the same way as a load error.
                    callback.onError("-1", "no ad");
                    return;
                }
                // Releases the ad from an earlier load before the field is replaced.
                destroy();
                final TTNativeExpressAd ad = ads.get(0);
                expressAd = ad;
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        callback.onClick(view);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        callback.onShow(view);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure also goes to onError, with the SDK's numeric code
                        // turned into text.
                        callback.onError(String.valueOf(code), msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        callback.loadSuccess(view);
                    }
                });
                // Picking a reason in the dislike dialog closes the ad; showing or cancelling the
                // dialog does nothing.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Uses the captured ad rather than the field, which a later load may have
                        // replaced or cleared.
                        callback.onClose(ad.getExpressAdView());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Nothing reaches the screen until rendering finishes; onRenderSuccess then passes
                // the view through loadSuccess.
                expressAd.render();
            }
        });
    }

    /** The name the list screens use for loadExpressAd. */
    public void loadAd(Activity activity, int width, int height, String adUnitId, FeedExpressAdCallback callback) {
        loadExpressAd(activity, width, height, adUnitId, callback);
    }

    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
            // Cleared so that a second destroy, or the one at the next load, does nothing.
            expressAd = null;
        }
    }
}
