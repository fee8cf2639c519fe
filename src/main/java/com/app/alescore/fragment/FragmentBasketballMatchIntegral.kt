/*
 * Shows basketball league standings for one match, keeping only the groups that contain either of
 * the match's two teams. newInstance stores the ids, and onCreate reads them back. The first time
 * the page becomes visible, initNet fetches the league details, picks the first season from them,
 * and then requests that season's ranking. The filtered ranking goes to MyAdapter, where each row
 * holds a nested ItemAdapter listing one group's teams, with the two match teams given their own
 * background. The content layout starts transparent and fades in after the ranking request
 * finishes.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BasketballLeagueInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FBkMatchJiFenBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.ApiUrls

class FragmentBasketballMatchIntegral : DataBindingFragment<FBkMatchJiFenBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(id: Long, homeId: Long, awayId: Long): FragmentBasketballMatchIntegral {
            val mView = FragmentBasketballMatchIntegral()
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putLong("homeId", homeId)
            bundle.putLong("awayId", awayId)
            mView.arguments = bundle
            return mView
        }
    }

    private var id: Long? = null
    private var homeId: Long? = null
    private var awayId: Long? = null
    /**
     * League detail object from the info request, stored only when its score flag is true; its
     * logo and name are passed on when the standings link is clicked.
     */
    private var info: JSONObject? = null
    /**
     * Selected season, which stays null until the info request yields a non-empty seasonList;
     * while it is null, every refresh repeats the info request first.
     */
    private var selectSaiJi: JSONObject? = null
    private lateinit var adapter: MyAdapter

    override fun getLayoutResId(): Int {
        return R.layout.f_bk_match_ji_fen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = args
        id = bundle.getLong("id")
        homeId = bundle.getLong("homeId")
        awayId = bundle.getLong("awayId")
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(com.mobile.auth.R.color.colorAccent.let {
            resources.getColor(
                it
            )
        })
        // Pull-to-refresh reruns the same request chain as the first load.
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty view is registered but disabled until a request completes, so an empty list
        // shows nothing rather than the empty layout before any data arrives.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        // Adds 10 dp above every row, including the first one.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val space = AppUtils.dpToPx(activity, 10.0f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = space
            }
        })

        dataBinding.jiFen.setOnClickListener {
            // Opens the league info screen only after info has loaded; clicks before that do
            // nothing.
            if (id != null && info != null) {
                BasketballLeagueInfoActivity.startActivity(
                    activity,
                    id!!,
                    info!!.getString("logo"),
                    info!!.getString("name"),
                    0
                )
            }
        }

        dataBinding.zongBang.setOnClickListener {
            dataBinding.zongBang.setTextColor(Color.WHITE)
            dataBinding.zongBang.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
            // Tag "0" marks the total-table tab as selected, and each click reloads the data.
            dataBinding.zongBang.tag = "0"
            initNet()
        }

        dataBinding.zhuChang.visibility = View.GONE
        dataBinding.keChang.visibility = View.GONE
        dataBinding.zongBang.setTextColor(Color.WHITE)
        dataBinding.zongBang.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
        dataBinding.zongBang.tag = "0"
        // Kept invisible until showFirst fades it in after the first ranking response.
        dataBinding.contentLayout.alpha = 0F
    }

    private fun initNet() {
        // Chooses between the two requests: with no season selected it fetches league details,
        // which then go on to the ranking; otherwise it goes straight to the ranking.
        if (id == null) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        if (selectSaiJi == null) {
            getInfoNet()
        } else {
            startListNet()
        }
    }

    private fun getInfoNet() {
        val obj = MainActivity.createCommonParams(activity, "getBkLeagueDetailMessage")
        obj["leagueId"] = if (id == null) null else id.toString()
        HttpClient.postString().url(ApiUrls.API_URL).content(obj.toJSONString()).build().execute(object : JsonCallback<JSONObject?>() {
            override fun onAfter(i: Int) {
                super.onAfter(i)
                // On both success and failure this stops the refresh and moves on to the ranking;
                // if info is still null or has no seasons, selectSaiJi stays null and the ranking
                // is sent with a null seasonId.
                AppUtils.stopRefresh(dataBinding.refreshLayout)
                if (info != null) {
                    val seasonList = info?.getJSONArray("seasonList")
                    if (AppUtils.isNotEmptyArray(seasonList)) {
                        // Always takes the first entry, so seasonList [{id:12},{id:11}] selects
                        // the season with id 12.
                        selectSaiJi = seasonList?.getJSONObject(0)
                    }
                }
                startListNet()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onError(call: Call, e: Exception, i: Int) {
                e.printStackTrace()
                // Turns on the empty view so a failed request shows the empty layout instead of a
                // blank list.
                adapter.isUseEmpty(true)
                adapter.notifyDataSetChanged()
            }

            override fun onResponse(t: JSONObject?, i: Int) {
                adapter.isUseEmpty(true)
                // Clears the previous groups before the ranking request fills the list again.
                adapter.setNewData(null)
                if (t != null) {
                    try {
                        // Any parse problem, such as a missing data object, is swallowed and
                        // leaves info as it was.
                        val data: JSONObject? = t.getJSONObject("data").getJSONObject("bkLeagueInfo")
                        // getBooleanValue gives false when score is absent, so such leagues leave
                        // info and the tab text unchanged.
                        if (data != null && data.getBooleanValue("score")) {
                            info = data
                            dataBinding.zongBang.visibility = View.VISIBLE
                            dataBinding.zongBang.text = info?.getString("currRound")
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            override fun parseNetworkResponse(response: Response, i: Int): JSONObject? {
                return JSON.parseObject(response.body?.string())
            }
        })
    }

    /**
     * Requests the grouped ranking (IsGroup 1) for the league and the selected season, then shows
     * only the groups relevant to this match.
     */
    private fun getListNet(type: JSONObject?) {
        val obj = MainActivity.createCommonParams(activity, "getBkTeamSeasonScoreRanking")
        obj["leagueId"] = if (id == null) null else id.toString()
        obj["seasonId"] = if (selectSaiJi == null) null else selectSaiJi!!.getLongValue("id")
        obj["IsGroup"] = 1
        HttpClient.postString().url(ApiUrls.API_URL).content(obj.toJSONString()).build().execute(object : JsonCallback<JSONObject?>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onAfter(i: Int) {
                super.onAfter(i)
                // Runs on both success and failure: refreshes the list, stops the spinner and
                // reveals the content, so the page never stays transparent.
                adapter.isUseEmpty(true)
                adapter.notifyDataSetChanged()
                AppUtils.stopRefresh(dataBinding.refreshLayout)
                showFirst()
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                e.printStackTrace()
            }

            override fun onResponse(t: JSONObject?, i: Int) {
                // For example, groups A with teams [5,7] and B with teams [9], with homeId 7 and
                // awayId 3, leave only group A; a missing listScore gives a null list.
                if (t != null) {
                    // Keep only the groups that contain the home or the away team
                    val listScore: MutableList<JSONObject>? =
                        t.getJSONObject("data")?.getJSONArray("listScore")?.let { groups ->
                            val result = JSONArray()
                            for (index in 0 until groups.size) {
                                val group = groups.getJSONObject(index)
                                val teams = group.getJSONArray("list")
                                for (teamIndex in 0 until teams.size) {
                                    val teamId = teams.getJSONObject(teamIndex).getLongValue("teamId")
                                    if (teamId == homeId || teamId == awayId) {
                                        result.add(group)
                                        // Stops scanning the group once a match team is found, so
                                        // a group holding both teams is added only once.
                                        break
                                    }
                                }
                            }
                            result.toJavaList(JSONObject::class.java)
                        }
                    adapter.isUseEmpty(true)
                    adapter.setNewData(listScore)
                    // The footer is added only when at least one group survived the filter.
                    if (adapter.data.size > 0) {
                        val footer = LayoutInflater.from(adapter.activity)
                            .inflate(
                                R.layout.layout_bk_ji_fen_chang_gui_sai_footer,
                                null
                            )
                        adapter.setFooterView(footer)
                    }
                }
            }

            override fun parseNetworkResponse(response: Response, i: Int): JSONObject? {
                return JSON.parseObject(response.body?.string())
            }
        })
    }

    private fun startListNet() {
        // Hides the league title label before each ranking request.
        dataBinding.leagueTitleLabel.visibility = View.GONE
        getListNet(null)
    }

    private fun showFirst() {
        val view: View = dataBinding.contentLayout
        // The alpha check makes the fade run only on the first load; later refreshes leave the
        // visible content as it is.
        if (view.alpha < 1) {
            AppUtils.animateAlpha(view, 1f, 200L, null)
        }
    }

    inner class MyAdapter :
        FragmentBKJiFenChangGuiSai.MyAdapter(activity) {

        /**
         * Reuses the nested adapter when the row's RecyclerView already has one, so a recycled row
         * only has its team list replaced instead of getting a new adapter.
         */
        override fun convertSubList(helper: BaseViewHolder, item: JSONObject) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            var adapter: ItemAdapter? = recyclerView.adapter as ItemAdapter?
            if (adapter == null) {
                adapter = ItemAdapter()
                adapter.bindToRecyclerView(recyclerView)
                adapter.setEmptyView(R.layout.layout_empty)
            }
            adapter.setNewData(item.getJSONArray("list")?.toJavaList(JSONObject::class.java))
        }
    }

    inner class ItemAdapter : FragmentBKJiFenChangGuiSai.ItemAdapter(activity) {

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            super.convert(helper, item)
            // Resets every row to the normal background first, so a recycled row loses an earlier
            // highlight before the team check runs.
            helper.setBackgroundRes(R.id.itemMain, R.drawable.selector_click_bg_fff)
            // Highlight the rows of the two teams playing this match
            if (item.getLongValue("teamId") == homeId || item.getLongValue("teamId") == awayId
            ) {
                helper.setBackgroundColor(R.id.itemMain, -0x140011)
            }
        }
    }
}
