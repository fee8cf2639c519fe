// Stands in for the HX ad SDK: HXPrivacyConfig, the app's answers on which device data the SDK may
// use.
package com.hxad.sdk.config;

public abstract class HXPrivacyConfig {
    public boolean canUseLocation() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canUseWifiState() {
        return true;
    }

    public boolean canUseAppList() {
        return true;
    }

    public int getPersonalizedState() {
        return 1;
    }
}
