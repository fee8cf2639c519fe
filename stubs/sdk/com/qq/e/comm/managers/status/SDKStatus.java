// Stands in for the GDT (Tencent) ad SDK: SDKStatus, the SDK's version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "0.0.0-stand-in";
    }
}
