package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Relays interstitial events to the caller. The reward is reported on show or on reward depending
 * on the launcher's reportEnabled, and only when the launcher's posId is non-empty.
 */
public class RewardAdListener implements RewardEventListener {

    public final RewardAdCallback rewardAdCallback;
    public final AdCallback adCallback;
    public final Context context;
    public final String posId;
    public final String sourceId;
    public final AdLauncher adLauncher;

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
        AdReporter.reportLoad("sup", 0, 0, "sup", sourceId, "", "");
        if (adCallback != null) {
            adCallback.onLoad("sup", "", 0);
        }
    }

    @Override
    public void onAdShow(int event, String adExtraData) {
        AdReporter.reportShow(context, posId, "sup", "sup", 0, 0, adLauncher.posId, sourceId, "", "", "");
        if (rewardAdCallback != null) rewardAdCallback.onShow();
        if (event == 3) {
            ExecutorService executor = AdConfig.executor;
        }

        // With reporting on show enabled, the reward is reported shortly after the ad appears
        if (adLauncher.reportEnabled && adLauncher.posId != null && !adLauncher.posId.equals("")) {
            // The task sleeps before reporting, so it runs on its own thread and onAdShow returns
            // at once.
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


        // The condition is the inverse of the one in onAdShow, so exactly one of the two paths
        // reports a given reward.
        if (!adLauncher.reportEnabled && adLauncher.posId != null && !adLauncher.posId.equals("")) {
            // Whole seconds; for example, 12345678 ms becomes 12345.
            long timeStamp = System.currentTimeMillis() / 1000L;
            // The parts are joined without separators in this order, so reordering or changing any
            // part changes the signature.
            String source = posId + sourceId + timeStamp + adLauncher.posId + AdConfig.getSignKey();
            String adlog = SignUtil.sign(source);
            new AdReporter().reportReward(context, timeStamp, posId, adLauncher.posId, adLauncher.sourceId, sourceId, adlog);
        }

        // The caller gets a signature over sourceId and the sign key only, with no timestamp.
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
