// Stands in for the Pangle (CSJ) ad SDK: TTAdManager, the started SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    String getSDKVersion();

    TTAdNative createAdNative(Context context);
}
