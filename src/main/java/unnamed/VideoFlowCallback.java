package unnamed;

import android.view.View;

/**
 * Events of a video-flow (draw) ad for its caller, each with the ad's view.
 */
public interface VideoFlowCallback {
    void onShow(View view);

    void onClick(View view);

    void onVideoStart(View view);

    void onVideoPause(View view);

    void onVideoResume(View view);

    void onVideoContinue(View view);

    void onVideoEnd(View view);

    void onVideoComplete(View view);
}
