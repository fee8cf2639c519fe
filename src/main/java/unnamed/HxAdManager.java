/*
 * Wraps the ad SDK for four formats: splash, interstitial, reward video and native express. Each
 * load method stores the slot and callbacks on this instance, reports the request, arms a shared
 * 2000 ms timeout on the main-thread handler and gives the SDK a listener. In the splash and
 * interstitial listeners and the timeout, whichever of load success, load failure or timeout runs
 * first sets finished and reports to AdLoadCallback, and the others then return early. On success
 * the price becomes a discounted eCPM. The show, destroy and win/loss notice methods act on the ad
 * objects created by earlier loads.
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

import com.hxad.sdk.HXSDK;
import com.hxad.sdk.ad.interstitial.HXInterstitialAd;
import com.hxad.sdk.ad.interstitial.inner.HXInterstitialListener;
import com.hxad.sdk.ad.nativead.HXNativeAd;
import com.hxad.sdk.ad.rewardvideo.HXRewardVideoAd;
import com.hxad.sdk.ad.splash.HXSplashAd;
import com.hxad.sdk.ad.splash.inner.HXSplashListener;
import com.hxad.sdk.config.HXInitConfig;
import com.hxad.sdk.config.HXPrivacyConfig;
import com.hxad.sdk.config.HXRequestConfig;
import com.hxad.sdk.model.HXErrorInfo;

import java.util.HashMap;
import java.util.Map;

//汇效广告
public class HxAdManager {
    /**
     * Ad position id passed to every report; each load call overwrites it.
     */
    public String posId;
    public  String userId;//用户ID，激励视频填写
    public String extraInfo;//额外信息
    /**
     * Starts as the floor set by setPrice. A successful load overwrites it, first with the bid
     * eCPM when bidding and then with the discounted value, and later show and click reports use
     * that value.
     */
    public int price;//出价ecpm
    /**
     * The share taken off, in units of 1/10000: the reported price is
     * price*(10000-discount)/10000, so a discount of 2000 turns 500 into 400.
     */
    public int discount;//折扣，10000=100%
    public boolean reportReward;//激励视频是否在曝光后上报激励，否则在获得激励时上报
    public  boolean bidding;//使用竞价
    public String adTypeName;//广告类型名称。用于log输出

    //广告类型
    public int adType;
    public HXSplashAd splashAd;//开屏
    public HXInterstitialAd interstitialAd;//插屏
    public HXRewardVideoAd rewardVideoAd;//激励视频
    public HXNativeAd nativeAd;
    /**
     * Native view set on render success and passed back with each native show, click and close.
     */
    public View adView;
    //失败原因（竞败通知时上报）：
    //0-平台没填充
    //1-竞价价格达标
    //2-超时
    public int failReason;
    /**
     * Limits each load to one outcome. It is cleared before the request and set by whichever of
     * timeout, success or failure runs first, and later callbacks for that load return without
     * reporting.
     */
    public boolean finished;

    /**
     * Kept on the instance so the timeout handler, which gets only the slot id from its message,
     * can still call onError.
     */
    public AdLoadCallback callback;
    /**
     * Bound to the main looper, so timeout handling runs on the main thread. One handler serves
     * every load, and each load clears its queue before arming a new message, so only the latest
     * load can time out.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String platform = "hx";
            // The message carries the slot id so the timeout report names the slot that was
            // loading.
            String slotId = (String) msg.obj;
            // Success does not remove the pending message, so this check is what keeps a late
            // timeout from reporting a load that already ended.
            if (finished) return;
            finished = true;
            // 2 marks a timeout and is sent later as lossReason by sendLossNotice.
            failReason = 2;
            AdLog.log(adTypeName,platform + "-" + slotId + "----timeOut");
            AdReporter.reportFail(platform, slotId, posId, "timeOut");
            if (callback != null) callback.onError(platform, slotId);
        }
    };

    /**
     * Static accessors let the separate listener classes, such as NativeAdInteractionListener,
     * read and write this manager's state. The setters return the value they stored.
     */
    public static boolean getReportReward(HxAdManager manager) {
        return manager.reportReward;
    }

    public static String getExtraInfo(HxAdManager manager) {
        return manager.extraInfo;
    }

    public static HXRewardVideoAd getRewardVideoAd(HxAdManager manager) {
        return manager.rewardVideoAd;
    }

    public static String getAdTypeName(HxAdManager manager) {
        return manager.adTypeName;
    }

    public static String getPosId(HxAdManager manager) {
        return manager.posId;
    }

    public static AdLoadCallback getCallback(HxAdManager manager) {
        return manager.callback;
    }

    public static HXSplashAd getSplashAd(HxAdManager manager) {
        return manager.splashAd;
    }

    public static boolean isBidding(HxAdManager manager) {
        return manager.bidding;
    }

    public static int getPrice(HxAdManager manager) {
        return manager.price;
    }

    public static int getDiscount(HxAdManager manager) {
        return manager.discount;
    }

    public static String getUserId(HxAdManager manager) {
        return manager.userId;
    }

    public static int setFailReason(HxAdManager manager, int failReason) {
        manager.failReason = failReason;
        return failReason;
    }

    public static View setAdView(HxAdManager manager, View adView) {
        manager.adView = adView;
        return adView;
    }

    public static boolean isFinished(HxAdManager manager) {
        return manager.finished;
    }

    public static boolean setFinished(HxAdManager manager, boolean finished) {
        manager.finished = finished;
        return finished;
    }

    /**
     * Writes the same price field that holds the floor, so the floor is replaced by the reported
     * eCPM.
     */
    public static int setEcpm(HxAdManager manager, int price) {
        manager.price = price;
        return price;
    }

    public static HXInterstitialAd getInterstitialAd(HxAdManager manager) {
        return manager.interstitialAd;
    }

    public static View adViewOf(HxAdManager manager) {
        return manager.adView;
    }

    /**
     * Returns this so the setters can be chained before a load call.
     */
    public HxAdManager setUserIdAndExtra(String userId, String extra) {
        this.userId = userId;
        this.extraInfo = extra;
        return this;
    }
    //提前下发的广告ecpm(价格)
    public HxAdManager setPrice(int price) {
        // Used as the bidding floor and as the base for the discounted eCPM.
        this.price = price;
        return this;
    }
    /**
     *上传折扣（%）
     * 1000=10%
     * 9000=90%
     * */
    public HxAdManager setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    /**
     *是否使用竞价,默认不使用 false
     * */
    public HxAdManager setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }
    //激励视频是否在曝光后上报激励，否则在获得激励时上报
    public HxAdManager setReportReward(boolean reportReward) {
        this.reportReward = reportReward;
        return this;
    }

    public View getAdView() {
        return adView;
    }
    /**
     * 原生广告|销毁
     */
    public void destroyNative() {
        // Destroys only the native ad created by the most recent native load.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
    /**
     * 激励视频|销毁
     */
    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }
    /**
     * 开屏|销毁
     */
    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
    /**
     * 插屏|销毁
     */
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     *汇效广告|初始化
     */
    public void initSdk(Context context, String appId) {
        // The start time is taken only to log how long SDK init takes, in ms.
        long start = System.currentTimeMillis();
        HXInitConfig.Builder builder = new HXInitConfig.Builder();
        builder.setAppId(appId);
        // Each method reads the AdConfig flags when it is called rather than capturing them here,
        // so the answer reflects the flags at query time.
        builder.setPrivacyConfig(new HXPrivacyConfig() {
            @Override
            public boolean canUseLocation() {
                // Location, MAC address and Wi-Fi state all follow the inverse of the single
                // restrictPrivacy flag.
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public boolean canUseMacAddress() {
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public boolean canUseWifiState() {
                return !AdConfig.restrictPrivacy;
            }

            @Override
            public boolean canUseAppList() {
                return AdConfig.allowAppList;
            }

            @Override
            public int getPersonalizedState() {
                // Personalized ads map to 1, otherwise 0.
                return AdConfig.personalizedAds ? 1 : 0;
            }
        });
        HXSDK.init(context, builder.build());
        long end = System.currentTimeMillis();
        String versionName = new SdkVersion().getVersion();
        AdLog.log("init-hx","success-version-" + versionName + ":" + (end - start));
    }


    /**
     * 汇效广告|加载原生模板广告
     * <p>
     * context：
     * source：上报使用
     * slotId：广告平台id
     * posId：广告位id
     * widthDp：期望的视图宽度
     * heightDp：期望的视图高度
     * expressCallback: 原生广告监听
     * loadCallback: 统计监听
     */
    public void loadNativeExpress(final Context context, final String source,
                                  final String slotId, String posId, int widthDp, int heightDp,
                                  final NativeExpressCallback expressCallback, final AdLoadCallback loadCallback) {
        // sid is the platform tag used in every report and log from this SDK.
        String sid = "hx";
        String adType = "nativeExpress";
        callback = loadCallback;
        this.posId = posId;
        this.adType = AdType.NATIVE_EXPRESS;
        this.adTypeName = adType;
        // The log tag gains a -bidding suffix when bidding is on.
        AdLog.log(bidding ? adType + "-load" + "-bidding" : adType + "-load","hx-" + slotId);
        AdReporter.reportRequest(sid, slotId, posId);
        // A null context fails at once: the failure is reported and onError is called
        // synchronously, and no timeout is armed.
        if (context == null) {
            AdReporter.reportFail(sid, slotId, posId, "context=null");
            AdLog.log(adType,sid + "-" + slotId + "-context=null");
            if (loadCallback != null) loadCallback.onError(sid, slotId);
            return;
        }
        // Reset before the timeout is armed so this load's outcome can be recorded.
        finished = false;
        Message message = new Message();
        message.obj = slotId;//信息包,用于判断哪个广告超时
        // Clearing first drops any timeout still pending from an earlier load on this instance, so
        // that timeout cannot end this load.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 2000);//超时上报
        HXRequestConfig.Builder builder = new HXRequestConfig.Builder();
        builder.setSpaceId(slotId);
        // The SDK request timeout is set to the same 2000 ms as the handler message.
        builder.setTimeout(2000);
        builder.setWidth(widthDp);
        builder.setHeight(heightDp);
        // HxNativeAdLoadListener receives this manager and both callbacks.
        // NativeAdInteractionListener, built around it, settles render success or failure through
        // the shared finished flag.
        nativeAd = new HXNativeAd(context, builder.build(), new HxNativeAdLoadListener(this,loadCallback,
                slotId, context, source, posId, expressCallback));
        nativeAd.loadAd();//请求广告
    }

    /**
     * 汇效广告|开屏
     * context：用于广告
     * source：上报开屏页使用(source)
     * posId：广告位id
     * slotId：广告平台id
     * widthDp：期望的视图宽度
     * heightDp：期望的视图高度
     * splashListener：开屏回调
     * loadCallback：广告统计上报
     */
    public void loadSplash(final Context context,
                           final String source,
                           String posId,
                           final String slotId,
                           int widthDp,
                           int heightDp,
                           final SplashAdCallback splashListener,
                           final AdLoadCallback loadCallback) {
        String sid = "hx";
        String adType = "splash";
        callback = loadCallback;
        this.posId = posId;
        this.adType = AdType.SPLASH;
        this.adTypeName = adType;

        AdLog.log(adType + "-load", sid + "-" + slotId);
        AdReporter.reportRequest(sid, slotId, posId);//请求上报
        if (context == null) {
            AdReporter.reportFail(sid, slotId, posId, "context=null");
            AdLog.log(adType,sid + "-" + slotId + "-context=null");
            if (loadCallback != null) loadCallback.onError(sid, slotId);
            return;
        }
        finished = false;
        Message message = new Message();
        message.obj = slotId;//信息包,用于判断哪个广告超时
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 2000);//设置超时上报

        HXRequestConfig.Builder builder = new HXRequestConfig.Builder();
        builder.setSpaceId(slotId);
        builder.setTimeout(2000);
        builder.setWidth(widthDp);
        builder.setHeight(heightDp);
        // The anonymous listener reads price, discount, bidding and finished from this instance at
        // the moment each callback runs.
        splashAd = new HXSplashAd(context, builder.build(), new HXSplashListener() {
            @Override
            public void onAdLoadSucceed() {
                // A success that arrives after a timeout or failure returns here without reporting
                // a second outcome.
                if (finished) return;
                finished = true;
                // If no ad object exists, the load is reported as an ad=null failure and does not
                // count as success.
                if (splashAd == null) {
                    AdReporter.reportFail(sid, slotId, posId, "ad=null");
                    AdLog.log(adTypeName,sid + "-" + slotId + "-ad=null");
                    if (loadCallback != null) loadCallback.onError(sid, slotId);
                    return;
                }
                // When bidding, the SDK's eCPM must reach the floor held in price. With a floor of
                // 500, an eCPM of 450 is rejected as a bidding failure, while 600 replaces price.
                if (bidding) {
                    if (splashAd.getEcpm() < price) {
                        //只接收不低于后台配置的价格
                        AdReporter.reportFail(sid, slotId, posId, "bidding-eCpm<后台设定");
                        AdLog.log(adTypeName,sid + "-" + slotId + "-" + splashAd.getEcpm() + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) loadCallback.onError(sid, slotId);
                        return;
                    }
                    // 1 records that the bid met the floor and is sent as lossReason if this ad
                    // later loses.
                    failReason = 1;
                    setEcpm(HxAdManager.this, splashAd.getEcpm());
                }
                // The discount applies to whichever price is current. With price 600 and discount
                // 1000 the result is 600*0.9 = 540. Without bidding the configured floor is
                // discounted instead. The int cast truncates toward zero.
                setEcpm(HxAdManager.this, (int) (price * ((10000 - discount) / 10000.0)));
                // The load report and onLoadSuccess both carry the discounted price.
                AdReporter.reportLoaded(sid, price, discount, slotId, posId, "", "");//返回上报
                if (loadCallback != null) loadCallback.onLoadSuccess(sid, slotId, price);
            }

            @Override
            public void onAdLoadFailed(HXErrorInfo hXErrorInfo) {
                if (finished) return;
                finished = true;
                failReason = 0;//设置成没填充
                // The SDK error code is reported as the failure reason.
                AdReporter.reportFail(sid, slotId, posId, hXErrorInfo.getCode());//返回上报
                if (loadCallback != null) loadCallback.onError(sid, slotId);
                AdLog.log(adType,sid + "-" + slotId + "-" + hXErrorInfo.getCode() + "-" + hXErrorInfo.getMessage());
            }

            @Override
            public void onAdClosed() {
                if (splashListener != null) splashListener.onClose();
            }

            @Override
            public void onAdExposed() {
                // The show report uses the discounted price left by the load, together with
                // userId.
                AdReporter.reportShow(context, source, sid, slotId, price, discount, userId, posId, "", "", "");
                if (splashListener != null) splashListener.onShow();
            }

            @Override
            public void onAdExposeFailed(HXErrorInfo hXErrorInfo) {
                // An expose failure is only logged and reaches no callback.
                AdLog.log(adType,sid + "-" + slotId + "-" + hXErrorInfo.getCode() + "-" + hXErrorInfo.getMessage());
            }

            @Override
            public void onAdSkipped() {
                // Skip and close both end in onClose, so the caller sees a single close path.
                if (splashListener != null) splashListener.onClose();
            }

            @Override
            public void onAdClicked() {
                // The click report carries the same discounted price as the show report.
                AdReporter.reportClick(context, source, sid, slotId, price, discount, userId, posId);//点击上报
                if (splashListener != null) splashListener.onClick();
            }

        });
        splashAd.loadAd();//请求广告
    }

    /**
     * 汇效广告|显示开屏广告
     */
    public void showSplash(final ViewGroup mRoot) {
        // Shows the ad inside the given container, and does nothing if no splash has been created.
        if (splashAd != null) splashAd.showAd(mRoot);
    }

    /**
     * 汇效广告|加载插屏
     */
    public void loadInterstitial(final Context context, final String source,
                                 final String slotId, String posId,
                                 final InterstitialAdCallback interstitialListener, final AdLoadCallback loadCallback) {
        String sid = "hx";
        String adType = "interstitial";
        callback = loadCallback;
        this.posId = posId;
        this.adType = AdType.INTERSTITIAL;
        this.adTypeName = adType;
        AdLog.log(bidding ? adType + "-load" + "-bidding" : adType + "-load","hx-" + slotId);
        AdReporter.reportRequest(sid, slotId, posId);
        if (context == null) {
            AdReporter.reportFail(sid, slotId, posId, "context=null");
            AdLog.log(adType,sid + "-" + slotId + "-context=null");
            if (loadCallback != null) loadCallback.onError(sid, slotId);
            return;
        }

        finished = false;
        // Any earlier pending timeout is dropped before this load's message is queued.
        timeoutHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = slotId;//信息包,用于判断哪个广告超时
        timeoutHandler.sendMessageDelayed(message, 2000);//超时上报

        HXRequestConfig.Builder builder = new HXRequestConfig.Builder();
        builder.setSpaceId(slotId);
        builder.setTimeout(2000);
        interstitialAd = new HXInterstitialAd(context, builder.build(), new HXInterstitialListener() {
            @Override
            public void onAdLoadSucceed() {
                if (finished) return;
                finished = true;
                if (interstitialAd == null) {
                    AdReporter.reportFail(sid, slotId, posId, "ad=null");
                    AdLog.log(adTypeName,sid + "-" + slotId + "-ad=null");
                    if (loadCallback != null) loadCallback.onError(sid, slotId);
                    return;
                }
                // This uses the same floor check as splash. For example, a floor of 300 with an
                // SDK eCPM of 280 is rejected, while 350 becomes the price before the discount.
                if (bidding) {
                    int eCPM = interstitialAd.getEcpm();//竞价收益，即价格
                    if (eCPM < price) {
                        AdReporter.reportFail(sid, slotId, posId, "bidding-eCpm<后台设定");
                        AdLog.log(adTypeName,sid + "-" + slotId + "-bidding-eCpm<后台设定");
                        if (loadCallback != null) loadCallback.onError(sid, slotId);
                        return;
                    }
                    failReason = 1;
                    setEcpm(HxAdManager.this, eCPM);
                }
                // For example, price 350 with discount 0 stays 350.
                setEcpm(HxAdManager.this, (int) (price * ((10000 - discount) / 10000.0)));
                AdReporter.reportLoaded(sid, price, discount, slotId, posId, "", "");//返回上报
                if (loadCallback != null) loadCallback.onLoadSuccess(sid, slotId, price);
            }

            @Override
            public void onAdLoadFailed(HXErrorInfo hXErrorInfo) {
                if (finished) return;
                finished = true;
                failReason = 0;//设置成没填充
                AdReporter.reportFail(sid, slotId, posId, hXErrorInfo.getCode());
                AdLog.log(adTypeName,sid + "-" + slotId + "-" + hXErrorInfo.getCode() + "--" + hXErrorInfo.getMessage());
                if (loadCallback != null) loadCallback.onError(sid, slotId);
            }

            @Override
            public void onAdExposed() {
                AdReporter.reportShow(context, source, sid, slotId, price, discount, userId, posId, "", "", "");
                if (interstitialListener != null) interstitialListener.onShow();
            }

            // Expose failures for interstitials get no report, log or callback.
            @Override
            public void onAdExposeFailed(HXErrorInfo hXErrorInfo) {
            }

            @Override
            public void onAdClicked() {
                AdReporter.reportClick(context, source, sid, slotId, price, discount, userId, posId);//点击上报
                if (interstitialListener != null) interstitialListener.onClick();
            }

            @Override
            public void onAdClosed() {
                if (interstitialListener != null) interstitialListener.onClose();
            }
        });
        interstitialAd.loadAd();//请求广告
    }

    /**
     * 汇效广告|显示插屏
     */
    public void showInterstitial(Context context) {
        // Does nothing if no interstitial has been created.
        if (interstitialAd != null) interstitialAd.showAd(context);
    }

    /**
     * 汇效广告|加载激励视频
     */
    public void loadRewardVideo(final Context context, final String source,
                                final String slotId, String posId,
                                final RewardAdCallback rewardListener, final AdLoadCallback loadCallback) {
        String sid = "hx";
        String adType = "reward";
        callback = loadCallback;
        this.posId = posId;
        this.adType = AdType.REWARD_VIDEO;
        this.adTypeName = adType;
        AdLog.log(bidding ? adType + "-load" + "-bidding" : adType + "-load","hx-" + slotId);
        AdReporter.reportRequest(sid, slotId, posId);//请求上报
        if (context == null) {
            AdReporter.reportFail(sid, slotId, posId, "context=null");
            AdLog.log(adType,sid + "-" + slotId + "-context=null");
            if (loadCallback != null) loadCallback.onError(sid, slotId);
            return;
        }
        finished = false;
        Message message = new Message();
        message.obj = slotId;//信息包,用于判断哪个广告超时
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 2000);//超时上报

        HXRequestConfig.Builder builder = new HXRequestConfig.Builder();
        builder.setSpaceId(slotId);
        builder.setTimeout(2000);
        // RewardVideoListener receives this manager, so its callbacks can reach the state set
        // above, including reportReward and userId.
        rewardVideoAd = new HXRewardVideoAd(context, builder.build(), new RewardVideoListener(this,source,
                posId, context, rewardListener, slotId, loadCallback));
        rewardVideoAd.loadAd();//请求广告
    }

    /**
     * 汇效广告|显示激励视频
     */
    public void showRewardVideo(Activity activity) {
        // Does nothing if no reward video has been created.
        if (rewardVideoAd != null) rewardVideoAd.showAd(activity);
    }

    //竞价成功通知
    public void sendWinNotice(int second_price) {
        // second_price is sent as winPrice. The adType from the last load decides which ad gets
        // the notice, and in this method only splash and interstitial ads receive one.
        Map<String, Object> ext = new HashMap<>();
        ext.put("winPrice", second_price);
        if (adType == AdType.SPLASH) {
            if (splashAd != null) splashAd.sendWinNotice(ext);
        }
        if (adType == AdType.INTERSTITIAL) {
            if (interstitialAd != null) interstitialAd.sendWinNotice(ext);
        }
    }

    //竞败通知
    public void sendLossNotice(int win_price, String adn_id) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("winPrice", win_price);
        // lossReason is failReason as last set: 0 for no fill (also the initial value), 1 when the
        // bid met the floor, and 2 on timeout.
        ext.put("lossReason", failReason);
        if (adType == AdType.SPLASH) {
            if (splashAd != null) splashAd.sendLossNotice(ext);
        }
        if (adType == AdType.INTERSTITIAL) {
            if (interstitialAd != null) interstitialAd.sendLossNotice(ext);
        }
    }

}
