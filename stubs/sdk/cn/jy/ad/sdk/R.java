// Stands in for the R class of the JY ad SDK (cn.jy.ad.sdk). In a real build that R holds the app's
// merged resource ids, so each field here is the app's resource of the same name.
package cn.jy.ad.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int time = com.dxvs.android.R.id.time;
        public static final int desc = cj.mobile.R.app("id", "desc");
        public static final int icon = com.dxvs.android.R.id.icon;
        public static final int home = com.dxvs.android.R.id.home;
        public static final int title = com.dxvs.android.R.id.title;
        public static final int scrollView = com.dxvs.android.R.id.scrollView;
        public static final int content = com.dxvs.android.R.id.content;
    }
}
