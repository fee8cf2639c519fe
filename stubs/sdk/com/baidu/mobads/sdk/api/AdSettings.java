// Stands in for the Baidu mobads SDK: AdSettings, the SDK's version.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}
