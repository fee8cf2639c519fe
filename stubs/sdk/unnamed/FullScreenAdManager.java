// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// the shared part of RewardAdManager and TableScreenAdManager: it holds the ad to show, opens the
// full-screen activity for it and passes the activity's events on to the app's listener.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

public abstract class FullScreenAdManager<L extends ITemplateInteractionListener> {
    private final Class<? extends Activity> activity;
    protected INativeAd nativeAd;
    protected AdSlot adSlot;
    protected L listener;

    FullScreenAdManager(Class<? extends Activity> activity) {
        this.activity = activity;
    }

    public void setNativeAd(INativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public INativeAd getNativeAd() {
        return nativeAd;
    }

    /** No caller hands the manager a slot, so this stays null. */
    public AdSlot getAdSlot() {
        return adSlot;
    }

    public void setInteractionListener(L listener) {
        this.listener = listener;
    }

    public void showAd() {
        Context context = InsightProxy.getApplication();
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onAdClicked() {
        if (listener != null) listener.onAdClicked(null);
    }

    public void onAdShow() {
        if (listener != null) listener.onAdShow(null);
    }

    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    public void onAdRenderFail(AdError adError) {
        if (listener != null) listener.onAdRenderFail(adError);
    }

    public void onAdRenderSuccess() {
        if (listener != null) listener.onAdRenderSuccess(null);
    }

    public void onAdFinished() {
        if (listener != null) listener.onAdFinished();
    }

    public void onAdShake() {
        if (listener != null) listener.onAdShake();
    }

    public void onActivityDestroyed() {
    }
}
