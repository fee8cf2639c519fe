// Stands in for the Kuaishou ad SDK: AdExposureFailedReason, who won when this network's ad was not
// shown.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;
}
