package unnamed;

/**
 * Version of the ad integration, logged when a platform SDK is started.
 */
public class SdkVersion {
    public String getVersion() {
        return "1.0";
    }
}
