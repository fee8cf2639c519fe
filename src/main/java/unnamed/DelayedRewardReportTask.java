/*
 * Runnable that waits one second, then signs a token from the listener's app id, scene, current
 * Unix seconds, ad source and sign key, and reports the reward with it.
 */
package unnamed;

public class DelayedRewardReportTask implements Runnable {

    private final TopOnWmRewardVideoListener listener;

    public DelayedRewardReportTask(TopOnWmRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; the reward report is still sent afterwards.
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {}

        long timeInSeconds = System.currentTimeMillis() / 1000;
        String token = CommonUtil.sign(listener.appId + listener.scene + timeInSeconds + listener.loader.adSource + AdConfig.getSignKey());

        AdReporter reporter = new AdReporter();
        reporter.reportReward(listener.context, timeInSeconds, listener.appId, listener.loader.adSource, listener.loader.adSourceId, listener.scene, token);
    }
}
