/*
 * Runs on its own thread and sends a signed reward report after a pause. Each constructor sets one
 * listener, and run() picks its branch by whether the Baidu listener is set.
 */
package unnamed;

/**
 * Sends the client-verified reward report one second after the video shows: Baidu's (listener) or
 * Kuaishou's play-start verification (interactionListener). An interrupt only shortens the wait;
 * the report is still sent, with a timestamp taken after the sleep.
 */
public class RewardVerifyTask implements Runnable {
    /**
     * Set only by the first constructor; the other one leaves it null.
     */
    private RewardAdListener listener;
    public RewardVideoAdInteractionListener interactionListener;

    public RewardVerifyTask(RewardAdListener listener) {
        this.listener = listener;
    }

    public RewardVerifyTask(RewardVideoAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (listener != null) {
            long currentTime = System.currentTimeMillis() / 1000;
            // Hashes the same input as onRewardVerify, with trackCode and extraInfo read from the
            // loader at send time.
            String signCode = CommonUtil.hash(
                    "" + listener.placement + listener.slotId + currentTime + BaiduAdLoader.getTrackCode(listener.adLoader) + AdConfig.getSignKey());
            new AdReporter().reportReward(listener.context, currentTime, listener.placement, BaiduAdLoader.getTrackCode(listener.adLoader), BaiduAdLoader.getExtraInfo(listener.adLoader), listener.slotId, signCode);
        } else {
            long currentTime = System.currentTimeMillis() / 1000L;
            // Signs with CommonUtil.sign over slot, source, seconds, the user id from KsAdManager
            // and the sign key, and sends it through reportRewardVerify.
            String platformKey = CommonUtil.sign(interactionListener.loadListener.slotId + interactionListener.loadListener.sourceId + currentTime + KsAdManager.getUserId(interactionListener.loadListener.adManager) + AdConfig.getSignKey());
            new AdReporter().reportRewardVerify(interactionListener.loadListener.context, currentTime, interactionListener.loadListener.slotId, KsAdManager.getUserId(interactionListener.loadListener.adManager), KsAdManager.getExtraInfo(interactionListener.loadListener.adManager), interactionListener.loadListener.sourceId, platformKey);
        }
    }
}
