package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared settings and state of the ad loaders. The platforms' loaders name the same privacy and
 * personalisation choices differently; each name is kept as its loader reads it. All start at
 * their defaults: no restriction set, nothing initialised.
 */
public class AdConfig {
    // platform ids
    public static String csjAppId;
    public static String ksAppId;
    public static String baiduAppId;
    public static String sigAppId;
    public static String sigAppKey;
    public static boolean useMediation;

    // init state of each platform: 0 not yet, 1 done, 2 failed
    public static int initState;
    public static int initStatus;
    public static int gdtInitState;
    public static int ksInitState;
    public static int baiduInitState;
    public static int jyInitState;
    public static int qmInitState;
    public static int tkInitState;
    public static int zyInitState;
    public static boolean sdkInitialized;

    // privacy: whether device data may be used
    public static boolean privacyRestricted;
    public static boolean limitPrivacy;
    public static boolean limitPrivacyInfo;
    public static boolean restrictPrivacy;
    public static boolean restrictDeviceInfo;
    public static boolean denyDeviceInfo;
    public static String imei;
    public static String androidId;

    // whether the installed apps may be read
    public static boolean allowAppList;
    public static boolean appListAllowed;
    public static boolean canUseAppList;
    public static boolean allowInstallList;
    public static boolean readInstalledPackages;
    public static boolean canReadInstalledPackages;
    public static boolean collectAppInstall;

    // personalised ads
    public static boolean personalAdsFlag;
    public static boolean personalizedAd;
    public static boolean personalizedAds;
    public static boolean limitPersonalAds;
    public static boolean personalizedAdsDisabled;
    public static boolean disablePersonalized;
    public static boolean notPersonalized;
    public static boolean disablePersonalRecommend;
    public static boolean personalRecommendOff;

    // interactions and sizes
    public static boolean shakeEnabled;
    public static boolean splashShakeEnabled;
    public static boolean twistSwitch;
    public static boolean sensorEnabled;
    public static boolean sensorStatus;
    public static int rewardWidth = 360;
    public static int rewardHeight = 640;

    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static String signKey = "";
    private static String signSalt = "";
    private static String secretKey = "";

    /** Appended to each reward report before it is signed. */
    public static String getSignKey() {
        return signKey;
    }

    public static String getSignSalt() {
        return signSalt;
    }

    public static String getSecretKey() {
        return secretKey;
    }
}
