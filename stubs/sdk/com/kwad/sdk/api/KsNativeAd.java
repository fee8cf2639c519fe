// Stands in for the Kuaishou ad SDK: KsNativeAd, a loaded native ad. The stand-in SDK never loads
// one.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsNativeAd {
    int getECPM();

    int getMaterialType();

    void setBidEcpm(int ecpm, long bidEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
