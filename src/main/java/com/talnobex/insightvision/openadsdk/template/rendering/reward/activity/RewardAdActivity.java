/*
 * Full-screen host for a rewarded ad. On creation it inflates its layout and lets the window draw
 * under a transparent status bar. It then builds a RewardTemplateRenderer from the ad, the slot
 * and the auto-close flag that RewardAdManager already holds. The renderer reports events through
 * interactionListener, which forwards each one to the manager, adds the rendered view to the
 * container and keeps adShowing current. That flag decides whether the back key goes to the
 * renderer or closes the activity. A close or a render failure finishes the activity.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.reward.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.IRewardInteractionListener;

import java.util.Map;

import unnamed.RewardAdManager;
import unnamed.RewardTemplateRenderer;

public class RewardAdActivity extends Activity {

    /**
     * Set to true only in onAdShow, and cleared on close, render failure, finish and reward
     * arrival.
     */
    public boolean adShowing = false; //用于标记广告是否在显示,做回退监听
    public ViewGroup adContainer;
    public RewardTemplateRenderer renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanti_activity_layout_reward);
        setupWindow();

        // Looked up before loadAd because the render-success callback adds its view to this
        // container.
        adContainer = findViewById(R.id.reward_ad_container);

        loadAd();
    }

    public final void loadAd() {
        // Precondition: the manager must already hold the ad, as stored by
        // RewardExpressAd.showRewardAdView.
        INativeAd nativeAd = RewardAdManager.getInstance().getNativeAd();
        AdSlot adSlot = RewardAdManager.getInstance().getAdSlot();

        renderer = new RewardTemplateRenderer(this, adSlot, nativeAd);
        // The listener and the auto-close flag are set before render, so callbacks fired during
        // rendering are not lost.
        renderer.setInteractionListener(interactionListener);
        renderer.setAutoClose(RewardAdManager.getInstance().isAutoClose());
        renderer.render();
    }

    public final void setupWindow() {
        View decorView = getWindow().getDecorView();
        // Lets content lay out behind the status bar with stable insets; the transparent colour
        // shows the ad underneath.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        // While the ad is showing, the renderer handles back instead of the default handling,
        // which would close the activity.
        if (adShowing) {
            renderer.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A field initialiser runs when the activity is constructed, so this exists before onCreate
     * reaches loadAd and attaches it.
     */
    public final IRewardInteractionListener interactionListener = new IRewardInteractionListener() {

        @Override
        public void onAdClicked(View view) {
            RewardAdManager.getInstance().onAdClicked();
        }

        @Override
        public void onAdShow(View view) {
            adShowing = true;
            RewardAdManager.getInstance().onAdShow();
        }

        @Override
        public void onAdClosed() {
            // The manager is notified first, then the flag is cleared and the activity finishes.
            RewardAdManager.getInstance().onAdClosed();
            adShowing = false;
            finish();
        }

        @Override
        public void onAdRenderFail(AdError adError) {
            RewardAdManager.getInstance().onAdRenderFail(adError);
            adShowing = false;
            finish();
        }

        @Override
        public void onAdRenderSuccess(View view) {
            // The view is added to the container before success is reported to the manager.
            adContainer.addView(view);
            RewardAdManager.getInstance().onAdRenderSuccess();
        }

        @Override
        public void onAdFinished() {
            RewardAdManager.getInstance().onAdFinished();
            // Finishing the ad clears the flag but does not finish the activity, so a later back
            // press takes the default path and closes it.
            adShowing = false;
        }

        @Override
        public void onRewardArrived(boolean isReward, int rewardType, Map<String, String> extras) {
            adShowing = false;
            RewardAdManager.getInstance().onRewardArrived(isReward, rewardType, extras);
        }

        @Override
        public void onAdShake() {
            RewardAdManager.getInstance().onAdShake();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the manager the host is gone, after the framework teardown.
        RewardAdManager.getInstance().onActivityDestroyed();
    }
}
