package unnamed;

/**
 * Load result of the ad launcher's ads.
 */
public interface AdCallback {
    void onLoad(String platform, String slotId, int ecpm);

    void onError(String platform, String slotId);
}
