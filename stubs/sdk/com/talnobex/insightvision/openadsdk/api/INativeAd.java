// Stands in for the Talnobex (InsightVision) ad SDK: INativeAd, a loaded ad with its extra info.
package com.talnobex.insightvision.openadsdk.api;

import java.util.Map;

public interface INativeAd {
    Map<String, Object> getExtraInfo();
}
