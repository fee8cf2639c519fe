/*
 * Relays reward-video events to the app's RewardAdCallback, skipping calls when it is null. It
 * also sends the reward verification report, whose timing depends on the manager's serverVerify
 * flag. When the flag is set and a user id exists, a RewardVerifyTask runs on a new thread once
 * playback starts. Without the flag, onRewardVerify sends the signed report itself.
 */
package unnamed;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

public class RewardVideoAdInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdLoadListener loadListener;

    public RewardVideoAdInteractionListener(RewardVideoAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }


    @Override
    public void onAdClicked() {
        AdReporter.reportClick(loadListener.context, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager),KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId);
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onClick();
        }
    }

    @Override
    public void onPageDismiss() {
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onClose();
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        AdLog.log("reward", "ks" + code + "---" + extra);
    }

    @Override
    public void onVideoPlayEnd() {
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onVideoEnd();
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Playback start also counts as the show: it is reported here and followed by both onShow
        // and onVideoStart.
        AdReporter.reportShow(loadListener.context, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager),KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId, "", "", "");
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onShow();
            loadListener.rewardCallback.onVideoStart();
        }
        // Returns unless serverVerify is on and userId is non-empty. With a null or empty userId,
        // neither this path nor onRewardVerify sends a verification report.
        if (!KsAdManager.isServerVerify(loadListener.adManager) || KsAdManager.getUserId(loadListener.adManager) == null || KsAdManager.getUserId(loadListener.adManager).equals("")) {
            return;
        }
        //服务端校验延时一秒
        new Thread(new RewardVerifyTask(this)).start();
    }

    /**
     * Skip, extra, step and map-based reward events are ignored.
     */
    @Override
    public void onVideoSkipToEnd(long playDuration) {

    }

    @Override
    public void onRewardVerify() {
        // This is the opposite case: without serverVerify and with a userId, the report is sent
        // here, at reward time.
        if (!KsAdManager.isServerVerify(loadListener.adManager) && KsAdManager.getUserId(loadListener.adManager) != null && !KsAdManager.getUserId(loadListener.adManager).equals("")) {
            long currentTime = System.currentTimeMillis() / 1000L;
            // The signed input joins slotId, sourceId, the time in seconds, the user id and the
            // sign key with no separators. For example, scene "s", source "7", time 100 and user
            // "u" give "s7100u" followed by the key.
            String platformKey = CommonUtil.sign(loadListener.slotId + loadListener.sourceId + currentTime + KsAdManager.getUserId(loadListener.adManager) + AdConfig.getSignKey());
            new AdReporter().reportRewardVerify(loadListener.context, currentTime, loadListener.slotId, KsAdManager.getUserId(loadListener.adManager), KsAdManager.getExtraInfo(loadListener.adManager), loadListener.sourceId, platformKey);
        }
        if (loadListener.rewardCallback != null) {
            // onReward runs whether or not a report was sent. Its argument is a signature over
            // sourceId and the sign key only.
            loadListener.rewardCallback.onReward(CommonUtil.sign(loadListener.sourceId + AdConfig.getSignKey()));
        }
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStep) {

    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {

    }
}
