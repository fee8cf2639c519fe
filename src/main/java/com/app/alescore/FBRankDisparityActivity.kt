/*
 * Loads football matches with a large rank gap between the two sides, splits them into finished
 * and other matches, and shows both groups in one list with a league header before each run of
 * matches from the same league. initNet fetches the list off the main thread through getMainNet
 * and hands it to setList, which tags every row with an itemType that MyAdapter's delegate maps to
 * a layout. endRows keeps the finished rows from the latest setList so the close-all button can
 * take them out again. For users who are not VIP, every match that is not finished is replaced by
 * a single lock row that opens the VIP centre.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActFbRankDisparityBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.MultiTypeDelegate
import java.util.Calendar
import java.util.Date

/**
 * 足球排名差距：排名相差大的比赛，按联赛分组；已结束的在前，可一键收起。非VIP用户看不到未开始的比赛。
 */
class FBRankDisparityActivity : DataBindingActivity<ActFbRankDisparityBinding>() {
    /**
     * Row kinds stored under itemType in each row's JSONObject; MyAdapter registers one layout per
     * value.
     */
    companion object {
        private const val TYPE_MATCH = 0
        private const val TYPE_LEAGUE = 1
        private const val TYPE_EMPTY = 2
        private const val TYPE_LOCK = 11

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FBRankDisparityActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context) = startActivity(context)
    }

    private val adapter = MyAdapter()

    /**
     * Rows of finished matches; closeAll takes them out of the list.
     */
    private var endRows: List<JSONObject> = emptyList()

    override fun getContentLayoutId() = R.layout.act_fb_rank_disparity

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        dataBinding.backIv.setColorFilter(-0x1)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.helpMs.text = getString(R.string.rank_disparity_hint)
        dataBinding.help.setOnClickListener {
            // Each tap flips the tip and its pointer together, keyed on the tip's current
            // visibility.
            val show = dataBinding.helpMs.visibility == View.GONE
            dataBinding.ivTriangle.visibility = if (show) View.VISIBLE else View.GONE
            dataBinding.helpMs.visibility = if (show) View.VISIBLE else View.GONE
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }
        // Hidden until setList has finished rows to offer.
        dataBinding.closeAll.visibility = View.GONE
        dataBinding.closeAll.setOnClickListener {
            // Rows are matched by identity, not by equals: JSONObject compares contents, so an
            // equal-looking row in the other group would otherwise be removed too. adapter.data is
            // a different list from endRows, so endRows stays whole until it is reset below.
            adapter.data.removeAll { row -> endRows.any { it === row } }
            endRows = emptyList()
            adapter.notifyDataSetChanged()
            dataBinding.closeAll.visibility = View.GONE
        }
        // The first load is started through AppUtils with initNet as its callback; later pulls
        // reach initNet through the listener set above.
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The blocking request runs on the IO dispatcher; the rest of the block resumes on the
            // main thread, where it may touch views.
            val matchList = withContext(Dispatchers.IO) { getMainNet() }
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // On failure the old rows stay on screen and only a toast is shown.
            if (matchList == null) {
                showToast(getString(R.string.request_fail))
                return@launch
            }
            setList(matchList.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Blocking; null when the request fails or data.matchList is missing.
     */
    private fun getMainNet(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getMatchRankDisparityVip")
        return try {
            // A null body makes body!! throw, which the catch turns into null like any network or
            // parse error.
            val body = HttpClient.getInstance().url(ApiUrls.API_URL).body(params.toJSONString()).build().execute().body
            JSON.parseObject(body!!.string())?.getJSONObject("data")?.getJSONArray("matchList")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setList(matches: MutableList<JSONObject>) {
        // Sorted by kickoff first so that matches of one league that follow each other share one
        // header; a missing time reads as 0 and sorts first.
        matches.sortBy { it.getLongValue("matchTimeInMillis") }
        val ended = ArrayList<JSONObject>()
        val notStarted = ArrayList<JSONObject>()
        for (match in matches) {
            match["itemType"] = TYPE_MATCH
            // The collected flag is cached on the row so convertMatch and collectClick can read
            // and flip it without asking CollectManager again; kind 1 is the same one collectClick
            // uses.
            match["collected"] = if (CollectManager.containsCollectId(1, match.getLongValue("matchId"))) 1 else 0
            // Status types 2 and 3 are finished; 0 (in play) and 1 (not started) stay below.
            val target = when (FragmentMainFootballPage.getMatchStatusType(match.getIntValue("status"))) {
                2, 3 -> ended
                else -> notStarted
            }
            // A header is added only when the league differs from the previous match in the same
            // group. Example: league A at 10:00, B at 11:00 and A at 12:00 give three headers, A,
            // B, A, since the check looks only at the last match.
            val last = target.lastOrNull { it.getIntValue("itemType") == TYPE_MATCH }
            if (last == null || last.getLongValue("leagueId") != match.getLongValue("leagueId")) {
                target.add(JSONObject().apply {
                    put("itemType", TYPE_LEAGUE)
                    put("leagueId", match.getLongValue("leagueId"))
                    put("leagueName", match.getString("leagueName"))
                    put("countryName", match.getString("countryName"))
                    put("countryLogo", match.getString("countryLogo"))
                })
            }
            target.add(match)
        }
        // The rank disparity of matches to come is for VIP users only.
        if (!isVipUser(activity.currentUser)) {
            // This also drops every match whose status type is not 2 or 3, in-play ones included;
            // the group becomes just the lock row, so a non-VIP list is never empty.
            notStarted.clear()
            notStarted.add(JSONObject().apply { put("itemType", TYPE_LOCK) })
        }
        val rows = ArrayList<JSONObject>()
        rows.addAll(ended)
        rows.addAll(notStarted)
        // Only reachable for a VIP user with no matches at all; the empty row has no branch in
        // convert and shows its layout unchanged.
        if (rows.isEmpty()) {
            rows.add(JSONObject().apply { put("itemType", TYPE_EMPTY) })
        }
        // Holds the same row objects that went into rows, which the identity match in closeAll
        // depends on.
        endRows = ended
        dataBinding.closeAll.visibility = if (ended.isEmpty()) View.GONE else View.VISIBLE
        adapter.setNewData(rows)
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // The row's own itemType field picks the view type, so every row must carry one;
            // setList sets it on each.
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(item: JSONObject): Int {
                    return item.getIntValue("itemType")
                }
            }
            multiTypeDelegate.registerItemType(TYPE_MATCH, R.layout.item_fb_rank_disparity_match)
                .registerItemType(TYPE_LEAGUE, R.layout.item_football_league_rank_disparity)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty)
                .registerItemType(TYPE_LOCK, R.layout.item_vip_ale_score)
        }

        /**
         * One listener shared by all match rows; the row is read back from the view tag that
         * convertMatch sets on each bind.
         */
        private val matchClick = View.OnClickListener {
            val item = it.tag as JSONObject
            FBMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"))
        }

        private val collectClick = View.OnClickListener {
            val item = it.tag as JSONObject
            // A one-id array, the form CollectManager takes here.
            val ids = JSONArray(listOf<Any>(item.getLongValue("matchId")))
            if (item.getIntValue("collected") == 1) {
                CollectManager.cancelCollect(activity, 1, ids)
                item["collected"] = 0
            } else {
                CollectManager.collect(activity, 1, ids)
                item["collected"] = 1
            }
            // The flag was flipped on the row right after the CollectManager call, and a full
            // rebind redraws the star from it.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_LEAGUE -> {
                    Glide.with(activity).load(item.getString("countryLogo")).error(R.mipmap.fb_icon_country)
                        .into(helper.getView<ImageView>(R.id.countryLogo))
                    helper.setText(R.id.countryName, item.getString("countryName") + ":")
                    helper.setText(R.id.leagueName, item.getString("leagueName"))
                }
                TYPE_MATCH -> convertMatch(helper, item)
                TYPE_LOCK -> {
                    helper.setText(R.id.textView, getString(R.string.rank_disparity_hint))
                    helper.getView<View>(R.id.vip_subscribe_tv).setOnClickListener {
                        VipCenterActivity.startActivity(activity)
                    }
                }
            }
        }

        private fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            // Tags and listeners are set on every bind because views are recycled across rows.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(matchClick)
            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            collectIv.setImageResource(if (item.getIntValue("collected") == 1) R.mipmap.ic_collect_full else R.mipmap.ic_collect)
            collectIv.tag = item
            collectIv.setOnClickListener(collectClick)

            val time = item.getLongValue("matchTimeInMillis")
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            // A match on the same calendar day as now shows only the time; any other day adds the
            // date pattern from resources.
            val format = if (AppUtils.compareCalendarDays(calendar, Calendar.getInstance()) == 0) {
                "HH:mm"
            } else {
                getString(R.string.date_format_3) + " HH:mm"
            }
            helper.setText(R.id.matchTime, AppUtils.formatDateTime(Date(time), format))
            helper.setText(R.id.homeName, item.getString("homeName"))
            helper.setText(R.id.awayName, item.getString("awayName"))
            helper.setText(R.id.homePaiMing, rankText(item.getString("homeRank")))
            helper.setText(R.id.awayPaiMing, rankText(item.getString("awayRank")))
            // 排名差
            val disparity = Math.abs(item.getIntValue("homeRank") - item.getIntValue("awayRank"))
            helper.setText(R.id.disparityTv, String.format(getString(R.string.rank_disparity_x), disparity))

            // Scores only once the match has started (state 0 in play, 2 finished).
            val state = FragmentMainFootballPage.getMatchState(item.getIntValue("status"))
            var home = ""
            var away = ""
            // Other states leave both score views blank; the texts are always set so a recycled
            // view does not keep the score of a previous match.
            if (state == 0 || state == 2) {
                try {
                    // The second entry of score holds "home:away", so "2:1" gives 2 and 1. A
                    // missing array, a short array or a value without a colon throws and is
                    // swallowed, leaving both blank.
                    val score = item.getJSONArray("score").getString(1).split(":")
                    home = score[0]
                    away = score[1]
                } catch (e: Exception) {
                }
            }
            helper.setText(R.id.homescore, home)
            helper.setText(R.id.awayscore, away)
        }

        /**
         * Wraps a present rank in brackets, so "5" gives "[5]"; null or empty gives an empty
         * string.
         */
        private fun rankText(rank: String?) = if (AppUtils.isNotEmptyString(rank)) "[$rank]" else ""
    }
}
