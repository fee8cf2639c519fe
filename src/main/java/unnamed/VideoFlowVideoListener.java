/*
 * Forwards playback events of the draw-feed video ad (start, pause, resume, completion) to the
 * VideoFlowCallback held by its VideoFlowLoadListener, each with the loader's stored
 * videoFlowView; errors are only logged and load, progress and retry events are ignored.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class VideoFlowVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    private final VideoFlowLoadListener loadListener;

    public VideoFlowVideoListener(VideoFlowLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // The error is only logged, and the callback is not told.
        AdLog.log("VideoFlow", AdLoader.getPlatform(loadListener.adLoader) + errorCode + "--" + extraCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        // Each forwarded event reads the view from the loader when it fires, so it is the view
        // stored by the latest draw-feed load.
        loadListener.videoFlowCallback.onVideoStart(AdLoader.getVideoFlowViewFor(loadListener.adLoader));
    }

    @Override
    public void onVideoAdPaused() {
        loadListener.videoFlowCallback.onVideoPause(AdLoader.getVideoFlowViewFor(loadListener.adLoader));
    }

    @Override
    public void onVideoAdContinuePlay() {
        loadListener.videoFlowCallback.onVideoContinue(AdLoader.getVideoFlowViewFor(loadListener.adLoader));
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {
        loadListener.videoFlowCallback.onVideoComplete(AdLoader.getVideoFlowViewFor(loadListener.adLoader));
    }

    @Override
    public void onClickRetry() {

    }

}
