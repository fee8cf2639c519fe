/*
 * Every public method ends in record, which turns each field into text with String.valueOf and
 * logs them under "report-" plus the event name; AdLog then adds its own "ad-" prefix. Many
 * methods are aliases that forward unchanged to reportRequest, reportFail or reportLoaded, so an
 * event is logged the same way whichever name a caller uses. The short overloads fill in what they
 * lack with 0 for price and discount and with empty text for the other fields. The two reward
 * methods are instance methods, unlike the rest, so callers need an AdReporter object for them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Records each ad event (request, load, fail, show, click, reward) with the platform, slot and
 * scene it belongs to. Events go to the ad log, one line each, fields joined by "|".
 */
public class AdReporter {

    /**
     * Fields are logged in the order passed, and a null field shows as "null". For example,
     * reportFail("p", "s", "home", 3) logs the tag "ad-report-fail" with the text "p|s|home|3".
     */
    private static void record(String event, Object... fields) {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = String.valueOf(fields[i]);
        }
        AdLog.log("report-" + event, TextUtils.join("|", values));
    }

    public static void reportRequest(String platform, String slotId, String scene) {
        record("request", platform, slotId, scene);
    }

    public static void reportLoad(String platform, String slotId, String scene) {
        // A load is recorded as a request event; reportLoad and reportLoadStart differ only in
        // name.
        reportRequest(platform, slotId, scene);
    }

    public static void reportLoadStart(String platform, String slotId, String scene) {
        reportRequest(platform, slotId, scene);
    }

    public static void reportFail(String platform, String slotId, String scene, Object reason) {
        record("fail", platform, slotId, scene, reason);
    }

    public static void reportLoadFail(String platform, String slotId, String scene, Object reason) {
        reportFail(platform, slotId, scene, reason);
    }

    public static void reportError(String platform, String slotId, String scene, Object reason) {
        reportFail(platform, slotId, scene, reason);
    }

    /**
     * Same as reportFail but takes the reason as text; a null reason is still logged as "null".
     */
    public static void reportLoadError(String platform, String slotId, String scene, String reason) {
        reportFail(platform, slotId, scene, reason);
    }

    /**
     * Price and discount follow the platform and come before the slot, so the field positions
     * differ from request and fail events, where the slot is second.
     */
    public static void reportLoaded(String platform, int ecpm, int discount, String slotId, String scene,
                                    String imageUrl, String materialId) {
        record("loaded", platform, ecpm, discount, slotId, scene, imageUrl, materialId);
    }

    public static void reportLoad(String platform, int ecpm, int discount, String slotId, String scene,
                                  String imageUrl, String materialId) {
        reportLoaded(platform, ecpm, discount, slotId, scene, imageUrl, materialId);
    }

    public static void reportLoadSuccess(String platform, int ecpm, int discount, String slotId, String scene,
                                         String imageUrl, String materialId) {
        reportLoaded(platform, ecpm, discount, slotId, scene, imageUrl, materialId);
    }

    public static void reportLoadSuccess(String platform, String slotId, String scene) {
        // Without price data both numbers log as 0 and image and material as empty text, so the
        // line still has seven fields.
        reportLoaded(platform, 0, 0, slotId, scene, "", "");
    }

    public static void reportReady(String platform, int ecpm, int discount, String slotId, String scene,
                                   String imageUrl, String materialId) {
        reportLoaded(platform, ecpm, discount, slotId, scene, imageUrl, materialId);
    }

    public static void reportShow(Context context, String source, String platform, String slotId, int ecpm,
                                  int discount, String userId, String scene, String requestId, String imageUrl,
                                  String materialId) {
        // Ten fields are logged, with source first, so the platform is the second field here but
        // the first in the load events.
        record("show", source, platform, slotId, ecpm, discount, userId, scene, requestId, imageUrl, materialId);
    }

    public static void reportShow(String platform, String slotId, String scene) {
        // Fills in what a short caller lacks: no context, empty source, user, request, image and
        // material, and 0 for price and discount.
        reportShow(null, "", platform, slotId, 0, 0, "", scene, "", "", "");
    }

    public static void reportExposure(Context context, String source, String platform, String slotId, int ecpm,
                                      int discount, String userId, String scene, String requestId, String imageUrl,
                                      String materialId) {
        // An exposure is logged as a show event.
        reportShow(context, source, platform, slotId, ecpm, discount, userId, scene, requestId, imageUrl, materialId);
    }

    public static void reportClick(Context context, String source, String platform, String slotId, int ecpm,
                                   int discount, String userId, String scene) {
        // Eight fields, without request id, image or material.
        record("click", source, platform, slotId, ecpm, discount, userId, scene);
    }

    /**
     * The reward of a rewarded video, signed by the caller over its fields and the time.
     */
    public void reportReward(Context context, long time, String source, String userId, String extra,
                             String scene, String sign) {
        // Time comes first, then the fields in the order passed; the sign is logged exactly as
        // given.
        record("reward", time, source, userId, extra, scene, sign);
    }

    public void reportRewardVerify(Context context, long time, String source, String userId, String extra,
                                   String scene, String sign) {
        // Same fields as reportReward but under the event "reward-verify", so the two can be told
        // apart in the log.
        record("reward-verify", time, source, userId, extra, scene, sign);
    }
}
