// Stands in for the AnyThink (TopOn) ad SDK: ATNative, which loads native ads. There is no ad
// network here: a request reports "no ad" on the main thread.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.MainThread;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoadFail(AdError.noFill());
            }
        });
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
