/*
 * Drives the WindAds SDK for interstitial, reward-video and splash ads on one shared instance, so
 * each load replaces the listener, placement, context, ad and type fields of the load before it. A
 * load first aligns the SDK options with AdConfig through applyAppOptions, logs and reports the
 * request, and fails at once on a null context. It then marks the SDK placement pending in
 * loadStates, clears timedOut and posts a 2000 ms main-looper timeout. The first of SDK success,
 * SDK error or that timeout settles the load: success goes to callback.onBiddingLoad with the eCPM
 * in bidding mode or to listener.onLoad otherwise, and failures go to callback.onBiddingFailure or
 * listener.onError. notifyWin and notifyLoss then report the auction result to the ad of the last
 * loaded type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SigmobAdLoader {
    
    
    /**
     * Caller-side placement id, used only in error reports; the SDK placement id is passed to each
     * load separately.
     */
    public String placement;
    public AdLoadCallback listener;
    public WindRewardVideoAd rewardVideoAd;
    /**
     * After loadInterstitial, interstitialAd and newInterstitialAd point at the same ad: show and
     * destroy use the first, and notifyWin and notifyLoss use the second.
     */
    public WindNewInterstitialAd interstitialAd;
    public WindNewInterstitialAd newInterstitialAd;
    public WindSplashAD splashAd;
    
    /**
     * Set by the timeout handler and cleared at the start of each load.
     */
    public boolean timedOut;
    /**
     * Log tag of the last load: "interstitial", "reward" or "splash".
     */
    public String adTypeName;
    /**
     * One of the AdType constants, set by the last load; notifyWin and notifyLoss use it to pick
     * which ad gets the bidding notice.
     */
    public int adType;
    public int fetchDelay;
    public boolean autoShow;
    public boolean bidding;
    /**
     * Sent to the SDK through setBidFloor before loadAd, only in bidding mode, and also reported
     * as AUCTION_PRICE by notifyWin.
     */
    public int bidFloor;
    public String appId;
    public String appKey;
    
    /**
     * Per SDK placement: false while a load is pending, true once its outcome (success, error or
     * timeout) has been delivered. The first outcome is the load's result; later ones are dropped
     * or, for errors after a timeout, sent to onException.
     */
    public Map<String, Boolean> loadStates = new HashMap<>();
    public Context context;
    /**
     * Runs on the main looper. A message's obj is the SDK placement id, which the posting load put
     * into loadStates as false before posting.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String key = (String) msg.obj;
            // A result already arrived for this placement, so the stale timeout does nothing.
            // Success and error paths leave the message queued and rely on this check.
            if (loadStates.get(key)) {
                return;
            }
            // Setting timedOut makes any later success for this load be ignored and any later load
            // error go to listener.onException.
            timedOut = true;
            loadStates.put(key, true);
            AdLog.log(adTypeName, "sig-" + key + "----timeOut");
            AdReporter.reportError("sig", key, placement, "timeOut");
            listener.onError("sig", key);
        }
    };
    
    
    public SigmobAdLoader() {
        timedOut = false;
    }
    
    /**
     * Stores the credentials only; initSdk takes its own appId and appKey arguments.
     */
    public SigmobAdLoader setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        return this;
    }
    
    /**
     * Starts SDK setup on a new thread and returns at once. The init and start listeners are
     * empty, so callers get no signal of the outcome.
     */
    public void initSdk(Context context, String appId, String appKey) {
        
        new Thread(new Runnable() {
            @Override
            public void run() {
                setPersonalizedAds(AdConfig.limitPersonalAds);
                long time = System.currentTimeMillis();
                WindAds ads = WindAds.sharedAds();
                WindAdOptions options = new WindAdOptions(appId, appKey);
                options.setCustomController(new WindCustomController() {
                    
                });
                ads.setDebugEnable(true);
                ads.init(context, options, new OnInitializationListener() {
                    
                    public void onInitializationSuccess() {
                    }
                });
                // start is called right after init on the same thread, without waiting for the
                // init listener.
                ads.start(new OnStartListener() {
                    
                    public void onStartSuccess() {
                    }
                    
                    public void onStartError(WindAdError error, String placements) {
                    
                    }
                });
            }
        }).start();
        
    }
    
    public SigmobAdLoader setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
        return this;
    }
    
    public SigmobAdLoader setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        return this;
    }
    
    public SigmobAdLoader setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
        return this;
    }
    
    public SigmobAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }
    
    /**
     * Loads an interstitial for sigmobPlacement and reports the outcome once: to callback in
     * bidding mode, to listener otherwise.
     */
    public void loadInterstitial(Context context, String placement, String sigmobPlacement, String appId, InterstitialAdCallback callback, AdLoadCallback listener) {
        // Runs first so the SDK holds the options for AdConfig.sigAppId before this request is
        // built.
        applyAppOptions();
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adType = AdType.INTERSTITIAL;
        adTypeName = "interstitial";
        String msg = adTypeName + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "sig-" + sigmobPlacement);
        } else {
            AdLog.log(msg, "sig-" + sigmobPlacement);
        }
        AdReporter.reportLoad("sig", sigmobPlacement, placement);
        // A null context fails the load at once, leaving loadStates and the timeout untouched; a
        // null listener is tolerated only on this path.
        if (context == null) {
            AdReporter.reportError("sig", sigmobPlacement, placement, "context=null");
            AdLog.log(adTypeName, "sig-" + sigmobPlacement + "-context=null");
            if (listener != null) {
                listener.onError("sig", sigmobPlacement);
            }
            return;
        }
        // loadStates and timedOut are reset before the timeout is armed, so the handler and the
        // callbacks see this load's fresh state.
        loadStates.put(sigmobPlacement, false);
        timedOut = false;
        Message message = new Message();
        message.obj = sigmobPlacement;
        // Drops any timeout still queued from an earlier load on this instance. For example, with
        // load A at 0 ms and load B at 1000 ms, A's message would otherwise fire at 2000 ms, find
        // A still false, set timedOut and call B's listener.onError, and B's later success would
        // then be ignored.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 2000);
        
        WindNewInterstitialAdRequest interstitialAdRequest = new WindNewInterstitialAdRequest(sigmobPlacement, "", null);
        interstitialAd = new WindNewInterstitialAd(interstitialAdRequest);
        newInterstitialAd = interstitialAd;
        interstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            public void onAdLoadSuccess(String placementId) {
                if (timedOut) {
                    return;
                }
                // Skips a result that comes after the timeout handler or another callback has
                // already settled this placement.
                if (loadStates.get(placementId)) {
                    return;
                }
                loadStates.put(placementId, true);
                // In bidding mode the success is reported as the ad's eCPM through
                // callback.onBiddingLoad instead of listener.onLoad.
                if (bidding) {
                    callback.onBiddingLoad(interstitialAd.getEcpm());
                } else {
                    listener.onLoad();
                }
            }
            
            @Override
            public void onAdPreLoadFail(String placementId) {
            
            }
            
            public void onAdPreLoadSuccess(String placementId) {
            
            }
            
            public void onAdLoadError(WindAdError error, String placementId) {
                // An error after the timeout has already been reported as onError is passed on as
                // an exception carrying the SDK error, not as a second failure.
                if (timedOut) {
                    listener.onException("sig", sigmobPlacement, error);
                    return;
                }
                if (loadStates.get(placementId)) {
                    return;
                }
                loadStates.put(placementId, true);
                if (bidding) {
                    callback.onBiddingFailure(error.getErrorCode() + "", error.getMessage() + "");
                } else {
                    listener.onError("sig", sigmobPlacement);
                }
            }
            
            public void onAdShowError(WindAdError error, String placementId) {
            
            }
            
            // Impression, click and dismiss events are forwarded without checking timedOut or
            // loadStates.
            public void onAdImpression(String placementId) {
                callback.onExpose();
            }
            
            public void onAdClicked(String placementId) {
                callback.onClick();
            }
            
            public void onAdDismissed(String placementId) {
                callback.onClose();
            }
        });
        // The floor is set after the listener and before loadAd, so it applies to this request.
        if (bidding) {
            interstitialAd.setBidFloor(bidFloor);
        }
        interstitialAd.loadAd();
    }
    
    /**
     * Same flow as loadInterstitial, except that the 2000 ms timeout is armed after the ad and its
     * listener are built, just before loadAd.
     */
    public void loadRewardVideo(Context context, String placement, String sigmobPlacement, String appId, RewardAdCallback callback, AdLoadCallback listener) {
        applyAppOptions();
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adType = AdType.REWARD_VIDEO;
        adTypeName = "reward";
        String msg = adTypeName + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "sig-" + sigmobPlacement);
        } else {
            AdLog.log(msg, "sig-" + sigmobPlacement);
        }
        AdReporter.reportLoad("sig", sigmobPlacement, placement);
        if (context == null) {
            AdReporter.reportError("sig", sigmobPlacement, placement, "context=null");
            AdLog.log(adTypeName, "sig-" + sigmobPlacement + "-context=null");
            if (listener != null) {
                listener.onError("sig", sigmobPlacement);
            }
            return;
        }
        loadStates.put(sigmobPlacement, false);
        timedOut = false;
        WindRewardAdRequest request = new WindRewardAdRequest(sigmobPlacement, "", null);
        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            public void onAdLoadSuccess(String placementId) {
                if (timedOut) {
                    return;
                }
                if (loadStates.get(placementId)) {
                    return;
                }
                loadStates.put(placementId, true);
                if (bidding) {
                    callback.onBiddingLoad(rewardVideoAd.getEcpm());
                } else {
                    listener.onLoad();
                }
            }
            
            @Override
            public void onAdPreLoadFail(String placementId) {
            
            }
            
            public void onAdPreLoadSuccess(String placementId) {
            
            }
            
            public void onAdLoadError(WindAdError error, String placementId) {
                if (timedOut) {
                    listener.onException("sig", sigmobPlacement, error);
                    return;
                }
                if (loadStates.get(placementId)) {
                    return;
                }
                loadStates.put(placementId, true);
                if (bidding) {
                    callback.onBiddingFailure(error.getErrorCode() + "", error.getMessage() + "");
                } else {
                    listener.onError("sig", sigmobPlacement);
                }
            }
            
            public void onAdShowError(WindAdError error, String placementId) {
            
            }
            
            public void onAdImpression(String placementId) {
                callback.onExpose();
            }
            
            public void onAdClicked(String placementId) {
                callback.onClick();
            }
            
            public void onAdDismissed(String placementId) {
                callback.onClose();
            }
            
            // The SDK's reward event becomes callback.onRewardVerify.
            public void onAdVideoReward(String placementId) {
                callback.onRewardVerify();
            }
            
            public void onAdVideoError(String placementId) {
            
            }
        });
        if (bidding) {
            rewardVideoAd.setBidFloor(bidFloor);
        }
        Message message = new Message();
        message.obj = sigmobPlacement;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 2000);
        rewardVideoAd.loadAd();
    }
    
    /**
     * Note the argument order: appId comes before placement here, unlike the other loads. Success
     * is the SDK's presented event that carries a placement id, and the SDK's own load timeout is
     * the failure path handled below.
     */
    public void loadSplash(Context context, String appId, String placement, String sigmobPlacement, SplashAdCallback callback, AdLoadCallback listener) {
        applyAppOptions();
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adType = AdType.SPLASH;
        adTypeName = "splash";
        String msg = adTypeName + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "sig-" + sigmobPlacement);
        } else {
            AdLog.log(msg, "sig-" + sigmobPlacement);
        }
        AdReporter.reportLoad("sig", sigmobPlacement, placement);
        if (context == null) {
            AdReporter.reportError("sig", sigmobPlacement, placement, "context=null");
            AdLog.log(adTypeName, "sig-" + sigmobPlacement + "-context=null");
            if (listener != null) {
                listener.onError("sig", sigmobPlacement);
            }
            return;
        }
        loadStates.put(sigmobPlacement, false);
        timedOut = false;
        Message message = new Message();
        message.obj = sigmobPlacement;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 2000);
        WindSplashAdRequest request = new WindSplashAdRequest(sigmobPlacement, "", null);
        // Passing false keeps the SDK's automatic hiding of the ad enabled.
        request.setDisableAutoHideAd(false);
        // The fetch delay is the literal 2000, the same number as the handler's timeout delay.
        request.setFetchDelay(2000);
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            // This overload, which takes a placement id, is treated as the load result; the
            // no-argument overload below only reports exposure.
            public void onSplashAdSuccessPresent(String placementId) {
                if (timedOut) {
                    return;
                }
                if (loadStates.get(placementId)) {
                    return;
                }
                loadStates.put(placementId, true);
                if (bidding) {
                    callback.onBiddingLoad(splashAd.getEcpm());
                } else {
                    listener.onLoad();
                }
            }
            
            @Override
            public void onAdPreLoadFail(String placementId) {
            
            }
            
            public void onSplashAdSuccessPresent() {
                callback.onExpose();
            }
            
            public void onSplashAdSuccessLoad(String placementId) {
            
            }
            
            public void onSplashAdFailToLoad(WindAdError error, String placementId) {
            
            }
            
            public void onSplashAdFailToPresent(WindAdError error, String placementId) {
            
            }
            
            public void onSplashAdClicked(String placementId) {
                callback.onClick();
            }
            
            public void onSplashAdDismiss(String placementId) {
                callback.onFinish();
            }
            
            public void onSplashDeeplinkCallback(boolean success, String placementId) {
            
            }
            
            public void onSplashAdLoadTimeout(String placementId) {
                // If the handler has already timed this load out, the SDK timeout is passed on as
                // an exception with ERROR_TIME_OUT. Otherwise it settles the load as a failure
                // through listener.onError, even in bidding mode.
                if (timedOut) {
                    listener.onException("sig", sigmobPlacement, new WindAdError(WindAdError.ERROR_TIME_OUT, "ERROR_TIME_OUT"));
                } else if (!loadStates.get(placementId)) {
                    loadStates.put(placementId, true);
                    listener.onError("sig", sigmobPlacement);
                }
            }
        });
        if (bidding) {
            splashAd.setBidFloor(bidFloor);
        }
        splashAd.loadAd();
    }
    
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(null);
        }
    }
    
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    
    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }
    
    public void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
    
    public void showSplash(ViewGroup mContainer) {
        if (splashAd != null) {
            splashAd.show(mContainer);
        }
    }
    
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(null);
        }
    }
    
    /**
     * Acts only in bidding mode and sends to the ad matching adType from the last load; if that ad
     * is null, nothing is sent.
     */
    public void notifyWin(int price) {
        if (bidding) {
            Map<String, Object> winInfo = new HashMap<>();
            // AUCTION_PRICE carries this loader's bidFloor and HIGHEST_LOSS_PRICE carries the
            // price argument. For example, bidFloor 300 and price 250 give {AUCTION_PRICE=300,
            // HIGHEST_LOSS_PRICE=250}.
            winInfo.put("AUCTION_PRICE", bidFloor);
            winInfo.put("HIGHEST_LOSS_PRICE", price);
            if (adType == AdType.REWARD_VIDEO) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.sendWinNotificationWithInfo(winInfo);
                }
            } else if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.sendWinNotificationWithInfo(winInfo);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                if (newInterstitialAd != null) {
                    newInterstitialAd.sendWinNotificationWithInfo(winInfo);
                }
            }
        }
    }
    
    /**
     * Acts only in bidding mode. lose must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public void notifyLoss(int price, String lose) {
        if (bidding) {
            Map<String, Object> loseInfo = new HashMap<>();
            loseInfo.put("AUCTION_PRICE", price);
            // Maps the lose code to an ADN_ID string: "sig" gives "1", "csj" "2", "gdt" "3", "ks"
            // "4" and "bd" "5". Any other code gives "10001"; for example, "qm" gives "10001".
            switch (lose) {
                case "csj": //穿山甲
                    loseInfo.put("ADN_ID", "2");
                    break;
                case "sig": //sigmob
                    loseInfo.put("ADN_ID", "1");
                    break;
                case "gdt":
                    loseInfo.put("ADN_ID", "3");
                    break;
                case "ks":
                    loseInfo.put("ADN_ID", "4");
                    break;
                case "bd":
                    loseInfo.put("ADN_ID", "5");
                    break;
                default:
                    loseInfo.put("ADN_ID", "10001");
                    break;
            }
            // The reason is a returned error if the last load timed out, otherwise a low
            // price.
            if (timedOut) {
                loseInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_RETURN_ERROR);
            } else {
                loseInfo.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE);
            }
            
            // Routed like notifyWin, by adType to the ad of the last loaded type.
            if (adType == AdType.REWARD_VIDEO) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.sendLossNotificationWithInfo(loseInfo);
                }
            } else if (adType == AdType.SPLASH) {
                if (splashAd != null) {
                    splashAd.sendLossNotificationWithInfo(loseInfo);
                }
            } else if (adType == AdType.INTERSTITIAL) {
                if (newInterstitialAd != null) {
                    newInterstitialAd.sendLossNotificationWithInfo(loseInfo);
                }
            }
        }
    }
    
    /**
     * The flag is inverted: true turns the SDK's personalized advertising off, and false turns it
     * on.
     */
    public void setPersonalizedAds(boolean value) {
        WindAds.sharedAds().setPersonalizedAdvertisingOn(!value);
    }
    
    /**
     * 当配置的 Sigmob appId 与当前 SDK 的不同时，通过反射替换 SDK 内部的 WindAdOptions
     */
    public void applyAppOptions() {
        // A null or empty configured app id leaves the SDK options as they are.
        String appId = AdConfig.sigAppId;
        if (appId == null || appId.equals("")) {
            return;
        }
        // The SDK counts as current when it has no app id yet or has the same one as
        // AdConfig.sigAppId.
        boolean isCurrent = WindAds.sharedAds().getAppId() == null || WindAds.sharedAds().getAppId().equals(AdConfig.sigAppId);
        if (!isCurrent) {
            try {
                WindAdOptions windOptions = new WindAdOptions(AdConfig.sigAppId, AdConfig.sigAppKey);
                windOptions.setCustomController(new WindCustomController() {
                    
                });
                // Every declared field of the shared WindAds instance whose declared type is
                // exactly WindAdOptions is overwritten. An IllegalAccessException is swallowed,
                // which leaves the earlier options in place.
                for (Field field : WindAds.sharedAds().getClass().getDeclaredFields()) {
                    if (field.getGenericType().equals(WindAdOptions.class)) {
                        field.setAccessible(true);
                        field.set(WindAds.sharedAds(), windOptions);
                    }
                }
            } catch (IllegalAccessException e) {
            
            }
        }
        
    }
    
}
