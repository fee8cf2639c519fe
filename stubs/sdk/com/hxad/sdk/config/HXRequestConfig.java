// Stands in for the HX ad SDK: HXRequestConfig, the request for an ad placement.
package com.hxad.sdk.config;

public class HXRequestConfig {
    public static class Builder {
        public Builder setSpaceId(String spaceId) {
            return this;
        }

        public Builder setTimeout(int timeout) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public HXRequestConfig build() {
            return new HXRequestConfig();
        }
    }
}
