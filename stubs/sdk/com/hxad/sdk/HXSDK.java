// Stands in for the HX ad SDK: HXSDK, its entry point; initialising always succeeds.
package com.hxad.sdk;

import android.content.Context;

import com.hxad.sdk.config.HXInitConfig;

public class HXSDK {
    public static void init(Context context, HXInitConfig config) {
    }
}
