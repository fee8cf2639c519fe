package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * Result and playback listener for a reward video. The loaded flag, ecpm and status live on the
 * loader and go through its static accessors, so first-result-wins and the discount behave as they
 * do for the other ad kinds.
 */
public class RewardAdListener implements RewardVideoAd.RewardVideoAdListener {

    public final BaiduAdLoader adLoader;
    public final Context context;
    public final String placement;
    public final String adId;
    public final String slotId;
    public final RewardAdCallback callback;
    public final AdLoadCallback loadCallback;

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
        // Same first-result-wins check as the loader's timeout handler.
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
        // Floor check only when bidding and the level is non-empty. Below the floor, the result is
        // "202" and the floor is kept.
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
        // Discounted price, truncated: 1234 at rate 500 becomes 1172.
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
        // With clientVerify on, the reward report is sent from a background thread at show time;
        // with it off, from onRewardVerify. Both paths require a non-empty trackCode, so at most
        // one of them reports.
        if (BaiduAdLoader.isClientVerify(adLoader) && BaiduAdLoader.getTrackCode(adLoader) != null && !BaiduAdLoader.getTrackCode(adLoader).equals("")) {
            Thread rewardVerifyThread = new Thread(new RewardVerifyTask(this));
            rewardVerifyThread.start();
        }
    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void onRewardVerify(boolean b) {
        if (!BaiduAdLoader.isClientVerify(adLoader) && BaiduAdLoader.getTrackCode(adLoader) != null && !BaiduAdLoader.getTrackCode(adLoader).equals("")) {
            // Epoch seconds. The signature covers placement, slotId, this time, trackCode and the
            // sign key joined as text, and the same time is sent with the report.
            long currentTime = System.currentTimeMillis() / 1000;
            String signCode = CommonUtil.hash(
                    "" + placement + slotId + currentTime + BaiduAdLoader.getTrackCode(adLoader) + AdConfig.getSignKey());
            new AdReporter().reportReward(context, currentTime, placement, BaiduAdLoader.getTrackCode(adLoader), BaiduAdLoader.getExtraInfo(adLoader), slotId, signCode);
        }
        if (callback != null) {
            // The token depends only on slotId and the sign key, so it is the same for every
            // reward on that slot.
            String str = CommonUtil.hash(slotId + AdConfig.getSignKey());
            callback.onReward(str);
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
}
