// Stands in for the JY ad SDK: JyAdNative, which loads ads. There is no ad network here: every load
// reports "no ad" through its listener, on the main thread.
package cn.jy.ad.sdk.jyapi;

import android.os.Handler;
import android.os.Looper;

import cn.jy.ad.sdk.model.AdCode;

import java.util.List;

/**
 * Each load method ignores its AdCode and posts onError with NO_AD and NO_AD_MSG to a main-looper
 * handler. The listener is therefore called later, never inside the load call, and no success
 * callback is ever made.
 */
public class JyAdNative {
    public static final int NO_AD = 20001;
    public static final String NO_AD_MSG = "No ad to show";

    public interface SplashAdLoadListener {
        void onError(int code, String message);

        void onSplashAdLoad(JySplash ad);
    }

    public interface InterstitialAdLoadListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(JyInterstitial ad);
    }

    public interface RewardVideoAdLoadListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(JyRewardVideo ad);
    }

    public interface BannerAdLoadListener {
        void onError(int code, String message);

        void onBannerAdLoad(JyBanner ad);
    }

    public interface NativeExpressAdLoadListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<JyNativeExpress> ads);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadSplashAd(AdCode code, final SplashAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        });
    }

    public void loadInterstitialAd(AdCode code, final InterstitialAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        });
    }

    public void loadRewardVideoAd(AdCode code, final RewardVideoAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        });
    }

    public void loadBannerAd(AdCode code, final BannerAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        });
    }

    public void loadNativeExpressAd(AdCode code, final NativeExpressAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        });
    }
}
