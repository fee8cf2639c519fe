/*
 * Forwards a reward video ad's events to the app's RewardAdCallback and sends click, show and
 * reward reports. The server-side reward report takes one of two routes, chosen by the loader's
 * rewardReportOnShow. With it set, RewardReportTask sends the report from a new thread a second
 * after the show. Without it, onRewardVerify sends the report directly. Either way it is sent only
 * when the loader has a non-empty userId.
 */
package unnamed;

import android.os.Bundle;

import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;

public class RewardVideoAdCallback implements PtgRewardVideoAd.RewardAdInteractionListener {
    /**
     * The RewardVideoLoadCallback that attached this listener; RewardReportTask also reads the
     * request data through this field.
     */
    public final RewardVideoLoadCallback loadCallback;

    public RewardVideoAdCallback(RewardVideoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdVideoBarClick() {
        // The click report carries the discounted price stored at load.
        AdReporter.reportClick(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId);
        if (loadCallback.rewardAdCallback != null) {
            loadCallback.rewardAdCallback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (loadCallback.rewardAdCallback != null) {
            loadCallback.rewardAdCallback.onClose();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, Bundle extraInfo) {
        // A failed verification gives neither a reward report nor onReward.
        if (!rewardVerify) {
            return;
        }

        // Sent here only when the loader is not set to report on show, so each verification sends
        // at most one report from this path.
        if (!PtgAdLoader.isRewardReportOnShow(loadCallback.loader) && PtgAdLoader.getUserId(loadCallback.loader) != null && !PtgAdLoader.getUserId(loadCallback.loader).equals("")) {
            long timestamp = System.currentTimeMillis() / 1000;
            // The signature hashes mediaId, sceneId, the time in seconds, userId and the sign key,
            // joined in that order; the same seconds value is sent with the report.
            String sign = CommonUtil.hash(loadCallback.mediaId + loadCallback.sceneId + timestamp + PtgAdLoader.getUserId(loadCallback.loader) + AdConfig.getSignKey());

            AdReporter reporter = new AdReporter();
            reporter.reportReward(loadCallback.context, timestamp, loadCallback.mediaId, PtgAdLoader.getUserId(loadCallback.loader), PtgAdLoader.getExtraInfo(loadCallback.loader), loadCallback.sceneId, sign);
        }

        if (loadCallback.rewardAdCallback != null) {
            // onReward runs on any passed verification, even without a userId, and receives a hash
            // of sceneId followed by the sign key.
            loadCallback.rewardAdCallback.onReward(CommonUtil.hash(loadCallback.sceneId + AdConfig.getSignKey()));
        }
    }

    @Override
    public void onAdShow() {

        AdReporter.reportShow(loadCallback.context, loadCallback.mediaId, "fw", loadCallback.adId, PtgAdLoader.getBidFloor(loadCallback.loader), PtgAdLoader.getPriceDiscount(loadCallback.loader), PtgAdLoader.getUserId(loadCallback.loader), loadCallback.sceneId,  "",PtgAdLoader.getImageUrl(loadCallback.loader),PtgAdLoader.getMaterialId(loadCallback.loader));

        if (loadCallback.rewardAdCallback != null) {
            loadCallback.rewardAdCallback.onShow();
            // The app gets onVideoStart together with onShow, when the ad is shown.
            loadCallback.rewardAdCallback.onVideoStart();
        }
        // This check mirrors onRewardVerify's, with rewardReportOnShow required instead of
        // excluded.
        if (PtgAdLoader.isRewardReportOnShow(loadCallback.loader) && PtgAdLoader.getUserId(loadCallback.loader) != null && !PtgAdLoader.getUserId(loadCallback.loader).equals("")) {//服务端回传
            // RewardReportTask sleeps one second on the new thread before signing and sending, so
            // the report leaves after the show event.
            new Thread(new RewardReportTask(RewardVideoAdCallback.this)).start();
        }
    }

    @Override
    public void onRenderError(AdError error) {

    }

    @Override
    public void onVideoProgressUpdate(long currentPosition, long duration) {

    }

    @Override
    public void onVideoStart() {

    }



    @Override
    public void onVideoComplete() {
        // Video completion is passed to the app as onVideoEnd.
        if (loadCallback.rewardAdCallback != null) {
            loadCallback.rewardAdCallback.onVideoEnd();
        }
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoError(int code, String message) {

    }
}
