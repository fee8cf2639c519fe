/*
 * Handles the native express ad's exposure, click, close and render results, reading state through
 * the HxNativeAdLoadListener it wraps and the manager that listener holds. Render success and
 * render failure each check and set the manager's finished flag, so only the first of a render
 * result or the timeout reports. On success the view is stored and the price discounted before
 * reporting and calling onLoadSuccess. Exposure, click and close pass that stored view to the
 * express callback.
 */
package unnamed;

import android.view.View;

import com.hxad.sdk.ad.nativead.inner.HXNativeAdInteractionListener;
import com.hxad.sdk.model.HXErrorInfo;

public class NativeAdInteractionListener extends HXNativeAdInteractionListener {
    public final HxNativeAdLoadListener parent;

    public NativeAdInteractionListener(HxNativeAdLoadListener loadListener) {
        parent = loadListener;
    }

    /**
     * An exposure failure takes no action.
     */
    @Override
    public void onAdExposedFailed() {

    }

    @Override
    public void onAdExposed() {
        // Reports with the price that was already discounted at render success.
        AdReporter.reportShow(parent.context, parent.reportSource, "hx", parent.slotId, HxAdManager.getPrice(parent.adManager), HxAdManager.getDiscount(parent.adManager), HxAdManager.getUserId(parent.adManager), parent.posId, "", "", "");
        parent.expressCallback.onShow(HxAdManager.adViewOf(parent.adManager));
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(parent.context, parent.reportSource, "hx", parent.slotId, HxAdManager.getPrice(parent.adManager), HxAdManager.getDiscount(parent.adManager), HxAdManager.getUserId(parent.adManager), parent.posId);//点击上报
        parent.expressCallback.onClick(HxAdManager.adViewOf(parent.adManager));
    }

    @Override
    public void onAdClosed() {
        parent.expressCallback.onClose(HxAdManager.adViewOf(parent.adManager));
    }

    @Override
    public void onRenderFail(HXErrorInfo hxErrorInfo) {
        if ( HxAdManager.isFinished(parent.adManager)) return;
        HxAdManager.setFinished(parent.adManager,true);
        AdReporter.reportFail("hx", parent.slotId, parent.posId, hxErrorInfo.getCode());//渲染失败上报
        AdLog.log(HxAdManager.getAdTypeName(parent.adManager),"hx" + "-" + hxErrorInfo.getCode() + "---" + hxErrorInfo.getMessage());
        // The load counts as failed only when rendering fails, and the error code from the SDK is
        // reported.
        parent.callback.onError("hx", parent.slotId);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        if (HxAdManager.isFinished(parent.adManager)) return;
        HxAdManager.setFinished(parent.adManager,true);
        HxAdManager.setAdView(parent.adManager,view);
        // Uses the same discount as the other formats: price 800 with discount 2500 gives 800*0.75
        // = 600.
        HxAdManager.setEcpm(parent.adManager,(int) (HxAdManager.getPrice(parent.adManager)* ((10000- HxAdManager.getDiscount(parent.adManager)) /10000.0)));
        AdReporter.reportLoaded("hx", HxAdManager.getPrice(parent.adManager), HxAdManager.getDiscount(parent.adManager), parent.slotId, parent.posId, "", "");//返回上报
        parent.callback.onLoadSuccess("hx", parent.slotId, HxAdManager.getPrice(parent.adManager));
    }
}
