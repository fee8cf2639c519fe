package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

internal class InitNetCallback(
    private val league: FragmentCollectBasketballLeague,
) : (JSONArray) -> Unit {
    /**
     * Passes the loaded array straight to initNet on the fragment.
     */
    override operator fun invoke(it: JSONArray) {
        league.initNet(it)
    }
}
