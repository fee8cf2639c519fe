// Stands in for the WindMill (ToBid) ad SDK: WMAdConfig, the SDK's start-up settings.
package com.windmill.sdk;

public class WMAdConfig {
    public static class Builder {
        public Builder customController(WMCustomController controller) {
            return this;
        }

        public WMAdConfig build() {
            return new WMAdConfig();
        }
    }
}
