/*
 * Wraps the ad SDK for one request at a time. initSdk sets the SDK up. Each load method stores
 * request state, arms a two-second timeout and hands a type-specific load callback to the SDK. The
 * show, add and notify methods act on whatever ad those callbacks stored. Callbacks write back
 * through the static accessors at the bottom, which touch the same public fields. adResponded is
 * the shared guard: each load clears it, and the first of the SDK callbacks or the timeout sets it
 * and answers the AdLoadCallback.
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

import cj.mobile.R;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;
import com.ptg.adsdk.lib.interf.PtgCustomController;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdBidLossReason;
import com.ptg.adsdk.lib.model.AdSlot;

public class PtgAdLoader {


    /**
     * Set by each load method to a Type constant; notifyBidWin and notifyBidLoss act only for
     * Type_Splash and Type_Interaction.
     */
    public int adType;
    /**
     * Used as the log tag by this class and, through getAdType, by the callbacks.
     */
    public String adTypeName;
    /**
     * Price used in bidding checks and reports: it starts from setBidFloor, is replaced by the
     * eCPM in bidding mode, and is then discounted by priceDiscount when a load succeeds.
     */
    public int bidFloor;
    /**
     * Creative fields are filled by the load callbacks from the ad's data; imageUrl and materialId
     * are also sent with load and show reports.
     */
    public String imageUrl; //图片
    public String title; //标题
    public String description; //描述
    public String materialId; //广告素材id

    /**
     * Stored by NativeExpressLoadCallback when a native express ad loads; NativeExpressAdCallback
     * reads its advert data back from here.
     */
    public PtgNativeExpressAd nativeExpressAd;

    /**
     * Destroys the stored splash ad if there is one; the field itself is left set.
     */
    public void destroySplashAd() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public PtgSplashAd splashAd; //开屏
    /**
     * When true and a userId is set, the reward report is sent from a background thread after the
     * reward ad is shown; when false, it is sent on reward verification.
     */
    public boolean rewardReportOnShow; //上报
    /**
     * Stored by RewardVideoLoadCallback before its bidding check; showRewardVideoAd does nothing
     * while it is null.
     */
    public PtgRewardVideoAd rewardVideoAd;
    /**
     * Kept here as well as in each load callback because the timeout handler reports to it.
     */
    public AdLoadCallback loadListener;
    public String sceneId;
    public PtgInteractionAd interactionAd;
    /**
     * Rendered banner view stored by BannerInteractionCallback and added to a container by
     * addBannerView.
     */
    public View bannerView;
    /**
     * Banner ad stored after load; BannerInteractionCallback reads its advert data from here once
     * rendered.
     */
    public PtgNativeExpressAd bannerExpressAd;
    public View nativeExpressView;

    /**
     * Sent with click, show and reward reports and used in the reward signature; reward reports
     * are skipped while it is null or empty.
     */
    public String userId;
    public String extraInfo;

    /**
     * Sent with notifyBidLoss. It stays 1002 until a callback or the timeout replaces it, and no
     * load method resets it.
     */
    public String lossCode = "1002";
    /**
     * Switches the load callbacks to the eCPM floor check and eCPM-based price, and adds -bidding
     * to load log tags.
     */
    public boolean bidding;


    /**
     * 是否已响应 包括错误或者成功
     */
    public boolean adResponded;
    /**
     * Runs on the main thread. Each load posts one message two seconds ahead, with the ad id as
     * msg.obj. If nothing has answered by then, it marks the request answered, sets loss code 1003
     * and reports a timeout error. Success and error callbacks do not remove the message; a late
     * message finds adResponded true and returns.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String adId = (String) msg.obj;
            if (adResponded) {
                return;
            }
            adResponded = true;
            lossCode = "1003";
            AdLog.log(adTypeName, "fw" + "-" + adId + "----timeOut");
            AdReporter.reportError("fw", adId, sceneId, "timeOut");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
        }
    };
    /**
     * Out of 10000: success callbacks multiply the price by (10000 - priceDiscount) / 10000, so 0
     * keeps it as is and 2500 keeps 75%.
     */
    public int priceDiscount;
    /**
     * Inverted into setPlayMuted for native express, banner, interstitial and reward slots; splash
     * slots do not use it.
     */
    public boolean soundEnabled = true;

    /**
     * Setters return this so configuration calls can be chained before a load.
     */
    public PtgAdLoader setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public View getNativeExpressView() {
        return nativeExpressView;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getTitle() {
        return title;
    }

    public PtgAdLoader setPriceDiscount(int discount) {
        this.priceDiscount = discount;
        return this;
    }

    /**
     * extraInfo is read only for the reward report.
     */
    public PtgAdLoader setUserInfo(String userId, String extraInfo) {
        this.userId = userId;
        this.extraInfo = extraInfo;
        return this;
    }

    public PtgAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public void destroyInteractionAd() {
        if (interactionAd != null) {
            interactionAd.destroy();
        }
    }

    /**
     * Forwards the win to the stored splash or interstitial ad that matches adType; for other
     * types, or while that ad is null, nothing happens.
     */
    public void notifyBidWin(int secBidPrice, int loss) {
        if (adType == Type.Type_Splash) {
            if (splashAd != null) {
                splashAd.notifyBidWin(secBidPrice, loss);
                return;
            }
        }

        if (adType == Type.Type_Interaction) {
            if (interactionAd != null) {
                interactionAd.notifyBidWin(secBidPrice, loss);
            }
        }
    }

    /**
     * Builds the loss reason from the lossCode recorded during the load, a fixed winning id and
     * the given price. It is sent only to a stored splash or interstitial ad that matches adType.
     */
    public void notifyBidLoss(int price, String uid) {
        AdBidLossReason adBidLossReason = new AdBidLossReason();
        adBidLossReason.setLossCode(lossCode);
        adBidLossReason.setWinAdnId("904");
        adBidLossReason.setWinPrice(price);

        if (adType == Type.Type_Splash) {
            if (splashAd != null) {
                splashAd.notifyBidLoss(adBidLossReason);
                return;
            }
        }

        if (adType == Type.Type_Interaction) {
            if (interactionAd != null) {
                interactionAd.notifyBidLoss(adBidLossReason);
            }
        }


    }

    /**
     * Does nothing until InteractionLoadCallback has stored an ad.
     */
    public void showInteractionAd(Activity activity) {

        if (interactionAd != null) {
            interactionAd.showInteractionAd(activity);
        }

    }

    /**
     * Initializes the SDK with the media id, secret, logo and privacy switches, then logs the SDK
     * version with the init time in milliseconds and applies AdConfig.sensorStatus.
     */
    public void initSdk(Context context,String mediaId,String mediaSecret) {
        long startTime = System.currentTimeMillis();
        PtgAdSdk.init(context ,new PtgSDKConfig.Builder()
                .setMediaId(mediaId) //应用ID
                .setMediaSecret(mediaSecret) //应用秘钥
                .setSdkLogo(R.mipmap.ly_ad_logo_fw) //角标资源,
                .setPtgCustomController(new PtgCustomController(){

                    // Each device-info switch returns the inverse of AdConfig.restrictDeviceInfo,
                    // read whenever the SDK asks; setting that flag withholds phone info, MAC
                    // address, Android ID, location and Wi-Fi state together.
                    @Override
                    public boolean isAllowSDKObtainPhoneInfo() {
                        return !AdConfig.restrictDeviceInfo;
                    }
                    @Override
                    public boolean isAllowSDKObtainMacAddress() {
                        return !AdConfig.restrictDeviceInfo;
                    }
                    @Override
                    public boolean isAllowSDKObtainAndroidId() {
                        return !AdConfig.restrictDeviceInfo;
                    }
                    @Override
                    public boolean isAllowSDKObtainLocation() {
                        return !AdConfig.restrictDeviceInfo;
                    }
                    @Override
                    public boolean isAllowSDKObtainWifiState() {
                        return !AdConfig.restrictDeviceInfo;
                    }

                    // Install-list access follows AdConfig.allowInstallList directly rather than
                    // restrictDeviceInfo.
                    @Override
                    public boolean isAllowSDKInstallList(){
                        return AdConfig.allowInstallList;
                    }

                    // IMEI and Android ID are supplied by the app through AdConfig instead of
                    // being read by the SDK.
                    @Override
                    public String getMediaDeviceImei() {
                        return AdConfig.imei;
                    }

                    @Override
                    public String getMediaAndroidId() {
                        return AdConfig.androidId;
                    }
                }).build());
        long endTime = System.currentTimeMillis();

        // Elapsed time is endTime - startTime, e.g. 1200 and 1350 log as 150.
        AdLog.log("init-fw",  "success-version-" + (new PtgSDKConfig()).getSdkVersionName() + ":" + (endTime - startTime));
        PtgAdSdk.setSensorStatus(AdConfig.sensorStatus);
    }



    /**
     * Starts a native express load. The answer arrives later through NativeExpressLoadCallback and
     * NativeExpressAdCallback, or through the timeout.
     */
    public void loadNativeExpressAd(Context context, String mediaId, String adId, String sceneId, int width, int height, NativeExpressCallback nativeExpressCallback, AdLoadCallback loadListener) {

        // loadListener and sceneId are stored first because the timeout handler reads them from
        // this object.
        this.loadListener = loadListener;
        this.sceneId = sceneId;
        adType = Type.Type_NativeExpress;
        adTypeName = "nativeExpress";

        String logTag = adTypeName + "-load";
        // With bidding on, the tag becomes nativeExpress-load-bidding.
        if (bidding) {
            logTag += "-bidding";
        }
        AdLog.log(logTag, "fw" + "-" + adId);
        // The request is reported before the context check, so a null context produces a request
        // report followed by an error report.
        AdReporter.reportRequest("fw", adId, sceneId);


        // A null context answers at once, without arming the timeout or touching adResponded.
        if (context == null) {
            AdReporter.reportError("fw", adId, sceneId, "context=null");
            AdLog.log(adTypeName, "fw" + "-" + adId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }


        // Clears any timeout still pending from an earlier load on this loader, so only this
        // request's message can fire.
        timeoutHandler.removeCallbacksAndMessages(null);
        adResponded = false;
        Message msg = new Message();
        msg.obj = adId;
        // 2 * 1000L is 2000 ms; the message carries adId for the timeout's log and report.
        timeoutHandler.sendMessageDelayed(msg, 2 * 1000L);


        final Context fContext = context;


        String appId = mediaId;


        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(adId) //广告代码位id
                .setPlayMuted(!soundEnabled) //视频是否静音 开始播放时是否默认静音;
                .setSelfRender(false)
                .build();

        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new NativeExpressLoadCallback(this, adId, sceneId, loadListener, nativeExpressCallback, fContext, appId));
    }

        /**
         * Splash load: the slot gets an accepted size from width and height through
         * CommonUtil.toDp, and the answer comes from SplashLoadCallback or a timeout.
         */
        public  void loadSplashAd(final Context context, final String mediaId, String sceneId, final String adId, int width, int height, SplashAdCallback splashAdCallback, final AdLoadCallback loadListener) {

        this.loadListener = loadListener;
        this.sceneId = sceneId;
        adType = Type.Type_Splash;
        adTypeName = "splash";


        AdLog.log(adTypeName + "-load", "fw" + "-" + adId);
        AdReporter.reportRequest("fw", adId, sceneId);
        if (context == null) {
            AdReporter.reportError("fw", adId, sceneId, "context=null");
            AdLog.log(adTypeName, "fw" + "-" + adId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }

        // Same single-timeout arming as the other loads: the flag is cleared, old messages are
        // dropped and one new message is posted.
        adResponded = false;
        Message msg = new Message();
        msg.obj = adId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2 * 1000L);

        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(adId) //广告代码位id
                .setExpressViewAcceptedDpSize(CommonUtil.toDp(context, width), CommonUtil.toDp(context, height))
                .build();
        PtgAdSdk.get().loadSplashAd(context, adSlot, new SplashLoadCallback(this, adId, sceneId, loadListener, context, mediaId, splashAdCallback));
    }

    /**
     * Banner load: the answer comes after render, through BannerLoadCallback and
     * BannerInteractionCallback, or from the timeout.
     */
    public void loadBannerAd(final Context context, final String mediaId, String sceneId, final String adId, BannerAdCallback bannerAdCallback, final AdLoadCallback loadListener) {

        this.loadListener = loadListener;
        this.sceneId = sceneId;
        adType = Type.Type_Banner;
        adTypeName = "banner";

        String logTag = adTypeName + "-load";
        if (bidding) {
            logTag += "-bidding";
        }
        AdLog.log(logTag, "fw" + "-" + adId);
        AdReporter.reportRequest("fw", adId, sceneId);


        if (context == null) {
            AdReporter.reportError("fw", adId, sceneId, "context=null");
            AdLog.log(adTypeName, "fw" + "-" + adId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }


        adResponded = false;
        Message msg = new Message();
        msg.obj = adId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2 * 1000L);


        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(adId) //广告代码位id
                .setPlayMuted(!soundEnabled) //视频是否静音 开始播放时是否默认静音;
                .build();

        PtgAdSdk.get().loadBannerExpressAd(context, adSlot, new BannerLoadCallback(PtgAdLoader.this, adId, sceneId, loadListener, bannerAdCallback, context, mediaId));
    }

    /**
     * Adds the view stored by BannerInteractionCallback.onRenderSuccess; before a render has
     * succeeded, nothing is added.
     */
    public void addBannerView(ViewGroup flContainer) {
        if (bannerView != null) {
            flContainer.addView(bannerView);
        }

    }

    /**
     * Interstitial load: InteractionLoadCallback answers directly on load, with no render step.
     */
    public void loadInteractionAd(final Context context, final String mediaId, final String adId, String sceneId, InterstitialAdCallback interstitialAdCallback, final AdLoadCallback loadListener) {


        this.loadListener = loadListener;
        this.sceneId = sceneId;
        adType = Type.Type_Interaction;
        adTypeName = "interstitial";

        String logTag = adTypeName + "-load";
        if (bidding) {
            logTag += "-bidding";
        }
        AdLog.log(logTag, "fw" + "-" + adId);
        AdReporter.reportRequest("fw", adId, sceneId);


        if (context == null) {

            AdReporter.reportError("fw", adId, sceneId, "context=null");
            AdLog.log(adTypeName, "fw" + "-" + adId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }


        adResponded = false;
        Message msg = new Message();
        msg.obj = adId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2 * 1000L);


        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(adId) //广告代码位id
                .setPlayMuted(!soundEnabled) //视频是否静音 开始播放时是否默认静音;
                .build();
        PtgAdSdk.get().loadInteractionExpressAd(context, adSlot, new InteractionLoadCallback(this, adId, sceneId, loadListener, context, mediaId, interstitialAdCallback));
    }

    /**
     * Reward load: RewardVideoLoadCallback answers on load and attaches RewardVideoAdCallback for
     * the reward events.
     */
    public void loadRewardVideoAd(final Context context, final String mediaId, final String adId, String sceneId, RewardAdCallback rewardAdCallback, final AdLoadCallback loadListener) {

        this.loadListener = loadListener;
        this.sceneId = sceneId;
        adType = Type.Type_Reward;
        adTypeName = "reward";


        String logTag = adTypeName + "-load";
        if (bidding) {
            logTag += "-bidding";
        }
        AdLog.log(logTag, "fw" + "-" + adId);
        AdReporter.reportRequest("fw", adId, sceneId);


        if (context == null) {
            AdReporter.reportError("fw", adId, sceneId, "context=null");
            AdLog.log(adTypeName, "fw" + "-" + adId + "-context=null");
            if (loadListener != null) {
                loadListener.onError("fw", adId);
            }
            return;
        }


        adResponded = false;
        Message msg = new Message();
        msg.obj = adId;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(msg, 2 * 1000L);

        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(adId) //广告代码位id
                .setPlayMuted(!soundEnabled) //视频是否静音 开始播放时是否默认静音;
                .build();
        PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new RewardVideoLoadCallback(this, adId, sceneId, loadListener, context, mediaId, rewardAdCallback));
    }

    /**
     * Does nothing until RewardVideoLoadCallback has stored an ad.
     */
    public void showRewardVideoAd(Activity activity) {

        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }

    }

    /**
     * Does nothing until SplashLoadCallback has stored an ad.
     */
    public void showSplashAd(ViewGroup viewGroup) {
        if (splashAd != null) {
            splashAd.showAd(viewGroup);
        }
    }
    /**
     * Sets the starting price for the next load; success callbacks overwrite it with the bid and
     * discount result.
     */
    public PtgAdLoader setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
        return this;
    }



    public PtgAdLoader setRewardReportOnShow(boolean rewardReportOnShow) {
        this.rewardReportOnShow = rewardReportOnShow;
        return this;
    }

    // Accessors used by the load and interaction callbacks

    public static boolean isAdResponded(PtgAdLoader loader) {
        return loader.adResponded;
    }

    /**
     * These static setters return the value they were given, not the loader.
     */
    public static boolean setAdResponded(PtgAdLoader loader, boolean adResponded) {
        loader.adResponded = adResponded;
        return adResponded;
    }

    public static String setLossCode(PtgAdLoader loader, String lossCode) {
        loader.lossCode = lossCode;
        return lossCode;
    }

    public static String getAdType(PtgAdLoader loader) {
        return loader.adTypeName;
    }

    public static boolean isBidding(PtgAdLoader loader) {
        return loader.bidding;
    }

    public static boolean isRewardReportOnShow(PtgAdLoader loader) {
        return loader.rewardReportOnShow;
    }

    public static int getBidFloor(PtgAdLoader loader) {
        return loader.bidFloor;
    }

    /**
     * Called by the load callbacks twice on a bidding success: once with the eCPM and once with
     * the discounted result.
     */
    public static int setBidFloor(PtgAdLoader loader, int bidFloor) {
        loader.bidFloor = bidFloor;
        return bidFloor;
    }

    public static int getPriceDiscount(PtgAdLoader loader) {
        return loader.priceDiscount;
    }

    public static String getUserId(PtgAdLoader loader) {
        return loader.userId;
    }

    public static String getExtraInfo(PtgAdLoader loader) {
        return loader.extraInfo;
    }

    public static String getImageUrl(PtgAdLoader loader) {
        return loader.imageUrl;
    }

    public static String setImageUrl(PtgAdLoader loader, String imageUrl) {
        loader.imageUrl = imageUrl;
        return imageUrl;
    }

    public static String setTitle(PtgAdLoader loader, String title) {
        loader.title = title;
        return title;
    }

    public static String setDescription(PtgAdLoader loader, String description) {
        loader.description = description;
        return description;
    }

    public static String getMaterialId(PtgAdLoader loader) {
        return loader.materialId;
    }

    public static String setMaterialId(PtgAdLoader loader, String materialId) {
        loader.materialId = materialId;
        return materialId;
    }

    public static PtgSplashAd getSplashAd(PtgAdLoader loader) {
        return loader.splashAd;
    }

    public static PtgSplashAd setSplashAd(PtgAdLoader loader, PtgSplashAd splashAd) {
        loader.splashAd = splashAd;
        return splashAd;
    }

    public static PtgInteractionAd getInteractionAd(PtgAdLoader loader) {
        return loader.interactionAd;
    }

    public static PtgInteractionAd setInteractionAd(PtgAdLoader loader, PtgInteractionAd interactionAd) {
        loader.interactionAd = interactionAd;
        return interactionAd;
    }

    public static PtgNativeExpressAd getNativeExpressAd(PtgAdLoader loader) {
        return loader.nativeExpressAd;
    }

    public static PtgNativeExpressAd setNativeExpressAd(PtgAdLoader loader, PtgNativeExpressAd nativeExpressAd) {
        loader.nativeExpressAd = nativeExpressAd;
        return nativeExpressAd;
    }

    public static View getNativeExpressView(PtgAdLoader loader) {
        return loader.nativeExpressView;
    }

    public static View setNativeExpressView(PtgAdLoader loader, View nativeExpressView) {
        loader.nativeExpressView = nativeExpressView;
        return nativeExpressView;
    }

    public static PtgNativeExpressAd getBannerExpressAd(PtgAdLoader loader) {
        return loader.bannerExpressAd;
    }

    public static PtgNativeExpressAd setBannerExpressAd(PtgAdLoader loader, PtgNativeExpressAd bannerExpressAd) {
        loader.bannerExpressAd = bannerExpressAd;
        return bannerExpressAd;
    }

    public static View setBannerView(PtgAdLoader loader, View bannerView) {
        loader.bannerView = bannerView;
        return bannerView;
    }

    public static PtgRewardVideoAd getRewardVideoAd(PtgAdLoader loader) {
        return loader.rewardVideoAd;
    }

    public static PtgRewardVideoAd setRewardVideoAd(PtgAdLoader loader, PtgRewardVideoAd rewardVideoAd) {
        loader.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }


}
