/*
 * Loads and shows splash ads through a third-party ad SDK, logging and reporting load and show
 * events. initSdk starts the SDK on a background thread. loadSplashAd checks the context, builds a
 * sized request and only fetches the ad. showSplashAd later puts the stored ad into a parent view.
 * The splashAd field links load to show, so show does nothing until a load has created an ad. Load
 * results go to AdLoadCallback and display events to SplashAdCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashAdLoader {
    public Context context;
    public String adType;
    /**
     * Set by the latest loadSplashAd that passes the context checks; a new load replaces any
     * earlier ad, and showSplashAd shows this one.
     */
    public WMSplashAd splashAd;
    public int timeout;
    /**
     * When true, the load log tag gets a "-bidding" suffix.
     */
    public boolean bidding;
    public int floorPrice;

    /**
     * Setters return this so they can be chained before a load.
     */
    public SplashAdLoader setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public SplashAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public SplashAdLoader setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
        return this;
    }

    public void initSdk(Context context, String appId) {
        // Initialization runs on a new thread and initSdk returns at once; the init listener
        // ignores start, success and failure, so callers get no signal of the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();

                //请须在子线程进行初始化并且确保，始终有合法的appid进行初始化
                WindMillAd adIns = WindMillAd.sharedAds();
                // Inverts the global flag: personalized ads are off in the SDK exactly when
                // AdConfig marks them disabled.
                adIns.setPersonalizedAdvertisingOn(!AdConfig.personalizedAdsDisabled);

                WMAdConfig appConfig = new WMAdConfig.Builder()
                        .customController(new WMCustomController() {
                        })
                        .build();
                adIns.startWithAppId(context, appId, appConfig, new WindMillAd.WindMillAdInitListener() {
                    @Override
                    public void initSuccess() {
                    }

                    @Override
                    public void initStart() {
                    }

                    @Override
                    public void initFail(WindMillError windMillError) {
                    }

                });
            }
        }).start();
    }

    public void loadSplashAd(Context context, String sourceTag, String codeId, String packageName, int width, int height
            , SplashAdCallback splashAdCallback, AdLoadCallback adLoadCallback) {
        // The start is reported before any check, so a call that then fails on its context still
        // counts as a started load.
        AdReporter.reportLoadStart("tb", codeId, packageName);
        this.context = context;
        adType = "splash";
        // E.g. with bidding on, the tag is "splash-load-bidding".
        String typeTag = adType + "-load";
        if (bidding) typeTag += "-bidding";
        AdLog.log(typeTag, "tb-" + codeId);
        // A null context reports an error and calls onError before any ad is built, so splashAd
        // keeps its earlier value.
        if (this.context == null) {
            AdReporter.reportLoadError("tb", codeId, packageName, "context=null");
            AdLog.log(adType, "tb-" + codeId + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("tb", codeId);
            }
            return;
        }
        // The SDK ad constructor needs an Activity, so any other context, such as an application
        // context, ends the load with an error.
        if (!(context instanceof Activity)) {
            AdReporter.reportLoadError("tb", codeId, packageName, "context!=Activity");
            AdLog.log(adType, "tb-" + codeId + "-context!=Activity");
            if (adLoadCallback != null) {
                adLoadCallback.onError("tb", codeId);
            }
            return;
        }

        // Width and height reach the SDK as extra request data under its size keys.
        Map extraInfo = new HashMap();
        extraInfo.put("ad_key_width", width);
        extraInfo.put("ad_key_height", height);

        WMSplashAdRequest request = new WMSplashAdRequest(codeId, "", extraInfo);
        splashAd = new WMSplashAd(((Activity) context), request, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad() {
                AdReporter.reportLoadSuccess("tb", codeId, packageName);
                AdLog.log(adType + "-loadSuccess", "tb-" + codeId);
                if (adLoadCallback != null) {
                    adLoadCallback.onLoaded("tb", codeId);
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error) {
                // The SDK error object is dropped; the failure is reported with an empty reason.
                AdReporter.reportLoadError("tb", codeId, packageName, "");
                AdLog.log(adType + "-loadFail", "tb-" + codeId);
                if (adLoadCallback != null) {
                    adLoadCallback.onError("tb", codeId);
                }
            }

            @Override
            public void onSplashAdDismiss() {
                // Dismiss, click and skip go only to the callback, with no report or log.
                if (splashAdCallback != null) {
                    splashAdCallback.onDismissed("tb", codeId);
                }
            }

            @Override
            public void onSplashAdShow() {
                AdReporter.reportShow("tb", codeId, packageName);
                AdLog.log(adType + "-show", "tb-" + codeId);
                if (splashAdCallback != null) {
                    splashAdCallback.onShow("tb", codeId);
                }
            }

            @Override
            public void onSplashAdClick() {
                if (splashAdCallback != null) {
                    splashAdCallback.onClick("tb", codeId);
                }
            }

            @Override
            public void onSplashAdSkip() {
                if (splashAdCallback != null) {
                    splashAdCallback.onSkip("tb", codeId);
                }
            }

            @Override
            public void onSplashAdTimeOver() {

            }

            @Override
            public void onSplashAdLoadTimeout() {

            }

            @Override
            public void onSplashAdFailToPresent() {

            }
        });
        // Fetches the ad without displaying it; display happens only when showSplashAd is called.
        splashAd.loadAdOnly();
    }

    public void showSplashAd(ViewGroup parent) {
        // Read into a local so the null check and the call use the same instance; with no ad yet
        // the call does nothing.
        WMSplashAd ad = splashAd;
        if (ad != null) {
            ad.showAd(parent);
        }
    }

}
