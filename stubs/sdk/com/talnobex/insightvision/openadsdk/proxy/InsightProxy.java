// Stands in for the Talnobex (InsightVision) ad SDK: InsightProxy, the SDK's entry point with the app and device info.
package com.talnobex.insightvision.openadsdk.proxy;

import android.app.Application;

import unnamed.SystemInfo;

public class InsightProxy {
    private static final InsightProxy INSTANCE = new InsightProxy();
    private final SystemInfo systemInfo = new SystemInfo();

    public static InsightProxy getInstance() {
        return INSTANCE;
    }

    /** The running app, as Android's ActivityThread holds it (the SDK is never handed one). */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public boolean isDebugMode() {
        return false;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }
}
