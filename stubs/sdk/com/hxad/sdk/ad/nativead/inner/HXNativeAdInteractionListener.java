// Stands in for the HX ad SDK: HXNativeAdInteractionListener.
package com.hxad.sdk.ad.nativead.inner;

import android.view.View;

import com.hxad.sdk.model.HXErrorInfo;

/**
 * Native ad render, exposure, click and close callbacks.
 */
public abstract class HXNativeAdInteractionListener {
    public abstract void onRenderSuccess(View view, float width, float height);

    public abstract void onRenderFail(HXErrorInfo error);

    public abstract void onAdExposed();

    public abstract void onAdExposedFailed();

    public abstract void onAdClicked();

    public abstract void onAdClosed();
}
