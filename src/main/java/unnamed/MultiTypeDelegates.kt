/*
 * Other names for JsonItemTypeDelegate that screens use; the last three fix its item type to
 * JSONObject.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

// The names the screens use for JsonItemTypeDelegate.
typealias MultiTypeDelegateImpl<T> = JsonItemTypeDelegate<T>
typealias DefaultMultiTypeDelegate<T> = JsonItemTypeDelegate<T>
typealias JsonTypeDelegate = JsonItemTypeDelegate<JSONObject>
typealias JsonObjectTypeDelegate = JsonItemTypeDelegate<JSONObject>
typealias JsonMultiTypeDelegate = JsonItemTypeDelegate<JSONObject>
