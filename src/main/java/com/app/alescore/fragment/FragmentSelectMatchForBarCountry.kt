/*
 * Shows a country list for picking matches, grouped under letter headers, with a side letter bar
 * for jumping to a group. The first time the fragment becomes visible, and on every
 * pull-to-refresh, initNet runs. It fetches the countries on the IO dispatcher, tags and orders
 * them, and interleaves header rows, then hands the result to the adapter on the main thread. The
 * adapter picks each row's layout through MyAdapterTypeDelegate. Tapping a country opens
 * SelectMatchForBarResultActivity and finishes the host activity. The sportType stored in the
 * fragment's arguments chooses the request method and is passed on to the result screen.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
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
import com.mobile.auth.R.color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.PinyinUtils
import java.util.Locale

class FragmentSelectMatchForBarCountry : LazyFragment() {

    companion object {
        /**
         * Both type values are written into each row's "itemType" field, which
         * MyAdapterTypeDelegate reads back to choose the layout.
         */
        private const val TYPE_LABEL = 1
        private const val TYPE_ITEM = 0

        /**
         * sportType is kept in the arguments bundle and read lazily below; a value of 1 selects
         * "getBallBarMatchList", and any other value selects "getBallBarBkMatchList".
         */
        fun newInstance(sportType:Int): FragmentSelectMatchForBarCountry {
            val fragment = FragmentSelectMatchForBarCountry()
            val args = Bundle()
            args.putInt("sportType",sportType)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var adapter: MyAdapter

    private val sportType:Int by lazy {
        args.getIntValue("sportType")
    }

    /**
     * These lazy views are looked up on first access, so they must not be touched before the
     * fragment's view exists.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }
    private val refreshLayout: SwipeRefreshLayout by lazy {
        findViewById(R.id.refreshLayout)
    }

    private val sideBar:SideBar by lazy {
        findViewById(R.id.sideBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.f_select_match_for_plan_league, container, false)
    }

    /**
     * The first load waits until the fragment is first shown to the user, and not until its view
     * is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        AppUtils.startRefreshWithCallback(refreshLayout) {
            initNet()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout.setColorSchemeColors(activity.resources.getColor(color.colorAccent))

        refreshLayout.setOnRefreshListener {
            initNet()
        }

        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Hides the empty view until the first response arrives, so an empty placeholder doesn't
        // flash before loading ends.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        adapter.setOnLoadMoreListener({
            // No further pages: end load-more immediately
            adapter.loadMoreEnd()
        }, recyclerView)

        // A code of 0 jumps to the top; any other code jumps to the first row whose tag equals the
        // letter, which is that letter's header row because headers precede their items. A letter
        // with no rows gives -1 and is ignored.
        sideBar.setOnTouchingLetterChangedListener { code: Int, s: String? ->
            val idx = if (code != 0) {
                adapter.data.indexOfFirst { s == it.getString("tag") }
            } else {
                0
            }
            if (idx >= 0) {
                scrollToPosition(idx)
            }
        }
    }

    /**
     * Uses an offset of 0 so that the target row lands at the top of the list, not just somewhere
     * on screen.
     */
    private fun scrollToPosition(pos: Int) {
        ((recyclerView.layoutManager) as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
    }

    /**
     * A missing "data" or "countryList", or any exception, yields null, and setNewData then shows
     * an empty list with the empty view.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                val json = if (sportType == 1){
                    MainActivity.createCommonParams(activity, "getBallBarMatchList")
                }else{
                    MainActivity.createCommonParams(activity, "getBallBarBkMatchList")
                }
                json["sportType"] = sportType
                json["needData"] = false
                try {
                    val response = HttpClient.getInstance()
                        .url(ApiUrls.ballBarCountryList)
                        .post(json.toJSONString())
                        .build()
                        .execute()
                    val body = JSON.parseObject(response.body?.string())
                    // Leaves the async block with null, so the main-thread part still stops the
                    // refresh indicator.
                    val dataJson = body?.getJSONObject("data")  ?: return@async null
                    val list = dataJson.getJSONArray("countryList") ?: return@async null
                    // Tag each country with the upper-case initial letter of its name, '#' otherwise
                    for (i in 0 until list.size) {
                        val match = list.getJSONObject(i)
                        var name: String = match.getString("name") ?: "#"
                        if (name.isEmpty()) {
                            name = "#"
                        }
                        var tag = "#"
                        try {
                            // Takes the first character of PinyinUtils.getPinyin's result for the
                            // name's first character; anything outside A–Z, or any exception such
                            // as an empty result, leaves the tag as '#'.
                            val letter = PinyinUtils.getPinyin(name[0])[0].toString().uppercase(Locale.ROOT)
                            if (letter >= "A" && letter <= "Z") {
                                tag = letter
                            }
                        } catch (e: Exception) {
                        }
                        match["tag"] = tag
                    }
                    if (list.size > 1) {
                        list.sortWith(TagComparator())
                    }
                    // Move the '#' entries to the end
                    val iterator = list.iterator()
                    val usual = arrayListOf<JSONObject>()
                    while (iterator.hasNext()) {
                        val match = iterator.next() as JSONObject
                        if (match.getString("tag") == "#") {
                            usual.add(match)
                        }
                    }
                    list.removeAll(usual)
                    list.addAll(usual)

                    val adapterDate: ArrayList<JSONObject> = java.util.ArrayList()
                    // Starts as "", which no tag can equal, so the first country always gets a
                    // header.
                    var lastWnHeader = ""
                    for (k in 0 until list.size) {
                        val match = list.getJSONObject(k)
                        val tag = match.getString("tag")
                        // A header is added whenever the tag differs from the previous row's tag.
                        // For example, tags A, A, B, # become [A-header, A, A, B-header, B,
                        // #-header, #].
                        if (lastWnHeader != tag) {
                            lastWnHeader = tag
                            val wn_header = JSONObject()
                            wn_header["tag"] = lastWnHeader
                            wn_header["itemType"] = TYPE_LABEL
                            adapterDate.add(wn_header)
                        }
                        match["itemType"] = TYPE_ITEM
                        adapterDate.add(match)
                    }
                    return@async adapterDate
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }

            val list = data.await()
            // The refresh indicator is stopped on both the success and the null path.
            AppUtils.stopRefresh(refreshLayout)

            adapter.isUseEmpty(true)
            adapter.setNewData(list)
        }
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener {v->
            val obj = v.tag as JSONObject
            // A missing "id" arrives as 0 through fastjson's getLongValue.
            SelectMatchForBarResultActivity.startActivity(activity,null,obj.getLongValue("id"),sportType)
            activity.finish()
        }

        init {
            // The delegate must be set before registerItemType, because the registrations are made
            // on it.
            multiTypeDelegate = MyAdapterTypeDelegate()
            multiTypeDelegate
                .registerItemType(TYPE_ITEM, R.layout.item_fb_league_filter)
                .registerItemType(TYPE_LABEL, R.layout.item_fb_league_filter_label)
        }

        private fun getLogo(league: JSONObject):String{
            return league.getString("logo")
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    // Hides the selection mark, because this screen only navigates and keeps no
                    // selection.
                    helper.setGone(R.id.selectedIv,false)
                    val leagueLogo: ImageView = helper.getView(R.id.leagueLogo)
                    Glide.with(this@FragmentSelectMatchForBarCountry)
                        .load(getLogo(item))
                        .error(R.mipmap.fb_icon_country)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(leagueLogo)
                    helper.setText(R.id.leagueName, item.getString("name"))
                    if(item.getIntValue("matchCount")>0){
                        helper.setText(R.id.countTv,"(${item.getString("matchCount")})")
                    }else{
                        helper.setText(R.id.countTv,"(${item.getString("matchCount")})")
                    }
                    // Resetting the tag on each bind keeps recycled views pointing at the row that
                    // is shown now.
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
                }

                TYPE_LABEL -> helper.setText(R.id.textView, item.getString("tag"))
            }
        }
    }

}
