// Stands in for the R class of the CJ ad SDK (cj.mobile). In a real build that R holds the app's
// merged resource ids, so each field here is the app's resource of the same name.
package cj.mobile;

public final class R {
    private R() {
    }

    /**
     * The app's id for a resource named here; 0 while the app does not define it. The other vendors'
     * R stand-ins read their ids through it too.
     */
    public static int app(String type, String name) {
        try {
            return Class.forName("com.dxvs.android.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class id {
        public static final int fl = app("id", "fl");
        public static final int iv = app("id", "iv");
        public static final int rl_draw = app("id", "rl_draw");
        public static final int rl_native = app("id", "rl_native");
        public static final int tv_click = app("id", "tv_click");
        public static final int tv_time = app("id", "tv_time");
    }

    public static final class layout {
        public static final int ly_gdt_draw = app("layout", "ly_gdt_draw");
        public static final int ly_hailiang_native_express = app("layout", "ly_hailiang_native_express");
        public static final int ly_view_gdt_splash_landscape = app("layout", "ly_view_gdt_splash_landscape");
        public static final int ly_view_gdt_splash_vertical = app("layout", "ly_view_gdt_splash_vertical");
    }

    public static final class mipmap {
        public static final int ly_ad_logo_fw = app("mipmap", "ly_ad_logo_fw");
    }
}
