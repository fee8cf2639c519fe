// Stands in for the CJ WM ad SDK: WMCustomPrivateController, the app's answers on which device data
// the SDK may use.
package cj.mobile.wm.appsdkdex;

public abstract class WMCustomPrivateController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseBootId() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }
}
