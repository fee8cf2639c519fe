/*
 * Base class for template ad renderers. Subclasses supply the ad view and the renderer, and this
 * class wires up exposure tracking and deferred click binding. When the view reports exposure, the
 * exposure is recorded and the listener is told the ad showed. Message 1000 is then posted to a
 * main-looper handler for 500 ms later, and handling it binds click handling for the native ad.
 * Lifecycle calls are forwarded to the renderer until destroy clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public abstract class TemplateRenderer {
    /**
     * Static, so every constructor overwrites it, and log lines use the class name of the most
     * recently constructed renderer.
     */
    public static String TAG = "BaseTemplateRenderer";
    public com.talnobex.insightvision.openadsdk.template.rendering.a_2 renderer;
    public INativeAd nativeAd;
    public ITemplateInteractionListener interactionListener;
    public Context context;
    public AdSlot adSlot;
    public InsightAdView adView;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // Other pending copies are removed first, so several exposures inside the delay
                // lead to one bind.
                handler.removeMessages(1000);
                bindClick();

            }

        }
    };

    public TemplateRenderer(Context context, AdSlot adSlot, INativeAd nativeAd) {
        TAG = getClass().getSimpleName();
        this.context = context;
        this.adSlot = adSlot;
        this.nativeAd = nativeAd;
        // createAdView and createRenderer run from this constructor, before the subclass's own
        // field initializers, so overrides should rely only on their arguments.
        this.adView = createAdView(context);
        this.renderer = createRenderer(context);

        // Exposure monitoring is installed only when both the view and the renderer were created.
        if (this.renderer != null && this.adView != null) {
            setupMonitor();
        } else if (interactionListener != null) {
            interactionListener.onAdRenderFail(
                    new AdError(20004, "\u6839\u89c6\u56fe\u4e3a\u7a7a"));
        }
    }

    public abstract InsightAdView createAdView(Context ctx);

    public abstract com.talnobex.insightvision.openadsdk.template.rendering.a_2 createRenderer(Context ctx);

    private void disableInteraction() {
        renderer.Z(false);
    }

    /**
     * Clearing the renderer makes later renderInto, resume and setInteractionListener calls skip
     * it.
     */
    public void destroy() {
        if (renderer != null) {
            renderer.y0();
            renderer = null;
        }
    }

    public void renderInto(ViewGroup container) {
        if (renderer != null) {
            renderer.L(container);
        }
    }

    /**
     * The listener is also passed to the renderer if one exists. After destroy, a new listener is
     * only stored.
     */
    public void setInteractionListener(ITemplateInteractionListener listener) {
        this.interactionListener = listener;
        if (renderer != null) {
            renderer.M(listener);
        }
    }

    public InsightAdView getAdView() {
        return adView;
    }

    public void resume() {
        if (renderer != null) {
            renderer.s0();
        }
    }

    public final void bindClick() {
        // nativeAd must be a UnifyAdInfo or this cast throws. A null adSlot gives an empty slot
        // id.
        UnifyAdInfo adInfo = (UnifyAdInfo) nativeAd;
        String slotId = adSlot != null ? adSlot.getSlotId() : "";
        ClickBinder.bind(adInfo, slotId, this::disableInteraction);
    }

    public final void setupMonitor() {
        if (adView == null) return;

        adView.setAdMonitor(new ExposureMonitor(new ExposureListener() {
            @Override
            public void onExposureDuration(long duration) {
            }

            @Override
            public void onExposure() {
                AdManager.getInstance().recordExposure(nativeAd);
                Log2.e(TAG, "exposure " + interactionListener);
                if (interactionListener != null) {
                    interactionListener.onAdShow(adView);
                }
                handler.sendEmptyMessageDelayed(1000, 500L);
            }
        }));
    }
}
