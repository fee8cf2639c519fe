package unnamed;

/**
 * Events of an interstitial ad for its caller.
 */
public interface InterstitialAdCallback {
    void onBiddingLoad(double ecpm);

    void onBiddingFailure(String code, String message);

    void onShow();

    void onExpose();

    void onClick();

    void onClose();
}
