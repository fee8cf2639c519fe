/*
 * Drives the zy SDK for native-express, interstitial, reward-video, banner and splash ads, one
 * load at a time per instance, because every load overwrites listener, placement, context, adKind
 * and the ad field. Each load removes any pending timeout, logs and reports the request, and fails
 * at once on a null context. It then clears loadTimedOut, posts a 2000 ms timeout message and
 * builds the SDK ad with a listener. Success cancels the timeout and, outside bidding, calls
 * listener.onLoad; bid prices arrive through reportData and go to callback.onBiddingLoad. Errors
 * before the timeout go to callback.onBiddingFailure or listener.onError, and errors after it go
 * to listener.onException. notifyWin and notifyLoss send auction results to the ad of the last
 * loaded kind.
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

import java.util.List;

import cj.mobile.zy.ad.AdError;
import cj.mobile.zy.ad.BannerAd;
import cj.mobile.zy.ad.BannerAdListener;
import cj.mobile.zy.ad.InterstitialAd;
import cj.mobile.zy.ad.InterstitialAdListener;
import cj.mobile.zy.ad.NativeAd;
import cj.mobile.zy.ad.NativeAdListener;
import cj.mobile.zy.ad.NativeExpressAd;
import cj.mobile.zy.ad.RewardVideoAd;
import cj.mobile.zy.ad.RewardVideoAdListener;
import cj.mobile.zy.ad.SplashAd;
import cj.mobile.zy.ad.SplashAdListener;
import cj.mobile.zy.ad.ZyEntity;

public class ZyAdLoader {
    
    /**
     * Caller-side placement id for error reports; the SDK placement id is the bdPlacement argument
     * of each load.
     */
    public String placement;
    public boolean bidding;
    /**
     * 0 means unset: showSplash passes the value to the SDK only when it is nonzero.
     */
    public int countDownTime;
    
    public AdLoadCallback listener;
    public InterstitialAd interstitialAd;
    public RewardVideoAd rewardVideoAd;
    public NativeAd nativeAd;
    public BannerAd bannerAd;
    
    
    public View contentView;
    public View adView;
    /**
     * Log tag of the last load ("nativeExpress", "interstitial", "rewardVideo", "banner" or
     * "splash"). adKind holds the matching AdType constant that notifyWin and notifyLoss route on.
     */
    public String adType;
    public int adKind;
    public String appId;
    public String appKey;
    public Context context;
    public int adWidth;
    public int adHeight;
    /**
     * Passed as the second argument of every sendLossNotice. It starts as "1002" and becomes
     * "1007" when reportData sees a price (for splash, on any reportData) or a splash load fails.
     * It becomes "1001" when loadSplash stops before creating the ad.
     */
    public String platformId = "1002";
    public String extra = "";
    public boolean preload;
    public SplashAd splashAd;
    /**
     * True once the handler has reported a timeout for the current load; each load that goes ahead
     * clears it, and the success and error callbacks check it.
     */
    public boolean loadTimedOut;
    
    /**
     * Main-looper timeout for the current load; msg.obj is the SDK placement id. Success and error
     * callbacks remove the message, so it fires only when neither arrived within 2000 ms.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String key = (String) msg.obj;
            // Keeps the timeout from being reported twice for one load.
            if (loadTimedOut) {
                return;
            }
            loadTimedOut = true;
            AdLog.log(adType, "zy-" + key + "----timeOut");
            AdReporter.reportError("zy", key, placement, "timeOut");
            listener.onError("zy", key);
        }
    };
    
    
    public ZyAdLoader() {
        countDownTime = 0;
    }
    
    public ZyAdLoader setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        return this;
    }
    
    /**
     * Runs ZyInitTask with the appKey argument on a new thread and returns without waiting.
     */
    public void initSdk(Context context, String appKey) {
        new Thread(new ZyInitTask(this, context, appKey)).start();
        
    }
    
    
    public ZyAdLoader setAdWidth(int adWidth) {
        this.adWidth = adWidth;
        return this;
    }
    
    public ZyAdLoader setAdHeight(int adHeight) {
        this.adHeight = adHeight;
        return this;
    }
    
    public ZyAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }
    
    public ZyAdLoader setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        return this;
    }
    
    public ZyAdLoader setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }
    
    /**
     * bdPlacement is the SDK placement id and the key used in logs, reports and the timeout
     * message.
     */
    public void loadNativeExpress(Context context, String ylhPlacement, String bdPlacement, String placement, int adWidth, int adHeight, NativeExpressCallback callback, AdLoadCallback listener) {
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adKind = AdType.NATIVE;
        adType = "nativeExpress";
        // Removes an earlier load's timeout first, even before the null-context check, so an early
        // failure here cannot be followed by a stale timeout report for another placement.
        timeoutHandler.removeCallbacksAndMessages(null);
        String msg = adType + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "zy-" + bdPlacement);
        } else {
            AdLog.log(msg, "zy-" + bdPlacement);
        }
        AdReporter.reportLoad("zy", bdPlacement, placement);
        if (context == null) {
            AdReporter.reportError("zy", bdPlacement, placement, "context=null");
            AdLog.log(adType, "zy-" + bdPlacement + "-context=null");
            if (listener != null) {
                listener.onError("zy", bdPlacement);
            }
            return;
        }
        // Cleared only once the load goes ahead; a null-context failure leaves the previous value.
        loadTimedOut = false;
        Message message = new Message();
        message.obj = bdPlacement;
        timeoutHandler.sendMessageDelayed(message, 2000);
        nativeAd = new NativeAd(context, bdPlacement, new NativeAdListener() {
            
            @Override
            public void reportData(ZyEntity entity) {
                // A null price is ignored: no bidding callback is made and platformId stays
                // unchanged.
                if (entity.getPrice() == null) {
                    return;
                }
                platformId = "1007";
                if (bidding) {
                    try {
                        // The price string is parsed as a double, so "12.5" gives 12.5. A
                        // non-numeric string only prints its stack trace, and the bid callback is
                        // skipped for that report.
                        callback.onBiddingLoad(Double.parseDouble(entity.getPrice()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onAdClose() {
            
            }
            
            @Override
            public void onError(AdError adError) {
                // The timeout is removed before the check, so when loadTimedOut is false the
                // handler can no longer fire for this load.
                timeoutHandler.removeCallbacksAndMessages(null);
                // After a timeout has already been reported as onError, the SDK error goes to
                // onException instead.
                if (loadTimedOut) {
                    listener.onException("zy", bdPlacement, adError);
                    return;
                }
                if (bidding) {
                    callback.onBiddingFailure(adError.getCode() + "", adError.getMessage() + "");
                } else {
                    listener.onError("zy", bdPlacement);
                }
            }
            
            @Override
            public void onLpClosed() {
            
            }
            
            @Override
            public void onAdLoadSuccess() {
                // A success after the timeout is dropped. In bidding mode, success only cancels
                // the timeout; the bid itself reaches the caller through reportData.
                if (loadTimedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bidding) {
                    return;
                } else {
                    listener.onLoad();
                }
                // Outside bidding, the first express view goes to callback. An empty list throws
                // IndexOutOfBoundsException at get(0).
                List<NativeExpressAd> adList = nativeAd.getAdViewList();
                callback.setContentView(adList.get(0));
            }
        });
        nativeAd.openAdInNativeBrowser(true);
        nativeAd.loadAd();
    }
    
    
    /**
     * Same flow as loadNativeExpress; here the landing-page close event (onLpClosed) is what
     * reaches callback.onClose.
     */
    public void loadInterstitial(Context context, String ylhPlacement, String bdPlacement, String placement, InterstitialAdCallback callback, AdLoadCallback listener) {
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adKind = AdType.INTERSTITIAL;
        adType = "interstitial";
        timeoutHandler.removeCallbacksAndMessages(null);
        String msg = adType + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "zy-" + bdPlacement);
        } else {
            AdLog.log(msg, "zy-" + bdPlacement);
        }
        AdReporter.reportLoad("zy", bdPlacement, placement);
        if (context == null) {
            AdReporter.reportError("zy", bdPlacement, placement, "context=null");
            AdLog.log(adType, "zy-" + bdPlacement + "-context=null");
            if (listener != null) {
                listener.onError("zy", bdPlacement);
                
            }
            return;
        }
        loadTimedOut = false;
        Message message = new Message();
        message.obj = bdPlacement;
        timeoutHandler.sendMessageDelayed(message, 2000);
        interstitialAd = new InterstitialAd(context, bdPlacement, new InterstitialAdListener() {
            
            @Override
            public void reportData(ZyEntity entity) {
                if (entity.getPrice() == null) {
                    return;
                }
                platformId = "1007";
                if (bidding) {
                    try {
                        callback.onBiddingLoad(Double.parseDouble(entity.getPrice()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onAdClose() {
            
            }
            
            @Override
            public void onError(AdError adError) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (loadTimedOut) {
                    listener.onException("zy", bdPlacement, adError);
                    return;
                }
                if (bidding) {
                    callback.onBiddingFailure(adError.getCode() + "", adError.getMessage() + "");
                } else {
                    listener.onError("zy", bdPlacement);
                }
            }
            
            @Override
            public void onLpClosed() {
                callback.onClose();
            }
            
            @Override
            public void onAdLoadSuccess() {
                if (loadTimedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bidding) {
                    return;
                } else {
                    listener.onLoad();
                }
            }
        });
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }
    
    
    /**
     * Same flow again. Play completion, close, landing-page close, show and reward each forward to
     * a RewardAdCallback method without checking loadTimedOut.
     */
    public void loadRewardVideo(Context context, String ylhPlacement, String bdPlacement, String placement, RewardAdCallback callback, AdLoadCallback listener) {
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adKind = AdType.REWARD_VIDEO;
        adType = "rewardVideo";
        timeoutHandler.removeCallbacksAndMessages(null);
        String msg = adType + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "zy-" + bdPlacement);
        } else {
            AdLog.log(msg, "zy-" + bdPlacement);
        }
        AdReporter.reportLoad("zy", bdPlacement, placement);
        if (context == null) {
            AdReporter.reportError("zy", bdPlacement, placement, "context=null");
            AdLog.log(adType, "zy-" + bdPlacement + "-context=null");
            if (listener != null) {
                listener.onError("zy", bdPlacement);
            }
            return;
        }
        loadTimedOut = false;
        Message message = new Message();
        message.obj = bdPlacement;
        timeoutHandler.sendMessageDelayed(message, 2000);
        
        rewardVideoAd = new RewardVideoAd(context, bdPlacement, new RewardVideoAdListener() {
            
            @Override
            public void reportData(ZyEntity entity) {
                if (entity.getPrice() == null) {
                    return;
                }
                platformId = "1007";
                if (bidding) {
                    try {
                        callback.onBiddingLoad(Double.parseDouble(entity.getPrice()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onPlayCompleted() {
                callback.onVideoComplete();
            }
            
            @Override
            public void onAdClose() {
                callback.onClose();
            }
            
            @Override
            public void onLpClosed() {
                callback.onClick();
            }
            
            @Override
            public void onError(AdError adError) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (loadTimedOut) {
                    listener.onException("zy", bdPlacement, adError);
                    return;
                }
                if (bidding) {
                    callback.onBiddingFailure(adError.getCode() + "", adError.getMessage() + "");
                } else {
                    listener.onError("zy", bdPlacement);
                }
                
            }
            
            @Override
            public void onAdLoadSuccess() {
                if (loadTimedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bidding) {
                    return;
                } else {
                    listener.onLoad();
                }
            }
            
            @Override
            public void onAdShow() {
                callback.onExpose();
            }
            
            @Override
            public void onADRewarded() {
                callback.onRewardVerify();
            }
        });
        
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();
    }
    
    /**
     * Takes an Activity, and its argument order puts placement before bdPlacement, unlike the
     * other loads.
     */
    public void loadBanner(Activity context, String ylhPlacement, String placement, String bdPlacement, BannerAdCallback callback, AdLoadCallback listener) {
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adKind = AdType.BANNER;
        adType = "banner";
        timeoutHandler.removeCallbacksAndMessages(null);
        String msg = adType + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "zy-" + bdPlacement);
        } else {
            AdLog.log(msg, "zy-" + bdPlacement);
        }
        AdReporter.reportLoad("zy", bdPlacement, placement);
        if (context == null) {
            AdReporter.reportError("zy", bdPlacement, placement, "context=null");
            AdLog.log(adType, "zy-" + bdPlacement + "-context=null");
            if (listener != null) {
                listener.onError("zy", bdPlacement);
            }
            return;
        }
        loadTimedOut = false;
        Message message = new Message();
        message.obj = bdPlacement;
        timeoutHandler.sendMessageDelayed(message, 2000);
        bannerAd = new BannerAd(context, bdPlacement, new BannerAdListener() {
            
            @Override
            public void reportData(ZyEntity entity) {
                if (entity.getPrice() == null) {
                    return;
                }
                platformId = "1007";
                if (bidding) {
                    try {
                        callback.onBiddingLoad(Double.parseDouble(entity.getPrice()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onAdClose() {
            
            }
            
            @Override
            public void onError(AdError adError) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (loadTimedOut) {
                    listener.onException("zy", bdPlacement, adError);
                    return;
                }
                if (bidding) {
                    callback.onBiddingFailure(adError.getCode() + "", adError.getMessage() + "");
                } else {
                    listener.onError("zy", bdPlacement);
                }
            }
            
            @Override
            public void onLpClosed() {
            
            }
            
            @Override
            public void onAdLoadSuccess() {
                if (loadTimedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bidding) {
                    return;
                } else {
                    listener.onLoad();
                }
                
                // After onLoad, the banner's view is handed to callback; a bidding success returns
                // before reaching this.
                callback.setContentView(bannerAd.getAdView());
            }
            
            @Override
            public void onAdShow() {
                callback.onExpose();
            }
            
            @Override
            public void onAdClick() {
                callback.onClick();
            }
        });
        bannerAd.loadAd();
    }
    
    /**
     * Adds two early exits; both set platformId to "1001" and fail through listener.onError.
     */
    public void loadSplash(Context context, String ylhPlacement, String bdPlacement, String placement, SplashAdCallback callback, AdLoadCallback listener) {
        this.listener = listener;
        this.placement = placement;
        this.context = context;
        adKind = AdType.SPLASH;
        adType = "splash";
        timeoutHandler.removeCallbacksAndMessages(null);
        String msg = adType + "-load";
        if (bidding) {
            AdLog.log(msg + "-bidding", "zy-" + bdPlacement);
        } else {
            AdLog.log(msg, "zy-" + bdPlacement);
        }
        AdReporter.reportLoad("zy", bdPlacement, placement);
        if (context == null) {
            AdReporter.reportError("zy", bdPlacement, placement, "context=null");
            AdLog.log(adType, "zy-" + bdPlacement + "-context=null");
            platformId = "1001";
            if (listener != null) {
                listener.onError("zy", bdPlacement);
            }
            return;
        }
        // When AdConfig.shakeEnabled is false, the splash load is refused and reported as
        // "shake=false,off".
        if (!AdConfig.shakeEnabled) {
            AdReporter.reportError("zy", bdPlacement, placement, "shake=false,off");
            AdLog.log(adType, "zy-" + bdPlacement + "-shake=false,off");
            platformId = "1001";
            if (listener != null) {
                listener.onError("zy", bdPlacement);
            }
            return;
        }
        loadTimedOut = false;
        Message message = new Message();
        message.obj = bdPlacement;
        timeoutHandler.sendMessageDelayed(message, 2000);
        
        // Success here is onAdReady, and a bidding success only cancels the timeout.
        splashAd = new SplashAd(context, bdPlacement, new SplashAdListener() {
            
            
            @Override
            public void onAdShow() {
                callback.onExpose();
            }
            
            @Override
            public void onAdReady() {
                if (loadTimedOut) {
                    return;
                }
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bidding) {
                    return;
                }
                listener.onLoad();
            }
            
            @Override
            public void onAdLoadFailed(AdError error) {
                // platformId becomes "1007" before the timeout check, so even a failure after a
                // timeout changes what later loss notices send.
                platformId = "1007";
                if (loadTimedOut) {
                    listener.onException("zy", bdPlacement, error);
                    return;
                }
                // Unlike the other loads, the timeout is removed after the loadTimedOut check;
                // when that flag is true, the message has already fired.
                timeoutHandler.removeCallbacksAndMessages(null);
                if (bidding) {
                    callback.onBiddingFailure(error.getCode() + "", error.getMessage() + "");
                } else {
                    listener.onError("zy", bdPlacement);
                }
            }
            
            @Override
            public void onAdDismissed() {
                callback.onFinish();
            }
            
            @Override
            public void onAdClicked() {
                callback.onClick();
            }
            
            @Override
            public void reportData(ZyEntity zyEntity) {
                // Set before the null-price check, so any splash reportData switches platformId to
                // "1007"; a non-numeric price is silently ignored.
                platformId = "1007";
                if (zyEntity.getPrice() == null) {
                    return;
                }
                if (bidding) {
                    try {
                        callback.onBiddingLoad(Double.parseDouble(zyEntity.getPrice()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        });
    }
    
    
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    
    public void destroyNative() {
        if (nativeAd != null) {
            nativeAd.destroy();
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
    
    public void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
    
    
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
    
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }
    
    
    /**
     * Does nothing when no splash ad exists.
     */
    public void showSplash(ViewGroup mContainer) {
        if (splashAd != null) {
            // 0 leaves the SDK's own countdown in place; for example, after setCountDownTime(5),
            // this call passes 5 before showAd.
            if (countDownTime != 0) {
                splashAd.setCountDownTime(countDownTime);
            }
            splashAd.showAd(mContainer);
        }
    }
    
    public void attachAdView(ViewGroup contentView) {
        if (this.adView != null)
            contentView.addView(adView);
    }
    
    public View getContentView() {
        return contentView;
    }
    
    
    /**
     * Sends the win notice to the ad of the kind last loaded, without checking bidding, and each
     * branch returns after sending. If that ad is null, no later check can match adKind, so
     * nothing is sent; for example, adKind SPLASH with no splashAd sends nothing.
     */
    public void notifyWin(int price) {
        if (adKind == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.sendWinNotice(price);
                return;
            }
        }
        
        if (adKind == AdType.INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.sendWinNotice(price);
                return;
            }
        }
        
        if (adKind == AdType.REWARD_VIDEO) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendWinNotice(price);
                return;
            }
        }
        if (adKind == AdType.NATIVE) {
            if (nativeAd != null) {
                nativeAd.sendWinNotice(price);
                return;
            }
        }
        if (adKind == AdType.BANNER) {
            if (bannerAd != null) {
                bannerAd.sendWinNotice(price);
                
            }
        }
        
    }
    
    public void notifyLoss(int price, String lose) {
        // Maps each of the six known lose codes to its upper-case label in this if-chain. Any
        // other code gives "OTHER", including null, since equals is called on the literal.
        String winType = "OTHER";
        if ("csj".equals(lose)) {
            winType = "CSJ";
        } else if ("gdt".equals(lose)) {
            winType = "GDT";
        } else if ("ks".equals(lose)) {
            winType = "KUAISHOU";
        } else if ("sig".equals(lose)) {
            winType = "SIGMOB";
        } else if ("bd".equals(lose)) {
            winType = "BAIDU";
        } else if ("qm".equals(lose)) {
            winType = "QM";
        }
        // Routed by adKind like notifyWin, passing the price, platformId and the label.
        if (adKind == AdType.SPLASH) {
            if (splashAd != null) {
                splashAd.sendLossNotice(price, platformId, winType);
                return;
            }
        }
        
        if (adKind == AdType.INTERSTITIAL) {
            if (interstitialAd != null) {
                interstitialAd.sendLossNotice(price, platformId, winType);
                return;
            }
        }
        
        if (adKind == AdType.REWARD_VIDEO) {
            if (rewardVideoAd != null) {
                rewardVideoAd.sendLossNotice(price, platformId, winType);
                return;
            }
        }
        if (adKind == AdType.NATIVE) {
            
            if (nativeAd != null) {
                nativeAd.sendLossNotice(price, platformId, winType);
                return;
            }
            
        }
        if (adKind == AdType.BANNER) {
            
            if (bannerAd != null) {
                bannerAd.sendLossNotice(price, platformId, winType);
            }
            
        }
    }
    
    
    public String getExtra() {
        return extra;
    }
}
