/*
 * Receives rewarded video events from either the SDK's ATRewardVideoAd or the WM reward video,
 * depending on which constructor built it, and turns them into load results, AdReporter reports
 * and RewardAdCallback calls. The load events settle once, through the shared settle flag of
 * whichever loader owns them, then check a bidding eCPM against the floor, discount it and pass it
 * to the load callback. The reward report is sent either from the reward event or from a
 * background task started at playback, chosen by the loader's serverReward or reportAfterExposure
 * flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;

/**
 * Rewarded video listener. It shares callbackDone with the loader's timeout handler, so only the
 * first outcome is reported. Made by WmAdLoader, it listens to the WM reward video instead, with
 * that loader in wmLoader.
 */
public class TopOnWmRewardVideoListener implements ATRewardVideoListener, XAdRewardVideoListener {
    /**
     * Set only by the first constructor and used by the ATRewardVideoListener methods.
     */
    TopOnAdLoader loader;
    String placementId;
    String scene;
    AdLoadCallback callback;
    /**
     * Set by both constructors and shared by both sets of event methods.
     */
    final Context context;
    final String appId;
    final RewardAdCallback rewardCallback;
    /**
     * Set only by the second constructor and used by the XAdRewardVideoListener methods.
     */
    public WmAdLoader wmLoader;
    public String slotId;
    public String sceneId;
    public AdLoadCallback loadCallback;

    public TopOnWmRewardVideoListener(TopOnAdLoader loader, String placementId, String scene, AdLoadCallback callback, Context context, String appId, RewardAdCallback rewardCallback) {
        this.loader = loader;
        this.placementId = placementId;
        this.scene = scene;
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (loader.callbackDone) {
            return;
        }
        loader.callbackDone = true;
        // The bid replaces the floor only when bidding is on and the SDK returns top ad info;
        // otherwise the floor is discounted unchanged.
        if (loader.bidding && loader.rewardVideoAd.checkAdStatus() != null && loader.rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
            int ecpmNew = (int) loader.rewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
            if (ecpmNew < loader.minEcpm) {
                AdReporter.reportLoadFail("tk", placementId, scene, "bidding-eCpm<后台设定");
                AdLog.log(loader.adType, "tk-" + placementId + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onError("tk", placementId);
                }
                return;
            }
            loader.minEcpm = ecpmNew;
        }
        // The explicit cast truncates the discounted value: floor 450 with discount 2500 gives
        // 337.5, stored as 337.
        loader.minEcpm = (int) (loader.minEcpm * ((10000 - loader.discount) / 10000d));

        AdReporter.reportLoadSuccess("tk", loader.minEcpm, loader.discount, placementId, scene, "", "");
        if (callback != null) {
            callback.onLoaded("tk", placementId, loader.minEcpm);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        if (loader.callbackDone) {
            return;
        }
        loader.callbackDone = true;
        AdReporter.reportLoadFail("tk", placementId, scene, adError.getCode());
        AdLog.log(loader.adType, "tk-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
        if (callback != null) {
            callback.onError("tk", placementId);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        // Show is reported before the caller's callbacks, using the already discounted
        // loader.minEcpm.
        AdReporter.reportShow(context, appId, "tk", placementId, loader.minEcpm, loader.discount, loader.adSource, scene, "", "", "");

        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }

        // In server-reward mode, the reward report goes out from a separate thread one second
        // after playback starts, instead of from onReward.
        if (loader.serverReward && loader.adSource != null && !loader.adSource.equals("")) {
            Thread thread = new Thread(new DelayedRewardReportTask(this));
            thread.start();
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        if (rewardCallback != null) {
            rewardCallback.onVideoEnd();
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {

    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        AdReporter.reportClick(context, appId, "tk", placementId, loader.minEcpm, loader.discount, loader.adSource, scene);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        // In client-reward mode, the reward is reported here, signed from the app id, scene,
        // current Unix seconds, ad source and sign key; a null or empty ad source sends no report.
        if (!loader.serverReward && loader.adSource != null && !loader.adSource.equals("")) {
            long timeInSeconds = System.currentTimeMillis() / 1000;
            String token = CommonUtil.sign(appId + scene + timeInSeconds + loader.adSource + AdConfig.getSignKey());

            AdReporter reporter = new AdReporter();
            reporter.reportReward(context, timeInSeconds, appId, loader.adSource, loader.adSourceId, scene, token);
        }
        if (rewardCallback != null) {
            // The caller gets a signature of the scene and sign key in every mode, even when no
            // reward report was sent.
            rewardCallback.onReward(CommonUtil.sign(scene + AdConfig.getSignKey()));
        }
    }

    /**
     * Binds the listener to a WM loader; the fields of the first constructor stay unset, so only
     * the XAdRewardVideoListener methods may be used.
     */
    public TopOnWmRewardVideoListener(WmAdLoader loader, String slotId, String sceneId,
                                   AdLoadCallback loadCallback, RewardAdCallback rewardCallback,
                                   String appId, Context context) {
        this.wmLoader = loader;
        this.slotId = slotId;
        this.sceneId = sceneId;
        this.loadCallback = loadCallback;
        this.rewardCallback = rewardCallback;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void onAdClose() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    /**
     * Ready signal for reward video. It settles the load through wmLoader.loadFailed, which the
     * loader's timeout handler shares, so only the first of load, no-ad and timeout is reported.
     */
    @Override
    public void onAdLoad() {
        if (wmLoader.loadFailed) return;
        wmLoader.loadFailed = true;
        // The flag is already set, so this failure and the bid rejection below both end the load
        // without a later timeout report.
        if (wmLoader.rewardVideoAd == null) {
            AdReporter.reportError(wmLoader.platformName, slotId, sceneId, "AD=null");
            AdLog.log(wmLoader.adType, wmLoader.platformName + "-" + slotId + "-AD=null");
            if (loadCallback != null) {
                loadCallback.onError(wmLoader.platformName, slotId);
            }
            return;
        }
        if (wmLoader.biddingEnabled) {
            // getECPM is compared with the floor as is; passing replaces ecpmFloor with it before
            // the discount.
            if (wmLoader.rewardVideoAd.getECPM() < wmLoader.ecpmFloor) {
                AdReporter.reportError(wmLoader.platformName, slotId, sceneId, "bidding-eCpm<后台设定");
                AdLog.log(wmLoader.adType, wmLoader.platformName + "-" + slotId + "-" + wmLoader.rewardVideoAd.getECPM() + "-bidding-eCpm<后台设定");
                if (loadCallback != null) {
                    loadCallback.onError(wmLoader.platformName, slotId);
                }
                return;
            }
            wmLoader.ecpmFloor = wmLoader.rewardVideoAd.getECPM();
        }
        // Keeps (10000 - discountRate) / 10000 of the floor, truncated: 800 with discount 500
        // gives 760.
        wmLoader.ecpmFloor = (int) (wmLoader.ecpmFloor * ((10000 - wmLoader.discountRate) / 10000.0));
        // Creative id, title, description and material URLs are copied only when the ad info map
        // holds them, otherwise earlier values stay; crid and materialUrls go into the ready and
        // exposure reports.
        if (wmLoader.rewardVideoAd.getAdInfo() != null) {
            Object crid = (wmLoader.rewardVideoAd.getAdInfo().get("crid"));
            Object adTitle = (wmLoader.rewardVideoAd.getAdInfo().get("adTitle"));
            Object adDescription = (wmLoader.rewardVideoAd.getAdInfo().get("AdDescription"));
            Object materialUrls = (wmLoader.rewardVideoAd.getAdInfo().get("materialUrls"));
            if (crid != null) {
                wmLoader.crid = crid.toString();
            }
            if (adTitle != null) {
                wmLoader.adTitle = adTitle.toString();
            }
            if (adDescription != null) {
                wmLoader.adDescription = adDescription.toString();
            }
            if (materialUrls != null) {
                wmLoader.materialUrls = materialUrls.toString();
            }
        }
        AdReporter.reportReady(wmLoader.platformName, wmLoader.ecpmFloor, wmLoader.discountRate, slotId, sceneId, wmLoader.materialUrls, wmLoader.crid);
        if (loadCallback != null) {
            loadCallback.onAdLoaded(wmLoader.platformName, slotId, wmLoader.ecpmFloor);
        }
    }

    @Override
    public void onAdRequest() {
    }

    @Override
    public void onClick() {
        // The click report uses the discounted ecpmFloor and the WM loader's source id.
        AdReporter.reportClick(context, appId, wmLoader.platformName, slotId, wmLoader.ecpmFloor, wmLoader.discountRate, wmLoader.sourceId, sceneId);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onExposure() {
        // Falls back to unknown when reading the request id throws for any reason.
        String requestId = "unknown";
        try {
            requestId = wmLoader.rewardVideoAd.getRequestId();
        } catch (Exception exception) {
        }
        AdReporter.reportExposure(context, appId, wmLoader.platformName, slotId, wmLoader.ecpmFloor, wmLoader.discountRate, wmLoader.sourceId, sceneId, requestId, wmLoader.materialUrls, wmLoader.crid);
        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }
        // With reportAfterExposure set and a non-empty source id, the reward report is sent from a
        // background RewardReportRunnable instead of from onRewarded.
        if (wmLoader.reportAfterExposure && wmLoader.sourceId != null && !wmLoader.sourceId.equals("")) {
            new Thread(new RewardReportRunnable(this)).start();
        }
    }

    @Override
    public void onNoAd(String msg) {
        // Logged before the settle check, so a no-ad message after a load or timeout is still
        // logged but not reported.
        AdLog.log(wmLoader.adType, wmLoader.platformName + "-" + slotId + "-" + msg);
        if (wmLoader.loadFailed) return;
        wmLoader.loadFailed = true;
        AdReporter.reportError(wmLoader.platformName, slotId, sceneId, msg);
        if (loadCallback != null) {
            loadCallback.onError(wmLoader.platformName, slotId);
        }
    }

    @Override
    public void onRewarded(boolean verified, Bundle bundle) {
        // Unverified rewards are ignored entirely: no report and no callback.
        if (!verified) {
            return;
        }
        if (!wmLoader.reportAfterExposure && wmLoader.sourceId != null && !wmLoader.sourceId.equals("")) {
            long stamp = System.currentTimeMillis() / 1000;
            // Signed like the first path, but with the secret key and the WM source id; the report
            // also passes sourceName.
            String auth = CommonUtil.sign(appId + sceneId + stamp + wmLoader.sourceId + AdConfig.getSecretKey());
            new AdReporter().reportReward(context, stamp, appId, wmLoader.sourceId, wmLoader.sourceName, sceneId, auth);
        }
        if (rewardCallback != null) {
            // The caller's reward token is sceneId signed with the secret key.
            rewardCallback.onReward(CommonUtil.sign(sceneId + AdConfig.getSecretKey()));
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            rewardCallback.onVideoEnd();
        }
    }

    /**
     * Video errors are ignored; they neither settle the load nor reach the caller.
     */
    @Override
    public void onVideoError(String s) {
    }
}
