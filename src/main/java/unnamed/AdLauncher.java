/*
 * Loads and shows banner, interstitial and splash ads, and passes each ad's events on to
 * reporting, logging and the caller's callbacks. The fluent setters return this launcher, so ids,
 * mode and auto-show can be set before a load. Each load replaces the stored ad object. The show
 * and destroy methods act on that latest instance and do nothing if no load has run. Interstitial
 * events go through RewardAdListener, which is given this launcher so later reward reporting can
 * read its posId and sourceId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;

public class AdLauncher {

    /**
     * Launcher-level position id, set through setIds. Event reports send it alongside the per-call
     * position id passed to each load method.
     */
    public String posId;
    public String sourceId;

    public boolean reportEnabled;
    public BannerAd2 bannerAd;

    /**
     * Copied into each new interstitial at load time, as is autoShow, so changing either
     * afterwards does not affect an ad that is already loading.
     */
    public int mode;
    public InterstitialAd2 interstitialAd;
    public SplashAd2 splashAd;
    public boolean autoShow = true;

    public AdLauncher setMode(int mode) {
        this.mode = mode;

        return this;
    }


    /**
     * Unlike loadSplash, this method calls the banner listener and callback without null checks,
     * so both must be non-null. The request is reported before loading, and every later event
     * report carries the same sourceId.
     */
    public void loadBanner(Context activity, String sourceId, String posId, BannerListener bannerListener, AdCallback adCallback) {
        BannerAd2 ad2 = new BannerAd2();
        this.bannerAd = ad2;
        AdReporter.reportRequest("sup", "sup", sourceId);
        ad2.load(activity, posId, sourceId, new AdEventListener() {
            @Override
            public void onError(String code, String str) {
                AdReporter.reportError("sup", "sup", sourceId, code);
                AdLogger.error("interstitial", "sup" + code + "---" + str);
                adCallback.onError("sup", "sup");
            }

            @Override
            public void onAdShow(int i, String str) {
                // Here posId is the method parameter, while AdLauncher.this.posId is the launcher
                // id set through setIds.
                AdReporter.reportShow(activity, posId, "sup", "sup", 0, 0, AdLauncher.this.posId, sourceId, "", "", "");
                bannerListener.onShow();
                if (i == 3) {
                    ExecutorService executor = AdConfig.executor;
                }
            }

            @Override
            public void onAdClick(int i, String str) {
                AdReporter.reportClick(activity, posId, "sup", "sup", 0, 0, AdLauncher.this.posId, sourceId);
                bannerListener.onClick();
                if (i == 3) {
                    ExecutorService executor = AdConfig.executor;
                }
            }

            @Override
            public void onClose() {
                bannerListener.onClose();
            }

            @Override
            public void onLoad() {
                AdReporter.reportLoad("sup", 0, 0, "sup", sourceId, "", "");
                adCallback.onLoad("sup", "sup", 0);
            }
        });
    }

    public void destroyBanner(Activity act) {
        if (bannerAd != null) {
            bannerAd.destroy(act);
        }
    }

    public AdLauncher setIds(String posId, String sourceId) {
        this.posId = posId;
        this.sourceId = sourceId;
        return this;
    }

    public AdLauncher setReportEnabled(boolean report) {
        this.reportEnabled = report;
        return this;
    }

    public AdLauncher setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        return this;
    }


    /**
     * Every call creates a fresh InterstitialAd2 that takes the mode and autoShow values current
     * at this moment. The previous instance is replaced, so showInterstitial only reaches the
     * newest one.
     */
    public void loadInterstitial(Context context, String positionId,
                                 String sourceId,
                                 RewardAdCallback rewardAdCallback, AdCallback loadCallback) {
        AdReporter.reportRequest("sup", "sup", sourceId);
        interstitialAd = new InterstitialAd2();
        this.interstitialAd.setMode(mode);
        this.interstitialAd.setAutoShow(autoShow);

        this.interstitialAd.load(context, positionId, sourceId, new RewardAdListener(this, context, positionId, sourceId, rewardAdCallback, loadCallback));
    }

    public void showInterstitial(Activity activity) {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(activity);
        }
    }






    /**
     * Splash callbacks may be null here, and each event checks before forwarding. Inside the
     * listener, an unqualified posId resolves to the launcher field, because the position
     * parameter is named positionId.
     */
    public void loadSplash(final Context context,
                            final String positionId,
                            String sourceId,
                            final SplashCallback splashCallback,
                            final AdCallback loadCallback) {
        splashAd = new SplashAd2();


        AdReporter.reportRequest("sup", "sup", sourceId);

        splashAd.load(context, positionId, sourceId, new SplashEventListener() {


            @Override
            public void onError(String code, String message) {
                AdReporter.reportError("sup", "sup", sourceId, code);
                AdLogger.error("Splash", "sup" + code + "---" + message);
                if (loadCallback != null) {
                    loadCallback.onError("sup", "");
                }


            }

            @Override
            public void onLoad() {
                AdReporter.reportLoad("sup", 0, 0, "sup", sourceId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoad("sup", "", 0);
                }
            }

            /**
             * 开屏广告展示回调
             * @param event       事件
             */
            @Override
            public void onAdShow(int event, String adExtraData) {


                AdReporter.reportShow(context, positionId, "sup", "sup", 0, 0, posId, sourceId, "", "", "");

                if (splashCallback != null) {

                    splashCallback.onShow();
                }

                if (event == 3) {
                    ExecutorService executor = AdConfig.executor;
                }
            }

            /**
             * 开屏广告点击回调
             * @param event       事件
             */
            @Override
            public void onAdClick(int event, String adExtraData) {


                AdReporter.reportClick(context, positionId, "sup", "sup", 0, 0, posId, sourceId);
                if (splashCallback != null) {

                    splashCallback.onClick();
                }

                if (event == 3) {
                    ExecutorService executor = AdConfig.executor;
                }
            }

            /**
             * 开屏广告关闭回调
             */
            @Override
            public void onClose() {
                if (splashCallback != null) {

                    splashCallback.onClose();
                }

            }

        });
    }

    /**
     * Shows the most recently loaded splash in the given container. Before any loadSplash call
     * this does nothing.
     */
    public void showSplash(ViewGroup zoomOutContainer) {

        if (splashAd != null) {
            splashAd.show(zoomOutContainer);
        }
    }


}
