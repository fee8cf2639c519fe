/*
 * Keeps process-wide static maps from string keys to init flags and to banner, interstitial,
 * native and reward holders. initSdk hands the context and appId to AppListUtil.init only while
 * AdConfig.sdkInitialized is false. Its success and failure callbacks are empty, and it does not
 * set that flag itself.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdSdkRegistry {
    
    public static Map<String, Boolean> initStates = new HashMap<>();
    public static Map<String, BannerHolder> bannerHolders = new HashMap<>();
    public static Map<String, InterstitialHolder> interstitialHolders = new HashMap<>();
    public static Map<String, NativeHolder> nativeHolders = new HashMap<>();
    public static Map<String, RewardHolder> rewardHolders = new HashMap<>();
    
    
    public static void initSdk(Context context, String appId) {
        if (!AdConfig.sdkInitialized) {
            AppListUtil.init(context, appId, new InitCallback() {
                @Override
                public void initSuccess() {
                }
                
                @Override
                public void initFailed(String failMsg) {
                
                }
            });
        }
    }
    
    
}
