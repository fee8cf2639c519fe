/*
 * Loads and shows banner, interstitial, splash, native express and rewarded video ads through the
 * SDK for one placement at a time, reporting each load, result, show and click to AdReporter and
 * AdLog. Each load method stores the callback, scene and ad type in shared fields, resets
 * callbackDone, arms a main-thread timeout message and starts the SDK request. Whichever of the
 * SDK result or the timeout comes first sets callbackDone and reaches the AdLoadCallback; later
 * ones are dropped. Setters configure bidding, floor eCPM, discount and ad source before a load,
 * and the show and attach methods display what the last load created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

public class TopOnAdLoader {

    /**
     * The native ad and the view it is rendered into are filled in by NativeNetworkListener when a
     * native load succeeds; getAdView returns the view.
     */
    public NativeAd nativeAd;
    public ATNative nativeExpressAd;
    public ATNativeAdView nativeAdView;
    public ATBannerView bannerView;
    public ATSplashAd splashAd;
    /**
     * Ad source name and id, set through setAdSource; they go into show, click and reward reports,
     * and reward reports are only sent when adSource is non-empty.
     */
    public String adSource, adSourceId;
    /**
     * Discount in ten-thousandths: a successful load keeps (10000 - discount) / 10000 of the eCPM,
     * so 2000 keeps 80 percent.
     */
    public int discount;
    /**
     * Floor eCPM in cents from setMinEcpm; a bidding load fails below it, otherwise it is replaced
     * by the bid, then discounted in place and used in later show and click reports.
     */
    public int minEcpm;
    /**
     * When true, loads compare the SDK's top ad eCPM with minEcpm, and the load log tag gets a
     * -bidding suffix.
     */
    public boolean bidding;
    /**
     * Chooses how rewards are reported: true sends the report from a delayed task when playback
     * starts, false sends it from the reward event.
     */
    public boolean serverReward;
    /**
     * Scene and ad type of the latest load; adType is the log tag used by the timeout handler and
     * by the listeners.
     */
    public String scene, adType;
    public AdLoadCallback callback;
    /**
     * Settles the current load: each load sets it false, and the first of success, failure or
     * timeout sets it true so the rest return early.
     */
    public Boolean callbackDone;
    public ATInterstitial interstitialAd;
    public ATRewardVideoAd rewardVideoAd;

    /**
     * handleMessage runs on the main looper's thread; msg.obj carries the placement id used in the
     * timeout log, report and callback.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final String placementId = (String) msg.obj;
            // A pending timeout message is removed when a new load starts. A message that
            // arrives after the load has already finished is dropped here.
            if (callbackDone) {
                return;
            }
            callbackDone = true;
            AdLog.log(adType, "tk-" + placementId + "----timeOut");
            AdReporter.reportLoadFail("tk", placementId, scene, "timeOut");
            if (callback != null) {
                callback.onError("tk", placementId);
            }
        }
    };

    /**
     * Returns the rendered native ad view, or null before any native load has succeeded.
     */
    public View getAdView() {
        return nativeAdView;
    }

    /**
     * 初始化
     * @param context
     * @param appId
     * @param placementId
     */
    public void init(final Context context, final String appId, final String placementId) {
        // SDK setup runs on a new thread so the caller does not wait on it; tkInitState becomes 1
        // only after init and the privacy settings are applied.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long timerStart = System.currentTimeMillis();

                // Device-info denial is applied before ATSDK.init, so it is in effect from the
                // start.
                if (AdConfig.denyDeviceInfo) {
                    ATSDK.deniedUploadDeviceInfo("mac", "wifi_name");
                }

                /**
                 * 初始化 TopOn SDK
                 */
                ATSDK.init(context, appId, placementId);

                if (AdConfig.disablePersonalized) {
                    // 关闭个性化广告
                    ATSDK.setPersonalizedAdStatus(2);
                }

                AdConfig.tkInitState = 1;

                long timerEnd = System.currentTimeMillis();
                // Logs the SDK version and the milliseconds the setup took.
                AdLog.log("init-tk", "version-" + new VersionProvider().getVersion() + ":" + (timerEnd - timerStart));
            }
        }).start();
    }

    /**
     * 横幅
     * @param context 上下文
     * @param appId 开发者appId
     * @param scene 广告位所在dom
     * @param placementId 广告位id
     * @param width 横幅宽度（传入-1铺满父控件）
     * @param height 横幅高度（传入0按宽度6.4：1自适应该高度）
     * @param bannerAdCallback 回调
     */
    public void loadBanner(final Context context, final String appId, final String scene, final String placementId, int width, int height, final BannerAdCallback bannerAdCallback, AdLoadCallback callback) {
        // The load is reported before the context check, so a null context yields both a load
        // report and a load-fail report.
        AdReporter.reportLoad("tk", placementId, scene);
        this.callback = callback;
        this.scene = scene;
        adType = "banner";

        String bidStr = "";
        if (bidding) {
            bidStr = "-bidding";
        }
        AdLog.log(adType + "-load" + bidStr, "tk-" + placementId);

        // A null context fails at once: no timeout is armed and callbackDone is left as it was.
        if (context == null) {
            AdReporter.reportLoadFail("tk", placementId, scene, "context=null");
            AdLog.log(adType, "tk-" + placementId + "-context=null");
            if (callback != null) {
                callback.onError("tk", placementId);
            }
            return;
        }

        // Reset before arming the timeout so that this new load can be settled.
        callbackDone = false;

        Message msg = new Message();
        msg.obj = placementId;
        // Drops any timeout still pending from an earlier load on this instance, then gives this
        // load 2000 ms to report a result.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2000L);

        bannerView = new ATBannerView(context);
        // 设置广告位 ID
        bannerView.setPlacementId(placementId);
        // 设置 Banner 宽高，其中宽度是必须值，高度传入0时将会根据宽度自适应
        if (height == 0) {
            // With height 0, the height follows a 6.4:1 ratio from the width, using the screen
            // width for MATCH_PARENT (-1): 1080 px gives (int) 168.75 = 168.
            int baseWidth = width == ViewGroup.LayoutParams.MATCH_PARENT ? context.getResources().getDisplayMetrics().widthPixels : width;
            height = (int) (baseWidth / 6.4f);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        bannerView.setLayoutParams(layoutParams);

        // Show and click reports read minEcpm, discount and adSource from the fields when each
        // event fires, not when the load started.
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {

                if (callbackDone) {
                    return;
                }
                // Settled before the bid check, so a bid below the floor also ends the load and a
                // later timeout message is ignored.
                callbackDone = true;

                if (bidding) {
                    // If the SDK gives no status or no top ad info, the bid check is skipped and
                    // the floor stays as the value to discount.
                    if (bannerView.checkAdStatus() != null && bannerView.checkAdStatus().getATTopAdInfo() != null) {
                        // The eCPM is requested in RMB cents and truncated to int before it is
                        // compared with the floor.
                        int ecpmNew = (int) bannerView.checkAdStatus().getATTopAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                        if (ecpmNew < minEcpm) {
                            AdReporter.reportLoadFail("tk", placementId, scene, "bidding-eCpm<后台设定");
                            AdLog.log(adType, "tk-" + placementId + "-bidding-eCpm<后台设定");
                            if (callback != null) {
                                callback.onError("tk", placementId);
                            }
                            return;
                        }
                        minEcpm = ecpmNew;
                    }
                }

                // The compound assignment truncates the discounted double back to int: 333 with
                // discount 1000 gives 299.7, stored as 299.
                minEcpm *= ((10000 - discount) / 10000d);

                AdReporter.reportLoadSuccess("tk", minEcpm, discount, placementId, scene, "", "");
                if (callback != null) {
                    // The caller receives the discounted eCPM, the same value used in later show
                    // and click reports.
                    callback.onLoaded("tk", placementId, minEcpm);
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {

                // Failures after the load is settled, including after a timeout, are ignored.
                if (callbackDone) {
                    return;
                }

                AdLog.log(adType, "tk-" + placementId + "-" + adError.getCode());
                callbackDone = true;
                AdReporter.reportLoadFail("tk", placementId, scene, adError.getCode());
                if (callback != null) {
                    callback.onError("tk", placementId);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                if (bannerAdCallback != null) {
                    bannerAdCallback.onClick();
                }
                AdReporter.reportClick(context, appId, "tk", placementId, minEcpm, discount, adSource, scene);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (bannerAdCallback != null) {
                    bannerAdCallback.onShow();
                }
                AdReporter.reportShow(context, appId, "tk", placementId, minEcpm, discount, adSource, scene, "", "", "");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                if (bannerAdCallback != null) {
                    bannerAdCallback.onClose();
                }
            }

            // Auto-refresh, download confirmation and deeplink events are not acted on.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {
            }
        });
        /**
         * 加载广告
         */
        bannerView.loadAd();

    }

    /**
     * 插屏
     * @param context
     * @param appId
     * @param placementId
     */
    public void loadInterstitial(final Context context, final String appId, final String scene, final String placementId, final InterstitialAdCallback interstitialAdCallback, AdLoadCallback callback) {
        // Same flow as loadBanner: store the callback, scene and type, report and log the load,
        // fail at once on a null context, then reset the settle flag, arm a 2000 ms timeout and
        // request the ad.
        this.callback = callback;
        this.scene = scene;
        adType = "interstitial";

        AdReporter.reportLoad("tk", placementId, scene);
        String bidStr = "";
        if (bidding) {
            bidStr = "-bidding";
        }
        AdLog.log(adType + "-load" + bidStr, "tk-" + placementId);

        if (context == null) {
            AdReporter.reportLoadFail("tk", placementId, scene, "context=null");
            AdLog.log(adType, "tk-" + placementId + "-context=null");
            if (callback != null) {
                callback.onError("tk", placementId);
            }
            return;
        }

        callbackDone = false;

        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2000L);

        interstitialAd = new ATInterstitial(context, placementId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (callbackDone) {
                    return;
                }

                // As in the banner path, the load is settled before the bid is checked.
                callbackDone = true;
                if (bidding) {
                    if (interstitialAd.checkAdStatus() != null && interstitialAd.checkAdStatus().getATTopAdInfo() != null) {
                        int ecpmNew = (int) interstitialAd.checkAdStatus().getATTopAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                        if (ecpmNew < minEcpm) {
                            AdReporter.reportLoadFail("tk", placementId, scene, "bidding-eCpm<后台设定");
                            AdLog.log(adType, "tk-" + placementId + "-bidding-eCpm<后台设定");
                            if (callback != null) {
                                callback.onError("tk", placementId);
                            }
                            return;
                        }
                        minEcpm = ecpmNew;
                    }
                }
                // Discount and truncation work as in the banner path, e.g. 500 with discount 1500
                // gives 425.
                minEcpm *= ((10000 - discount) / 10000d);

                AdReporter.reportLoadSuccess("tk", minEcpm, discount, placementId, scene, "", "");
                if (callback != null) {
                    callback.onLoaded("tk", placementId, minEcpm);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (callbackDone) {
                    return;
                }
                AdLog.log(adType, "tk-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
                callbackDone = true;
                AdReporter.reportLoadFail("tk", placementId, scene, adError.getCode());
                if (callback != null) {
                    callback.onError("tk", placementId);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onClick();
                }
                AdReporter.reportClick(context, appId, "tk", placementId, minEcpm, discount, adSource, scene);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onShow();
                }
                AdReporter.reportShow(context, appId, "tk", placementId, minEcpm, discount, adSource, scene, "", "", "");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onClose();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });

        interstitialAd.load();
    }

    /**
     * 开屏
     * @param context
     * @param appId
     * @param placementId
     */
    public void loadSplash(final Context context, final String appId, final String scene, final String placementId, final SplashAdCallback splashAdCallback, AdLoadCallback callback) {
        // The splash flow matches the other loads, but passes its listener to the ATSplashAd
        // constructor and also handles the SDK's own load-timeout event.
        this.callback = callback;
        this.scene = scene;
        adType = "splash";

        AdReporter.reportLoad("tk", placementId, scene);
        String bidStr = "";
        if (bidding) {
            bidStr = "-bidding";
        }
        AdLog.log(adType + "-load" + bidStr, "tk-" + placementId);

        if (context == null) {
            AdReporter.reportLoadFail("tk", placementId, scene, "context=null");
            AdLog.log(adType, "tk-" + placementId + "-context=null");
            if (callback != null) {
                callback.onError("tk", placementId);
            }
            return;
        }

        callbackDone = false;
        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2000L);

        // The listener is supplied through the constructor rather than a setter; the request
        // starts only at splashAd.loadAd below.
        splashAd = new ATSplashAd(context, placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean b) {
                if (callbackDone) {
                    return;
                }
                callbackDone = true;

                // Guards the field before the bid check reads its status.
                if (splashAd == null) {
                    AdReporter.reportLoadFail("tk", placementId, scene, "splashAd=null");
                    AdLog.log(adType, "tk-" + placementId + "-splashAd=null");
                    if (callback != null) {
                        callback.onError("tk", placementId);
                    }
                    return;
                }
                // Unlike the banner and interstitial paths, a bidding splash load fails when the
                // status or top ad info is missing, instead of keeping the floor.
                if (bidding) {
                    ATAdStatusInfo adStatusInfo = splashAd.checkAdStatus();
                    if (adStatusInfo == null) {
                        AdReporter.reportLoadFail("tk", placementId, scene, "adStatusInfo=null");
                        AdLog.log(adType, "tk-" + placementId + "-adStatusInfo=null");
                        if (callback != null) {
                            callback.onError("tk", placementId);
                        }
                        return;
                    }
                    ATAdInfo adInfo = adStatusInfo.getATTopAdInfo();
                    if (adInfo == null) {
                        AdReporter.reportLoadFail("tk", placementId, scene, "adinfo=null");
                        AdLog.log(adType, "tk-" + placementId + "-adinfo=null");
                        if (callback != null) {
                            callback.onError("tk", placementId);
                        }
                        return;
                    }

                    int ecpmNew = (int) adInfo.getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                    if (ecpmNew < minEcpm) {
                        AdReporter.reportLoadFail("tk", placementId, scene, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "tk-" + placementId + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("tk", placementId);
                        }
                        return;
                    }
                    minEcpm = ecpmNew;
                }
                minEcpm *= ((10000 - discount) / 10000d);

                AdReporter.reportLoadSuccess("tk", minEcpm, discount, placementId, scene, "", "");
                if (callback != null) {
                    callback.onLoaded("tk", placementId, minEcpm);
                }
            }

            @Override
            public void onAdLoadTimeout() {

                // The SDK's own timeout goes through the same settle flag as the handler's
                // timeout, so only one timeout or result is reported.
                if (callbackDone) {
                    return;
                }

                AdLog.log(adType, "tk-" + placementId + "-" + "TimeOut");
                callbackDone = true;
                AdReporter.reportLoadFail("tk", placementId, scene, "TimeOut");
                if (callback != null) {
                    callback.onError("tk", placementId);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {

                if (callbackDone) {
                    return;
                }

                AdLog.log(adType, "tk-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
                callbackDone = true;
                AdReporter.reportLoadFail("tk", placementId, scene, adError.getCode());
                if (callback != null) {
                    callback.onError("tk", placementId);
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                if (splashAdCallback != null) {
                    splashAdCallback.onShow();
                }
                AdReporter.reportShow(context, appId, "tk", placementId, minEcpm, discount, adSource, scene, "", "", "");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                if (splashAdCallback != null) {
                    splashAdCallback.onClick();
                }
                AdReporter.reportClick(context, appId, "tk", placementId, minEcpm, discount, adSource, scene);
            }

            // Dismissal only forwards onClose; nothing is reported.
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (splashAdCallback != null) {
                    splashAdCallback.onClose();
                }
            }
        }, 2000);
        splashAd.loadAd();
    }

    /**
     * 开屏
     * @param activity 上下文
     * @param splashContentView 开屏显示区域（ViewGroup）
     */
    public void showSplash(Activity activity, ViewGroup splashContentView) {
        // Does nothing until loadSplash has created splashAd; otherwise the SDK shows it in the
        // given container.
        if (splashAd != null) {
            splashAd.show(activity, splashContentView);
        }
    }

    /**
     * 插屏
     * @param activity
     */
    public void showInterstitial(Activity activity) {
        // Does nothing before loadInterstitial has run.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    /**
     * 横幅
     * @param viewGroup 容器
     */
    public void attachBanner(ViewGroup viewGroup) {
        // Adds the banner created by the latest loadBanner to the container; does nothing before
        // the first banner load.
        if (bannerView != null) {
            viewGroup.addView(bannerView);
        }
    }

    /**
     * 原生模板
     * @param context 上下文
     * @param appId appId
     * @param scene 广告场景
     * @param placementId 广告位id
     * @param width 广告宽度
     * @param height 广告高度
     * @param nativeExpressCallback express回调 这里是选填
     * @param callback 这里是必要回调
     */
    public void loadNativeExpress(final Context context, final String appId, final String scene, final String placementId, int width, int height, final NativeExpressCallback nativeExpressCallback, AdLoadCallback callback) {
        // Native express load: same reporting, context check and 2000 ms timeout as the other
        // formats, but the result is handled by a NativeNetworkListener that writes the ad and its
        // view back into this loader.
        this.callback = callback;
        this.scene = scene;
        adType = "nativeExpress";

        AdReporter.reportLoad("tk", placementId, scene);
        String bidStr = "";
        if (bidding) {
            bidStr = "-bidding";
        }
        AdLog.log(adType + "-load" + bidStr, "tk-" + placementId);

        if (context == null) {
            AdReporter.reportLoadFail("tk", placementId, scene, "context=null");
            AdLog.log(adType, "tk-" + placementId + "-context=null");
            if (callback != null) {
                callback.onError("tk", placementId);
            }
            return;
        }

        callbackDone = false;
        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2000L);

        // Passing this loader lets the listener read bidding, floor and discount, and store
        // nativeAd and nativeAdView on it.
        nativeExpressAd = new ATNative(context, placementId, new NativeNetworkListener(this, placementId, scene, callback, nativeExpressCallback, context, appId));

        // Width and height go to the SDK as local extras under key_width and key_height before the
        // request is made.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);

        nativeExpressAd.setLocalExtra(localExtra);
        nativeExpressAd.makeAdRequest();

    }

    /**
     * 激励视频
     * @param context
     * @param appId
     * @param scene
     * @param placementId
     * @param rewardAdCallback
     * @param callback
     */
    public void loadRewardVideo(final Context context, final String appId, final String scene, final String placementId, final RewardAdCallback rewardAdCallback, AdLoadCallback callback) {
        // Rewarded video uses a 3500 ms timeout instead of 2000 and hands all events to a
        // TopOnWmRewardVideoListener bound to this loader.
        this.callback = callback;
        this.scene = scene;
        adType = "reward";

        AdReporter.reportLoad("tk", placementId, scene);
        String bidStr = "";
        if (bidding) {
            bidStr = "-bidding";
        }
        AdLog.log(adType + "-load" + bidStr, "tk-" + placementId);

        if (context == null) {
            AdReporter.reportLoadFail("tk", placementId, scene, "context=null");
            AdLog.log(adType, "tk-" + placementId + "-context=null");
            if (callback != null) {
                callback.onError("tk", placementId);
            }
            return;
        }

        callbackDone = false;
        Message msg = new Message();
        msg.obj = placementId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 3500L);

        rewardVideoAd = new ATRewardVideoAd(context, placementId);
        // The listener settles the load through this loader's callbackDone, and reads serverReward
        // and adSource when choosing how to report rewards.
        rewardVideoAd.setAdListener(new TopOnWmRewardVideoListener(this, placementId, scene, callback, context, appId, rewardAdCallback));

        rewardVideoAd.load();
    }

    /**
     * 激励视频
     * @param activity
     */
    public void showRewardVideo(Activity activity) {
        // Does nothing until loadRewardVideo has created rewardVideoAd.
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }

        /**
     * 销毁广告
     */
    public void destroyNativeAd() {

        // Releases the rendered native ad view through the SDK; does nothing if no native ad was
        // rendered.
        if (nativeAdView != null) {
            nativeAdView.destory();
        }
    }

    /**
     * Lifecycle hooks with no work; they can be called at any time without effect.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }
    /**
     * Chainable setters that configure the next load; bidding, floor and discount are read by the
     * load callbacks, the others when ads are shown, clicked or rewarded.
     */
    public TopOnAdLoader setServerReward(final boolean serverReward) {
        this.serverReward = serverReward;
        return this;
    }

    public TopOnAdLoader setBidding(final boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public TopOnAdLoader setAdSource(final String adSource, final String adSourceId) {
        this.adSource = adSource;
        this.adSourceId = adSourceId;
        return this;
    }

    /**
     * The floor must be set before each load, because a successful load overwrites minEcpm with
     * the discounted value.
     */
    public TopOnAdLoader setMinEcpm(final int minEcpm) {
        this.minEcpm = minEcpm;
        return this;
    }

    /**
     * Expected in ten-thousandths; 0 leaves the eCPM unchanged and 10000 reduces it to 0.
     */
    public TopOnAdLoader setDiscount(final int discount) {
        this.discount = discount;
        return this;
    }

    /**
     *  销毁横幅
     */
    public void destroyBanner() {

        // Destroys the banner through the SDK; does nothing if no banner was loaded.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }


}
