package unnamed;

/**
 * Events of the ad launcher's banner for its caller.
 */
public interface BannerListener {
    void onShow();

    void onClick();

    void onClose();
}
