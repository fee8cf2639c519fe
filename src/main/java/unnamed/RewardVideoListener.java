package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final AdLoader adLoader;
    public final Context context;
    public final String source;
    public final String scene;
    public final RewardAdCallback rewardCallback;

    public RewardVideoListener(AdLoader adLoader, Context context, String source, String scene, RewardAdCallback rewardCallback) {
        this.adLoader = adLoader;
        this.context = context;
        this.source = source;
        this.scene = scene;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onAdShow() {
        AdReporter.reportShow(context, source, AdLoader.getPlatform(adLoader), AdLoader.getCodeId(adLoader), AdLoader.getMinEcpm(adLoader), AdLoader.getDiscount(adLoader), AdLoader.getUserId(adLoader), scene, "", "", "");
        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }

        // 服务器回调
        if (AdLoader.isNeedServerReport(adLoader) && AdLoader.getUserId(adLoader) != null && !AdLoader.getUserId(adLoader).equals("")) {
            new Thread(new RewardReportTask(this)).start();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        AdReporter.reportClick(context, source, AdLoader.getPlatform(adLoader), AdLoader.getCodeId(adLoader), AdLoader.getMinEcpm(adLoader), AdLoader.getDiscount(adLoader), AdLoader.getUserId(adLoader), scene);

        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            rewardCallback.onVideoEnd();
        }
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        if (isRewardValid) {
            // 本地回调
            if (!AdLoader.isNeedServerReport(adLoader) && AdLoader.getUserId(adLoader) != null && !AdLoader.getUserId(adLoader).equals("")) {
                final long timestamp = System.currentTimeMillis() / 1000;
                String sign = CommonUtil.hash(source + scene + timestamp + AdLoader.getUserId(adLoader) + AdConfig.getSignKey());
                new AdReporter().reportReward(context, timestamp, source, AdLoader.getUserId(adLoader), AdLoader.getExtraData(adLoader), scene, sign);
            }
            if (rewardCallback != null) {
                rewardCallback.onReward(CommonUtil.hash(scene + AdConfig.getSignKey()));
            }
        }
    }

}
