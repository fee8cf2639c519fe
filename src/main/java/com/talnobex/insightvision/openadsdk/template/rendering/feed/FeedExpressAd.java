/*
 * Gives the shared template-express base a feed-style renderer; the base stores the slot and
 * native ad passed to the constructor.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.feed;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.template.rendering.BaseTemplateExpress;

import unnamed.FeedTemplateRenderer;
import unnamed.TemplateRenderer;

public class FeedExpressAd extends BaseTemplateExpress<INativeAd, ITemplateInteractionListener> {

    public FeedExpressAd(AdSlot adSlot, INativeAd nativeAd) {
        super(adSlot, nativeAd);
    }

    @Override
    public TemplateRenderer createTemplateRenderer(Context context, INativeAd ad) {
        // Pairs the base's stored slot with the ad argument, not the stored ad, so the renderer
        // shows whichever ad the caller passes in.
        return new FeedTemplateRenderer(context, mAdSlot, ad);
    }
}
