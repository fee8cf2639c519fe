/*
 * Forwards interaction events of a loaded draw (video-flow) ad to the app's VideoFlowCallback. It
 * reads the activity, ids and callbacks from the DrawAdLoadListener that created it, and the price
 * fields from that listener's KsAdManager. Clicks and shows are reported through AdReporter before
 * the callback runs.
 */
package unnamed;

import com.kwad.sdk.api.KsDrawAd;

public class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    public final DrawAdLoadListener loadListener;

    public DrawAdInteractionListener(DrawAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        // The reported price is the manager's ecpm as left by DrawAdLoadListener after bidding and
        // discount. It is read when the click happens, so a later load on the same manager changes
        // what is reported.
        AdReporter.reportClick(loadListener.activity, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager), KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId);
        // Each callback receives a view fetched from getDrawView with the activity at event time.
        // This is not the view stored earlier in the manager's nativeView.
        loadListener.videoCallback.onClick(KsAdManager.getDrawAd(loadListener.adManager).getDrawView(loadListener.activity));
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(loadListener.activity, loadListener.slotId, "ks", loadListener.posId, KsAdManager.getEcpm(loadListener.adManager), KsAdManager.getDiscountRate(loadListener.adManager),
                KsAdManager.getUserId(loadListener.adManager), loadListener.sourceId, "", "", "");
        loadListener.videoCallback.onShow(KsAdManager.getDrawAd(loadListener.adManager).getDrawView(loadListener.activity));
    }

    /**
     * 视频开始播放
     */
    @Override
    public void onVideoPlayStart() {
        loadListener.videoCallback.onVideoStart(KsAdManager.getDrawAd(loadListener.adManager).getDrawView(loadListener.activity));
    }

    /**
     * 视频播放完成
     */
    @Override
    public void onVideoPlayEnd() {
        loadListener.videoCallback.onVideoEnd(KsAdManager.getDrawAd(loadListener.adManager).getDrawView(loadListener.activity));
    }

    /**
     * 视频播放出错
     */
    @Override
    public void onVideoPlayError() {
        // Play errors are only logged; the video callback is not notified.
        AdLog.log("VideoFlow", "ks视频播放错误");
    }

    /**
     * 视频重新开始播放
     */
    @Override
    public void onVideoPlayResume() {
        loadListener.videoCallback.onVideoResume(KsAdManager.getDrawAd(loadListener.adManager).getDrawView(loadListener.activity));
    }

    /**
     * 视频暂停播放
     */
    @Override
    public void onVideoPlayPause() {
        loadListener.videoCallback.onVideoPause(KsAdManager.getDrawAd(loadListener.adManager).getDrawView(loadListener.activity));
    }
}
