/*
 * Wraps the ad SDK so one loader can load and show a banner, interstitial (full-screen video),
 * rewarded video, splash, draw-feed video or native express ad, after initialising the SDK on a
 * background thread. Every load follows the same steps: record its arguments in shared fields,
 * report the request, arm a per-codeId timeout on the main looper, build an AdSlot and hand the
 * SDK result to a listener. The timeout handler and every SDK callback share loadedFlags, so
 * whichever reaches a codeId first settles the load and the others return early. With bidding on,
 * the ad's "price" must reach minEcpm, and every success then scales minEcpm by the discount
 * before reporting and calling onLoaded. Loaded ads and views stay in fields for the show, attach
 * and destroy methods, and the static accessors let the listener classes read and write this
 * state.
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

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 穿山甲
 */
public class AdLoader {
    /**
     * Callback registered by the most recent load call. The timeout handler and the splash
     * callbacks report through this field rather than through their own argument, so a newer load
     * changes who hears about an older load's timeout.
     */
    public AdLoadCallback adListener;
    public TTFullScreenVideoAd fullScreenAd;
    public TTRewardVideoAd rewardAd;
    public TTNativeExpressAd nativeExpressAd;
    public TTNativeExpressAd bannerAd;
    public CSJSplashAd splashAd;
    /**
     * Express view of the native ad, stored in the load callback right after render() is
     * requested; getNativeView returns it.
     */
    public View nativeView;
    /**
     * Banner view, assigned only in the banner's onRenderSuccess. attachExpressView and the banner
     * dislike handler both read it.
     */
    public View expressView;
    // 信息流广告相关
    public TTNativeExpressAd videoFlowAd;
    /**
     * Set by VideoFlowLoadListener through setVideoFlowView; the draw-feed interaction and video
     * listeners pass it to their callbacks.
     */
    public View videoFlowView;

    /**
     * codeId, adType and scene are overwritten by each load call, so logging, reports and the
     * timeout handler see the most recent request.
     */
    public String codeId;
    public String adType;
    public String scene;
    public String userId;
    public String extraData;
    /**
     * Label sent with every report and log line, chosen once in the constructor.
     */
    public String platform;
    /**
     * Floor set through setMinEcpm before a load. After a successful load it holds the bid price
     * (when bidding) scaled by discount, and show and click reports send this value.
     */
    public int minEcpm;
    /**
     * Discount in units of 1/10000: a value of 500 turns an eCPM of 1000 into (int)(1000 × 0.95) =
     * 950.
     */
    public int discount;
    /**
     * When true, each success path reads the ad's "price" and rejects ads that bid below minEcpm.
     */
    public boolean bidding;
    /**
     * Read by RewardVideoListener: true moves reward reporting to a RewardReportTask at show time,
     * false makes it a signed local report when the reward arrives.
     */
    public boolean needServerReport;

    public Context context;//上下文对象，可以是activity，也可以是application

    /**
     * platform follows AdConfig.useMediation at construction time, so changing that flag later
     * does not relabel an existing loader.
     */
    public AdLoader() {
        if (AdConfig.useMediation) platform = "gm";
        else platform = "csj";
    }


    /**
     * -----------------------初始化-----------------------
     */
    public void initSdk(final Context context, String appId) {
        // Init and start run on a new thread and nothing is returned to the caller; the outcome is
        // visible only through AdConfig.initState and a log line.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                // init is called before start, and csjAppId is recorded only after init returns.
                TTAdSdk.init(context, buildAdConfig(appId));
                AdConfig.csjAppId = appId;
                // startTime is taken before init, so the logged duration covers both init and
                // start.
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        // 1：初始化成功
                        AdConfig.initState = 1;
                        long endTime = System.currentTimeMillis();
                        AdLog.log("init-" + platform, "version-" + TTAdSdk.getAdManager().getSDKVersion() + ":" + (endTime - startTime));
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // 2：初始化失败
                        AdConfig.initState = 2;
                        long endTime = System.currentTimeMillis();
                        AdLog.log("init-" + platform, "version-" + code + "-" + msg + "-" + TTAdSdk.getAdManager().getSDKVersion() + ":" + (endTime - startTime));
                    }
                });
            }
        }).start();
    }

    /**
     * 创建配置
     */
    public final TTAdConfig buildAdConfig(String appId) {
        //个性化推荐设置
        String personal = AdConfig.personalAdsFlag ? "0" : "1";
        // personal is "0" when AdConfig.personalAdsFlag is true and "1" otherwise, and it is
        // embedded as a one-entry JSON array in data(). Multi-process support is turned off and
        // notifications are allowed.
        return new TTAdConfig.Builder()
                .appId(appId) // 媒体id
                .useMediation(AdConfig.useMediation)
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + personal + "\"}]")
                .allowShowNotify(true)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    // The controller methods read AdConfig each time the SDK calls them, not once
                    // at build time. Location, phone state, Wi‑Fi state and Android ID all follow
                    // the single privacyRestricted flag, while app-list access follows
                    // allowAppList.
                    @Override
                    public boolean isCanUseLocation() {
                        return !AdConfig.privacyRestricted;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return !AdConfig.privacyRestricted;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return !AdConfig.privacyRestricted;
                    }

                    @Override
                    public boolean alist() {
                        return AdConfig.allowAppList;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return !AdConfig.privacyRestricted;
                    }
                })
                .build();
    }


    /**
     * -----------------------Banner广告-----------------------
     */
    public void loadBanner(final Activity activity, final String source, final String scene, final String codeId,
                           final int width, final int height,
                           final BannerAdCallback bannerCallback, final AdLoadCallback loadCallback) {
        // prepareContext is a hook that subclasses can override; it runs before any shared field
        // is written.
        prepareContext(activity);
        // These shared fields are read later by the timeout handler and the listeners, so they
        // always describe this latest call.
        this.codeId = codeId;
        this.adListener = loadCallback;
        this.scene = scene;
        this.context = activity;
        this.adType = "banner";
        String tagLoad = adType + "-load";

        // The request is reported before the null check, so a null context is recorded as a
        // request followed by a failure.
        AdReporter.reportRequest(platform, codeId, scene);
        AdLog.log(tagLoad, platform + "-" + codeId);
        if (context == null) {
            AdReporter.reportFail(platform, codeId, scene, "context=null");
            AdLog.log(adType, platform + "-" + codeId + "-context=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        // The flag is reset before the timeout is armed, so a true left over from an earlier load
        // of the same codeId cannot swallow this one.
        this.loadedFlags.put(codeId, false);

        // A fresh Message is stored per codeId. The handler ignores any older message for that
        // codeId, so reloading within 2000 ms restarts the window instead of letting the earlier
        // timeout fire.
        Message message = new Message();
        message.obj = codeId;
        timeoutMessages.put(codeId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);

        // Width and height are scaled through CommonUtil.scaleSize and become the accepted express
        // view size. The slot asks for one ad with load type PRELOAD.
        int expressWidth = CommonUtil.scaleSize(activity, width);
        int expressHeight = CommonUtil.scaleSize(activity, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNative == null) {
            AdReporter.reportFail(platform, codeId, scene, "ttAdNative=null");
            AdLog.log(adType, platform + "-" + codeId + "-ttAdNative=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Whichever of the timeout, error or load callback arrives first sets the flag;
                // later arrivals return here without reporting.
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                AdReporter.reportFail(platform, codeId, scene, code);
                AdLog.log("banner", platform + code + "---" + message);

                // This callback uses loadCallback directly rather than adListener.
                loadCallback.onError(platform, codeId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                // Only the first ad is used. It is bound before render() so the interaction
                // listener is in place when the SDK reports rendering, and onLoaded comes from
                // onRenderSuccess rather than from this load callback.
                bindBannerAd(activity, list.get(0), scene, source, bannerCallback, loadCallback);
                list.get(0).render();
            }
        });
    }

    /**
     * Installs the interaction and dislike listeners on a loaded banner. Load success is decided
     * in onRenderSuccess: it stores the ad and its view, applies the bidding floor and discount,
     * then calls onLoaded. Render failure reports an error without touching loadedFlags.
     */
    public final void bindBannerAd(final Activity activity, final TTNativeExpressAd ad, final String scene, final String source, final BannerAdCallback bannerCallback, final AdLoadCallback loadCallback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                // Click and show reports read codeId, minEcpm, discount and userId from the loader
                // when the event happens, so they carry the discounted eCPM computed on render
                // success.
                AdReporter.reportClick(activity, source, platform, codeId, minEcpm, discount, userId, scene);
                bannerCallback.onClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                AdReporter.reportShow(activity, source, platform, codeId, minEcpm, discount, userId, scene, "", "", "");
                bannerCallback.onShow();
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                AdReporter.reportFail(platform, codeId, scene, code);
                AdLog.log(adType, platform + "-" + codeId + "-" + code + "---" + message);

                if (loadCallback != null) {
                    loadCallback.onError(platform, codeId);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // The ad and its view are stored before the bidding check, so they stay in
                // bannerAd and expressView even when the price is rejected below.
                bannerAd = ad;
                expressView = ad.getExpressAdView();

                // The price counts only when the extra info map holds an Integer under "price". A
                // missing map, missing key, other type or any exception gives 0. Example: price
                // 1200 with minEcpm 1000 passes and minEcpm becomes 1200; price 800 is rejected
                // and onError is called.
                if (bidding) //竞价
                {
                    int eCPM;
                    try {
                        Map<String, Object> info = bannerAd.getMediaExtraInfo();
                        if (info != null) {
                            Object price = info.get("price");
                            if (price != null && price instanceof Integer) {
                                eCPM = Integer.valueOf(price.toString());
                            } else {
                                eCPM = 0;
                            }
                        } else {
                            eCPM = 0;
                        }
                    } catch (Exception e) {
                        eCPM = 0;
                    }
                    if (eCPM < minEcpm) {
                        AdReporter.reportFail(platform, codeId, scene, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platform + "-" + codeId + "-" + eCPM + "-bidding-eCpm<后台设定");

                        if (loadCallback != null) {
                            loadCallback.onError(platform, codeId);
                        }
                        return;
                    }
                    minEcpm = eCPM;
                }

                //eCPM折扣
                minEcpm = (int) (minEcpm * ((10000 - discount) / 10000.0));

                // minEcpm has just been scaled by the discount, with fractions truncated: 1200
                // with discount 1000 gives (int)(1200 × 0.9) = 1080. That value is reported and
                // passed to onLoaded.
                AdReporter.reportLoaded(platform, minEcpm, discount, codeId, scene, "", "");

                loadCallback.onLoaded(platform, codeId, minEcpm);
            }
        });
        // The dislike handler removes expressView, which is only assigned once rendering succeeds.
        bindDislikeListener(activity, ad, bannerCallback);
    }


    /**
     * -----------------------插屏广告-----------------------
     */
    public void loadInterstitial(final Context context, final String source, final String scene, final String codeId,
                                 final InterstitialAdCallback interstitialCallback, final AdLoadCallback loadCallback) {
        // The same sequence as the banner: store fields, report the request, reject a null
        // context, reset the flag, then arm a 2000 ms timeout.
        prepareContext(context);
        this.codeId = codeId;
        this.adListener = loadCallback;
        this.scene = scene;
        this.context = context;
        this.adType = "interstitial";
        String tagLoad = adType + "-load";

        AdLog.log(tagLoad, platform + "-" + codeId);
        AdReporter.reportRequest(platform, codeId, scene);
        if (context == null) {
            AdReporter.reportFail(platform, codeId, scene, "context=null");
            AdLog.log(adType, platform + "-" + codeId + "-context=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        this.loadedFlags.put(codeId, false);

        Message message = new Message();
        message.obj = codeId;
        timeoutMessages.put(codeId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);

        prepareContext(context);
        // Load type LOAD, where the banner uses PRELOAD. No size or ad count is given for the
        // full-screen slot.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD);

        AdSlot adSlot = builder.build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        if (adNative == null) {
            AdReporter.reportFail(platform, codeId, scene, "ttAdNative=null");
            AdLog.log(adType, platform + "-" + codeId + "-ttAdNative=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The first callback to arrive settles the load; the timeout may already have
                // settled it.
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                loadCallback.onError(platform, codeId);
                AdLog.log("Interstitial", platform + "-" + codeId + "-" + code + "---" + message);
                AdReporter.reportFail(platform, codeId, scene, code);
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                fullScreenAd = ad;

                // Same floor check as the banner: only an Integer "price" counts, anything else is
                // 0, and a price below minEcpm ends the load with onError.
                if (bidding) //竞价
                {
                    int eCPM;
                    try {
                        Map<String, Object> info = fullScreenAd.getMediaExtraInfo();
                        if (info != null) {
                            Object price = info.get("price");
                            if (price != null && price instanceof Integer) {
                                eCPM = Integer.valueOf(price.toString());
                            } else {
                                eCPM = 0;
                            }
                        } else {
                            eCPM = 0;
                        }
                    } catch (Exception e) {
                        eCPM = 0;
                    }
                    if (eCPM < minEcpm) {
                        AdReporter.reportFail(platform, codeId, scene, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platform + "-" + codeId + "-" + eCPM + "-bidding-eCpm<后台设定");

                        if (loadCallback != null) {
                            loadCallback.onError(platform, codeId);
                        }
                        return;
                    }
                    minEcpm = eCPM;
                }

                // Example: a floor of 500 with discount 2000 gives (int)(500 × 0.8) = 400.
                minEcpm = (int) (minEcpm * ((10000 - discount) / 10000.0));

                AdReporter.reportLoaded(platform, minEcpm, discount, codeId, scene, "", "");

                // The interaction listener is bound before onLoaded, so a caller that shows the ad
                // from inside onLoaded already receives show, click and close events.
                bindFullScreenAd(context, source, scene, ad, interstitialCallback, loadCallback);
                loadCallback.onLoaded(platform, codeId, minEcpm);
            }

            // Cache callbacks are ignored; success is signalled from onFullScreenVideoAdLoad
            // without waiting for caching.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Routes full-screen video events to the interstitial callback. Show and bar-click also send
     * reports using the loader's current codeId and minEcpm; video completion and skip are not
     * forwarded.
     */
    public final void bindFullScreenAd(final Context context, final String source, final String scene, final TTFullScreenVideoAd ad, final InterstitialAdCallback interstitialCallback, final AdLoadCallback loadCallback) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdReporter.reportShow(context, source, platform, codeId, minEcpm, discount, userId, scene, "", "", "");
                interstitialCallback.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                AdReporter.reportClick(context, source, platform, codeId, minEcpm, discount, userId, scene);
                interstitialCallback.onClick();
            }

            @Override
            public void onAdClose() {
                interstitialCallback.onClose();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }


    /**
     * -----------------------激励广告-----------------------
     */
    public void loadRewardVideo(final Context context, final String codeId, final String source, final String scene, final RewardAdCallback rewardCallback, final AdLoadCallback loadCallback) {
        // In this method codeId comes before source, unlike the order in loadInterstitial and
        // loadBanner.
        prepareContext(context);
        this.codeId = codeId;
        this.adListener = loadCallback;
        this.scene = scene;
        this.context = context;
        this.adType = "reward";
        String tagLoad = adType + "-load";

        AdLog.log(tagLoad, platform + "-" + codeId);
        AdReporter.reportRequest(platform, codeId, scene);
        if (context == null) {
            AdReporter.reportFail(platform, codeId, scene, "context=null");
            AdLog.log(adType, platform + "-" + codeId + "-context=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        this.loadedFlags.put(codeId, false);

        Message message = new Message();
        message.obj = codeId;
        timeoutMessages.put(codeId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);

        // The accepted size is AdConfig.rewardWidth and rewardHeight scaled through
        // CommonUtil.scaleSize, with setOrientation(1); no load type or ad count is set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(CommonUtil.scaleSize(context, AdConfig.rewardWidth), CommonUtil.scaleSize(context, AdConfig.rewardHeight))
                .setOrientation(1)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        if (adNative == null) {
            AdReporter.reportFail(platform, codeId, scene, "ttAdNative=null");
            AdLog.log(adType, platform + "-" + codeId + "-ttAdNative=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                AdReporter.reportFail(platform, codeId, scene, code);
                AdLog.log("reward", platform + "-" + codeId + "-" + code + "---" + message);

                // The reward path checks loadCallback for null before each use.
                if (loadCallback != null) {
                    loadCallback.onError(platform, codeId);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                // Stored before the floor check; showRewardVideo uses this field.
                rewardAd = ad;

                if (bidding) //竞价
                {
                    int eCPM;
                    try {
                        Map<String, Object> info = rewardAd.getMediaExtraInfo();
                        if (info != null) {
                            Object price = info.get("price");
                            if (price != null && price instanceof Integer) {
                                eCPM = Integer.valueOf(price.toString());
                            } else {
                                eCPM = 0;
                            }
                        } else {
                            eCPM = 0;
                        }
                    } catch (Exception e) {
                        eCPM = 0;
                    }
                    if (eCPM < minEcpm) {
                        AdReporter.reportFail(platform, codeId, scene, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platform + "-" + codeId + "-" + eCPM + "-bidding-eCpm<后台设定");

                        if (loadCallback != null) {
                            loadCallback.onError(platform, codeId);
                        }
                        return;
                    }
                    minEcpm = eCPM;
                }

                minEcpm = (int) (minEcpm * ((10000 - discount) / 10000.0));

                AdReporter.reportLoaded(platform, minEcpm, discount, codeId, scene, "", "");

                // The reward listener is bound before onLoaded, as in the interstitial path.
                bindRewardAd(context, source, scene, ad, rewardCallback);
                if (loadCallback != null) {
                    loadCallback.onLoaded(platform, codeId, minEcpm);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

    /**
     * All reward interaction handling, including the reward report and its sign, is in
     * RewardVideoListener, which reads this loader's fields through the static accessors.
     */
    public final void bindRewardAd(final Context context, final String source, final String scene, final TTRewardVideoAd ad, final RewardAdCallback rewardCallback) {
        ad.setRewardAdInteractionListener(new RewardVideoListener(this, context, source, scene, rewardCallback));
    }


    /**
     * -----------------------开屏广告-----------------------
     */
    public void loadSplash(final Context context, final String source, final String scene, final String codeId, int width, int height, final SplashAdCallback splashCallback, final AdLoadCallback loadCallback) {
        // Unlike the other loaders, prepareContext runs after the fields are stored and the null
        // check, and width and height go to setImageAcceptedSize without scaling.
        this.codeId = codeId;
        this.adListener = loadCallback;
        this.scene = scene;
        this.context = context;
        this.adType = "splash";
        String tagLoad = adType + "-load";

        AdLog.log(tagLoad, platform + "-" + codeId);
        AdReporter.reportRequest(platform, codeId, scene);
        if (context == null) {
            AdReporter.reportFail(platform, codeId, scene, "context=null");
            AdLog.log(adType, platform + "-" + codeId + "-context=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        this.loadedFlags.put(codeId, false);

        Message message = new Message();
        message.obj = codeId;
        timeoutMessages.put(codeId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);

        prepareContext(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        if (adNative == null) {
            AdReporter.reportFail(platform, codeId, scene, "ttAdNative=null");
            AdLog.log(adType, platform + "-" + codeId + "-ttAdNative=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        // Load success is ignored; render success or either failure decides the outcome, each
        // guarded by loadedFlags. The trailing 1000 is passed to the SDK's splash load call as its
        // timeout argument, separate from the 2000 ms handler timeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                // Failures go through adListener, the callback registered by the most recent load
                // call.
                AdReporter.reportFail(platform, codeId, scene, csjAdError.getCode());
                if (adListener != null) {
                    adListener.onError(platform, codeId);
                }
                AdLog.log("splash", platform + "-" + codeId + "-" + csjAdError.getCode() + "---" + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                // A null ad still settles the load, since the flag was set above.
                if (ad == null) {
                    AdReporter.reportFail(platform, codeId, scene, "ad=null");
                    AdLog.log("splash", platform + "ad=null---");
                    if (adListener != null) {
                        adListener.onError(platform, codeId);
                    }
                    return;
                }

                // Same floor check as the other formats, applied to the splash ad's media extra
                // info.
                if (bidding) //竞价
                {
                    int eCPM;
                    try {
                        Map<String, Object> info = ad.getMediaExtraInfo();
                        if (info != null) {
                            Object price = info.get("price");
                            if (price != null && price instanceof Integer) {
                                eCPM = Integer.valueOf(price.toString());
                            } else {
                                eCPM = 0;
                            }
                        } else {
                            eCPM = 0;
                        }
                    } catch (Exception e) {
                        eCPM = 0;
                    }
                    if (eCPM < minEcpm) {
                        AdReporter.reportFail(platform, codeId, scene, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platform + "-" + codeId + "-" + eCPM + "-bidding-eCpm<后台设定");

                        if (loadCallback != null) {
                            loadCallback.onError(platform, codeId);
                        }
                        return;
                    }
                    minEcpm = eCPM;
                }

                minEcpm = (int) (minEcpm * ((10000 - discount) / 10000.0));

                AdReporter.reportLoaded(platform, minEcpm, discount, codeId, scene, "", "");
                // splashAd is set only once the floor check passes, so attachSplashView has
                // nothing to attach after a rejection. onLoaded runs before bindSplashAd installs
                // the show, click and close listener.
                splashAd = ad;
                if (adListener != null) {
                    adListener.onLoaded(platform, codeId, minEcpm);
                }

                bindSplashAd(context, ad, scene, source, splashCallback);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                AdReporter.reportFail(platform, codeId, scene, csjAdError.getCode());
                if (adListener != null) {
                    adListener.onError(platform, codeId);
                }
                AdLog.log("splash", platform + "-" + codeId + "-" + csjAdError.getCode() + "---" + csjAdError.getMsg());
            }
        }, 1000);
    }

    /**
     * Forwards splash show, click and close events to splashCallback, checking it for null each
     * time. Show and click also send reports, and the close-type argument is ignored.
     */
    public final void bindSplashAd(final Context context, final CSJSplashAd ad, final String scene, final String source, final SplashAdCallback splashCallback) {
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                AdReporter.reportShow(context, source, platform, codeId, minEcpm, discount, userId, scene, "", "", "");
                if (splashCallback != null) {
                    splashCallback.onShow();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                AdReporter.reportClick(context, source, platform, codeId, minEcpm, discount, userId, scene);
                if (splashCallback != null) {
                    splashCallback.onClick();
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                if (splashCallback != null) {
                    splashCallback.onClose();
                }
            }
        });
    }

    /**
     * -----------------------信息流模板-----------------------
     */
    public void loadVideoFlow(final Activity activity, final String codeId, final String scene, final String source,
                              int width, int height,
                              final VideoFlowCallback videoFlowCallback, final AdLoadCallback loadCallback) {
        // The SDK result is handled by VideoFlowLoadListener, which settles loadedFlags and stores
        // the ad and its view back into this loader. No "-load" log line is written here.
        prepareContext(activity);
        this.codeId = codeId;
        this.adListener = loadCallback;
        this.scene = scene;
        this.context = activity;
        this.adType = "videoFlow";

        AdReporter.reportRequest(platform, codeId, scene);
        if (context == null) {
            AdReporter.reportFail(platform, codeId, scene, "context=null");
            AdLog.log(adType, platform + "-" + codeId + "-context=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        // Reset before arming the 2000 ms timeout, as in the other loaders.
        loadedFlags.put(codeId, false);

        Message message = new Message();
        message.obj = codeId;
        timeoutMessages.put(codeId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);

        int expressWidth = CommonUtil.scaleSize(activity, width);
        int expressHeight = CommonUtil.scaleSize(activity, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdCount(1)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNative == null) {
            AdReporter.reportFail(platform, codeId, scene, "ttAdNative=null");
            AdLog.log(adType, platform + "-" + codeId + "-ttAdNative=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        // codeId, scene, source and the activity are captured in the listener, so its reports stay
        // tied to this request, while platform, minEcpm, discount and userId are still read from
        // the loader.
        adNative.loadExpressDrawFeedAd(adSlot, new VideoFlowLoadListener(this, codeId, scene, loadCallback, videoFlowCallback, activity, source));
    }


    /**
     * -----------------------原生模板广告-----------------------
     */
    public void loadNativeExpress(final Context context, final String scene, final String source,
                                  int width, int height, int reserved, final String codeId,
                                  final NativeExpressCallback nativeCallback, final AdLoadCallback loadCallback) {
        prepareContext(context);
        this.codeId = codeId;
        this.adListener = loadCallback;
        this.scene = scene;
        this.context = context;
        this.adType = "nativeExpress";
        String tagLoad = adType + "-load";

        AdLog.log(tagLoad, platform + "-" + codeId);
        AdReporter.reportRequest(platform, codeId, scene);
        if (context == null) {
            AdReporter.reportFail(platform, codeId, scene, "context=null");
            AdLog.log(adType, platform + "-" + codeId + "-context=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }

        this.loadedFlags.put(codeId, false);

        Message message = new Message();
        message.obj = codeId;
        timeoutMessages.put(codeId, message);
        // This timeout is 3000 ms rather than 2000; the window covers both load and render,
        // because onLoaded waits for onRenderSuccess.
        timeoutHandler.sendMessageDelayed(message, 3000);

        this.codeId = codeId;

        // The image size is fixed at 640×320 whatever width and height are passed; only the
        // express view size uses them.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(CommonUtil.scaleSize(context, width), CommonUtil.scaleSize(context, height))
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        if (adNative == null) {
            AdReporter.reportFail(platform, codeId, scene, "ttAdNative=null");
            AdLog.log(adType, platform + "-" + codeId + "-ttAdNative=null");

            if (loadCallback != null) {
                loadCallback.onError(platform, codeId);
            }
            return;
        }
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                AdReporter.reportFail(platform, codeId, scene, code);
                AdLog.log(adType, platform + code + "---" + message);

                loadCallback.onError(platform, codeId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // The flag is checked but not set on success. It is set in onRenderSuccess of
                // bindNativeExpressAd, so the timeout can still settle the load while the ad
                // renders.
                if (loadedFlags.get(codeId)) return;

                // A null or empty list settles the load and reports onError.
                if (list == null || list.size() == 0) {
                    AdLog.log(adType, platform + "---list.size()=0");

                    loadedFlags.put(codeId, true);
                    loadCallback.onError(platform, codeId);
                    return;
                }

                // The listener is bound before render(). The first ad's view is tagged "0" and
                // stored with the ad right after render is requested, so getNativeView can return
                // it before rendering finishes.
                bindNativeExpressAd(context, scene, source, list.get(0), loadCallback, nativeCallback);
                list.get(0).render();

                list.get(0).getExpressAdView().setTag("0");
                nativeView = list.get(0).getExpressAdView();
                nativeExpressAd = list.get(0);
            }
        });
    }

    /**
     * Reports show and click and passes the ad's express view to the native callback. Render
     * success settles loadedFlags, applies the bidding floor and discount, then calls onLoaded.
     * Render failure is only logged, so in that case the timeout handler settles the load.
     */
    public final void bindNativeExpressAd(final Context context, final String scene, final String source, final TTNativeExpressAd ad, final AdLoadCallback loadCallback, final NativeExpressCallback nativeCallback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                AdReporter.reportClick(context, source, platform, codeId, minEcpm, discount, userId, scene);
                nativeCallback.onClick(ad.getExpressAdView());
            }

            @Override
            public void onAdShow(View view, int i) {
                AdReporter.reportShow(context, source, platform, codeId, minEcpm, discount, userId, scene, "", "", "");
                nativeCallback.onShow(ad.getExpressAdView());
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                AdLog.log("NativeExpress", platform + code + "---" + message);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                if (loadedFlags.get(codeId)) return;
                loadedFlags.put(codeId, true);

                // Same floor check on this ad's media extra info; a price below minEcpm ends the
                // load with onError.
                if (bidding) //竞价
                {
                    int eCPM;
                    try {
                        Map<String, Object> info = ad.getMediaExtraInfo();
                        if (info != null) {
                            Object price = info.get("price");
                            if (price != null && price instanceof Integer) {
                                eCPM = Integer.valueOf(price.toString());
                            } else {
                                eCPM = 0;
                            }
                        } else {
                            eCPM = 0;
                        }
                    } catch (Exception e) {
                        eCPM = 0;
                    }
                    if (eCPM < minEcpm) {
                        AdReporter.reportFail(platform, codeId, scene, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platform + "-" + codeId + "-" + eCPM + "-bidding-eCpm<后台设定");

                        if (loadCallback != null) {
                            loadCallback.onError(platform, codeId);
                        }
                        return;
                    }
                    minEcpm = eCPM;
                }

                minEcpm = (int) (minEcpm * ((10000 - discount) / 10000.0));

                AdReporter.reportLoaded(platform, minEcpm, discount, codeId, scene, "", "");
                loadCallback.onLoaded(platform, codeId, minEcpm);
            }
        });
        // Dislike handling is attached only when the context is an Activity.
        bindExpressDislike(context, scene, source, ad, nativeCallback);
    }

    /**
     * The SDK dislike dialog needs an Activity, so with an application context no dislike callback
     * is set. Choosing a reason passes the express view to onClose without removing or destroying
     * it.
     */
    public final void bindExpressDislike(Context context, String scene, String source, final TTNativeExpressAd ad, final NativeExpressCallback nativeCallback) {
        if (context instanceof Activity) {
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    nativeCallback.onClose(ad.getExpressAdView());
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 绑定不喜欢
     */
    public final void bindDislikeListener(final Activity activity, final TTNativeExpressAd ad, final BannerAdCallback bannerCallback) {
        // When a reason is chosen, the banner view is detached on the UI thread, then the callback
        // is told and the ad destroyed, in that order.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // expressView is the loader field, which holds the most recently rendered
                        // banner's view.
                        if (expressView.getParent() != null) {
                            ((ViewGroup) expressView.getParent()).removeView(expressView);
                        }
                        bannerCallback.onClose();
                        ad.destroy();
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * -----------------------公共函数-----------------------
     */

    /**
     * 可由子类重写，默认不做处理
     */
    public void prepareContext(Context context) {

    }


    /**
     * 加载超时处理
     */
    public Map<String, Boolean> loadedFlags = new HashMap<>();
    // Latest timeout message per codeId; older ones for the same codeId are ignored.
    private final Map<String, Message> timeoutMessages = new HashMap<>();
    /**
     * Runs on the main looper. It fires for a codeId only if msg is still the latest message armed
     * for it and no callback has settled the load. It then sets the flag, so late SDK callbacks
     * return early, and reports using adType, scene and adListener as they are when it fires.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the codeId that was current when the timeout was armed.
            String codeId = (String) msg.obj;
            if (msg != timeoutMessages.get(codeId) || loadedFlags.get(codeId)) return;
            loadedFlags.put(codeId, true);

            AdLog.log(adType, platform + "-" + codeId + "----timeOut");
            AdReporter.reportFail(platform, codeId, scene, "timeOut");

            if (adListener != null) adListener.onError(platform, codeId);
        }
    };

    /**
     * Does nothing if no reward ad has loaded or destroyRewardVideo has cleared it.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    /**
     * Logs before showing, and logs again when there is no ad.
     */
    public void showInterstitial(Activity activity) {
        AdLog.log(adType, platform + "-" + codeId + "-showInterstitial");

        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        } else {
            AdLog.log(adType, platform + "-" + codeId + "-interstitialAd=null");
        }
    }

    public View getNativeView() {
        return nativeView;
    }

    /**
     * Banner, native express and video flow call destroy() on the SDK ad; the splash, interstitial
     * and reward destroy methods only drop the reference.
     */
    public void destroyNativeExpress() {
        if (nativeExpressAd != null)
            nativeExpressAd.destroy();
    }

    /**
     * Only clears the reference; splashAd is not destroyed here.
     */
    public void destroySplash() {
        if (splashAd != null) {
            splashAd = null;
        }
    }

    public void destroyBanner() {
        if (bannerAd != null)
            bannerAd.destroy();
    }

    /**
     * Clears the reference only, after logging with the loader's current adType and codeId.
     */
    public void destroyInterstitial() {
        AdLog.log(adType, platform + "-" + codeId + "-destroy");

        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    public void destroyRewardVideo() {
        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    public void destroyVideoFlow() {
        if (videoFlowAd != null) {
            videoFlowAd.destroy();
        }
    }

    /**
     * Clears the container first so it holds only the banner view. Does nothing until a banner has
     * rendered.
     */
    public void attachExpressView(ViewGroup container) {
        if (expressView != null) {
            container.removeAllViews();
            container.addView(expressView);
        }
    }

    /**
     * Replaces the container's children with the splash view; does nothing if no splash passed
     * rendering and the floor check.
     */
    public void attachSplashView(ViewGroup container) {
        if (splashAd != null) {
            container.removeAllViews();
            container.addView(splashAd.getSplashView());
        }
    }


    // 信息流广告相关方法
    public View getVideoFlowView() {
        return videoFlowView;
    }

    /**
     * The setters return this so configuration can be chained before a load. Each successful load
     * overwrites minEcpm, so a reused loader compares the next bid against the previous result
     * unless setMinEcpm is called again.
     */
    public AdLoader setMinEcpm(int minEcpm) {
        this.minEcpm = minEcpm;
        return this;
    }

    public AdLoader setNeedServerReport(boolean needServerReport) {
        this.needServerReport = needServerReport;
        return this;
    }

    /**
     * Expected in units of 1/10000; see the discount field.
     */
    public AdLoader setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    /**
     * userId and extraData go into show and click reports and into the reward reports built by
     * RewardVideoListener.
     */
    public AdLoader setUserInfo(String userId, String extraData) {
        this.userId = userId;
        this.extraData = extraData;
        return this;
    }

    public AdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * Static accessors let the listener classes in this package read and write loader state;
     * applyEcpm and the video-flow setters return the value they store.
     */
    public static String getPlatform(AdLoader adLoader) {
        return adLoader.platform;
    }

    public static String getCodeId(AdLoader adLoader) {
        return adLoader.codeId;
    }

    public static String getAdType(AdLoader adLoader) {
        return adLoader.adType;
    }

    public static int getMinEcpm(AdLoader adLoader) {
        return adLoader.minEcpm;
    }

    /**
     * Used by VideoFlowLoadListener both to store the bid price and to store the discounted
     * result.
     */
    public static int applyEcpm(AdLoader adLoader, int minEcpm) {
        adLoader.minEcpm = minEcpm;
        return minEcpm;
    }

    public static int getDiscount(AdLoader adLoader) {
        return adLoader.discount;
    }

    public static String getUserId(AdLoader adLoader) {
        return adLoader.userId;
    }

    public static String getExtraData(AdLoader adLoader) {
        return adLoader.extraData;
    }

    public static boolean isNeedServerReport(AdLoader adLoader) {
        return adLoader.needServerReport;
    }

    public static boolean isBidding(AdLoader adLoader) {
        return adLoader.bidding;
    }

    /**
     * Returns the loader's own map rather than a copy, so the listeners settle loads in the same
     * map the timeout handler checks.
     */
    public static Map<String, Boolean> getLoadedFlags(AdLoader adLoader) {
        return adLoader.loadedFlags;
    }

    public static TTNativeExpressAd getVideoFlowAd(AdLoader adLoader) {
        return adLoader.videoFlowAd;
    }

    /**
     * Stores the first draw-feed ad; destroyVideoFlow and the listeners rely on this field.
     */
    public static TTNativeExpressAd setVideoFlowAd(AdLoader adLoader, TTNativeExpressAd videoFlowAd) {
        adLoader.videoFlowAd = videoFlowAd;
        return videoFlowAd;
    }

    public static View getVideoFlowViewFor(AdLoader adLoader) {
        return adLoader.videoFlowView;
    }

    public static View setVideoFlowView(AdLoader adLoader, View videoFlowView) {
        adLoader.videoFlowView = videoFlowView;
        return videoFlowView;
    }

}
