/*
 * Receives events for two kinds of reward ad, each set up by its own constructor. Built by
 * BaiduAdLoader.loadReward, it handles the Baidu reward video callbacks, applying the loader's
 * first-result-wins, floor and discount rules and sending show, click and reward reports. Built
 * with an AdLauncher, it implements RewardEventListener and relays load, show, click, reward,
 * video and close events under the "sup" source to a RewardAdCallback and an AdCallback. Apart
 * from context, each constructor fills only its own fields, so the other role's fields stay null.
 */
package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.concurrent.ExecutorService;

/**
 * Result and playback listener for a reward video. The loaded flag, ecpm and status live on the
 * loader and go through its static accessors, so first-result-wins and the discount behave as they
 * do for the other ad kinds. Made by AdLauncher, it relays the sup SDK's interstitial events to the
 * caller instead: the reward is reported on show or on reward depending on the launcher's
 * reportEnabled, and only when the launcher's posId is non-empty.
 */
public class RewardAdListener implements RewardVideoAd.RewardVideoAdListener, RewardEventListener {

    /**
     * Loader whose loaded flag, ecpm, status and tracking are read and written through its static
     * accessors.
     */
    public BaiduAdLoader adLoader;
    public final Context context;
    public String placement;
    public String adId;
    public String slotId;
    /**
     * Caller callback for the Baidu role; rewardAdCallback serves the launcher role.
     */
    public RewardAdCallback callback;
    public AdLoadCallback loadCallback;
    public RewardAdCallback rewardAdCallback;
    public AdCallback adCallback;
    public String posId;
    public String sourceId;
    public AdLauncher adLauncher;

    public RewardAdListener(BaiduAdLoader adLoader, Context context, String placement, String adId, String slotId, RewardAdCallback callback, AdLoadCallback loadCallback) {
        this.adLoader = adLoader;
        this.context = context;
        this.placement = placement;
        this.adId = adId;
        this.slotId = slotId;
        this.callback = callback;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClick() {
        AdReporter.reportClick(context, placement, "bd", adId, BaiduAdLoader.getEcpm(adLoader), BaiduAdLoader.getDiscountRate(adLoader), BaiduAdLoader.getTrackCode(adLoader), slotId);
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onAdClose(float v) {
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        AdLog.log(BaiduAdLoader.getLogTag(adLoader), "bd" + "-" + adId + "-" + reason);
        // Uses the same first-result-wins guard as the loader's own listeners; the failure is
        // still logged when another result already won.
        if (BaiduAdLoader.getLoaded(adLoader)) {
            return;
        }
        BaiduAdLoader.setLoaded(adLoader, true);
        BaiduAdLoader.setStatusCode(adLoader, "201");
        AdReporter.reportLoadFail("bd", adId, slotId, reason);
        if (loadCallback != null) {
            loadCallback.onError("bd", adId);
        }
    }

    @Override
    public void onAdLoaded() {
        if (BaiduAdLoader.getLoaded(adLoader)) {
            return;
        }
        BaiduAdLoader.setLoaded(adLoader, true);
        if (BaiduAdLoader.getRewardVideoAd(adLoader) == null) {
            AdReporter.reportLoadFail("bd", adId, slotId, "AD=null");
            AdLog.log(BaiduAdLoader.getLogTag(adLoader), "bd" + "-" + adId + "-AD=null");
            if (loadCallback != null) {
                loadCallback.onError("bd", adId);
            }
            return;
        }
        // Example with floor 1000: level "800" gives status "202" and onError; level "1200"
        // becomes the new ecpm before the discount.
        if (BaiduAdLoader.isBidding(adLoader) && BaiduAdLoader.getRewardVideoAd(adLoader).getECPMLevel() != null && !BaiduAdLoader.getRewardVideoAd(adLoader).getECPMLevel().equals("")) {
            int bddEcpm = Integer.parseInt(BaiduAdLoader.getRewardVideoAd(adLoader).getECPMLevel());
            if (bddEcpm < BaiduAdLoader.getEcpm(adLoader)) {
               BaiduAdLoader.setStatusCode(adLoader,"202");
                AdReporter.reportLoadFail("bd", adId, slotId, "bidding-eCpm<后台设定");
                AdLog.log("reward", "bd" + "-" + adId + "-bidding-eCpm<后台设定");
                if (loadCallback != null) {
                    loadCallback.onError("bd", adId);
                }
                return;
            }
            BaiduAdLoader.updateEcpm(adLoader, bddEcpm);
        }
        // With ecpm 1200 and discountRate 1000, the stored and reported value is (int) (1200 *
        // 0.9) = 1080.
        BaiduAdLoader.updateEcpm(adLoader,(int) (BaiduAdLoader.getEcpm(adLoader) * ((10000 - BaiduAdLoader.getDiscountRate(adLoader)) / 10000.0)));
        AdReporter.reportLoadSuccess("bd", BaiduAdLoader.getEcpm(adLoader), BaiduAdLoader.getDiscountRate(adLoader), adId, slotId, "", "");
        if (loadCallback != null) {
            loadCallback.onLoaded("bd", adId, BaiduAdLoader.getEcpm(adLoader));
        }

    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(context, placement, "bd", adId, BaiduAdLoader.getEcpm(adLoader), BaiduAdLoader.getDiscountRate(adLoader), BaiduAdLoader.getTrackCode(adLoader), slotId, "", "", "");
        if (callback != null) {
            callback.onShow();
            callback.onVideoStart();
        }
        // With clientVerify on, the reward report is sent about a second after show, whether or
        // not the SDK later verifies the reward.
        if (BaiduAdLoader.isClientVerify(adLoader) && BaiduAdLoader.getTrackCode(adLoader) != null && !BaiduAdLoader.getTrackCode(adLoader).equals("")) {
            Thread rewardVerifyThread = new Thread(new RewardVerifyTask(this));
            rewardVerifyThread.start();
        }
    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void onRewardVerify(boolean verified) {
        // An unverified reward sends no report and gives the caller no onReward.
        if (!verified) {
            return;
        }
        // Runs only when clientVerify is off, so each show produces a report from one path at
        // most. The time is in seconds, and the hashed input is placement, slot, time, trackCode
        // and sign key, concatenated in that order.
        if (!BaiduAdLoader.isClientVerify(adLoader) && BaiduAdLoader.getTrackCode(adLoader) != null && !BaiduAdLoader.getTrackCode(adLoader).equals("")) {
            long currentTime = System.currentTimeMillis() / 1000;
            String signCode = CommonUtil.hash(
                    "" + placement + slotId + currentTime + BaiduAdLoader.getTrackCode(adLoader) + AdConfig.getSignKey());
            new AdReporter().reportReward(context, currentTime, placement, BaiduAdLoader.getTrackCode(adLoader), BaiduAdLoader.getExtraInfo(adLoader), slotId, signCode);
        }
        if (callback != null) {
            // The caller receives a hash of slotId plus the sign key, even when no report was
            // sent.
            callback.onReward(CommonUtil.hash(slotId + AdConfig.getSignKey()));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        AdLog.log(BaiduAdLoader.getLogTag(adLoader), "bd" + "-" + adId + "-" + "onVideoDownloadFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        AdLog.log(BaiduAdLoader.getLogTag(adLoader), "bd" + "-" + adId + "-" + "onVideoDownloadSuccess");
    }

    @Override
    public void playCompletion() {
        if (callback != null) {
            callback.onVideoEnd();
        }
    }

    public RewardAdListener(AdLauncher adLauncher, final Context context, final String posId, final String sourceId, RewardAdCallback rewardAdCallback, final AdCallback adCallback) {
        this.adLauncher = adLauncher;
        this.context = context;
        this.posId = posId;
        this.sourceId = sourceId;
        this.rewardAdCallback = rewardAdCallback;
        this.adCallback = adCallback;
    }

    @Override
    public void onLoad() {
        // Reported with zero ecpm and discount; adCallback gets an empty id and price 0.
        AdReporter.reportLoad("sup", 0, 0, "sup", sourceId, "", "");
        if (adCallback != null) {
            adCallback.onLoad("sup", "", 0);
        }
    }

    @Override
    public void onAdShow(int event, String adExtraData) {
        // adLauncher.posId fills the argument that carries trackCode in the Baidu reports.
        AdReporter.reportShow(context, posId, "sup", "sup", 0, 0, adLauncher.posId, sourceId, "", "", "");
        if (rewardAdCallback != null) rewardAdCallback.onShow();
        if (event == 3) {
            ExecutorService executor = AdConfig.executor;
        }

        // With reporting on show enabled, the reward is reported shortly after the ad appears
        if (adLauncher.reportEnabled && adLauncher.posId != null && !adLauncher.posId.equals("")) {
            new Thread(new DelayedReportTask(this)).start();
        }
    }

    @Override
    public void onAdClick(int event, String adExtraData) {
        AdReporter.reportClick(context, posId, "sup", "sup", 0, 0, adLauncher.posId, sourceId);
        if (rewardAdCallback != null) rewardAdCallback.onClick();
        if (event == 3) {
            ExecutorService executor = AdConfig.executor;
        }
    }

    @Override
    public void onReward() {


        // Runs only when reportEnabled is off, so show and reward never both report. The signed
        // input is posId, sourceId, seconds, the launcher's posId and the sign key, in that order.
        if (!adLauncher.reportEnabled && adLauncher.posId != null && !adLauncher.posId.equals("")) {
            long timeStamp = System.currentTimeMillis() / 1000L;
            String source = posId + sourceId + timeStamp + adLauncher.posId + AdConfig.getSignKey();
            String adlog = SignUtil.sign(source);
            new AdReporter().reportReward(context, timeStamp, posId, adLauncher.posId, adLauncher.sourceId, sourceId, adlog);
        }

        // The caller receives SignUtil's signature of sourceId plus the sign key, even when no
        // report was sent.
        if (rewardAdCallback != null)
            rewardAdCallback.onReward(SignUtil.sign(sourceId + AdConfig.getSignKey()));

    }

    @Override
    public void onVideoStart() {
        if (rewardAdCallback != null) rewardAdCallback.onVideoStart();
    }

    @Override
    public void onVideoEnd() {
        if (rewardAdCallback != null) rewardAdCallback.onVideoEnd();
    }

    @Override
    public void onClose() {
        if (rewardAdCallback != null) rewardAdCallback.onClose();
    }
}
