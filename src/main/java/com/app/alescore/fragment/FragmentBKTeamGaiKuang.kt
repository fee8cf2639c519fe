package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BasketballTeamPlayerActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FBkTeamGaiKuangBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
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
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import java.util.Date

/**
 * The base class supplies dataBinding, args and the first-visible hook. The adapters and pager
 * state below are created in onViewCreated, so nothing that touches them may run before it.
 */
class FragmentBKTeamGaiKuang: DataBindingFragment<FBkTeamGaiKuangBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentBKTeamGaiKuang {
            val f = FragmentBKTeamGaiKuang()
            val bundle = Bundle()
            val sendInfo = JSONObject()
            sendInfo["id"] = info.getLongValue("id")
            sendInfo["countryLogo"] = info["countryLogo"]
            sendInfo["countryName"] = info["countryName"]
            sendInfo["coach"] = info["coach"]
            sendInfo["setupTime"] = info["setupTime"]
            sendInfo["venue"] = info["venue"]
            bundle.putString("data", sendInfo.toJSONString())
            f.arguments = bundle
            return f
        }
    }

    /**
     * Null when the arguments held no parsable "data". initNet then only stops the spinner, and
     * the click handlers do nothing.
     */
    var info: JSONObject? = null
    private lateinit var tjbsAdapter: TJBSAdapter
    private lateinit var qdzrAdapter: QDZRAdapter
    /**
     * Raised by one on every recent-match load and folded into the pager's item ids, so each load
     * gets its own range of fragment ids.
     */
    private var pagerGeneration = 0L

    override fun getLayoutResId(): Int {
        return R.layout.f_bk_team_gai_kuang
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the string written by newInstance. Every later use of the team id goes through
        // this object.
        info = JSON.parseObject(args.getString("data"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Loading waits for this hook instead of onViewCreated, so no request is sent before the
        // page is first shown.
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // A pull-to-refresh runs the same three loaders again. Each one calls stopRefresh on its
        // own, so the spinner stops after the first of them returns.
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        // Each text starts as "-" and is replaced only when the field is present, so a missing
        // value never leaves text from the layout on screen.
        info?.let {
            // Only visibility depends on the logo string. The Glide request below runs either way,
            // with the country icon as placeholder and error image.
            if (AppUtils.isNotEmptyString(it.getString("countryLogo"))) {
                dataBinding.countryLogo.visibility = View.VISIBLE
            } else {
                dataBinding.countryLogo.visibility = View.GONE
            }
            Glide.with(this)
                .load(it.getString("countryLogo"))
                .error(R.mipmap.fb_icon_country)
                .placeholder(R.mipmap.fb_icon_country)
                .into(dataBinding.countryLogo)
            dataBinding.countryName.text = "-"
            it.getString("countryName")?.let { name ->
                dataBinding.countryName.text = name
            }
            dataBinding.zhuJiaoLianTv.text = "-"
            it.getString("coach")?.let { coach ->
                dataBinding.zhuJiaoLianTv.text = coach
            }
            dataBinding.chengLiShiJianTv.text = "-"
            it.getString("setupTime")?.let { time ->
                dataBinding.chengLiShiJianTv.text = time
            }
            dataBinding.qiuChangTv.text = "-"
            it.getString("venue")?.let { venue ->
                dataBinding.qiuChangTv.text = venue
            }
        }

        // lateinit adapters: doCollect and the loaders read them, so they must exist before any
        // broadcast or load result arrives. The empty layout shows when a loader passes null to
        // setNewData, which the adapter treats as an empty list.
        tjbsAdapter = TJBSAdapter()
        tjbsAdapter.bindToRecyclerView(dataBinding.tjbsRecycler)
        tjbsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        tjbsAdapter.setEmptyView(R.layout.layout_empty)

        qdzrAdapter = QDZRAdapter()
        qdzrAdapter.bindToRecyclerView(dataBinding.qdzrRecycler)
        qdzrAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        qdzrAdapter.setEmptyView(R.layout.layout_empty)

        // Only page selection matters here. It keeps the highlighted result icon in step with
        // swipes as well as taps.
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                onViewPageSelected(position)
            }

        })

        // Opens the player screen with the team id from info, the same target the avatar items
        // use.
        dataBinding.zhenRongView.setOnClickListener {
            info?.let {info ->
                BasketballTeamPlayerActivity.startActivity(activity, info.getLongValue("id"))
            }
        }

        // Registered on each view creation. The observer removes the receiver once the fragment's
        // lifecycle reaches ON_DESTROY, the only event whose target state is DESTROYED.
        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
            }
        }
    }

    /**
     * Handles only type 2, the same type that TJBSAdapter passes to CollectManager. A missing
     * "collected" extra reads as -1 and takes the not-collected icon. ids is a JSON array compared
     * as strings, so 123 and "123" both match an item whose matchId is 123.
     */
    private fun doCollect(intent: Intent) {
        if (intent.getIntExtra("type", -1) == 2) {
            val collected = intent.getIntExtra("collected", -1)
            val ids = JSON.parseArray(intent.getStringExtra("ids"))
            ids?.let {
                for (_i in 0 until it.size) {
                    val id = it.getString(_i)
                    var itemInfo: JSONObject? = null
                    // Stops at the first item with that matchId, so duplicate matches in the list
                    // would leave the later copies unchanged.
                    for (item in tjbsAdapter.data) {
                        if (item.getString("matchId") == id) {
                            itemInfo = item
                            break
                        }
                    }
                    // The flag is written into the adapter's own map, so rows redrawn later
                    // through convert show the new state even if they are off screen now.
                    itemInfo?.let { item ->
                        item["collected"] = collected
                        // Only rows that are currently laid out are patched here, which avoids
                        // rebinding the whole list.
                        val recyclerView = dataBinding.tjbsRecycler
                        for (i in 0 until recyclerView.childCount) {
                            val v = recyclerView.getChildAt(i)
                            v?.let { child ->
                                val row = child.findViewWithTag<View>(item)
                                if (row != null) {
                                    val iv = row.findViewById<ImageView>(R.id.collectIv)
                                    if (iv != null) {
                                        if (collected == 1) {
                                            iv.setImageResource(R.mipmap.ic_collect_full)
                                        } else {
                                            iv.setImageResource(R.mipmap.ic_collect)
                                        }
                                        // The icon is already set, so a failure in the scale
                                        // animation is ignored.
                                        try {
                                            val animator = AppUtils.startScaleLoop(iv)
                                            animator.start()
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

    /**
     * Expects element 5 of the "score" array to be a string like "a:b". When info's id equals
     * homeId it returns the second number compared with the first, otherwise the first compared
     * with the second. Example: "98:102" with the team at home gives 102.compareTo(98) = 1. A
     * missing array, a bad format or a non-number returns 0.
     */
    private fun getResult(map: JSONObject): Int {
        try {
            val score = map.getJSONArray("score").getString(5)
            val arr = score.split(":")
            return if (info?.getLongValue("id") == map.getLongValue("homeId")) {
                arr[1].toInt().compareTo(arr[0].toInt())
            } else {
                arr[0].toInt().compareTo(arr[1].toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The three loaders do not depend on each other and run at the same time. Each writes its own
     * part of the screen.
     */
    private fun initNet() {
        if (info == null) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        initZJBSNet()
        initTJBSNet()
        initQDZRNet()
    }

    /**
     * Any exception inside the IO block, including a null body hitting !!, is caught and gives
     * null. The adapter then shows its empty layout.
     */
    private fun initQDZRNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBKPlayerFellowList")
                params["teamId"] = info?.getLongValue("id")
                try {
                    val call = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build()
                    val response = call.execute()
                    val body = response.body
                    val map = JSON.parseObject(body!!.string())
                    map.getJSONObject("data")?.let {
                        val hList = it.getJSONArray("list")
                        hList?.let { list ->
                            val result = JSONArray()
                            // Keeps at most the first five players; for example, a list of 12
                            // shows the first 5.
                            var size = list.size
                            if (size > 5) {
                                size = 5
                            }
                            for (i in 0 until size) {
                                result.add(list.getJSONObject(i))
                            }
                            return@async result
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            qdzrAdapter.setNewData(result?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Asks for three matches for this team. Before display, each item gets a "collected" flag of 1
     * or 0 based on CollectManager's type 2 ids, so the first icons match the saved state without
     * waiting for a broadcast.
     */
    private fun initTJBSNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBkFutureMatchs")
                params["homeTeamId"] = info?.getLongValue("id")
                params["number"] = 3
                try {
                    val call = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build()
                    val response = call.execute()
                    val body = response.body
                    val map = JSON.parseObject(body!!.string())
                    map.getJSONObject("data")?.let {
                        val hList = it.getJSONArray("homeVoList")
                        hList?.let { list ->
                            for (i in 0 until list.size) {
                                val item = list.getJSONObject(i)
                                val matchId = item.getLongValue("matchId")
                                item["collected"] = if (CollectManager.containsCollectId(2, matchId)) 1 else 0
                            }
                            return@async hList
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            tjbsAdapter.setNewData(result?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Fetches recent matches with both "same" filters off and pageSize 5. It returns
     * data.homeRecent.matchVos, or null if any level is missing or the request fails.
     */
    private fun initZJBSNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBkTeamRecentMatch")
                params["teamId"] = info?.getLongValue("id")
                params["sameHomeAway"] = false
                params["sameLeague"] = false
                params["partFlag"] = 0
                params["pageSize"] = 5
                params["homeTeamId"] = info?.getLongValue("id")
                try {
                    val call = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build()
                    val response = call.execute()
                    val body = response.body
                    val map = JSON.parseObject(body!!.string())
                    map.getJSONObject("data")?.let {
                        val hList = it.getJSONObject("homeRecent")
                        hList?.let { list ->
                            val matchVos = list.getJSONArray("matchVos")
                            matchVos?.let { m ->
                                return@async m
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()
            // A failed load becomes an empty array, so count is 0, all five result views stay
            // hidden and the pager gets no pages.
            result = result ?: JSONArray()

            var count = result.size
            if (count > 5) {
                count = 5
            }

            // Hides every slot first so results from a previous refresh do not stay visible when
            // fewer come back.
            dataBinding.result01.visibility = View.GONE
            dataBinding.result02.visibility = View.GONE
            dataBinding.result03.visibility = View.GONE
            dataBinding.result04.visibility = View.GONE
            dataBinding.result05.visibility = View.GONE

            if (count > 0) {
                result.getJSONObject(0).let {
                    // Each slot stores two icon ids: tag_001 for the outline icon and tag_002 for
                    // the filled one. For example, "88:95" for the away team gives
                    // 88.compareTo(95) = -1, which picks the lose icons. onViewPageSelected shows
                    // one of the two icons.
                    val v = getResult(it)
                    when {
                        v < 0 -> {
                            dataBinding.result01.setTag(R.id.tag_001, R.mipmap.c_lose_icon_line)
                            dataBinding.result01.setTag(R.id.tag_002, R.mipmap.c_lose_icon)
                        }
                        v == 0 -> {
                            dataBinding.result01.setTag(R.id.tag_001, R.mipmap.c_over_icon_line)
                            dataBinding.result01.setTag(R.id.tag_002, R.mipmap.c_over_icon)
                        }
                        else -> {
                            dataBinding.result01.setTag(R.id.tag_001, R.mipmap.c_win_icon_line)
                            dataBinding.result01.setTag(R.id.tag_002, R.mipmap.c_win_icon)
                        }
                    }
                    dataBinding.result01.visibility = View.VISIBLE
                    // Result slot i and pager page i refer to the same match, so tapping a slot
                    // scrolls to that page.
                    dataBinding.result01.setOnClickListener {
                        dataBinding.viewPager.setCurrentItem(0, true)
                    }
                }
            }

            if (count > 1) {
                result.getJSONObject(1).let {
                    val v = getResult(it)
                    when {
                        v < 0 -> {
                            dataBinding.result02.setTag(R.id.tag_001, R.mipmap.c_lose_icon_line)
                            dataBinding.result02.setTag(R.id.tag_002, R.mipmap.c_lose_icon)
                        }
                        v == 0 -> {
                            dataBinding.result02.setTag(R.id.tag_001, R.mipmap.c_over_icon_line)
                            dataBinding.result02.setTag(R.id.tag_002, R.mipmap.c_over_icon)
                        }
                        else -> {
                            dataBinding.result02.setTag(R.id.tag_001, R.mipmap.c_win_icon_line)
                            dataBinding.result02.setTag(R.id.tag_002, R.mipmap.c_win_icon)
                        }
                    }
                    dataBinding.result02.visibility = View.VISIBLE
                    dataBinding.result02.setOnClickListener {
                        dataBinding.viewPager.setCurrentItem(1, true)
                    }
                }
            }

            if (count > 2) {
                result.getJSONObject(2).let {
                    val v = getResult(it)
                    when {
                        v < 0 -> {
                            dataBinding.result03.setTag(R.id.tag_001, R.mipmap.c_lose_icon_line)
                            dataBinding.result03.setTag(R.id.tag_002, R.mipmap.c_lose_icon)
                        }
                        v == 0 -> {
                            dataBinding.result03.setTag(R.id.tag_001, R.mipmap.c_over_icon_line)
                            dataBinding.result03.setTag(R.id.tag_002, R.mipmap.c_over_icon)
                        }
                        else -> {
                            dataBinding.result03.setTag(R.id.tag_001, R.mipmap.c_win_icon_line)
                            dataBinding.result03.setTag(R.id.tag_002, R.mipmap.c_win_icon)
                        }
                    }
                    dataBinding.result03.visibility = View.VISIBLE
                    dataBinding.result03.setOnClickListener {
                        dataBinding.viewPager.setCurrentItem(2, true)
                    }
                }
            }

            if (count > 3) {
                result.getJSONObject(3).let {
                    val v = getResult(it)
                    when {
                        v < 0 -> {
                            dataBinding.result04.setTag(R.id.tag_001, R.mipmap.c_lose_icon_line)
                            dataBinding.result04.setTag(R.id.tag_002, R.mipmap.c_lose_icon)
                        }
                        v == 0 -> {
                            dataBinding.result04.setTag(R.id.tag_001, R.mipmap.c_over_icon_line)
                            dataBinding.result04.setTag(R.id.tag_002, R.mipmap.c_over_icon)
                        }
                        else -> {
                            dataBinding.result04.setTag(R.id.tag_001, R.mipmap.c_win_icon_line)
                            dataBinding.result04.setTag(R.id.tag_002, R.mipmap.c_win_icon)
                        }
                    }

                    dataBinding.result04.visibility = View.VISIBLE
                    dataBinding.result04.setOnClickListener {
                        dataBinding.viewPager.setCurrentItem(3, true)
                    }
                }
            }

            if (count > 4) {
                result.getJSONObject(4).let {
                    val v = getResult(it)
                    when {
                        v < 0 -> {
                            dataBinding.result05.setTag(R.id.tag_001, R.mipmap.c_lose_icon_line)
                            dataBinding.result05.setTag(R.id.tag_002, R.mipmap.c_lose_icon)
                        }
                        v == 0 -> {
                            dataBinding.result05.setTag(R.id.tag_001, R.mipmap.c_over_icon_line)
                            dataBinding.result05.setTag(R.id.tag_002, R.mipmap.c_over_icon)
                        }
                        else -> {
                            dataBinding.result05.setTag(R.id.tag_001, R.mipmap.c_win_icon_line)
                            dataBinding.result05.setTag(R.id.tag_002, R.mipmap.c_win_icon)
                        }
                    }

                    dataBinding.result05.visibility = View.VISIBLE
                    dataBinding.result05.setOnClickListener {
                        dataBinding.viewPager.setCurrentItem(4, true)
                    }
                }
            }

            // Fixed copies for the adapter and the click listeners, so each one keeps this load's
            // count and data even if a later refresh replaces them.
            val count1 = count
            val data = result
            // Example: the second load uses generation 2, so ids 10–14. The first load used 5–9.
            // Positions never exceed 4, so the ranges never overlap.
            val generation = ++pagerGeneration
            // Keeps all pages of this load alive at once. When count is 0, ViewPager raises the
            // limit to its minimum of 1.
            dataBinding.viewPager.offscreenPageLimit = count1
            dataBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager){
                override fun getCount(): Int {
                    return count1
                }

                // FragmentPagerAdapter names its fragments by item id. New ids make it build fresh
                // history fragments after a refresh, instead of reusing fragments that show older
                // matches.
                override fun getItemId(position: Int): Long {
                    return generation * 5 + position
                }

                // position is always below count1, and count1 is never larger than data.size, so
                // the index is in range.
                override fun getItem(position: Int): Fragment {
                    val info = data.getJSONObject(position)
                    return FragmentBKTeamGaiKuangHistory.create(info)
                }
            }
            // Setting an adapter does not report the first page through onPageSelected, so the
            // first slot is highlighted here by hand.
            if (count > 0) {
                onViewPageSelected(0)
            }
            // Fades the pager in from transparent. If the animation helper throws, alpha is set
            // straight to 1 so the pager is not left invisible.
            dataBinding.viewPager.alpha = 0f
            try {
                AppUtils.animateAlpha(dataBinding.viewPager, 1f, 300L, null)
            } catch (e: Exception) {
                dataBinding.viewPager.alpha = 1f
            }

            // The arrows step one page and stay within 0..count1-1. For example, with count1 5 and
            // page 4 showing, next asks for 5 and is clamped to 4. Each refresh replaces these
            // listeners with ones using the new count.
            dataBinding.lastIv.setOnClickListener {
                if (count1 > 0) {
                    var index = dataBinding.viewPager.currentItem - 1
                    if (index < 0) {
                        index = 0
                    }
                    dataBinding.viewPager.setCurrentItem(index, true)
                }
            }
            dataBinding.nextIv.setOnClickListener {
                if (count1 > 0) {
                    var index = dataBinding.viewPager.currentItem + 1
                    if (index >= count1) {
                        index = count1 - 1
                    }
                    dataBinding.viewPager.setCurrentItem(index, true)
                }
            }

            AppUtils.stopRefresh(dataBinding.refreshLayout)
        }
    }

    /**
     * First resets every slot that has a stored icon to its outline icon. Then it puts the filled
     * icon only on the slot for position. Slots that were never given tags are skipped in the
     * reset.
     */
    private fun onViewPageSelected(position: Int) {
        val c001 = dataBinding.result01.getTag(R.id.tag_001)
        if (c001 != null) {
            dataBinding.result01.setImageResource(c001 as Int)
        }
        val c011 = dataBinding.result02.getTag(R.id.tag_001)
        if (c011 != null) {
            dataBinding.result02.setImageResource(c011 as Int)
        }
        val c021 = dataBinding.result03.getTag(R.id.tag_001)
        if (c021 != null) {
            dataBinding.result03.setImageResource(c021 as Int)
        }
        val c031 = dataBinding.result04.getTag(R.id.tag_001)
        if (c031 != null) {
            dataBinding.result04.setImageResource(c031 as Int)
        }
        val c041 = dataBinding.result05.getTag(R.id.tag_001)
        if (c041 != null) {
            dataBinding.result05.setImageResource(c041 as Int)
        }

        // Positions above 4 match no slot, since the pager never has more than five pages.
        when (position) {
            0 -> {
                val c002 = dataBinding.result01.getTag(R.id.tag_002) as Int
                dataBinding.result01.setImageResource(c002)
            }
            1 -> {
                val c012 = dataBinding.result02.getTag(R.id.tag_002) as Int
                dataBinding.result02.setImageResource(c012)
            }
            2 -> {
                val c022 = dataBinding.result03.getTag(R.id.tag_002) as Int
                dataBinding.result03.setImageResource(c022)
            }
            3 -> {
                val c032 = dataBinding.result04.getTag(R.id.tag_002) as Int
                dataBinding.result04.setImageResource(c032)
            }
            4 -> {
                val c042 = dataBinding.result05.getTag(R.id.tag_002) as Int
                dataBinding.result05.setImageResource(c042)
            }
        }

    }

    /**
     * Player avatars. Item widths are sized so that about five and a half fit across the list.
     */
    inner class QDZRAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bk_team_qdzr) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Example: a list 1100 px wide gives items (1100 / 5.5) = 200 px wide. If the list has
            // no width yet, the items get width 0.
            val width = (dataBinding.qdzrRecycler.width / 5.5).toInt()
            helper.getView<View>(R.id.itemMain).layoutParams.width = width
            val iv = helper.getView<ImageView>(R.id.playerLogo)
            Glide.with(this@FragmentBKTeamGaiKuang)
                .load(item.getString("logo"))
                .error(R.mipmap.no_login_user_logo)
                .placeholder(R.mipmap.no_login_user_logo)
                .transform(GlideRoundTransform())
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(iv)
            // All items share one listener. It opens the player screen for the team id, not for
            // the player in the row.
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }
        private val itemClick = View.OnClickListener {
            info?.let { info ->
                BasketballTeamPlayerActivity.startActivity(activity, info.getLongValue("id"))
            }
        }
    }

    /**
     * Rows for the match list. Each row's item map is its tag, and doCollect and both click
     * listeners depend on that.
     */
    inner class TJBSAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_football_team_zjbs) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // The tag on itemMain is what doCollect finds with findViewWithTag and what matchClick
            // reads back.
            helper.getView<View>(R.id.itemMain).let {
                it.tag = item
                it.setOnClickListener(matchClick)
            }
            val iv = helper.getView<ImageView>(R.id.collectIv)
            if (item.getIntValue("collected") == 1) {
                iv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                iv.setImageResource(R.mipmap.ic_collect)
            }
            helper.getView<View>(R.id.collectView).tag = item
            helper.getView<View>(R.id.collectView).setOnClickListener(collectClick)

            // The pattern is the date format from resources, then a newline and HH:mm. A missing
            // time reads as 0, and any formatting error leaves the date blank.
            try {
                val mTime = item.getLongValue("matchTimeInMillis")
                helper.setText(R.id.matchDate, AppUtils.formatDateTime(Date(mTime), "${getStringSafe(R.string.date_format_1)}\nHH:mm"))
            } catch (e: Exception) {
                helper.setText(R.id.matchDate, "")
            }

            val homeName = helper.getView<TextView>(R.id.homeName)
            val awayName = helper.getView<TextView>(R.id.awayName)
            val homeLogo = helper.getView<ImageView>(R.id.homeLogo)
            val awayLogo = helper.getView<ImageView>(R.id.awayLogo)
            Glide.with(this@FragmentBKTeamGaiKuang)
                .load(item.getString("homeLogo"))
                .error(R.mipmap.bk_team_default)
                .placeholder(R.mipmap.bk_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(awayLogo)
            Glide.with(this@FragmentBKTeamGaiKuang)
                .load(item.getString("awayLogo"))
                .error(R.mipmap.bk_team_default)
                .placeholder(R.mipmap.bk_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(homeLogo)
            awayName.text = App.getHomeNameLocale(item)
            homeName.text = App.getAwayNameLocale(item)
        }

        /**
         * Reads the match from the tag that convert set, so it always opens the match the row is
         * showing now.
         */
        private val matchClick = View.OnClickListener { view ->
            val item = view.tag as JSONObject
            val matchId = item.getLongValue("matchId")
            BKMatchInfoActivity.startActivity(activity, matchId)
        }

        /**
         * Asks CollectManager to flip the state based on the item's current flag. This listener
         * does not touch the icon: it changes when doCollect handles an ACTION_COLLECT_CHANGED
         * broadcast for this matchId.
         */
        private val collectClick = View.OnClickListener { view ->
            val item = view.tag as JSONObject
            val collected = item.getIntValue("collected")
            val matchId = item.getLongValue("matchId")
            if (collected == 1) {
                CollectManager.cancelCollect(activity, 2, JSONArray(listOf(matchId)))
            } else {
                CollectManager.collect(activity, 2, JSONArray(listOf(matchId)))
            }
        }
    }
}
