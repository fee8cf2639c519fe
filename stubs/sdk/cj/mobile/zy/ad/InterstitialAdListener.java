// Stands in for the CJ (LY/ZY) ad SDK: InterstitialAdListener.
package cj.mobile.zy.ad;

public interface InterstitialAdListener {
    void reportData(ZyEntity entity);

    void onAdLoadSuccess();

    void onError(AdError error);

    void onAdClose();

    void onLpClosed();
}
