// Stands in for the Talnobex (InsightVision) ad SDK: the listener of a splash or table-screen template ad.
package com.talnobex.insightvision.openadsdk.api.listener;

public interface ISplashInteractionListener extends ITemplateInteractionListener {
}
