// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// the shared part of the reward and table-screen renderers: the placeholder ad with a "Close"
// control that closes the ad.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.template.rendering.a_2;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public abstract class FullScreenTemplateRenderer extends TemplateRenderer {
    FullScreenTemplateRenderer(Context context, AdSlot adSlot, INativeAd nativeAd) {
        super(context, adSlot, nativeAd);
    }

    @Override
    public InsightAdView createAdView(Context ctx) {
        InsightAdView view = new InsightAdView(ctx);
        TextView close = new TextView(ctx);
        close.setText("Close");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> close());
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    @Override
    public a_2 createRenderer(Context ctx) {
        return new a_2(adView);
    }

    /** Renders the ad: the placeholder view is ready at once. */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(adView);
        }
    }

    public void close() {
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
    }
}
