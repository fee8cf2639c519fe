/*
 * Forwards click and show events of a draw-feed express ad to the VideoFlowCallback held by its
 * VideoFlowLoadListener. Each first sends a report that combines the listener's request values
 * (activity, source, codeId, scene) with the loader's platform, minEcpm, discount and userId at
 * event time, and passes the loader's videoFlowView to the callback; dismiss and render events are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class VideoFlowInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    private final VideoFlowLoadListener loadListener;

    public VideoFlowInteractionListener(VideoFlowLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The reported minEcpm is the discounted value stored when the load succeeded.
        AdReporter.reportClick(loadListener.activity, loadListener.source, AdLoader.getPlatform(loadListener.adLoader), loadListener.codeId, AdLoader.getMinEcpm(loadListener.adLoader), AdLoader.getDiscount(loadListener.adLoader), AdLoader.getUserId(loadListener.adLoader), loadListener.scene);
        loadListener.videoFlowCallback.onClick(AdLoader.getVideoFlowViewFor(loadListener.adLoader));
    }

    @Override
    public void onAdShow(View view, int type) {
        AdReporter.reportShow(loadListener.activity, loadListener.source, AdLoader.getPlatform(loadListener.adLoader), loadListener.codeId, AdLoader.getMinEcpm(loadListener.adLoader), AdLoader.getDiscount(loadListener.adLoader), AdLoader.getUserId(loadListener.adLoader), loadListener.scene, "", "", "");
        // The view passed on is the loader's stored videoFlowView, not the view argument from the
        // SDK.
        loadListener.videoFlowCallback.onShow(AdLoader.getVideoFlowViewFor(loadListener.adLoader));
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

}
