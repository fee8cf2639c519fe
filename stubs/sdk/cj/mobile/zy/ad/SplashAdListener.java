// Stands in for the CJ (LY/ZY) ad SDK: SplashAdListener.
package cj.mobile.zy.ad;

public interface SplashAdListener {
    void reportData(ZyEntity entity);

    void onAdReady();

    void onAdLoadFailed(AdError error);

    void onAdShow();

    void onAdClicked();

    void onAdDismissed();
}
