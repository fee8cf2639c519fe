// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// SplashTemplateRenderer, which renders a splash template ad: here the plain placeholder view.
package unnamed;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.template.rendering.a_2;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public class SplashTemplateRenderer extends TemplateRenderer {
    public SplashTemplateRenderer(Context context, AdSlot adSlot, INativeAd nativeAd, boolean fullScreen) {
        super(context, adSlot, nativeAd);
    }

    @Override
    public InsightAdView createAdView(Context ctx) {
        return new InsightAdView(ctx);
    }

    @Override
    public a_2 createRenderer(Context ctx) {
        return new a_2(adView);
    }
}
