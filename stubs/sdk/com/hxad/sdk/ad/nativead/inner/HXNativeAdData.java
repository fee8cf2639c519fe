// Stands in for the HX ad SDK: HXNativeAdData, a loaded native ad. The stand-in SDK never loads
// one.
package com.hxad.sdk.ad.nativead.inner;

public interface HXNativeAdData {
    void setInteractionListener(HXNativeAdInteractionListener listener);

    void render();
}
