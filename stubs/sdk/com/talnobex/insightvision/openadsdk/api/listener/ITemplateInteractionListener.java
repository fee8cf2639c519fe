// Stands in for the Talnobex (InsightVision) ad SDK: the listener of a template (rendered) ad.
package com.talnobex.insightvision.openadsdk.api.listener;

import android.view.View;

import com.talnobex.insightvision.openadsdk.common.AdError;

public interface ITemplateInteractionListener {
    void onAdClicked(View view);

    void onAdShow(View view);

    void onAdClosed();

    void onAdRenderFail(AdError adError);

    void onAdRenderSuccess(View view);

    void onAdFinished();

    void onAdShake();
}
