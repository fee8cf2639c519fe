package unnamed;

/**
 * Error log of the ad launcher; it writes to the same log as AdLog.
 */
public class AdLogger {
    public static void error(String event, String message) {
        AdLog.log(event + "-error", message);
    }
}
