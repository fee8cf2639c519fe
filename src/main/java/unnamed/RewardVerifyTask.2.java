package unnamed;

/**
 * Sends the play-start reward verification off the calling thread after a one-second delay. An
 * interrupt only cuts the wait short; the report still goes out, with a timestamp taken after the
 * sleep.
 */
public class RewardVerifyTask implements Runnable {
    public final RewardVideoAdInteractionListener interactionListener;

    public RewardVerifyTask(RewardVideoAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        long s = System.currentTimeMillis() / 1000L;
        String platformKey = CommonUtil.sign(interactionListener.loadListener.slotId + interactionListener.loadListener.sourceId + s + KsAdManager.getUserId(interactionListener.loadListener.adManager) + AdConfig.getSignKey());
        new AdReporter().reportRewardVerify(interactionListener.loadListener.context, s, interactionListener.loadListener.slotId, KsAdManager.getUserId(interactionListener.loadListener.adManager), KsAdManager.getExtraInfo(interactionListener.loadListener.adManager), interactionListener.loadListener.sourceId, platformKey);
    }
}
