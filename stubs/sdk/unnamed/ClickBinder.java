// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// ClickBinder, which hands an ad's clicks to the vendor's click tracking. The stand-in has no
// tracking: clicks stay with the renderer, which reports them to the listener.
package unnamed;

import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;

public final class ClickBinder {
    private ClickBinder() {
    }

    public static void bind(UnifyAdInfo adInfo, String slotId, Runnable onBound) {
    }
}
