// Stands in for the Talnobex (InsightVision) ad SDK: BaseTemplateExpress, the base of its template ads: it builds the
// ad's renderer and shows it in a container.
package com.talnobex.insightvision.openadsdk.template.rendering;

import android.content.Context;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;

import unnamed.TemplateRenderer;

public abstract class BaseTemplateExpress<A extends INativeAd, L extends ITemplateInteractionListener> {
    protected final AdSlot mAdSlot;
    protected final A mNativeAd;
    protected L listener;
    protected TemplateRenderer templateRenderer;

    public BaseTemplateExpress(AdSlot adSlot, A nativeAd) {
        this.mAdSlot = adSlot;
        this.mNativeAd = nativeAd;
    }

    public abstract TemplateRenderer createTemplateRenderer(Context context, INativeAd ad);

    public void setInteractionListener(L listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup viewGroup, Context context) {
        templateRenderer = createTemplateRenderer(context, mNativeAd);
        if (templateRenderer != null) {
            templateRenderer.setInteractionListener(listener);
            templateRenderer.renderInto(viewGroup);
        }
    }

    public void startRender() {
        if (templateRenderer != null) {
            templateRenderer.resume();
        }
    }

    public void destroy() {
        if (templateRenderer != null) {
            templateRenderer.destroy();
            templateRenderer = null;
        }
    }
}
