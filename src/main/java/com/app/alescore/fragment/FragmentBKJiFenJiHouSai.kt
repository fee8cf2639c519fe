/*
 * Loads a knockout bracket for one league and season and shows it in a pull-to-refresh list. The
 * two ids come from the arguments that create writes, and a broadcast can switch the season later.
 * initNet sends the request on the IO dispatcher. Back on the main thread, it splits each of up to
 * four rounds into a left and a right item by each match's locationId and gives them to
 * KnockoutAdapter. Loading starts on first visibility, on pull-to-refresh, or on the next
 * visibility after a season change arrived while the fragment was hidden.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient

class FragmentBKJiFenJiHouSai : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    /**
     * League id sent as leagueId; the receiver only reacts to broadcasts whose id equals it.
     */
    var info: Long? = null
    var selectSaiJi: Long? = null
    private var needRefresh = false

    /**
     * Handles a season change for this league by reading the season's id from the JSON string
     * under saiJi. It reloads at once if the fragment is visible, and otherwise sets needRefresh
     * so onUserVisible reloads later.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra("id", 0)
            val sai = JSON.parseObject(intent.getStringExtra("saiJi"))
            if (info == id) {
                selectSaiJi = sai.getLongValue("id")
                if (userVisibleHint){
                    onFirstUserVisible()
                }else{
                    needRefresh = true
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.layout_refresh_recycler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.args
        // Reads the ids under the same keys that create stores them with.
        info = args.getLongValue("info")
        selectSaiJi = args.getLongValue("saiJi")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        // Without both ids no request is made. The list is emptied, headers are removed and the
        // empty view is enabled, and the refresh spinner is stopped so pull-to-refresh does not
        // hang.
        if (info == null || selectSaiJi == null) {
            adapter.isUseEmpty(true)
            adapter.removeAllHeaderView()
            adapter.setNewData(null)
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        this@FragmentBKJiFenJiHouSai.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var requestCall : HttpCall? = null
            // Network and parsing run off the main thread. Any exception, including a missing
            // body, is caught and yields null, which leaves the list empty.
            val asyncResult = async(Dispatchers.IO) {
                val requestJson = MainActivity.createCommonParams(
                    this@FragmentBKJiFenJiHouSai.activity,
                    "getBkMatchGoupTeamUps"
                )
                requestJson.put("leagueId", this@FragmentBKJiFenJiHouSai.info)
                requestJson.put("seasonId", this@FragmentBKJiFenJiHouSai.selectSaiJi)
                try {
                    requestCall = HttpClient.instance().url(ApiUrls.API_URL)
                        .json(requestJson.toJSONString()).call()
                    val body = requestCall!!.response().body!!
                    JSON.parseObject(body.string())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            }
            // If the coroutine is cancelled, for example when the lifecycle scope ends, the
            // in-flight HTTP call is cancelled too. requestCall is declared outside async so this
            // handler can reach it.
            asyncResult.invokeOnCompletion {
                if (asyncResult.isCancelled){
                    requestCall?.cancel()
                }
            }
            val result = asyncResult.await()

            // Old items are cleared before rebuilding, so a failed request shows the empty view
            // rather than stale rounds.
            adapter.data.clear()
            if (result != null) {
                result.getJSONObject("data")?.getJSONArray("list")?.let { teams ->
                    // keep at most the last four rounds
                    val size = 4.coerceAtMost(teams.size)
                    // Taking size entries from the end keeps the latest rounds; with two rounds
                    // both are kept.
                    val list = JSONArray(teams.subList(teams.size - size, teams.size))
                    for (index in list.lastIndex downTo 0) {
                        val leftList = JSONArray()
                        val rightList = JSONArray()
                        // The last kept round always gets type 3 and earlier ones count down, so
                        // with two rounds index 1 gets 3 and index 0 gets 2. Right items use the
                        // same number plus 10.
                        val itemType = 3 - list.lastIndex + index
                        val leftItem = JSONObject()
                        leftItem.put("itemType", itemType)
                        leftItem["list"] = leftList

                        val rightItem = JSONObject()
                        rightItem.put("itemType", itemType + 10)
                        rightItem["list"] = rightList
                        if (list.size > index) {
                            list.getJSONObject(index).getJSONArray("listMatch")
                                ?.let { itemListMatch ->
                                    for (j in 0 until itemListMatch.size) {
                                        val match = itemListMatch.getJSONObject(j)
                                        // locationId 1 puts a match in the left list; any other
                                        // value puts it in the right list.
                                        if (match.getIntValue("locationId") == 1) {
                                            leftList.add(match)
                                        } else {
                                            rightList.add(match)
                                        }
                                    }
                                }
                        }
                        // Walking from the last round down, left items are inserted at the front
                        // and right items appended. For four rounds this gives types 0, 1, 2, 13,
                        // 12, 11, 10. The last round adds only its right item.
                        if (index < list.lastIndex) {
                            this@FragmentBKJiFenJiHouSai.adapter.data.add(0, leftItem)
                        }
                        this@FragmentBKJiFenJiHouSai.adapter.data.add(rightItem)
                    }
                }
            }
            // The empty view is enabled only here, so it cannot show before the first load
            // finishes.
            adapter.isUseEmpty(true)
            adapter.notifyDataSetChanged()

            // A 10dp spacer header is added once, so repeated loads do not stack headers. The
            // no-id branch removes it, and the next load adds it again.
            if (adapter.headerLayoutCount == 0) {
                val header = View(this@FragmentBKJiFenJiHouSai.activity)
                val height = AppUtils.dpToPx(this@FragmentBKJiFenJiHouSai.activity, 10F)
                header.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                adapter.setHeaderView(header)
            }

            AppUtils.stopRefresh(dataBinding.refreshLayout)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Every first-visibility callback starts a load.
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visibility reloads only when a season change arrived while hidden. The flag is
        // cleared first, so each change loads once.
        if (needRefresh){
            needRefresh = false
            onFirstUserVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh reruns the same request with the current ids.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)

        this.adapter.bindToRecyclerView(dataBinding.recyclerView)
        this.adapter.setEmptyView(R.layout.layout_empty)
        // The empty view starts disabled and is switched on by initNet after a load.
        this.adapter.isUseEmpty(false)
        this.adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
    }

    private val adapter by lazy {
        FragmentLeagueKnockout.KnockoutAdapter(this.activity, 1)
    }

    companion object {
        @JvmStatic
        fun newInstance(infoId: Long, saiJiId: Long): FragmentBKJiFenJiHouSai =
            create(infoId, saiJiId)

        /**
         * Stores the ids under info and saiJi, the keys onCreate reads back; newInstance only
         * forwards here.
         */
        fun create(infoId: Long, saiJiId: Long): FragmentBKJiFenJiHouSai {
            val fragment = FragmentBKJiFenJiHouSai()
            val args = Bundle()
            args.putLong("info", infoId)
            args.putLong("saiJi", saiJiId)
            fragment.arguments = args
            return fragment
        }
    }

}
