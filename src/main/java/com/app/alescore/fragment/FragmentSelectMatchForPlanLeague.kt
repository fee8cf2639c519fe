/*
 * Loads a list of leagues from the server, keeps only those that match the fragment's mode, and
 * shows them under alphabetical letter headings. A side letter bar jumps to those headings, and
 * tapping a league opens the result screen. initNet runs the request on the IO dispatcher and
 * filters, tags, sorts and groups the JSON list there. It then hands the flat list of label rows
 * and league rows to MyAdapter on the main thread. onViewCreated must create the adapter before
 * onFirstUserVisible or a pull-to-refresh calls initNet, because initNet writes to it.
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
import com.app.alescore.SelectMatchForPlanResultActivity
import com.app.alescore.app.MyApp
import com.app.alescore.widget.MyLoadMoreView
import com.app.alescore.widget.SideBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.PinyinUtils
import com.chad.library.adapter.base.util.MultiTypeDelegate
import java.util.Locale

class FragmentSelectMatchForPlanLeague : LazyFragment() {

    companion object {

        /**
         * With this mode no filter is applied, so the whole leagueList is shown; MODE_HOT and
         * MODE_TOP also show the plain matchCount.
         */
        const val MODE_ALL = 0

        /**
         * 熱門聯賽
         */
        const val MODE_HOT = 1

        /**
         * 重要賽事
         */
        const val MODE_TOP = 2

        /**
         * 竞彩
         */
        const val MODE_JC = 3

        /**
         * 北单
         */
        const val MODE_BD = 4

        /**
         * 任九
         */
        const val MODE_14 = 5

        /**
         * Row kinds are stored under the "itemType" key of each list entry, and ItemTypeResolver
         * reads them back to pick a layout.
         */
        private const val TYPE_ITEM = 0
        private const val TYPE_LABEL = 1

        /**
         * mode picks the league filter and the count field; flag is only passed on, unchanged, to
         * SelectMatchForPlanResultActivity.
         */
        fun newInstance(mode: Int, flag: String?): FragmentSelectMatchForPlanLeague {
            val musterFragment1 = FragmentSelectMatchForPlanLeague()
            val bundle = Bundle()
            bundle.putInt("mode", mode)
            bundle.putString("flag", flag)
            musterFragment1.arguments = bundle
            return musterFragment1
        }
    }

    private val mode: Int by lazy { args.getIntValue("mode") }
    private val flag: String? by lazy { args.getString("flag") }

    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.refreshLayout) as SwipeRefreshLayout }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    private val sideBar: SideBar by lazy { findViewById(R.id.sideBar) as SideBar }

    /**
     * Assigned in onViewCreated; initNet and the side bar listener both rely on it already being
     * set.
     */
    private lateinit var adapter: MyAdapter


    /**
     * Yields null when the request throws or when data or leagueList is missing; otherwise it
     * yields the grouped row list. Either way, the main-thread part below runs afterwards.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val wq1 = async(Dispatchers.IO) {
                val bean = MainActivity.createCommonParams(activity, "getExpertMatchList")
                bean.put("needData", false)
                try {
                    val responseBody =
                        HttpClient.postString().url(ApiUrls.API_URL).content(bean.toJSONString()).build().execute().body
                    val jsonObj = JSON.parseObject(responseBody?.string())
                    jsonObj?.let {
                        it.getJSONObject("data")?.let {
                            it.getJSONArray("leagueList")?.let {
                                //按模式筛选联赛
                                if (mode == MODE_HOT) {
                                    // getBooleanValue treats a missing flag as false, so leagues
                                    // without the flag are dropped; the four branches below do the
                                    // same for their own flags.
                                    it.removeAll { obj -> !(obj as JSONObject).getBooleanValue("simple") }
                                } else if (mode == MODE_TOP) {
                                    it.removeAll { obj -> !(obj as JSONObject).getBooleanValue("top") }
                                } else if (mode == MODE_JC) {
                                    it.removeAll { obj -> !(obj as JSONObject).getBooleanValue("jc") }
                                } else if (mode == MODE_BD) {
                                    it.removeAll { obj -> !(obj as JSONObject).getBooleanValue("bd") }
                                } else if (mode == MODE_14) {
                                    it.removeAll { obj -> !(obj as JSONObject).getBooleanValue("r14") }
                                }

                                for (i in 0 until it.size) {
                                    val bean = it.getJSONObject(i)
                                    // A null or empty name becomes "#", so name[0] below always
                                    // has a character to read.
                                    var name = bean.getString("name") ?: "#"
                                    if (name.isEmpty()) {
                                        name = "#"
                                    }
                                    var firstChar = "#"
                                    // Only a single uppercase letter from A to Z is kept as the
                                    // tag. For example, a name starting with "1" yields "1", which
                                    // falls outside the range and becomes "#". Any exception from
                                    // the conversion also leaves "#".
                                    try {
                                        firstChar =
                                            PinyinUtils.toPinyin(name[0])[0].toString()
                                                .uppercase(Locale.ROOT)
                                        if (firstChar !in "A".."Z") {
                                            firstChar = "#"
                                        }
                                    } catch (_: Exception) {
                                    }
                                    bean["tag"] = firstChar
                                }
                                // Kotlin's sortWith on a mutable list is stable, so leagues that
                                // share a letter keep the order the server sent.
                                if (it.size > 1) {
                                    it.sortWith(TagComparator())
                                }

                                //-------------- 特殊处理： 将'#'移动到列表最后面 -------------
                                val noLetter = it.filter { obj -> (obj as JSONObject).getString("tag") == "#" }
                                // '#' sorts before 'A' in string order, so the "#" group would
                                // otherwise sit at the top; removing and re-adding it moves it to
                                // the end.
                                it.removeAll(noLetter)
                                it.addAll(noLetter)
                                //-------------- 添加字母的分行 -------------
                                var tag = ""
                                val listNew = ArrayList<JSONObject>()
                                for (i in 0 until it.size) {
                                    val bean = it.getJSONObject(i)
                                    val tagItem = bean.getString("tag")
                                    if (tag != tagItem) {
                                        tag = tagItem
                                        listNew.add(JSONObject().apply {
                                            this["tag"] = tag
                                            this["itemType"] = TYPE_LABEL
                                        })
                                    }
                                    bean["itemType"] = TYPE_ITEM
                                    listNew.add(bean)
                                }
                                // Returns from the async block with the rows; every path that
                                // fails to get here falls through to the null below.
                                return@async listNew
                            }

                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                null
            }
            val listNew = wq1.await()
            // The spinner stops whether or not the load succeeded.
            AppUtils.stopRefresh(refreshLayout)
            // The empty view becomes allowed only now, so it shows after a load that found nothing
            // rather than before the first load.
            adapter.isUseEmpty(true)
            // A null result is passed in as well, which clears rows left over from an earlier
            // load.
            adapter.setNewData(listNew)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.f_select_match_for_plan_league, container, false)
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first load starts here and not in onViewCreated, with the refresh spinner shown
        // while it runs.
        AppUtils.startRefreshWithCallback(refreshLayout) { initNet() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //-------------外层下拉刷新  start -----------------
        refreshLayout?.setColorSchemeColors(activity.resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh reruns the same full load and rebuilds the entire list.
        refreshLayout?.setOnRefreshListener {
            initNet()
        }


        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // The empty layout is set here but kept hidden until initNet finishes.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list comes back in one response, so any load-more request is closed at once as
        // having no more data.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

        //-------------外层下拉刷新  end -----------------

        // the first index scrolls to the top, any other letter to its label row
        sideBar.setOnTouchingLetterChangedListener { letter, s ->
            val position = if (letter == 0) {
                0
            } else {
                // Label rows come before the leagues of their letter, so the first match is the
                // heading; a letter with no leagues gives -1.
                adapter.data.indexOfFirst {
                    s == (it as JSONObject).getString("tag")
                }
            }
            // Skips letters that have no heading in the current list.
            if (position >= 0) {
                scrollToPosition(position)
            }
        }
    }


    /**
     * An offset of 0 puts the target row at the top edge of the list instead of just scrolling it
     * into view.
     */
    private fun scrollToPosition(pos: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }

    class TagComparator : Comparator<Any> {

        /**
         * Entries are compared by their tag string alone; initNet sets a tag on every entry before
         * sorting, so neither tag is null here.
         */
        override fun compare(mn1: Any?, mn2: Any?): Int {
            (mn1 as JSONObject).getString("tag").let { mn1Tag ->
                (mn2 as JSONObject).getString("tag").let { mn2Tag ->
                    return compareValues(mn1Tag, mn2Tag)
                }
            }
        }
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            // The delegate has to be set before item types can be registered on it.
            setMultiTypeDelegate(ItemTypeResolver())
            getMultiTypeDelegate()
                .registerItemType(TYPE_ITEM, R.layout.item_fb_league_filter)
                .registerItemType(TYPE_LABEL, R.layout.item_fb_league_filter_label)
        }

        inner class ItemTypeResolver : MultiTypeDelegate<JSONObject>() {
            override fun getItemType(t: JSONObject): Int {
                // getIntValue returns 0 for a missing key, so any entry without an itemType is
                // drawn as a league row.
                return t.getIntValue("itemType")
            }
        }

        /**
         * Falls back to leagueLogo when logo is null or empty; the result can still be null.
         */
        private fun getLogo(obj: JSONObject): String? {
            var logo = obj.getString("logo")
            if (TextUtils.isEmpty(logo)) {
                logo = obj.getString("leagueLogo")
            }
            return logo
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    // League rows in this screen never show the selection mark.
                    helper.setGone(R.id.selectedIv, false)

                    val imageView = helper.getView<ImageView>(R.id.leagueLogo)

                    // A failed image load shows the default league image.
                    Glide
                        .with(this@FragmentSelectMatchForPlanLeague)
                        .load(getLogo(item))
                        .error(R.mipmap.fb_league_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(imageView)

                    helper.setText(
                        R.id.leagueName, item.getString("name")
                    )

                    // The count field depends on the mode; JC, BD and 14 each read their own
                    // field, and every other mode reads matchCount.
                    var count = when (mode) {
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
                    helper.setText(
                        R.id.countTv, "($count)"
                    )
                    // The bound JSON object is stored on the view so the shared itemClick listener
                    // knows which league was tapped.
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)

                }
                TYPE_LABEL -> {
                    helper.setText(
                        R.id.textView, item.getString("tag")
                    )
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener {
            val obj = it.tag as JSONObject
            SelectMatchForPlanResultActivity.startActivity(
                activity, obj.getLongValue("id"),
                null,
                flag,
                mode
            )
            activity.finish()
        }
    }
}
