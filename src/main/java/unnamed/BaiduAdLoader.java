/*
 * Drives the Baidu mobile ads SDK: it initializes the SDK, then loads and shows splash, reward
 * video, native express, banner and interstitial ads, reporting requests, results, shows and
 * clicks. Builder-style setters fix bidding, floor ecpm, discount and tracking before a load. Each
 * load method records adId, slotId, context and adKind, restarts a 2000 ms timeout on
 * timeoutHandler, clears the shared loaded flag and starts the SDK request; whichever of timeout,
 * failure or success sees loaded false first calls the AdLoadCallback. A bid under the floor
 * becomes an error, otherwise the discounted ecpm is passed on. The bidding report methods later
 * use adKind to choose which held ad object receives the auction outcome.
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

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BaiduAdLoader {

    /**
     * Context of the latest load; every load method fails at once, with no timeout scheduled, when
     * it is null.
     */
    public Context context;

    /**
     * Ad id of the latest load, used in reports and logs.
     */
    public String adId;

    /**
     * Slot passed to reporting; native express, banner and interstitial loads store their adUnitId
     * argument here.
     */
    public String slotId;

    /**
     * Starts as the floor set by setFloorEcpm. A successful load replaces it with the bid when
     * bidding, then with the discounted value given to onLoaded, and show and click reports read
     * it at the moment they fire.
     */
    public int ecpm;

    /**
     * When true, RewardAdListener sends the reward report from onAdShow through RewardVerifyTask;
     * when false, from onRewardVerify. Both paths require a non-empty trackCode.
     */
    public boolean clientVerify;

    /**
     * Read only by the bidding report methods when adKind is FULL_SCREEN_VIDEO; they skip it while
     * it is null.
     */
    public FullScreenVideoAd fullScreenVideoAd;

    /**
     * Sent as the "reason" in reportBiddingFail: "203" when a request starts, "201" on a splash or
     * reward failure, "202" when a bid is under the floor, "100" on timeout. Native express,
     * banner and interstitial failures leave it at "203".
     */
    public String statusCode;

    /**
     * Callback of the latest load as read by timeoutHandler; the SDK listeners use the callback
     * captured from their own load call instead.
     */
    public AdLoadCallback loadCallback;

    /**
     * Splash from the latest loadSplash; showSplash displays it and the bidding reports use it
     * when adKind is SPLASH.
     */
    public SplashAd splashAd;

    /**
     * When true, a non-empty ECPM level from the SDK replaces the floor or rejects the ad, load
     * log tags gain "-bidding", and the bidding report methods act; when false those methods do
     * nothing.
     */
    public boolean bidding;

    /**
     * Reward video of the latest loadReward; RewardAdListener reads it through getRewardVideoAd to
     * check and price the load.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Discount in units of 1/10000: a successful load multiplies ecpm by (10000 - discountRate) /
     * 10000 and truncates to int.
     */
    public int discountRate;

    /**
     * Interstitial of the latest loadInterstitial, shown by showInterstitial and used for bidding
     * reports when adKind is INTERSTITIAL.
     */
    public ExpressInterstitialAd interstitialAd;

    /**
     * Passed to every show and click report; RewardAdListener sends a reward report only when it
     * is non-null and non-empty.
     */
    public String trackCode;

    /**
     * Sent with reward reports alongside trackCode.
     */
    public String extraInfo;

    /**
     * AdType of the latest load; the bidding report methods branch on it to choose the ad object.
     */
    public int adKind;

    /**
     * Log tag of the latest load ("splash", "reward", "nativeExpress", "banner", "interstitial"),
     * rewritten by each load method.
     */
    public String logTag;

    /**
     * First response of the latest native express or banner load; bidding results for both kinds
     * go to it.
     */
    public ExpressResponse expressResponse;

    /**
     * View of expressResponse taken after a successful load, added to a container by
     * attachExpressView.
     */
    public View expressView;

    /**
     * Only the value "contend" makes update() re-initialize the SDK; the empty default does
     * nothing.
     */
    public String updatePolicy = "";

    /**
     * Set by attachExpressView; a banner dislike click removes all views from it.
     */
    public ViewGroup container;


    public BaiduAdLoader() {

    }



    // Reports a timeout if no load result arrived within the delay
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the adId of the load that scheduled this message, while slot, tag and
            // callback come from the fields as they are when it fires.
            String adId = (String) msg.obj;
            // Timeout, load success and load failure race to set loaded, and the first one wins.
            // The message is removed only when a new load starts, so if a result arrived first it
            // still fires later and leaves here.
            if (loaded) {
                return;
            }
            loaded = true;
            statusCode = "100";
            AdLog.log(logTag, "bd" + "-" + adId + "----timeOut");
            AdReporter.reportLoadFail("bd", adId, slotId, "timeOut");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
        }
    };

    /**
     * Static accessors let RewardAdListener read and change this loader's state; updateEcpm,
     * setLoaded and setStatusCode return the value they store.
     */
    public static RewardVideoAd getRewardVideoAd(BaiduAdLoader loader) {
        return loader.rewardVideoAd;
    }

    public static String getLogTag(BaiduAdLoader loader) {
        return loader.logTag;
    }

    public static boolean isBidding(BaiduAdLoader loader) {
        return loader.bidding;
    }

    public static int getEcpm(BaiduAdLoader loader) {
        return loader.ecpm;
    }

    public static int getDiscountRate(BaiduAdLoader loader) {
        return loader.discountRate;
    }

    public static int updateEcpm(BaiduAdLoader loader, int ecpm) {
        loader.ecpm = ecpm;
        return ecpm;
    }

    public static String getTrackCode(BaiduAdLoader loader) {
        return loader.trackCode;
    }

    public static boolean isClientVerify(BaiduAdLoader loader) {
        return loader.clientVerify;
    }

    public static Boolean getLoaded(BaiduAdLoader loader) {
        return loader.loaded;
    }

    public static Boolean setLoaded(BaiduAdLoader loader, Boolean loaded) {
        loader.loaded = loaded;
        return loaded;
    }

    public static String setStatusCode(BaiduAdLoader loader, String statusCode) {
        loader.statusCode = statusCode;
        return statusCode;
    }

    public static String getExtraInfo(BaiduAdLoader loader) {
        return loader.extraInfo;
    }



    /**
     * Runs SDK setup on a new thread so the caller returns at once. The three permission setters
     * run before the config is built and initialized, so the SDK starts with them in place.
     * AdConfig.baiduAppId is published before init and is what every load passes to setAppSid;
     * baiduInitState becomes 1 only after init returns. The log records the SDK version and the
     * setup time in milliseconds.
     */
    public void init(Context context, String appId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setPrivacyPermissions(AdConfig.privacyRestricted);
                setAppListPermission(AdConfig.appListAllowed);
                setLimitPersonalAds(AdConfig.limitPersonalAds);
                long startTime = System.currentTimeMillis();
                BDAdConfig adConfig = createAdConfig(context, appId);
                AdConfig.baiduAppId = appId;
                adConfig.init();
                AdConfig.baiduInitState = 1;
                long endTime = System.currentTimeMillis();
                AdLog.log("init-bd", "version-" + AdSettings.getSDKVersion() + ":" + (endTime - startTime));
            }
        }).start();


    }



    /**
     * Shake closing is the inverse of AdConfig.shakeEnabled, and the download dialog type and
     * animation style are both 0. When the app list is not allowed, two extra params are set to
     * "false" as well.
     */
    public final BDAdConfig createAdConfig(Context context, String appId) {
        BDAdConfig.Builder adConfig = new BDAdConfig.Builder();
        adConfig.setAppsid(appId)
                .setCloseShake(!AdConfig.shakeEnabled)
                .setDialogParams(
                        new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build()
                );
        if (!AdConfig.appListAllowed) {
            adConfig.putExtraParam("pk_change_rc", "false");
            adConfig.putExtraParam("mi_market_rc", "false");
        }
        return adConfig.build(context);
    }



    public void setAppListPermission(boolean able) {
        MobadsPermissionSettings.setPermissionAppList(able);
    }

    public void setLimitPersonalAds(boolean able) {
        MobadsPermissionSettings.setLimitPersonalAds(able);
    }

    /**
     * A true argument turns all five SDK permissions off and a false one turns them all on.
     */
    public void setPrivacyPermissions(boolean enable) {
        MobadsPermissionSettings.setPermissionReadDeviceID(!enable);
        MobadsPermissionSettings.setPermissionLocation(!enable);
        MobadsPermissionSettings.setPermissionStorage(!enable);
        MobadsPermissionSettings.setPermissionAppUpdate(!enable);
        MobadsPermissionSettings.setPermissionRunningApp(!enable);

    }

    /**
     * Chainable setters; they take effect on the next load and, for ecpm, before its result
     * overwrites the field.
     */
    public BaiduAdLoader setBidding(boolean bd) {
        this.bidding = bd;
        return this;
    }

    public BaiduAdLoader setFloorEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public BaiduAdLoader setDiscountRate(int rate) {
        this.discountRate = rate;
        return this;
    }

    public BaiduAdLoader setClientVerify(boolean clientVerify) {
        this.clientVerify = clientVerify;
        return this;
    }

    public BaiduAdLoader setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BaiduAdLoader setTrackInfo(String trackCode, String extraInfo) {
        this.trackCode = trackCode;
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * Shared first-result-wins flag: null until a load reaches its request step, false while a
     * request is pending, true once the timeout or an SDK result has been handled.
     */
    public Boolean loaded;

    /**
     * Width and height are in dp. The request is reported before the context check, so a null
     * context yields a request report followed by a "context=null" failure and an immediate
     * onError.
     */
    public void loadSplash(final Context context, final String placementId, final String slotId, final String adId, final int width,
                           final int height, final SplashAdCallback splashAdCallback, final AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        this.slotId = slotId;
        this.adId = adId;
        this.context = context;
        adKind = AdType.SPLASH;
        // Clears a pending timeout from an earlier load so it cannot fire against this one.
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "splash";
        String loadTag = logTag + "-load";
        if (bidding) {
            loadTag += "-bidding";
        }
        AdReporter.reportRequest("bd", adId, slotId);
        AdLog.log(loadTag, "bd" + "-" + adId);
        if (this.context == null) {
            AdReporter.reportLoadFail("bd", adId, slotId, "context=null");
            AdLog.log(logTag, "bd" + "-" + adId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
            return;
        }
        // Cleared only after the context check, just before the timeout is scheduled and the
        // request starts.
        loaded = false;
        Message message = new Message();
        message.obj = adId;
        // If no SDK result arrives within 2000 ms, the timeout wins, reports the failure, and
        // later results return early.
        timeoutHandler.sendMessageDelayed(message, 2000);
        statusCode = "203";
        // Width and height are converted from dp to px before going into the request.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(CommonUtil.dpToPx(context, height))
                .setWidth(CommonUtil.dpToPx(context, width))
                .addExtra("fetchAd", "false")
                .addExtra("use_dialog_frame", "true").build();
        splashAd = new SplashAd(context, adId, requestParameters, new SplashInteractionListener() {

            @Override
            public void onAdClick() {
                if (splashAdCallback != null) {
                    splashAdCallback.onClick();
                }
                // Uses the ecpm field as it is at click time, normally the discounted value from
                // the load.
                AdReporter.reportClick(context, placementId, "bd", adId, ecpm, discountRate, trackCode, slotId);
            }

            @Override
            public void onAdDismissed() {
                if (splashAdCallback != null) {
                    splashAdCallback.onClose();
                }
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdFailed(String reason) {
                // The failure is logged even when another result already won; only the first
                // result reports and calls back.
                AdLog.log("splash", "bd" + "-" + adId + "-" + reason);
                if (loaded) {
                    return;
                }
                loaded = true;
                statusCode = "201";
                AdReporter.reportLoadFail("bd", adId, slotId, reason);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdExposed() {
                if (splashAdCallback != null) {
                    splashAdCallback.onShow();
                }
                AdReporter.reportShow(context, placementId, "bd", adId, ecpm, discountRate, trackCode, slotId, "", "", "");
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onADLoaded() {
                if (loaded) {
                    return;
                }
                loaded = true;
                // An unset splashAd field is treated as a failed load with reason "AD=null".
                if (splashAd == null) {
                    AdReporter.reportLoadFail("bd", adId, slotId, "AD=null");
                    AdLog.log(logTag, "bd" + "-" + adId + "-AD=null");
                    if (loadCallback != null) {
                        loadCallback.onError("bd", adId);
                    }
                    return;
                }
                // An empty or null ECPM level keeps the floor as the price. Example with floor
                // 1000: level "800" gives 800 < 1000, so status "202" and onError; level "1200"
                // makes ecpm 1200.
                if (bidding && splashAd.getECPMLevel() != null && !splashAd.getECPMLevel().equals("")) {
                    int bddEcpm = Integer.parseInt(splashAd.getECPMLevel());
                    if (bddEcpm < ecpm) {
                        statusCode = "202";
                        AdReporter.reportLoadFail("bd", adId, slotId, "bidding-eCpm<后台设定");
                        AdLog.log(logTag, "bd" + "-" + adId + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("bd", adId);
                        }
                        return;
                    }
                    ecpm = bddEcpm;
                }
                // Applies in both bidding and non-bidding modes; for example ecpm 1200 with
                // discountRate 1000 gives (int) (1200 * 0.9) = 1080.
                ecpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
                AdReporter.reportLoadSuccess("bd", ecpm, discountRate, adId, slotId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoaded("bd", adId, ecpm);
                }
            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        // The app sid comes from AdConfig, set by init, and must be set before load().
        splashAd.setAppSid(AdConfig.baiduAppId);
        splashAd.load();

    }

    /**
     * Only logs when no splash has been created yet.
     */
    public void showSplash(final ViewGroup container) {
        if (splashAd != null) {
            splashAd.show(container);
        } else {
            AdLog.log(logTag, "bd" + "-ad=null");
        }
    }

    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }



    /**
     * Same flow as loadSplash, except the request is reported before any field is stored. Results
     * go to a RewardAdListener holding this loader, which applies the same first-result-wins,
     * floor and discount rules through the static accessors.
     */
    public void loadReward(final Context context, final String adId, final String placementId, final String slotId, final RewardAdCallback rewardAdCallback, final AdLoadCallback loadCallback) {
        AdReporter.reportRequest("bd", adId, slotId);
        this.loadCallback = loadCallback;
        this.slotId = slotId;
        this.adId = adId;
        this.context = context;
        adKind = AdType.REWARD;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "reward";
        String loadTag = logTag + "-load";
        if (bidding) {
            loadTag += "-bidding";
        }
        AdLog.log(loadTag, "bd" + "-" + adId);
        if (context == null) {
            AdReporter.reportLoadFail("bd", adId, slotId, "context=null");
            AdLog.log(logTag, "bd" + "-" + adId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
            return;
        }
        loaded = false;
        Message message = new Message();
        message.obj = adId;
        timeoutHandler.sendMessageDelayed(message, 2000);
        statusCode = "203";
        rewardVideoAd = new RewardVideoAd(context, adId, new RewardAdListener(this, context, placementId, adId, slotId, rewardAdCallback, loadCallback));

        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setAppSid(AdConfig.baiduAppId);

        rewardVideoAd.load();
    }

    /**
     * Does nothing until loadReward has created an ad.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }

    /**
     * Only drops the reference; afterwards showRewardVideo and reward bidding reports do nothing.
     */
    public void releaseRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * The adUnitId argument becomes slotId. The BaiduNativeManager is a local, so the loader keeps
     * only the returned response and its view.
     */
    public void loadNativeExpress(final Context context, final String placementId, final String adUnitId, final String adId, final NativeExpressCallback nativeAdCallback, final AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        this.slotId = adUnitId;
        this.adId = adId;
        this.context = context;
        adKind = AdType.NATIVE_EXPRESS;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "nativeExpress";
        String loadTag = logTag + "-load";
        if (bidding) {
            loadTag += "-bidding";
        }
        AdLog.log(loadTag, "bd" + "-" + adId);
        AdReporter.reportRequest("bd", adId, adUnitId);
        if (this.context == null) {
            AdReporter.reportLoadFail("bd", adId, adUnitId, "context=null");
            AdLog.log(logTag, "bd" + "-" + adId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
            return;
        }
        loaded = false;
        Message message = new Message();
        message.obj = adId;
        timeoutHandler.sendMessageDelayed(message, 2000);
        statusCode = "203";
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, adId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();

        baiduNativeManager.setAppSid(AdConfig.baiduAppId);

        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int errorCode, String message, ExpressResponse expressResponse) {
                if (loaded) {
                    return;
                }
                loaded = true;
                AdReporter.reportLoadFail("bd", adId, adUnitId, errorCode);
                AdLog.log("NativeExpress", "bd" + errorCode + "---" + message);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (loaded) {
                    return;
                }
                loaded = true;
                // Only the first response is used; a null or empty list fails with "AD=null".
                expressResponse = list == null || list.isEmpty() ? null : list.get(0);
                if (expressResponse == null) {
                    AdReporter.reportLoadFail("bd", adId, adUnitId, "AD=null");
                    AdLog.log(logTag, "bd" + "-" + adId + "-AD=null");
                    if (loadCallback != null) {
                        loadCallback.onError("bd", adId);
                    }
                    return;
                }
                if (bidding && expressResponse.getECPMLevel() != null && !expressResponse.getECPMLevel().equals("")) {
                    int realEcpm = Integer.parseInt(expressResponse.getECPMLevel());
                    if (realEcpm < ecpm) {
                        statusCode = "202";
                        AdReporter.reportLoadFail("bd", adId, adUnitId, "bidding-eCpm<后台设定");
                        AdLog.log(logTag, "bd" + "-" + adId + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("bd", adId);
                        }
                        return;
                    }
                    ecpm = realEcpm;
                }
                // Listeners are bound and render() is called before ecpm is discounted, but they
                // read the ecpm field only when a click or show fires, by which time it holds the
                // discounted value.
                bindNativeExpressListener(context, placementId, adUnitId, nativeAdCallback, expressResponse);
                expressView = expressResponse.getExpressAdView();
                ecpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
                AdReporter.reportLoadSuccess("bd", ecpm, discountRate, adId, adUnitId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoaded("bd", adId, ecpm);
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNativeFail(int errorCode, String message, ExpressResponse expressResponse) {
                if (loaded) {
                    return;
                }
                loaded = true;
                AdReporter.reportLoadFail("bd", adId, adUnitId, errorCode);
                AdLog.log("NativeExpress", "bd" + errorCode + "---" + message);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }
        });

    }

    /**
     * Same flow as loadNativeExpress, except the response is bound to a BannerCallback through
     * bindExpressListener and the log tag is "banner".
     */
    public void loadBanner(final Context context, final String placementId, final String adUnitId, final String adId, final int width,
                           final int height, final BannerCallback bannerAdCallback, final AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        this.slotId = adUnitId;
        this.adId = adId;
        this.context = context;
        adKind = AdType.BANNER;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "banner";
        String loadTag = logTag + "-load";
        if (bidding) {
            loadTag += "-bidding";
        }
        AdLog.log(loadTag, "bd" + "-" + adId);
        AdReporter.reportRequest("bd", adId, adUnitId);
        if (this.context == null) {
            AdReporter.reportLoadFail("bd", adId, adUnitId, "context=null");
            AdLog.log(logTag, "bd" + "-" + adId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
            return;
        }
        loaded = false;
        Message message = new Message();
        message.obj = adId;
        timeoutHandler.sendMessageDelayed(message, 2000);
        statusCode = "203";
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, adId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();

        baiduNativeManager.setAppSid(AdConfig.baiduAppId);

        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int errorCode, String message, ExpressResponse expressResponse) {
                if (loaded) {
                    return;
                }
                loaded = true;
                AdReporter.reportLoadFail("bd", adId, adUnitId, errorCode);
                AdLog.log(logTag, "bd" + errorCode + "---" + message);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (loaded) {
                    return;
                }
                loaded = true;
                expressResponse = list == null || list.isEmpty() ? null : list.get(0);
                if (expressResponse == null) {
                    AdReporter.reportLoadFail("bd", adId, adUnitId, "AD=null");
                    AdLog.log(logTag, "bd" + "-" + adId + "-AD=null");
                    if (loadCallback != null) {
                        loadCallback.onError("bd", adId);
                    }
                    return;
                }
                if (bidding && expressResponse.getECPMLevel() != null && !expressResponse.getECPMLevel().equals("")) {
                    int realEcpm = Integer.parseInt(expressResponse.getECPMLevel());
                    if (realEcpm < ecpm) {
                        statusCode = "202";
                        AdReporter.reportLoadFail("bd", adId, adUnitId, "bidding-eCpm<后台设定");
                        AdLog.log(logTag, "bd" + "-" + adId + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("bd", adId);
                        }
                        return;
                    }
                    ecpm = realEcpm;
                }
                // Binding also sets the dislike handler that clears the container given to
                // attachExpressView.
                bindExpressListener(context, placementId, adUnitId, bannerAdCallback, expressResponse);
                expressView = expressResponse.getExpressAdView();
                ecpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
                AdReporter.reportLoadSuccess("bd", ecpm, discountRate, adId,  adUnitId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoaded("bd", adId, ecpm);
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNativeFail(int errorCode, String message, ExpressResponse expressResponse) {
                if (loaded) {
                    return;
                }
                loaded = true;
                AdReporter.reportLoadFail("bd", adId, adUnitId, errorCode);
                AdLog.log(logTag, "bd" + errorCode + "---" + message);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }
        });

    }

    /**
     * Takes adId before adUnitId, unlike loadNativeExpress and loadBanner. The single listener set
     * here receives both the load result and the show, click and close events.
     */
    public void loadInterstitial(final Context context, final String adId, final String adUnitId, final String placementId,
                                 final InterstitialAdCallback interstitialAdCallback, final AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        this.slotId = adUnitId;
        this.adId = adId;
        this.context = context;
        adKind = AdType.INTERSTITIAL;
        timeoutHandler.removeCallbacksAndMessages(null);
        logTag = "interstitial";
        String loadTag = logTag + "-load";
        if (bidding) {
            loadTag += "-bidding";
        }
        AdLog.log(loadTag, "bd" + "-" + adId);
        AdReporter.reportRequest("bd", adId, adUnitId);
        if (this.context == null) {
            AdReporter.reportLoadFail("bd", adId, adUnitId, "context=null");
            AdLog.log(logTag, "bd" + "-" + adId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
            return;
        }
        loaded = false;
        Message message = new Message();
        message.obj = adId;
        timeoutHandler.sendMessageDelayed(message, 2000);
        statusCode = "203";

        interstitialAd = new ExpressInterstitialAd(context, adId);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onNoAd(int code, String message) {
                // Both onNoAd and onAdFailed are load failures under the same first-result-wins
                // guard; the log comes after the callback.
                if (loaded) {
                    return;
                }
                loaded = true;
                AdReporter.reportLoadFail("bd", adId, adUnitId, code);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
                AdLog.log("interstitial", "bd" + "-" + adId + "-" + code + "---" + message);
            }

            @Override
            public void onADLoaded() {
                if (loaded) {
                    return;
                }
                loaded = true;
                if (interstitialAd == null) {
                    AdReporter.reportLoadFail("bd", adId, adUnitId, "AD=null");
                    AdLog.log(logTag, "bd" + "-" + adId + "-AD=null");
                    if (loadCallback != null) {
                        loadCallback.onError("bd", adId);
                    }
                    return;
                }
                if (bidding && interstitialAd.getECPMLevel() != null && !interstitialAd.getECPMLevel().equals("")) {
                    int realEcpm = Integer.parseInt(interstitialAd.getECPMLevel());
                    if (realEcpm < ecpm) {
                        statusCode = "202";
                        AdReporter.reportLoadFail("bd", adId, adUnitId, "bidding-eCpm<后台设定");
                        AdLog.log("interstitial", "bd" + "-" + adId + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError("bd", adId);
                        }
                        return;
                    }
                    ecpm = realEcpm;
                }
                ecpm = (int) (ecpm * ((10000 - discountRate) / 10000.0));
                AdReporter.reportLoadSuccess("bd", ecpm, discountRate, adId, adUnitId, "", "");
                if (loadCallback != null) {
                    loadCallback.onLoaded("bd", adId, ecpm);
                }
            }

            @Override
            public void onADExposureFailed() {

            }

            @Override
            public void onADExposed() {
                // Reported with the ecpm field at show time, which holds the discounted value
                // after a successful load.
                AdReporter.reportShow(context, placementId, "bd", adId, ecpm, discountRate, trackCode, adUnitId, "", "", "");
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onShow();
                }
            }

            @Override
            public void onAdClick() {
                AdReporter.reportClick(context, placementId, "bd", adId, ecpm, discountRate, trackCode, adUnitId);
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onClick();
                }
            }

            @Override
            public void onAdClose() {
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onClose();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (loaded) {
                    return;
                }
                loaded = true;
                AdReporter.reportLoadFail("bd", adId, adUnitId, code);
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
                AdLog.log("interstitial", "bd" + "-" + adId + "-" + code + "---" + message);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        interstitialAd.setAppSid(AdConfig.baiduAppId);
        interstitialAd.load();

    }

    /**
     * Does nothing until loadInterstitial has created an ad.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Drops only the response; expressView stays attached, while native express and banner bidding
     * reports then do nothing.
     */
    public void releaseExpressResponse() {
        if (expressResponse != null) {
            expressResponse = null;
        }
    }

    public BaiduAdLoader setUpdatePolicy(String updatePolicy) {
        this.updatePolicy = updatePolicy;
        return this;
    }

    /**
     * Only when updatePolicy is "contend": it enables reading the device ID and re-initializes the
     * SDK on the calling thread, with the dialog settings but without the shake and app-list
     * options that init applies.
     */
    public void update(Context context, String appId) {
        if (updatePolicy != null && updatePolicy.equals("contend")) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            new BDAdConfig.Builder()
                    .setAppsid(appId)
                    .setDialogParams(
                            new BDDialogParams.Builder()
                                    .setDlDialogType(0)
                                    .setDlDialogAnimStyle(0)
                                    .build()
                    ).build(context).init();
            AdLog.log("update-bd", "version-" + AdSettings.getSDKVersion());
        }
    }

    /**
     * Stores the container even when there is no view, so a later banner dislike can still clear
     * it.
     */
    public void attachExpressView(ViewGroup container) {
        this.container = container;
        if (expressView != null) {
            container.addView(expressView);
        }
    }

    public View getExpressView() {
        return expressView;
    }

    /**
     * The ecpm argument, not the field, is the price reported, and statusCode is sent as "reason".
     * The listener ignores the SDK's answer. Nothing is sent when bidding is false or when the ad
     * object for adKind is null.
     */
    public void reportBiddingFail(int ecpm) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("ecpm", ecpm);
        map.put("reason", statusCode);
        BiddingListener listennr = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean bidding, String taskId,
                                        HashMap<String, Object> customObject) {

            }
        };
        if (bidding) {
            if (adKind == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.biddingFail(map, listennr);
                }
            } else if (adKind == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.biddingFail(map, listennr);
                }
            } else if (adKind == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.biddingFail(map, listennr);
                }
            } else if (adKind == AdType.NATIVE_EXPRESS || adKind == AdType.BANNER) {
                if (expressResponse != null) {
                    expressResponse.biddingFail(map, listennr);
                }
            } else if (adKind == AdType.FULL_SCREEN_VIDEO) {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.biddingFail(map, listennr);
                }
            }
        }
    }

    /**
     * Mirrors reportBiddingFail but sends only the winning ecpm argument.
     */
    public void reportBiddingSuccess(int ecpm) {
        LinkedHashMap<String, Object> requestParas = new LinkedHashMap<String, Object>();
        requestParas.put("ecpm", ecpm);
        BiddingListener biddingListener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean status, String taskId,
                                        HashMap<String, Object> customObject) {

            }
        };
        if (bidding) {
            if (adKind == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.biddingSuccess(requestParas, biddingListener);
                }
            } else if (adKind == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.biddingSuccess(requestParas, biddingListener);
                }
            } else if (adKind == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.biddingSuccess(requestParas, biddingListener);
                }
            } else if (adKind == AdType.NATIVE_EXPRESS || adKind == AdType.BANNER) {
                if (expressResponse != null) {
                    expressResponse.biddingSuccess(requestParas, biddingListener);
                }
            } else if (adKind == AdType.FULL_SCREEN_VIDEO) {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.biddingSuccess(requestParas, biddingListener);
                }
            }
        }
    }

    /**
     * Click and show reports read adId, ecpm, discountRate and trackCode from the fields when the
     * event fires. A dislike clears the attached container before calling onClose. render() runs
     * only after both listeners are set.
     */
    public final void bindExpressListener(Context context, String placementId, String adUnitId, BannerCallback bannerAdCallback, ExpressResponse expressResponse) {
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

            @Override
            public void onAdClick() {
                AdReporter.reportClick(context, placementId, "bd", adId, ecpm, discountRate, trackCode, adUnitId);
                bannerAdCallback.onClick();
            }

            @Override
            public void onAdExposed() {
                AdReporter.reportShow(context, placementId, "bd", adId, ecpm, discountRate, trackCode, adUnitId, "", "", "");
                bannerAdCallback.onShow();
            }

            @Override
            public void onAdRenderSuccess(View expressView, float width, float height) {

            }

            @Override
            public void onAdRenderFail(View expressView, String reason, int code) {

            }

            @Override
            public void onAdUnionClick() {

            }
        });
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeItemClick(String value) {
                if (container != null) {
                    container.removeAllViews();
                }
                bannerAdCallback.onClose();
            }

            @Override
            public void onDislikeWindowClose() {

            }
        });
        expressResponse.render();
    }

    /**
     * Same as bindExpressListener, but each callback receives the response's express view, and a
     * dislike leaves view removal to the callback.
     */
    public final void bindNativeExpressListener(Context context, String placementId, String adUnitId, NativeExpressCallback nativeAdCallback, ExpressResponse expressResponse) {
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

            @Override
            public void onAdClick() {
                AdReporter.reportClick(context, placementId, "bd", adId, ecpm, discountRate, trackCode, adUnitId);
                nativeAdCallback.onClick(expressResponse.getExpressAdView());
            }

            @Override
            public void onAdExposed() {
                AdReporter.reportShow(context, placementId, "bd", adId, ecpm, discountRate, trackCode, adUnitId, "", "", "");
                nativeAdCallback.onShow(expressResponse.getExpressAdView());
            }

            @Override
            public void onAdRenderSuccess(View expressView, float width, float height) {

            }

            @Override
            public void onAdRenderFail(View expressView, String reason, int code) {

            }

            @Override
            public void onAdUnionClick() {

            }
        });
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeItemClick(String value) {
                nativeAdCallback.onClose(expressResponse.getExpressAdView());
            }

            @Override
            public void onDislikeWindowClose() {

            }
        });
        expressResponse.render();
    }
}
