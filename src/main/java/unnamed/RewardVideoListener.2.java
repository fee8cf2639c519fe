package unnamed;

import android.content.Context;

import com.hxad.sdk.ad.rewardvideo.inner.HXRewardVideoListener;
import com.hxad.sdk.model.HXErrorInfo;

import java.util.Map;

public class RewardVideoListener extends HXRewardVideoListener {
    public final HxAdManager adManager;
    public final String reportSource;
    public final String posId;
    public final Context context;
    public final RewardAdCallback rewardCallback;
    public final String slotId;
    public final AdLoadCallback callback;

    public RewardVideoListener(HxAdManager adManager, String s, String posId, Context context, RewardAdCallback callback, String slotId, AdLoadCallback callback1) {

        this.adManager = adManager;
        this.reportSource = s;
        this.posId = posId;
        this.context = context;
        this.rewardCallback = callback;
        this.slotId = slotId;
        this.callback = callback1;
    }

    @Override
    public void onAdLoadSucceed() {
        if (HxAdManager.isFinished(adManager)) return;
        HxAdManager.setFinished(adManager,true);
        if (HxAdManager.getRewardVideoAd(adManager) == null) {
            AdReporter.reportFail("hx", slotId, posId, "ad=null");
            AdLog.log(HxAdManager.getAdTypeName(adManager),"hx" + "-" + slotId + "-ad=null");
            if (callback != null) callback.onError("hx", slotId);
            return;
        }
        if (HxAdManager.isBidding(adManager)) {
            if (HxAdManager.getRewardVideoAd(adManager).getEcpm() < HxAdManager.getPrice(adManager)) {
                AdReporter.reportFail("hx", slotId, posId, "bidding-eCpm<后台设定");
                AdLog.log("reward","hx" + "-" + slotId + "-bidding-eCpm<后台设定");
                if (callback != null) callback.onError("hx", slotId);
                return;
            }
            HxAdManager.setEcpm(adManager, HxAdManager.getRewardVideoAd(adManager).getEcpm());
        }
        HxAdManager.setEcpm(adManager,(int) (HxAdManager.getPrice(adManager)* ((10000- HxAdManager.getDiscount(adManager)) /10000.0)));
        AdReporter.reportLoaded("hx", HxAdManager.getPrice(adManager), HxAdManager.getDiscount(adManager), slotId, posId, "", "");//返回上报
        if (callback != null) callback.onLoadSuccess("hx", slotId, HxAdManager.getPrice(adManager));
    }

    @Override
    public void onAdLoadFailed(HXErrorInfo hxErrorInfo) {
        if (HxAdManager.isFinished(adManager)) return;
        HxAdManager.setFinished(adManager,true);
        AdReporter.reportFail("hx", slotId, posId, hxErrorInfo.getCode());//返回上报
        AdLog.log("reward","hx" + "-" + slotId + "-" + hxErrorInfo.getCode() + "---" + hxErrorInfo.getMessage());
        if (callback != null) callback.onError("hx", slotId);
    }

    @Override
    public void onAdExposed() {
        AdReporter.reportShow(context, reportSource, "hx", slotId, HxAdManager.getPrice(adManager), HxAdManager.getDiscount(adManager), HxAdManager.getUserId(adManager), posId, "", "", "");//展示上报
        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }
        if (HxAdManager.getReportReward(adManager) && HxAdManager.getUserId(adManager) != null && !HxAdManager.getUserId(adManager).equals("")) {
            new Thread(new RewardReportTask(this)).start();
        }
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportClick(context, reportSource, "hx", slotId, HxAdManager.getPrice(adManager), HxAdManager.getDiscount(adManager), HxAdManager.getUserId(adManager), posId);//点击上报
        if (rewardCallback != null) rewardCallback.onClick();
    }

    @Override
    public void onAdClosed() {
        if (rewardCallback != null) rewardCallback.onClose();
    }

    @Override
    public void onAdExposeFailed(HXErrorInfo hxErrorInfo) {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) rewardCallback.onVideoEnd();
    }

    @Override
    public void onReward(boolean b, int i, Map<String, Object> map) {
        if (!HxAdManager.getReportReward(adManager) && HxAdManager.getUserId(adManager) != null && !HxAdManager.getUserId(adManager).equals("")) {
            long timer = System.currentTimeMillis() / 1000;
            String md5Key = CommonUtil.md5(reportSource+ posId + timer + HxAdManager.getUserId(adManager) + AdConfig.getSignKey());
            AdReporter reporter = new AdReporter();
            reporter.reportReward(context, timer, reportSource, HxAdManager.getUserId(adManager), HxAdManager.getExtraInfo(adManager), posId, md5Key);
        }
        if (rewardCallback != null) rewardCallback.onReward(CommonUtil.md5(posId + AdConfig.getSignKey()));
    }
}
