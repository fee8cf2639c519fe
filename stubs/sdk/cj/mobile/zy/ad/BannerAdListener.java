// Stands in for the CJ (LY/ZY) ad SDK: BannerAdListener.
package cj.mobile.zy.ad;

public interface BannerAdListener {
    void reportData(ZyEntity entity);

    void onAdLoadSuccess();

    void onError(AdError error);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
