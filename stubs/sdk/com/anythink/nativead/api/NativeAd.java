// Stands in for the AnyThink (TopOn) ad SDK: NativeAd, a loaded native ad. The stand-in SDK never
// loads one.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public interface NativeAd {
    ATAdInfo getAdInfo();

    void setNativeEventListener(ATNativeEventExListener listener);

    void setDislikeCallbackListener(ATNativeDislikeListener listener);

    void renderAdContainer(ATNativeAdView view, View selfRenderView);

    void prepare(ATNativeAdView view, List<View> clickViews);
}
