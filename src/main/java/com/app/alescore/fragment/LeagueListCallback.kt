/*
 * Handles the league list response for one country row. It tags each league while parsing, then
 * either stores the list in the country item and inserts its rows, or marks the item as empty or
 * failed. The "status" and "data" fields it writes are the ones the fragment's click handler reads
 * to decide whether to reuse the leagues or request them again.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.CollectManager
import okhttp3.Call
import okhttp3.Response
import unnamed.AppUtils
import unnamed.JsonCallback

class LeagueListCallback(private val item: JSONObject, private val fragment: FragmentSearchFBResultCountry) :
    JsonCallback<JSONObject>() {

    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
        markError(item)
    }

    /**
     * 标记无数据
     */
    private fun markEmpty(item: JSONObject) {
        // Status 2 lets the next expand tap send a new request; notifyDataSetChanged rebinds all
        // rows.
        item["status"] = 2
        item["data"] = null
        fragment.adapter.notifyDataSetChanged()
    }

    /**
     * 标记出错
     */
    private fun markError(item: JSONObject) {
        item["status"] = 1
        item["data"] = null
        fragment.adapter.notifyDataSetChanged()
    }

    /**
     * 插入联赛数据
     */
    private fun insertLeagueRows(item: JSONObject) {
        // Status 3 is set even if the country was collapsed during the load. In that case no rows
        // are inserted now, and the next expand inserts them from the stored data.
        item["status"] = 3
        val open = item.getBooleanValue("open")
        if (open) {
            val leagues = item.getJSONArray("data").toJavaList(JSONObject::class.java)
            val position = fragment.adapter.data.indexOf(item)
            // The country may be gone from the list, for example after a new search result
            // replaced it; then nothing is inserted.
            if (position >= 0) {
                fragment.adapter.data.addAll(position + 1, leagues)
                fragment.adapter.notifyItemRangeInserted(position + 1, leagues.size)
                fragment.scrollToPosition(position)
            }
        }
    }

    override fun onSuccess(json: JSONObject?, id: Int) {
        // Only code "1" with a data object counts as a success. A missing or empty leagueList is
        // treated as empty, and anything else, including a null json, as an error.
        if (json != null && "1" == json.getString("code")) {
            val data = json.getJSONObject("data")
            if (data != null) {
                val leagues = data.getJSONArray("leagueList")
                if (AppUtils.isNotEmptyArray(leagues)) {
                    item["data"] = leagues
                    insertLeagueRows(item)
                } else {
                    markEmpty(item)
                }
                return
            }
        }
        markError(item)
    }

    /**
     * Tags each league with item type 5 and sets "collected" to 1 or 0 from CollectManager's type
     * 3 ids, so rows inserted later carry their collect state. A response without data.leagueList
     * is returned unchanged.
     */
    override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
        val json = JSON.parseObject(response.body!!.string())
        val leagues = json.getJSONObject("data")?.getJSONArray("leagueList") ?: return json
        for (i in 0 until leagues.size) {
            val league = leagues.getJSONObject(i)
            league["itemType"] = 5
            val collectId = league.getLongValue("id")
            val collected = CollectManager.containsCollectId(3, collectId)
            league["collected"] = if (collected) 1 else 0
        }
        return json
    }
}
