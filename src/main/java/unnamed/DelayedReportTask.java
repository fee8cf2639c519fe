/*
 * Sends a reward report about one second after it starts running. The report is signed over a
 * string built from the listener's and launcher's ids, a timestamp in seconds and the configured
 * sign key.
 */
package unnamed;

public class DelayedReportTask implements Runnable {
    public final RewardAdListener rewardListener;

    public DelayedReportTask(RewardAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void run() {
        // An interrupt ends the wait early, but the report is still sent.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {

        }
        long timeStamp = System.currentTimeMillis() / 1000L;
        String source = rewardListener.posId + rewardListener.sourceId + timeStamp + rewardListener.adLauncher.posId + AdConfig.getSignKey();
        String adlog = SignUtil.sign(source);
        new AdReporter().reportReward(rewardListener.context, timeStamp, rewardListener.posId, rewardListener.adLauncher.posId, rewardListener.adLauncher.sourceId, rewardListener.sourceId, adlog);
    }
}
