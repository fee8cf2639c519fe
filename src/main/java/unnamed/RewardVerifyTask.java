package unnamed;

/**
 * Sends the client-verified reward report one second after the video shows.
 */
public class RewardVerifyTask implements Runnable {
    private final RewardAdListener listener;

    public RewardVerifyTask(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An interrupt only shortens the wait; the report is still sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // Read after the wait, so the signed time and the sent time match.
        long currentTime = System.currentTimeMillis() / 1000;
        String signCode = CommonUtil.hash(
                "" + listener.placement + listener.slotId + currentTime + BaiduAdLoader.getTrackCode(listener.adLoader) + AdConfig.getSignKey());
        new AdReporter().reportReward(listener.context, currentTime, listener.placement, BaiduAdLoader.getTrackCode(listener.adLoader), BaiduAdLoader.getExtraInfo(listener.adLoader), listener.slotId, signCode);
    }
}
