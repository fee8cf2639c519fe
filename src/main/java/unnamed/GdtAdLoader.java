/*
 * Wraps one ad SDK (com.qq.e) to load, show and bid on interstitial, reward, splash, self-rendered
 * splash, banner, express, self-rendered native and video-flow ads. Once its context check passes,
 * each load method writes the shared fields, marks its slot id pending in callbackFlags and posts
 * a 2000 ms timeout to timeoutHandler. The SDK listener or the timeout then settles the load once,
 * with onLoaded and a discounted price or with onError. Show, attach and getter methods use the
 * SDK object stored by the last load, and the win and loss reports pick that object by adPlatform.
 * The with… setters must run before a load, since loads read bidding, floorPrice, priceDiscount
 * and soundOn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cj.mobile.R;

import com.bumptech.glide.Glide;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * - 插屏 interstitial ---gdt
 * - 激励 reward ---gdt
 * - 开屏 splash ---gdt
 * - 普通横幅 banner ---gdt
 * - 信息流模板 nativeExpress ---gdt
 * - 自渲染信息流 renderNative ---gdt
 * - 视频流 videoFlow ---gdt
 * - 自渲染原生开屏 nativeSplash ---gdt
 */
public class GdtAdLoader {
    /**
     * adType names the ad kind in logs. placementId, and the appId and channelTag set by
     * withAppAndChannel, go into show, click and reward reports. The appId field is not the slot
     * id: each load's own appId parameter is the slot id given to the SDK and used as the
     * callbackFlags key.
     */
    public String adType, placementId, appId, channelTag;
    /**
     * adPlatform holds one of the AdType constants and selects the SDK object in
     * sendWinNotification and sendLossNotification. floorPrice is the configured floor before a
     * load and the discounted load price after a successful one. priceDiscount is in parts per
     * 10000, so 500 takes 5% off.
     */
    public int adPlatform, floorPrice, priceDiscount;
    /**
     * bidding turns on the eCPM floor check and the win and loss reports. reportOnExpose moves the
     * server reward report from onReward to the exposure. nativeSplash records whether the last
     * splash load was self-rendered and steers showSplash and the splash branch of both bid
     * reports. clickToSkip makes the self-rendered splash countdown label a clickable ad area and
     * closes that splash after a click. soundOn unmutes video autoplay.
     */
    public boolean bidding, reportOnExpose, nativeSplash, clickToSkip, soundOn;
    /**
     * Every load sets this, and the timeout handler reads it, so a timeout always reports to the
     * callback of the latest load.
     */
    public AdLoadCallback callback;
    public Context context;
    /**
     * The video-flow view built in onADLoaded and passed to every VideoFlowCallback method;
     * getCachedView returns it.
     */
    public View cachedView;
    public SplashAD splashAd;
    public SplashAdCallback splashCallback;
    public UnifiedInterstitialAD interstitialAd;
    public RewardVideoAD rewardVideoAd;
    /**
     * Holds the ad from loadRenderNative or loadNativeSplash, whichever loaded last, because both
     * methods write this field. showSplash, both view builders, getNativeAdData and the SPLASH and
     * RENDER_NATIVE bid reports read it.
     */
    public NativeUnifiedADData nativeAdData;
    public NativeExpressADView expressAdView;
    public UnifiedBannerView bannerView;
    /**
     * The video-flow ad, kept separate from nativeAdData; the VIDEO_FLOW bid reports and
     * destroyNativeData use it.
     */
    public NativeUnifiedADData nativeUnifiedData;
    public boolean bidLost;
    public NativeUnifiedAD nativeUnifiedAd;
    /**
     * Maps a slot id to whether its current load has settled. A load puts false, and the first
     * success, failure or timeout that sees false puts true and reports. Later events for the same
     * slot see true and return. Each load puts the entry before starting the SDK request, so the
     * entry is there when the listeners and the timeout read it.
     */
    public Map<String, Boolean> callbackFlags = new HashMap<>();
    /**
     * autoPlayPolicy defaults to the WIFI policy and is applied only to express ads.
     * countdownSeconds is the self-rendered splash countdown: the constructor sets it to 5, the
     * view builders decrement it, and no load resets it.
     */
    public int autoPlayPolicy = VideoOption.AutoPlayPolicy.WIFI, countdownSeconds;

    /**
     * Starts with a 5-second splash countdown, muted video and click-to-skip off. The with…
     * setters change these before a load.
     */
    public GdtAdLoader() {
        clickToSkip = false;
        soundOn = false;
        countdownSeconds = 5;
    }

    /**
     * Built on the main Looper, so the timeout and the splash countdown Runnables run on the UI
     * thread. That lets them update views and the shared fields without crossing threads.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The Handler runs only messages posted here with an obj: a load's 2000 ms timeout
            // message (what 1), whose obj is that load's slot id. Each load removes the earlier
            // timeout messages before posting its own. The countdown Runnables posted by the
            // splash view builders go to their own run() and never reach this method.
            String posId = (String) msg.obj;
            if (callbackFlags.get(posId)) {
                return;
            }
            // bidLost makes sendLossNotification report lossReason 2. It is set here, in the
            // reward onError and in the video flow onNoAD, and each load call clears it.
            bidLost = true;
            // Marking the slot settled here makes any SDK callback that arrives after the 2000 ms
            // return at its own flag check, so the caller sees only one outcome.
            callbackFlags.put(posId, true);
            AdLog.log(adType, "gdt" + "-" + posId + "----timeOut");
            AdReporter.reportFail("gdt", posId, placementId, "timeOut");
            if (callback != null) {
                callback.onError("gdt", posId);
            }
        }
    };

    /**
     * 初始化SDK
     */
    public void initSdk(final Context context, final String appId) {
        // Runs the setup on a new background thread, so the caller returns at once.
        // AdConfig.gdtInitState keeps its earlier value until start reports 1 for success or 2 for
        // failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                // The privacy, install-collection, personalization and shake options are applied
                // to GlobalSetting before initWithoutStart and start, so they are already set when
                // the SDK starts.
                GdtAdLoader.this.applyPrivacyOptions(AdConfig.limitPrivacyInfo);
                GdtAdLoader.this.setCollectAppInstall(AdConfig.collectAppInstall);
                GdtAdLoader.this.setPersonalizedAd(AdConfig.personalizedAd);
                // Shaking is turned off only through the extra user data map with shakable set to
                // "0". When shakeEnabled is true, no map is passed.
                if (!AdConfig.shakeEnabled) {
                    Map<String, String> map = new HashMap<>();
                    map.put("shakable", "0");
                    GlobalSetting.setExtraUserData(map);
                }
                GDTAdSdk.initWithoutStart(context, appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartFailed(Exception e) {
                        AdConfig.gdtInitState = 2;
                        AdLog.log("init-gdt", "error-version-" + SDKStatus.getIntegrationSDKVersion());
                    }

                    @Override
                    public void onStartSuccess() {
                        AdConfig.gdtInitState = 1;
                        // startTime is taken on the worker thread before the options are applied,
                        // so the logged figure covers options, init and start. For example, a
                        // start at 1000 ms and a success at 1350 ms logs ":350".
                        long endTime = System.currentTimeMillis();
                        AdLog.log("init-gdt", "success-version-" + SDKStatus.getIntegrationSDKVersion()
                                + ":" + (endTime - startTime));
                    }
                });
            }
        }).start();
    }

    /**
     * Maps true to personalized state 1 and false to 0.
     */
    public void setPersonalizedAd(boolean flag) {
        if (flag) {
            GlobalSetting.setPersonalizedState(1);
        } else {
            GlobalSetting.setPersonalizedState(0);
        }
    }

    /**
     * Only a false flag reaches the SDK; true leaves the SDK's own setting as it is.
     */
    public void setCollectAppInstall(boolean flag) {
        if (!flag) {
            GlobalSetting.setEnableCollectAppInstallStatus(false);
        }
    }

    /**
     * The first three map values are the inverse of flag: true gives false for android_id, oaid
     * and hieib, and false gives true. mipaddr and wipaddr are false in every case.
     */
    public void applyPrivacyOptions(boolean flag) {
        Map<String, Boolean> map = new HashMap<>();
        map.put("android_id", !flag);
        map.put("oaid", !flag);
        map.put("mipaddr", false);
        map.put("wipaddr", false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        Map<String, Boolean> map1 = new HashMap<>();
        map1.put("hieib", !flag);
        GlobalSetting.setConvOptimizeInfo(map1);
    }

    /**
     * The stored appId is used in show, click and reward reports and in reward signing, not as a
     * slot id. channelTag goes only into the server reward report.
     */
    public GdtAdLoader withAppAndChannel(String appId, String channelTag) {
        this.appId = appId;
        this.channelTag = channelTag;
        return this;
    }

    /**
     * Without bidding this is the base price that gets discounted; with bidding it is the floor
     * that the eCPM must reach. A successful load replaces it with the discounted price, and a
     * later load on this instance then uses that value as its floor.
     */
    public GdtAdLoader withFloorPrice(int price) {
        floorPrice = price;
        return this;
    }

    /**
     * In parts per 10000 of the price: 0 leaves the price as it is, and 10000 brings it to 0.
     */
    public GdtAdLoader withPriceDiscount(int priceDiscount) {
        this.priceDiscount = priceDiscount;
        return this;
    }

    /**
     * Without bidding, the eCPM check is skipped and both sendWinNotification and
     * sendLossNotification do nothing.
     */
    public GdtAdLoader withBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * When true, the server reward report is sent one second after the reward video's exposure
     * instead of from onReward.
     */
    public GdtAdLoader withReportOnExpose(boolean reportOnExpose) {
        this.reportOnExpose = reportOnExpose;
        return this;
    }

    /**
     * Read when the splash views are built and on a self-rendered splash click. The countdown
     * label then joins the clickable ad views, and a click also closes the splash.
     */
    public GdtAdLoader withClickToSkip(boolean clickToSkip) {
        this.clickToSkip = clickToSkip;
        return this;
    }

    /**
     * Decides muting for reward, interstitial and express video. The reward ad receives it in its
     * constructor, so it must be set before loadRewardVideo; the interstitial reads it at show
     * time.
     */
    public GdtAdLoader withSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        return this;
    }

    /**
     * Used only when loadNativeExpress builds its VideoOption.
     */
    public GdtAdLoader withAutoPlayPolicy(int autoPlayPolicy) {
        this.autoPlayPolicy = autoPlayPolicy;
        return this;
    }

    /**
     * 竞价成功上报
     */
    public void sendWinNotification(int highestLossPrice) {
        // Sends floorPrice as expectCostPrice; after a successful load this is the same discounted
        // price that was passed to onLoaded. highestLossPrice is sent alongside it. The branch
        // follows adPlatform from the latest load, and for SPLASH, nativeSplash picks the
        // self-rendered data or the SplashAD. A null SDK object means nothing is sent.
        if (bidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("expectCostPrice", floorPrice);
            map.put("highestLossPrice", highestLossPrice);
            if (adPlatform == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.sendWinNotification(map);
                }
            } else if (adPlatform == AdType.SPLASH) {
                if (nativeSplash) {
                    if (nativeAdData != null) {
                        nativeAdData.sendWinNotification(map);
                    }
                } else if (splashAd != null) {
                    splashAd.sendWinNotification(map);
                }
            } else if (adPlatform == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.sendWinNotification(map);
                }
            } else if (adPlatform == AdType.VIDEO_FLOW) {
                if (nativeUnifiedData != null) {
                    nativeUnifiedData.sendWinNotification(map);
                }
            } else if (adPlatform == AdType.BANNER) {
                if (bannerView != null) {
                    bannerView.sendWinNotification(map);
                }
            } else if (adPlatform == AdType.NATIVE_EXPRESS) {
                if (expressAdView != null) {
                    expressAdView.sendWinNotification(map);
                }
            } else if (adPlatform == AdType.RENDER_NATIVE) {
                if (nativeAdData != null) {
                    nativeAdData.sendWinNotification(map);
                }
            }
        }
    }

    /**
     * 竞价失败上报
     */
    public void sendLossNotification(int winPrice, boolean otherGdtSlot, String winner) {
        // Reports a lost auction with the winning price as expectCostPrice and a reason taken from
        // bidLost. The SDK object is chosen by adPlatform, and for SPLASH by nativeSplash, in the
        // same way as in sendWinNotification.
        if (bidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("expectCostPrice", winPrice);
            // 超时或出错时上报原因 2，否则为 1
            if (bidLost) {
                map.put("lossReason", 2);
            } else {
                map.put("lossReason", 1);
            }
            // adnId is "4" when winner is "gdt" and otherGdtSlot is true, "1" when winner is "gdt"
            // and otherGdtSlot is false, and "2" for any other winner, whatever otherGdtSlot is.
            map.put("adnId", winner.equals("gdt") ? otherGdtSlot ? "4" : "1" : "2");
            if (adPlatform == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.sendLossNotification(map);
                }
            } else if (adPlatform == AdType.SPLASH) {
                if (nativeSplash) {
                    if (nativeAdData != null) {
                        nativeAdData.sendLossNotification(map);
                    }
                } else if (splashAd != null) {
                    splashAd.sendLossNotification(map);
                }
            } else if (adPlatform == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.sendLossNotification(map);
                }
            } else if (adPlatform == AdType.VIDEO_FLOW) {
                if (nativeUnifiedData != null) {
                    nativeUnifiedData.sendLossNotification(map);
                }
            } else if (adPlatform == AdType.BANNER) {
                if (bannerView != null) {
                    bannerView.sendLossNotification(map);
                }
            } else if (adPlatform == AdType.NATIVE_EXPRESS) {
                if (expressAdView != null) {
                    expressAdView.sendLossNotification(map);
                }
            } else if (adPlatform == AdType.RENDER_NATIVE) {
                if (nativeAdData != null) {
                    nativeAdData.sendLossNotification(map);
                }
            }
        }
    }

    /**
     * 插屏
     */
    public void loadInterstitial(final Context context, final String appId, final String placementId, final String sceneId, final InterstitialAdCallback listener, final AdLoadCallback callback) {
        // Stores the shared state first, so the timeout handler and the listener report under this
        // load's adType, placementId and callback. A null context, or one that is not an Activity,
        // fails at once with no timeout posted, because UnifiedInterstitialAD is built with the
        // Activity.
        this.callback = callback;
        this.placementId = placementId;
        this.context = context;
        this.adPlatform = AdType.INTERSTITIAL;
        adType = "interstitial";
        String tag = adType + "-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        AdReporter.reportRequest("gdt", appId, placementId);
        if (context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        if (!(context instanceof Activity)) {
            AdReporter.reportFail("gdt", appId, placementId, "context不属于Activity");
            AdLog.log(adType, "gdt" + "-" + appId + "-context不属于Activity");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        Activity activity = (Activity) context;
        // Marks the slot pending and clears bidLost before the timeout is posted.
        // removeMessages(1) drops a still-pending timeout from any earlier load on this instance,
        // so only the newest load can time out.
        callbackFlags.put(appId, false);
        bidLost = false;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        interstitialAd = new UnifiedInterstitialAD(activity, appId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // A receive that comes after the timeout or after an earlier outcome does nothing
                // here.
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                if (interstitialAd == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                // With bidding, an eCPM under the floor fails the load; otherwise the eCPM
                // replaces the floor. For example, a floor of 800 with an eCPM of 600 fails, while
                // an eCPM of 1200 becomes the new price.
                if (bidding) {
                    if (interstitialAd.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "gdt" + "-" + appId + "-"
                                + interstitialAd.getECPM() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = interstitialAd.getECPM();
                }
                // The discount applies in both modes, and the int cast truncates. For example,
                // 1234 with priceDiscount 100 gives 1234 × 0.99 = 1221.66, which is stored and
                // reported as 1221; 1200 with priceDiscount 1000 gives 1080.
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                if (interstitialAd != null) {
                    // The download confirmation listener is attached only after the ad has passed
                    // the floor check.
                    interstitialAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
                }
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // An SDK failure that comes after the timeout has fired is dropped here, so
                // onError reaches the caller once per load.
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log(adType, "gdt" + "-" + appId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }

            @Override
            public void onADOpened() {
                // Show and click reports use floorPrice at the time of the event. This is the
                // discounted price unless a later load on this instance has changed it.
                AdReporter.reportShow(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                AdReporter.reportClick(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        interstitialAd.loadAD();
    }

    /**
     * 显示插屏广告
     */
    public void showInterstitial(Activity activity) {
        // Does nothing before a load has created the ad. Video always autoplays here, muted unless
        // soundOn is set, whatever autoPlayPolicy holds.
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(!soundOn)
                .build());
        interstitialAd.show(activity);
    }

    public void destroyInterstitial() {
        // interstitialAd stays set after destroy; the next loadInterstitial replaces it with a new
        // object.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }

    /**
     * 激励
     */
    public void loadRewardVideo(final Context context, final String appId, final String sceneId, final String placementId, final RewardAdCallback listener, final AdLoadCallback callback) {
        // Unlike the interstitial, this accepts any non-null Context. The timeout is posted after
        // the RewardVideoAD is built but before loadAD, so it still covers the whole request.
        String tag = "reward-load";
        if (bidding) {
            tag = "reward-load" + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        this.callback = callback;
        this.placementId = placementId;
        this.context = context;
        this.adPlatform = AdType.REWARD;
        this.adType = "reward";
        AdReporter.reportRequest("gdt", appId, placementId);
        if (context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(this.adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        bidLost = false;
        // soundOn is passed at construction, so changing it after this call does not affect this
        // ad.
        rewardVideoAd = new RewardVideoAD(context, appId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                if (rewardVideoAd == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                // Same floor check and discount as the interstitial. For example, a floor of 1000
                // with an eCPM of 900 ends in onError, while an eCPM of 1500 with priceDiscount
                // 2000 loads at 1200.
                if (bidding) {
                    if (rewardVideoAd.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log("reward", "gdt" + "-" + appId + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = rewardVideoAd.getECPM();
                }
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                AdReporter.reportShow(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                // Exposure fires both onShow and onVideoStart. The reward listener gets no
                // separate event from onADShow, which is empty.
                AdUtil.onRewardExpose(context);
                if (listener != null) {
                    listener.onShow();
                    listener.onVideoStart();
                }
                // With reportOnExpose, the server reward report runs on a new thread after a 1 s
                // sleep, so the SDK callback returns at once; an interrupted sleep still sends the
                // report. The report needs a non-empty appId from withAppAndChannel.
                if (reportOnExpose && GdtAdLoader.this.appId != null && !GdtAdLoader.this.appId.equals("")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                            long time = System.currentTimeMillis() / 1000L;
                            // The hash input joins sceneId, placementId, the time in whole
                            // seconds, appId and the sign key, in that order. The same seconds
                            // value goes into the report together with the hash.
                            String sign = CommonUtil.hash(sceneId + placementId + time + GdtAdLoader.this.appId + AdConfig.getSignKey());
                            AdReporter reporter = new AdReporter();
                            reporter.reportReward(context, time, sceneId, GdtAdLoader.this.appId, channelTag, placementId, sign);
                        }
                    }).start();
                }
            }

            @Override
            public void onADClick() {
                AdReporter.reportClick(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoEnd();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Without reportOnExpose, the report is sent here, on the callback thread and with
                // no delay, so each reward video sends it from at most one of the two places. The
                // listener always receives onReward with a hash of placementId and the sign key,
                // even when appId is empty.
                if (!reportOnExpose && GdtAdLoader.this.appId != null && !GdtAdLoader.this.appId.equals("")) {
                    long time = System.currentTimeMillis() / 1000L;
                    String sign = CommonUtil.hash(sceneId + placementId + time + GdtAdLoader.this.appId + AdConfig.getSignKey());
                    AdReporter reporter = new AdReporter();
                    reporter.reportReward(context, time, sceneId, GdtAdLoader.this.appId, channelTag, placementId, sign);
                }
                if (listener != null) {
                    listener.onReward(CommonUtil.hash(placementId + AdConfig.getSignKey()));
                }
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            // An SDK error that arrives first settles the load and marks the bid lost; an error
            // that arrives after a success or a timeout returns at the flag check.
            @Override
            public void onError(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                bidLost = true;
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log("reward", "gdt" + "-" + appId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }
        }, soundOn);
        // The download confirmation listener is set right after construction, before any outcome.
        // The interstitial, splash, banner and video-flow loads set it only on success.
        rewardVideoAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        rewardVideoAd.loadAD();
    }

    /**
     * 显示激励广告
     */
    public void showRewardVideo(Activity activity) {
        // The activity argument is not used. showAD runs on the last loaded ad, and nothing
        // happens if no ad was built.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    public void releaseRewardVideo() {
        // Only drops the reference. Until the next load, showRewardVideo and the REWARD bid
        // reports find no ad and do nothing.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * 开屏
     */
    public void loadSplash(final Context context, final String sceneId, final String appId, final String placementId, final SplashAdCallback listener, final AdLoadCallback callback) {
        // Clearing nativeSplash first makes showSplash and the splash bid reports use this load's
        // SplashAD. fetchAdOnly only fetches the ad, so the ad appears only when showSplash passes
        // a container. bidLost is cleared after the timeout is posted but before the SDK request.
        AdReporter.reportRequest("gdt", appId, placementId);
        nativeSplash = false;
        this.callback = callback;
        this.placementId = placementId;
        this.context = context;
        this.adPlatform = AdType.SPLASH;
        this.adType = "splash";
        String tag = adType + "-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        if (this.context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(this.adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        bidLost = false;
        // The 2000 passed last to SplashAD goes to the SDK together with this listener; the 2000
        // ms handler timeout is separate and settles the load by itself.
        this.splashAd = new SplashAD(context, appId, new SplashADListener() {
            @Override
            public void onADPresent() {
                // Shows are reported from onADPresent; onADExposure is empty.
                AdReporter.reportShow(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADLoaded(long expireTime) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                if (splashAd == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                if (bidding) {
                    if (splashAd.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "gdt" + "-" + appId + "-"
                                + splashAd.getECPM() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = splashAd.getECPM();
                }
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                splashAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log(adType, "gdt" + "-" + appId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                AdReporter.reportClick(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }
        }, 2000);
        splashAd.fetchAdOnly();
    }

    /**
     * Call after the matching splash load has reported onLoaded; without loaded data, either
     * branch returns without adding anything.
     */
    public void showSplash(Activity activity, ViewGroup adContainer) {
        // nativeSplash is set by loadNativeSplash and cleared by loadSplash, so this method shows
        // the ad of the latest splash load.
        if (nativeSplash) {
            if (nativeAdData == null) {
                return;
            }
            View splashView = null;
            // 按素材类型与图片宽高选择横屏或竖屏布局
            switch (nativeAdData.getAdPatternType()) {
                // Pattern type 2 builds a video view, and types 1, 3 and 4 build an image view.
                // Landscape is used only when the picture width is greater than its height, so an
                // 800×800 picture gets the vertical layout and a 1280×720 video gets the landscape
                // one.
                case 1:
                    if (nativeAdData.getPictureWidth() > nativeAdData.getPictureHeight()) {
                        splashView = buildLandscapeSplashView(activity, false);
                    } else {
                        splashView = buildVerticalSplashView(activity, false);
                    }
                    break;
                case 2:
                    if (nativeAdData.getPictureWidth() > nativeAdData.getPictureHeight()) {
                        splashView = buildLandscapeSplashView(activity, true);
                    } else {
                        splashView = buildVerticalSplashView(activity, true);
                    }
                    break;
                case 3:
                case 4:
                    if (nativeAdData.getPictureWidth() > nativeAdData.getPictureHeight()) {
                        splashView = buildLandscapeSplashView(activity, false);
                    } else {
                        splashView = buildVerticalSplashView(activity, false);
                    }
                    break;
                default:
                    break;
            }
            // Each call builds a new view and starts its own countdown on the shared
            // countdownSeconds, so showing twice runs two countdowns that each decrement the same
            // value.
            adContainer.addView(splashView);
        } else {
            if (splashAd == null) {
                return;
            }
            // Shows the ad fetched by loadSplash inside the given container.
            splashAd.showAd(adContainer);
        }
    }

    public void releaseSplash() {

    }

    /**
     * 横幅
     */
    public void loadBanner(Activity activity, final String sceneId, final String placementId, final String appId, final BannerAdCallback listener, final AdLoadCallback callback) {
        // Takes an Activity, which also becomes context; a null activity fails at once with no
        // timeout posted. The listener reports shows from onADExposure and passes closes straight
        // through to the caller.
        AdReporter.reportRequest("gdt", appId, placementId);
        this.callback = callback;
        this.placementId = placementId;
        this.context = activity;
        this.adPlatform = AdType.BANNER;
        this.adType = "banner";
        String tag = adType + "-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        if (context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        bidLost = false;
        bannerView = new UnifiedBannerView(activity, appId, new UnifiedBannerADListener() {
            @Override
            public void onADExposure() {
                AdReporter.reportShow(activity, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onADReceive() {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                if (bannerView == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                if (bidding) {
                    if (bannerView.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "gdt" + "-" + appId + "-"
                                + bannerView.getECPM() + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = bannerView.getECPM();
                }
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                bannerView.setDownloadConfirmListener(DownloadConfirm.LISTENER);
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log(adType, "gdt" + "-" + appId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onADClicked() {
                AdReporter.reportClick(activity, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        this.bannerView.loadAD();
        this.bannerView.setRefresh(0);
    }

    /**
     * Adds the loaded banner to the group; before any load it does nothing. A view can have only
     * one parent, so ViewGroup.addView throws if the banner is already attached elsewhere.
     */
    public void attachBanner(ViewGroup viewGroup) {
        if (this.bannerView != null) {
            viewGroup.addView(this.bannerView);
        }
    }


    public void destroyBanner() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }

    /**
     * express信息流模板
     */
    public void loadNativeExpress(final Context context, final String sceneId, final String placementId, final int floatWith, int floatHeight, int space, final String appId,
                                  final NativeExpressCallback listener, final AdLoadCallback callback) {
        // The load settles in two steps: onADLoaded asks the first view to render, and only
        // onRenderSuccess or onRenderFail settles the load. listener is called without null checks
        // on exposure, click and close, so it must not be null.
        String tag = "nativeExpress-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        this.callback = callback;
        this.placementId = placementId;
        this.context = context;
        this.adPlatform = AdType.NATIVE_EXPRESS;
        this.adType = "nativeExpress";
        AdReporter.reportRequest("gdt", appId, placementId);
        if (this.context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(this.adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        // A width or height of 0 is passed to ADSize as -2. Any other value is taken as dp and
        // converted to pixels by CommonUtil.dp2px.
        int width;
        if (floatWith == 0) {
            width = -2;
        } else {
            width = CommonUtil.dp2px(context, floatWith);
        }
        int height;
        if (floatHeight == 0) {
            height = -2;
        } else {
            height = CommonUtil.dp2px(context, floatHeight);
        }
        bidLost = false;
        NativeExpressAD expressAD = new NativeExpressAD(context, new ADSize(width, height), appId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                // A non-empty list does not set the flag. The load stays pending through render, so the 2000 ms
                // timeout still covers it until onRenderSuccess or onRenderFail.
                if (list == null || list.size() == 0) {
                    // An empty list settles the load with onError, but unlike the other failure
                    // paths it sends no reportFail.
                    callbackFlags.put(appId, true);
                    AdLog.log(GdtAdLoader.this.adType, "gdt" + "---" + "list.size()=0");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                list.get(0).render();
            }

            @Override
            public void onRenderSuccess(final NativeExpressADView ad) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                // The view is stored before the null and floor checks, so getExpressView returns
                // it even when the floor check fails the load.
                expressAdView = ad;
                if (expressAdView == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                if (bidding) {
                    if (expressAdView.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "gdt" + "-" + appId + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = expressAdView.getECPM();
                }
                // The view carries the tag "0" by the time the caller receives onLoaded.
                expressAdView.setTag("0");
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView ad) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, "renderFail");
                AdLog.log("NativeExpress", "gdt" + "-" + appId + "---" + "renderFail");
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {
                AdReporter.reportShow(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                listener.onShow(ad);
            }

            @Override
            public void onADClicked(NativeExpressADView ad) {
                AdReporter.reportClick(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                listener.onClick(ad);
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                // Notifies the listener first and then destroys the view; expressAdView still
                // refers to it afterwards.
                listener.onClose(ad);
                ad.destroy();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log("NativeExpress", "gdt" + "-" + appId + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }
        });
        // Only express ads use autoPlayPolicy, and sound follows soundOn. loadAD(1) asks for one
        // ad, so only list.get(0) is rendered.
        expressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(this.autoPlayPolicy)
                .setAutoPlayMuted(!soundOn)
                .build());
        expressAD.loadAD(1);
    }

    public void destroyExpressAd() {
        if (this.expressAdView != null) {
            this.expressAdView.destroy();
        }
    }

    public View getExpressView() {
        return this.expressAdView;
    }

    /**
     * 自渲染信息流
     */
    public void loadRenderNative(Context context, final String appId, final String sceneId, final String placementId, final NativeRenderCallback listener, final AdLoadCallback callback) {
        // The loaded data goes into nativeAdData, the field that loadNativeSplash also writes.
        // Building and binding the view is left to the caller through getNativeAdData. listener is
        // used without null checks for exposure and click.
        this.callback = callback;
        this.placementId = placementId;
        this.context = context;
        this.adPlatform = AdType.RENDER_NATIVE;
        this.adType = "renderNative";
        String tag = adType + "-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdReporter.reportRequest("gdt", appId, placementId);
        AdLog.log(tag, "gdt" + "-" + appId);
        if (context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        nativeUnifiedAd = new NativeUnifiedAD(context, appId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                // A null or empty list is treated as a missing ad and fails the load.
                nativeAdData = list == null || list.isEmpty() ? null : list.get(0);
                if (nativeAdData == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                if (bidding) {
                    if (nativeAdData.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "gdt" + "-" + appId + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = nativeAdData.getECPM();
                }
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                // The event listener is attached before onLoaded, so it is in place before the
                // caller can bind the data to a view.
                nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdReporter.reportShow(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                        listener.onShow();
                    }

                    @Override
                    public void onADClicked() {
                        AdReporter.reportClick(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                        listener.onClick();
                    }

                    @Override
                    public void onADError(AdError error) {
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log(adType, "gdt" + "-" + appId + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }
        });
        // bidLost is cleared after the loader is built but before loadData, which is still ahead
        // of any callback. The minimum video duration is set to 10, and one ad is requested.
        bidLost = false;
        nativeUnifiedAd.setMinVideoDuration(10);
        nativeUnifiedAd.loadData(1);
    }

    /**
     * 视频流
     */
    public void loadVideoFlow(final Activity activity, final String appId, final String placementId, final String sceneId, final VideoFlowCallback listener, final AdLoadCallback callback) {
        // Builds the whole playable view inside onADLoaded, before onLoaded, so getCachedView
        // already has the view when the caller hears of the load. The loader object is local; the
        // ad data is kept in nativeUnifiedData.
        String tag = "videoFlow-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        this.callback = callback;
        this.placementId = placementId;
        this.context = activity;
        this.adPlatform = AdType.VIDEO_FLOW;
        this.adType = "videoFlow";
        AdReporter.reportRequest("gdt", appId, placementId);
        if (context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(adType, "gdt" + "-" + appId + "-context=null");
            if (callback != null) {
                callback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        bidLost = false;
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(activity, appId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                // The flag is set before the list check, so an empty result settles the load at
                // once.
                if (list == null || list.size() == 0) {
                    AdLog.log("VideoFlow", "gdt" + "---" + "size=0");
                    AdReporter.reportFail("gdt", appId, placementId, "size=0");
                    if (callback != null) {
                        callback.onError("gdt", appId);
                    }
                    return;
                }
                nativeUnifiedData = list.get(0);
                if (bidding) {
                    if (nativeUnifiedData.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log("reward", "gdt" + "-" + appId + "-bidding-eCpm<后台设定");
                        if (callback != null) {
                            callback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = nativeUnifiedData.getECPM();
                }
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");

                // The MediaView goes into a NativeAdContainer, and the container fills rl_draw of
                // the inflated ly_gdt_draw layout. The LayoutParams casts rely on addView having
                // given each child the LayoutParams type of its parent.
                MediaView mediaView = new MediaView(activity);
                NativeAdContainer container = new NativeAdContainer(activity);
                container.addView(mediaView);
                cachedView = LayoutInflater.from(activity).inflate(R.layout.ly_gdt_draw, null);
                RelativeLayout relativeLayout = cachedView.findViewById(R.id.rl_draw);
                relativeLayout.addView(container);
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) container.getLayoutParams();
                rl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                container.setLayoutParams(rl);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
                rl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaView.setLayoutParams(lp);

                // Video here plays with sound and always autoplays, with no detail page and no
                // progress bar; soundOn is not read.
                final VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(false).setDetailPageMuted(false)
                        .setEnableDetailPage(false).setNeedProgressBar(false)
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build();
                nativeUnifiedData.bindAdToView(activity, container, null, null, null);
                nativeUnifiedData.setDownloadConfirmListener(DownloadConfirm.LISTENER);
                // Playback events pass cachedView to the listener, which must not be null. Video
                // errors are only logged.
                nativeUnifiedData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                    }

                    @Override
                    public void onVideoStart() {
                        listener.onVideoStart(cachedView);
                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoResume() {
                        listener.onVideoResume(cachedView);
                    }

                    @Override
                    public void onVideoPause() {
                        listener.onVideoPause(cachedView);
                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoCompleted() {
                        listener.onVideoComplete(cachedView);
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        AdLog.log("VideoFlow", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
                // Exposure and click are reported first and then passed to the listener with the
                // same cachedView.
                nativeUnifiedData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdReporter.reportShow(activity, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                        listener.onShow(cachedView);
                    }

                    @Override
                    public void onADClicked() {
                        AdReporter.reportClick(activity, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                        listener.onClick(cachedView);
                    }

                    @Override
                    public void onADError(AdError adError) {
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                if (callback != null) {
                    callback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                bidLost = true;
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log("VideoFlow", "gdt" + "-" + appId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onError("gdt", appId);
                }
            }
        });
        // Asks for one ad whose video lasts between 15 and 60 seconds.
        unifiedAD.setMaxVideoDuration(60);
        unifiedAD.setMinVideoDuration(15);
        unifiedAD.loadData(1);
    }

    /**
     * Null until a video-flow load succeeds; each successful load replaces it with a new view.
     */
    public View getCachedView() {
        return cachedView;
    }

    /**
     * Destroys only the video-flow data; nativeAdData from the self-rendered formats is left
     * alone.
     */
    public void destroyNativeData() {
        if (nativeUnifiedData != null) {
            nativeUnifiedData.destroy();
        }
    }

    /**
     * Returns the self-rendered data for the caller to bind. It comes from loadNativeSplash
     * instead if that method ran last.
     */
    public NativeUnifiedADData getNativeAdData() {
        return nativeAdData;
    }

    /**
     * 自渲染原生开屏
     */
    public void loadNativeSplash(final Context context, final String sceneId, final String appId, final String placementId, final SplashAdCallback splashListener, final AdLoadCallback adCallback) {
        // Setting nativeSplash makes showSplash build the view itself from nativeAdData.
        // splashListener is stored as splashCallback for the countdown and the skip label. The
        // application context is kept, while the SDK loader gets the context as passed. One ad is
        // requested, and no download confirmation listener is set.
        AdReporter.reportRequest("gdt", appId, placementId);
        nativeSplash = true;
        this.callback = adCallback;
        this.splashCallback = splashListener;
        this.placementId = placementId;
        this.context = context == null ? null : context.getApplicationContext();
        bidLost = false;
        this.adPlatform = AdType.SPLASH;
        this.adType = "splash";
        String tag = adType + "-load";
        if (bidding) {
            tag = tag + "-bidding";
        }
        AdLog.log(tag, "gdt" + "-" + appId);
        if (this.context == null) {
            AdReporter.reportFail("gdt", appId, placementId, "context=null");
            AdLog.log(this.adType, "gdt" + "-" + appId + "-context=null");
            if (adCallback != null) {
                adCallback.onError("gdt", appId);
            }
            return;
        }
        callbackFlags.put(appId, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appId;
        timeoutHandler.removeMessages(1);
        timeoutHandler.sendMessageDelayed(msg, 2000);
        nativeUnifiedAd = new NativeUnifiedAD(context, appId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                nativeAdData = list == null || list.isEmpty() ? null : list.get(0);

                if (nativeAdData == null) {
                    AdReporter.reportFail("gdt", appId, placementId, "ad=null");
                    AdLog.log(adType, "gdt" + "-" + appId + "-ad=null");
                    if (adCallback != null) {
                        adCallback.onError("gdt", appId);
                    }
                    return;
                }
                if (bidding) {
                    if (nativeAdData.getECPM() < floorPrice) {
                        AdReporter.reportFail("gdt", appId, placementId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, "gdt" + "-" + appId + "-bidding-eCpm<后台设定");
                        if (adCallback != null) {
                            adCallback.onError("gdt", appId);
                        }
                        return;
                    }
                    floorPrice = nativeAdData.getECPM();
                }
                floorPrice = (int) (floorPrice * ((10000 - priceDiscount) / 10000D));
                AdReporter.reportLoaded("gdt", floorPrice, priceDiscount, appId, placementId, "", "");
                // splashListener is called without null checks, so it must not be null when clicks
                // or exposures arrive.
                nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdReporter.reportShow(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId, "", "", "");
                        splashListener.onShow();
                    }

                    @Override
                    public void onADClicked() {
                        AdReporter.reportClick(context, sceneId, "gdt", appId, floorPrice, priceDiscount, GdtAdLoader.this.appId, placementId);
                        splashListener.onClick();
                        // With clickToSkip, a click calls onClick and then onClose, so tapping the
                        // countdown label, which is then a clickable ad area, both counts a click
                        // and ends the splash.
                        if (clickToSkip) {
                            splashListener.onClose();
                        }
                    }

                    @Override
                    public void onADError(AdError error) {

                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                if (adCallback != null) {
                    adCallback.onLoaded("gdt", appId, floorPrice);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callbackFlags.get(appId)) {
                    return;
                }
                callbackFlags.put(appId, true);
                AdReporter.reportFail("gdt", appId, placementId, adError.getErrorCode());
                AdLog.log(adType, "gdt" + "-" + appId + adError.getErrorCode() + "---" + adError.getErrorMsg());
                if (adCallback != null) {
                    adCallback.onError("gdt", appId);
                }
            }
        });
        nativeUnifiedAd.loadData(1);
    }

    /**
     * 横屏素材的自渲染开屏视图
     */
    public View buildLandscapeSplashView(final Activity activity, boolean isVideo) {
        // Wraps the landscape layout in a container, binds nativeAdData to it and starts a 1 s
        // countdown on timeoutHandler that calls splashCallback.onClose when it runs out. It needs
        // data and a splashCallback from a prior loadNativeSplash. isVideo chooses MediaView
        // playback over a Glide image.
        NativeAdContainer container = new NativeAdContainer(activity);
        //加载布局
        final View splashView = View.inflate(activity, R.layout.ly_view_gdt_splash_landscape, null);
        container.addView(splashView);
        ImageView iv = splashView.findViewById(R.id.iv);
        FrameLayout flVideo = splashView.findViewById(R.id.fl);
        TextView tvClick = splashView.findViewById(R.id.tv_click);
        final TextView tvTime = splashView.findViewById(R.id.tv_time);
        // The first text has no "s" suffix; the countdown ticks add it.
        tvTime.setText("跳过  " + countdownSeconds);
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the activity is destroyed or finishing, the tick stops without reposting
                // and without closing.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Rect rect = new Rect();
                    // Time passes only while the view is on screen and its window has focus, so
                    // the countdown pauses while a dialog holds focus. The tick still reposts
                    // every second during a pause.
                    if (splashView.getGlobalVisibleRect(rect)) {
                        if (splashView.hasWindowFocus()) {
                            countdownSeconds--;
                        }
                    }
                    AdLog.log("splash_native-gdt", "time:" + countdownSeconds);
                    // Trace from 5: visible ticks at 1 to 5 s show 4s down to 0s, and the sixth
                    // tick makes the value -1 and closes. The landscape view closes here without
                    // checking that it is still shown.
                    if (countdownSeconds < 0) {
                        splashCallback.onClose();
                    } else {
                        tvTime.setText("跳过  " + countdownSeconds + "s");
                        timeoutHandler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
        iv.setVisibility(View.GONE);
        flVideo.setVisibility(View.GONE);
        // tvClick is always a clickable ad area. Otherwise the label only closes the splash
        // through its own click listener and is not reported as a click.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvClick);
        if (clickToSkip) {
            clickableViews.add(tvTime);
        } else {
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    splashCallback.onClose();
                }
            });
        }
        // Wrap-content layout params with bottom-right gravity are passed to bindAdToView along
        // with the container and the clickable views.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        nativeAdData.bindAdToView(activity, container, lp, clickableViews);
        // Both media views start hidden, and only the one that matches this material is shown.
        if (isVideo) {
            flVideo.setVisibility(View.VISIBLE);
            // removeAllViews empties the frame before the new MediaView goes in, so it holds only
            // this one.
            flVideo.removeAllViews();
            MediaView mediaView = new MediaView(activity);
            // Splash video is muted whatever soundOn says. It always autoplays, shows a cover
            // image and has no progress bar or detail page.
            final VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true).setDetailPageMuted(false)
                    .setEnableDetailPage(false).setNeedCoverImage(true)
                    .setNeedProgressBar(false).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build();
            flVideo.addView(mediaView);
            nativeAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
            // Playback starts right after binding; the media listener ignores every event.
            nativeAdData.startVideo();
        } else {
            //如果是图片
            iv.setVisibility(View.VISIBLE);
            // Glide loads with the application context, so the request is not tied to this
            // activity's lifecycle.
            Glide.with(activity.getApplicationContext()).load(nativeAdData.getImgUrl()).into(iv);
        }
        // Returns the container, not the inflated layout, because the ad data was bound to the
        // container.
        return container;
    }

    /**
     * 竖屏素材的自渲染开屏视图
     */
    public View buildVerticalSplashView(final Activity activity, boolean isVideo) {
        // Works like the landscape builder but uses the vertical layout. The difference is at the
        // end of the countdown, where it closes only if the container is still shown.
        NativeAdContainer container = new NativeAdContainer(activity);
        //加载布局
        final View splashView = View.inflate(activity, R.layout.ly_view_gdt_splash_vertical, null);
        container.addView(splashView);
        ImageView iv = splashView.findViewById(R.id.iv);
        FrameLayout flVideo = splashView.findViewById(R.id.fl);
        TextView tvClick = splashView.findViewById(R.id.tv_click);
        final TextView tvTime = splashView.findViewById(R.id.tv_time);
        tvTime.setText("跳过  " + countdownSeconds);
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Rect rect = new Rect();
                    if (splashView.getGlobalVisibleRect(rect)) {
                        if (splashView.hasWindowFocus()) {
                            countdownSeconds--;
                        }
                    }
                    AdLog.log("splash_native-gdt", "time:" + countdownSeconds);
                    if (countdownSeconds < 0) {
                        // If the container is no longer shown when the value reaches -1, the tick
                        // stops without calling onClose and without reposting.
                        if (container.isShown()) {
                            splashCallback.onClose();
                        }
                    } else {
                        tvTime.setText("跳过  " + countdownSeconds + "s");
                        timeoutHandler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
        iv.setVisibility(View.GONE);
        flVideo.setVisibility(View.GONE);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvClick);
        // When the label is clickable, a tap closes through onADClicked; otherwise it closes
        // through this click listener.
        if (clickToSkip) {
            clickableViews.add(tvTime);
        } else {
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    splashCallback.onClose();
                }
            });
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        nativeAdData.bindAdToView(activity, container, lp, clickableViews);
        if (isVideo) {
            flVideo.setVisibility(View.VISIBLE);
            flVideo.removeAllViews();
            MediaView mediaView = new MediaView(activity);
            final VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true).setDetailPageMuted(false)
                    .setEnableDetailPage(false).setNeedCoverImage(true)
                    .setNeedProgressBar(false).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build();
            flVideo.addView(mediaView);
            nativeAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
            nativeAdData.startVideo();
        } else {
            //如果是图片
            iv.setVisibility(View.VISIBLE);
            // The image branch shows iv and loads getImgUrl into it with Glide, using the
            // application context as in the landscape builder.
            Glide.with(activity.getApplicationContext()).load(nativeAdData.getImgUrl()).into(iv);
        }
        // The caller adds this container to its own layout; showSplash does so with the container
        // it receives.
        return container;
    }
}
