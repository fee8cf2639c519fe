// Part of the Pangle (CSJ) ad SDK stand-in (no such type in the SDK): the ad network's server, which
// decides whether a placement gets an ad. Here that is the app's backend stand-in: the host sets its
// address, and a request is filled when the backend's third-party ad config (getConfigAdThird asked
// with adSdk "csj" and the placement's codeId) answers {"fill":true}. No address, no answer or
// anything else: no ad.
package com.bytedance.sdk.openadsdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AdServer {
    private static volatile String address;

    private AdServer() {
    }

    /** The server's base address (http://host:port), or null for no ad network. */
    public static void setAddress(String url) {
        address = url;
    }

    /** Asks the server; blocks, so call it off the main thread. */
    static boolean fills(String codeId) {
        String base = address;
        if (base == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/api").openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            JSONObject request = new JSONObject();
            request.put("apiName", "getConfigAdThird");
            request.put("adSdk", "csj");
            request.put("codeId", codeId);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject reply = JSON.parseObject(body.toString("UTF-8"));
            JSONObject data = reply == null ? null : reply.getJSONObject("data");
            return reply.getIntValue("code") == 1 && data != null && data.getBooleanValue("fill");
        } catch (Exception e) {
            return false;
        }
    }
}
