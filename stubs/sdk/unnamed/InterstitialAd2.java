// Stands in for the "sup" ad SDK, whose classes the sources name in package unnamed: its
// interstitial. There is no ad network here, and its listener has no failure event, so a load never
// reports anything and there is nothing to show.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd2 {
    public void setMode(int mode) {
    }

    public void setAutoShow(boolean autoShow) {
    }

    public void load(Context context, String posId, String sourceId, RewardEventListener listener) {
    }

    public void show(Activity activity) {
    }
}
