// Stands in for the JY ad SDK: CustomController, the app's answers on which device data the SDK may
// use.
package cn.jy.ad.sdk.controller;

import java.util.List;

public abstract class CustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanReadInstalledPackages() {
        return true;
    }

    public List<String> getInstalledPackages() {
        return null;
    }
}
