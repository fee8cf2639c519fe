// Stands in for the Kuaishou ad SDK: KsFeedAd, a loaded feed ad. The stand-in SDK never loads one.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    int getECPM();

    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    void setBidEcpm(int ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
