package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class JsonArrayConverter {

    private JsonArrayConverter() {
    }

    /** A one-item list, e.g. for new JSONArray(toList(id)). */
    public static List<Object> toList(Object item) {
        List<Object> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }
}
