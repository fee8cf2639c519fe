package unnamed;

/**
 * Events of a splash ad for its caller.
 */
public interface SplashAdCallback {
    void onBiddingLoad(double ecpm);

    void onBiddingFailure(String code, String message);

    void onShow();

    void onShow(String platform, String slotId);

    void onExpose();

    void onClick();

    void onClick(String platform, String slotId);

    void onSkip(String platform, String slotId);

    void onDismissed(String platform, String slotId);

    void onError(String platform, String message);

    void onFinish();

    void onClose();
}
