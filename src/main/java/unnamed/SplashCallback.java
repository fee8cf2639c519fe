package unnamed;

/**
 * Events of the ad launcher's splash for its caller.
 */
public interface SplashCallback {
    void onShow();

    void onClick();

    void onClose();
}
