/*
 * Chooses each list item's view type by forwarding to the fragment adapter's getItemType, reading
 * the adapter on every call.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import unnamed.MultiTypeDelegate

class ItemTypeProvider(private val provider: FragmentChatRoomNoTranslate) : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(item: JSONObject): Int {
        return provider.adapter.getItemType(item)
    }
}
