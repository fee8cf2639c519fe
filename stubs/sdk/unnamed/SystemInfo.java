// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// SystemInfo, the device fields an ad request carries. The stand-in reports the build's brand and
// model and no device ids.
package unnamed;

import android.os.Build;

public class SystemInfo {
    public String getOaid() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getMac() {
        return "";
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
