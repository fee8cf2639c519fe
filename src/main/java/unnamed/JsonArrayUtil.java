package unnamed;

import com.alibaba.fastjson.JSONArray;

import java.util.Collection;

public final class JsonArrayUtil {

    private JsonArrayUtil() {
    }

    public static JSONArray toJsonArray(Object[] items) {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (Object item : items) {
                array.add(item);
            }
        }
        return array;
    }

    /** The index of the last item; -1 for an empty or missing list. */
    public static int lastIndex(Collection<?> list) {
        return list == null ? -1 : list.size() - 1;
    }
}
