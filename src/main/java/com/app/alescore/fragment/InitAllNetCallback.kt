/*
 * When invoked, ignores the array it receives and asks CollectManager for the synced collect id
 * array, which InitNetCallback then hands to the fragment's initNet.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.app.alescore.util.CollectManager

class InitAllNetCallback(
    private val league: FragmentCollectFootballLeague
) : Function1<JSONArray, Unit> {
    override fun invoke(array: JSONArray) {
        CollectManager.instance.getSyncCollectIdArray(
            league.activity,
            3, InitNetCallback(league)
        )
    }
}
