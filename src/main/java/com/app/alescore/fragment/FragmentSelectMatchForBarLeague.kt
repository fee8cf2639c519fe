/*
 * Shows the leagues for the given mode and sport type under letter labels, and lets the user pick
 * one to open SelectMatchForBarResultActivity. On first visibility or pull-to-refresh, initNet
 * posts to ApiUrls.barLeagueList on the IO dispatcher. It keeps only leagues whose flag matches
 * the mode, tags each by the first letter of PinyinUtils.toPinyin of its name, sorts them, moves
 * '#' entries last and inserts label rows. The flat list feeds MyAdapter, which renders two view
 * types, and the SideBar scrolls to the first row carrying the touched letter. onViewCreated must
 * create the adapter before initNet's result arrives.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.SelectMatchForBarResultActivity
import com.app.alescore.app.MyApp
import com.app.alescore.widget.MyLoadMoreView
import com.app.alescore.widget.SideBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.PinyinUtils
import kotlinx.coroutines.Dispatchers

class FragmentSelectMatchForBarLeague : LazyFragment() {

    /**
     * Read from the arguments set in newInstance; picks both the boolean flag that filters leagues
     * and the count field shown on each row.
     */
    private val mode: Int by lazy {
        args.getIntValue("mode")
    }

    private val sportType: Int by lazy {
        args.getIntValue("sportType")
    }

    /**
     * These lazy lookups search the inflated layout, so they must not be touched before
     * onCreateView has returned a view.
     */
    private val refreshLayout: SwipeRefreshLayout by lazy {
        findViewById(R.id.refreshLayout) as SwipeRefreshLayout
    }

    private val recyclerView: RecyclerView by lazy {
        findViewById(R.id.recyclerView) as RecyclerView
    }

    private val sideBar: SideBar by lazy {
        findViewById(R.id.sideBar) as SideBar
    }

    /**
     * Created in onViewCreated; initNet and the SideBar listener both use it, so they depend on
     * that having run.
     */
    private lateinit var adapter: MyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_select_match_for_plan_league, container, false)
    }

    /**
     * The first load waits until the fragment is first shown, and the refresh spinner starts
     * together with the request.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        AppUtils.startRefreshWithCallback(refreshLayout) { initNet() }
    }

    /**
     * Fetches, filters, tags and flattens the league list, then hands it to the adapter back on
     * the launching scope; runs again on every pull-to-refresh.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // execute() blocks, so the request runs in async on the dispatcher from Dispatchers.IO and the
            // result is awaited back in the launching scope.
            val list = async(Dispatchers.IO) {
                // Sport type 1 selects the getBallBarMatchList method; any other value selects
                // getBallBarBkMatchList.
                var map = if (sportType == 1) {
                    MainActivity.createCommonParams(activity, "getBallBarMatchList")
                } else {
                    MainActivity.createCommonParams(activity, "getBallBarBkMatchList")
                }
                map.put("sportType", sportType)
                map.put("needData", false)
                try {
                    val response: Response = HttpClient.instance().post(ApiUrls.barLeagueList)
                        .requestBody(map.toJSONString())
                        .build()
                        .execute()

                    // A missing body, data object or leagueList leaves this null, so the block
                    // falls through to null and the adapter receives null.
                    val leagueList = JSON.parseObject(response.body?.string())?.getJSONObject("data")?.getJSONArray("leagueList")
                    if (leagueList != null) {
                        // Each mode keeps only leagues whose matching boolean is true; MODE_ALL or
                        // any unknown mode matches no branch and keeps every league.
                        if (mode == MODE_HOT)
                            leagueList.removeAll { !(it as JSONObject).getBooleanValue("simple") }
                        else if (mode == MODE_TOP)
                            leagueList.removeAll { !(it as JSONObject).getBooleanValue("top") }
                        else if (mode == MODE_JC)
                            leagueList.removeAll { !(it as JSONObject).getBooleanValue("jc") }
                        else if (mode == MODE_BD)
                            leagueList.removeAll { !(it as JSONObject).getBooleanValue("bd") }
                        else if (mode == MODE_14)
                            leagueList.removeAll { !(it as JSONObject).getBooleanValue("r14") }
                        var size = leagueList.size
                        for (i in 0 until size) {
                            var item = leagueList.getJSONObject(i)
                            // Default tag. It is kept when the name is empty, when the pinyin
                            // lookup throws (an empty result indexed at 0 also throws), or when
                            // the letter falls outside A to Z.
                            var tag = "#"
                            var name = item.getString("name")
                            if (name.isNullOrEmpty()) {
                                name = tag
                            }
                            try {
                                tag = PinyinUtils.toPinyin(name[0])[0].toString().uppercase(Locale.ROOT)
                                // Example: a name whose pinyin starts with 'z' becomes 'Z'; a tag
                                // of '1' compares below 'A' and becomes '#'.
                                if (tag.compareTo("A") < 0 || tag.compareTo("Z") > 0) {
                                    tag = "#"
                                }
                            } catch (ignored: Exception) {
                            }
                            item.put("tag", tag)
                        }

                        if (leagueList.size > 1) {
                            leagueList.sortWith(TagComparator())
                        }

                        // Leagues without a letter tag go to the end
                        var itemList = ArrayList<Any>()
                        // The '#' leagues are collected first and removed after the loop, so
                        // leagueList is not changed while it is being iterated. Their relative
                        // order is kept when they are appended.
                        for (item in leagueList) {
                            if ((item as JSONObject).getString("tag") == "#") {
                                itemList.add(item)
                            }
                        }
                        leagueList.removeAll(itemList)
                        leagueList.addAll(itemList)

                        var data = ArrayList<JSONObject>()
                        // A label row is emitted each time the tag differs from the previous
                        // league's tag, so each letter gets a single label only if equal tags are
                        // adjacent after sorting. Example: tags A, A, B, # yield label A, two A
                        // rows, label B, one B row, label #, one # row.
                        var last = ""
                        size = leagueList.size
                        for (i in 0 until size) {
                            var item = leagueList.getJSONObject(i)
                            var current = item.getString("tag")
                            if (last != current) {
                                last = current
                                var label = JSONObject()
                                label.put("tag", last)
                                label.put("itemType", TYPE_LABEL)
                                data.add(label)
                            }

                            // Marks real league rows so the adapter uses the item layout rather
                            // than the label layout.
                            item.put("itemType", TYPE_ITEM)
                            data.add(item)
                        }
                        return@async data
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()

            // Back on the launching scope: stop the spinner and only now allow the empty view, so
            // it does not appear while the first request is running.
            AppUtils.stopRefresh(refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(list)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout?.setColorSchemeColors(activity.resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout?.setOnRefreshListener {
            initNet()
        }
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until initNet completes.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list arrives in one request, so any load-more trigger is ended at once.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

        // When show is 0 the list scrolls back to position 0. Otherwise it finds the first row
        // whose tag equals the letter. Label rows carry the tag and come before their leagues, so
        // the label is the target. A letter with no row leaves -1 and nothing scrolls.
        sideBar.setOnTouchingLetterChangedListener { show, letter ->
            var positionForSection = 0
            if (show != 0) {
                positionForSection = -1
                for (i in 0 until adapter.data.size) {
                    var tag = adapter.data[i].getString("tag")
                    if (letter == tag) {
                        positionForSection = i
                        break
                    }
                }
            }

            if (positionForSection >= 0)
                scrollToPosition(positionForSection)
        }
    }

    /**
     * Places the row at the top edge instead of merely bringing it into view.
     */
    private fun scrollToPosition(position: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Renders the flattened list, choosing between two layouts by each row's itemType.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            multiTypeDelegate = ItemTypeResolver()
            multiTypeDelegate
                .registerItemType(TYPE_ITEM, R.layout.item_fb_league_filter)
                .registerItemType(TYPE_LABEL, R.layout.item_fb_league_filter_label)
        }

        /**
         * convert stores the row's JSON in the view tag. Its id, with the current sportType and
         * mode, goes to the result screen, and the hosting activity is then closed.
         */
        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener { v: View ->
            val item = v.tag as JSONObject

            SelectMatchForBarResultActivity.startActivity(activity, item.getLongValue("id"), null, sportType, mode)
            activity.finish()
        }

        override fun convert(
            helper: BaseViewHolder,
            item: JSONObject
        ) {
            helper.also {
                when (it.itemViewType) {
                    TYPE_ITEM -> {
                        // The selection mark is always hidden in this list.
                        it.setGone(R.id.selectedIv, false)
                        var logoIv = it.getView<ImageView>(R.id.leagueLogo)

                        Glide.with(this@FragmentSelectMatchForBarLeague)
                            .load(getLogo(item))
                            .error(R.mipmap.fb_league_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logoIv)

                        it.setText(R.id.leagueName, item.getString("name"))

                        // MODE_JC, MODE_BD and MODE_14 show their own count field; MODE_ALL,
                        // MODE_HOT and MODE_TOP share matchCount.
                        var countStr = when (mode) {
                            MODE_JC -> {
                                item.getString("matchCountJC")
                            }

                            MODE_BD -> {
                                item.getString("matchCountBD")
                            }

                            MODE_14 -> {
                                item.getString("matchCountR14")
                            }

                            else -> {
                                item.getString("matchCount")
                            }
                        }
                        it.setText(R.id.countTv, "(${countStr})")


                        // The tag is reset on every bind, so a recycled view always points the
                        // listener at the row it currently shows.
                        it.getView<View>(R.id.itemMain).tag = item
                        it.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
                    }

                    TYPE_LABEL -> {
                        it.setText(R.id.textView, item.getString("tag"));
                    }
                }
            }
        }

        /**
         * Prefers logo and falls back to leagueLogo when logo is null or empty; Glide shows the
         * default mipmap if loading fails.
         */
        private fun getLogo(item: JSONObject): String? {
            var logo = item.getString("logo")
            if (TextUtils.isEmpty(logo))
                logo = item.getString("leagueLogo")
            return logo
        }
    }

    companion object {
        @JvmStatic
        private val TYPE_ITEM = 0
        @JvmStatic
        private val TYPE_LABEL = 1

        /**
         * These values must match the checks in initNet and the count selection in convert.
         */
        @JvmField
        val MODE_ALL = 0
        @JvmField
        val MODE_HOT = 1
        @JvmField
        val MODE_TOP = 2
        @JvmField
        val MODE_JC = 3
        @JvmField
        val MODE_BD = 4
        @JvmField
        val MODE_14 = 5

        /**
         * The bundle keys must match those read by the mode and sportType delegates.
         */
        fun newInstance(mode: Int, sportType: Int): FragmentSelectMatchForBarLeague {
            val fragment = FragmentSelectMatchForBarLeague()

            val args = Bundle()
            args.putInt("mode", mode)
            args.putInt("sportType", sportType)
            fragment.arguments = args

            return fragment
        }
    }
}
