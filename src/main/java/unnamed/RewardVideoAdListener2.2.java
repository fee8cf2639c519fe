package unnamed;

import android.content.Context;
import android.os.Bundle;

import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;

// Reward video ad listener
public class RewardVideoAdListener2 implements XAdRewardVideoListener {
    public final WmAdLoader loader;
    public final String slotId;
    public final String sceneId;
    public final AdLoadCallback loadCallback;
    public final RewardAdCallback rewardCallback;
    public final String appId;
    public final Context context;

    public RewardVideoAdListener2(WmAdLoader loader, String slotId, String sceneId,
                                   AdLoadCallback loadCallback, RewardAdCallback rewardCallback,
                                   String appId, Context context) {
        this.loader = loader;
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
     * Ready signal for reward video. It settles the load through loader.loadFailed, which the
     * loader's timeout handler shares, so only the first of load, no-ad and timeout is reported.
     */
    @Override
    public void onAdLoad() {
        if (loader.loadFailed) return;
        loader.loadFailed = true;
        if (loader.rewardVideoAd == null) {
            AdReporter.reportError(loader.platformName, slotId, sceneId, "AD=null");
            AdLog.log(loader.adType, loader.platformName + "-" + slotId + "-AD=null");
            if (loadCallback != null) {
                loadCallback.onError(loader.platformName, slotId);
            }
            return;
        }
        if (loader.biddingEnabled) {
            // Same bidding rule as the other ad types: an ad below the floor is rejected.
            // Otherwise the ad's eCPM becomes the floor, and then the 1/10000 discount is applied.
            if (loader.rewardVideoAd.getECPM() < loader.ecpmFloor) {
                AdReporter.reportError(loader.platformName, slotId, sceneId, "bidding-eCpm<后台设定");
                AdLog.log(loader.adType, loader.platformName + "-" + slotId + "-" + loader.rewardVideoAd.getECPM() + "-bidding-eCpm<后台设定");
                loadCallback.onError(loader.platformName, slotId);
                return;
            }
            loader.ecpmFloor = loader.rewardVideoAd.getECPM();
        }
        loader.ecpmFloor = (int) (loader.ecpmFloor * ((10000 - loader.discountRate) / 10000.0));
        if (loader.rewardVideoAd.getAdInfo() != null) {
            Object object = (loader.rewardVideoAd.getAdInfo().get("crid"));
            Object object2 = (loader.rewardVideoAd.getAdInfo().get("adTitle"));
            Object object3 = (loader.rewardVideoAd.getAdInfo().get("AdDescription"));
            Object object4 = (loader.rewardVideoAd.getAdInfo().get("materialUrls"));
            if (object != null) {
                loader.crid = object.toString();
            }
            if (object2 != null) {
                loader.adTitle = object2.toString();
            }
            if (object3 != null) {
                loader.adDescription = object3.toString();
            }
            if (object4 != null) {
                loader.materialUrls = object4.toString();
            }
        }
        AdReporter.reportReady(loader.platformName, loader.ecpmFloor, loader.discountRate, slotId, sceneId, loader.materialUrls, loader.crid);
        if (loadCallback != null) {
            loadCallback.onAdLoaded(loader.platformName, slotId, loader.ecpmFloor);
        }
    }

    @Override
    public void onAdRequest() {
    }

    @Override
    public void onClick() {
        AdReporter.reportClick(context, appId, loader.platformName, slotId, loader.ecpmFloor, loader.discountRate, loader.sourceId, sceneId);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onExposure() {
        String s = "unknown";
        try {
            s = loader.rewardVideoAd.getRequestId();
        } catch (Exception exception) {
        }
        AdReporter.reportExposure(context, appId, loader.platformName, slotId, loader.ecpmFloor, loader.discountRate, loader.sourceId, sceneId, s, loader.materialUrls, loader.crid);
        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }
        // With reportAfterExposure set, the reward is reported from a background thread about one
        // second after exposure instead of in onRewarded. In both modes it is reported only when
        // sourceId is non-empty.
        if (loader.reportAfterExposure && loader.sourceId != null && !loader.sourceId.equals("")) {
            new Thread(new RewardReportRunnable(this)).start();
        }
    }

    @Override
    public void onNoAd(String msg) {
        // Logged on every call, before the guard. It is reported and forwarded only while the load
        // is still unsettled.
        AdLog.log(loader.adType, loader.platformName + "-" + slotId + "-" + msg);
        if (loader.loadFailed) return;
        loader.loadFailed = true;
        AdReporter.reportError(loader.platformName, slotId, sceneId, msg);
        if (loadCallback != null) {
            loadCallback.onError(loader.platformName, slotId);
        }
    }

    @Override
    public void onRewarded(boolean verified, Bundle bundle) {
        // Reports here only when reportAfterExposure is off, so each mode reports the reward from
        // exactly one place. The signature covers appId, sceneId, the timestamp in seconds and
        // sourceId.
        if (!loader.reportAfterExposure && loader.sourceId != null && !loader.sourceId.equals("")) {
            long stamp = System.currentTimeMillis() / 1000;
            String auth = CommonUtil.sign(appId + sceneId + stamp + loader.sourceId + AdConfig.getSecretKey());
            new AdReporter().reportReward(context, stamp, appId, loader.sourceId, loader.sourceName, sceneId, auth);
        }
        if (rewardCallback != null) {
            // The callback always receives a token signed from sceneId, whether or not the report
            // above ran.
            rewardCallback.onReward(CommonUtil.sign(sceneId + AdConfig.getSecretKey()));
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            rewardCallback.onVideoEnd();
        }
    }

    @Override
    public void onVideoError(String s) {
    }
}
