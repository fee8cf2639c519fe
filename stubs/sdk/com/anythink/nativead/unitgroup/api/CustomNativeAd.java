// Stands in for the AnyThink (TopOn) ad SDK: CustomNativeAd, the base of a native ad an adapter
// builds.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public abstract class CustomNativeAd {
    public View getAdMediaView(Object... objects) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }
}
