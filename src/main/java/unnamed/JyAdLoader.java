/*
 * Loads and reports ads from one ad network SDK (AdSdk) for five formats: splash, interstitial,
 * reward video, banner and native express. Each load method stores its callback, report id,
 * context and format in shared fields, arms a 2000 ms timeout on a main-thread Handler, then asks
 * the SDK for an ad. The first of three events wins: the timeout, an SDK error or a loaded ad;
 * mTimeOutFlag makes the later ones return early. In bidding mode a loaded ad's eCPM is checked
 * against the price floor, and the discounted price is passed to the callback. reportLossPrice and
 * reportWinPrice then tell the ad of the last loaded format how the auction ended.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.jy.ad.sdk.controller.CustomController;
import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyBanner;
import cn.jy.ad.sdk.jyapi.JyInterstitial;
import cn.jy.ad.sdk.jyapi.JyNativeExpress;
import cn.jy.ad.sdk.jyapi.JyRewardVideo;
import cn.jy.ad.sdk.jyapi.JySplash;
import cn.jy.ad.sdk.model.AdCode;
import cn.jy.ad.sdk.model.JyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance tracks one load at a time: every load method overwrites callback, reportId,
 * context, adType, lossReason and price. A new load on the same instance therefore changes what
 * earlier ads report on click, show, bidding and timeout.
 */
public class JyAdLoader {
    /**
     * Also set to 2 by every load error path. Each load sets it back to 1.
     */
    private int lossReason = 1;
    /**
     * Set by each load method before the context check. It picks which ad field reportLossPrice
     * and reportWinPrice use.
     */
    private int adType;
    /**
     * The timeout handler reads this field when it fires, not the callback passed to the load that
     * armed it.
     */
    private AdLoadCallback callback;
    /**
     * Replaced by a fresh native loader on every load that has a non-null context.
     */
    private JyAdNative adNative;
    private Context context;
    private String reportId;
    private boolean serverReward;
    private boolean bidding;
    private String channelId;
    /**
     * In bidding mode this is the floor a loaded ad's eCPM must reach. A passing load replaces it
     * with the eCPM and then discounts it, so the next load on this instance is checked against
     * that value unless setPrice is called again.
     */
    private int price;
    /**
     * Counted in ten-thousandths of the price. For example, 500 takes 5% off, and 10000 brings the
     * reported price to 0.
     */
    private int discount;
    /**
     * Passed inverted as the mute flag for interstitial, reward video, banner and native express
     * requests. The splash request does not use it.
     */
    private boolean soundEnabled = false;
    private String channelName;
    private String adTypeName;
    private JySplash splashAd;
    private JyInterstitial interstitialAd;
    private JyRewardVideo rewardVideoAd;
    private JyBanner bannerAd;
    private JyNativeExpress nativeExpressAd;
    // Fires when a load has not answered within the timeout
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String codeId = (String) msg.obj;
            // An error or a loaded ad already settled this load. This also covers the message that
            // stays queued after a successful load, which is never removed.
            if (mTimeOutFlag) {
                return;
            }
            // Marking the load as settled makes any SDK answer that arrives later return without
            // calling the callback.
            mTimeOutFlag = true;
            lossReason = 2;
            AdLog.log(adTypeName, "jy" + "-" + codeId + "----timeOut");
            AdReporter.reportLoadFail("jy", codeId, reportId, "timeOut");
            if (callback != null)
                callback.onError("jy", codeId);
        }
    };
    /**
     * Null until a load passes the context check. Each such load sets it to false before arming
     * the timer, and the first of the timeout, the error or the load sets it to true.
     */
    private Boolean mTimeOutFlag;

    /**
     * Sets the bidding floor. A load that passes the floor overwrites it with the eCPM.
     */
    public JyAdLoader setPrice(int price) {
        this.price = price;
        return this;
    }

    /**
     * In ten-thousandths. It is applied after the bidding check, so it lowers the reported price
     * but not the floor comparison.
     */
    public JyAdLoader setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    /**
     * When true, the reward video reports the reward from a background thread after the ad shows.
     * When false, it reports it when the SDK fires onReward.
     */
    public JyAdLoader setServerReward(boolean serverReward) {
        this.serverReward = serverReward;
        return this;
    }

    public JyAdLoader setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    /**
     * Reward reporting needs a non-empty channelName. With a null or empty name, no reward report
     * is sent in either mode.
     */
    public JyAdLoader setChannel(String channelName, String channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
        return this;
    }

    /**
     * Read both when a load finishes and when reportLossPrice or reportWinPrice run, so changing
     * it between the two changes what gets reported.
     */
    public JyAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * Builds the SDK configuration, then calls init and start in that order. It runs on the thread
     * created by initSdk.
     */
    private class SdkInitTask implements Runnable {
        private final Context context;
        private final String appId;

        SdkInitTask(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public void run() {
            long t1 = System.currentTimeMillis();
            // The custom controller answers the SDK's questions about location, device ids and
            // installed apps from AdConfig flags and the device-id helpers.
            JyConfig config = new JyConfig.Builder()
                    .appId(appId)
                    .limitPersonalAds(AdConfig.limitPersonalAds)
                    .customController(new CustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            // Location is allowed only while AdConfig.privacyRestricted is false.
                            return AdConfig.privacyRestricted ? false : true;
                        }

                        @Override
                        public String getImei() {
                            return DeviceIdUtil.getImei(context);
                        }

                        @Override
                        public String getOaid() {
                            return DeviceIdUtil.getOaid(context);
                        }

                        @Override
                        public boolean isCanReadInstalledPackages() {
                            return AdConfig.canReadInstalledPackages;
                        }

                        @Override
                        public List<String> getInstalledPackages() {
                            // Returns package names only while AdConfig.privacyRestricted is true,
                            // and null otherwise. A null result from AppListUtil gives an empty
                            // list.
                            if (AdConfig.privacyRestricted) {
                                List<String> list = new ArrayList<>();
                                if (AppListUtil.getInstalledPackages() != null) {
                                    for (int i = 0; i < AppListUtil.getInstalledPackages().size(); i++) {
                                        // AppListUtil.getInstalledPackages is called again for
                                        // each size check and element, and each element is cast to
                                        // PackageInfo.
                                        list.add(((PackageInfo) AppListUtil.getInstalledPackages().get(i)).packageName);
                                    }
                                }
                                return list;
                            }
                            return null;
                        }
                    }).build();
            // init must come before start, since start is what reports the outcome through the
            // callback below.
            AdSdk.init(context, config);
            AdSdk.start(new AdSdk.Callback() {
                @Override
                public void onSuccess() {
                    // Other code can read AdConfig.jyInitState to learn the outcome: 1 after a
                    // successful start, 2 after a failed one.
                    AdConfig.jyInitState = 1;
                }

                @Override
                public void onFail(int code, String msg) {
                    AdConfig.jyInitState = 2;
                }
            });
            long t2 = System.currentTimeMillis();
            // Logs the SDK version and the milliseconds spent from building the config until start
            // returned. The start callback may fire after this.
            AdLog.log("init-qy", "version-" + AdSdk.getAdManager().getSdkVersion() + ":" + (t2 - t1));
        }
    }

    /**
     * Returns at once, with the SDK set up on a new thread. Callers learn the result only through
     * AdConfig.jyInitState.
     */
    public void initSdk(Context context, String appId) {
        SdkInitTask sdkInitTask = new SdkInitTask(context, appId);
        new Thread(sdkInitTask).start();
    }

    /**
     * Requests a splash ad sized width by height. callback gets the load result with the
     * discounted price, and splashCallback gets the click, close and show events.
     */
    public void loadSplash(Context context, String appId, final String reportId, final String codeId, final int width, final int height, SplashAdCallback splashCallback, AdLoadCallback callback) {
        final String logTag = "splash";
        this.callback = callback;
        this.reportId = reportId;
        this.context = context;
        this.adType = AdType.SPLASH;
        // Starts each load as a normal loss reason. The error and timeout paths change it to 2.
        this.lossReason = 1;
        // Cancels the previous load's pending timeout so it cannot fail this new load.
        mHandler.removeCallbacksAndMessages(null);
        this.adTypeName = logTag;
        AdLog.log(bidding ? logTag + "-load" + "-bidding" : logTag + "-load", "jy" + "-" + codeId);
        AdReporter.reportLoadStart("jy", codeId, reportId);
        // A null context is reported before the timer is armed, so no timeout follows.
        // mTimeOutFlag keeps its previous value.
        if (context == null) {
            AdReporter.reportLoadFail("jy", codeId, reportId, "context=null");
            AdLog.log(logTag, "jy" + "-" + codeId + "-context=null");
            if (callback != null)
                callback.onError("jy", codeId);
            return;
        }
        mTimeOutFlag = false;
        Message msg = new Message();
        msg.obj = codeId;
        // The SDK has 2000 ms to answer before the handler reports a timeout failure.
        mHandler.sendMessageDelayed(msg, 2000L);
        adNative = AdSdk.getAdManager().createAdNative(context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeId)
                .setImgAcceptedSize(width, height)
                .build();
        adNative.loadSplashAd(adCode, new JyAdNative.SplashAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Late errors after a timeout or a loaded ad are dropped, so the callback hears
                // about each load only once.
                if (mTimeOutFlag) {
                    return;
                }
                lossReason = 2;
                AdLog.log(logTag, "jy" + "-" + codeId + "-" + code + "-" + message);
                mTimeOutFlag = true;
                AdReporter.reportLoadFail("jy", codeId, reportId, code);
                if (callback != null)
                    callback.onError("jy", codeId);
            }

            @Override
            public void onSplashAdLoad(JySplash jySplash) {
                if (mTimeOutFlag) {
                    return;
                }
                mTimeOutFlag = true;
                if (jySplash == null) {
                    AdReporter.reportLoadFail("jy", codeId, reportId, "AD=null");
                    AdLog.log(adTypeName, "jy" + "-" + codeId + "-AD=null");
                    if (callback != null)
                        callback.onError("jy", codeId);
                } else {
                    splashAd = jySplash;
                    // Bidding only. An eCPM equal to the floor passes. For example, with a floor
                    // of 800, an eCPM of 750 fails, and 1200 sets price to 1200 before the
                    // discount.
                    if (bidding) {
                        int ecpm = jySplash.getEcpm();
                        if (ecpm < price) {
                            AdReporter.reportLoadFail("jy", codeId, reportId, "bidding-eCpm<后台设定");
                            AdLog.log(adTypeName, "jy" + "-" + codeId + "-" + "bidding-eCpm<后台设定");
                            if (callback != null)
                                callback.onError("jy", codeId);
                            // A rejected bid returns before the interaction listener is set and
                            // before success is reported.
                            return;
                        } else {
                            price = ecpm;
                        }
                    }
                    // The click and exposure reports read price and discount when the event fires,
                    // so they show the instance's current values.
                    splashAd.setAdInteractionListener(new JySplash.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (splashCallback != null)
                                splashCallback.onClick();
                            AdReporter.reportClick(context, appId, "jy", codeId, price, discount, channelName, reportId);
                        }

                        @Override
                        public void onAdClose() {
                            if (splashCallback != null)
                                splashCallback.onClose();
                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdExposure() {
                            if (splashCallback != null)
                                splashCallback.onShow();
                            // Falls back to "unknown" when the SDK throws or returns no map. If
                            // the map lacks the key, requestId becomes null instead.
                            String requestId = "unknown";
                            try {
                                Map<String, Object> extraInfo = splashAd.getExtraInfo();
                                if (extraInfo != null) {
                                    requestId = (String) extraInfo.get("request_id");
                                }
                            } catch (Exception e) {
                                // requestId stays "unknown"
                            }
                            AdReporter.reportShow(context, appId, "jy", codeId, price, discount, channelName, reportId, requestId, "", "");
                        }
                    });
                    // The compound assignment truncates the double result back to int. For
                    // example, price 999 with discount 333 gives 999 × 0.9667 = 965.73, so the
                    // price becomes 965.
                    price *= ((10000 - discount) / 10000.0);
                    AdReporter.reportLoadSuccess("jy", price, discount, codeId, reportId, "", "");
                    if (callback != null)
                        callback.onSuccess("jy", codeId, price);
                }
            }
        });
    }

    /**
     * Does nothing until a splash ad has been loaded.
     */
    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    /**
     * Unlike loadSplash and loadBanner, codeId comes before reportId in this method's parameters.
     * The request carries a mute flag but no size.
     */
    public void loadInterstitial(Context context, String appId, final String codeId, final String reportId, InterstitialAdCallback interstitialCallback, AdLoadCallback callback) {
        final String logTag = "interstitial";
        this.callback = callback;
        this.reportId = reportId;
        this.context = context;
        this.adType = AdType.INTERSTITIAL;
        this.lossReason = 1;
        mHandler.removeCallbacksAndMessages(null);
        this.adTypeName = logTag;
        AdLog.log(bidding ? logTag + "-load" + "-bidding" : logTag + "-load", "jy" + "-" + codeId);
        AdReporter.reportLoadStart("jy", codeId, reportId);
        // Checks the field just assigned, which holds the same value as the parameter.
        if (this.context == null) {
            AdReporter.reportLoadFail("jy", codeId, reportId, "context=null");
            AdLog.log(logTag, "jy" + "-" + codeId + "-context=null");
            if (callback != null)
                callback.onError("jy", codeId);
            return;
        }
        mTimeOutFlag = false;
        Message msg = new Message();
        msg.obj = codeId;
        mHandler.sendMessageDelayed(msg, 2000L);
        adNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeId)
                .setMute(!soundEnabled)
                .build();
        adNative.loadInterstitialAd(adCode, new JyAdNative.InterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (mTimeOutFlag) {
                    return;
                }
                mTimeOutFlag = true;
                lossReason = 2;
                AdReporter.reportLoadFail("jy", codeId, reportId, code);
                AdLog.log(adTypeName, "jy" + "-" + codeId + "-" + code + "---" + message);
                callback.onError("jy", codeId);
            }

            @Override
            public void onInterstitialAdLoad(JyInterstitial jyInterstitial) {
                if (mTimeOutFlag) {
                    return;
                }
                mTimeOutFlag = true;
                if (jyInterstitial == null) {
                    AdLog.log(adTypeName, "jy" + "-" + codeId + "---ad=null");
                    AdReporter.reportLoadFail("jy", codeId, reportId, "ad=null");
                    callback.onError("jy", codeId);
                } else {
                    interstitialAd = jyInterstitial;
                    // Uses the same floor rule as splash: an eCPM below price fails the load, and
                    // an eCPM equal to or above it becomes the new price.
                    if (bidding) {
                        int ecpm = interstitialAd.getEcpm();
                        if (ecpm < price) {
                            AdReporter.reportLoadFail("jy", codeId, reportId, "bidding-eCpm<后台设定");
                            AdLog.log(logTag, "jy" + "-" + codeId + "-" + "bidding-eCpm<后台设定");
                            if (callback != null)
                                callback.onError("jy", codeId);
                            return;
                        } else {
                            price = ecpm;
                        }
                    }
                    interstitialAd.setAdInteractionListener(new JyInterstitial.AdInteractionListener() {
                        public void onAdShow() {
                            if (interstitialCallback != null)
                                interstitialCallback.onShow();
                            String requestId = "unknown";
                            try {
                                Map<String, Object> extraInfo = interstitialAd.getExtraInfo();
                                if (extraInfo != null) {
                                    requestId = (String) extraInfo.get("request_id");
                                }
                            } catch (Exception e) {
                                // requestId stays "unknown"
                            }
                            // Uses the context field, which a later load on this instance
                            // replaces.
                            AdReporter.reportShow(JyAdLoader.this.context, appId, "jy", codeId, price, discount, channelName, reportId, requestId, "", "");
                        }

                        public void onAdClicked() {
                            if (interstitialCallback != null)
                                interstitialCallback.onClick();
                            AdReporter.reportClick(JyAdLoader.this.context, appId, "jy", codeId, price, discount, channelName, reportId);
                        }

                        public void onAdClose() {
                            if (interstitialCallback != null)
                                interstitialCallback.onClose();
                        }
                    });
                    // Same discount rule as splash: price × (10000 − discount) / 10000, truncated
                    // to int.
                    price *= ((10000 - discount) / 10000.0);
                    AdReporter.reportLoadSuccess("jy", price, discount, codeId, reportId, "", "");
                    if (callback != null)
                        callback.onSuccess("jy", codeId, price);
                }
            }
        });
    }

    /**
     * Frees the SDK resources of the last interstitial ad, if one was loaded.
     */
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Does nothing until an interstitial ad has been loaded.
     */
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        }
    }

    /**
     * Sends the given price under the key "lossPrice" through reportBiddingSuccess on the ad of
     * the last loaded format. It does nothing when bidding is off or that ad is null.
     */
    public void reportLossPrice(int price) {
        if (bidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("lossPrice", price);
            if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.REWARD_VIDEO) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.NATIVE_EXPRESS) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportBiddingSuccess(map);
                }
            } else if (adType == AdType.BANNER) {
                if (bannerAd != null) {
                    bannerAd.reportBiddingSuccess(map);
                }
            }
        }
    }

    /**
     * Sends the winning price, the current lossReason and a numeric id for the winning channel
     * through reportBiddingFail on the ad of the last loaded format. winChannelName must be
     * non-null, because equals is called on it.
     */
    public void reportWinPrice(int price, String winChannelName) {
        if (bidding) {
            Map<String, Object> map = new HashMap<>();
            map.put("winPrice", price);
            // This is 1 for a normal loss. It is 2 when the last load ended in an error or a
            // timeout.
            map.put("lossReason", lossReason);
            // Only the five listed channel names map to nonzero ids. Any other name is sent as 0.
            int winId = 0;
            if (winChannelName.equals("ks")) {
                winId = 4;
            } else if (winChannelName.equals("csj")) {
                winId = 3;
            } else if (winChannelName.equals("gdt")) {
                winId = 2;
            } else if (winChannelName.equals("bd")) {
                winId = 5;
            } else if (winChannelName.equals("sig")) {
                winId = 11;
            }
            map.put("adnId", winId);
            if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.reportBiddingFail(map);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.reportBiddingFail(map);
                }
            } else if (adType == AdType.REWARD_VIDEO) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.reportBiddingFail(map);
                }
            } else if (adType == AdType.NATIVE_EXPRESS) {
                if (nativeExpressAd != null) {
                    nativeExpressAd.reportBiddingFail(map);
                }
            } else if (adType == AdType.BANNER) {
                if (bannerAd != null) {
                    bannerAd.reportBiddingFail(map);
                }
            }
        }
    }

    /**
     * Requests a muted or unmuted reward video. The reward is reported to the server from the show
     * event or from the reward event, depending on serverReward.
     */
    public void loadRewardVideo(Context context, String appId, final String codeId, final String reportId, RewardAdCallback rewardCallback, AdLoadCallback callback) {
        final String logTag = "reward";
        this.callback = callback;
        this.reportId = reportId;
        this.context = context;
        this.adType = AdType.REWARD_VIDEO;
        this.lossReason = 1;
        mHandler.removeCallbacksAndMessages(null);
        this.adTypeName = logTag;
        AdLog.log(bidding ? logTag + "-load" + "-bidding" : logTag + "-load", "jy" + "-" + codeId);
        AdReporter.reportLoadStart("jy", codeId, reportId);
        if (context == null) {
            AdReporter.reportLoadFail("jy", codeId, reportId, "context=null");
            AdLog.log(logTag, "jy" + "-" + codeId + "-context=null");
            if (callback != null)
                callback.onError("jy", codeId);
            return;
        }
        mTimeOutFlag = false;
        Message msg = new Message();
        msg.obj = codeId;
        mHandler.sendMessageDelayed(msg, 2000L);
        adNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeId)
                .setMute(!soundEnabled)
                .build();
        adNative.loadRewardVideoAd(adCode, new JyAdNative.RewardVideoAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (mTimeOutFlag) {
                    return;
                }
                lossReason = 2;
                AdLog.log(logTag, "jy" + "-" + codeId + "-" + code + "-" + message);
                mTimeOutFlag = true;
                AdReporter.reportLoadFail("jy", codeId, reportId, code);
                if (callback != null)
                    callback.onError("jy", codeId);
            }

            @Override
            public void onRewardVideoAdLoad(JyRewardVideo jyRewardVideo) {
                if (mTimeOutFlag) {
                    return;
                }
                mTimeOutFlag = true;
                if (jyRewardVideo == null) {
                    AdLog.log(logTag, "jy" + "-" + codeId + "---ad=null");
                    AdReporter.reportLoadFail("jy", codeId, reportId, "ad=null");
                    callback.onError("jy", codeId);
                } else {
                    rewardVideoAd = jyRewardVideo;
                    if (bidding) {
                        int ecpm = rewardVideoAd.getEcpm();
                        if (ecpm < price) {
                            AdReporter.reportLoadFail("jy", codeId, reportId, "bidding-eCpm<后台设定");
                            AdLog.log(logTag, "jy" + "-" + codeId + "-" + "bidding-eCpm<后台设定");
                            if (callback != null)
                                callback.onError("jy", codeId);
                            return;
                        } else {
                            price = ecpm;
                        }
                    }
                    rewardVideoAd.setAdInteractionListener(new JyRewardVideo.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            String requestId = "unknown";
                            try {
                                Map<String, Object> extraInfo = rewardVideoAd.getExtraInfo();
                                if (extraInfo != null) {
                                    requestId = (String) extraInfo.get("request_id");
                                }
                            } catch (Exception e) {
                                // requestId stays "unknown"
                            }
                            AdReporter.reportShow(context, appId, "jy", codeId, price, discount, channelName, reportId, requestId, "", "");
                            if (rewardCallback != null) {
                                rewardCallback.onShow();
                                rewardCallback.onVideoStart();
                            }
                            // In server-reward mode the reward is reported as soon as the ad
                            // shows, without waiting for onReward.
                            if (serverReward) {
                                if (channelName != null && !channelName.equals("")) {
                                    // Server-side reward: report after a short delay
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Waits 1000 ms before reporting. If the sleep is
                                                // interrupted, the report is sent at once.
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {

                                            }
                                            // The timestamp is in seconds, and the same ts goes
                                            // into both the signed string and the report.
                                            long ts = System.currentTimeMillis() / 1000;
                                            // The token signs appId, reportId, ts, channelName and
                                            // the salt joined in that order. A change on either
                                            // side of the check breaks this order.
                                            String token = CommonUtil.sign(appId + reportId + ts + channelName + AdConfig.getSignSalt());
                                            AdReporter adReporter = new AdReporter();
                                            adReporter.reportReward(context, ts, appId, channelName, channelId, reportId, token);
                                        }
                                    }).start();
                                }
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            AdReporter.reportClick(context, appId, "jy", codeId, price, discount, channelName, reportId);
                            if (rewardCallback != null)
                                rewardCallback.onClick();
                        }

                        @Override
                        public void onAdClose() {
                            if (rewardCallback != null)
                                rewardCallback.onClose();
                        }

                        @Override
                        public void onReward(String info) {
                            // In client mode the reward is reported only here, and only when a
                            // channel name is set.
                            if (!serverReward) {
                                if (channelName != null && !channelName.equals("")) {
                                    long ts = System.currentTimeMillis() / 1000;
                                    String token = CommonUtil.sign(appId + reportId + ts + channelName + AdConfig.getSignSalt());
                                    AdReporter adReporter = new AdReporter();
                                    adReporter.reportReward(context, ts, appId, channelName, channelId, reportId, token);
                                }
                            }
                            if (rewardCallback != null)
                                rewardCallback.onReward(CommonUtil.sign(reportId + AdConfig.getSignSalt()));
                        }

                        @Override
                        public void onVideoComplete() {
                            if (rewardCallback != null)
                                rewardCallback.onVideoEnd();
                        }
                    });
                    // Same discount rule as the other formats: price × (10000 − discount) / 10000,
                    // truncated to int.
                    price *= ((10000 - discount) / 10000.0);
                    AdReporter.reportLoadSuccess("jy", price, discount, codeId, reportId, "", "");
                    if (callback != null)
                        callback.onSuccess("jy", codeId, price);
                }
            }
        });
    }

    /**
     * Does nothing until a reward video has been loaded.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity);
        }
    }

    /**
     * Parameter order matches loadSplash, with reportId before codeId. The request sent to the SDK
     * carries only the code id and the mute flag.
     */
    public void loadBanner(Context context, String appId, final String reportId, final String codeId, final int width, final int height, BannerAdCallback bannerCallback, AdLoadCallback callback) {
        final String logTag = "banner";
        this.callback = callback;
        this.reportId = reportId;
        this.context = context;
        this.adType = AdType.BANNER;
        this.lossReason = 1;
        mHandler.removeCallbacksAndMessages(null);
        this.adTypeName = logTag;
        AdLog.log(bidding ? logTag + "-load" + "-bidding" : logTag + "-load", "jy" + "-" + codeId);
        AdReporter.reportLoadStart("jy", codeId, reportId);
        if (context == null) {
            AdReporter.reportLoadFail("jy", codeId, reportId, "context=null");
            AdLog.log(logTag, "jy" + "-" + codeId + "-context=null");
            if (callback != null)
                callback.onError("jy", codeId);
            return;
        }
        mTimeOutFlag = false;
        Message msg = new Message();
        msg.obj = codeId;
        mHandler.sendMessageDelayed(msg, 2000L);
        adNative = AdSdk.getAdManager().createAdNative(this.context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeId)
                .setMute(!soundEnabled)
                .build();
        adNative.loadBannerAd(adCode, new JyAdNative.BannerAdLoadListener() {
            @Override
            public void onBannerAdLoad(JyBanner ad) {
                if (mTimeOutFlag) {
                    return;
                }
                mTimeOutFlag = true;
                if (ad == null) {
                    AdLog.log(adTypeName, "jy" + "-" + codeId + "---ad=null");
                    AdReporter.reportLoadFail("jy", codeId, reportId, "ad=null");
                    callback.onError("jy", codeId);
                } else {
                    bannerAd = ad;
                    // Uses the same floor check as the other formats. On rejection, bannerAd still
                    // holds the ad, but no listener is set and no success is reported.
                    if (bidding) {
                        int ecpm = bannerAd.getEcpm();
                        if (ecpm < price) {
                            AdReporter.reportLoadFail("jy", codeId, reportId, "bidding-eCpm<后台设定");
                            AdLog.log(adTypeName, "jy" + "-" + codeId + "-" + "bidding-eCpm<后台设定");
                            if (callback != null)
                                callback.onError("jy", codeId);
                            return;
                        } else {
                            price = ecpm;
                        }
                    }
                    bannerAd.setAdInteractionListener(new JyBanner.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (bannerCallback != null) {
                                bannerCallback.onShow();
                            }
                            String requestId = "unknown";
                            try {
                                Map<String, Object> extraInfo = bannerAd.getExtraInfo();
                                if (extraInfo != null) {
                                    requestId = (String) extraInfo.get("request_id");
                                }
                            } catch (Exception e) {
                                // requestId stays "unknown"
                            }
                            AdReporter.reportShow(context, appId, "jy", codeId, price, discount, channelName, reportId, requestId, "", "");
                        }

                        @Override
                        public void onAdClicked() {
                            if (bannerCallback != null) {
                                bannerCallback.onClick();
                            }
                            AdReporter.reportClick(context, appId, "jy", codeId, price, discount, channelName, reportId);
                        }

                        @Override
                        public void onAdClose() {
                            if (bannerCallback != null) {
                                bannerCallback.onClose();
                            }
                        }
                    });
                    price *= ((10000 - discount) / 10000.0);
                    AdReporter.reportLoadSuccess("jy", price, discount, codeId, reportId, "", "");
                    if (callback != null) {
                        callback.onSuccess("jy", codeId, price);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mTimeOutFlag) {
                    return;
                }
                lossReason = 2;
                AdLog.log(adTypeName, "jy" + "-" + codeId + "-" + code + "-" + message);
                mTimeOutFlag = true;
                AdReporter.reportLoadFail("jy", codeId, reportId, code);
                if (callback != null) {
                    callback.onError("jy", codeId);
                }
            }
        });
    }

    /**
     * Empties the container first, so it ends up holding only the banner view. It does nothing
     * when no banner has been loaded.
     */
    public void attachBanner(ViewGroup container) {
        if (bannerAd != null) {
            container.removeAllViews();
            container.addView(bannerAd.getAdView());
        }
    }

    /**
     * Unlike the other formats, success or failure is decided when the first ad finishes
     * rendering, not when the list arrives. The 2000 ms timeout therefore covers both loading and
     * rendering.
     */
    public void loadNativeExpress(Context context, String appId, final String reportId, final String codeId, final int width, final int height, NativeExpressCallback expressCallback, AdLoadCallback callback) {
        final String logTag = "nativeExpress";
        this.callback = callback;
        this.reportId = reportId;
        this.context = context;
        this.adType = AdType.NATIVE_EXPRESS;
        this.lossReason = 1;
        mHandler.removeCallbacksAndMessages(null);
        this.adTypeName = logTag;
        AdLog.log(bidding ? logTag + "-load" + "-bidding" : logTag + "-load", "jy" + "-" + codeId);
        AdReporter.reportLoadStart("jy", codeId, reportId);
        if (context == null) {
            AdReporter.reportLoadFail("jy", codeId, reportId, "context=null");
            AdLog.log(logTag, "jy" + "-" + codeId + "-context=null");
            if (callback != null)
                callback.onError("jy", codeId);
            return;
        }
        mTimeOutFlag = false;
        Message msg = new Message();
        msg.obj = codeId;
        mHandler.sendMessageDelayed(msg, 2000L);
        adNative = AdSdk.getAdManager().createAdNative(context);
        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeId)
                .setMute(!soundEnabled)
                .build();
        // An SDK error here is logged under the "splash" tag. Otherwise it follows the same
        // first-answer-wins rule as the other formats.
        adNative.loadNativeExpressAd(adCode, new JyAdNative.NativeExpressAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (mTimeOutFlag) {
                    return;
                }
                AdLog.log("splash", "jy" + "-" + codeId + "-" + code + "-" + message);
                mTimeOutFlag = true;
                lossReason = 2;
                AdReporter.reportLoadFail("jy", codeId, reportId, code);
                if (callback != null)
                    callback.onError("jy", codeId);
            }

            @Override
            public void onNativeExpressAdLoad(List<JyNativeExpress> list) {
                // A null or empty list is reported as a failure.
                if (list == null || list.size() == 0) {
                    AdLog.log(adTypeName, "jy" + "-" + codeId + "---list.size()=0");
                    AdReporter.reportLoadFail("jy", codeId, reportId, "list=null");
                    callback.onError("jy", codeId);
                    return;
                }
                // Only the first ad of the list is kept and rendered. Any others are ignored.
                nativeExpressAd = list.get(0);
                // Both render callbacks check and set mTimeOutFlag, so a render that finishes
                // after the timeout is ignored.
                nativeExpressAd.setRenderListener(new JyNativeExpress.RenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (mTimeOutFlag) {
                            return;
                        }
                        mTimeOutFlag = true;
                        // The bidding check runs after rendering, and uses the same floor rule as
                        // the other formats.
                        if (bidding) {
                            int ecpm = nativeExpressAd.getEcpm();
                            if (ecpm < price) {
                                AdReporter.reportLoadFail("jy", codeId, reportId, "bidding-eCpm<后台设定");
                                AdLog.log(adTypeName, "jy" + "-" + codeId + "-" + "bidding-eCpm<后台设定");
                                if (callback != null)
                                    callback.onError("jy", codeId);
                                return;
                            } else {
                                price = ecpm;
                            }
                        }
                        // The same discount truncation applies. For example, price 1000 with
                        // discount 250 gives 750.
                        price *= ((10000 - discount) / 10000.0);
                        AdReporter.reportLoadSuccess("jy", price, discount, codeId, reportId, "", "");
                        if (callback != null) {
                            callback.onSuccess("jy", codeId, price);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, int code, String message) {
                        // A render failure ends the load as a failure. lossReason is not changed
                        // on this path.
                        if (mTimeOutFlag) {
                            return;
                        }
                        mTimeOutFlag = true;
                        AdLog.log("splash", "jy" + "-" + codeId + "-" + code + "-" + message);
                        mTimeOutFlag = true;
                        AdReporter.reportLoadFail("jy", codeId, reportId, code);
                        if (callback != null)
                            callback.onError("jy", codeId);
                    }
                });
                // The show, click and close events pass the ad's view to expressCallback, which is
                // called without a null check and so must be non-null.
                nativeExpressAd.setAdInteractionListener(new JyNativeExpress.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String requestId = "unknown";
                        try {
                            Map<String, Object> extraInfo = nativeExpressAd.getExtraInfo();
                            if (extraInfo != null) {
                                requestId = (String) extraInfo.get("request_id");
                            }
                        } catch (Exception e) {
                            // requestId stays "unknown"
                        }
                        AdReporter.reportShow(context, appId, "jy", codeId, price, discount, channelName, reportId, requestId, "", "");
                        expressCallback.onShow(nativeExpressAd.getAdView());
                    }

                    @Override
                    public void onAdClicked() {
                        AdReporter.reportClick(context, appId, "jy", codeId, price, discount, channelName, reportId);
                        expressCallback.onClick(nativeExpressAd.getAdView());
                    }

                    @Override
                    public void onAdClose() {
                        expressCallback.onClose(nativeExpressAd.getAdView());
                    }
                });
                // Rendering triggers the render listener set above, so both listeners must be
                // attached before this call.
                nativeExpressAd.render();
            }
        });
    }

    /**
     * Returns null until a native express ad has been loaded. After that it returns the view of
     * the first ad from the last list.
     */
    public View getNativeExpressView() {
        if (nativeExpressAd != null) {
            return nativeExpressAd.getAdView();
        }
        return null;
    }

}
