/*
 * Wraps the WM ad SDK for four formats (splash, interstitial, native express and reward video)
 * behind load, show and destroy methods. Each stage (load, error, ready, click, exposure) is
 * reported through AdReporter and logged through AdLog. Each load overwrites the shared state:
 * callback, sceneId, adKind, adType and loadFailed. It also arms a 2000 ms timeout on mainHandler.
 * In the splash, interstitial and native express paths, loadFailed settles each load once: the
 * first of timeout, no-ad, error or ready sets it, and the rest return. On ready, a bidding floor
 * check and a discount turn ecpmFloor into the price passed to onAdLoaded, and creative info is
 * copied into fields for the getters.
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

import cj.mobile.wm.appsdkdex.WMAdSdk;
import cj.mobile.wm.appsdkdex.WMCustomPrivateController;
import cj.mobile.wm.appsdkdex.ads.WMAdInterstitial;
import cj.mobile.wm.appsdkdex.ads.WMAdNativeExpress;
import cj.mobile.wm.appsdkdex.ads.WMAdRewardVideo;
import cj.mobile.wm.appsdkdex.ads.WMAdSplashad;
import cj.mobile.wm.common.Ilistener.XAdInterstitialListener;
import cj.mobile.wm.common.Ilistener.XAdNativeExpressListener;
import cj.mobile.wm.common.Ilistener.XAdSplashListener;
import cj.mobile.wm.common.bean.WMAdSlot;

/**
 * WM 广告加载器
 */
public class WmAdLoader {

    /**
     * There is one SDK object per format. Each load replaces only its own format's field, and
     * show, destroy and sendWinNotification act on whatever that field holds.
     */
    public WMAdSplashad splashAd;
    public WMAdInterstitial interstitialAd;
    public WMAdRewardVideo rewardVideoAd;
    public WMAdNativeExpress nativeExpressAd;

    /**
     * Set only by a native express render. It is handed to every nativeCallback event and returned
     * by getAdView, and stays null until a render succeeds.
     */
    public View adView;
    public String platformName = "wm";
    /**
     * Holds both input and output. Before a load it is the floor from setEcpmFloor. At ready it
     * becomes the SDK eCPM (with bidding) and is then discounted. A later load without a new
     * setEcpmFloor starts from that discounted price.
     */
    public int    ecpmFloor;
    /**
     * One of the AdType constants for the latest load. sendWinNotification uses it to choose which
     * SDK object gets the notice.
     */
    public int    adKind;

    public boolean soundOn = true;

    /**
     * Log tag for the current load. It is also the prefix of the load label, giving for example
     * "splash-load" or "splash-load-bidding".
     */
    public String adType;
    public int    discountRate;
    public boolean biddingEnabled;
    public boolean reportAfterExposure;
    /**
     * Scene of the latest load. The timeout handler reports with it, together with callback and
     * adType, so it always describes the most recent load.
     */
    public String sceneId;
    public String sourceId;
    public String sourceName;
    /**
     * These four are copied from the SDK ad info at ready time. A key missing from the map keeps
     * the value from an earlier load rather than resetting it to "".
     */
    public String crid      = "";
    public String adTitle   = "";
    public String adDescription = "";
    public String materialUrls  = "";

    /**
     * Only the splash slot is built with it, and it is passed to the SDK unchanged, 0 unless set.
     */
    public int countDownDuration = 0;
    /**
     * Settle-once flag for the current load, set true on success as well as on failure. Each load
     * resets it to false before its timeout is armed. It is a boxed Boolean and null until the
     * first reset.
     */
    public Boolean loadFailed;
    /**
     * Set true only by the timeout handler; none of the loads in this class clear it.
     */
    public boolean timedOut;

    /**
     * Load callback of the latest load, kept in a field so the timeout handler, which has no other
     * reference, can call onError on it.
     */
    public AdLoadCallback callback;
    /**
     * Timeout for every load. Each load posts a message (what 0, obj = slot id) that arrives 2000
     * ms after the load starts. If nothing has settled the load by then, it is reported as
     * "timeOut" and the callback gets onError. The message is not removed on success; the
     * loadFailed check makes it a no-op. A new load, which resets loadFailed, removes it first.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages with what 111 are passed over without reading obj or touching load state.
            if (msg.what == 111) {
                return;
            }
            String slotId = (String) msg.obj;
            if (loadFailed) {
                return;
            }
            // Setting loadFailed here makes a ready or no-ad callback that arrives after the
            // timeout return without a second report or callback.
            timedOut   = true;
            loadFailed = true;
            AdLog.log(adType, platformName + "-" + slotId + "----timeOut");
            AdReporter.reportError(platformName, slotId, sceneId, "timeOut");
            if (callback != null) {
                callback.onError(platformName, slotId);
            }
        }
    };

    /**
     * 设置竞价底价
     *
     * @param ecpmFloor 底价
     * @return this
     */
    public WmAdLoader setEcpmFloor(int ecpmFloor) {
        // With bidding on, an SDK eCPM below this value is rejected at ready time. Without
        // bidding, this value itself is discounted and reported as the price.
        this.ecpmFloor = ecpmFloor;
        return this;
    }

    /**
     * 设置折扣率
     *
     * @param discountRate 折扣率，以万分之一为单位
     * @return this
     */
    public WmAdLoader setDiscountRate(int discountRate) {
        // From 0 to 10000 the reported price ranges from the full price down to 0. A value above
        // 10000 makes the factor negative, and so the price too.
        this.discountRate = discountRate;
        return this;
    }

    /**
     * 设置广告源信息
     */
    public WmAdLoader setSource(String sourceId, String sourceName) {
        // sourceId goes into click and exposure reports, and RewardReportRunnable signs and sends
        // it with sourceName.
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        return this;
    }

    /**
     * 设置是否开启竞价
     */
    public WmAdLoader setBiddingEnabled(boolean enable) {
        // Turns on the floor check at ready time and switches the load log label to
        // "-load-bidding". It is also the only gate on sendWinNotification.
        this.biddingEnabled = enable;
        return this;
    }

    /**
     * 设置是否在曝光后上报奖励（默认收到奖励回调时上报）
     */
    public WmAdLoader setReportAfterExposure(boolean report) {
        this.reportAfterExposure = report;
        return this;
    }

    /**
     * 设置开屏广告的倒计时时长
     *
     * @param duration 倒计时时长
     */
    public WmAdLoader setCountDownDuration(int duration) {
        // Must be set before loadSplash, because the value is read only when the splash slot is
        // built.
        this.countDownDuration = duration;
        return this;
    }

    /**
     * 设置是否开启声音
     *
     * @param isOn true 开启
     */
    public WmAdLoader setSoundOn(boolean isOn) {
        // Read when a slot is built, so it must be set before the load. Interstitial, native
        // express and reward slots are muted as its negation; the splash slot does not use it.
        this.soundOn = isOn;
        return this;
    }

    // ========== SDK 初始化 ==========

    /**
     * 初始化 WM 广告 SDK
     */
    public void initSdk(Context context, String appId, String dcloudId) {
        // Both init callbacks capture startTime, so each logged duration is the milliseconds from
        // this call to the SDK's answer.
        long startTime = System.currentTimeMillis();
        new WMAdSdk.Builder()
                .setToken(dcloudId)
                .setkey(appId)
                .enablePersonalized(!AdConfig.notPersonalized)
                .enableSensor(AdConfig.sensorEnabled)
                .setPrivateController(new WMCustomPrivateController() {
                    // Each answer reads AdConfig at the moment the SDK asks, not a value fixed at
                    // init, so later changes to privacyRestricted reach any later query.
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
                    public boolean isCanUseBootId() {
                        return !AdConfig.privacyRestricted;
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        // App list access follows its own flag, independent of privacyRestricted.
                        return AdConfig.appListAllowed;
                    }
                })
                .build(context)
                .init(new WMAdSdk.IInitCallback() {
                    @Override
                    public void onFail(String message) {
                        // Status 2 ends SplashInitWaiter's wait, and loadSplashNow turns it into
                        // an init-failure error for the splash load.
                        AdConfig.initStatus = 2;
                        long endTime = System.currentTimeMillis();
                        AdLog.log("init-wm", "error-" + message + "-version-"
                                + new VersionInfo().getVersion() + ":"
                                + (endTime - startTime));
                    }

                    @Override
                    public void onSuccess() {
                        long endTime = System.currentTimeMillis();
                        // Status 1 releases any waiting SplashInitWaiter, which then posts the
                        // real splash request to the main thread.
                        AdConfig.initStatus = 1;
                        AdLog.log("init-wm", "success-version-"
                                + new VersionInfo().getVersion() + ":"
                                + (endTime - startTime));
                    }
                });
    }

    // ========== 开屏广告 ==========

    /**
     * 加载开屏广告
     */
    public void loadSplash(Context context, String appId, String slotId, String sceneId,
                           int widthDp, int heightDp,
                           SplashAdCallback splashCallback, AdLoadCallback loadCallback) {
        // Unlike the other formats, nothing is checked here: the timeout is armed by
        // SplashInitWaiter on its thread, and the init and context checks happen later in
        // loadSplashNow.
        AdReporter.reportLoad(this.platformName, slotId, sceneId);
        this.callback = loadCallback;
        this.sceneId  = sceneId;
        adKind        = AdType.SPLASH;
        adType        = "splash";
        // Resetting and clearing an older what-0 message before the waiter starts means no earlier
        // load's timeout can settle this one.
        loadFailed    = false;
        mainHandler.removeMessages(0);

        // A new thread is started for each call, and it blocks polling until initStatus leaves 0.
        new Thread(new SplashInitWaiter(this, slotId, context, appId, sceneId,
                widthDp, heightDp, splashCallback, loadCallback)).start();
    }

    /**
     * Runs on the main thread after init has settled. Init failure or a null context settles the
     * load at once with onError. Otherwise it builds the slot and starts the request, and the
     * listener settles the load on onAdRequest or onNoAd.
     */
    public void loadSplashNow(Context context, String appId, String slotId, String sceneId,
                              int widthDp, int heightDp,
                              SplashAdCallback splashCallback, AdLoadCallback loadCallback) {
        String loadLabel = biddingEnabled ? adType + "-load-bidding" : adType + "-load";
        AdLog.log(loadLabel, platformName + "-" + slotId);

        if (AdConfig.initStatus == 2) {
            // The timeout may already have fired during a long init wait. In that case the load is
            // settled and no second error is reported.
            if (loadFailed) {
                return;
            }
            loadFailed = true;
            AdReporter.reportError(platformName, slotId, sceneId, "初始化失败");
            AdLog.log(adType, platformName + "-" + slotId + "-初始化失败");
            if (loadCallback != null) {
                loadCallback.onError(platformName, slotId);
            }
            return;
        }

        if (context == null) {
            if (loadFailed) return;
            loadFailed = true;
            AdReporter.reportError(platformName, slotId, sceneId, "context=null");
            AdLog.log(adType, platformName + "-" + slotId + "-context=null");
            if (loadCallback != null) loadCallback.onError(platformName, slotId);
            return;
        }

        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(slotId)
                .setAdSize(widthDp, heightDp)
                .setCountDownDuration(countDownDuration)
                .builder();
        splashAd = new WMAdSplashad();
        // For splash, onAdRequest is the ready signal; the splash callback only gets dismiss,
        // click and show events.
        splashAd.load(adSlot, new XAdSplashListener() {
            @Override
            public void onAdDismissed() {
                if (splashCallback != null) splashCallback.onClose();
            }

            @Override
            public void onAdRequest() {
                if (loadFailed) {
                    return;
                }
                loadFailed = true;
                if (splashAd == null) {
                    AdReporter.reportError(platformName, slotId, sceneId, "ad=null");
                    AdLog.log(adType, platformName + "-" + slotId + "-ad=null");
                    if (loadCallback != null) {
                        loadCallback.onError(platformName, slotId);
                    }
                    return;
                }
                if (biddingEnabled) {
                    // An SDK eCPM below the floor is rejected, and an equal value passes. After
                    // rejection loadFailed stays true, so the pending timeout does nothing.
                    if (splashAd.getECPM() < ecpmFloor) {
                        AdReporter.reportError(platformName, slotId, sceneId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + slotId + "-" + splashAd.getECPM() + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError(platformName, slotId);
                        }
                        return;
                    }
                    ecpmFloor = splashAd.getECPM();
                }
                if (splashAd.getAdInfo() != null) {
                    Object auditId = splashAd.getAdInfo().get("crid");
                    Object title   = splashAd.getAdInfo().get("adTitle");
                    Object desc    = splashAd.getAdInfo().get("AdDescription");
                    Object urls    = splashAd.getAdInfo().get("materialUrls");
                    if (auditId != null) crid = auditId.toString();
                    if (title != null) adTitle = title.toString();
                    if (desc != null) adDescription = desc.toString();
                    if (urls != null) materialUrls = urls.toString();
                }
                // Example: floor 300, bidding on, SDK eCPM 500, discountRate 1000. ecpmFloor
                // becomes 500, then (int)(500 × 9000 / 10000.0) = 450, which is reported and
                // passed to onAdLoaded. Without bidding, 300 becomes 270.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdReporter.reportReady(platformName, ecpmFloor, discountRate, slotId, sceneId, materialUrls, crid);
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(platformName, slotId, ecpmFloor);
                }
            }

            @Override
            public void onAdZoomOut() {
            }

            @Override
            public void onAdZoomOutClick() {

            }

            @Override
            public void onAdZoomOutDismissed() {

            }

            @Override
            public void onClick() {
                // Reports with the current ecpmFloor, which after ready is the discounted price
                // rather than the configured floor.
                AdReporter.reportClick(context, appId, platformName, slotId, ecpmFloor, discountRate, sourceId, sceneId);
                if (splashCallback != null) splashCallback.onClick();
            }

            @Override
            public void onExposure() {
                String requestId = "unknown";
                // A throwing getRequestId still lets the exposure be reported, with "unknown" as
                // its request id.
                try {
                    requestId = splashAd.getRequestId();
                } catch (Exception ignored) {
                }
                AdReporter.reportExposure(context, appId, platformName, slotId, ecpmFloor, discountRate,
                        sourceId, sceneId, requestId, materialUrls, crid);
                if (splashCallback != null) splashCallback.onShow();
            }

            @Override
            public void onNoAd(String message) {
                if (loadFailed) {
                    return;
                }
                loadFailed = true;
                // The SDK's message becomes the error reason in both the report and the log.
                AdReporter.reportError(platformName, slotId, sceneId, message);
                AdLog.log(adType, platformName + "-" + slotId + "-" + message);
                if (loadCallback != null) {
                    loadCallback.onError(platformName, slotId);
                }
            }
        });
    }

    public void showSplash(ViewGroup container) {
        // Does nothing when no splash object exists. It does not check whether the load succeeded.
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    /**
     * Destroys one second later on the main thread. Whatever ad splashAd refers to at that moment
     * is the one destroyed. Posted on its own handler: a new load's mainHandler.removeMessages(0)
     * would also drop a Runnable posted there.
     */
    public void destroySplashDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.destroy();
                }
            }
        }, 1000);
    }

    // ========== 插屏广告 ==========

    /**
     * 加载插屏广告
     */
    public void loadInterstitial(Context context, String appId, String slotId, String sceneId,
                                 InterstitialAdCallback interstitialCallback, AdLoadCallback loadCallback) {
        // Shared state is set before the context check, and a null context reports onError at
        // once, before loadFailed is reset or a timeout is armed.
        callback = loadCallback;
        this.sceneId = sceneId;
        adKind = AdType.INTERSTITIAL;
        adType = "interstitial";

        AdReporter.reportLoad(platformName, slotId, sceneId);
        String loadLabel = biddingEnabled ? adType + "-load-bidding" : adType + "-load";
        AdLog.log(loadLabel, platformName + "-" + slotId);

        if (context == null) {
            AdReporter.reportError(platformName, slotId, sceneId, "context=null");
            AdLog.log(adType, platformName + "-" + slotId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError(platformName, slotId);
            }
            return;
        }

        // The order matters: removeMessages(0) clears an earlier load's timeout and must run
        // before the new message is sent, or it would drop that too.
        loadFailed = false;
        mainHandler.removeMessages(0);
        Message msg = new Message();
        msg.obj = slotId;
        mainHandler.sendMessageDelayed(msg, 2000);

        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(slotId)
                .setMuted(!soundOn)
                .builder();
        // Unlike native express, the constructor only takes the listener; the request starts at
        // load() below.
        interstitialAd = new WMAdInterstitial(adSlot, new XAdInterstitialListener() {
            @Override
            public void onAdClose() {
                if (interstitialCallback != null) {
                    interstitialCallback.onClose();
                }
            }

            @Override
            public void onAdRequest() {
                if (loadFailed) return;
                loadFailed = true;
                if (interstitialAd == null) {
                    AdReporter.reportError(platformName, slotId, sceneId, "ad=null");
                    AdLog.log(adType, platformName + "-" + slotId + "-ad=null");
                    if (loadCallback != null) loadCallback.onError(platformName, slotId);
                    return;
                }
                if (biddingEnabled) {
                    // As in splash, only an eCPM strictly below the floor is rejected.
                    if (interstitialAd.getECPM() < ecpmFloor) {
                        AdReporter.reportError(platformName, slotId, sceneId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + slotId + "-" + interstitialAd.getECPM() + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) loadCallback.onError(platformName, slotId);
                        return;
                    }
                    ecpmFloor = interstitialAd.getECPM();
                }
                if (interstitialAd.getAdInfo() != null) {
                    Object creative = interstitialAd.getAdInfo().get("crid");
                    Object title    = interstitialAd.getAdInfo().get("adTitle");
                    Object desc     = interstitialAd.getAdInfo().get("AdDescription");
                    Object mats     = interstitialAd.getAdInfo().get("materialUrls");
                    if (creative != null) crid = creative.toString();
                    if (title != null) adTitle = title.toString();
                    if (desc != null) adDescription = desc.toString();
                    if (mats != null) materialUrls = mats.toString();
                }
                // Same discount as splash: the value passed to onAdLoaded and used in later click
                // and exposure reports is the discounted one.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdReporter.reportReady(platformName, ecpmFloor, discountRate, slotId, sceneId, materialUrls, crid);
                if (loadCallback != null) loadCallback.onAdLoaded(platformName, slotId, ecpmFloor);
            }

            @Override
            public void onClick() {
                AdReporter.reportClick(context, appId, platformName, slotId, ecpmFloor, discountRate, sourceId, sceneId);
                if (interstitialCallback != null) interstitialCallback.onClick();
            }

            @Override
            public void onExposure() {
                String requestId = "unknown";
                try {
                    requestId = interstitialAd.getRequestId();
                } catch (Exception ignored) {
                }
                AdReporter.reportExposure(context, appId, platformName, slotId, ecpmFloor, discountRate,
                        sourceId, sceneId, requestId, materialUrls, crid);
                if (interstitialCallback != null) interstitialCallback.onShow();
            }

            @Override
            public void onNoAd(String message) {
                if (loadFailed) {
                    return;
                }
                loadFailed = true;
                AdReporter.reportError(platformName, slotId, sceneId, message);
                if (loadCallback != null) {
                    loadCallback.onError(platformName, slotId);
                }
                AdLog.log("interstitial", platformName + "-" + slotId + "-" + message);
            }
        });
        // Called after the field is set, so every listener method that reads interstitialAd sees
        // this load's object.
        interstitialAd.load();
    }

    public void showInterstitial(Activity activity) {
        // Needs an Activity, and does nothing when nothing was loaded.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public void destroyInterstitial() {
        // The field stays set after destroy; the next load replaces it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * 加载模板广告
     */
    public void loadNativeExpress(Context context, String appId, String slotId, String sceneId,
                                  int widthDp, int heightDp,
                                  NativeExpressCallback nativeCallback, AdLoadCallback loadCallback) {
        AdReporter.reportLoad(platformName, slotId, sceneId);
        callback = loadCallback;
        this.sceneId = sceneId;
        adKind = AdType.NATIVE_EXPRESS;
        adType = "nativeExpress";

        String loadLabel = biddingEnabled ? adType + "-load-bidding" : adType + "-load";
        AdLog.log(loadLabel, platformName + "-" + slotId);

        if (context == null) {
            AdReporter.reportError(platformName, slotId, sceneId, "context=null");
            AdLog.log(adType, platformName + "-" + slotId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError(platformName, slotId);
            }
            return;
        }

        loadFailed = false;
        mainHandler.removeMessages(0);
        Message msg = new Message();
        msg.obj = slotId;
        mainHandler.sendMessageDelayed(msg, 2000);

        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(slotId)
                .setMuted(!soundOn)
                .setAdSize(widthDp, heightDp)
                .builder();
        // The constructor starts the request; the SDK's WMAdNativeExpress has no load().
        // For native express, onRenderSuccess is the ready signal and onAdRequest does nothing.
        // The rendered view is kept in adView and passed to every nativeCallback event.
        nativeExpressAd = new WMAdNativeExpress(adSlot, new XAdNativeExpressListener() {
            @Override
            public void onAdClose() {
                // nativeCallback is used without a null check in onAdClose, onClick and
                // onExposure, so callers must pass one.
                nativeCallback.onClose(adView);
            }

            @Override
            public void onADIsVideo(boolean isVideo) {

            }

            @Override
            public void onAdRequest() {
            }

            @Override
            public void onRenderSuccess(View view, int w, int h) {
                if (loadFailed) {
                    return;
                }
                // Set before the null check, so a null view also settles the load once, and the
                // timeout then does nothing.
                loadFailed = true;
                if (view == null) {
                    AdLog.log(adType, platformName + "---list.size()=0");
                    if (loadCallback != null) loadCallback.onError(platformName, slotId);
                    return;
                }
                // Stored before the bidding check, so a rejected load still leaves adView pointing
                // at the rendered view.
                adView = view;
                if (biddingEnabled) {
                    if (nativeExpressAd.getECPM() < ecpmFloor) {
                        AdReporter.reportError(platformName, slotId, sceneId, "bidding-eCpm<后台设定");
                        AdLog.log(adType, platformName + "-" + slotId + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) {
                            loadCallback.onError(platformName, slotId);
                        }
                        return;
                    }
                    ecpmFloor = nativeExpressAd.getECPM();
                }
                // The discount comes before the ad info copy here. The result is the same as in
                // the other formats because the copy never touches ecpmFloor.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                if (nativeExpressAd.getAdInfo() != null) {
                    Object auditId  = nativeExpressAd.getAdInfo().get("crid");
                    Object title    = nativeExpressAd.getAdInfo().get("adTitle");
                    Object desc     = nativeExpressAd.getAdInfo().get("AdDescription");
                    Object matsUrls = nativeExpressAd.getAdInfo().get("materialUrls");
                    if (auditId != null) crid = auditId.toString();
                    if (title != null) adTitle = title.toString();
                    if (desc != null) adDescription = desc.toString();
                    if (matsUrls != null) materialUrls = matsUrls.toString();
                }
                AdReporter.reportReady(platformName, ecpmFloor, discountRate, slotId, sceneId, materialUrls, crid);
                if (loadCallback != null) loadCallback.onAdLoaded(platformName, slotId, ecpmFloor);
            }

            @Override
            public void onClick() {
                AdReporter.reportClick(context, appId, platformName, slotId, ecpmFloor, discountRate, sourceId, sceneId);
                nativeCallback.onClick(adView);
            }

            @Override
            public void onExposure() {
                String requestId = "unknown";
                try {
                    requestId = nativeExpressAd.getRequestId();
                } catch (Exception ignored) {
                }
                AdReporter.reportExposure(context, appId, platformName, slotId, ecpmFloor, discountRate,
                        sourceId, sceneId, requestId, materialUrls, crid);
                nativeCallback.onShow(adView);
            }

            @Override
            public void onNoAd(String message) {
                if (loadFailed) {
                    return;
                }
                loadFailed = true;
                AdReporter.reportError(platformName, slotId, sceneId, message);
                AdLog.log(adType, platformName + "---" + message);
                if (loadCallback != null) loadCallback.onError(platformName, slotId);
            }
        });
    }

    public void destroyNativeExpress() {
        // adView is not cleared here, so getAdView still returns the last rendered view.
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewardVideo(Context context, String appId, String slotId, String sceneId,
                                RewardAdCallback rewardCallback, AdLoadCallback loadCallback) {
        // Same setup as interstitial: shared state first, then an immediate error on a null
        // context, then a fresh 2000 ms timeout.
        AdReporter.reportLoad(platformName, slotId, sceneId);
        callback = loadCallback;
        this.sceneId = sceneId;
        adKind = AdType.REWARD_VIDEO;
        adType = "reward";

        String loadLabel = biddingEnabled ? adType + "-load-bidding" : adType + "-load";
        AdLog.log(loadLabel, platformName + "-" + slotId);

        if (context == null) {
            AdReporter.reportError(platformName, slotId, sceneId, "context=null");
            AdLog.log(adType, platformName + "-" + slotId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError(platformName, slotId);
            }
            return;
        }

        loadFailed = false;
        mainHandler.removeMessages(0);
        Message msg = new Message();
        msg.obj = slotId;
        mainHandler.sendMessageDelayed(msg, 2000);

        WMAdSlot adSlot = new WMAdSlot.Builder()
                .setSlotId(slotId)
                .setMuted(!soundOn)
                .setOrientation(2)
                .builder();
        // The load outcome for reward video is settled by TopOnWmRewardVideoListener, which writes its
        // results back into this loader's fields.
        rewardVideoAd = new WMAdRewardVideo(adSlot, new TopOnWmRewardVideoListener(this, slotId, sceneId,
                loadCallback, rewardCallback, appId, context));
        // As with interstitial, load() runs after the field is set, so the listener sees this
        // load's object.
        rewardVideoAd.load();
    }

    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }

    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    // ========== 竞价通知 ==========

    /**
     * 发送竞价成功通知（win notice）
     */
    public void sendWinNotification() {
        // Only the object matching adKind, the format of the most recent load, gets the notice,
        // sent with null info. Objects of other formats are not notified, and a null object is
        // skipped.
        if (!biddingEnabled) return;

        if (adKind == AdType.REWARD_VIDEO) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendWinNotificationWithInfo(null);
            }
        }
        else if (adKind == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.sendWinNotificationWithInfo(null);
            }
        }
        else if (adKind == AdType.INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.sendWinNotificationWithInfo(null);
            }
        }
        else if (adKind == AdType.NATIVE_EXPRESS) {
            if (nativeExpressAd != null) {
                nativeExpressAd.sendWinNotificationWithInfo(null);
            }
        }
    }

    // ========== Getter 方法 ==========

    public View getAdView() {
        // Values reflect the last ready callback or render; none of them are cleared between
        // loads.
        return adView;
    }

    public String getCrid() {
        return crid;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getMaterialUrls() {
        return materialUrls;
    }
}
