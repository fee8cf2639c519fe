/*
 * Full-screen host for a table ad, built like the reward activity but with no back-key handling
 * and no auto-close. onCreate inflates the layout and finds the container. It then lets the window
 * draw under a transparent status bar and builds a TableScreenTemplateRenderer from the ad and
 * slot the manager holds. Renderer events pass through interactionListener, which forwards each
 * one to the manager. A successful render adds its view to the container, and a close or a render
 * failure finishes the activity.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.table.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.common.AdError;

import unnamed.TableScreenTemplateRenderer;
import unnamed.TableScreenAdManager;

public class TableScreenActivity extends Activity {

    public ViewGroup adContainer;
    public TableScreenTemplateRenderer renderer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanti_activity_layout_table_screen);

        // Found before loadAd because the render-success callback adds its view to this container.
        adContainer = findViewById(R.id.table_screen_ad_container);

        setupWindow();
        loadAd();
    }

    public final void loadAd() {
        // Precondition: TableScreenExpressAd.showAdView must already have stored the ad in the
        // manager.
        INativeAd nativeAd = TableScreenAdManager.getInstance().getNativeAd();
        AdSlot adSlot = TableScreenAdManager.getInstance().getAdSlot();

        renderer = new TableScreenTemplateRenderer(this, adSlot, nativeAd);
        // Attached before render so that callbacks fired during rendering reach the manager.
        renderer.setInteractionListener(interactionListener);
        renderer.render();
    }

    public final void setupWindow() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }


    /**
     * Unlike the reward host, this listener keeps no showing flag, so the back key always uses the
     * default handling and closes the activity.
     */
    public final ITemplateInteractionListener interactionListener = new ITemplateInteractionListener() {

        @Override
        public void onAdClicked(View view) {
            TableScreenAdManager.getInstance().onAdClicked();
        }

        @Override
        public void onAdShow(View view) {
            TableScreenAdManager.getInstance().onAdShow();
        }

        @Override
        public void onAdClosed() {
            TableScreenAdManager.getInstance().onAdClosed();
            // The manager is told about the close before the activity finishes.
            finish();
        }

        @Override
        public void onAdRenderFail(AdError adError) {
            TableScreenAdManager.getInstance().onAdRenderFail(adError);
            finish();
        }

        @Override
        public void onAdRenderSuccess(View view) {
            // The view is added to the container before success is reported to the manager.
            adContainer.addView(view);
            TableScreenAdManager.getInstance().onAdRenderSuccess();
        }

        @Override
        public void onAdFinished() {
            // Finishing the ad does not close the activity; only a close or a render failure calls
            // finish.
            TableScreenAdManager.getInstance().onAdFinished();
        }

        @Override
        public void onAdShake() {
            TableScreenAdManager.getInstance().onAdShake();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the manager the host is gone, after the framework teardown.
        TableScreenAdManager.getInstance().onActivityDestroyed();
    }
}
