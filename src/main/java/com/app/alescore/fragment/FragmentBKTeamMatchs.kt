/*
 * Shows one basketball team's matches for a chosen league and season, with a header where the user
 * picks the league and the season. The selection flow runs from the header popups or
 * pull-to-refresh through selectGroup, which fills in default picks, updates the header and calls
 * initNet. initNet posts the request off the main thread, tags each match with its collected flag
 * and the index of the first match to scroll to, then loads the list. A local broadcast keeps the
 * collected icons of rows already shown in step with collect changes made elsewhere. The receiver
 * is registered in onViewCreated and unregistered in onDestroyView, so the two must stay paired.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FBkTeamSaiChengBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Response
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient
import java.util.Objects

class FragmentBKTeamMatchs: DataBindingFragment<FBkTeamSaiChengBinding>() {
    private lateinit var adapter: MyAdapter
    /**
     * Set to the page number of the last successful load; initNet asks for every match in one
     * page, so it stays at 1 in practice.
     */
    private var currentPage = 1

    /**
     * Parsed in onCreate from the JSON string that newInstance stores, so it holds only
     * listLeague, id and name.
     */
    var info: JSONObject? = null
    /**
     * Current league and season picks; both stay null until selectGroup runs and fills in
     * defaults.
     */
    var selectLeague: JSONObject? = null
    var selectSaiJi: JSONObject? = null

    override fun getLayoutResId(): Int = R.layout.f_bk_team_sai_cheng

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentBKTeamMatchs {
            val fragment = FragmentBKTeamMatchs()
            val bundle = Bundle()
            // Copies only the three keys the fragment reads into a fresh object, so a large info
            // object is not written into the arguments bundle.
            val obj = JSONObject()
            obj["listLeague"] = info["listLeague"]
            obj["id"] = info["id"]
            obj["name"] = info["name"]
            bundle.putString("info", obj.toJSONString())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on the "info" argument that newInstance sets; a fragment built another way gets
        // null here, and initNet then shows the empty view.
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // On first display both picks are still null, so selectGroup falls back to the first
        // league and its first season.
        selectGroup(selectLeague, selectSaiJi)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Refresh keeps the current picks and reloads page 1 through selectGroup.
        dataBinding.refreshRecycler.refreshLayout.setOnRefreshListener { selectGroup(selectLeague, selectSaiJi) }
        adapter = MyAdapter(activity, info?.getLongValue("id"))
        layoutManager = LinearLayoutManager(adapter.activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.refreshRecycler.recyclerView.layoutManager = layoutManager
        adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Keeps the empty layout hidden until the first response arrives; initNet turns it back on
        // before it sets any data.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once, since initNet already fetches the whole list with page size
        // Int.MAX_VALUE.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, dataBinding.refreshRecycler.recyclerView)
        dataBinding.leagueView.setOnClickListener {
            if (info != null) {
                val arr = info?.getJSONArray("listLeague")
                // With no leagues to choose from, no popup opens and the arrow does not turn.
                if (arr == null || arr.size <= 0) {
                    return@setOnClickListener
                }
                activity.showBottomOptionsPopup(
                    getStringSafe(R.string.selection),
                    arr.toJavaList(JSONObject::class.java),
                    selectLeague,
                    {
                        val jsonObject = it.tag as JSONObject
                        // Passing a null season makes selectGroup pick the new league's first
                        // season.
                        selectGroup(jsonObject, null)
                        (it.getTag(R.id.tag_001) as DialogBuilder).dismiss()
                    },
                    {
                        try {
                            AppUtils.animateRotation(dataBinding.downIv, 90f, 200L, null)
                        } catch (e: Exception) {
                            dataBinding.downIv.rotation = 90f
                        }
                    })
                try {
                    // The arrow turns to 270 as the popup opens, and the popup's second callback
                    // turns it back to 90. If the animation throws, the rotation is set directly
                    // instead.
                    AppUtils.animateRotation(dataBinding.downIv, 270f, 200L, null)
                } catch (e: Exception) {
                    dataBinding.downIv.rotation = 270f
                }
            }
        }
        dataBinding.saiJi.setOnClickListener {
            // The season list comes from the current league, so nothing opens until a league is
            // picked.
            if (selectLeague != null) {
                val arr = selectLeague!!.getJSONArray("listLagueSeason")
                if (arr == null || arr.size <= 0) {
                    return@setOnClickListener
                }
                activity.showBottomOptionsPopup(
                    getStringSafe(R.string.selection),
                    arr.toJavaList(JSONObject::class.java),
                    selectSaiJi,
                    {
                        val jsonObject = it.tag as JSONObject
                        // Keeps the league and changes only the season, then reloads page 1.
                        selectGroup(selectLeague, jsonObject)
                        (it.getTag(R.id.tag_001) as DialogBuilder).dismiss()
                    },
                    {
                        try {
                            AppUtils.animateRotation(dataBinding.downIv2, 90f, 200L, null)
                        } catch (e: Exception) {
                            dataBinding.downIv2.rotation = 90f
                        }
                    })
                try {
                    AppUtils.animateRotation(dataBinding.downIv2, 270f, 200L, null)
                } catch (e: Exception) {
                    dataBinding.downIv2.rotation = 270f
                }
            }
        }
        // This is registered on every view creation and removed in onDestroyView.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, IntentFilter("ACTION_COLLECT_CHANGED"))
    }

    /**
     * Listens only for ACTION_COLLECT_CHANGED, which is the same action registered in
     * onViewCreated.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" ->{
                    doCollect(intent)
                }
            }
        }
    }

    /**
     * Reads type, collected and a JSON array of match ids from the intent. The -1 defaults mean a
     * missing extra fails the type check, and a missing collected value gives the empty icon.
     */
    private fun doCollect(intent: Intent){
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"), String::class.java)
        // Only type 2 is handled, the same type initNet passes to CollectManager when it marks
        // matches.
        if (type != 2) return
        if (ids == null) return

        // Ids are compared as strings with getString("matchId"), so each id must match the
        // server's matchId text exactly. Ids not present in the list are skipped.
        for (id in ids) {
            // 1. adapter 数据里是 JSONObject，视图里的 item 也是同一个对象 → 原地改
            val matchJs = adapter.data.firstOrNull { it.getString("matchId") == id } ?: continue
            matchJs["collected"] = collected

            // 2. 只遍历 RecyclerView 当前的子 View
            val rv = dataBinding.refreshRecycler.recyclerView
            for (i in 0 until rv.childCount) {
                val child = rv.getChildAt(i) ?: continue
                // 3. 用 tag 直接定位到 item 级 View（tag=JSONObject）
                val itemRoot = child.findViewWithTag<View>(matchJs) ?: continue
                // Rows scrolled off screen are not touched here; they show the updated flag when
                // they are bound again, because the data object was changed above.
                val collectIv = itemRoot.findViewById<ImageView>(R.id.collectIv) ?: continue
                // 4. 换图 + 动画
                if (collected == 1) {
                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                } else {
                    collectIv.setImageResource(R.mipmap.ic_collect)
                }
                try {
                    // Exceptions from the animation are ignored, so a failure only skips the
                    // effect and the icon change stays in place.
                    AppUtils.startScaleLoop(collectIv).start()
                } catch (e: Exception) { }
            }
        }
    }

    private fun initNet(page: Int) {
        // A missing team, league or season clears the list and shows the empty view instead of
        // sending a request.
        if (info == null || selectLeague == null || selectSaiJi == null) {
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(null)
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredResponse = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity, "getBkTeamMatchListByLeague")
                json["teamId"] = info?.getLongValue("id")
                json["leagueId"] = selectLeague?.getString("leagueId")
                json["seasonId"] = selectSaiJi?.getLongValue("seasonId")
                json["pageNo"] = page
                // Int.MAX_VALUE asks the server for all matches in one page, so later pages are
                // never requested.
                json["pageSize"] = Int.MAX_VALUE
                try {
                    val response: Response = HttpClient.postString().url(ApiUrls.BK_API_URL).content(json.toJSONString()).build().execute()
                    val result = JSON.parseObject(response.body!!.string())
                    val dataObj = result.getJSONObject("data")
                    if (dataObj != null) {
                        val arr = dataObj.getJSONArray("matchList")
                        if (arr != null) {
                            // 第一场未结束的比赛的位置，用于滚动定位
                            var index = -1
                            for (i in 0 until arr.size) {
                                val matchItem = arr.getJSONObject(i)
                                // Adds a 0/1 collected flag to each match from CollectManager,
                                // which doCollect later updates in place.
                                val collected = CollectManager.containsCollectId(2, matchItem.getLongValue("matchId"))
                                matchItem["collected"] = if (collected) 1 else 0
                                if (index == -1) {
                                    val oType = matchItem.getIntValue("status")
                                    val matchType: Int = FragmentMainBasketballPage.getMatchStatusType(oType)
                                    // Only the first match whose status type is 0 or 1 is kept.
                                    // For example, types 2, 2, 1, 0 give index 2, and when no
                                    // match qualifies index stays -1.
                                    if (matchType == 0 || matchType == 1) {
                                        index = i
                                    }
                                }
                            }
                            result.getJSONObject("data")["index"] = index
                        }

                    }
                    // The async block yields the parsed result, or null on any exception, and the
                    // main coroutine uses that null as the failure case.
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val response = deferredResponse.await()
            // Runs on the main thread after await: refreshing stops and the empty view is allowed
            // whatever the outcome.
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
            adapter.isUseEmpty(true)
            if (response != null) {
                val matchList = response.getJSONObject("data")?.getJSONArray("matchList")?.toJavaList(JSONObject::class.java)
                if (page == 1) {
                    currentPage = page
                    adapter.setNewData(matchList)
                    val data = response.getJSONObject("data")
                    // Puts the first qualifying match at the top; an index of -1 leaves the list
                    // at its start.
                    if (data != null && data.getIntValue("index") >= 0) {
                        layoutManager.scrollToPositionWithOffset(data.getIntValue("index"), 0)
                    }
                } else {
                    if (AppUtils.isNotEmptyCollection(matchList)) {
                        currentPage = page
                        adapter.addData(matchList!!)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            } else {
                // A failed later page reports a load-more failure, while a failed first page
                // clears the list so the empty view shows.
                if (page > 1) {
                    adapter.loadMoreFail()
                } else {
                    adapter.setNewData(null)
                }
            }
        }
    }

    /**
     * 只对“当前可见”的 item 做刷新
     */
    private fun refreshVisibleItemSilent() {
        // Rebinds only rows on screen by calling convert on their existing holders, without
        // notifying the adapter. first > last means no rows are laid out.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first > last) return

        val headerCnt = adapter.headerLayoutCount
        // Adapter positions include headers. With 1 header and 10 items, only positions 1 to 10
        // are rebound, and the footer and load-more positions are skipped.
        val itemCnt = adapter.data.size + adapter.headerLayoutCount

        for (pos in first..last) {
            if (pos !in headerCnt until itemCnt) continue // 页脚/无效位置直接略过

            val vh: BaseViewHolder? = dataBinding.refreshRecycler.recyclerView
                .findViewHolderForAdapterPosition(pos) as? BaseViewHolder
            // Takes off the header count to turn the adapter position into an index in data.
            val dataItem = adapter.getItem(pos - adapter.headerLayoutCount)
            if (vh != null && dataItem != null) {
                adapter.convert(vh, dataItem) // 只刷当前这一条
            }
        }
    }

    /**
     * Saves the given picks and then fills in defaults. A null league also clears the season and
     * picks the first league of info. A null season picks the first season of the league.
     */
    private fun selectGroup(selectLeague: JSONObject?, selectSaiJi: JSONObject?) {
        this.selectLeague = selectLeague
        this.selectSaiJi = selectSaiJi
        if (this.selectLeague == null) {
            this.selectSaiJi = null
            if (info != null) {
                val arr = info!!.getJSONArray("listLeague")
                if (AppUtils.isNotEmptyArray(arr)) {
                    this.selectLeague = arr.getJSONObject(0)
                }
            }
        }
        if (this.selectSaiJi == null && this.selectLeague != null) {
            val arr = this.selectLeague!!.getJSONArray("listLagueSeason")
            if (AppUtils.isNotEmptyArray(arr)) {
                this.selectSaiJi = arr.getJSONObject(0)
            }
        }
        // The header is updated only for picks that exist, so an empty league list leaves the old
        // logo and name on screen.
        if (this.selectLeague != null) {
            Glide.with(this).load(this.selectLeague!!.getString("logo"))
                .placeholder(R.mipmap.bk_league_default)
                .error(R.mipmap.bk_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.leagueLogo)
            dataBinding.leagueName.text = this.selectLeague!!.getString("name")
        }
        if (this.selectSaiJi != null) {
            dataBinding.saiJiTv.text = this.selectSaiJi!!.getString("name")
        }
        // Always reloads page 1, and initNet clears the list if a pick is still missing.
        initNet(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    /**
     * Reuses the league match adapter's row binding and adds a league and stage label above the
     * first row of each stage.
     */
    open class MyAdapter(activity: BaseActivity, fav: Long? = null) :
        FragmentBKLeagueMatchs.MyAdapter(activity, fav) {

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            // Uses the adapter position to find the previous item in data. NO_POSITION (-1) and 0
            // both leave prevItem null, so the label shows.
            val position = helper.adapterPosition

            // 2. 取出“上一条”数据（position > 0 才有）
            val prevItem: JSONObject? = if (position > 0)
                data[position - 1]
            else
                null

            // setGone(id, true) makes a view visible and false hides it, so the label shows by
            // default.
            helper.setGone(R.id.labelView, true)
            val leagueLogo = helper.getView<ImageView>(R.id.leagueLogo)
            Glide.with(activity).load(item.getString("leagueLogo"))
                .error(R.mipmap.bk_league_default)
                .placeholder(R.mipmap.bk_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(leagueLogo)
            helper.setText(
                R.id.leagueName,
                item.getString("leagueName") + " " + item.getString("stageName")
            )
            // Hides the label when the stage name matches the previous row. For stages A, A, B the
            // label shows on rows 0 and 2 and is hidden on row 1.
            if (prevItem != null && Objects.equals(
                    prevItem.getString("stageName"),
                    item.getString("stageName")
                )
            ) {
                helper.setGone(R.id.labelView, false)
            }
            // The parent binds the rest of the row first, so the visibility settings below take
            // precedence over whatever it set for these views.
            super.convertMatch(helper, item)

            // The let and big/small columns, each with its divider, show only when AnalysisConfig
            // enables them for this activity.
            if (AnalysisConfig.isShowLet(activity)) {
                helper.setGone(R.id.letTv, true)
                helper.setGone(R.id.letLine2, true)
            } else {
                helper.setGone(R.id.letTv, false)
                helper. setGone(R.id.letLine2, false)
            }
            if (AnalysisConfig.isShowBigSmall(activity)) {
                helper.setGone(R.id.bigSmallTv, true)
                helper.setGone(R.id.bigSmallLine2, true)
            } else {
                helper.setGone(R.id.bigSmallTv, false)
                helper.setGone(R.id.bigSmallLine2, false)
            }
        }

        override fun getMatchItemLayoutRes(): Int = R.layout.item_bk_team_matchs
    }

    /**
     * Set in onViewCreated; initNet and refreshVisibleItemSilent use it for scrolling and for
     * finding visible rows, so neither may run before the view exists.
     */
    private lateinit var layoutManager: LinearLayoutManager
}
