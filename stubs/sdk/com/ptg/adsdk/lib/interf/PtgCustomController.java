// Stands in for the PTG ad SDK: PtgCustomController, the app's answers on which device data the SDK
// may use.
package com.ptg.adsdk.lib.interf;

public abstract class PtgCustomController {
    public boolean isAllowSDKObtainLocation() {
        return true;
    }

    public boolean isAllowSDKObtainPhoneInfo() {
        return true;
    }

    public boolean isAllowSDKObtainWifiState() {
        return true;
    }

    public boolean isAllowSDKObtainMacAddress() {
        return true;
    }

    public boolean isAllowSDKObtainAndroidId() {
        return true;
    }

    public boolean isAllowSDKInstallList() {
        return true;
    }

    public String getMediaDeviceImei() {
        return null;
    }

    public String getMediaAndroidId() {
        return null;
    }
}
