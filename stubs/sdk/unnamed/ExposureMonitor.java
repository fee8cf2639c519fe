// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// ExposureMonitor, which tells its listener once of the first time its ad view is shown.
package unnamed;

public class ExposureMonitor {
    private final ExposureListener listener;
    private boolean exposed;

    public ExposureMonitor(ExposureListener listener) {
        this.listener = listener;
    }

    public void onShown() {
        if (!exposed) {
            exposed = true;
            listener.onExposure();
        }
    }
}
