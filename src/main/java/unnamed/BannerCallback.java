package unnamed;

/**
 * Events of a Baidu template banner for its caller.
 */
public interface BannerCallback {
    void onShow();

    void onClick();

    void onClose();
}
