package unnamed;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

/**
 * Rewarded video listener. It shares callbackDone with the loader's timeout handler, so only the
 * first outcome is reported.
 */
public class RewardVideoAdListener2 implements ATRewardVideoListener {
    final TopOnAdLoader loader;
    final String placementId;
    final String scene;
    final AdLoadCallback callback;
    final Context context;
    final String appId;
    final RewardAdCallback rewardCallback;

    public RewardVideoAdListener2(TopOnAdLoader loader, String placementId, String scene, AdLoadCallback callback, Context context, String appId, RewardAdCallback rewardCallback) {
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
        // When bidding status or top ad info is null, the floor check is skipped and the
        // configured minEcpm is kept.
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
        // Example: 300 with discount 2000 gives 240.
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
        AdReporter.reportShow(context, appId, "tk", placementId, loader.minEcpm, loader.discount, loader.adSource, scene, "", "", "");

        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }

        // With serverReward on, the reward is reported here on a background thread rather than in
        // onReward. Each play start sends one report.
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
        // With serverReward off, the reward is reported when the SDK grants it. The token signs
        // appId, scene, the seconds value, adSource and the sign key, in that order.
        if (!loader.serverReward && loader.adSource != null && !loader.adSource.equals("")) {
            long timeInSeconds = System.currentTimeMillis() / 1000;
            String token = CommonUtil.sign(appId + scene + timeInSeconds + loader.adSource + AdConfig.getSignKey());

            AdReporter reporter = new AdReporter();
            reporter.reportReward(context, timeInSeconds, appId, loader.adSource, loader.adSourceId, scene, token);
        }
        if (rewardCallback != null) {
            // Sent whether or not a reward report was made. It signs only the scene and the key.
            rewardCallback.onReward(CommonUtil.sign(scene + AdConfig.getSignKey()));
        }
    }
}
