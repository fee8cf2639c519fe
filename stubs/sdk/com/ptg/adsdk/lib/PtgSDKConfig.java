// Stands in for the PTG ad SDK: PtgSDKConfig, the SDK's start-up settings and its version.
package com.ptg.adsdk.lib;

import com.ptg.adsdk.lib.interf.PtgCustomController;

public class PtgSDKConfig {
    public String getSdkVersionName() {
        return "0.0.0-stand-in";
    }

    public static class Builder {
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setMediaSecret(String mediaSecret) {
            return this;
        }

        public Builder setSdkLogo(int logo) {
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            return this;
        }

        public PtgSDKConfig build() {
            return new PtgSDKConfig();
        }
    }
}
