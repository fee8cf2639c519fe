// Stands in for an internal (R8-renamed) context wrapper of the Pangle (CSJ) ad SDK's plugin
// loader; with no plugin here it is a plain wrapper of the given context.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class k_2 extends ContextWrapper {
    public k_2(Context base) {
        super(base);
    }
}
