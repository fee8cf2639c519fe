// Stands in for the WindMill (ToBid) ad SDK: WMSplashAdRequest, the request for a splash placement.
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
