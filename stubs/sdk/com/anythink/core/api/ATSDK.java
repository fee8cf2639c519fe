// Stands in for the AnyThink (TopOn) ad SDK: ATSDK, its entry point. Initialising always succeeds.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void deniedUploadDeviceInfo(String... keys) {
    }

    public static void setPersonalizedAdStatus(int status) {
    }
}
