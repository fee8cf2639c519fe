// Stands in for the CJ WM ad SDK (no such type in the SDK): what every loaded ad of the stand-in
// answers. It never loads one, so there is no ad info, no price and no request id.
package cj.mobile.wm.appsdkdex.ads;

import java.util.Map;

public abstract class WMAdBase {
    public Map<String, Object> getAdInfo() {
        return null;
    }

    public int getECPM() {
        return 0;
    }

    public String getRequestId() {
        return null;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
    }
}
