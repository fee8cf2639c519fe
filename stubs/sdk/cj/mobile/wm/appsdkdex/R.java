// Stands in for the R class of the CJ WM ad SDK (cj.mobile.wm.appsdkdex). In a real build that R
// holds the app's merged resource ids, so each field here is the app's resource of the same name.
package cj.mobile.wm.appsdkdex;

public final class R {
    private R() {
    }

    /** The app's id for a resource named here; 0 while the app does not define it. */
    static int app(String type, String name) {
        try {
            return Class.forName("com.dxvs.android.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class id {
        public static final int reward_ad_container = app("id", "reward_ad_container");
        public static final int table_screen_ad_container = app("id", "table_screen_ad_container");
    }

    public static final class layout {
        public static final int fanti_activity_layout_reward = app("layout", "fanti_activity_layout_reward");
        public static final int fanti_activity_layout_table_screen = app("layout", "fanti_activity_layout_table_screen");
    }
}
