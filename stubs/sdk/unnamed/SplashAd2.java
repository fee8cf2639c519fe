// Stands in for the "sup" ad SDK, whose classes the sources name in package unnamed: its splash.
// There is no ad network here: loading reports an error ("no ad") on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd2 {
    public void load(Context context, String posId, String sourceId, final SplashEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("404", "No ad to show");
            }
        });
    }

    public void show(ViewGroup container) {
    }
}
