package unnamed;

import android.view.View;

/**
 * Events of a banner ad for its caller; setContentView hands over the banner's view.
 */
public interface BannerAdCallback {
    void onBiddingLoad(double ecpm);

    void onBiddingFailure(String code, String message);

    void setContentView(View view);

    void onShow();

    void onExpose();

    void onClick();

    void onClose();
}
