/*
 * Shows the user's followed basketball players as a horizontal strip of avatars above a flat list
 * of rows, and falls back to a grid of suggestions when nothing is followed. startNet records the
 * time and calls initTopNet, which waits 50 ms, syncs the CollectManager id lists for types 2 and
 * 8, and hands the type 8 ids to initNet. initNet calls getAllNet on the IO dispatcher and turns
 * each returned player into several rows, each tagged with an "itemType". If no rows result,
 * getMoreData fills MoreAdapter, and initCollectButton keeps the collect button in step with the
 * "collected" flags. localReceiver patches match rows in place through doCollect, or reloads the
 * page when a type 8 network-finish broadcast arrives.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballPlayerInfoActivity
import com.app.alescore.FirstCollectLeagueActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchBKPlayerActivity
import com.app.alescore.SearchCenterActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import com.chad.library.adapter.base.util.MultiTypeDelegate

class FragmentCollectBasketballPlayer  : DataBindingFragment<LayoutCollectFootballLeaguePageBinding>(){

    /**
     * Row kinds stored in each row's "itemType" field and read by the adapters' type delegates.
     * fastjson's getIntValue returns 0 for a missing key, so a row without the field is treated as
     * TYPE_MATCH.
     */
    companion object {
        const val TYPE_PLAYER = 1
        const val TYPE_MATCH_LABEL = 2
        const val TYPE_MATCH = 0
        const val TYPE_PLAYER_DATA = 3

        const val TYPE_PLAYER_HINT = 4
        const val TYPE_EMPTY = 5

        /**
         * Only the top strip's data ever carries this type; initNet appends it after the last
         * player.
         */
        const val TYPE_ADD = 10

        @JvmStatic
        fun newInstance(): FragmentCollectBasketballPlayer {
            return FragmentCollectBasketballPlayer()
        }
    }
    /**
     * Set by startNet. onUserVisible compares against it so that returning to the page reloads at
     * most once a minute.
     */
    private var lastRefreshMillis = 0L
    override fun getLayoutResId(): Int = R.layout.layout_collect_football_league_page

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Skips the reload while needCallFirstVisible is true, and otherwise reloads only when
        // more than 60,000 ms have passed since the last startNet. For example, returning after 30
        // s does nothing, while returning after 90 s reloads.
        if (!needCallFirstVisible && System.currentTimeMillis() - lastRefreshMillis > 1000L * 60) {
            startNet(false)
        }
    }

    /**
     * Kept as a field so the visible-range lookups of this list can use it.
     */
    private lateinit var layoutManager:LinearLayoutManager
    private lateinit var adapterTop: PlayerTopAdapter
    private lateinit var adapter: MainAdapter
    /**
     * Holds topRecyclerView. It is inflated once here, and initNet adds it as the list header only
     * when there are rows to show.
     */
    private lateinit var headerView: View
    private lateinit var topRecyclerView: RecyclerView
    /**
     * Created lazily by initNet the first time a load comes back empty. Both getMoreData and
     * initCollectButton return early while it is still null.
     */
    private var adapterMore:MoreAdapter? = null
    private lateinit var recyclerViewMore:RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Passes false because a user pull already shows the SwipeRefreshLayout spinner.
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }

        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // With no item view cache, rows scrolled off screen go straight to the recycled pool, so
        // coming back always rebinds them through convert.
        dataBinding.recyclerView.setItemViewCacheSize(0)

        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)
        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)
        adapterTop = PlayerTopAdapter()
        adapterTop.bindToRecyclerView(topRecyclerView)

        dataBinding.emptyTop.visibility = View.GONE

        adapter = MainAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // The empty layout holds the suggestion grid, recyclerViewMore. isUseEmpty(false) keeps it
        // hidden until initNet turns it on after the first response, so the empty state does not
        // show before data arrives.
        adapter.setEmptyView(R.layout.layout_empty_collect_football)
        recyclerViewMore = adapter.emptyView.findViewById(R.id.recyclerViewMore)
        adapter.isUseEmpty(false)
        dataBinding.noDataTv.text = getStringSafe(R.string.no_fav_player_hint)
        dataBinding.tuiJianTv.text = getStringSafe(R.string.suggestions).uppercase(Locale.ROOT)
        dataBinding.collectButtonTv.text = getStringSafe(R.string.ok).uppercase(Locale.ROOT)

        // Stays disabled until initCollectButton counts at least one suggestion marked as
        // collected.
        dataBinding.collectButtonTv.isEnabled = false

        // One receiver handles both actions. It is registered each time the view is created and
        // removed by the observer below, so registrations stay paired with the view lifecycle.
        val intentFilter =IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver,intentFilter)

        // The receiver registered above is removed when this fragment's view lifecycle reaches
        // DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * ACTION_COLLECT_CHANGED patches match rows already on screen.
     * ACTION_COLLECT_CHANGED_NET_FINISH reloads the whole page with the spinner shown, but only
     * for type 8, the same type the collect button passes to CollectManager.collect.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    // A missing "type" extra reads as -1 and is ignored.
                    if(8 == intent.getIntExtra("type",-1)){
                        startNet(true)
                    }
                }
            }
        }
    }

    /**
     * Handles match collection changes (type 2), where "ids" is a JSON array string of match ids.
     * Only rows currently attached to the RecyclerView get their icon swapped, matched by the
     * row's JSONObject tag. The item's stored "collected" value is updated too, so later binds
     * show the new state.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 2) {
            val collected = intent.getIntExtra("collected", -1)
            val ids = intent.getStringExtra("ids")
            // Nothing happens unless the "ids" extra parses to an array.
            val idArray: JSONArray? = JSON.parseArray(ids)
            if (idArray != null) {
                // Every id is checked against every row, and every matching row against every
                // attached child view. The work therefore grows with ids × rows × children.
                for (i in 0 until idArray.size) {
                    val matchId = idArray.getString(i)
                    adapter.data.forEach {
                        if (it.getIntValue("itemType") == TYPE_MATCH) {
                            if (it.getString("matchId") == matchId) {
                                // Any value other than 1, including the -1 default for a missing
                                // extra, is stored as 0. The flag is stored before the view lookup
                                // so that rows off screen show the new state when they are next
                                // bound.
                                it["collected"] = if (collected == 1) 1 else 0
                                for (idx in 0 until dataBinding.recyclerView.childCount) {
                                    val view = dataBinding.recyclerView.getChildAt(idx)?.findViewWithTag<View>(it)
                                    if (view != null) {
                                        val collectIv =
                                            view.findViewById<ImageView>(R.id.collectIv)
                                        if (collectIv != null) {
                                            if (collected == 1) {
                                                collectIv.setImageResource(R.mipmap.ic_collect_full)
                                            } else {
                                                collectIv.setImageResource(R.mipmap.ic_collect)
                                            }
                                            try {
                                                AppUtils.startScaleLoop(collectIv).start()
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Blocking network call, so it must run off the main thread; initNet calls it on
     * Dispatchers.IO. It posts the "memberAttentionPlayerList" request with the given player ids,
     * sportType 2 and the user's sort preference from SpHelper. It returns data.playerList
     * unchanged, or null when the input is empty, a field is absent or the request throws.
     */
    internal fun getAllNet(array :JSONArray):JSONArray?{
        // An empty id list returns null without making a request. initNet then clears the list and
        // shows the suggestions.
        if (array.size == 0) {
            return null
        }

        val param = MainActivity.createCommonParams(activity,"memberAttentionPlayerList")
        param["playerIdList"] = array
        param["sportType"] = 2
        param["isSort"] = SpHelper.isBKPlayerSortByUser(activity)
        try {
            val httpCall = HttpClient.client()
                .post(ApiUrls.MAIN_API)
                .body(param.toJSONString())
                .call()
            val dataObject =
                JSON.parseObject(httpCall.execute().body!!.string())
                    .getJSONObject("data")
            if (dataObject != null) {
                val recommendList = dataObject.getJSONArray("playerList")
                if (recommendList != null) {
                    return recommendList
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Requests recommendations with type 5 on the IO dispatcher and keeps only items whose
     * sportType is 2, each reset to collected = 0. Back on the main thread it fills adapterMore,
     * adds a "show more" footer that opens SearchCenterActivity, and rebuilds the collect button
     * state.
     */
    private fun getMoreData(){
        // Captured outside the async block so that invokeOnCompletion can cancel the HTTP call if
        // the coroutine is cancelled, for example when lifecycleScope is cancelled.
        var call:HttpCall? = null
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity,"getRecommendInfo")
                param["type"] = 5
                call = HttpClient.client()
                    .post(ApiUrls.MAIN_API)
                    .body(param.toJSONString())
                    .call()
                try {
                    val jsonObject =
                        JSON.parseObject(call!!.execute().body!!.string())
                    if (jsonObject != null) {
                        val dataObject = jsonObject.getJSONObject("data")
                        if (dataObject != null) {
                            val recommendList = dataObject.getJSONArray("recommendList")
                            if (recommendList != null) {
                                val newArray = JSONArray()
                                val size =recommendList.size
                                for (i in 0 until size) {
                                    val recommendItem = recommendList.getJSONObject(i)
                                    if (recommendItem.getIntValue("sportType") == 2) {
                                        // Every suggestion starts unmarked, so the first
                                        // initCollectButton call after a load lands in the "mark
                                        // all" branch.
                                        recommendItem["collected"] = 0
                                        newArray.add(recommendItem)
                                    }
                                }
                                // This is the same "data" object read above. Writing the filtered
                                // array back replaces recommendList inside the returned response.
                                val dataObject2 = jsonObject.getJSONObject("data")
                                dataObject2["recommendList"] = newArray
                                return@async jsonObject
                            }
                        }
                    }
                    return@async null
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }
            val jsonObject : JSONObject? = deferred.await()
            // Runs before the null checks, so none of the early returns leave the refresh spinner
            // running.
            AppUtils.stopRefresh(refreshLayout)
            if (jsonObject == null) {
                return@launch
            }
            val dataObject = jsonObject.getJSONObject("data")
            if (dataObject == null) {
                return@launch
            }
            val recommendList = dataObject.getJSONArray("recommendList")
            if (recommendList == null) {
                return@launch
            }
            // When the filtered list is empty, the grid keeps its previous items and footer, and
            // the button state is not recalculated.
            if (recommendList.size > 0) {
                // initNet creates adapterMore before it calls getMoreData, so this early return
                // only guards the null type.
                val recyclerViewAdapter = adapterMore?:return@launch
                recyclerViewAdapter.setNewData(recommendList.toJavaList(JSONObject::class.java))
                recyclerViewMore.scrollToPosition(0)
                val footerView = LayoutInflater.from(recyclerViewAdapter.activity)
                    .inflate(R.layout.layout_empty_collect_football_footer, null)
                val moreView = footerView.findViewById<View>(R.id.moreView)
                footerView.findViewById<TextView>(R.id.moreMatch).text = getStringSafe(R.string.show_more).uppercase(Locale.ROOT)
                moreView.setOnClickListener {
                    SearchCenterActivity.startActivity(recyclerViewAdapter.activity, 1, true)
                }
                val px = AppUtils.dpToPx(recyclerViewAdapter.activity, 16f)
                footerView.findViewById<View>(R.id.itemMain).setPadding(0, px, 0, px)
                // Each successful load inflates a fresh footer; the 16 dp vertical padding matches
                // the "add" footer that initNet builds.
                recyclerViewAdapter.setFooterView(footerView)
                initCollectButton()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initCollectButton(){
        val moreAdapter = adapterMore ?: return

        // The listeners below are reassigned on every call, so each one always belongs to the
        // state that was just computed.
        val count = moreAdapter.data.count { it.getIntValue("collected") == 1 }
        if (count > 0) {
            dataBinding.collectCount.text ="$count"
            dataBinding.collectCount.visibility = View.VISIBLE
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
            dataBinding.collectCountIv.setOnClickListener {
                for (data in adapterMore!!.data) {
                    data["collected"] = 0
                }
                adapterMore!!.notifyDataSetChanged()
                initCollectButton()
            }
            dataBinding.collectButtonTv.isEnabled = true

            dataBinding.collectButtonTv.setOnClickListener {
                val collectIdArray = JSONArray()
                for (d in moreAdapter.data) {
                    if (d.getIntValue("collected") == 1) {
                        // Ids are read as longs from "id"; getLongValue gives 0 for an item
                        // without one.
                        collectIdArray += d.getLongValue("id")
                    }
                }
                // Type 8 is also the type whose NET_FINISH broadcast makes localReceiver reload
                // the page.
                CollectManager.collect(moreAdapter.activity, 8, collectIdArray)
            }
        } else {
            dataBinding.collectCount.visibility = View.GONE
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
            dataBinding.collectCountIv.setOnClickListener {
                for (d in adapterMore!!.data) {
                    d["collected"] = 1
                }
                adapterMore!!.notifyDataSetChanged()
                initCollectButton()
            }
            // A disabled view does not deliver clicks, so the submit listener left over from an
            // earlier call has no effect until the button is enabled again.
            dataBinding.collectButtonTv.isEnabled = false
        }
    }


    /**
     * Holds the pending initTopNet coroutine so that a newer startNet can cancel it.
     */
    private var job: Job? = null
    /**
     * Builds the flattened list. Each player gives a player row, then either a league label plus a
     * match row or a single empty row, then a stats row when "bkPlayerStanding" is present. For
     * example, P1 with a match and standings plus P2 with neither gives six rows: PLAYER,
     * MATCH_LABEL, MATCH, PLAYER_DATA, PLAYER, EMPTY. The top strip then holds P1, P2 and ADD.
     */
    internal fun initNet(array :JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val resultJsonArray = async(Dispatchers.IO) {
                getAllNet(array)
            }.await()

            // Turned on only now, so the empty layout can appear once a response has actually
            // arrived.
            adapter.isUseEmpty(true)
            if (resultJsonArray != null) {
                // The same player objects go into both the main list and the top strip, so a
                // change to one is visible in the other. The ADD entry is appended to newArray
                // only.
                val newArray = resultJsonArray.toJavaList(JSONObject::class.java)
                val sourceDataCopy = ArrayList<JSONObject>()
                newArray?.apply {
                    for (s in this) {
                        s["itemType"] =TYPE_PLAYER//球员信息
                        sourceDataCopy.add(s)
                        var hasMatch = 0
                        val bkMatch = s.getJSONObject("bkMatch")
                        if (bkMatch != null) {
                            hasMatch++

                            val league = JSONObject()
                            league["leagueId"] = bkMatch.getLongValue("leagueId")
                            league["leagueName"] = bkMatch.getString("leagueName")
                            league["leagueLogo"] = bkMatch.getString("leagueLogo")
                            league["itemType"] = TYPE_MATCH_LABEL
                            sourceDataCopy.add(league)

                            bkMatch["itemType"] = TYPE_MATCH
                            // Uses the type 2 id set that initTopNet syncs before calling initNet,
                            // which is also the type doCollect handles.
                            bkMatch["collected"] =
                                if (CollectManager.containsCollectId(
                                        2,
                                        bkMatch.getLongValue("matchId")
                                    )
                                ) 1 else 0
                            sourceDataCopy.add(bkMatch)
                        }
                        if (hasMatch == 0) {
                            val emptyJSONObject = JSONObject()
                            emptyJSONObject["itemType"] = TYPE_EMPTY
                            sourceDataCopy.add(emptyJSONObject)
                        }

                        val bkPlayerStanding = s.getJSONObject("bkPlayerStanding")
                        // Builds a 14-column table. Each column is a JSONArray whose first element
                        // is the localized header label and whose second is the player's value as
                        // a string.
                        if (bkPlayerStanding != null) {
                            val dataArray = JSONArray()
                            val timeArray = JSONArray()
                            timeArray.add(
                                activity.getString(R.string.start_ps))
                            val playTimeArray = JSONArray()
                            playTimeArray.add(activity.getString(R.string.min_ps))
                            val scoreArray = JSONArray()
                            scoreArray.add(activity.getString(R.string.pts_ps))
                            val shootArray = JSONArray()
                            shootArray.add(activity.getString(R.string.fgma_ps))
                            val threeArray = JSONArray()
                            threeArray.add(activity.getString(R.string.pm3a_ps))
                            val punishArray = JSONArray()
                            punishArray.add(activity.getString(R.string.ftma_ps))
                            val attackArray = JSONArray()
                            attackArray.add(activity.getString(R.string.off_ps))
                            val defendArray = JSONArray()
                            defendArray.add(activity.getString(R.string.def_ps))
                            val allJSONArray = JSONArray()
                            allJSONArray.add(activity.getString(R.string.tot_ps))
                            val helpAttackArray = JSONArray()
                            helpAttackArray.add(activity.getString(R.string.ast_ps))
                            val robArray = JSONArray()
                            robArray.add(activity.getString(R.string.st_ps))
                            val coverArray = JSONArray()
                            coverArray.add(activity.getString(R.string.bs_ps))
                            val misplayArray = JSONArray()
                            misplayArray.add(activity.getString(R.string.to_ps))
                            val foulArray = JSONArray()
                            foulArray.add(activity.getString(R.string.pf_ps))
                            // A "firstJoin" of 0 shows the yes string; any other value, including
                            // a missing key, shows no.
                            timeArray.add(
                                getStringSafe(
                                    if (bkPlayerStanding.getIntValue("firstJoin") == 0) R.string.yes
                                    else R.string.no
                                ))
                            playTimeArray.add(bkPlayerStanding.getString("playTime"))
                            scoreArray.add(bkPlayerStanding.getIntValue("score").toString())

                            val shoot = bkPlayerStanding.getIntValue("shoot")
                            // Shown as "hit-attempted". For example, shootHit 5 and shoot 12 give
                            // "5-12"; the three-point and free-throw columns follow the same
                            // pattern.
                            shootArray.add("${bkPlayerStanding.getIntValue("shootHit")}-$shoot")

                            val three = bkPlayerStanding.getIntValue("three")
                            threeArray.add("${bkPlayerStanding.getIntValue("threeHit")}-$three")

                            val punishBall = bkPlayerStanding.getIntValue("punishBall")
                            punishArray.add("${bkPlayerStanding.getIntValue("punishBallHit")}-$punishBall")
                            attackArray.add(
                                bkPlayerStanding.getIntValue("attack").toString())
                            val defend =bkPlayerStanding.getIntValue("defend")
                            defendArray.add(defend.toString())
                            val bkPlayerStandingAttack = bkPlayerStanding.getIntValue("attack")
                            // The total column is attack + defend; for example, 3 and 7 give "10".
                            allJSONArray.add((bkPlayerStandingAttack + defend).toString())
                            helpAttackArray.add(
                                bkPlayerStanding.getIntValue("helpAttack").toString())

                            robArray.add(
                                bkPlayerStanding.getIntValue("rob").toString())
                            coverArray.add(
                                bkPlayerStanding.getIntValue("cover").toString())
                            misplayArray.add(
                                bkPlayerStanding.getIntValue("misplay").toString())
                            foulArray.add(
                                bkPlayerStanding.getIntValue("foul").toString())

                            dataArray.add(timeArray)
                            dataArray.add(playTimeArray)
                            dataArray.add(scoreArray)
                            dataArray.add(shootArray)
                            dataArray.add(threeArray)
                            dataArray.add(punishArray)
                            dataArray.add(attackArray)
                            dataArray.add(defendArray)
                            dataArray.add(allJSONArray)
                            dataArray.add(helpAttackArray)

                            dataArray.add(robArray)
                            dataArray.add(coverArray)
                            dataArray.add(misplayArray)
                            dataArray.add(foulArray)

                            val recyclerViewData = JSONObject()
                            recyclerViewData["itemType"] = TYPE_PLAYER_DATA
                            recyclerViewData["data"] = dataArray
                            sourceDataCopy.add(recyclerViewData)
                        }
                    }
                    val addJSONObject = JSONObject()
                    addJSONObject["itemType"] = TYPE_ADD
                    newArray.add(addJSONObject)
                }

                adapter.setNewData(sourceDataCopy)
                adapterTop.setNewData(newArray)

                topRecyclerView.scrollToPosition(0)
            } else {
                // A null result, from an empty id list or a failed request, clears the rows. The
                // empty branch below then shows the suggestions.
                adapter.setNewData(null)
            }

            // The footer is removed on every load and added back only when there are rows, so it
            // never stacks up or shows above the empty view.
            adapter.removeAllFooterView()
            if (adapter.data.isEmpty()) {
                // When empty, the top strip header is dropped and emptyTop takes its place.
                adapter.removeAllHeaderView()

                // Fades in only when switching from hidden, so repeated empty reloads do not
                // replay the animation.
                if (dataBinding.emptyTop.visibility != View.VISIBLE) {
                    dataBinding.emptyTop.visibility = View.VISIBLE
                    dataBinding.emptyTop.alpha = 0f
                    AppUtils.animateAlpha(dataBinding.emptyTop, 1f, 200, null)
                }
                // The grid adapter and its three-column layout are set up once; later empty loads
                // reuse them and only fetch the data again.
                if (adapterMore == null) {
                    val nAdapterMore = MoreAdapter(activity)
                    val px = AppUtils.dpToPx(nAdapterMore.activity, 16f)
                    recyclerViewMore.setPadding(px, 0, 0, 0)
                    recyclerViewMore.layoutManager = GridLayoutManager(nAdapterMore.activity,3, RecyclerView.VERTICAL,false)
                    nAdapterMore.bindToRecyclerView(recyclerViewMore)
                    nAdapterMore.openLoadAnimation(1)
                    adapterMore = nAdapterMore
                }
                // In this branch getMoreData stops the spinner once the suggestions arrive; the
                // non-empty branch stops it directly.
                getMoreData()
            } else {
                AppUtils.stopRefresh(refreshLayout)

                val footerView = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_empty_collect_football_footer, null)
                val moreView = footerView.findViewById<View>(R.id.moreView)
                val moreMatch = footerView.findViewById<TextView>(R.id.moreMatch)
                val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                moreIv.visibility = View.VISIBLE
                moreIv.setImageResource(R.mipmap.add_icon)
                moreMatch.text = getStringSafe(R.string.add).uppercase(Locale.ROOT)
                moreView.setOnClickListener {
                    SearchBKPlayerActivity.startActivity(adapter.activity)
                }
                val px = AppUtils.dpToPx(adapter.activity, 16f)
                footerView.findViewById<View>(R.id.itemMain).setPadding(0, px, 0, px)
                adapter.setFooterView(footerView)

                adapter.setHeaderView(headerView)
                dataBinding.emptyTop.visibility = View.GONE
            }
        }
    }

    /**
     * Cancelling the previous job and waiting 50 ms lets several startNet calls in quick
     * succession collapse into the last one. The type 2 sync runs before the type 8 ids are
     * fetched, because initNet reads the type 2 set through containsCollectId.
     */
    private fun initTopNet(){
        job?.cancel()

        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            CollectManager.getSyncIfNeedCollectIdArray(activity, 2) {
                CollectManager.getSyncCollectIdArray(activity, 8) {
                    initNet(it)
                }
            }
        }
    }

    //不请求网络
    private fun refreshVisibleItemSilent() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPostion = layoutManager.findLastVisibleItemPosition()
        for (index in firstVisibleItemPosition..lastVisibleItemPostion) {
            val headerLayoutCount = adapter.headerLayoutCount

            if (index < headerLayoutCount + adapter.data.size && index >= headerLayoutCount) {
                val viewHolder = dataBinding.recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder?
                val data = adapter.getItem(index - adapter.headerLayoutCount)
                if (viewHolder != null && data != null) {
                    adapter.convert(viewHolder, data)
                }
            }
        }
    }

    /**
     * Records the time for the once-a-minute check in onUserVisible. The spinner is started here
     * only for reloads that no user pull has already shown, such as the broadcast path.
     */
    private fun startNet(showRefresh:Boolean = true){
        lastRefreshMillis = System.currentTimeMillis()
        if (showRefresh) {
            AppUtils.startRefreshWithCallback(refreshLayout, null)
        }
        initTopNet()
    }

    /**
     * Handed to MoreAdapter's base adapter. It expects the clicked view's tag to be the item's
     * JSONObject and toggles its "collected" flag. The icon, background and bold league name are
     * updated directly on the clicked view without rebinding; initCollectButton then updates the
     * badge and button.
     */
    private val itemClick = View.OnClickListener { view ->
        val tag = view.tag as JSONObject
        // Any value other than 1, whether 0 or missing, counts as not collected and is switched to
        // 1.
        when (tag.getIntValue("collected")) {
            1 -> {
                tag["collected"] = 0
                val collectIv = view.findViewById<ImageView>(R.id.collectIv)
                collectIv.setImageResource(R.mipmap.ic_collect)
                try {
                    AppUtils.startScaleLoop(collectIv).start()
                } catch (e: Exception) {
                }

                val itemMain = view.findViewById<View>(R.id.itemMain)
                itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
                val leagueName = view.findViewById<TextView>(R.id.leagueName)
                leagueName.paint.isFakeBoldText = false
                leagueName.invalidate()
            }
            else -> {
                tag["collected"] = 1
                val collectIv = view.findViewById<ImageView>(R.id.collectIv)
                collectIv.setImageResource(R.mipmap.ic_collect_full)
                try {
                    AppUtils.startScaleLoop(collectIv).start()
                } catch (e: Exception) {
                }

                val itemMain = view.findViewById<View>(R.id.itemMain)
                itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
                val leagueName = view.findViewById<TextView>(R.id.leagueName)
                leagueName.paint.isFakeBoldText = true
                leagueName.invalidate()
            }
        }

        initCollectButton()
    }


    /**
     * Adapter for the horizontal strip. Player entries show a round avatar and a match-count badge
     * and open BasketballPlayerInfoActivity; the trailing TYPE_ADD entry opens
     * SearchBKPlayerActivity.
     */
    inner class PlayerTopAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        /**
         * Reads the id, name and logo fields from the tag that convert sets on the logo view.
         */
        private val teamClick = View.OnClickListener { view ->
            val tag = view.tag as JSONObject
            BasketballPlayerInfoActivity.startActivity(activity, tag.getLongValue("id"), tag.getString("logo"), tag.getString("name"), tag.getString("teamLogo"), tag.getString("teamName"), 0)
        }
        private val addClick = View.OnClickListener {
            SearchBKPlayerActivity.startActivity(activity)
        }

        init {
            // item type is read from the "itemType" field
            multiTypeDelegate  = object : MultiTypeDelegate<JSONObject>() {
                // A missing "itemType" reads as 0 (TYPE_MATCH), which this adapter does not
                // register.
                override fun getItemType(t: JSONObject): Int = t.getIntValue("itemType")
            }

            multiTypeDelegate.registerItemType(TYPE_PLAYER, R.layout.item_league_history)
                .registerItemType(TYPE_ADD, R.layout.item_league_history_add)
        }
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_PLAYER -> {
                    val logo = helper.getView<ImageView>(R.id.logo)
                    logo.setPadding(0,0,0,0)
                    Glide.with(activity)
                        .load(item.getString("logo"))
                        .circleCrop()
                        .error(R.mipmap.no_login_user_logo)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(logo)
                    val textView = helper.getView<TextView>(R.id.count)
                    // Alpha 0 hides a count of zero or less while the badge keeps its place in the
                    // layout.
                    if (item.getIntValue("matchCount") > 0) {
                        textView.alpha = 1f
                    } else {
                        textView.alpha = 0f
                    }
                    helper.setText(R.id.count, item.getString("matchCount"))

                    logo.tag = item
                    logo.setOnClickListener(teamClick)
                }
                TYPE_ADD -> {
                    val logo = helper.getView<ImageView>(R.id.logo)
                    logo.setOnClickListener(addClick)
                }
            }
        }
    }

    /**
     * Builds on FragmentBKLeagueMatchs.MyAdapter, reusing its convertMatch for match rows and
     * adding layouts for the player, label, stats, hint and empty rows.
     */
    inner class MainAdapter : FragmentBKLeagueMatchs.MyAdapter(this@FragmentCollectBasketballPlayer.activity, null) {
        private val teamClick = View.OnClickListener { view ->
            val tag = view.tag as JSONObject
            BasketballPlayerInfoActivity.startActivity(activity, tag.getLongValue("id"), tag.getString("logo"), tag.getString("name"), tag.getString("teamLogo"), tag.getString("teamName"), 0)
        }

        init {
            multiTypeDelegate .registerItemType(TYPE_PLAYER, R.layout.item_collect_fb_team_type_team)
                .registerItemType(TYPE_MATCH_LABEL, R.layout.layout_collect_bk_team_match_title)
                .registerItemType(TYPE_PLAYER_DATA, R.layout.item_collect_player_standing)
                .registerItemType(TYPE_PLAYER_HINT, R.layout.item_collect_player_standing_hint)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty)
        }
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            // Greys out the side that is not the player's team. For example, with playerTeamId 10
            // and homeId 10 the away name is greyed; with homeId 11 the home name is greyed.
            // -0x99999a is the colour int 0xFF666666.
            if (item.getLongValue("playerTeamId") != item.getLongValue("homeId")) {
                helper.setTextColor(R.id.homeName, -0x99999a)
            } else {
                helper.setTextColor(R.id.awayName, -0x99999a)
            }
        }
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH -> {
                    convertMatch(helper, item)
                }
                TYPE_PLAYER -> {
                    // absoluteAdapterPosition counts the header at 0, so only a player row at
                    // position 1 keeps its top space; later player rows hide it.
                    helper.setGone(R.id.topSpace, helper.absoluteAdapterPosition > 1)
                    val img = helper.getView<ImageView>(R.id.teamLogo)
                    Glide.with(this@FragmentCollectBasketballPlayer)
                        .load(item.getString("logo"))
                        .circleCrop()
                        .error(R.mipmap.no_login_user_logo)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(img)

                    val img2 = helper.getView<ImageView>(R.id.teamLogo2)
                    if (AppUtils.isNotEmptyString(item.getString("teamLogo"))) {
                        img2.visibility = View.VISIBLE
                        Glide.with(this@FragmentCollectBasketballPlayer)
                            .load(item.getString("teamLogo"))
                            .transform(GlideRoundTransform())
                            .error(R.mipmap.bk_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(img2)
                    } else {
                        img2.visibility = View.GONE
                    }
                    helper.setText(R.id.teamName, item.getString("name"))

                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(teamClick)
                }
                TYPE_MATCH_LABEL -> {
                    helper.setText(R.id.leagueName, item.getString("leagueName"))

                    // In this adapter library, setGone's second argument means visible. Passing
                    // true shows the view, and passing false sets it to GONE.
                    if (AnalysisConfig.isShowLet(activity)) {
                        helper.setGone(R.id.letTv, true)
                        helper.setGone(R.id.letLine, true)
                    } else {
                        helper.setGone(R.id.letTv, false)
                        helper.setGone(R.id.letLine, false)
                    }
                    if (AnalysisConfig.isShowBigSmall(activity)) {
                        helper.setGone(R.id.bigSmallTv, true)
                        helper.setGone(R.id.bigSmallLine, true)
                    } else {
                        helper.setGone(R.id.bigSmallTv, false)
                        helper.setGone(R.id.bigSmallLine, false)
                    }

                }
                TYPE_PLAYER_DATA -> {
                    val recyclerView = helper.getView<RecyclerView>(R.id.rightRecyclerStanding)
                    // The nested stats adapter is created once per view holder and reused when the
                    // holder is bound to another row.
                    var adapter = recyclerView.adapter as StandingAdapter?
                    if (adapter == null) {
                        adapter = StandingAdapter()
                        adapter.bindToRecyclerView(recyclerView)
                    }
                    adapter.setNewData(item.getJSONArray("data")?.toJavaList(JSONArray::class.java))
                    // Resets the horizontal scroll so a reused holder does not keep the previous
                    // player's offset.
                    recyclerView.scrollToPosition(0)
                }
                TYPE_PLAYER_HINT -> {
                    val recyclerView = helper.getView<RecyclerView>(R.id.shuYuRecycler)
                    var adapterShuYu = recyclerView.adapter as ShuYuAdapter?
                    if (adapterShuYu == null) {
                        adapterShuYu = ShuYuAdapter()
                        adapterShuYu.bindToRecyclerView(recyclerView)
                    }
                    adapterShuYu.setNewData(item.getJSONArray("data")?.toJavaList(String::class.java))
                }
            }
        }

    }

    inner class ShuYuAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_view) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Passes the text up to and including the first ':' to be drawn in #999999. For
            // example, "PTS:Points" gives the prefix "PTS:".
            helper.setText(R.id.textView,AppUtils.highlightText(item,item.split(":")[0]+":","#999999"))
        }
    }

    /**
     * Reuses FragmentBasketballStat.RightAdapter unchanged to draw the 14 stat columns built in
     * initNet.
     */
    inner class StandingAdapter :
        FragmentBasketballStat.RightAdapter(this@FragmentCollectBasketballPlayer.activity)

    /**
     * Adapter for the suggestion grid. Clicks go through itemClick, and only the logo binding is
     * overridden, to a centre-cropped image with the user placeholder on error.
     */
    inner class MoreAdapter(activity: BaseActivity) :
        FirstCollectLeagueActivity.MyAdapter(activity,itemClick) {

        override fun convertItemLogo(helper: BaseViewHolder, item: JSONObject) {
            val logo = helper.getView<ImageView>(R.id.countryLogo)
            Glide.with(activity)
                .load(item.getString("logo"))
                .centerCrop()
                .error(R.mipmap.no_login_user_logo)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)
        }
    }
}
