// Stands in for the PTG ad SDK: PtgAdSdk, its entry point; initialising always succeeds.
package com.ptg.adsdk.lib;

import android.content.Context;

import com.ptg.adsdk.lib.provider.PtgAdNative;

public class PtgAdSdk {
    private static final PtgAdNative AD_NATIVE = new PtgAdNative();

    public static void init(Context context, PtgSDKConfig config) {
    }

    public static void setSensorStatus(boolean enabled) {
    }

    public static PtgAdNative get() {
        return AD_NATIVE;
    }
}
