// Stands in for the Kuaishou ad SDK: SdkConfig, the SDK's start-up settings.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;

    private SdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Ignored, as is customController; build keeps only the app id.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
