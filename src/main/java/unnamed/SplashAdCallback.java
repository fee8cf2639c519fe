package unnamed;

/**
 * Events of a splash ad for its caller. The welcome screen implements the plain events (load,
 * show, click, error, close); the per-platform ones default to nothing.
 */
public interface SplashAdCallback {
    default void onBiddingLoad(double ecpm) {
    }

    default void onBiddingFailure(String code, String message) {
    }

    void onLoad();

    void onShow();

    default void onShow(String platform, String slotId) {
    }

    default void onExpose() {
    }

    void onClick();

    default void onClick(String platform, String slotId) {
    }

    default void onSkip(String platform, String slotId) {
    }

    default void onDismissed(String platform, String slotId) {
    }

    void onError(String platform, String message);

    default void onFinish() {
    }

    void onClose();
}
