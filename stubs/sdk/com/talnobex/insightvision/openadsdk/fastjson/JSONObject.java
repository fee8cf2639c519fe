// Stands in for the Talnobex (InsightVision) ad SDK: the JSON object it bundles (a map that writes itself as JSON).
package com.talnobex.insightvision.openadsdk.fastjson;

import java.util.LinkedHashMap;

public class JSONObject extends LinkedHashMap<String, Object> {
    public String toJSONString() {
        return new org.json.JSONObject(this).toString();
    }
}
