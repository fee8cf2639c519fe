/*
 * Wraps the KsAdSDK for one ad request at a time. Each load method records the request's type, ids
 * and callback on the instance, starts SDK initialisation on a background thread, arms a 2000 ms
 * timeout keyed by posId and asks the SDK's load manager for an ad. Results arrive in listener
 * classes or anonymous listeners that share the requestStatus map with the timeout handler, so the
 * first of success, error or timeout marks the posId done. Loaded ads are kept in per-type fields,
 * and reportBidEcpm and reportExposureFailed choose among them by the adType of the last load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance holds the state of its most recent load. Each new load overwrites adListener, posId,
 * sourceId, context, adType and adTypeTag, and the timeout handler and report methods read those
 * current values.
 */
public class KsAdManager {

    public Context context;
    public String adTypeTag;
    public String sourceId;
    /**
     * Holds the bidding floor from withEcpm before a load. A load then replaces it with the
     * winning ad's price when bidding is on, and reduces it by discountRate. The discounted value
     * is what onLoaded, reportBidEcpm and the click and show reports receive.
     */
    public int ecpm;
    public boolean biddingEnabled;//是否 对接服务端竞价
    /**
     * Holds one of the AdType constants, set by each load method except loadContentPage.
     * reportBidEcpm and reportExposureFailed choose the ad object by this value.
     */
    public int adType;
    public String posId;
    public String appId;
    public boolean landscape;//广告横竖屏
    /**
     * Passed as the first argument of reportAdExposureFailed. Load errors and timeouts set it to
     * 0, and a loaded reward ad sets it to 2.
     */
    public int errorCode;
    public View expressView;//信息流模板布局
    /**
     * Callback of the latest load; the timeout handler reports onError through it when it is
     * non-null.
     */
    public AdLoadCallback adListener;
    public KsFeedAd feedAd;//信息流模板
    /**
     * Maps each posId to false while its request is pending and to true once success, error or
     * timeout has been handled. Callers read it through Boolean auto-unboxing, so each load must
     * put false for its posId before the SDK can call back.
     */
    public Map<String, Boolean> requestStatus = new HashMap<>();
    // Latest timeout message per posId; older ones for the same posId are ignored.
    private final Map<String, Message> timeoutMessages = new HashMap<>();
    //激励视频
    public KsRewardVideoAd rewardVideoAd;

    /**
     * In ten-thousandths: a rate of 1000 cuts ecpm by 10% after each successful load, and 0 leaves
     * it unchanged.
     */
    public int discountRate;//比价折扣
    //开屏View
    public View adView;

    public String userId;//激励视频验证需要的userId
    public String extraInfo;//激励视频验证需要的extraInfo
    public boolean serverVerify;//激励视频校验上报时机

    public boolean soundEnabled = true;//是否开启声音
    //开屏广告
    public KsSplashScreenAd splashAd;

    //视频流View
    public View nativeView;
    //信息流动态布局
    public KsNativeAd nativeAd;
    /**
     * Set by setContainer; the banner dislike handler empties it.
     */
    public ViewGroup container;
    //视频流
    public KsDrawAd drawAd;
    //插屏
    public KsInterstitialAd interstitialAd;

    //全屏视频
    public KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Fires 2000 ms after a load starts, with the posId in msg.obj. The message is never removed,
     * so a timeout arriving after the result, or one left from an earlier load of the same posId,
     * just returns. If the SDK has not answered yet, the
     * request is marked done and reported as a timeout, and the later SDK callback for that posId
     * is ignored.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String posId = (String) msg.obj;
            // The Message is compared by reference, so only the one stored last for this posId
            // passes. A reload of the same posId replaces the map entry before sending its own
            // message, which makes the earlier message return here.
            if (msg != timeoutMessages.get(posId) || requestStatus.get(posId)) {
                return;
            }
            // The same errorCode value that SDK error callbacks leave for a later
            // reportExposureFailed.
            errorCode = 0;
            requestStatus.put(posId, true);
            AdLog.log(adTypeTag, "ks-" + posId + "----timeOut");
            AdReporter.reportFail("ks", posId, sourceId, "timeOut");
            if (adListener != null) {
                adListener.onError("ks", posId);
            }
        }
    };

    public KsAdManager() {

    }

    // 供加载/交互监听器访问的静态方法

    public static void invokeBindFeedAdListenerWithView(KsAdManager manager, Context context, String sourceId, String adScene, View view, KsFeedAd ksFeedAd, NativeExpressCallback callback) {
        manager.bindFeedAdListenerWithView(context, sourceId, adScene, view, ksFeedAd, callback);
    }

    /**
     * These static setters return the value they store, as an assignment expression would.
     */
    public static int setEcpm(KsAdManager manager, int ecpm) {
        manager.ecpm = ecpm;
        return ecpm;
    }

    public static View setExpressView(KsAdManager manager, View view) {
        manager.expressView = view;
        return view;
    }

    public static Map<String, Boolean> getRequestStatus(KsAdManager manager) {
        return manager.requestStatus;
    }

    public static View setNativeView(KsAdManager manager, View view) {
        manager.nativeView = view;
        return view;
    }

    public static String getUserId(KsAdManager manager) {
        return manager.userId;
    }

    public static KsInterstitialAd getInterstitialAd(KsAdManager manager) {
        return manager.interstitialAd;
    }

    public static KsRewardVideoAd getRewardVideoAd(KsAdManager manager) {
        return manager.rewardVideoAd;
    }

    public static boolean isServerVerify(KsAdManager manager) {
        return manager.serverVerify;
    }

    public static String getExtraInfo(KsAdManager manager) {
        return manager.extraInfo;
    }

    public static int setErrorCode(KsAdManager manager, int errorCode) {
        manager.errorCode = errorCode;
        return errorCode;
    }

    public static View setAdView(KsAdManager manager, View view) {
        manager.adView = view;
        return view;
    }

    public static KsFeedAd getFeedAd(KsAdManager manager) {
        return manager.feedAd;
    }

    public static KsDrawAd setDrawAd(KsAdManager manager, KsDrawAd drawAd) {
        manager.drawAd = drawAd;
        return drawAd;
    }

    public static View expressViewOf(KsAdManager manager) {
        return manager.expressView;
    }

    public static KsFeedAd setFeedAd(KsAdManager manager, KsFeedAd feedAd) {
        manager.feedAd = feedAd;
        return feedAd;
    }

    public static String getPosId(KsAdManager manager) {
        return manager.posId;
    }

    public static KsInterstitialAd setInterstitialAd(KsAdManager manager, KsInterstitialAd interstitialAd) {
        manager.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static ViewGroup getContainer(KsAdManager manager) {
        return manager.container;
    }

    public static KsNativeAd setNativeAd(KsAdManager manager, KsNativeAd nativeAd) {
        manager.nativeAd = nativeAd;
        return nativeAd;
    }

    public static KsDrawAd getDrawAd(KsAdManager manager) {
        return manager.drawAd;
    }

    public static KsRewardVideoAd setRewardVideoAd(KsAdManager manager, KsRewardVideoAd rewardVideoAd) {
        manager.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    public static KsNativeAd nativeAdOf(KsAdManager manager) {
        return manager.nativeAd;
    }

    public static KsSplashScreenAd setSplashAd(KsAdManager manager, KsSplashScreenAd splashAd) {
        manager.splashAd = splashAd;
        return splashAd;
    }

    public static String getAdTypeTag(KsAdManager manager) {
        return manager.adTypeTag;
    }

    public static String getSourceId(KsAdManager manager) {
        return manager.sourceId;
    }

    public static AdLoadCallback getAdListener(KsAdManager manager) {
        return manager.adListener;
    }

    public static String getAppId(KsAdManager manager) {
        return manager.appId;
    }

    public static boolean isBidding(KsAdManager manager) {
        return manager.biddingEnabled;
    }

    public static int getEcpm(KsAdManager manager) {
        return manager.ecpm;
    }

    public static int getDiscountRate(KsAdManager manager) {
        return manager.discountRate;
    }

    public static void invokeBindFeedAdListener(KsAdManager manager, Context context, String sourceId, String adScene, View view, KsFeedAd ksFeedAd, BannerAdCallback callback) {
        manager.bindFeedAdListener(context, sourceId, adScene, view, ksFeedAd, callback);
    }

    /**
     * 个性化推荐开关
     *
     * @param personalRecommendOff true 关闭个性化推荐，false 启用个性化推荐
     */

    public void setPersonalRecommend(boolean personalRecommendOff) {
        // The SDK flag has the opposite sense to personalRecommendOff: passing true turns
        // personalised recommendation off.
        KsAdSDK.setPersonalRecommend(!personalRecommendOff);
    }

    /**
     * AdManage
     * 竞价用 需要 获取服务端返回的价格
     *
     * @param ecpm
     * @return
     */
    public KsAdManager withEcpm(int ecpm) {
        // With bidding on, this is the floor a loaded ad must reach. With bidding off, it is the
        // price that the discount is applied to and onLoaded receives.
        this.ecpm = ecpm;
        return this;
    }

    /**
     * 激励视频专用，设置校验上报时机，true:视频开始播放后上报，false:奖励回调时上报
     *
     * @param serverVerify
     * @return
     */
    public KsAdManager setServerVerify(boolean serverVerify) {
        this.serverVerify = serverVerify;
        return this;
    }
    /**
     * Sets the rate in ten-thousandths that each successful load applies to ecpm. For example,
     * rate 500 turns 800 into 760.
     */
    public KsAdManager setDiscountRate(int rate) {
        this.discountRate = rate;
        return this;
    }
    /**
     * 设置聚合AppId
     *
     * @param appId
     */
    public KsAdManager setAppId(String appId) {
        // A non-empty value set here takes precedence over the appId argument of initSdk.
        this.appId = appId;
        return this;
    }


    /**
     * 是否对接服务端竞价
     *
     * @param bidding
     * @return
     */
    public KsAdManager setBidding(boolean bidding) {
        this.biddingEnabled = bidding;
        return this;
    }

    public KsAdManager setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    /**
     * 绑定容器，并添加信息流模板布局
     *
     * @param container
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
        // The view is added only if a banner or feed ad has already loaded; otherwise nothing is
        // added, and the container is still kept for the dislike handler.
        if (expressView != null) {
            container.addView(expressView);
        }
    }

    /**
     * 设置 激励验证回传 userId
     *
     * @param userId
     * @param extraInfo
     * @return
     */
    public KsAdManager setUserInfo(String userId, String extraInfo) {
        this.userId = userId;
        this.extraInfo = extraInfo;
        return this;
    }


    public View getExpressView() {
        return expressView;
    }

    public KsNativeAd getNativeAd() {
        return nativeAd;
    }

    public View getNativeView() {
        return nativeView;
    }


    /**
     * 竞价成功上报
     *
     * @param bidEcpm
     */
    public void reportBidEcpm(int bidEcpm) {
        // Does nothing unless bidding is on. Then it passes the discounted ecpm and the winning
        // bid to the ad matching adType, and skips a null ad. For example, adType INTERSTITIAL
        // with an ad loaded calls interstitialAd.setBidEcpm(ecpm, bidEcpm).
        if (biddingEnabled) {
            if (adType == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.setBidEcpm(ecpm, bidEcpm);//成功竞胜后上报ecpm
                }
                return;
            }
            if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.setBidEcpm(ecpm, bidEcpm);//成功竞胜后上报ecpm
                }
                return;
            }
            if (adType == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.setBidEcpm(ecpm, bidEcpm);//成功竞胜后上报ecpm
                }
                return;
            }
            if (adType == AdType.VIDEO_FLOW) {
                if (drawAd != null) {
                    drawAd.setBidEcpm(ecpm, bidEcpm);//成功竞胜后上报ecpm
                }
                return;
            }
            // Banner and native-express loads both store their ad in feedAd, so they share this
            // branch.
            if (adType == AdType.NATIVE_EXPRESS || adType == AdType.BANNER) {
                if (feedAd != null) {
                    feedAd.setBidEcpm(ecpm, bidEcpm);//成功竞胜后上报ecpm
                }
                return;
            }
            if (adType == AdType.FULL_SCREEN_VIDEO) {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.setBidEcpm(ecpm, bidEcpm);
                }
                return;
            }
            if (adType == AdType.RENDER_NATIVE) {
                if (nativeAd != null) {
                    nativeAd.setBidEcpm(ecpm, bidEcpm);
                }
            }
        }
    }

    public void reportExposureFailed(int winEcpm, String adn) {
        // Runs only with bidding on. It builds the failure reason from the winning price and
        // network, then hands it together with errorCode to the ad for the current adType.
        if (biddingEnabled) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            // adn must be non-null. The "ks" value gets adnType 1. Any other value gets adnType 2
            // and a name from the switch, and unlisted codes are named "other".
            if (adn.equals("ks")) {
                adExposureFailedReason.adnType = 1;
            } else {
                adExposureFailedReason.adnType = 2;
                switch (adn) {
                    case "csj":
                        adExposureFailedReason.adnName = "chuanshanjia";
                        break;
                    case "gdt":
                        adExposureFailedReason.adnName = "guangdiantong";
                        break;
                    case "bd":
                        adExposureFailedReason.adnName = "baidu";
                        break;
                    default:
                        adExposureFailedReason.adnName = "other";
                        break;
                }
            }
            if (adType == AdType.REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }
            if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }

            if (adType == AdType.VIDEO_FLOW) {
                if (drawAd != null) {
                    drawAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }
            if (adType == AdType.NATIVE_EXPRESS || adType == AdType.BANNER) {
                if (feedAd != null) {
                    feedAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }
            if (adType == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }
            if (adType == AdType.RENDER_NATIVE) {
                if (nativeAd != null) {
                    nativeAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }
            if (adType == AdType.FULL_SCREEN_VIDEO) {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.reportAdExposureFailed(errorCode, adExposureFailedReason);
                }
                return;
            }
        }
    }

    public void loadDrawAd(final Activity activity, String posId, String sourceId, final String slotId, final VideoFlowCallback videoCallback, final AdLoadCallback adListenerD) {
        initSdk(activity, AdConfig.ksAppId);
        // These fields are overwritten on every load; the timeout handler and the report methods
        // read them later.
        this.adListener = adListenerD;
        this.posId = posId;
        this.sourceId = sourceId;
        this.context = activity;
        this.adType = AdType.VIDEO_FLOW;
        this.adTypeTag = "videoFlow";
        // The log tag gains a -bidding suffix when biddingEnabled is set, e.g.
        // videoFlow-load-bidding.
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        // The request has already been reported at this point, so a null activity counts as a
        // request followed by a failure, and no timeout is armed.
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListenerD != null) {
                adListenerD.onError("ks", posId);
            }
            return;
        }

        // The entry must be false and the Message stored in timeoutMessages before sending, so the
        // handler recognises this message as the current one for the posId.
        requestStatus.put(posId, false);
        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);


        // posId must be a decimal number, because Long.valueOf throws otherwise. That throw would
        // come after the timeout is armed.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId))
                .adNum(1)
                .build();

        // The listener keeps its own copies of the ids and callbacks, but it reads the price and
        // the ad through this manager.
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(this, posId, sourceId, adListenerD, activity, slotId, videoCallback));
    }

    /**
     * Loads a content page synchronously and hands its fragment straight to the callback. It sets
     * no adType, timeout or requestStatus entry, and its page and video listeners ignore every
     * event.
     */
    public void loadContentPage(Activity activity, String posId, final ContentPageCallback contentPageCallback) {
        initSdk(activity, AdConfig.ksAppId);

        this.posId = posId;

        KsScene scene = new KsScene.Builder(Long.valueOf(posId))
                .build();
// 加载内容联盟广告
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setAddSubEnable(true);
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onAwardVerify(KsContentPage.ContentItem contentItem) {
            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayComplete(KsContentPage.ContentItem contentItem) {
            }
        });
        contentPageCallback.onFragmentLoaded(contentPage.getFragment());
    }


    /**
     * 初始化SDK,配置
     */
    public void initSdk(final Context context, final String appId) {
        // Returns as soon as the worker thread starts. On that thread the SDK is initialised and
        // started only when the effective app id is non-empty and differs from the id the SDK
        // already reports.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The recommendation switch is applied on every call, before the null-context
                // check.
                setPersonalRecommend(AdConfig.disablePersonalRecommend);
                if (context == null) {
                    AdLog.log("init-ks", "context==null");
                    return;
                }

                // getAppId throws before the SDK is initialised. The exception is swallowed, and
                // hadAppId keeps its initial value, which cannot equal the non-empty app id
                // checked below.
                String hadAppId = "";
                try {
                    hadAppId = KsAdSDK.getAppId();//未初始化时报异常
                } catch (Exception e) {
                }

                // The instance appId from setAppId wins over the argument. Only the argument
                // branch writes the id back to AdConfig.ksAppId.
                if (KsAdManager.this.appId != null && !KsAdManager.this.appId.equals("")) {
                    if (hadAppId == null || !hadAppId.equals(KsAdManager.this.appId)) {
                        long startTime = System.currentTimeMillis();
                        // Initialises with the application context rather than the passed activity
                        // or context.
                        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                                .appId(KsAdManager.this.appId)
                                .showNotification(true) // 是否展示下载通知栏
                                .customController(new KsCustomController() {
                                    @Override
                                    public boolean canReadLocation() {
                                        // Every capability here is refused while
                                        // AdConfig.limitPrivacy is set. Reading installed packages
                                        // follows AdConfig.readInstalledPackages instead.
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public boolean canUseMacAddress() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public String getMacAddress() {
                                        return "";
                                    }

                                    @Override
                                    public boolean canReadInstalledPackages() {
                                        return AdConfig.readInstalledPackages;
                                    }
                                    @Override
                                    public List<String> getInstalledPackages() {
                                        // Under limitPrivacy the list is built from AppListUtil's
                                        // PackageInfo entries, each reduced to its packageName;
                                        // otherwise null is returned.
                                        if(AdConfig.limitPrivacy){
                                            List<String> packages = new ArrayList<>();
                                            if(AppListUtil.getPackageList()!=null){
                                                for(int i=0;i<AppListUtil.getPackageList().size();i++){
                                                    packages.add(((PackageInfo) AppListUtil.getPackageList().get(i)).packageName);
                                                }
                                            }
                                            return packages;
                                        }
                                        return null;
                                    }
                                    @Override
                                    public boolean canUsePhoneState() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public boolean canUseStoragePermission() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public boolean canUseNetworkState() {
                                        return !AdConfig.limitPrivacy;
                                    }
                                })
                                .build());
                        KsAdSDK.start();
                        // ksInitState becomes 1 after start(), whichever branch did the
                        // initialisation.
                        AdConfig.ksInitState = 1;
                        long endTime = System.currentTimeMillis();
                        AdLog.log("init-ks", "version-" + KsAdSDK.getSDKVersion() + ":" + (endTime - startTime));
                    }
                } else {
                    // In this branch the argument is used, and it must be non-empty and differ
                    // from the SDK's current id.
                    if (appId != null && !appId.equals("") && (hadAppId == null || !hadAppId.equals(appId))) {
                        long startTime = System.currentTimeMillis();
                        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                                .appId(appId)
                                .showNotification(true) // 是否展示下载通知栏
                                .customController(new KsCustomController() {
                                    @Override
                                    public boolean canReadLocation() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public boolean canUseMacAddress() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public String getMacAddress() {
                                        return "";
                                    }

                                    @Override
                                    public boolean canReadInstalledPackages() {
                                        return AdConfig.readInstalledPackages;
                                    }
                                    @Override
                                    public List<String> getInstalledPackages() {
                                        // Same rules as the controller in the first branch.
                                        if(AdConfig.limitPrivacy){
                                            List<String> packages = new ArrayList<>();
                                            if(AppListUtil.getPackageList()!=null){
                                                for(int i=0;i<AppListUtil.getPackageList().size();i++){
                                                    packages.add(((PackageInfo) AppListUtil.getPackageList().get(i)).packageName);
                                                }
                                            }
                                            return packages;
                                        }
                                        return null;
                                    }
                                    @Override
                                    public boolean canUsePhoneState() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public boolean canUseStoragePermission() {
                                        return !AdConfig.limitPrivacy;
                                    }

                                    @Override
                                    public boolean canUseNetworkState() {
                                        return !AdConfig.limitPrivacy;
                                    }
                                })
                                .build());
                        KsAdSDK.start();
                        // The argument is stored so that later loads pass it back into initSdk.
                        AdConfig.ksAppId = appId;
                        AdConfig.ksInitState = 1;
                        long endTime = System.currentTimeMillis();
                        AdLog.log("init-ks", "version-" + KsAdSDK.getSDKVersion() + ":" + (endTime - startTime));
                    }
                }
            }
        }).start();
    }


    /**
     * 插屏
     *
     * @param context
     * @param adScene
     * @param sourceId
     * @param posId
     * @param callback
     * @param adListenerI
     */
    public void loadInterstitialAd(final Context context, final String adScene, final String sourceId, String posId, final InterstitialAdCallback callback, final AdLoadCallback adListenerI) {
        initSdk(context, AdConfig.ksAppId);
        this.adListener = adListenerI;
        this.sourceId = sourceId;
        this.context = context;
        this.adType = AdType.INTERSTITIAL;
        this.posId = posId;
        this.adTypeTag = "interstitial";
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListenerI != null) {
                adListenerI.onError("ks", posId);
            }
            return;
        }

        //加载超时处理
        requestStatus.put(posId, false);
        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);
        // The adScene argument becomes the listener's slotId, which click and show reports send as
        // the scene.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialAdLoadListener(this, posId, sourceId, adListenerI, context, adScene, callback));
    }


    /**
     * Does nothing if no interstitial is loaded or it has been released; sound follows
     * setSoundEnabled.
     */
    public void showInterstitial(final Activity activity) {
        if (interstitialAd != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(soundEnabled).build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    public void releaseInterstitial() {
        // Once the field is null, reportBidEcpm and reportExposureFailed skip this ad type.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    /**
     * 激励视频
     *
     * @param context
     * @param sourceId
     * @param posId
     * @param adScene
     * @param callback
     * @param adListener
     */
    public void loadRewardVideoAd(final Context context, String sourceId, String posId, final String adScene, final RewardAdCallback callback, final AdLoadCallback adListener) {
        initSdk(context, AdConfig.ksAppId);
        this.adListener = adListener;
        this.posId = posId;
        this.sourceId = sourceId;
        this.context = context;
        this.adType = AdType.REWARD;
        this.adTypeTag = "reward";
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListener != null) {
                adListener.onError("ks", posId);
            }
            return;
        }

        //加载超时处理
        requestStatus.put(posId, false);
        // Unlike most other loads, this scene sets no adNum.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId)).build();
        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardVideoAdLoadListener(this, posId, sourceId, adListener, context, adScene, callback));
    }


    /**
     * @param activity Activity 必须传入 竖屏/横屏 是动态适配
     */

    public void showRewardVideo(final Activity activity) {
        // landscape is true only for SCREEN_ORIENTATION_LANDSCAPE. Any other requested orientation
        // value passes false to showLandscape.
        int screenOrientation = activity.getRequestedOrientation();
        landscape = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(soundEnabled).showLandscape(landscape).build());
        }
    }

    public void releaseRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }


    /**
     * 开屏
     *
     * @param context
     * @param adScene
     * @param sourceId
     * @param posId
     * @param callback
     * @param adListenerSp
     */
    public void loadSplashAd(final Context context, final String adScene, String sourceId, final String posId, final SplashAdCallback callback, final AdLoadCallback adListenerSp) {
        initSdk(context, AdConfig.ksAppId);
        this.adListener = adListenerSp;
        this.sourceId = sourceId;
        this.context = context;
        this.adType = AdType.SPLASH;
        this.posId = posId;
        this.adTypeTag = "splash";
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListenerSp != null) {
                adListenerSp.onError("ks", posId);
            }
            return;
        }

        //加载超时处理
        requestStatus.put(posId, false);

        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(posId));
        // When shake is disabled, the rotate interaction is turned off together with it.
        if (!AdConfig.splashShakeEnabled) {
            //不可以摇一摇
            SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
            splashAdExtraData.setDisableShakeStatus(true);
            splashAdExtraData.setDisableRotateStatus(true);
            builder.setSplashExtraData(splashAdExtraData);
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(builder.build(), new SplashAdLoadListener(this, posId, sourceId, adListenerSp, context, adScene, callback));
    }

    public void releaseSplashAd() {
        // Both fields are cleared together, and only when a splash view exists.
        if (adView != null) {
            splashAd = null;
            adView = null;
        }
    }


    //Banner
    public void loadBannerAd(final Context context, final String adScene, final String sourceId, String posId, int expressWidth, int expressHeight, final BannerAdCallback callback, final AdLoadCallback adListenerB) {
        initSdk(context, AdConfig.ksAppId);
        this.adListener = adListenerB;
        this.posId = posId;
        this.sourceId = sourceId;
        this.context = context;
        this.adType = AdType.BANNER;
        this.adTypeTag = "banner";
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListenerB != null) {
                adListenerB.onError("ks", posId);
            }
            return;
        }

        //加载超时处理
        requestStatus.put(posId, false);
        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);

        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(posId));
        // A width or height of 0 is not passed to the builder.
        if (expressWidth != 0) {
            builder.width(expressWidth);
        }
        if (expressHeight != 0) {
            builder.height(expressHeight);
        }

        KsScene scene = builder.adNum(1).build();
        //加载广告
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // posId and sourceId here are the captured parameters, not the fields, so a later
                // load cannot change which entry is checked. adTypeTag, ecpm and feedAd are still
                // the shared fields.
                if (requestStatus.get(posId)) {
                    return;
                }
                requestStatus.put(posId, true);
                AdReporter.reportError("ks", posId, sourceId, code);
                AdLog.log(adTypeTag, "ks" + code + "---" + msg);
                adListenerB.onError("ks", posId);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (requestStatus.get(posId)) {
                    return;
                }
                requestStatus.put(posId, true);
                // An empty result goes to onError but is not sent to AdReporter.reportFail.
                if (list == null || list.size() == 0) {
                    AdLog.log(adTypeTag, "ks---list.size()=0");
                    adListenerB.onError("ks", posId);
                    return;
                }
                feedAd = list.get(0);
                if (isBidding(KsAdManager.this)) {
                    if (feedAd.getECPM() >= ecpm) {
                        ecpm = feedAd.getECPM();
                    } else {
                        AdReporter.reportFail("ks", posId, sourceId, "bidding-eCpm<后台设定");
                        AdLog.log(adTypeTag, "ks-" + posId + "-bidding-eCpm<后台设定");
                        if (adListenerB != null) {
                            adListenerB.onError("ks", posId);
                        }
                        return;
                    }
                }
                // For example, ad price 600 with discountRate 300 gives (int)(600 * 0.97) = 582,
                // which onLoaded receives.
                ecpm = (int) (ecpm*((10000.0-discountRate)/10000));
                AdReporter.reportLoaded("ks", ecpm, discountRate, posId, sourceId, "", "");

                // expressView is replaced for every load. setContainer adds it only if called
                // after this point.
                expressView = feedAd.getFeedView(context.getApplicationContext());
                expressView.setTag("0");
                bindFeedAdListener(context, sourceId, adScene, expressView, feedAd, callback);

                adListenerB.onLoaded("ks", posId, ecpm);
            }
        });
    }

    //信息流
    public void loadNativeExpressAd(final Context context, final String adScene, final String sourceId, String posId, int expressWidth, int expressHeight, int count, final NativeExpressCallback callback, final AdLoadCallback adListenerB) {
        initSdk(context, AdConfig.ksAppId);
        this.adListener = adListenerB;
        this.posId = posId;
        this.sourceId = sourceId;
        this.context = context;
        this.adType = AdType.NATIVE_EXPRESS;
        this.adTypeTag = "nativeExpress";
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListenerB != null) {
                adListenerB.onError("ks", posId);
            }
            return;
        }

        //加载超时处理
        requestStatus.put(posId, false);
        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(posId));
        if (expressWidth != 0) {
            builder.width(expressWidth);
        }
        if (expressHeight != 0) {
            builder.height(expressHeight);
        }

        KsScene scene = builder.adNum(1).build();
        //加载广告
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (requestStatus.get(posId)) {
                    return;
                }
                requestStatus.put(posId, true);
                AdReporter.reportError("ks", posId, sourceId, code);
                AdLog.log(adTypeTag, "ks" + code + "---" + msg);
                adListenerB.onError("ks", posId);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (requestStatus.get(posId)) {
                    return;
                }
                requestStatus.put(posId, true);
                if (list == null || list.size() == 0) {
                    AdLog.log(adTypeTag, "ks---list.size()=0");
                    adListenerB.onError("ks", posId);
                    return;
                }
                feedAd = list.get(0);
                if (isBidding(KsAdManager.this)) {
                    if (feedAd.getECPM() >= ecpm) {
                        ecpm = feedAd.getECPM();
                    } else {
                        AdReporter.reportFail("ks", posId, sourceId, "bidding-eCpm<后台设定");
                        AdLog.log(adTypeTag, "ks-" + posId + "-bidding-eCpm<后台设定");
                        if (adListenerB != null) {
                            adListenerB.onError("ks", posId);
                        }
                        return;
                    }
                }
                ecpm = (int) (ecpm*((10000.0-discountRate)/10000));
                AdReporter.reportLoaded("ks", ecpm, discountRate, posId, sourceId, "", "");

                expressView = feedAd.getFeedView(context.getApplicationContext());
                expressView.setTag("0");
                // This follows the same flow as loadBannerAd, but binds with
                // bindFeedAdListenerWithView. Its callbacks receive the view, and dislike leaves
                // the container alone.
                bindFeedAdListenerWithView(context, sourceId, adScene, expressView, feedAd, callback);

                adListenerB.onLoaded("ks", posId, ecpm);
            }
        });
    }

    //信息流 动态布局 自定义布局回调
    public void loadRenderNativeAd(final Context context, final String sourceId, String posId, final String adScene, final NativeRenderCallback callback, final AdLoadCallback adListenerN) {
        initSdk(context, AdConfig.ksAppId);
        this.adListener = adListenerN;
        this.posId = posId;
        this.sourceId = sourceId;
        this.context = context;
        this.adType = AdType.RENDER_NATIVE;
        this.adTypeTag = "renderNative";
        AdLog.log(biddingEnabled ? adTypeTag + "-load" + "-bidding" : adTypeTag + "-load", "ks-" + posId);
        AdReporter.reportRequest("ks", posId, sourceId);
        if (context == null) {
            AdReporter.reportFail("ks", posId, sourceId, "context=null");
            AdLog.log(adTypeTag, "ks-" + posId + "-context=null");
            if (adListenerN != null) {
                adListenerN.onError("ks", posId);
            }
            return;
        }

        //加载超时处理
        requestStatus.put(posId, false);
        KsScene scene = new KsScene.Builder(Long.valueOf(posId)).build();

        Message message = new Message();
        message.obj = posId;
        timeoutMessages.put(posId, message);
        timeoutHandler.sendMessageDelayed(message, 2000);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            // 请求错误时的回调
            @Override
            public void onError(int code, String msg) {
                // Same first-outcome check on the captured posId as the feed listeners.
                if (requestStatus.get(posId)) {
                    return;
                }
                requestStatus.put(posId, true);
                // Leaves errorCode at 0 for a later reportExposureFailed.
                errorCode = 0;
                AdReporter.reportError("ks", posId, sourceId, code);
                AdLog.log(adTypeTag, "ks-" + posId + "-" + code + "---" + msg);
                adListenerN.onError("ks", posId);

            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (requestStatus.get(posId)) {
                    return;
                }
                requestStatus.put(posId, true);
                if (list == null || list.size() == 0) {
                    AdReporter.reportFail("ks", posId, sourceId, "size=0");
                    AdLog.log(adTypeTag, "ks---size=0");
                    adListenerN.onError("ks", posId);
                    return;
                }
                nativeAd = list.get(0);//为了上报竞价失败
                //只支持素材类型 1、2、3、5
                if (nativeAd.getMaterialType() != 2 && nativeAd.getMaterialType() != 3
                        && nativeAd.getMaterialType() != 1 && nativeAd.getMaterialType() != 5) {
                    // A rejected material type is reported, but nativeAd stays set, so the report
                    // methods can still reach it.
                    AdReporter.reportFail("ks", posId, sourceId, "unknown-type");
                    AdLog.log(adTypeTag, "ks---unknown-type");
                    adListenerN.onError("ks", posId);
                    return;
                }

                if (isBidding(KsAdManager.this)) {
                    if (nativeAd.getECPM() >= ecpm) {
                        ecpm = nativeAd.getECPM();
                    } else {
                        AdReporter.reportFail("ks", posId, sourceId, "bidding-" + "eCpm<后台设定");
                        AdLog.log(adTypeTag, "ks-" + posId + "-bidding-" + "eCpm<后台设定");
                        if (adListenerN != null) {
                            adListenerN.onError("ks", posId);
                        }
                        return;
                    }
                }
                ecpm = (int) (ecpm*((10000.0-discountRate)/10000));
                AdReporter.reportLoaded("ks", ecpm, discountRate, posId, sourceId, "", "");

                // No view is built here; the caller reads the ad through getNativeAd.
                if (adListenerN != null) {
                    adListenerN.onLoaded("ks", posId, ecpm);
                }
            }
        });
    }

    /**
     * 信息流模板 绑定 监听
     */
    public final void bindFeedAdListener(final Context context, final String sourceId, final String adScene, View view, KsFeedAd ksFeedAd, final BannerAdCallback callback) {
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            //点击

            @Override
            public void onAdClicked() {
                // posId, ecpm, discountRate and userId are read from the fields when the event
                // fires.
                AdReporter.reportClick(context, adScene, "ks", posId, ecpm, discountRate, userId, sourceId);
                callback.onClick();
            }

            @Override
            public void onAdShow() {
                AdReporter.reportShow(context, adScene, "ks", posId, ecpm, discountRate, userId, sourceId, "", "", "");
                callback.onShow();
            }

            @Override
            public void onDislikeClicked() {
                // Dislike empties the whole container from setContainer, if one is set, before
                // calling onClose.
                if (container != null) {
                    container.removeAllViews();
                }
                callback.onClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }

    /**
     * 动态信息流模板 绑定 监听
     */
    public final void bindFeedAdListenerWithView(final Context context, final String sourceId, final String adScene, final View view, KsFeedAd ksFeedAd, final NativeExpressCallback callback) {
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            //点击

            @Override
            public void onAdClicked() {
                AdReporter.reportClick(context, adScene, "ks", posId, ecpm, discountRate, userId, sourceId);
                callback.onClick(view);
            }

            @Override
            public void onAdShow() {
                AdReporter.reportShow(context, adScene, "ks", posId, ecpm, discountRate, userId, sourceId, "", "", "");
                callback.onShow(view);
            }

            @Override
            public void onDislikeClicked() {
                // Here dislike only notifies the callback with the view; removing it from the
                // screen is left to the callback.
                callback.onClose(view);
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }

    /**
     * Places adView, the splash view, not expressView. It detaches adView from any previous
     * parent, clears the container and adds adView inside a new FrameLayout; nothing happens when
     * no splash view is loaded.
     */
    public void showExpressView(ViewGroup container) {
        if (adView != null) {
            FrameLayout frameLayout = new FrameLayout(container.getContext());
            //避免adView被复用添加多次
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            //清除其他的view
            container.removeAllViews();
            container.addView(frameLayout);

            // getLayoutParams is non-null here because addView gave the frame default parameters;
            // the frame is then stretched to fill the container.
            ViewGroup.LayoutParams expressParams = frameLayout.getLayoutParams();
            expressParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            expressParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            frameLayout.addView(adView);
        }
    }

    public void releaseFeedAd() {
        if (feedAd != null) {
            feedAd = null;
        }
    }

    public void releaseDrawAd() {
        if (drawAd != null) {
            drawAd = null;
        }
    }
}
