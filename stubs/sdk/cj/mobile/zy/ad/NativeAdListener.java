// Stands in for the CJ (LY/ZY) ad SDK: NativeAdListener.
package cj.mobile.zy.ad;

public interface NativeAdListener {
    void reportData(ZyEntity entity);

    void onAdLoadSuccess();

    void onError(AdError error);

    void onAdClose();

    void onLpClosed();
}
