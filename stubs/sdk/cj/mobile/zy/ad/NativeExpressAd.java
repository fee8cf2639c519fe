// Stands in for the CJ (LY/ZY) ad SDK: NativeExpressAd, a loaded template ad's view. The stand-in
// SDK never loads one.
package cj.mobile.zy.ad;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressAd extends FrameLayout {
    protected NativeExpressAd(Context context) {
        super(context);
    }
}
