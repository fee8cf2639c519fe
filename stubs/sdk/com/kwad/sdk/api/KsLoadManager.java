// Stands in for the Kuaishou ad SDK: KsLoadManager, which loads ads. There is no ad network here:
// every load reports "no ad" through its listener, on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class KsLoadManager {
    public static final int NO_AD_CODE = 40003;
    public static final String NO_AD_MSG = "No ad to show";

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    /**
     * No load here reads the scene or calls a result or ad-load callback such as
     * onRewardVideoAdLoad, as the SDK does when ads arrive; each listener only gets onError with
     * the fixed code and message.
     */
    public abstract void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    public abstract void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    public abstract void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    public abstract void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    public abstract void loadDrawAd(KsScene scene, DrawAdListener listener);

    public abstract void loadNativeAd(KsScene scene, NativeAdListener listener);

    public abstract KsContentPage loadContentPage(KsScene scene);

    static final KsLoadManager NO_AD = new KsLoadManager() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD_CODE, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD_CODE, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD_CODE, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD_CODE, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD_CODE, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD_CODE, NO_AD_MSG);
                }
            });
        }

        @Override
        public KsContentPage loadContentPage(KsScene scene) {
            // Returns a new empty page on every call whatever the scene; the listeners set on it
            // are dropped, so none ever fires, unlike the SDK's feed page.
            return new KsContentPage();
        }
    };
}
