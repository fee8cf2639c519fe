// Stands in for the CJ WM ad SDK: XAdRewardVideoListener.
package cj.mobile.wm.common.Ilistener;

import android.os.Bundle;

public interface XAdRewardVideoListener {
    void onAdRequest();

    void onAdLoad();

    void onNoAd(String message);

    void onExposure();

    void onClick();

    void onVideoComplete();

    void onVideoError(String message);

    void onRewarded(boolean verified, Bundle extra);

    void onAdClose();
}
