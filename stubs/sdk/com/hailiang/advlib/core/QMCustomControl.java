// Stands in for the Hailiang (QM) ad SDK: QMCustomControl, the app's answers on which device data
// the SDK may use.
package com.hailiang.advlib.core;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

public abstract class QMCustomControl {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseBootId() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }

    public Map<String, Object> getCustomConfig() {
        return null;
    }
}
