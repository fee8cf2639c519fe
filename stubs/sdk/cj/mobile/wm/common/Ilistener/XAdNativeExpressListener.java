// Stands in for the CJ WM ad SDK: XAdNativeExpressListener.
package cj.mobile.wm.common.Ilistener;

import android.view.View;

public interface XAdNativeExpressListener {
    void onAdRequest();

    void onNoAd(String message);

    void onADIsVideo(boolean isVideo);

    void onRenderSuccess(View view, int width, int height);

    void onExposure();

    void onClick();

    void onAdClose();
}
