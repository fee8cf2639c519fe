/*
 * Fetches a reward token by POSTing the caller's parameters as a JSON string. The endpoint depends
 * on the proxy's debug mode. The response is read for data.token, and the result goes to the
 * callback as a success. A body that is not JSON, or has no data.token, still counts as success,
 * but with a null token. Transport failures pass their code and message through unchanged.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.reward.loader;

import com.talnobex.insightvision.openadsdk.fastjson.JSONObject;
import com.talnobex.insightvision.openadsdk.net.NetworkRequestManager;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import org.json.JSONException;

import unnamed.RequestCallback;
import unnamed.Log2;

/**
 * 请求激励token
 */
public class RewardTokenLoader {

    public void requestToken(JSONObject params, RequestCallback<String> callback) {
        String url;
        // The two endpoints differ only in host; the path is the same.
        if (InsightProxy.getInstance().isDebugMode()) {
            url = "https://pre-ssp.adserver.example/reward/token";
        } else {
            url = "https://ssp.adserver.example/reward/token";
        }
        String data = params.toJSONString();
        NetworkRequestManager.getInstance().requestData("POST", url, data,
                new NetworkRequestManager.INetCallback() {
                    @Override
                    public void onSuccess(String body) {
                        Log2.debug("RewardTokenLoader", "onSuccess: " + body);
                        String token = null;
                        org.json.JSONObject jsonObject = null;
                        try {
                            // A parse error is swallowed, so a malformed body falls through to
                            // onSuccess(null), not to onFailed.
                            jsonObject = new org.json.JSONObject(body);
                        } catch (JSONException ignored) {
                        }
                        if (jsonObject != null) {
                            org.json.JSONObject data = jsonObject.optJSONObject("data");
                            // has() is checked first so that a missing key leaves token null
                            // instead of optString's empty string; for example
                            // {"data":{"token":"abc"}} gives "abc" and {"data":{}} gives null.
                            if (data != null && data.has("token")) {
                                token = data.optString("token");
                            }
                        }
                        // A null callback is accepted, and the result is then dropped.
                        if (callback != null) {
                            callback.onSuccess(token);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        Log2.error("RewardTokenLoader", "onFailed: errorCode : " + errorCode + " , msg : " + msg);
                        if (callback != null) {
                            callback.onFailed(errorCode, msg);
                        }
                    }
                });
    }
}
