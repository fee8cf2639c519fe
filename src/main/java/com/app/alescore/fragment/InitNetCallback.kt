/*
 * Hands the array it receives straight to the football league fragment's initNet.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

class InitNetCallback(private val league: FragmentCollectFootballLeague) : Function1<JSONArray, Unit> {
    override fun invoke(array: JSONArray) {
        league.initNet(array)
    }
}
