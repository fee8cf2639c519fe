/*
 * Loads a list of matches from the server, groups them under league header rows and lets the user
 * pick one match; the pick goes out as a local broadcast and the screen closes. Callers open it
 * through startActivity, whose extras the activity reads back lazily. onCreate sets up the title
 * bar, swipe refresh and adapter, then starts the first load. initNet builds the request on the IO
 * dispatcher, flattens the reply into header and match rows and hands them to MyAdapter on the
 * main thread. MyAdapter binds each row type and owns the click handler that sends the chosen
 * matchId and sportType.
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
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.LayoutCommonTitleRefreshRecyclerBinding
import com.app.alescore.fragment.FragmentDataFootballPage
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import unnamed.JsonItemTypeDelegate
import java.util.Date

class SelectMatchForBarResultActivity : DataBindingActivity<LayoutCommonTitleRefreshRecyclerBinding>() {
    companion object {
        /**
         * Receivers register for this action to get the matchId and sportType extras. It is sent
         * with sendBroadcastSync, so they run before the activity finishes.
         */
        const val ACTION_ON_MATCH_SELECTED = "ACTION_ON_MATCH_SELECTED_BAR"
        /**
         * Nullable arguments are stored as nullable extras. A null leagueId or countryId reads
         * back as 0 and skips that filter. A null mode reads back as -1, which sends filter 0 and
         * shows issueNumJC.
         */
        fun startActivity(context: Context, leagueId: Long?, countryId: Long?, sportType: Int = 1, mode: Int? = null) {
            val intent = Intent(context, SelectMatchForBarResultActivity::class.java)
            intent.putExtra("leagueId", leagueId)
            intent.putExtra("countryId", countryId)
            intent.putExtra("sportType", sportType)
            intent.putExtra("mode", mode)
            context.startActivity(intent)
        }

        /**
         * Every row JSONObject carries one of these in "itemType", and MyAdapter's delegate maps
         * each value to a layout.
         */
        private const val TYPE_MATCH = 0
        private const val TYPE_LEAGUE = 1
    }

    /**
     * -1 when the extra is absent. Values 3, 4 and 5 change the request filter, and 4 and 5 also
     * change which issue-number field a match row shows.
     */
    private val mode by lazy { intent.getIntExtra("mode", -1) }

    /**
     * 1 selects the getBallBarMatchList action and the home-on-left layout. Any other value uses
     * getBallBarBkMatchList and mirrors the two sides.
     */
    private val sportType by lazy { intent.getIntExtra("sportType", 1) }
    override fun getContentLayoutId() = R.layout.layout_common_title_refresh_recycler

    /**
     * Assigned in onCreate before the first refresh can call initNet, which uses it.
     */
    private lateinit var adapter: MyAdapter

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
        // Keeps the empty layout hidden while the first load runs. initNet turns it on once a
        // result, possibly null, arrives.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list comes from one request, so a load-more request ends paging at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        // The first load goes through the same initNet as pull-to-refresh.
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
            initNet()
        }
    }

    /**
     * Each call launches a new coroutine. Exceptions during the request are caught inside and
     * yield null, so the refresh indicator still stops and the empty view can show.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params: JSONObject
                params = if (sportType == 1) {
                    MainActivity.createCommonParams(activity, "getBallBarMatchList")

                } else {
                    MainActivity.createCommonParams(activity, "getBallBarBkMatchList")
                }
                params["sportType"] = sportType
                // Modes 3, 4 and 5 pass through unchanged. Every other value, including the
                // missing-extra -1, sends 0.
                params["filter"] = when (mode) {
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    else -> 0
                }

                // 0 means no league filter. Otherwise the id goes out as a one-element list; the
                // country filter below works the same way.
                val leagueId = intent.getLongExtra("leagueId", 0)
                if (leagueId != 0L) {
                    val array = JSONArray()
                    array.add(leagueId)
                    params["leagueIdList"] = array
                }

                val countryId = intent.getLongExtra("countryId", 0)
                if (countryId != 0L) {
                    val array = JSONArray()
                    array.add(countryId)
                    params["countryIdList"] = array
                }
                params["needData"] = true

                try {
                    val response =
                        JSON.parseObject(HttpClient.postString().url(ApiUrls.MATCH_LIST_API).content(params.toJSONString()).build().execute().body?.string())
                    val matchList = response?.getJSONObject("data")?.getJSONArray("matchList")
                    if (matchList != null) {
                        //按联赛分组
                        val result = JSONArray()
                        // Holds the header of the current run of matches. Grouping only merges
                        // consecutive matches of the same league. Leagues A, A, B, A give: header
                        // A, m1, m2, header B, m3, header A, m4.
                        var item: JSONObject? = null
                        matchList.toJavaList(JSONObject::class.java).forEach {
                            val leagueId = it.getLongValue("leagueId")
                            // A change of leagueId closes the current group so that a new header
                            // is created below.
                            if (item != null && leagueId != item!!.getLongValue("leagueId")) {
                                item = null
                            }
                            if (item == null) {
                                item = JSONObject()
                                item!!["itemType"] = TYPE_LEAGUE
                                item!!["leagueId"] = leagueId
                                item!!["leagueName"] = it.getString("leagueName")
                                item!!["countryName"] = it.getString("countryName")
                                item!!["countryLogo"] = it.getString("countryLogo")
                                item!!["areaCode"] = it.getIntValue("areaCode")
                                item!!["status"] = it.getIntValue("status")
                                // The header copies status and start time from the first match of
                                // its run.
                                item!!["matchTimeInMillis"] = it.getLongValue("matchTimeInMillis")
                                // Always false here, so every match is also added to the flat list
                                // right after its header.
                                item!!["close"] = false
                                item!!["data"] = JSONArray()
                                result.add(item)
                            }
                            // The same match instance goes into the header's data array and into
                            // result, so edits to one show in both.
                            it["itemType"] = TYPE_MATCH
                            item!!.getJSONArray("data").add(it)
                            if (!item!!.getBooleanValue("close")) {
                                result.add(it)
                            }
                        }
                        result
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()
            // Runs on the main thread after await, whether the request succeeded or not.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(net?.toJavaList(JSONObject::class.java))
        }
    }


    @Suppress("UNCHECKED_CAST")
    inner class MyAdapter : BindingAdapter() {
        private val matchClick = View.OnClickListener {
            // Drops rapid repeat taps, which would otherwise broadcast the same selection twice
            // before finish.
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            // The tag is the match row's JSONObject, set by convertMatch on each bind.
            val json = it.tag as JSONObject
            val intent = Intent(ACTION_ON_MATCH_SELECTED)
            intent.putExtra("matchId", json.getLongValue("matchId"))
            intent.putExtra("sportType", sportType)
            // Synchronous delivery lets receivers handle the selection before finish() closes this
            // screen.
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
            finish()
        }

        init {
            // Maps each itemType value to its row layout.
            val np: ItemTypeDelegate<in JSONObject?> = JsonItemTypeDelegate()
            np.registerItemType(TYPE_MATCH, R.layout.item_match_for_plan)
            np.registerItemType(TYPE_LEAGUE, R.layout.item_football_league)
            setMultiTypeDelegate(np as ItemTypeDelegate<JSONObject?>?)
        }

        /**
         * Rows whose view type is neither constant are left unbound.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH -> {
                    convertMatch(helper, item)
                }
                TYPE_LEAGUE -> {
                    convertLeague(helper, item)
                }
            }
        }

        private fun convertLeague(holder: BindingHolder, json: JSONObject) {
            holder.setGone(R.id.labelView, false)
            val countryLogo = holder.getView<ImageView>(R.id.countryLogo)
            val logoUrl = json.getString("countryLogo")
            // A non-empty logo URL is loaded by Glide, with the country icon as the error image.
            // Otherwise setAreaLogo picks the image from areaCode.
            if (AppUtils.isNotEmptyString(logoUrl)) {
                Glide.with(activity).load(logoUrl).error(R.mipmap.fb_icon_country).into(countryLogo)
            } else {
                FragmentDataFootballPage.setAreaLogo(
                    activity,
                    countryLogo,
                    json.getIntValue("areaCode"),
                    json.getString("countryLogo")
                )
            }
            holder.setText(R.id.countryName, json.getString("countryName") + ":")
            holder.setText(R.id.leagueName, json.getString("leagueName"))
            val openTv = holder.getView<ImageView>(R.id.open)
            // initNet always sets close to false, so the arrow stays at 0 degrees. The 180-degree
            // branch is reached only if some other code sets close to true.
            if (json.getBooleanValue("close")) {
                openTv.rotation = 180F
            } else {
                openTv.rotation = 0F
            }
            // Recycled header views keep old text unless cleared, so the match count is blanked.
            holder.setText(R.id.size, "")
            holder.setGone(R.id.open, false)
        }

        private fun convertMatch(holder: BindingHolder, json: JSONObject) {
            val itemView = holder.getView<CardView>(R.id.itemMain)
            itemView.tag = json
            itemView.setOnClickListener(matchClick)

            try {
                // A missing time reads as 0 and formats as the epoch rather than throwing. The
                // catch blanks both fields if formatting fails.
                val time = json.getLongValue("matchTimeInMillis")
                val date = Date(time)
                holder.setText(R.id.matchDate, AppUtils.formatDateTime(date, getString(R.string.date_format_3)))
                holder.setText(R.id.matchTime, AppUtils.formatDateTime(date, "HH:mm"))
            } catch (e: Exception) {
                holder.setText(R.id.matchDate, "")
                holder.setText(R.id.matchTime, "")
            }
            // Mode 4 shows issueNumBD, mode 5 issueNumR14, and every other mode, including 3 and
            // -1, shows issueNumJC. The view's visibility flag is true only when that field is
            // non-empty.
            when (mode) {
                4 -> {
                    holder.setText(R.id.lotteryNumber, json.getString("issueNumBD"))
                    holder.setGone(R.id.lotteryNumber, AppUtils.isNotEmptyString(json.getString("issueNumBD")))
                }
                5 -> {
                    holder.setText(R.id.lotteryNumber, json.getString("issueNumR14"))
                    holder.setGone(R.id.lotteryNumber, AppUtils.isNotEmptyString(json.getString("issueNumR14")))
                }
                else -> {
                    holder.setText(R.id.lotteryNumber, json.getString("issueNumJC"))
                    holder.setGone(R.id.lotteryNumber, AppUtils.isNotEmptyString(json.getString("issueNumJC")))
                }
            }
            val homeLogo = holder.getView<ImageView>(R.id.homeLogo)
            val awayLogo = holder.getView<ImageView>(R.id.awayLogo)
            val homeName = holder.getView<TextView>(R.id.homeName)
            val awayName = holder.getView<TextView>(R.id.awayName)
            val homeRank = json.getString("homeRank")
            val awayRank = json.getString("awayRank")
            // Ranks are shown in brackets, so rank 5 becomes "[5]", and a blank rank clears the
            // text, since recycled views keep old values.
            if (sportType == 1) {
                Glide.with(this@SelectMatchForBarResultActivity).load(json.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(homeLogo)
                Glide.with(this@SelectMatchForBarResultActivity).load(json.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(awayLogo)
                homeName.text = json.getString("homeName")
                awayName.text = json.getString("awayName")
                if (AppUtils.isNotEmptyString(homeRank)) {
                    holder.setText(R.id.homePaiMing, "[$homeRank]")
                } else {
                    holder.setText(R.id.homePaiMing, "")
                }
                if (AppUtils.isNotEmptyString(awayRank)) {
                    holder.setText(R.id.awayPaiMing, "[$awayRank]")
                } else {
                    holder.setText(R.id.awayPaiMing, "")
                }
            } else {
                // For other sport types the sides are mirrored. Home data fills the away views and
                // away data fills the home views, including logos, names and ranks.
                Glide.with(this@SelectMatchForBarResultActivity).load(json.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(awayLogo)
                Glide.with(this@SelectMatchForBarResultActivity).load(json.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(homeLogo)
                awayName.text = json.getString("homeName")
                homeName.text = json.getString("awayName")
                if (AppUtils.isNotEmptyString(homeRank)) {
                    holder.setText(R.id.awayPaiMing, "[$homeRank]")
                } else {
                    holder.setText(R.id.awayPaiMing, "")
                }
                if (AppUtils.isNotEmptyString(awayRank)) {
                    holder.setText(R.id.homePaiMing, "[$awayRank]")
                } else {
                    holder.setText(R.id.homePaiMing, "")
                }
            }
        }
    }
}
