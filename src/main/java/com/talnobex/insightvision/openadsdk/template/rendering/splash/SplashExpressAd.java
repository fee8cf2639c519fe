/*
 * Gives the shared template-express base a splash renderer; the base stores the slot and native ad
 * passed to the constructor.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.splash;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ISplashInteractionListener;
import com.talnobex.insightvision.openadsdk.template.rendering.BaseTemplateExpress;

import unnamed.SplashTemplateRenderer;
import unnamed.TemplateRenderer;

public class SplashExpressAd extends BaseTemplateExpress<INativeAd, ISplashInteractionListener> {

    public SplashExpressAd(AdSlot adSlot, INativeAd nativeAd) {
        super(adSlot, nativeAd);
    }

    @Override
    public TemplateRenderer createTemplateRenderer(Context context, INativeAd ad) {
        // Unlike the feed and table variants, this passes the stored mNativeAd, not the ad
        // argument, plus a fixed true flag.
        return new SplashTemplateRenderer(context, mAdSlot, mNativeAd, true);
    }
}
