package unnamed;

/**
 * Events of a rewarded ad for its caller; onReward carries a signature over the reward.
 */
public interface RewardAdCallback {
    void onBiddingLoad(double ecpm);

    void onBiddingFailure(String code, String message);

    void onShow();

    void onExpose();

    void onClick();

    void onVideoStart();

    void onVideoEnd();

    void onVideoComplete();

    void onRewardVerify();

    void onReward(String sign);

    void onClose();
}
