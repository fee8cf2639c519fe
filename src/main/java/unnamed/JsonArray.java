package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** A fastjson array whose objects come back as JsonObject. */
public class JsonArray extends JSONArray {

    public JsonArray() {
        super();
    }

    public JsonArray(List<Object> list) {
        super(list);
    }

    public JsonObject getJsonObject(int index) {
        JSONObject value = getJSONObject(index);
        if (value == null) {
            return null;
        }
        return value instanceof JsonObject ? (JsonObject) value : new JsonObject(value.getInnerMap());
    }

    public String toJsonString() {
        return toJSONString();
    }
}
