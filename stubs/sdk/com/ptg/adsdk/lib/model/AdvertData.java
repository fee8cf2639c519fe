// Stands in for the PTG ad SDK: the creative of a loaded template ad.
package com.ptg.adsdk.lib.model;

import java.util.List;

public interface AdvertData {
    List<PtgImageInfo> getImageList();

    String getTitle();

    String getDesc();

    long getAid();

    String getMaterialId();
}
