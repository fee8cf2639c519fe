// Stands in for the R class of the CJ WM ad SDK (cj.mobile.wm.appsdkdex). In a real build that R
// holds the app's merged resource ids, so each field here is the app's resource of the same name.
package cj.mobile.wm.appsdkdex;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int reward_ad_container = cj.mobile.R.app("id", "reward_ad_container");
        public static final int table_screen_ad_container = cj.mobile.R.app("id", "table_screen_ad_container");
    }

    public static final class layout {
        public static final int fanti_activity_layout_reward = cj.mobile.R.app("layout", "fanti_activity_layout_reward");
        public static final int fanti_activity_layout_table_screen = cj.mobile.R.app("layout", "fanti_activity_layout_table_screen");
    }
}
