// Stands in for the R class of the GDT ad SDK (com.qq.e). In a real build that R holds the app's
// merged resource ids, so each field here is the app's resource of the same name.
package com.qq.e;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.dxvs.android.R.string.app_name;
    }
}
