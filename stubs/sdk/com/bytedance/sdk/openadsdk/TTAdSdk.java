// Stands in for the Pangle (CSJ) ad SDK: TTAdSdk, its entry point. Initialising and starting always
// succeed. The ad loader it hands out asks the stand-in ad network (AdServer) for a splash ad and
// delivers a plain placeholder ad when it fills; every other request, and an unfilled splash,
// reports "no ad". Results arrive on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public static final String VERSION = "0.0.0-stand-in";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Ignores both arguments here; Pangle's init reads the app id and settings from the config.
     */
    public static void init(Context context, TTAdConfig adConfig) {
    }

    public static void start(final Callback callback) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public String getSDKVersion() {
            // A fixed string here, not the version of any real SDK build.
            return VERSION;
        }

        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative(context);
        }
    };

    private static final class StandInAdNative implements TTAdNative {
        private final Context context;

        StandInAdNative(Context context) {
            this.context = context;
        }

        private void noAd(final NativeExpressAdListener listener) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(listener);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(listener);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        /**
         * The timeout is ignored here; Pangle reports a load failure when the load outlasts it.
         */
        @Override
        public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean filled = AdServer.fills(adSlot.getCodeId());
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            if (filled) {
                                CSJSplashAd ad = new PlaceholderSplashAd(context, adSlot.getCodeId());
                                listener.onSplashLoadSuccess(ad);
                                listener.onSplashRenderSuccess(ad);
                            } else {
                                listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG));
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
