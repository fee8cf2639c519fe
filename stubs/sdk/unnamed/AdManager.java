// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// AdManager, which reports an ad's exposure to the ad server. The stand-in has no server and
// only counts the exposures.
package unnamed;

import com.talnobex.insightvision.openadsdk.api.INativeAd;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private int exposures;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void recordExposure(INativeAd ad) {
        exposures++;
    }
}
