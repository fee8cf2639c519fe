package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

/**
 * Chooses each row's layout from the "itemType" field that the screen puts on its JSONObject items;
 * the layouts are given with registerItemType.
 */
public class JsonItemTypeDelegate<T> extends MultiTypeDelegate<T> {

    @Override
    protected int getItemType(T item) {
        return ((JSONObject) item).getIntValue("itemType");
    }
}
