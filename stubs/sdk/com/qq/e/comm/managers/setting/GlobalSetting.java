// Stands in for the GDT (Tencent) ad SDK: GlobalSetting, the app's privacy and personalisation
// choices (kept, nothing uses them here).
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Object> SETTINGS = new HashMap<>();

    public static synchronized void setExtraUserData(Map<String, String> data) {
        SETTINGS.put("extraUserData", data);
    }

    public static synchronized void setPersonalizedState(int state) {
        SETTINGS.put("personalizedState", state);
    }

    public static synchronized void setEnableCollectAppInstallStatus(boolean enable) {
        SETTINGS.put("collectAppInstallStatus", enable);
    }

    public static synchronized void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        SETTINGS.put("agreeReadPrivacyInfo", info);
    }

    public static synchronized void setConvOptimizeInfo(Map<String, Boolean> info) {
        SETTINGS.put("convOptimizeInfo", info);
    }
}
