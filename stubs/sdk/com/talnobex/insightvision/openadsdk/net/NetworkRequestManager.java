// Stands in for the Talnobex (InsightVision) ad SDK: its network client. The stand-in SDK has no ad server, so every
// request fails at once, as a request without a network would.
package com.talnobex.insightvision.openadsdk.net;

public class NetworkRequestManager {
    private static final NetworkRequestManager INSTANCE = new NetworkRequestManager();

    public static NetworkRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestData(String method, String url, String data, INetCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, "no ad server");
        }
    }

    public interface INetCallback {
        void onSuccess(String body);

        void onFailed(int errorCode, String msg);
    }
}
