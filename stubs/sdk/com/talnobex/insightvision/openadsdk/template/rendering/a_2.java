// Stands in for the Talnobex (InsightVision) ad SDK: the renderer behind a template ad (obfuscated a_2). The stand-in
// puts the placeholder ad view into a container and reports its clicks while interaction is on.
package com.talnobex.insightvision.openadsdk.template.rendering;

import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public class a_2 {
    private final InsightAdView adView;
    private ITemplateInteractionListener listener;
    private boolean interactive = true;

    public a_2(InsightAdView adView) {
        this.adView = adView;
        adView.setOnClickListener(v -> {
            if (interactive && listener != null) {
                listener.onAdClicked(v);
            }
        });
    }

    /** Turns clicks on the ad on or off. */
    public void Z(boolean enabled) {
        interactive = enabled;
    }

    /** Destroys the render: the view leaves its parent. */
    public void y0() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        listener = null;
    }

    /** Renders into the container. */
    public void L(ViewGroup container) {
        container.addView(adView);
        if (listener != null) {
            listener.onAdRenderSuccess(adView);
        }
    }

    /** Sets the listener. */
    public void M(ITemplateInteractionListener listener) {
        this.listener = listener;
    }

    /** Resumes; the placeholder has nothing to resume. */
    public void s0() {
    }
}
