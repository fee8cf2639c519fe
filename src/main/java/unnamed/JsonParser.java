package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses JSON text into a {@link JsonObject}; null or empty text gives null. */
public final class JsonParser {

    private JsonParser() {
    }

    public static JsonObject parseObject(String text) {
        JSONObject value = JSON.parseObject(text);
        return value == null ? null : new JsonObject(value.getInnerMap());
    }

    public static JsonObject parse(String text) {
        return parseObject(text);
    }
}
