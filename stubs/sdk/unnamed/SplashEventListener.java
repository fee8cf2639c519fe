// Stands in for the "sup" ad SDK, whose classes the sources name in package unnamed: the splash's
// event listener.
package unnamed;

public interface SplashEventListener {
    void onLoad();

    void onError(String code, String message);

    void onAdShow(int event, String adExtraData);

    void onAdClick(int event, String adExtraData);

    void onClose();
}
