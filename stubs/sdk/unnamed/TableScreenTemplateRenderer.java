// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// TableScreenTemplateRenderer, which renders a table-screen (interstitial) ad: here the plain
// placeholder view with its "Close" control.
package unnamed;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;

public class TableScreenTemplateRenderer extends FullScreenTemplateRenderer {
    public TableScreenTemplateRenderer(Context context, AdSlot adSlot, INativeAd nativeAd) {
        super(context, adSlot, nativeAd);
    }
}
