// Stands in for the CJ WM ad SDK: XAdInterstitialListener.
package cj.mobile.wm.common.Ilistener;

public interface XAdInterstitialListener {
    void onAdRequest();

    void onNoAd(String message);

    void onExposure();

    void onClick();

    void onAdClose();
}
