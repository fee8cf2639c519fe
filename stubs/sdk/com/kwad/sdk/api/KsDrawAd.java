// Stands in for the Kuaishou ad SDK: KsDrawAd, a loaded draw (video feed) ad. The stand-in SDK
// never loads one.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsDrawAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    int getECPM();

    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    void setBidEcpm(int ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
