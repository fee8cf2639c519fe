package unnamed;

import android.view.View;

/**
 * Events of a feed (template) ad for the screen that shows it, each with the ad's view.
 */
public interface FeedExpressAdCallback {
    void loadSuccess(View view);

    void onError(String code, String message);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
