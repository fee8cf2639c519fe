/*
 * Ad object for a full-screen table ad. Its entry point is showAdView, which hands this ad and its
 * listener to the TableScreenAdManager singleton and asks it to show. The inherited showAd and
 * startRender only pass through to the base and are marked deprecated, so showAdView is the
 * non-deprecated way to display.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.table;

import android.content.Context;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ISplashInteractionListener;
import com.talnobex.insightvision.openadsdk.template.rendering.BaseTemplateExpress;

import unnamed.TableScreenTemplateRenderer;
import unnamed.TableScreenAdManager;
import unnamed.TemplateRenderer;

public class TableScreenExpressAd extends BaseTemplateExpress<INativeAd, ISplashInteractionListener> {

    public TableScreenExpressAd(AdSlot adSlot, INativeAd nativeAd) {
        super(adSlot, nativeAd);
    }

    @Override
    public TemplateRenderer createTemplateRenderer(Context context, INativeAd ad) {
        return new TableScreenTemplateRenderer(context, mAdSlot, ad);
    }

    @Deprecated
    @Override
    public void showAd(ViewGroup viewGroup, Context context) {
        super.showAd(viewGroup, context);
    }

    @Deprecated
    @Override
    public void startRender() {
        super.startRender();
    }

    public void showAdView() {
        // The ad has to be stored before showAd, because TableScreenActivity reads it back from
        // the manager when it loads.
        TableScreenAdManager.getInstance().setNativeAd(mNativeAd);
        // Passes the listener this object holds at the moment of the call, so it must be set
        // before showAdView.
        TableScreenAdManager.getInstance().setInteractionListener(listener);
        TableScreenAdManager.getInstance().showAd();
    }
}
