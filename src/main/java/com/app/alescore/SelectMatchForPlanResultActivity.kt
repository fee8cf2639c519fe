/*
 * Lets the user pick one match for a plan: it requests a match list from the server, filtered by
 * mode, league and country, and shows it as league header rows, each followed by its match rows. A
 * caller opens the screen through startActivity and passes a flag. Tapping a match sends the
 * matchId and that flag back in a synchronous local broadcast on ACTION_ON_MATCH_SELECTED, and
 * then the screen closes. Every pull-to-refresh calls initNet again and replaces the whole list.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.LayoutCommonTitleRefreshRecyclerBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class SelectMatchForPlanResultActivity : DataBindingActivity<LayoutCommonTitleRefreshRecyclerBinding>() {

    companion object {
        const val ACTION_ON_MATCH_SELECTED = "ACTION_ON_MATCH_SELECTED"
        /**
         * A null leagueId or countryId is read back as 0, so that filter is left out of the
         * request. A null mode is read back as -1, which selects filter 0 and the issueNumJC
         * lottery number.
         */
        fun startActivity(context: Context, leagueId: Long?, countryId: Long?, flag: String?, mode: Int? = null) {
            val i = Intent(context, SelectMatchForPlanResultActivity::class.java)
            i.putExtra("leagueId", leagueId)
            i.putExtra("countryId", countryId)
            i.putExtra("flag", flag)
            i.putExtra("mode", mode)
            context.startActivity(i)
        }
    }

    /**
     * Not used by this screen except to hand it back in the selection broadcast, so the receiver
     * can tell which request the pick answers.
     */
    private val flag: String? by lazy { intent.getStringExtra("flag") }
    private lateinit var adapter: MyAdapter
    /**
     * Drives two choices: the request's filter value and which issue-number field each match row
     * shows.
     */
    val mode: Int by lazy { intent.getIntExtra("mode", -1) }

    /**
     * Builds the request and runs the blocking HTTP call and grouping on the IO dispatcher, then
     * awaits the result on the main thread to update the list.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val wait: Deferred<JSONArray?> = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getExpertMatchList")
                // Only modes 3, 4 and 5 pass through unchanged. For example, mode 4 sends filter
                // 4, while mode -1 or 2 sends filter 0.
                val filter = when (mode) {
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    else -> 0
                }
                params["filter"] = filter
                val leagueId = intent.getLongExtra("leagueId", 0L)
                // An id of 0 means no restriction, so the key is left out instead of sending a
                // list containing 0.
                if (leagueId != 0L) {
                    val array = JSONArray()
                    array.add(leagueId)
                    params["leagueIdList"] = array
                }
                val countryId = intent.getLongExtra("countryId", 0L)
                if (countryId != 0L) {
                    val array = JSONArray()
                    array.add(countryId)
                    params["countryIdList"] = array
                }
                params["needData"] = true
                try {
                    val call = HttpClient.newPostRequest().url(ApiUrls.EXPERT_MATCH_LIST_URL).content(params.toJSONString()).build()
                    val body = call.execute().body
                    val json = body?.string()
                    val response = JSON.parseObject(json)

                    val data = response?.getJSONObject("data")
                    val matchList = data?.getJSONArray("matchList")
                    if (matchList != null) {
                        var leagueTitle: JSONObject? = null
                        val result = JSONArray()
                        // Group consecutive matches of the same league under a league title item
                        for (ele in matchList.toJavaList(JSONObject::class.java)) {
                            val itemData = ele as JSONObject
                            val leagueId2 = itemData.getLongValue("leagueId")
                            // Dropping the current header here forces the block below to start a
                            // new header whenever the league changes.
                            if (leagueTitle == null || leagueId2 != leagueTitle!!.getLongValue("leagueId")) {
                                leagueTitle = null
                            }
                            if (leagueTitle == null) {
                                leagueTitle = JSONObject()
                                leagueTitle!!.put("itemType", 1)
                                leagueTitle!!.put("leagueId", leagueId2)
                                leagueTitle!!.put("leagueName", itemData.getString("leagueName"))
                                leagueTitle!!.put("countryName", itemData.getString("countryName"))
                                leagueTitle!!.put("countryLogo", itemData.getString("countryLogo"))
                                leagueTitle!!.put("areaCode", itemData.getIntValue("areaCode"))
                                leagueTitle!!.put("status", itemData.getIntValue("status"))
                                // The header takes its status and time from the first match of its
                                // run.
                                leagueTitle!!.put("matchTimeInMillis", itemData.getLongValue("matchTimeInMillis"))
                                // close is always false at this point, so every match is also
                                // added to the flat list after its header. The header's data array
                                // keeps the group's matches either way.
                                leagueTitle!!.put("close", false)
                                leagueTitle!!.put("data", JSONArray())
                                result.add(leagueTitle)
                            }
                            // Type 0 selects the item_match_for_plan layout registered in
                            // MyAdapter's init. Headers use type 1.
                            itemData.put("itemType", 0)
                            leagueTitle!!.getJSONArray("data").add(itemData)
                            if (!leagueTitle!!.getBooleanValue("close")) {
                                result.add(itemData)
                            }
                        }
                        // As the last expression of the try, the flat list becomes the value of
                        // the async block. A missing matchList gives null instead.
                        result
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val result = wait.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view stays off until the first response arrives, so it does not flash
            // while the initial refresh is still running.
            adapter.isUseEmpty(true)
            // A null result clears the list and leaves only the empty view.
            adapter.setNewData(result?.toJavaList(JSONObject::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_common_title_refresh_recycler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.titleTv.text = getString(R.string.select_match)
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All matches arrive in one request, so any load-more attempt is ended at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        // Shows the refresh indicator and runs the first load, so initNet is called both here and
        // on each later pull.
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
            initNet()
        }
    }

    /**
     * Reuses the football page adapter for header rendering. It swaps the match row layout and
     * removes the collapse control, the size count and the header click actions.
     */
    inner class MyAdapter : FragmentMainFootballPage.MyAdapter(activity) {

        init {
            multiTypeDelegate.registerItemType(0, R.layout.item_match_for_plan)
        }

        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            // Hides the open/close control because headers cannot be collapsed here.
            helper.setGone(R.id.open, false)
        }

        override fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {
            // 隐藏
        }

        override fun getMatchClick() = matchClick

        /**
         * Reads the JSON that convertMatch stored in the clicked card's tag. The broadcast is sent
         * synchronously, so registered receivers handle the matchId before finish() closes this
         * screen.
         */
        private val matchClick: View.OnClickListener = View.OnClickListener {
            val json = it.tag as JSONObject
            val action = Intent(ACTION_ON_MATCH_SELECTED)
            action.putExtra("matchId", json.getLongValue("matchId"))
            action.putExtra("flag", flag)
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(action)
            this@SelectMatchForPlanResultActivity.finish()
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            val mainLayoutItem = helper.getView<CardView>(R.id.itemMain)
            // The tag carries the row's data to matchClick, so it must be set before the listener
            // can fire.
            mainLayoutItem.tag = item
            mainLayoutItem.setOnClickListener(matchClick)
            // If formatting the match time throws, both date and time are shown blank instead of
            // keeping text from a recycled row.
            try {
                val timeLong = item.getLongValue("matchTimeInMillis")
                val matchDate = Date(timeLong)
                helper.setText(R.id.matchDate, AppUtils.formatDateTime(matchDate, getString(R.string.date_format_3)))
                helper.setText(R.id.matchTime, AppUtils.formatDateTime(matchDate, "HH:mm"))
            } catch (e: Exception) {
                helper.setText(R.id.matchDate, "")
                helper.setText(R.id.matchTime, "")
            }

            // Mode 4 shows issueNumBD, mode 5 shows issueNumR14, and any other mode shows
            // issueNumJC. The number view is hidden when the chosen field is empty.
            when (mode) {
                4 -> {// 北单
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumBD"))
                    helper.setGone(R.id.lotteryNumber, AppUtils.isNotEmptyString(item.getString("issueNumBD")))
                }
                5 -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumR14"))
                    helper.setGone(R.id.lotteryNumber, AppUtils.isNotEmptyString(item.getString("issueNumR14")))
                }
                else -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumJC"))
                    helper.setGone(R.id.lotteryNumber, AppUtils.isNotEmptyString(item.getString("issueNumJC")))
                }
            }

            val homeLogo = helper.getView<ImageView>(R.id.homeLogo)
            // The default team image is used both while loading and when the logo URL fails.
            Glide.with(this@SelectMatchForPlanResultActivity).load(item.getString("homeLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(homeLogo)
            val awayLogo = helper.getView<ImageView>(R.id.awayLogo)
            Glide.with(this@SelectMatchForPlanResultActivity).load(item.getString("awayLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(awayLogo)

            val homeName = helper.getView<TextView>(R.id.homeName)
            val awayName = helper.getView<TextView>(R.id.awayName)
            homeName.text = item.getString("homeName")
            awayName.text = item.getString("awayName")

            // A non-empty rank is wrapped in brackets, so "5" is shown as "[5]". Otherwise the
            // text is cleared so a recycled row does not show an old rank.
            val homePaiMing = item.getString("homeRank")
            if (AppUtils.isNotEmptyString(homePaiMing)) {
                helper.setText(R.id.homePaiMing, "[$homePaiMing]")
            } else {
                helper.setText(R.id.homePaiMing, "")
            }
            val awayPaiMing = item.getString("awayRank")
            if (AppUtils.isNotEmptyString(awayPaiMing)) {
                helper.setText(R.id.awayPaiMing, "[$awayPaiMing]")
            } else {
                helper.setText(R.id.awayPaiMing, "")
            }
        }

        /**
         * Overridden with an empty body, so taps on the open control do nothing on this screen.
         */
        override fun onOpenClick(v: View) {
        }

        /**
         * Left empty so tapping a league header does nothing. Only match rows respond to clicks.
         */
        override fun onLeagueClick(view: View) {
        }

    }

}
