// Stands in for the R class of Aliyun's one-key sign-in SDK (com.mobile.auth). In a real build that
// R holds the app's merged resource ids, so each field here is the app's resource of the same name.
package com.mobile.auth;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = cj.mobile.R.app("color", "colorAccent");
    }

    public static final class id {
        public static final int showCustom = com.dxvs.android.R.id.showCustom;
        public static final int design_bottom_sheet = com.dxvs.android.R.id.design_bottom_sheet;
    }
}
