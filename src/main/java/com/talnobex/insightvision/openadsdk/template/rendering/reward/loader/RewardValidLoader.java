/*
 * Asks the server whether a reward is valid. It adds device and OS fields to the caller's
 * parameter object, then POSTs it as JSON to an endpoint chosen by the proxy's debug mode. It
 * reports data.is_valid as a Boolean. Unlike the token loader, a body that is not JSON, or has no
 * data object, is reported as a failure with code -1. Transport failures pass their own code and
 * message through.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.reward.loader;

import com.talnobex.insightvision.openadsdk.fastjson.JSONObject;
import com.talnobex.insightvision.openadsdk.net.NetworkRequestManager;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import org.json.JSONException;

import unnamed.DeviceUtils;
import unnamed.RequestCallback;
import unnamed.Log2;
import unnamed.SystemInfo;

/**
 * 校验激励是否有效
 */
public class RewardValidLoader {

    public void validateReward(JSONObject params, RequestCallback<Boolean> callback) {
        SystemInfo systemInfo = InsightProxy.getInstance().getSystemInfo();
        // Writes into the caller's params object, so after the call it also carries these device
        // fields, and any keys of the same name set by the caller are overwritten.
        params.put("device", DeviceUtils.getDeviceType(InsightProxy.getApplication().getApplicationContext()));
        params.put("os", "android");
        // These values come from the proxy's system info, which must be non-null when this runs.
        params.put("oaid", systemInfo.getOaid());
        params.put("imei", systemInfo.getImei());
        params.put("mac", systemInfo.getMac());
        params.put("brand", systemInfo.getBrand());
        params.put("model", systemInfo.getModel());

        String url;
        if (InsightProxy.getInstance().isDebugMode()) {
            url = "https://pre-ssp.adserver.example/reward/valid";
        } else {
            url = "https://ssp.adserver.example/reward/valid";
        }
        String data = params.toJSONString();
        Log2.debug("RewardValidLoader", "validRewardVideo jsonData : " + data);
        NetworkRequestManager.getInstance().requestData("POST", url, data, new NetworkRequestManager.INetCallback() {
            @Override
            public void onSuccess(String body) {
                Log2.debug("RewardValidLoader", "onSuccess: " + body);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    if (jsonObject.has("data")) {
                        org.json.JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (dataJson != null) {
                            // optBoolean gives false when is_valid is missing or cannot be read as
                            // a boolean, so {"data":{"is_valid":true}} reports true and
                            // {"data":{}} reports false, not a failure.
                            boolean isValid = dataJson.optBoolean("is_valid");
                            if (callback != null) {
                                callback.onSuccess(isValid);
                            }
                            // Returning here skips the failure report below, which every other
                            // path out of the try reaches.
                            return;
                        }
                    }
                } catch (JSONException ignored) {

                }

                if (callback != null) {
                    // Reached for a non-JSON body, a missing "data" key, or a "data" value that is
                    // not an object; for example {"msg":"x"} ends here with code -1.
                    callback.onFailed(-1, "response is invalid");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // A transport failure keeps its own error code and message.
                Log2.error("RewardValidLoader", "onFailed: errorCode : " + errorCode + " , msg : " + msg);
                if (callback != null) {
                    callback.onFailed(errorCode, msg);
                }
            }
        });
    }

}
