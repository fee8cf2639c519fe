package unnamed;

import android.content.pm.PackageInfo;

import java.util.List;

/**
 * The installed apps the ad SDKs may be given. Nothing here gathers the list, so it stays null.
 */
public class AppListUtil {
    public static List<PackageInfo> packages;

    public static List<PackageInfo> getInstalledPackages() {
        return packages;
    }

    public static List<PackageInfo> getPackageList() {
        return getInstalledPackages();
    }
}
