/*
 * Handles rewarded-video events for two sources. One constructor ties an instance to an AdLoader
 * and serves the SDK's RewardAdInteractionListener; the other ties it to an HxAdManager and serves
 * the HXRewardVideoListener load, exposure and reward events. In either path the show or exposure
 * event sends a show report and, when server reporting is on and the user id is not empty, starts
 * a RewardReportTask on a new thread. With server reporting off, a verified reward instead sends a
 * signed local reward report. A valid reward then passes a hash of the scene or posId joined with
 * the sign key to rewardCallback.onReward.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hxad.sdk.ad.rewardvideo.inner.HXRewardVideoListener;
import com.hxad.sdk.model.HXErrorInfo;

import java.util.Map;

public class RewardVideoListener extends HXRewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * adLoader, source and scene are set only by the first constructor; adManager, reportSource,
     * posId, slotId and callback only by the second. Each handler reads only the fields of its own
     * path.
     */
    public AdLoader adLoader;
    public final Context context;
    public String source;
    public String scene;
    public final RewardAdCallback rewardCallback;
    public HxAdManager adManager;
    public String reportSource;
    public String posId;
    public String slotId;
    public AdLoadCallback callback;

    public RewardVideoListener(AdLoader adLoader, Context context, String source, String scene, RewardAdCallback rewardCallback) {
        this.adLoader = adLoader;
        this.context = context;
        this.source = source;
        this.scene = scene;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onAdShow() {
        // Platform, codeId, minEcpm, discount and userId are read from the loader when the event
        // happens.
        AdReporter.reportShow(context, source, AdLoader.getPlatform(adLoader), AdLoader.getCodeId(adLoader), AdLoader.getMinEcpm(adLoader), AdLoader.getDiscount(adLoader), AdLoader.getUserId(adLoader), scene, "", "", "");
        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }

        // 服务器回调
        if (AdLoader.isNeedServerReport(adLoader) && AdLoader.getUserId(adLoader) != null && !AdLoader.getUserId(adLoader).equals("")) {
            // Server-side reporting starts here at show time, when needServerReport is on and
            // userId is not empty; onRewardArrived then skips the local report.
            new Thread(new RewardReportTask(this)).start();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        AdReporter.reportClick(context, source, AdLoader.getPlatform(adLoader), AdLoader.getCodeId(adLoader), AdLoader.getMinEcpm(adLoader), AdLoader.getDiscount(adLoader), AdLoader.getUserId(adLoader), scene);

        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            rewardCallback.onVideoEnd();
        }
    }

    @Override
    public void onVideoError() {
    }

    /**
     * The reward is handled in onRewardArrived, not here.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Nothing happens for an invalid reward: no report and no onReward.
        if (isRewardValid) {
            // 本地回调
            if (!AdLoader.isNeedServerReport(adLoader) && AdLoader.getUserId(adLoader) != null && !AdLoader.getUserId(adLoader).equals("")) {
                // The timestamp is in seconds. The sign is CommonUtil.hash over source, scene,
                // timestamp, userId and the sign key, joined in that order.
                final long timestamp = System.currentTimeMillis() / 1000;
                String sign = CommonUtil.hash(source + scene + timestamp + AdLoader.getUserId(adLoader) + AdConfig.getSignKey());
                new AdReporter().reportReward(context, timestamp, source, AdLoader.getUserId(adLoader), AdLoader.getExtraData(adLoader), scene, sign);
            }
            if (rewardCallback != null) {
                // onReward gets hash(scene + sign key) for every valid reward, whether or not a
                // report was sent.
                rewardCallback.onReward(CommonUtil.hash(scene + AdConfig.getSignKey()));
            }
        }
    }

    /**
     * Constructor for the HxAdManager path; context and rewardCallback are the final fields shared
     * with the other constructor.
     */
    public RewardVideoListener(HxAdManager adManager, String reportSource, String posId, Context context, RewardAdCallback rewardCallback, String slotId, AdLoadCallback loadCallback) {

        this.adManager = adManager;
        this.reportSource = reportSource;
        this.posId = posId;
        this.context = context;
        this.rewardCallback = rewardCallback;
        this.slotId = slotId;
        this.callback = loadCallback;
    }

    @Override
    public void onAdLoadSucceed() {
        // The manager's finished flag lets only the first of load success or load failure act.
        if (HxAdManager.isFinished(adManager)) return;
        HxAdManager.setFinished(adManager,true);
        // A missing ad after load success is reported as a failure.
        if (HxAdManager.getRewardVideoAd(adManager) == null) {
            AdReporter.reportFail("hx", slotId, posId, "ad=null");
            AdLog.log(HxAdManager.getAdTypeName(adManager),"hx" + "-" + slotId + "-ad=null");
            if (callback != null) callback.onError("hx", slotId);
            return;
        }
        // With bidding on, the ad's getEcpm is compared with the manager's price, and a lower
        // value fails the load.
        if (HxAdManager.isBidding(adManager)) {
            if (HxAdManager.getRewardVideoAd(adManager).getEcpm() < HxAdManager.getPrice(adManager)) {
                AdReporter.reportFail("hx", slotId, posId, "bidding-eCpm<后台设定");
                AdLog.log("reward","hx" + "-" + slotId + "-bidding-eCpm<后台设定");
                if (callback != null) callback.onError("hx", slotId);
                return;
            }
            HxAdManager.setEcpm(adManager, HxAdManager.getRewardVideoAd(adManager).getEcpm());
        }
        // The stored eCPM ends as price × (10000 − discount) / 10000: price 2000 with discount 500
        // gives 1900. reportLoaded and onLoadSuccess are passed getPrice.
        HxAdManager.setEcpm(adManager,(int) (HxAdManager.getPrice(adManager)* ((10000- HxAdManager.getDiscount(adManager)) /10000.0)));
        AdReporter.reportLoaded("hx", HxAdManager.getPrice(adManager), HxAdManager.getDiscount(adManager), slotId, posId, "", "");//返回上报
        if (callback != null) callback.onLoadSuccess("hx", slotId, HxAdManager.getPrice(adManager));
    }

    @Override
    public void onAdLoadFailed(HXErrorInfo hxErrorInfo) {
        if (HxAdManager.isFinished(adManager)) return;
        HxAdManager.setFinished(adManager,true);
        AdReporter.reportFail("hx", slotId, posId, hxErrorInfo.getCode());//返回上报
        AdLog.log("reward","hx" + "-" + slotId + "-" + hxErrorInfo.getCode() + "---" + hxErrorInfo.getMessage());
        if (callback != null) callback.onError("hx", slotId);
    }

    @Override
    public void onAdExposed() {
        AdReporter.reportShow(context, reportSource, "hx", slotId, HxAdManager.getPrice(adManager), HxAdManager.getDiscount(adManager), HxAdManager.getUserId(adManager), posId, "", "", "");//展示上报
        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }
        // Same rule as the loader path, using the manager's getReportReward flag and userId.
        if (HxAdManager.getReportReward(adManager) && HxAdManager.getUserId(adManager) != null && !HxAdManager.getUserId(adManager).equals("")) {
            new Thread(new RewardReportTask(this)).start();
        }
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(context, reportSource, "hx", slotId, HxAdManager.getPrice(adManager), HxAdManager.getDiscount(adManager), HxAdManager.getUserId(adManager), posId);//点击上报
        if (rewardCallback != null) rewardCallback.onClick();
    }

    @Override
    public void onAdClosed() {
        if (rewardCallback != null) rewardCallback.onClose();
    }

    @Override
    public void onAdExposeFailed(HXErrorInfo hxErrorInfo) {

    }

    @Override
    public void onReward(boolean verified, int i, Map<String, Object> map) {
        if (!verified) return;
        // The md5 input is reportSource + posId + seconds + userId + sign key, in that order.
        if (!HxAdManager.getReportReward(adManager) && HxAdManager.getUserId(adManager) != null && !HxAdManager.getUserId(adManager).equals("")) {
            long timer = System.currentTimeMillis() / 1000;
            String md5Key = CommonUtil.md5(reportSource+ posId + timer + HxAdManager.getUserId(adManager) + AdConfig.getSignKey());
            AdReporter reporter = new AdReporter();
            reporter.reportReward(context, timer, reportSource, HxAdManager.getUserId(adManager), HxAdManager.getExtraInfo(adManager), posId, md5Key);
        }
        // onReward gets md5(posId + sign key) for every verified reward.
        if (rewardCallback != null) rewardCallback.onReward(CommonUtil.md5(posId + AdConfig.getSignKey()));
    }
}
