package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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

    /** The items as a list of the given class; objects come back as JsonObject. */
    @SuppressWarnings("unchecked")
    public <T> List<T> toList(Class<T> clazz) {
        if (clazz == JsonObject.class) {
            List<T> list = new ArrayList<>();
            for (int i = 0; i < size(); i++) {
                list.add((T) getJsonObject(i));
            }
            return list;
        }
        return toJavaList(clazz);
    }
}
