// Stands in for the PTG ad SDK: PtgImageInfo, one image of an ad.
package com.ptg.adsdk.lib.model;

public interface PtgImageInfo {
    String getImageUrl();
}
