/*
 * Extends fastjson's JSONObject so nested lookups return this project's JsonObject and JsonArray,
 * letting callers chain typed reads; the other getters forward to fastjson's own.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** A fastjson object whose nested objects and arrays come back as JsonObject and JsonArray. */
public class JsonObject extends JSONObject {

    public JsonObject() {
        super();
    }

    public JsonObject(Map<String, Object> map) {
        super(map);
    }

    public JsonObject getJsonObject(String key) {
        JSONObject value = getJSONObject(key);
        if (value == null) {
            return null;
        }
        // A value already of this type is returned as is; a plain JSONObject is wrapped around its
        // inner map.
        return value instanceof JsonObject ? (JsonObject) value : new JsonObject(value.getInnerMap());
    }

    public JsonArray getJsonArray(String key) {
        JSONArray value = getJSONArray(key);
        if (value == null) {
            return null;
        }
        return value instanceof JsonArray ? (JsonArray) value : new JsonArray(value);
    }

    /** The names the analysis screen reads values with. */
    public int getInt(String key) {
        // A missing or null value gives 0, unlike getLongObject, which gives null.
        return getIntValue(key);
    }

    public Long getLongObject(String key) {
        return getLong(key);
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
