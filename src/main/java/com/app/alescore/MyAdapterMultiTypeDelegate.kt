package com.app.alescore

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * Row types of the collected basketball teams: 1 is the "add" card, 0 a collected team.
 */
class MyAdapterMultiTypeDelegate(private val activity: CollectBKTeamManagerActivity) : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(t: JSONObject): Int = if (t == activity.itemAdd) 1 else 0
}
