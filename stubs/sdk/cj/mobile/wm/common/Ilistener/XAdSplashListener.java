// Stands in for the CJ WM ad SDK: XAdSplashListener.
package cj.mobile.wm.common.Ilistener;

public interface XAdSplashListener {
    void onAdRequest();

    void onNoAd(String message);

    void onExposure();

    void onClick();

    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();
}
