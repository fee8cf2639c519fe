/*
 * Passes the collect id array it receives straight to the fragment's initNet, as the callback
 * CollectManager is given.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

class BasketballMatchInitNetCallback(private val match: FragmentCollectBasketballMatch) : (JSONArray) -> Unit {
    override fun invoke(value: JSONArray) {
        match.initNet(value)
    }
}
