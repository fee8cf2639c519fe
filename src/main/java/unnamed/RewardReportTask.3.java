package unnamed;

public class RewardReportTask implements Runnable {
    public final RewardVideoListener listener;

    public RewardReportTask(RewardVideoListener rewardVideoListener) {
        listener = rewardVideoListener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
        long timer = System.currentTimeMillis() / 1000;
        String md5Key = CommonUtil.md5(listener.reportSource + listener.posId + timer + HxAdManager.getUserId(listener.adManager) + AdConfig.getSignKey());
        AdReporter reporter = new AdReporter();
        reporter.reportReward(listener.context, timer, listener.reportSource, HxAdManager.getUserId(listener.adManager), HxAdManager.getExtraInfo(listener.adManager), listener.posId, md5Key);
    }
}
