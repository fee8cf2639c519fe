// Stands in for the Kuaishou ad SDK: KsFullScreenVideoAd, a loaded full-screen video ad. The stand-
// in SDK never loads one.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFullScreenVideoAd {
    void setBidEcpm(int ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
