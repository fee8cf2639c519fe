/*
 * Shows the last knockout rounds of a league season as a bracket in a pull-to-refresh list. The
 * fragment reads league, season and sport ids from its arguments. On first visibility or on
 * pull-to-refresh it posts them to the team-ups endpoint on the IO dispatcher, then splits each
 * round's matches by locationId into an upper and a lower half. Those halves become list rows
 * whose itemType tells KnockoutAdapter which layout and which renderer to use, so earlier rounds
 * sit at the top and bottom and the last round sits in the middle. The adapter is created in
 * onViewCreated and must exist before any load reaches it.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.math.min
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonArrayUtil
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * Tab fragment for one league season's knockout stage; its content is the row list built in
 * initNet and drawn by KnockoutAdapter.
 */
class FragmentLeagueKnockout : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object {
        /**
         * Colour for the losing side's name and score in rounds before the last; in the last round
         * every slot starts in this colour and only the winner is repainted in the accent colour.
         */
        private const val TEAM_LOST_COLOR = -0x666667

        /**
         * Builds the fragment with its arguments; the ids are stored only when non-null, while a
         * null sportType is stored as 0, which the adapter treats as the branch using
         * App.getHomeName and App.getAwayName.
         */
        @JvmStatic
        fun newInstance(infoId: Long?, seasonId: Long?, sportType: Int?): FragmentLeagueKnockout {
            val fragment = FragmentLeagueKnockout()
            val args = Bundle()
            infoId?.let { args.putLong("infoId", it) }
            seasonId?.let { args.putLong("seasonId", it) }
            args.putInt("sportType", sportType ?: 0)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * League and season ids sent to the server as leagueId and seasonId; initNet skips the request
     * while either one is null.
     */
    var infoId: Long? = null
    var seasonId: Long? = null

    /**
     * Read once from the arguments on first use; onViewCreated passes it to the adapter and uses 0
     * when it is null.
     */
    private val sportType: Int? by lazy {
        args.getIntValue("sportType")
    }

    /**
     * Created in onViewCreated; initNet writes to it, so a load that runs before the view exists
     * would hit an uninitialised lateinit property.
     */
    private lateinit var adapter: KnockoutAdapter

    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler


    /**
     * Copies the ids from the arguments into the public fields so initNet can send them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(args){
            infoId = getLong("infoId")
            seasonId = getLong("seasonId")
        }
    }

    /**
     * The first request is triggered from the base class's first-visible callback, not when the
     * view is built.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet()
    }


    /**
     * Loads the bracket and rebuilds the whole adapter list. The request runs on the IO
     * dispatcher, while clearing, filling and notifying happen back in the lifecycle scope's
     * main-thread context after await. The lint suppression covers the full notifyDataSetChanged,
     * used because any row can change on each load.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initNet(){
        // Without both ids there is nothing to ask for, so only the refresh spinner is stopped and
        // the list is left as it was.
        if(infoId == null || seasonId == null){
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        // Launched in lifecycleScope so the work is cancelled with the fragment's lifecycle;
        // exceptions thrown outside the inner try go to the shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            val res = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getMatchGoupTeamUps").apply {
                    put("leagueId", infoId)
                    put("seasonId", seasonId)
                }
                try {
                    // Any failure in sending, reading or parsing, including a missing body, is
                    // caught and turned into null, so a failed load ends the same way as an empty
                    // one.
                    val response = HttpClient.getInstance().url(ApiUrls.matchGroupTeamUps).post(params.toJSONString()).build().execute()
                    JSON.parseObject(response.body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()
            // Cleared even when res is null, so after a failed request the old bracket disappears
            // and the empty view, enabled below, takes its place.
            adapter.data.clear()
            res?.getJSONObject("data")?.getJSONArray("list")?.let {list->
                // only the last four rounds are shown
                val count = min(4, list.size)
                // The tail of the server list is kept. With six rounds, count is 4 and elements 2
                // to 5 go into list2, with the last round at the end; with an empty list nothing
                // is kept and no rows are built.
                val list2 = JSONArray(list.subList(list.size - count, list.size))
                // Walking from the last round back to the first lets headers be inserted at index
                // 0 and footers be appended, so the rows end up mirrored around the last round.
                for (pos2 in JsonArrayUtil.lastIndex(list2) downTo 0){
                    val subList1 = JSONArray()
                    val subList2 = JSONArray()
                    // Maps the last round to 3 and each earlier round one step lower, whatever the
                    // count. With four rounds (last index 3) the loop gives 3, 2, 1, 0; with two
                    // rounds it gives 3, 2. The value picks the layout: 0 holds four matches, 1
                    // two and 2 one, and a footer adds 10.
                    val itemType = 3 - JsonArrayUtil.lastIndex(list2) + pos2
                    // Header row: carries the round's matches with locationId 1, shown above the
                    // last round.
                    val headerItem = JSONObject().apply {
                        put("itemType", itemType)
                        put("list", subList1)
                    }
                    // Footer row: carries the round's other matches, shown below the last round;
                    // for the last round this is itemType 13, the only type registered with the
                    // final's layout.
                    val footerItem = JSONObject().apply {
                        put("itemType", itemType + 10)
                        put("list", subList2)
                    }
                    if (list2.size > pos2){
                        // A round without listMatch leaves both halves empty, yet its rows are
                        // still added and render as blank slots.
                        list2.getJSONObject(pos2).getJSONArray("listMatch")?.let {
                            for (pos1 in 0 until it.size){
                                val item = it.getJSONObject(pos1)
                                // locationId 1 goes to the upper half; any other value, including
                                // a missing one read as 0, goes to the lower half.
                                if (item.getIntValue("locationId") == 1){
                                    subList1.add(item)
                                }else{
                                    subList2.add(item)
                                }
                            }
                        }
                    }
                    // The last round gets no header, only its footer row, while each earlier
                    // round's header goes to the front. Tracing four rounds: footers 13, 12, 11,
                    // 10 are appended in that order and headers 2, 1, 0 are each put at index 0,
                    // giving rows 0, 1, 2, 13, 12, 11, 10.
                    if (pos2 < JsonArrayUtil.lastIndex(list2)){
                        adapter.data.add(0, headerItem)
                    }
                    adapter.data.add(footerItem)
                }

            }
            // The empty view was turned off in onViewCreated so it does not show before the first
            // answer; from here on an empty list shows it.
            adapter.isUseEmpty(true)
            adapter.notifyDataSetChanged()
            // The 10dp spacer header is added only once; later refreshes find headerLayoutCount
            // above 0 and leave it in place.
            if(adapter.headerLayoutCount == 0){
                adapter.setHeaderView(
                    View(activity).apply {
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            AppUtils.dpToPx(activity, 10.0f))
                    }
                )
            }
            // Stops the spinner after each completed load, whether it came from first visibility
            // or from a pull-to-refresh.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
        }
    }

    /**
     * Entry point for the first load; it behaves the same as a pull-to-refresh.
     */
    private fun startNet(){
        initNet()
    }




    /**
     * Sets up the refresh control, the vertical list and the adapter; this must run before initNet
     * because initNet uses the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter gets sportType with null read as 0, matching the default that newInstance
        // stores.
        adapter = KnockoutAdapter(activity, sportType ?: 0).apply {
            bindToRecyclerView(dataBinding.recyclerView)
            setEmptyView(R.layout.layout_empty)
            // Stays hidden until initNet finishes and turns it on.
            isUseEmpty(false)
            setLoadMoreView(MyLoadMoreView())
            // The whole bracket comes in one response, so a load-more request is closed at once
            // with loadMoreEnd and never fetches anything.
            setOnLoadMoreListener({
                loadMoreEnd()
            }, dataBinding.recyclerView)
        }
    }


    /**
     * Renders bracket rows from JSON objects. Each row's itemType picks both the layout registered
     * in init and the convertType method, and the header and footer rows of a round share one
     * renderer. The class and its name getters are open, so a subclass can change how team names
     * are read.
     */
    open class KnockoutAdapter(val activity: BaseActivity, val sportType: Int) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        private val defaultTeamLogo: Int by lazy {
            // both sports fall back to the football default logo
            sportType
            R.mipmap.fb_team_default
        }

        init {
            // Installed first because the registrations below are made on this delegate.
            setMultiTypeDelegate(KnockoutMultiTypeDelegate())
            // The header and footer types of each round map to a layout each; type 13 uses the
            // item_3 layout, and header type 3 has no entry because initNet never adds a header
            // for the last round.
            multiTypeDelegate.registerItemType(0, R.layout.item_bk_ji_fen_ji_hou_sai_item_0)
                .registerItemType(10, R.layout.item_bk_ji_fen_ji_hou_sai_item_10)
                .registerItemType(1, R.layout.item_bk_ji_fen_ji_hou_sai_item_1)
                .registerItemType(11, R.layout.item_bk_ji_fen_ji_hou_sai_item_11)
                .registerItemType(2, R.layout.item_bk_ji_fen_ji_hou_sai_item_2)
                .registerItemType(12, R.layout.item_bk_ji_fen_ji_hou_sai_item_12)
                .registerItemType(13, R.layout.item_bk_ji_fen_ji_hou_sai_item_3)
        }

        /**
         * Fills a row of up to four matches. Every slot is reset first because view holders are
         * reused, so a row with fewer matches does not keep old names, scores or grey colours.
         * Empty slots show blank names, the basketball default logo and VS, and each filled slot
         * loads both logos with Glide, falling back to defaultTeamLogo on error.
         */
        private fun convertType0(helper: BaseViewHolder, item: JSONObject){
            helper.setText(R.id.homeName, "")
            helper.setText(R.id.homeName2, "")
            helper.setText(R.id.homeName3, "")
            helper.setText(R.id.homeName4, "")
            helper.setTextColor(R.id.homeName, Color.BLACK)
            helper.setTextColor(R.id.homeName2, Color.BLACK)
            helper.setTextColor(R.id.homeName3, Color.BLACK)
            helper.setTextColor(R.id.homeName4, Color.BLACK)
            helper.setImageResource(R.id.homeLogo, R.mipmap.bk_team_default)
            helper.setImageResource(R.id.homeLogo2, R.mipmap.bk_team_default)
            helper.setImageResource(R.id.homeLogo3, R.mipmap.bk_team_default)
            helper.setImageResource(R.id.homeLogo4, R.mipmap.bk_team_default)
            helper.setText(R.id.homeScore, "")
            helper.setText(R.id.homeScore2, "")
            helper.setText(R.id.homeScore3, "")
            helper.setText(R.id.homeScore4, "")
            helper.setTextColor(R.id.homeScore, Color.BLACK)
            helper.setTextColor(R.id.homeScore2, Color.BLACK)
            helper.setTextColor(R.id.homeScore3, Color.BLACK)
            helper.setTextColor(R.id.homeScore4, Color.BLACK)
            helper.setText(R.id.vs, "VS")
            helper.setText(R.id.vs2, "VS")
            helper.setText(R.id.vs3, "VS")
            helper.setText(R.id.vs4, "VS")
            helper.setText(R.id.awayScore, "")
            helper.setText(R.id.awayScore2, "")
            helper.setText(R.id.awayScore3, "")
            helper.setText(R.id.awayScore4, "")
            helper.setTextColor(R.id.awayScore, Color.BLACK)
            helper.setTextColor(R.id.awayScore2, Color.BLACK)
            helper.setTextColor(R.id.awayScore3, Color.BLACK)
            helper.setTextColor(R.id.awayScore4, Color.BLACK)
            helper.setImageResource(R.id.awayLogo, R.mipmap.bk_team_default)
            helper.setImageResource(R.id.awayLogo2, R.mipmap.bk_team_default)
            helper.setImageResource(R.id.awayLogo3, R.mipmap.bk_team_default)
            helper.setImageResource(R.id.awayLogo4, R.mipmap.bk_team_default)
            helper.setText(R.id.awayName, "")
            helper.setText(R.id.awayName2, "")
            helper.setText(R.id.awayName3, "")
            helper.setText(R.id.awayName4, "")
            helper.setTextColor(R.id.awayName, Color.BLACK)
            helper.setTextColor(R.id.awayName2, Color.BLACK)
            helper.setTextColor(R.id.awayName3, Color.BLACK)
            helper.setTextColor(R.id.awayName4, Color.BLACK)
            item.getJSONArray("list")?.let {list->
                if(list.size > 0){
                    val obj = list.getJSONObject(0)
                    helper.setText(R.id.homeName, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo))
                    helper.setText(R.id.awayName, getAwayTeamName(obj))
                    // Scores appear only for matches whose state_id is in 6..8. The VS text
                    // becomes a dash and the side whose id is not winner_team_id is greyed; if the
                    // winner equals neither team id, both sides stay black.
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore, obj.getString("home_score"))
                        helper.setText(R.id.vs, "-")
                        helper.setText(R.id.awayScore, obj.getString("away_score"))
                        if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                            helper.setTextColor(R.id.awayName, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore, TEAM_LOST_COLOR)
                        } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                            helper.setTextColor(R.id.homeName, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore, TEAM_LOST_COLOR)
                        }
                    }
                }
                // Same steps as the first slot, for the second match; the third and fourth slots
                // below repeat them with their own view ids.
                if(list.size > 1){
                    val obj = list.getJSONObject(1)
                    helper.setText(R.id.homeName2, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo2))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo2))
                    helper.setText(R.id.awayName2, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore2, obj.getString("home_score"))
                        helper.setText(R.id.vs2, "-")
                        helper.setText(R.id.awayScore2, obj.getString("away_score"))
                        if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                            helper.setTextColor(R.id.awayName2, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore2, TEAM_LOST_COLOR)
                        } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                            helper.setTextColor(R.id.homeName2, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore2, TEAM_LOST_COLOR)
                        }
                    }
                }
                if(list.size > 2){
                    val obj = list.getJSONObject(2)
                    helper.setText(R.id.homeName3, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo3))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo3))
                    helper.setText(R.id.awayName3, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore3, obj.getString("home_score"))
                        helper.setText(R.id.vs3, "-")
                        helper.setText(R.id.awayScore3, obj.getString("away_score"))
                        if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                            helper.setTextColor(R.id.awayName3, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore3, TEAM_LOST_COLOR)
                        } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                            helper.setTextColor(R.id.homeName3, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore3, TEAM_LOST_COLOR)
                        }
                    }
                }
                if(list.size > 3){
                    val obj = list.getJSONObject(3)
                    helper.setText(R.id.homeName4, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo4))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo4))
                    helper.setText(R.id.awayName4, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore4, obj.getString("home_score"))
                        helper.setText(R.id.vs4, "-")
                        helper.setText(R.id.awayScore4, obj.getString("away_score"))
                        if(obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")){
                            helper.setTextColor(R.id.awayName4, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore4, TEAM_LOST_COLOR)
                        }else if(obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")){
                            helper.setTextColor(R.id.homeName4, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore4, TEAM_LOST_COLOR)
                        }
                    }
                }
            }
        }

        /**
         * Fills a row of up to two matches with the same reset-then-fill steps as convertType0. It
         * resets logos to defaultTeamLogo and never touches a VS view, so only names, scores and
         * colours change when a result exists.
         */
        private fun convertType1(helper: BaseViewHolder, item: JSONObject){
            helper.setText(R.id.homeName, "")
            helper.setText(R.id.homeName2, "")
            helper.setTextColor(R.id.homeName, Color.BLACK)
            helper.setTextColor(R.id.homeName2, Color.BLACK)
            helper.setImageResource(R.id.homeLogo, defaultTeamLogo)
            helper.setImageResource(R.id.homeLogo2, defaultTeamLogo)
            helper.setText(R.id.homeScore, "")
            helper.setText(R.id.homeScore2, "")
            helper.setTextColor(R.id.homeScore, Color.BLACK)
            helper.setTextColor(R.id.homeScore2, Color.BLACK)
            helper.setText(R.id.awayScore, "")
            helper.setText(R.id.awayScore2, "")
            helper.setTextColor(R.id.awayScore, Color.BLACK)
            helper.setTextColor(R.id.awayScore2, Color.BLACK)
            helper.setImageResource(R.id.awayLogo, defaultTeamLogo)
            helper.setImageResource(R.id.awayLogo2, defaultTeamLogo)
            helper.setText(R.id.awayName, "")
            helper.setText(R.id.awayName2, "")
            helper.setTextColor(R.id.awayName, Color.BLACK)
            helper.setTextColor(R.id.awayName2, Color.BLACK)
            item.getJSONArray("list")?.let {list->
                if(list.size > 0){
                    val obj = list.getJSONObject(0)
                    helper.setText(R.id.homeName, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo))
                    helper.setText(R.id.awayName, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore, obj.getString("home_score"))
                        helper.setText(R.id.awayScore, obj.getString("away_score"))
                        if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                            helper.setTextColor(R.id.awayName, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore, TEAM_LOST_COLOR)
                        } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                            helper.setTextColor(R.id.homeName, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore, TEAM_LOST_COLOR)
                        }
                    }
                }
                if(list.size > 1){
                    val obj = list.getJSONObject(1)
                    helper.setText(R.id.homeName2, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo2))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo2))
                    helper.setText(R.id.awayName2, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore2, obj.getString("home_score"))
                        helper.setText(R.id.awayScore2, obj.getString("away_score"))
                        if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                            helper.setTextColor(R.id.awayName2, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore2, TEAM_LOST_COLOR)
                        } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                            helper.setTextColor(R.id.homeName2, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore2, TEAM_LOST_COLOR)
                        }
                    }
                }
            }
        }

        /**
         * Fills a single-match row with the same reset, VS-to-dash swap and greying of the loser
         * as the other renderers; only the first match in the list is drawn.
         */
        private fun convertType2(helper: BaseViewHolder, item: JSONObject){
            helper.setText(R.id.homeName, "")
            helper.setTextColor(R.id.homeName, Color.BLACK)
            helper.setImageResource(R.id.homeLogo, defaultTeamLogo)
            helper.setText(R.id.homeScore, "")
            helper.setTextColor(R.id.homeScore, Color.BLACK)
            helper.setText(R.id.vs, "VS")
            helper.setText(R.id.awayScore, "")
            helper.setTextColor(R.id.awayScore, Color.BLACK)
            helper.setImageResource(R.id.awayLogo, defaultTeamLogo)
            helper.setText(R.id.awayName, "")
            helper.setTextColor(R.id.awayName, Color.BLACK)
            item.getJSONArray("list")?.let {list->
                if(list.size > 0){
                    val obj = list.getJSONObject(0)
                    helper.setText(R.id.homeName, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo))
                    helper.setText(R.id.awayName, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore, obj.getString("home_score"))
                        helper.setText(R.id.vs, "-")
                        helper.setText(R.id.awayScore, obj.getString("away_score"))
                        if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                            helper.setTextColor(R.id.awayName, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.awayScore, TEAM_LOST_COLOR)
                        } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                            helper.setTextColor(R.id.homeName, TEAM_LOST_COLOR)
                            helper.setTextColor(R.id.homeScore, TEAM_LOST_COLOR)
                        }
                    }
                }
            }
        }

        /**
         * Renders the last round with the colour rule turned around: all text starts grey and only
         * the winner is repainted in the accent colour. Only the first match of the list is shown,
         * and unlike the other rows no VS text is set.
         */
        private fun convertType3(helper: BaseViewHolder, item: JSONObject){
            helper.setText(R.id.homeName, "")
            helper.setTextColor(R.id.homeName, TEAM_LOST_COLOR)
            helper.setImageResource(R.id.homeLogo, defaultTeamLogo)
            helper.setText(R.id.homeScore, "")
            helper.setTextColor(R.id.homeScore, TEAM_LOST_COLOR)
            helper.setText(R.id.awayScore, "")
            helper.setTextColor(R.id.awayScore, TEAM_LOST_COLOR)
            helper.setImageResource(R.id.awayLogo, defaultTeamLogo)
            helper.setText(R.id.awayName, "")
            helper.setTextColor(R.id.awayName, TEAM_LOST_COLOR)
            item.getJSONArray("list")?.let {list->
                if(list.size > 0){
                    val obj = list.getJSONObject(0)
                    helper.setText(R.id.homeName, getHomeTeamName(obj))
                    Glide.with(activity).load(obj.getString("homeLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.homeLogo))
                    Glide.with(activity).load(obj.getString("awayLogo")).error(defaultTeamLogo).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(helper.getView<ImageView>(R.id.awayLogo))
                    helper.setText(R.id.awayName, getAwayTeamName(obj))
                    if(hasScore(obj)){
                        helper.setText(R.id.homeScore, obj.getString("home_score"))
                        helper.setText(R.id.awayScore, obj.getString("away_score"))
                        // Skipped when winner_team_id is 0 or missing, so a result without a
                        // winner keeps both sides grey even though the scores show.
                        if(obj.getLongValue("winner_team_id") > 0L) {
                            if (obj.getLongValue("winner_team_id") == obj.getLongValue("home_team_id")) {
                                helper.setTextColor(R.id.homeName, activity.resources.getColor(R.color.colorAccent))
                                helper.setTextColor(R.id.homeScore, activity.resources.getColor(R.color.colorAccent))
                            } else if (obj.getLongValue("winner_team_id") == obj.getLongValue("away_team_id")) {
                                helper.setTextColor(R.id.awayName, activity.resources.getColor(R.color.colorAccent))
                                helper.setTextColor(R.id.awayScore, activity.resources.getColor(R.color.colorAccent))
                            }
                        }
                    }
                }
            }
        }


        /**
         * True when state_id is 6, 7 or 8; a missing state_id reads as 0 and gives false, so that
         * match shows no score.
         */
        private fun hasScore(obj: JSONObject): Boolean{
            return (obj.getIntValue("state_id") in 6..8)
        }

        /**
         * Sport type 0 uses App.getAwayName and any other value uses App.getAwayNameLocale.
         */
        open fun getAwayTeamName(realItem: JSONObject): String? {
            return if(sportType == 0){
                App.getAwayName(realItem)
            }else{
                App.getAwayNameLocale(realItem)
            }
        }

        /**
         * Same split as getAwayTeamName, for the home side.
         */
        open fun getHomeTeamName(realItem: JSONObject): String? {
            return if(sportType == 0){
                App.getHomeName(realItem)
            }else{
                App.getHomeNameLocale(realItem)
            }
        }

        /**
         * Routes each row, by the view type that KnockoutMultiTypeDelegate returned for it, to the
         * overload below.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            convert(helper.itemViewType, helper, item)
        }

        /**
         * Header and footer types of a round share one renderer, so the upper and lower halves of
         * a round are drawn alike; a type not listed, such as 3, draws nothing.
         */
        fun convert(which: Int, helper: BaseViewHolder, item: JSONObject) {
            when (which) {
                0, 10 -> convertType0(helper, item)
                1, 11 -> convertType1(helper, item)
                2, 12 -> convertType2(helper, item)
                13 -> convertType3(helper, item)
            }
        }


        /**
         * Returns the itemType that initNet stored on each row; a row without it reads as 0 and
         * gets the four-match layout.
         */
        class KnockoutMultiTypeDelegate : MultiTypeDelegate<JSONObject>() {
            override fun getItemType(data: JSONObject): Int {
                return data.getIntValue("itemType")
            }
        }
    }
}
