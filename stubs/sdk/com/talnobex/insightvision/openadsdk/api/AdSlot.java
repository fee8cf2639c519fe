// Stands in for the Talnobex (InsightVision) ad SDK: AdSlot, the ad slot a request names.
package com.talnobex.insightvision.openadsdk.api;

public class AdSlot {
    private final String slotId;

    public AdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
