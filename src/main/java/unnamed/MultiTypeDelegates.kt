package unnamed

import com.alibaba.fastjson.JSONObject

// The names the screens use for the adapter's MultiTypeDelegate.
typealias MultiTypeDelegate<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>
typealias ItemTypeDelegate<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>
typealias BaseTypeDelegate<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>
typealias np1<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>

// The names the screens use for JsonItemTypeDelegate.
typealias MultiTypeDelegateImpl<T> = JsonItemTypeDelegate<T>
typealias DefaultMultiTypeDelegate<T> = JsonItemTypeDelegate<T>
typealias JsonTypeDelegate = JsonItemTypeDelegate<JSONObject>
typealias JsonObjectTypeDelegate = JsonItemTypeDelegate<JSONObject>
typealias JsonMultiTypeDelegate = JsonItemTypeDelegate<JSONObject>

// The name the screens use for the draggable adapter's listener.
typealias OnItemDragListener = com.chad.library.adapter.base.listener.OnItemDragListener
