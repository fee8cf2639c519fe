/*
 * Receives the hx SDK's native ad load result for one slot of HxAdManager and passes it on. A
 * result is ignored while HxAdManager.isFinished is true for the manager. An empty list or a load
 * failure marks the manager finished and calls the load callback's onError with "hx" and the slot
 * id. A failure is also reported with the SDK's error code and logged. On success the first ad
 * gets a NativeAdInteractionListener built from this object, and the ad is rendered.
 */
package unnamed;

import android.content.Context;

import com.hxad.sdk.ad.nativead.inner.HXNativeAdData;
import com.hxad.sdk.ad.nativead.inner.HXNativeAdListener;
import com.hxad.sdk.model.HXErrorInfo;

import java.util.List;

public class HxNativeAdLoadListener implements HXNativeAdListener {
    public final HxAdManager adManager;
    public final AdLoadCallback callback;
    public final String slotId;
    public final Context context;
    public final String reportSource;
    public final String posId;
    public final NativeExpressCallback expressCallback;

    public HxNativeAdLoadListener(HxAdManager adManager, AdLoadCallback loadCallback, String slotId, Context context, String source, String posId, NativeExpressCallback expressCallback) {

        this.adManager = adManager;
        this.callback = loadCallback;
        this.slotId = slotId;
        this.context = context;
        this.reportSource = source;
        this.posId = posId;
        this.expressCallback = expressCallback;
    }

    @Override
    public void onAdLoadSucceed(List<HXNativeAdData> list) {
        if (HxAdManager.isFinished(adManager)) return;
        if (list == null || list.size() == 0) {
            AdLog.log(HxAdManager.getAdTypeName(adManager),"hx" + "---list.size()=0");
            // The manager is marked finished before onError, so any later result for it is dropped
            // by the check above.
            HxAdManager.setFinished(adManager,true);
            callback.onError("hx", slotId);
            return;
        }
        // Only the first ad is used; any others in the list are not rendered.
        HXNativeAdData hxNativeAdData = list.get(0);
        hxNativeAdData.setInteractionListener(new NativeAdInteractionListener(this));
        hxNativeAdData.render();
    }

    @Override
    public void onAdLoadFailed(HXErrorInfo hxErrorInfo) {
        if (HxAdManager.isFinished(adManager)) return;
        HxAdManager.setFinished(adManager,true);
        AdReporter.reportFail("hx", slotId, posId, hxErrorInfo.getCode());//失败上报
        AdLog.log(HxAdManager.getAdTypeName(adManager),"hx" + "-" + hxErrorInfo.getCode() + "---" + hxErrorInfo.getMessage());
        callback.onError("hx", slotId);
    }
}
