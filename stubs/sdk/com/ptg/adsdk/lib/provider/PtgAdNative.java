// Stands in for the PTG ad SDK: PtgAdNative, which loads ads. There is no ad network here: every
// load reports "no ad" through its listener, on the main thread.
package com.ptg.adsdk.lib.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;

public class PtgAdNative {
    public interface SplashAdListener {
        void onError(AdError error);

        void onTimeout();

        void onSplashAdLoad(PtgSplashAd ad);
    }

    public interface InteractionExpressAdListener {
        void onError(AdError error);

        void onInteractionAdLoad(PtgInteractionAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(AdError error);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(AdError error);

        void onRewardVideoAdLoad(PtgRewardVideoAd ad);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context and slot are ignored, so every placement fails alike with code 1002; the
     * listener runs later on the main thread, never inside this call, and a splash load never
     * reaches onTimeout.
     */
    public void loadSplashAd(Context context, AdSlot slot, final SplashAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    public void loadInteractionExpressAd(Context context, AdSlot slot, final InteractionExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    public void loadNativeExpressAd(Context context, AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    public void loadBannerExpressAd(Context context, AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }
}
