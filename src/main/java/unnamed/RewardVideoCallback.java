/*
 * Passes reward video events from the SDK to the RewardAdCallback held by a QmAd, reporting shows
 * and clicks with the ids and discounted price read back from that QmAd. Depending on
 * isReportEnabled, a report starts as a RewardReportTask on show or is sent directly on reward.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.hailiang.advlib.core.AdRequestParam;

public class RewardVideoCallback implements AdRequestParam.ADRewardVideoListener {
    /**
     * Every report reads this QmAd's current fields, so a new load on it before the video ends
     * changes what is reported.
     */
    public final QmAd qmAd;
    public final Activity activity;

    public RewardVideoCallback(QmAd qmAd, Activity activity) {
        this.qmAd = qmAd;
        this.activity = activity;
    }

    @Override
    public void onSkippedVideo(Bundle bundle) {

    }

    @Override
    public void onVideoError(Bundle bundle) {

    }

    /**
     * One show event yields both onShow and onVideoStart. With reporting enabled and a non-empty
     * channel, a RewardReportTask runs on a new thread.
     */
    @Override
    public void onAdShow(Bundle bundle) {
        AdReporter.reportShow(activity, qmAd.getAppId(), "qm", qmAd.getPosId(), qmAd.getPrice(), qmAd.getDiscountRate(), qmAd.getChannel(), qmAd.getSourceId(), qmAd.getRequestId(qmAd.getAdObject()), qmAd.getImageUrl(), qmAd.getIdeaId());
        if (qmAd.getRewardListener() != null) {
            qmAd.getRewardListener().onShow();
            qmAd.getRewardListener().onVideoStart();

        }

        if (qmAd.isReportEnabled()) {
            if (qmAd.getChannel()!=null&&!qmAd.getChannel().equals("")){
                new Thread(new RewardReportTask(this)).start();
            }
        }
    }

    @Override
    public void onAdClick(Bundle bundle) {
        AdReporter.reportClick(activity, qmAd.getAppId(), "qm", qmAd.getPosId(), qmAd.getPrice(), qmAd.getDiscountRate(), qmAd.getChannel(), qmAd.getSourceId());

        if (qmAd.getRewardListener() != null) {
            qmAd.getRewardListener().onClick();
        }

    }

    @Override
    public void onAdClose(Bundle bundle) {
        if (qmAd.getRewardListener() != null) {
            qmAd.getRewardListener().onClose();
        }
    }

    @Override
    public void onVideoComplete(Bundle bundle) {

        if (qmAd.getRewardListener() != null) {
            qmAd.getRewardListener().onVideoEnd();
        }
    }

    @Override
    public void onReward(Bundle bundle) {
       // Runs only when reporting is disabled, the opposite of onAdShow, so each setting uses one
       // report path.
       if (!qmAd.isReportEnabled()) {
            if (qmAd.getChannel()!=null&&!qmAd.getChannel().equals("")){
                // 发送上报
                long time = System.currentTimeMillis() / 1000;
                // The signature digests appId, sourceId, Unix time in seconds, channel and the
                // sign key, concatenated in that order.
                String sig = CommonUtil.digest(qmAd.getAppId() + qmAd.getSourceId() + time + qmAd.getChannel() + AdConfig.getSignKey());
                AdReporter adReporter = new AdReporter();
                adReporter.reportReward(activity, time, qmAd.getAppId(), qmAd.getChannel(), qmAd.getChannelType(), qmAd.getSourceId(), sig);
            }
        }

        if (qmAd.getRewardListener() != null) {
            // The listener gets a digest of sourceId plus the sign key, whether or not a report
            // was sent.
            qmAd.getRewardListener().onReward(CommonUtil.digest(qmAd.getSourceId() + AdConfig.getSignKey()));
        }
    }



}
