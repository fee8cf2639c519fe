package unnamed;

/**
 * Sends the reward report off the calling thread after a one-second pause. An interrupt only cuts
 * the pause short, and the report is still sent.
 */
public class RewardReportTask implements Runnable {
    public final RewardVideoAdCallback adCallback;

    public RewardReportTask(RewardVideoAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // Taken after the pause, in seconds. The sign uses the same field order as onRewardVerify.
        long timestamp = System.currentTimeMillis() / 1000L;
        String sign = CommonUtil.hash(adCallback.loadCallback.mediaId + adCallback.loadCallback.sceneId + timestamp + PtgAdLoader.getUserId(adCallback.loadCallback.loader) + AdConfig.getSignKey());
        AdReporter reporter = new AdReporter();
        reporter.reportReward(adCallback.loadCallback.context, timestamp, adCallback.loadCallback.mediaId, PtgAdLoader.getUserId(adCallback.loadCallback.loader), PtgAdLoader.getExtraInfo(adCallback.loadCallback.loader), adCallback.loadCallback.sceneId, sign);
    }
}
