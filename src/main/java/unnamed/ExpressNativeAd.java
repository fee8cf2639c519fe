/*
 * Native ad flagged as express that returns, as its media view, whatever view was last passed to
 * setMediaView, or null before that.
 */
package unnamed;

import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class ExpressNativeAd extends CustomNativeAd {

    public View mediaView;

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }


    @Override
    public View getAdMediaView(Object... object) {
        return mediaView;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }


}
