package unnamed;

/**
 * Sends the show-time reward report on a worker thread after a one-second wait.
 */
public class RewardReportTask implements Runnable {
    public final RewardVideoCallback callback;

    public RewardReportTask( RewardVideoCallback rewardVideoCallback) {
        this.callback = rewardVideoCallback;
    }

    @Override
    public void run() {
        // 发送上报
        try {
            // An interrupt only cuts the wait short; the report is still sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // Taken after the wait, so the signed time reflects when the report is actually sent.
        long time = System.currentTimeMillis() / 1000;
        String sig = CommonUtil.digest(callback.qmAd.getAppId() + callback.qmAd.getSourceId() + time + callback.qmAd.getChannel() + AdConfig.getSignKey());
        AdReporter adReporter = new AdReporter();
        adReporter.reportReward(callback.activity, time, callback.qmAd.getAppId(), callback.qmAd.getChannel(), callback.qmAd.getChannelType(), callback.qmAd.getSourceId(), sig);

    }
}
