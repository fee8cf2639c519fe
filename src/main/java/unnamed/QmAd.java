/*
 * Wraps one ad slot of the AiClkAdManager SDK behind the app's own callbacks, loading splash,
 * interstitial, native express, render native, banner or reward ads and later showing the loaded
 * IMultiAdObject. Each load method stores its ids and listener in fields, arms a 2000 ms timeout
 * on timeoutHandler, and builds an AdRequestParam whose load listener fills adObject, price and
 * the creative fields, then reports through AdReporter and AdLoadCallback. The shared finished
 * flag lets the first of load result, SDK failure or timeout win; anything arriving later is
 * dropped. Every show and bind method does nothing, or returns null, when adObject is null, so one
 * of them must follow a successful load. notifyWin and notifyLoss turn the discounted price back
 * into the SDK's price before sending the bidding outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cj.mobile.R;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.hailiang.advlib.core.QMConfig;
import com.hailiang.advlib.core.QMCustomControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QmAd {

    /**
     * Per-format listeners. Each load method sets only its own, so the show or bind method for a
     * format relies on the matching load having run first on this instance.
     */
    private RewardAdCallback rewardListener;
    private InterstitialAdCallback interstitialListener;
    private NativeExpressCallback nativeExpressListener;
    private BannerAdCallback bannerListener;
    private SplashAdCallback splashListener;
    /**
     * Ids of the current request. Each load call overwrites them, and later show and click reports
     * read them, so one instance serves one slot at a time.
     */
    private String appId;
    private String posId;
    private String sourceId;
    private String channel;
    private String channelType;
    /**
     * Starts as the floor set by withPrice. A passing bid replaces it with the eCPM, and the load
     * then lowers it by discountRate. Reports and getPrice see the lowered value.
     */
    private int price;
    /**
     * Discount in parts per 10000. For example, 2000 means 20%, so a price of 1000 becomes 1000 *
     * 8000 / 10000.0 = 800.
     */
    private int discountRate;
    private AdLoadCallback loadListener;
    private String adTypeName;
    /**
     * Set by each load method; destroy checks it to also close an interstitial through the
     * manager.
     */
    private int adType;
    private Context context;
    private int width;
    private int height;
    /**
     * Request object from the SDK, which can be null. Splash and interstitial loads then retry
     * through handler message 111; the other loads fail at once.
     */
    private IMultiAdRequest adRequest;
    /**
     * Kept so the 111 retry in timeoutHandler can resend the last built request. Only splash and
     * interstitial loads store it here.
     */
    private AdRequestParam adRequestParam;
    /**
     * The loaded ad. It stays null until onADLoaded delivers one, and is shared by all show, bind,
     * bidding-notice and destroy methods.
     */
    private IMultiAdObject adObject;
    /**
     * Read by RewardVideoCallback to choose which of its two reward-report paths runs.
     */
    private boolean reportEnabled;
    private String title;
    private String imageUrl;
    private String desc;
    private String ideaId;
    /**
     * When true, a positive eCPM is checked against price as a floor, the load log tag gains
     * "-bidding", and notifyWin and notifyLoss reach the SDK. When false, both notices do nothing.
     */
    private boolean biddingEnabled;
    /**
     * Reason code handed to lossNotice. It is "101" once a load starts, "104" after a timeout, and
     * "100" when the eCPM fell below the floor.
     */
    private String statusCode;
    /**
     * Guards the race between the SDK listener and the timeout. The first of them sets it to true
     * and every later one returns early. Each load resets it to false just before arming its
     * timeout.
     */
    private Boolean finished;
    /**
     * Runs on the main looper and handles two kinds of message. A message with what 111 retries
     * creating the request every 300 ms. Any other message is the what 0 timeout armed by a load,
     * carrying posId in obj, and ends that load as a timeout.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once a result or timeout has been handled, a pending retry or late timeout does
            // nothing. This is also what ends the 111 retry loop.
            if (finished) {
                return;
            }
            if (msg.what == 111) {
                // The retry resends adRequestParam, so it relies on the last splash or
                // interstitial load having stored its param in the field.
                adRequest = AiClkAdManager.getInstance().createAdRequest();
                if (adRequest == null) {
                    Message message = new Message();
                    message.what = 111;
                    // Still no request, so another try is scheduled. The loop stops when the SDK
                    // returns a request or when finished becomes true, for example after the 2000
                    // ms timeout fires.
                    timeoutHandler.sendMessageDelayed(message, 300);
                } else {
                    adRequest.invokeADV(adRequestParam);
                }
            } else {
                // obj holds the posId set when the timeout was armed, so the timeout log and
                // report name the slot that timed out.
                String json = (String) msg.obj;
                // Marks the load as done so an ad arriving after the timeout is ignored by the
                // load listener.
                finished = true;
                statusCode = "104";
                AdLog.log(adTypeName, "qm-" + json + "----timeOut");
                AdReporter.reportLoadError("qm", json, sourceId, "timeOut");
                if (loadListener != null) {
                    loadListener.onError("qm", json);
                }
            }
        }
    };

    public IMultiAdObject getAdObject() {
        return adObject;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelType() {
        return channelType;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public RewardAdCallback getRewardListener() {
        return rewardListener;
    }

    /**
     * Inverts the flag, so passing true turns personal recommendation off in the SDK.
     */
    public void setPersonalRecommend(boolean personalRecommendOff) {
        boolean personalRecommendEnabled = !personalRecommendOff;
        AiClkAdManager.getInstance().setPersonalRecommend(personalRecommendEnabled);
    }

    /**
     * Initializes the SDK on a new thread, so this method returns before init ends.
     * AdConfig.qmInitState becomes 1 and the twist switch is applied only after init returns. The
     * QMCustomControl methods read AdConfig fields each time the SDK calls them.
     */
    public void initSdk(Context context) {
        new Thread(() -> {
            // Start time, used to log how long init took.
            long start = System.currentTimeMillis();
            setPersonalRecommend(AdConfig.personalRecommendOff);
            QMConfig config = new QMConfig.Builder()
                    .customControl(new QMCustomControl() {
                        @Override
                        public boolean isCanUsePhoneState() {
                            // Phone-state and Android ID access are both denied whenever
                            // AdConfig.restrictDeviceInfo is true.
                            return !AdConfig.restrictDeviceInfo;
                        }

                        @Override
                        public boolean isCanUseBootId() {
                            // Boot id access is refused in every case.
                            return false;
                        }

                        @Override
                        public boolean isCanUseAppList() {
                            return AdConfig.canUseAppList;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return !AdConfig.restrictDeviceInfo;
                        }

                        @Override
                        public String getDevImei() {
                            // IMEI and OAID come from DeviceIdUtil, using the context passed to
                            // initSdk.
                            return DeviceIdUtil.getImei(context);
                        }

                        @Override
                        public String getAndroidId() {
                            return AdConfig.androidId;
                        }

                        @Override
                        public String getOaid() {
                            return DeviceIdUtil.getOaid(context);
                        }

                        @Override
                        public List<PackageInfo> getAppList() {
                            if (!AdConfig.canUseAppList) {
                                return AppListUtil.getInstalledPackages();
                            }
                            return null;
                        }

                        @Override
                        public Map<String, Object> getCustomConfig() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("lt_bt", "1");
                            return map;
                        }

                    })
                    .build(context);

            // init runs on this worker thread, not on the caller's thread.
            AiClkAdManager.getInstance().init(config);
            long end = System.currentTimeMillis();
            AdConfig.qmInitState = 1;
            AiClkAdManager.getInstance().setTwistSwitch(AdConfig.twistSwitch);
            // Logs the SDK version and the init time in milliseconds.
            AdLog.log("init-qm", "version-" + AiClkAdManager.getSdkVersion() + ":" + (end - start));
        }).start();
    }

    /**
     * Fluent setters meant to be chained before a load, for example
     * withPrice(1000).withDiscountRate(2000). The load listeners read price, discountRate and
     * biddingEnabled only when the ad arrives.
     */
    public QmAd withReportEnabled(boolean flag) {
        reportEnabled = flag;
        return QmAd.this;
    }

    /**
     * Floor price. With bidding on, a positive eCPM below it is rejected. After a successful load
     * this field is overwritten by the eCPM and then by the discounted value, so set it again
     * before the next load.
     */
    public QmAd withPrice(int numer) {
        price = numer;
        return QmAd.this;
    }

    public QmAd withDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return QmAd.this;
    }

    public QmAd withChannel(String channel, String channelType) {
        this.channel = channel;
        this.channelType = channelType;
        return QmAd.this;
    }

    /**
     * Must be set before a load. It changes the log tag and turns on the floor check and the win
     * and loss notices.
     */
    public QmAd withBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
        return QmAd.this;
    }

    /**
     * Starts a splash load, with json stored as sourceId. The outcome reaches only loadCallback;
     * splashCallBack is kept for showSplashAd. Parameter order differs between the load methods,
     * so check each signature.
     */
    public void loadSplashAd(Context context, String appId, String posId, String json, SplashAdCallback splashCallBack, AdLoadCallback loadCallback) {
        this.splashListener = splashCallBack;
        this.loadListener = loadCallback;
        this.appId = appId;
        this.posId = posId;
        sourceId = json;
        this.context = context;
        adType = AdType.SPLASH;
        adTypeName = "splash";
        String loadLogTag;
        // The log tag gains a suffix when bidding is on, for example "splash-load-bidding" instead
        // of "splash-load".
        if (biddingEnabled) {
            loadLogTag = adTypeName + "-load" + "-bidding";
        } else {
            loadLogTag = adTypeName + "-load";
        }
        AdLog.log(loadLogTag, "qm-" + posId);
        AdReporter.reportLoad("qm", posId, json);
        // A null context fails right away, before the timeout is armed, so no timeout report
        // follows.
        if (QmAd.this.context == null) {
            AdReporter.reportLoadError("qm", posId, json, "context=null");
            AdLog.log(adTypeName, "qm-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("qm", posId);
            }
            return;
        }
        // Drops a timeout still pending from an earlier load on this instance; the timeout uses
        // what 0. Without this, an old timeout could end the new load early.
        timeoutHandler.removeMessages(0);
        // Reset before posting the timeout so that neither the new timeout nor the new listener is
        // ignored.
        finished = false;
        Message msg = new Message();
        msg.obj = posId;
        statusCode = "101";
        // If neither listener method has run within 2000 ms, the handler reports the error
        // "timeOut" and sets statusCode to "104".
        timeoutHandler.sendMessageDelayed(msg, 2000);

        // This can be null; that case is handled after the param is built.
        adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        // A result after the timeout or after an earlier result is dropped.
                        if (finished) {
                            return;
                        }
                        finished = true;
                        adObject = ad;
                        if (adObject == null) {
                            AdReporter.reportLoadError("qm", posId, json, "AD=null");
                            AdLog.log(adTypeName, "qm-" + posId + "-AD=null");
                            if (loadCallback != null) {
                                loadCallback.onError("qm", posId);
                            }
                            return;
                        }
                        // Only a positive eCPM is compared. With price 500, an eCPM of 400 is
                        // rejected with status "100", while 600 replaces price. A zero eCPM keeps
                        // the floor as the price.
                        if (biddingEnabled && adObject.getECPM() > 0) {
                            int in = adObject.getECPM();
                            if (in < price) {
                                statusCode = "100";
                                AdReporter.reportLoadError("qm", posId, json, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "qm-" + posId + "-bidding-eCpm<后台设定");
                                if (loadCallback != null) {
                                    loadCallback.onError("qm", posId);
                                }
                                return;
                            } else {
                                price = in;
                            }
                        }
                        // Applies the discount. Price 600 with discountRate 1000 gives 600 * 9000
                        // / 10000.0 = 540, cut to an int.
                        price = (int) (price * ((10000 - discountRate) / 10000.0));

                        // Only the first image URL is kept; with no images, imageUrl is not
                        // assigned.
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        // Concatenating with an empty string turns ideaId into a String whatever
                        // type the SDK returns.
                        ideaId = "" + adObject.getIdeaId();
                        AdReporter.reportLoadSuccess("qm", price, discountRate, posId, json, imageUrl, ideaId);
                        if (loadCallback != null) {
                            // The caller receives the discounted price, which is the same value
                            // later used in the show and click reports.
                            loadCallback.onLoaded("qm", posId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        // Ignored once the load has finished, for example a failure that arrives
                        // after the timeout.
                        if (finished) {
                            return;
                        }
                        finished = true;
                        AdReporter.reportLoadError("qm", posId, json, error);
                        AdLog.log(adTypeName, "qm-" + posId + "-" + error);
                        if (loadCallback != null) {
                            loadCallback.onError("qm", posId);
                        }
                    }
                })
                .build();
        // Stored so the handler's 111 retry can resend this same request.
        this.adRequestParam = adRequestParam;
        // With no request object, the load does not fail. Instead it retries creation every 300 ms
        // through the handler until a request appears or the timeout ends the load.
        if (QmAd.this.adRequest != null) {
            QmAd.this.adRequest.invokeADV(adRequestParam);
        } else {
            Message message = new Message();
            message.what = 111;
            timeoutHandler.sendMessageDelayed(message, 300);
        }
    }

    /**
     * Uses the same timeout, bidding and retry flow as loadSplashAd, but with another adType.
     * interstitialCallBack is kept for showInteractionAd.
     */
    public void loadInterstitialAd(Context context, String appId, String posId, String sourceId, InterstitialAdCallback interstitialCallBack, AdLoadCallback loadCallback) {
        this.posId = posId;
        this.interstitialListener = interstitialCallBack;
        this.loadListener = loadCallback;
        this.appId = appId;
        this.sourceId = sourceId;
        this.context = context;
        adType = AdType.INTERSTITIAL;
        adTypeName = "interstitial";

        String loadLogTag;
        if (biddingEnabled) {
            loadLogTag = adTypeName + "-load" + "-bidding";
        } else {
            loadLogTag = adTypeName + "-load";
        }
        AdLog.log(loadLogTag, "qm-" + posId);
        AdReporter.reportLoad("qm", posId, sourceId);
        if (QmAd.this.context == null) {
            AdReporter.reportLoadError("qm", posId, sourceId, "context=null");
            AdLog.log(adTypeName, "qm-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("qm", posId);
            }
            return;
        }
        // Clears a timeout left over from an earlier load before arming this one.
        timeoutHandler.removeMessages(0);
        finished = false;
        Message msg = new Message();
        msg.obj = posId;
        timeoutHandler.sendMessageDelayed(msg, 2000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();
        // Assigned straight to the field so the 111 retry can resend it.
        adRequestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        adObject = ad;
                        if (adObject == null) {
                            AdReporter.reportLoadError("qm", posId, sourceId, "AD=null");
                            AdLog.log(adTypeName, "qm-" + posId + "-AD=null");
                            if (loadCallback != null) {
                                loadCallback.onError("qm", posId);
                            }
                            return;
                        }
                        // Same floor rule as the splash load. For example, price 300 and eCPM 250
                        // fails with status "100", while eCPM 350 becomes the price.
                        if (biddingEnabled && adObject.getECPM() > 0) {
                            int in = adObject.getECPM();
                            if (in < price) {
                                statusCode = "100";
                                AdReporter.reportLoadError("qm", posId, sourceId, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "qm-" + posId + "-bidding-eCpm<后台设定");
                                if (loadCallback != null) {
                                    loadCallback.onError("qm", posId);
                                }
                                return;
                            } else {
                                price = in;
                            }
                        }

                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = "" + adObject.getIdeaId();
                        // Here the discount is applied after the creative fields are read, with
                        // the same result. For example, 800 with discountRate 500 gives 800 * 0.95
                        // = 760.
                        price = (int) (price * ((10000 - discountRate) / 10000.0));

                        AdReporter.reportLoadSuccess("qm", price, discountRate, posId, sourceId, imageUrl, ideaId);
                        loadCallback.onLoaded("qm", posId, price);
                    }

                    @Override
                    public void onAdFailed(String error) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        AdReporter.reportLoadError("qm", posId, sourceId, error);
                        AdLog.log("interstitial", "qm-" + posId + "-" + error);
                        loadCallback.onError("qm", posId);
                    }
                })
                .build();
        // A null request is retried through the handler, as in the splash load.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            Message message = new Message();
            message.what = 111;
            timeoutHandler.sendMessageDelayed(message, 300);
        }
    }

    /**
     * Loads an ad whose view is later built by createNativeExpressView, which reports to
     * nativeAdCallBack. Unlike splash and interstitial, a null request object fails at once
     * instead of retrying.
     */
    public void loadNativeExpressAd(Context context, String appId, String sourceId, String posId, int width, int height, NativeExpressCallback nativeAdCallBack, AdLoadCallback loadCallback) {
        this.posId = posId;
        this.nativeExpressListener = nativeAdCallBack;
        this.loadListener = loadCallback;
        this.appId = appId;
        this.sourceId = sourceId;
        this.context = context;
        adType = AdType.NATIVE_EXPRESS;
        adTypeName = "nativeExpress";
        this.width = width;
        this.height = height;

        String loadLogTag;
        if (biddingEnabled) {
            loadLogTag = adTypeName + "-load" + "-bidding";
        } else {
            loadLogTag = adTypeName + "-load";
        }
        AdLog.log(loadLogTag, "qm-" + posId);
        AdReporter.reportLoad("qm", posId, sourceId);
        if (QmAd.this.context == null) {
            AdReporter.reportLoadError("qm", posId, sourceId, "context=null");
            AdLog.log(adTypeName, "qm-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("qm", posId);
            }
            return;
        }
        // Cancels any earlier timeout before arming a new one.
        timeoutHandler.removeMessages(0);
        finished = false;
        Message msg = new Message();
        msg.obj = posId;
        timeoutHandler.sendMessageDelayed(msg, 2000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        adObject = ad;
                        if (adObject == null) {
                            AdReporter.reportLoadError("qm", posId, sourceId, "AD=null");
                            AdLog.log(adTypeName, "qm-" + posId + "-AD=null");
                            if (loadCallback != null) {
                                loadCallback.onError("qm", posId);
                            }
                            return;
                        }
                        // Floor check. For example, price 200 with eCPM 180 is rejected, while
                        // eCPM 250 sets price to 250 before the discount.
                        if (biddingEnabled && adObject.getECPM() > 0) {
                            int in = adObject.getECPM();
                            if (in < price) {
                                statusCode = "100";
                                AdReporter.reportLoadError("qm", posId, sourceId, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "qm-" + posId + "-bidding-eCpm<后台设定");
                                if (loadCallback != null) {
                                    loadCallback.onError("qm", posId);
                                }
                                return;
                            } else {
                                price = in;
                            }
                        }
                        // For example, 250 with discountRate 2000 becomes 250 * 0.8 = 200.
                        price = (int) (price * ((10000 - discountRate) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = "" + adObject.getIdeaId();

                        AdReporter.reportLoadSuccess("qm", price, discountRate, posId, sourceId, imageUrl, ideaId);
                        if (loadCallback != null) {
                            loadCallback.onLoaded("qm", posId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        AdReporter.reportLoadError("qm", posId, sourceId, error);
                        AdLog.log(adTypeName, "qm-" + posId + "-" + error);
                        if (loadCallback != null) {
                            loadCallback.onError("qm", posId);
                        }
                    }
                })
                .build();
        // With no request object the load ends immediately with "IMultiAdRequest=null". finished
        // is set first, so the already armed timeout later does nothing.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            finished = true;
            AdReporter.reportLoadError("qm", posId, sourceId, "IMultiAdRequest=null");
            AdLog.log(adTypeName, "qm-" + posId + "-IMultiAdRequest=null");
            loadCallback.onError("qm", posId);
        }
    }

    /**
     * Loads a reward video that showRewardAd later plays; here posId comes before appId. A null
     * request object fails at once.
     */
    public void loadRewardAd(Context context, String posId, String appId, String sourceId, RewardAdCallback rewardCallBack, AdLoadCallback loadCallback) {
        this.appId = appId;
        this.posId = posId;
        this.sourceId = sourceId;
        this.rewardListener = rewardCallBack;
        this.loadListener = loadCallback;
        this.context = context;
        adType = AdType.REWARD;
        adTypeName = "reward";

        String loadLogTag;
        if (biddingEnabled) {
            loadLogTag = adTypeName + "-load" + "-bidding";
        } else {
            loadLogTag = adTypeName + "-load";
        }

        AdLog.log(loadLogTag, "qm-" + posId);
        AdReporter.reportLoad("qm", posId, sourceId);
        if (QmAd.this.context == null) {
            AdReporter.reportLoadError("qm", posId, sourceId, "context=null");
            AdLog.log(adTypeName, "qm-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("qm", posId);
            }
            return;
        }
        statusCode = "101";
        timeoutHandler.removeMessages(0);
        finished = false;
        Message msg = new Message();
        msg.obj = posId;
        timeoutHandler.sendMessageDelayed(msg, 2000);

        // A local variable shadows the field, so the adRequest field is not updated by this
        // method.
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        adObject = ad;
                        if (adObject == null) {
                            AdReporter.reportLoadError("qm", posId, sourceId, "AD=null");
                            AdLog.log(adTypeName, "qm-" + posId + "-AD=null");
                            if (loadCallback != null) {
                                loadCallback.onError("qm", posId);
                            }
                            return;
                        }
                        // Same floor rule. For example, an eCPM of 0 skips the check and keeps the
                        // configured floor as the price.
                        if (biddingEnabled && adObject.getECPM() > 0) {
                            int in = adObject.getECPM();
                            if (in < price) {
                                statusCode = "100";
                                AdReporter.reportLoadError("qm", posId, sourceId, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "qm-" + posId + "-bidding-eCpm<后台设定");
                                if (loadCallback != null) {
                                    loadCallback.onError("qm", posId);
                                }
                                return;
                            } else {
                                price = in;
                            }
                        }

                        // The discount is applied to whichever price survived the floor check.
                        price = (int) (price * ((10000 - discountRate) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = "" + adObject.getIdeaId();
                        AdReporter.reportLoadSuccess("qm", price, discountRate, posId, sourceId, imageUrl, ideaId);
                        if (loadCallback != null) {
                            loadCallback.onLoaded("qm", posId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        AdReporter.reportLoadError("qm", posId, sourceId, error);
                        AdLog.log(adTypeName, "qm-" + posId + "-" + error);
                        if (loadCallback != null) {
                            loadCallback.onError("qm", posId);
                        }
                    }
                })
                .build();
        // A null request ends the load with "IMultiAdRequest=null"; the pending timeout then sees
        // finished and returns.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            finished = true;
            AdReporter.reportLoadError("qm", posId, sourceId, "IMultiAdRequest=null");
            AdLog.log(adTypeName, "qm-" + posId + "-IMultiAdRequest=null");
            loadCallback.onError("qm", posId);
        }

    }

    /**
     * Loads an ad for the caller to render itself. After onLoaded, the caller reads getTitle,
     * getDesc, getImageUrl and getIdeaId.
     */
    public void loadRenderNativeAd(Context context, String appId, String posId, String json, NativeRenderCallback nativeAdCallBack, AdLoadCallback loadCallback) {
        this.posId = posId;
        this.loadListener = loadCallback;
        this.appId = appId;
        this.sourceId = json;
        this.context = context;
        this.adType = AdType.RENDER_NATIVE;
        this.adTypeName = "renderNative";
        this.height = height;
        this.width = width;


        String loadLogTag;
        if (biddingEnabled) {
            loadLogTag = adTypeName + "-load" + "-bidding";
        } else {
            loadLogTag = adTypeName + "-load";
        }
        AdLog.log(loadLogTag, "qm-" + posId);
        AdReporter.reportLoad("qm", posId, json);
        // Checks the parameter instead of the field; both hold the same value at this point.
        if (context == null) {
            AdReporter.reportLoadError("qm", posId, json, "context=null");
            AdLog.log(adTypeName, "qm-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("qm", posId);
            }
            return;
        }

        // Removes any stale timeout before the new one is posted.
        timeoutHandler.removeMessages(0);
        finished = false;
        Message msg = new Message();
        msg.obj = posId;
        timeoutHandler.sendMessageDelayed(msg, 2000);
        statusCode = "101";

        adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        adObject = ad;
                        if (adObject == null) {
                            AdReporter.reportLoadError("qm", posId, json, "AD=null");
                            AdLog.log(adTypeName, "qm-" + posId + "-AD=null");
                            if (loadCallback != null) {
                                loadCallback.onError("qm", posId);
                            }
                            return;
                        }
                        // Floor check, as in the other loads.
                        if (biddingEnabled && adObject.getECPM() > 0) {
                            int in = adObject.getECPM();
                            if (in < price) {
                                statusCode = "100";
                                AdReporter.reportLoadError("qm", posId, json, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "qm-" + posId + "-bidding-eCpm<后台设定");
                                if (loadCallback != null) {
                                    loadCallback.onError("qm", posId);
                                }
                                return;
                            } else {
                                price = in;
                            }
                        }
                        // Discount in parts per 10000, as in the other loads.
                        price = (int) (price * ((10000 - discountRate) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        // These fields are what the getters expose for custom rendering.
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = "" + adObject.getIdeaId();

                        AdReporter.reportLoadSuccess("qm", price, discountRate, posId, json, imageUrl, ideaId);
                        if (loadCallback != null) {
                            loadCallback.onLoaded("qm", posId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        AdReporter.reportLoadError("qm", posId, json, error);
                        AdLog.log(adTypeName, "qm-" + posId + "-" + error);
                        if (loadCallback != null) {
                            loadCallback.onError("qm", posId);
                        }
                    }
                })
                .build();
        // A null request object fails at once, without the 111 retry.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            finished = true;
            AdReporter.reportLoadError("qm", posId, json, "IMultiAdRequest=null");
            AdLog.log(adTypeName, "qm-" + posId + "-IMultiAdRequest=null");
            loadCallback.onError("qm", posId);
        }
    }

    /**
     * Loads a banner that bindNativeView later shows. bindNativeView calls bannerListener without
     * a null check, so nativeAdCallBack must be non-null when the ad is bound.
     */
    public void loadBannerAd(Context context, String appId, String json, String posId, int width, int height, BannerAdCallback nativeAdCallBack, AdLoadCallback loadCallback) {
        this.posId = posId;
        this.bannerListener = nativeAdCallBack;
        this.loadListener = loadCallback;
        this.appId = appId;
        this.sourceId = json;
        this.context = context;
        adType = AdType.BANNER;
        adTypeName = "banner";
        this.width = width;
        this.height = height;

        String loadLogTag;
        if (biddingEnabled) {
            loadLogTag = adTypeName + "-load" + "-bidding";
        } else {
            loadLogTag = adTypeName + "-load";
        }
        AdLog.log(loadLogTag, "qm-" + posId);
        AdReporter.reportLoad("qm", posId, json);

        if (QmAd.this.context == null) {
            AdReporter.reportLoadError("qm", posId, json, "context=null");
            AdLog.log(adTypeName, "qm-" + posId + "-context=null");
            if (loadCallback != null) {
                loadCallback.onError("qm", posId);
            }
            return;
        }
        // Removes any pending timeout from a previous load.
        timeoutHandler.removeMessages(0);
        finished = false;
        Message msg = new Message();
        msg.obj = posId;
        timeoutHandler.sendMessageDelayed(msg, 2000);
        statusCode = "101";
        adRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(posId)
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        adObject = ad;
                        if (adObject == null) {
                            AdReporter.reportLoadError("qm", posId, json, "AD=null");
                            AdLog.log(adTypeName, "qm-" + posId + "-AD=null");
                            if (loadCallback != null) {
                                loadCallback.onError("qm", posId);
                            }
                            return;
                        }

                        // Floor check, as in the other loads.
                        if (biddingEnabled && adObject.getECPM() > 0) {
                            int in = adObject.getECPM();
                            if (in < price) {
                                statusCode = "100";
                                AdReporter.reportLoadError("qm", posId, json, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "qm-" + posId + "-bidding-eCpm<后台设定");
                                if (loadCallback != null) {
                                    loadCallback.onError("qm", posId);
                                }
                                return;
                            } else {
                                price = in;
                            }
                        }
                        // For example, 1000 with discountRate 0 stays 1000.
                        price = (int) (price * ((10000 - discountRate) / 10000.0));
                        if (adObject.getImageUrls() != null && adObject.getImageUrls().size() > 0) {
                            imageUrl = adObject.getImageUrls().get(0);
                        }
                        title = adObject.getTitle();
                        desc = adObject.getDesc();
                        ideaId = "" + adObject.getIdeaId();
                        AdReporter.reportLoadSuccess("qm", price, discountRate, posId, json, imageUrl, ideaId);
                        if (loadCallback != null) {
                            loadCallback.onLoaded("qm", posId, price);
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        AdReporter.reportLoadError("qm", posId, json, error);
                        AdLog.log(adTypeName, "qm-" + posId + "-" + error);
                        if (loadCallback != null) {
                            loadCallback.onError("qm", posId);
                        }
                    }
                })
                .build();

        // A null request object ends the load immediately with an error.
        if (adRequest != null) {
            adRequest.invokeADV(adRequestParam);
        } else {
            finished = true;
            AdReporter.reportLoadError("qm", posId, json, "IMultiAdRequest=null");
            AdLog.log(adTypeName, "qm-" + posId + "-IMultiAdRequest=null");
            loadCallback.onError("qm", posId);
        }

    }


    /**
     * Binds the loaded ad into the caller's ViewGroup and routes close, exposure and click events
     * to bannerListener, so it expects a prior loadBannerAd. Nothing happens when no ad is loaded.
     */
    public void bindNativeView(ViewGroup viewGroup) {
        if (adObject == null) {
            return;
        }
        adObject.setADStateListener((adEvent, bundle) -> {
            // event 2: the ad was closed
            if (adEvent == 2) {
                // On close, the container is emptied before the listener is told.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                bannerListener.onClose();
            }
        });

        adObject.bindView(viewGroup, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure, not binding, triggers the show report. It carries the discounted price
                // and the request id, which is "unknown" if the SDK call throws.
                AdReporter.reportShow(context, appId, "qm", posId, price, discountRate, channel, sourceId, getRequestId(adObject), imageUrl, ideaId);
                bannerListener.onShow();
            }

            @Override
            public void onAdClick() {
                AdReporter.reportClick(context, appId, "qm", posId, price, discountRate, channel, sourceId);
                bannerListener.onClick();
            }

            @Override
            public void onAdFailed(String s) {
            }
        });
    }

    /**
     * Inflates the layout, binds the ad into its rl_native child and returns that child rather
     * than the inflated root. The caller must add the returned view to its own hierarchy. Returns
     * null when no ad is loaded. Each event passes the same rlNative to the listener.
     */
    public View createNativeExpressView() {
        if (adObject == null) {
            return null;
        }
        // Inflated with no parent, so the view is not attached anywhere until the caller adds
        // rl_native.
        View viewGroup = LayoutInflater.from(context).inflate(R.layout.ly_hailiang_native_express, null);
        ViewGroup rlNative = viewGroup.findViewById(R.id.rl_native);

        adObject.setADStateListener((adEvent, bundle) -> {
            // event 2: the ad was closed
            if (adEvent == 2) {
                QmAd.this.nativeExpressListener.onClose(rlNative);
            }
        });

        adObject.bindView(rlNative, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                AdReporter.reportShow(context, appId, "qm", posId, price, discountRate, channel, sourceId, getRequestId(adObject), imageUrl, ideaId);
                nativeExpressListener.onShow(rlNative);
            }

            @Override
            public void onAdClick() {
                AdReporter.reportClick(context, appId, "qm", posId, price, discountRate, channel, sourceId);
                QmAd.this.nativeExpressListener.onClick(rlNative);
            }

            @Override
            public void onAdFailed(String s) {
            }
        });
        return rlNative;
    }

    /**
     * Shows the splash in container. A timer running out and a skip both arrive as onClose, so the
     * listener cannot tell them apart.
     */
    public void showSplashAd(ViewGroup container) {
        if (adObject != null) {
            adObject.showSplashView(container, new IMultiAdObject.SplashEventListener() {
                @Override
                public void onObShow() {
                    // The report uses the container's context rather than the stored one.
                    AdReporter.reportShow(container.getContext(), appId, "qm", posId, price, discountRate, channel, sourceId, getRequestId(adObject), imageUrl, ideaId);
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }

                @Override
                public void onObTimeOver() {
                    if (splashListener != null) {
                        splashListener.onClose();
                    }
                }

                @Override
                public void onObSkip() {
                    if (splashListener != null) {
                        splashListener.onClose();
                    }
                }

                @Override
                public void onObClicked() {
                    AdReporter.reportClick(container.getContext(), appId, "qm", posId, price, discountRate, channel, sourceId);
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }
            });
        }
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getIdeaId() {
        return ideaId;
    }

    /**
     * Shows the loaded interstitial over the given activity, reporting exposure and click and
     * forwarding close to interstitialListener.
     */
    public void showInteractionAd(Activity activity) {
        if (adObject != null) {
            adObject.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
                @Override
                public void onADExposed() {
                    AdReporter.reportShow(activity, appId, "qm", posId, price, discountRate, channel, sourceId, getRequestId(adObject), imageUrl, ideaId);
                    if (interstitialListener != null) {
                        interstitialListener.onShow();
                    }
                }

                @Override
                public void onAdClick() {
                    AdReporter.reportClick(activity, appId, "qm", posId, price, discountRate, channel, sourceId);
                    if (interstitialListener != null) {
                        interstitialListener.onClick();
                    }
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    if (interstitialListener != null) {
                        interstitialListener.onClose();
                    }
                }

                @Override
                public void onAdFailed(String msg) {

                }
            });
        }
    }

    /**
     * Passes all reward events to a RewardVideoCallback, which reads ids and price back from this
     * instance.
     */
    public void showRewardAd(Activity activity) {
        if (adObject != null) {
            adObject.showRewardVideo(activity, new RewardVideoCallback(this, activity));
        }
    }

    /**
     * Returns "unknown" when the SDK call throws. A null adObject also ends there, through the
     * NullPointerException it causes.
     */
    public String getRequestId(IMultiAdObject adObject) {
        String requestId = "unknown";
        try {
            requestId = adObject.getRequestId();
        } catch (Exception e) {
        }
        return requestId;
    }

    /**
     * Undoes the load-time discount before sending the win price. With discountRate 2000, a price
     * of 800 becomes 800 / 0.8 = 1000. Runs only when bidding is on and an ad is loaded.
     */
    public void notifyWin(int price) {
        if (biddingEnabled) {
            if (adObject != null) {
                int newP = (int) (price / ((10000.0 - discountRate) / 10000));
                adObject.winNotice(newP);
            }
        }
    }

    /**
     * Reports a lost auction to the SDK. The winner's price is converted back as in notifyWin, and
     * the call also carries the statusCode left by loading and the winner's channel name.
     */
    public void notifyLoss(int price, String code) {
        if (biddingEnabled) {
            if (adObject != null) {
                String channelName;
                // Maps the winner's short channel code to the name lossNotice takes; any code not
                // listed becomes "other".
                switch (code) {
                    case "gdt":
                        channelName = "gdt";
                        break;
                    case "csj":
                        channelName = "toutiao";
                        break;
                    case "ks":
                        channelName = "kuaishou";
                        break;
                    case "bd":
                        channelName = "baidu";
                        break;
                    case "qm":
                        channelName = "hailiang";
                        break;
                    case "sig":
                        channelName = "sigmob";
                        break;
                    default:
                        channelName = "other";
                }
                int newP = (int) (price / ((10000.0 - discountRate) / 10000));
                // statusCode is whatever the last load left: "101" after a normal load, "100"
                // after a floor rejection, "104" after a timeout.
                adObject.lossNotice(newP, statusCode, channelName);
            }
        }
    }

    /**
     * Releases the loaded ad. For an interstitial, the manager is also asked to close it after
     * destroy.
     */
    public void destroy() {
        if (adObject != null) {
            adObject.destroy();
            if (adType == AdType.INTERSTITIAL) {
                AiClkAdManager.getInstance().closeInteractionAd(adObject);
            }
        }
    }


}
