package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.app.alescore.util.CollectManager

internal class InitAllNetCallback(
    private val league: FragmentCollectBasketballLeague,
) : (JSONArray) -> Unit {
    /**
     * Ignores its argument, reloads the collect list with 4, then calls initNet.
     */
    override operator fun invoke(it: JSONArray) {
        CollectManager.loadCollectList(league.activity, 4, InitNetCallback(league))
    }
}
