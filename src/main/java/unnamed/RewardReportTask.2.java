package unnamed;

public class RewardReportTask implements Runnable {

    private final RewardVideoListener listener;

    public RewardReportTask(RewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1 * 1000);
        } catch (InterruptedException e) {
        }
        final long timestamp = System.currentTimeMillis() / 1000;
        String sign = CommonUtil.hash(listener.source + listener.scene + timestamp + AdLoader.getUserId(listener.adLoader) + AdConfig.getSignKey());
        new AdReporter().reportReward(listener.context, timestamp, listener.source, AdLoader.getUserId(listener.adLoader), AdLoader.getExtraData(listener.adLoader), listener.scene, sign);
    }

}
