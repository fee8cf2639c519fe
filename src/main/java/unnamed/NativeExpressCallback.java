package unnamed;

import android.view.View;

/**
 * Events of a template (native express) ad for its caller, each with the ad's view.
 */
public interface NativeExpressCallback {
    void onBiddingLoad(double ecpm);

    void onBiddingFailure(String code, String message);

    void setContentView(View view);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
