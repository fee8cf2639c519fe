package unnamed;

/**
 * Sends the reward report off the calling thread after a one-second pause. An interrupt only cuts
 * the pause short, and the report is still sent. The loader that made the task picks the report:
 * PTG (adCallback), Pangle or HX (listener, by which loader it holds) or QM (callback).
 */
public class RewardReportTask implements Runnable {
    public RewardVideoAdCallback adCallback;
    public RewardVideoListener listener;
    public RewardVideoCallback callback;

    public RewardReportTask(RewardVideoAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public RewardReportTask(RewardVideoListener rewardVideoListener) {
        listener = rewardVideoListener;
    }

    public RewardReportTask( RewardVideoCallback rewardVideoCallback) {
        this.callback = rewardVideoCallback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (adCallback != null) {
            // Taken after the pause, in seconds. The sign uses the same field order as onRewardVerify.
            long timestamp = System.currentTimeMillis() / 1000L;
            String sign = CommonUtil.hash(adCallback.loadCallback.mediaId + adCallback.loadCallback.sceneId + timestamp + PtgAdLoader.getUserId(adCallback.loadCallback.loader) + AdConfig.getSignKey());
            AdReporter reporter = new AdReporter();
            reporter.reportReward(adCallback.loadCallback.context, timestamp, adCallback.loadCallback.mediaId, PtgAdLoader.getUserId(adCallback.loadCallback.loader), PtgAdLoader.getExtraInfo(adCallback.loadCallback.loader), adCallback.loadCallback.sceneId, sign);
        } else if (listener != null && listener.adLoader != null) {
            final long timestamp = System.currentTimeMillis() / 1000;
            String sign = CommonUtil.hash(listener.source + listener.scene + timestamp + AdLoader.getUserId(listener.adLoader) + AdConfig.getSignKey());
            new AdReporter().reportReward(listener.context, timestamp, listener.source, AdLoader.getUserId(listener.adLoader), AdLoader.getExtraData(listener.adLoader), listener.scene, sign);
        } else if (listener != null) {
            long timer = System.currentTimeMillis() / 1000;
            String md5Key = CommonUtil.md5(listener.reportSource + listener.posId + timer + HxAdManager.getUserId(listener.adManager) + AdConfig.getSignKey());
            AdReporter reporter = new AdReporter();
            reporter.reportReward(listener.context, timer, listener.reportSource, HxAdManager.getUserId(listener.adManager), HxAdManager.getExtraInfo(listener.adManager), listener.posId, md5Key);
        } else if (callback != null) {
            // 发送上报
            // Taken after the wait, so the signed time reflects when the report is actually sent.
            long time = System.currentTimeMillis() / 1000;
            String sig = CommonUtil.digest(callback.qmAd.getAppId() + callback.qmAd.getSourceId() + time + callback.qmAd.getChannel() + AdConfig.getSignKey());
            AdReporter adReporter = new AdReporter();
            adReporter.reportReward(callback.activity, time, callback.qmAd.getAppId(), callback.qmAd.getChannel(), callback.qmAd.getChannelType(), callback.qmAd.getSourceId(), sig);
        }
    }
}
