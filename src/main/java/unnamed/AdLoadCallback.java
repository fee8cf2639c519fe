package unnamed;

/**
 * Load result of one platform's ad: loaded (with its price), failed, or failed late after the
 * request had already timed out (onException, with the platform's own error object).
 */
public interface AdLoadCallback {
    void onLoad();

    void onLoaded(String platform, String slotId);

    void onLoaded(String platform, String slotId, int ecpm);

    void onLoadSuccess(String platform, String slotId, int ecpm);

    void onAdLoaded(String platform, String slotId, int ecpm);

    void onSuccess(String platform, String slotId, int ecpm);

    void onError(String platform, String slotId);

    void onException(String platform, String slotId, Object error);
}
