// Stands in for the CJ WM ad SDK: WMAdSlot, the request for an ad placement.
package cj.mobile.wm.common.bean;

/**
 * The Builder keeps only the slot id; the size, countdown, mute and orientation settings are
 * dropped.
 */
public class WMAdSlot {
    private final String slotId;

    private WMAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            return this;
        }

        public Builder setCountDownDuration(int seconds) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public WMAdSlot builder() {
            return new WMAdSlot(slotId);
        }
    }
}
