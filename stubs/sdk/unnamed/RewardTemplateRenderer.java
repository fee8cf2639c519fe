// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// RewardTemplateRenderer, which renders a reward video ad: here the plain placeholder view with its
// "Close" control. It plays no video, so it never finishes nor grants a reward.
package unnamed;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;

public class RewardTemplateRenderer extends FullScreenTemplateRenderer {
    private boolean autoClose;

    public RewardTemplateRenderer(Context context, AdSlot adSlot, INativeAd nativeAd) {
        super(context, adSlot, nativeAd);
    }

    /** Whether the ad closes itself once its video ends (the placeholder has no video). */
    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    /** Back while the ad shows closes it, as its "Close" control does. */
    public void handleBackPressed() {
        close();
    }
}
