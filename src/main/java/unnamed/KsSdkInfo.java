/*
 * Reads the version string from KsAdSDK and either returns it or writes it to AdLog.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 提供快手SDK版本信息
 */
public class KsSdkInfo {
    /**
     * 获取SDK版本信息
     * @return SDK版本字符串
     */
    public String getSdkVersion() {
        // 调用KsAdSDK的静态方法获取版本号
        return KsAdSDK.getSDKVersion();
    }

    /**
     * 输出SDK版本日志
     */
    public void reportSdkVersion() {
        String version = KsAdSDK.getSDKVersion();
        // Logged under the tag "code-ks" as "version-" followed by the version.
        AdLog.log("code-ks", "version-" + version);
    }
}
