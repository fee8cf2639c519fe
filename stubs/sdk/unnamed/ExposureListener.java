// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// ExposureListener, told when an ad view is seen.
package unnamed;

public interface ExposureListener {
    void onExposureDuration(long duration);

    void onExposure();
}
