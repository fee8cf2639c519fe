/*
 * Waits one second on its own thread, then sends a reward report through AdReporter. The token
 * signs the listener's app id, scene id, the time in seconds, the loader's source id and the
 * configured secret key.
 */
package unnamed;

// Reward report runnable - delayed reward reporting after exposure
public class RewardReportRunnable implements Runnable {
    public final TopOnWmRewardVideoListener listener;

    public RewardReportRunnable(TopOnWmRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }

        // The time is in whole seconds, and this one value goes into both the signed string and
        // the report.
        long timestamp = System.currentTimeMillis() / 1000;
        String token = CommonUtil.sign(listener.appId + listener.sceneId + timestamp +
                listener.wmLoader.sourceId + AdConfig.getSecretKey());
        new AdReporter().reportReward(listener.context, timestamp, listener.appId,
                listener.wmLoader.sourceId, listener.wmLoader.sourceName,
                listener.sceneId, token);
    }
}
