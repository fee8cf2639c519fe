// Stands in for the Baidu mobads SDK: MobadsPermissionSettings, the device data the app lets the
// SDK use (kept, unused here).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class MobadsPermissionSettings {
    private static final Map<String, Boolean> PERMISSIONS = new HashMap<>();

    /**
     * Only stores the flag, the last call per key winning; the real SDK uses these flags to limit
     * the device data it reads.
     */
    private static synchronized void set(String name, boolean value) {
        PERMISSIONS.put(name, value);
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        set("readDeviceID", allow);
    }

    public static void setPermissionLocation(boolean allow) {
        set("location", allow);
    }

    public static void setPermissionStorage(boolean allow) {
        set("storage", allow);
    }

    public static void setPermissionAppUpdate(boolean allow) {
        set("appUpdate", allow);
    }

    public static void setPermissionRunningApp(boolean allow) {
        set("runningApp", allow);
    }

    public static void setPermissionAppList(boolean allow) {
        set("appList", allow);
    }

    public static void setLimitPersonalAds(boolean limit) {
        set("limitPersonalAds", limit);
    }
}
