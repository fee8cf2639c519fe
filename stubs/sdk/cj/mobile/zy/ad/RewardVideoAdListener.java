// Stands in for the CJ (LY/ZY) ad SDK: RewardVideoAdListener.
package cj.mobile.zy.ad;

public interface RewardVideoAdListener {
    void reportData(ZyEntity entity);

    void onAdLoadSuccess();

    void onError(AdError error);

    void onAdShow();

    void onADRewarded();

    void onPlayCompleted();

    void onAdClose();

    void onLpClosed();
}
