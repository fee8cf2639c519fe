/*
 * Builds an explore screen that loads eight feeds in parallel on a background dispatcher: banners,
 * notices, expert plans, the expert ranking, top matches, a model prediction, daily statistics and
 * news. Once all of them return, it binds the results on the main thread. A CarouselHandler
 * rotates the banner, the notice line and the news pager every 5000 ms, using message codes 1, 2
 * and 3. The football/basketball mode and the plan sort go into the request parameters, and
 * changing either starts a new full load. onViewCreated must create the adapters before any
 * initNet call, because the binding code uses those lateinit fields. The nested adapters render
 * ranking cards, plan cards with their own inner match list, and horizontal top-match cards.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BaseActivity
import com.app.alescore.ExclusiveGenActivity
import com.app.alescore.ExpertPackageActivity
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.ExplorePredictionActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.ExplorerRankingActivity
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.LotteryCalculatorActivity
import com.app.alescore.MainActivity
import com.app.alescore.TrendChartActivity
import com.app.alescore.WinPlanActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentExploreProgramBinding
import com.app.alescore.util.App
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import unnamed.SpHelper
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * The parent DataBindingFragment supplies dataBinding, activity, needCallFirstVisible and the
 * visibility callbacks. The fields below hold the state shared by the load code, the carousels and
 * the adapters.
 */
class FragmentExploreProgram : DataBindingFragment<FragmentExploreProgramBinding>() {
    companion object {
        /**
         * Takes no arguments, so a fresh fragment starts in football mode with win-rate sorting,
         * as set up in onViewCreated.
         */
        @JvmStatic
        fun newInstance(): FragmentExploreProgram {
            return FragmentExploreProgram()
        }

        // item type
        const val TYPE_MATCH = 0
        /**
         * These item types are written into each row's "itemType" key by getMainNet and initNet,
         * and MyAdapter.ItemTypeResolver reads them back to pick a layout. TYPE_EMPTY is the
         * single placeholder row that getMainNet adds when no plans come back.
         */
        const val TYPE_EMPTY = 1
        /**
         * initNet appends TYPE_MORE after any non-empty plan list, including a list that holds
         * only the empty placeholder.
         */
        const val TYPE_MORE = 2

        /**
         * These values are sent as "sportType". MyAdapter.convertMatch turns a plan's sportType of
         * 1 into MODE_FB and any other value into MODE_BK.
         */
        private const val MODE_BK = 2
        private const val MODE_FB = 1
    }

    /**
     * Only onFirstUserVisible writes this value, so the 60000 ms check in onUserVisible measures
     * from the first load.
     */
    private var lastRefreshMillis: Long = 0
    /**
     * initNet cancels the previous job before starting a new one, so a slow earlier load stops at
     * its next await instead of binding stale results over newer ones.
     */
    private var loadJob: Job? = null
    /**
     * Holds the padded loop list built by notifyNewsDataChanged. The pager adapter's
     * getCount/getItem, the idle jump logic and handler message 3 all read it.
     */
    private val newsList = ArrayList<JSONObject>()
    /**
     * The last AppBarLayout offset. 0 means the bar is fully expanded, and pull-to-refresh is only
     * enabled in that state when the bar can collapse.
     */
    internal var verticalOffset: Int = 0

    /**
     * The sport sent as "sportType" by getMainNet and getPHBData. TopMatchAdapter also passes it
     * to App.instance.isFootballMatch.
     */
    internal var contentMode = MODE_FB

    /**
     * Created in onViewCreated, because binding it needs the view hierarchy.
     */
    private lateinit var adapterPHB: PHBAdapter
    /**
     * Ranking type chosen for the ranking strip. getPHBData maps it to the "ranking" parameter,
     * and notifyPHBDataChanged copies it into adapterPHB.mode.
     */
    private var phbMode = 0

    internal lateinit var adapterTopMatch: TopMatchAdapter
    private lateinit var adapter: MyAdapter
    /**
     * 0 sorts by win rate and 1 by reward. It is set by the two sort buttons, sent to the server,
     * and copied into MyAdapter.planSort before each bind.
     */
    private var planSort = 0

    /**
     * Kept so that refreshVisibleItemSilent can query the visible position range.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Bound to the main looper so dispatchMessage can touch views directly. doTextSwitch, initNet,
     * notifyNewsDataChanged and the news page listener post to it.
     */
    internal val handler = CarouselHandler(this, Looper.getMainLooper())

    /**
     * Holds the fragment only weakly, so delayed messages still queued after the fragment is gone
     * do not keep it in memory. Each branch re-posts its own message to keep its carousel running.
     */
    internal class CarouselHandler(fragment: FragmentExploreProgram, looper: Looper) :
        Handler(looper) {
        private val weakReference: WeakReference<FragmentExploreProgram>

        // A message is dropped, and not re-posted, when the fragment has been released or has not
        // yet had its first visible call. That carousel then stays idle until a later load posts
        // it again.
        override fun dispatchMessage(msg: Message) {
            val fragment = weakReference.get()
            if (fragment?.needCallFirstVisible != true && fragment != null) {
                when (msg.what) {
                    // Banner step: moves forward one page and wraps with modulo. With 3 pages and
                    // current page 2, (2 + 1) % 3 gives 0. The 5000 ms re-post happens only while
                    // there is more than one page.
                    1 -> {
                        // 轮播图
                        if (fragment.dataBinding.bannerViewPager.getAdapter()?.count ?: 0 > 1) {
                            fragment.dataBinding.bannerViewPager.getAdapter()?.count?.let {
                                fragment.dataBinding.bannerViewPager.currentItem =
                                    (fragment.dataBinding.bannerViewPager.currentItem + 1) % it
                            }
                            // Clearing any pending code-1 message first leaves exactly one queued
                            // step, even when initNet has just posted one too.
                            removeMessages(1)
                            sendEmptyMessageDelayed(1, 5000)
                        }
                    }

                    // Notice step: reads the index stored under tag_001 and asks for the next one.
                    // doTextSwitch wraps an out-of-range index back to 0 and schedules the
                    // following step itself.
                    2 -> {
                        // 公告
                        fragment.doTextSwitch(
                            ((fragment.dataBinding.noticeTextSwitcher.getTag(R.id.tag_001) as? Int) ?: 0) + 1,
                            true
                        )
                    }

                    // News step: moves forward without wrapping. The padded copies at both ends of
                    // newsList, together with the idle listener in notifyNewsDataChanged, turn the
                    // move onto the last copy into a jump back to page 1.
                    3 -> {
                        // 推荐计划新闻
                        if (fragment.newsList.size > 1) {
                            fragment.dataBinding.newsViewPager.currentItem =
                                fragment.dataBinding.newsViewPager.currentItem + 1
                        }
                        // Unlike the banner step, this re-post does not depend on the list size,
                        // so the timer keeps running even with a single news page.
                        removeMessages(3)
                        sendEmptyMessageDelayed(3, 5000)
                    }
                }
            }
        }

        init {
            // Only the reference is kept, so the handler never holds a strong link back to the
            // fragment.
            weakReference = WeakReference(fragment)
        }
    }

    /**
     * Shows the notice at the given position from the JSONArray stored as the switcher's plain
     * tag. A null or out-of-range position falls back to 0: with 3 notices, current index 2 and a
     * request for 3, index 0 is shown. animate=true goes through setText, which plays the in/out
     * animations. animate=false uses setCurrentText, which replaces the text without animating,
     * for the first display after a load.
     */
    internal fun doTextSwitch(position: Int?, animate: Boolean = true) {
        val textSwitcher: TextSwitcher = dataBinding.noticeTextSwitcher

        val noticeArray = textSwitcher.getTag() as? JSONArray
        // With no stored notices nothing is shown and no code-2 message is scheduled, so rotation
        // stops.
        if (noticeArray != null && noticeArray.isNotEmpty()) {
            val requested = position
                ?: 0
            val index = if (requested >= 0 && requested <= noticeArray.lastIndex) {
                requested
            } else {
                0
            }
            val notice = noticeArray.getJSONObject(index)
            if (animate) {
                textSwitcher.setText(notice.getString("title"))
            } else {
                textSwitcher.setCurrentText(notice.getString("title"))
            }
            // The click listener is replaced on every switch, so a tap always opens the notice
            // that is currently on screen.
            dataBinding.noticeLayout.setOnClickListener {
                if (AppUtils.isRapidClick()) {
                    return@setOnClickListener
                }
                // isRapidClick above filters repeated taps before the link handler runs.
                MainActivity.handleAdvertiseLink(activity, notice)
            }
            // Saving the shown index lets the next code-2 message compute the index that follows
            // it.
            textSwitcher.setTag(R.id.tag_001, index)
            // A single notice stays fixed. More than one notice re-arms the 5000 ms rotation, with
            // any older pending step removed first.
            if (noticeArray.size > 1) {
                handler.removeMessages(2)
                handler.sendEmptyMessageDelayed(2, 5000L)
            }
        }
    }

    /**
     * Blocking call that initNet runs on Dispatchers.IO. It asks for page 1 with pageSize 1000, so
     * the whole plan list arrives in one response. Every plan is tagged itemType 0 (TYPE_MATCH).
     * If data, planList or every entry is missing, one itemType 1 (TYPE_EMPTY) row stamped with
     * the current time is added instead, so a non-null result has at least one element. Any
     * exception returns null.
     */
    fun getMainNet(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
        params["sportType"] = contentMode
        params["contentType"] = 1
        params["pageNo"] = 1
        params["pageSize"] = 1000
        params["planSort"] = planSort
        params["free"] = null
        params["gameType"] = null
        params["planPayType"] = null
        params["rankPlan"] = 5
        return try {
            val response = HttpClient.newBuilder()
                .url(ApiUrls.API_URL).post(params.toJSONString())
                .build()
                .execute()
            // body!! throws when the response has no body. The catch below turns that into a null
            // result, just like a network or parse failure.
            val ret = JSON.parseObject(response.body!!.string())
            val planItems = JSONArray()
            val data = ret.getJSONObject("data")
            if (data != null) {
                val planList = data.getJSONArray("planList")
                if (planList != null) {
                    val size = planList.size
                    for (i in 0 until size) {
                        val item = planList.getJSONObject(i)
                        // The marker lets MyAdapter's type resolver pick the plan-card layout for
                        // each entry.
                        item["itemType"] = 0
                        planItems.add(item)
                    }
                }
            }
            val result = JSONArray()
            if (planItems.isEmpty()) {
                val emptyItem = JSONObject()
                emptyItem["itemType"] = 1
                emptyItem["timeMillis"] = System.currentTimeMillis()
                planItems.add(emptyItem)
            }
            // The result holds the same rows in server order, or just the placeholder.
            result.addAll(planItems)
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Blocking request for up to 9 ranked experts in the current sport. phbMode selects "ranking":
     * TYPE_EXPERT (0) sends 5, TYPE_RANKING (1) sends 1, a value equal to MODE_BK (2) sends 2, and
     * anything else sends 1. It returns expertInfoList, or null when the body, the parsed object
     * or "data" is missing, or when any exception occurs.
     */
    fun getPHBData(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getExpertRanking")
        params["sportType"] = contentMode
        params["size"] = 9

        val ranking = when (phbMode) {
            PHBAdapter.TYPE_EXPERT -> {
                5
            }
            PHBAdapter.TYPE_RANKING -> {
                1
            }
            MODE_BK -> {
                2
            }
            else -> {
                1
            }
        }
        params["ranking"] = ranking
        try {
            val response = HttpClient.newBuilder().url(ApiUrls.API_URL)
                .post(params.toJSONString())
                .build()
                .execute()
            // A null parse result ends the call with null rather than going on to read "data".
            val ret = JSON.parseObject(response.body?.string())
                ?: return null
            val data = ret.getJSONObject("data")
                ?: return null
            return data.getJSONArray("expertInfoList")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Cancels any earlier load, then on lifecycleScope (main thread, cancelled with the fragment's
     * lifecycle) starts all eight requests at once on Dispatchers.IO. The awaits run in a fixed
     * order, but the requests overlap, so binding waits only for the slowest one. Each fetch
     * reports failure as null, and every section below either hides itself or falls back to a
     * default when its result is null.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                return@async getMainNet()
            }
            val banner = async(Dispatchers.IO) {
                return@async bannerNet()
            }
            val noticeList = async(Dispatchers.IO) {
                return@async adTextNet()
            }
            val phbList = async(Dispatchers.IO) {
                return@async getPHBData()
            }
            val topMatch = async(Dispatchers.IO) {
                return@async topMatchNet()
            }
            val modelCast = async(Dispatchers.IO) {
                return@async modelNet()
            }
            val statData = async(Dispatchers.IO) {
                return@async statNet()
            }
            val newsData = async(Dispatchers.IO) {
                return@async newsNet()
            }
            //轮播图
            val bannerArray = banner.await()
            //公告
            val noticeArray = noticeList.await()
            //主数据
            val mainArray = net.await()
            //热门排行榜数据
            val phbArray = phbList.await()
            //热门比赛
            val recommendArray = topMatch.await()
            //模型预测
            val modelJsonObject = modelCast.await()
            //统计数据
            val statJsonObject = statData.await()
            //推荐计划新闻
            val newsArray = newsData.await()

            // The refresh spinner is stopped before binding, whether or not any request succeeded.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            // The content layout starts fully transparent (see onViewCreated) and is faded in
            // after the first load completes.
            showFirst()

            notifyNewsDataChanged(newsArray)

            // All three tags are hidden first, so values from an earlier load do not linger when
            // the statistics are missing or zero.
            dataBinding.exclusiveGenTag.setVisibility(View.GONE)
            dataBinding.todayPredictionTag.setVisibility(View.GONE)
            dataBinding.winPlanTag.setVisibility(View.GONE)

            if (statJsonObject != null) {
                // The key is read exactly as the server spells it. A count of zero or less keeps
                // the tag hidden.
                if (statJsonObject.getIntValue("countInfomation") > 0) {
                    dataBinding.exclusiveGenTag.setVisibility(View.VISIBLE)
                    dataBinding.exclusiveGenTag.setText(
                        String.format(activity.getString(R.string.x_gen), statJsonObject.getIntValue("countInfomation"))
                    )
                }
                val winCount = statJsonObject.getIntValue("winCount")
                val allCount = statJsonObject.getIntValue("allCount")
                // Both counts must be positive. When every prediction won, the streak string is
                // used with the count, so 5 of 5 shows rank_x_wins with "5". Otherwise both counts
                // go through formatTwoCounts with x_win_x, for example 3 and 5.
                if (winCount > 0 && allCount > 0) {
                    dataBinding.todayPredictionTag.setVisibility(View.VISIBLE)
                    if (winCount == allCount) {
                        dataBinding.todayPredictionTag.setText(String.format(activity.getString(R.string.rank_x_wins, winCount.toString())))
                    } else {
                        dataBinding.todayPredictionTag.setText(UI.formatTwoCounts(activity, activity.getString(R.string.x_win_x), winCount, allCount))
                    }
                }
                // Same rule for plans, using x_red_x for the partial case. For example, 4 of 4
                // uses the streak string, while 2 of 6 shows both numbers.
                val planWinCount = statJsonObject.getIntValue("planWinCount")
                val planAllCount = statJsonObject.getIntValue("planAllCount")
                if (planWinCount > 0 && planAllCount > 0) {
                    dataBinding.winPlanTag.setVisibility(View.VISIBLE)
                    if (planWinCount == planAllCount) {
                        dataBinding.winPlanTag.setText(String.format(activity.getString(R.string.rank_x_wins, planWinCount.toString())))
                    } else {
                        dataBinding.winPlanTag.setText(UI.formatTwoCounts(activity, activity.getString(R.string.x_red_x), planWinCount, planAllCount))
                    }
                }
            }
            // Falls back to the default description unless the model response has both some ad
            // text and a modelType. newTextAd is preferred, and textAd is used when it is null or
            // empty. Both the "%s" and the "[name]" placeholders are replaced with the model type
            // name.
            var modelDesc = activity.getString(R.string.model_desc_default)
            if (modelJsonObject != null) {
                var adText = modelJsonObject.getString("newTextAd")
                if (adText == null || adText.isEmpty()) {
                    adText = modelJsonObject.getString("textAd")
                }
                val modelType = modelJsonObject.getInteger("modelType")
                if (adText != null && modelType != null) {
                    modelDesc = adText.replace("%s", UI.getModelTypeName(activity, modelType))
                    modelDesc = modelDesc.replace("[name]", UI.getModelTypeName(activity, modelType))
                }
            }
            dataBinding.modelDesc.setText(modelDesc)
            // Hidden first, so a load with no notices removes the line left by a previous load.
            dataBinding.noticeLayout.setVisibility(View.GONE)
            if (noticeArray?.isNotEmpty() == true) {
                dataBinding.noticeLayout.setVisibility(View.VISIBLE)
                val noticeTextSwitcher: TextSwitcher = dataBinding.noticeTextSwitcher
                // A null tag means this is the first notice load. The text factory and animations
                // are installed once here. Setting the tag just below makes every later load skip
                // this setup and reuse the switcher's existing views.
                if (noticeTextSwitcher.tag == null) {
                    noticeTextSwitcher.setFactory {
                        val textView = TextView(activity)
                        textView.setTextAppearance(activity, R.style.fontTextView)
                        textView.setTextColor(-16777216)
                        textView.maxLines = 1
                        textView.ellipsize = TextUtils.TruncateAt.END
                        textView.textSize = 12.0f
                        textView
                    }
                    // New text slides up from 20 dp below while fading in, and the old text slides
                    // 20 dp upward while fading out, both over 500 ms.
                    val dpToPx = AppUtils.dpToPx(activity, 20.0f)
                    val inSet = AnimationSet(true)
                    inSet.addAnimation(
                        TranslateAnimation(
                            0f,
                            0f,
                            dpToPx.toFloat(),
                            0f
                        )
                    )
                    inSet.addAnimation(AlphaAnimation(0f, 1f))
                    inSet.setDuration(500L)
                    noticeTextSwitcher.inAnimation = inSet
                    val outSet = AnimationSet(true)
                    outSet.addAnimation(
                        TranslateAnimation(
                            0f,
                            0f,
                            0f,
                            (-dpToPx).toFloat()
                        )
                    )
                    outSet.addAnimation(AlphaAnimation(1.0f, 0.0f))
                    outSet.setDuration(500L)
                    noticeTextSwitcher.outAnimation = outSet
                }
                // doTextSwitch reads this array back. Starting at index 0 without animation shows
                // the first notice immediately and schedules rotation when there are several.
                noticeTextSwitcher.tag = noticeArray
                doTextSwitch(0, false)
            }
            // The banner is hidden unless the new array has entries. offscreenPageLimit equal to
            // the size keeps every banner page alive.
            dataBinding.bannerLayout.visibility = View.GONE
            if (bannerArray?.isNotEmpty() == true) {
                dataBinding.bannerLayout.visibility = View.VISIBLE
                dataBinding.bannerViewPager.offscreenPageLimit = bannerArray.size
                // The listeners are attached only while the pager has no adapter yet, that is on
                // the first non-empty banner load, so reloads do not stack duplicate listeners.
                if (dataBinding.bannerViewPager.adapter == null) {
                    dataBinding.bannerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(position: Int) {
                            // The indicator is rebound on each page change so it follows the
                            // selected page.
                            dataBinding.viewPagerIndicator.bindViewPager(dataBinding.bannerViewPager)
                        }
                    })
                    dataBinding.bannerViewPager.addOnPageChangeListener(ViewPagerPageListener(this@FragmentExploreProgram))
                }
                dataBinding.bannerViewPager.adapter = BannerPagerAdapter(bannerArray, this@FragmentExploreProgram)
                // The indicator gets 10 dp per banner, so 4 banners make it 40 dp wide. A single
                // banner keeps the indicator invisible but still reserving its space.
                if (bannerArray.size > 1) {
                    dataBinding.viewPagerIndicator.visibility = View.VISIBLE
                    dataBinding.viewPagerIndicator.layoutParams?.width = AppUtils.dpToPx(activity, (bannerArray.size * 10).toFloat())
                    dataBinding.viewPagerIndicator.bindViewPager(dataBinding.bannerViewPager)
                } else {
                    dataBinding.viewPagerIndicator.visibility = View.INVISIBLE
                }
                // Each load resets to the first banner and restarts the 5000 ms timer from a
                // single pending message.
                dataBinding.bannerViewPager.setCurrentItem(0, false)
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 5000L)
            }
            // Called even with a null result. notifyPHBDataChanged still adds its "more experts"
            // row.
            notifyPHBDataChanged(phbArray)
            dataBinding.topMatchLayout.visibility = View.GONE
            // Fewer than 3 recommended matches hides the whole strip. The adapter is then left
            // with whatever data it had before.
            if (recommendArray != null && recommendArray.size >= 3) {
                dataBinding.topMatchLayout.visibility = View.VISIBLE
                adapterTopMatch.setNewData(recommendArray.toJavaList(JSONObject::class.java))
            }
            // Copied before setNewData, so every plan card bound from this list uses the sort that
            // was requested.
            adapter.planSort = planSort
            // Because getMainNet adds a placeholder when the list is empty, an empty server
            // response becomes [empty row, more row]. A failed request (null) clears the list
            // instead.
            val mainList = mainArray?.toJavaList(JSONObject::class.java)
            if (!mainList.isNullOrEmpty()) {
                mainList.add(JSONObject().apply {
                    this["itemType"] = TYPE_MORE
                })
            }
            adapter.setNewData(mainList)
        }
    }

    /**
     * Reloads just the ranking strip, outside loadJob, so a full initNet does not cancel it.
     */
    private fun initPHBNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val phbList = async(Dispatchers.IO) {
                return@async getPHBData()
            }
            //热门排行榜数据
            val phbArray = phbList.await()
            notifyPHBDataChanged(phbArray)
        }
    }

    //记录滚动的位置，当位置不是0时禁止刷新
    private fun initRefreshEnable() {
        // When the app bar can collapse, refresh is allowed only while it is fully expanded
        // (offset 0). A bar with nothing to collapse always allows refresh.
        val totalScrollRange = dataBinding.appBarLayout.totalScrollRange
        if (totalScrollRange > 0) {
            dataBinding.refreshLayout.isEnabled = 0 == verticalOffset
        } else {
            dataBinding.refreshLayout.isEnabled = true
        }
    }

    /**
     * A null result becomes one placeholder page with today_read as both topic and title. With
     * more than one item, the list is padded with a copy at each end for endless scrolling.
     * [A,B,C] becomes [A,B,C,A] and then [B,C,A], and adding the last item at the front and the
     * new first item at the end gives [A,B,C,A,B]. Pages 1..3 are the real ones, page 0 mirrors
     * page 3, and page 4 mirrors page 1.
     */
    private fun notifyNewsDataChanged(array: JSONArray?) {
        val newsItems: MutableList<JSONObject> = array?.toJavaList(JSONObject::class.java)
            ?: ArrayList<JSONObject>(1).apply {
                add(JSONObject().apply {
                    this["tjTopic"] = activity.getString(R.string.today_read)
                    this["tjTitle"] = activity.getString(R.string.today_read)
                })
            }
        val realSize = newsItems.size
        if (realSize > 1) {
            newsItems.add(newsItems[0])
            newsItems.removeAt(0)
            val firstItem = newsItems.first()
            newsItems.add(0, newsItems.last())
            newsItems.add(firstItem)
        }
        // newsList is refilled in place because the pager adapter and the handler read this same
        // list.
        newsList.clear()
        newsList.addAll(newsItems)
        // The page listener is attached once, on the first news load, and from then on always
        // reads the current newsList.
        if (dataBinding.newsViewPager.adapter == null) {
            dataBinding.newsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                var currentPosition = 0

                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        // When a scroll settles, refresh follows the app bar offset again and
                        // auto-advance restarts. Landing on an edge copy jumps without animation
                        // to its real twin: position 0 goes to size-2 and lastIndex goes to 1.
                        // With 5 entries, 0 goes to 3 and 4 goes to 1.
                        ViewPager.SCROLL_STATE_IDLE -> {
                            dataBinding.refreshLayout.isEnabled = 0 == verticalOffset
                            handler.removeMessages(3)
                            handler.sendEmptyMessageDelayed(3, 5000)
                            if (newsList.size > 1) {
                                if (currentPosition == 0) {
                                    dataBinding.newsViewPager.setCurrentItem(
                                        newsList.size - 2,
                                        false
                                    )
                                } else if (currentPosition == newsList.lastIndex) {
                                    dataBinding.newsViewPager.setCurrentItem(1, false)
                                }
                            }
                        }
                        // While the user drags a news page, refresh is disabled so the horizontal
                        // gesture cannot start a pull, and auto-advance is paused.
                        ViewPager.SCROLL_STATE_DRAGGING -> {
                            dataBinding.refreshLayout.isEnabled = false
                            handler.removeMessages(3)
                        }
                        ViewPager.SCROLL_STATE_SETTLING -> {}
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                }
            })
        }
        // A new adapter is built on every load. POSITION_NONE makes the pager drop and recreate
        // every page fragment, instead of keeping pages built from the old list. Using
        // childFragmentManager makes these pages children of this fragment.
        dataBinding.newsViewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager
        ) {
            override fun getCount(): Int {
                return newsList.size
            }

            override fun getItem(i: Int): Fragment {
                return FragmentExploreNews.create(newsList[i])
            }

            override fun getItemPosition(obj: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }
        // Every padded page stays alive, so the jump from an edge copy to its twin shows an
        // already-built page.
        dataBinding.newsViewPager.offscreenPageLimit = newsList.size
        // The indicator is sized and bound using the real item count, not the padded size. It gets
        // 8 dp per real item, so 3 news items make it 24 dp wide.
        if (realSize > 1) {
            dataBinding.newsViewPagerIndicator.visibility = View.VISIBLE
            dataBinding.newsViewPagerIndicator.layoutParams?.width =
                AppUtils.dpToPx(activity, (realSize * 8).toFloat())
            dataBinding.newsViewPagerIndicator.bindViewPager(dataBinding.newsViewPager, realSize)
        } else {
            dataBinding.newsViewPagerIndicator.visibility = View.INVISIBLE
        }
        // Starts, or restarts from a single pending message, the 5000 ms news rotation.
        handler.removeMessages(3)
        handler.sendEmptyMessageDelayed(3, 5000L)
    }

    //热门排行榜刷新数据
    private fun notifyPHBDataChanged(array: JSONArray?) {
        // The mode is set before the data so that the new rows are bound with the current ranking
        // style.
        adapterPHB.mode = phbMode
        val phbItems: MutableList<JSONObject> = array?.toJavaList(JSONObject::class.java) ?: ArrayList()
        // The "more experts" row is always appended, so the strip shows at least this row even
        // when the request failed.
        phbItems.add(JSONObject().apply {
            //里面添加了一条数据显示 查看更多专家
            this["itemType"] = PHBAdapter.TYPE_RANKING
        })
        adapterPHB.setNewData(phbItems)
    }

    private fun showFirst() {
        // The fade runs only while the content is not already opaque. Later loads therefore do not
        // flicker.
        if (dataBinding.contentLayout.alpha != 1f) {
            AppUtils.animateAlpha(dataBinding.contentLayout, 1f, 200, null)
        }
    }

    /**
     * Rebinds the visible rows in place by calling convert directly, without notifying the
     * adapter, so no change animation runs. Adapter positions include header rows, so the data
     * index is the position minus headerLayoutCount. With 1 header and 5 items, positions 1..5 map
     * to items 0..4, and header or footer positions are skipped.
     */
    private fun refreshVisibleItemSilent() {
        val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastPosition: Int = layoutManager.findLastVisibleItemPosition()
        for (i in firstPosition..lastPosition) {
            val headerLayoutCount = adapter.headerLayoutCount
            val size = adapter.data.size
            val inData = i < size + adapter.headerLayoutCount && headerLayoutCount <= i
            if (inData) {
                val baseViewHolder = dataBinding.recyclerView.findViewHolderForAdapterPosition(i) as BaseViewHolder?
                val item = adapter.getItem(i - adapter.headerLayoutCount)
                if (baseViewHolder != null && item != null) {
                    adapter.convert(baseViewHolder, item)
                }
            }
        }
    }

    private fun setContentMode(mode: Int) {
        // Only stores the mode and restyles the two tabs. Callers start the reload themselves.
        contentMode = mode
        if (mode == MODE_FB) {
            dataBinding.football.setBackgroundResource(R.drawable.ball_tab_left_w)
            dataBinding.basketball.setBackgroundResource(0)
            dataBinding.footballTv.setTextColor(-16777216)
            dataBinding.basketballTv.setTextColor(-8418163)
        } else {
            dataBinding.football.setBackgroundResource(0)
            dataBinding.basketball.setBackgroundResource(R.drawable.ball_tab_right_w)
            dataBinding.footballTv.setTextColor(-8418163)
            dataBinding.basketballTv.setTextColor(-16777216)
        }
        // Keeps the ranking adapter's "more" click opening the ranking for the same sport as the
        // tab.
        adapterPHB.contentMode = contentMode
    }

    private fun setPHBMode(mode: Int) {
        // Only stored here. notifyPHBDataChanged copies it into the adapter, and getPHBData reads
        // it for the request.
        phbMode = mode
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_explore_program
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The time is recorded before the load, so onUserVisible measures the 60000 ms window from
        // here.
        lastRefreshMillis = System.currentTimeMillis()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Inside the callback passed to getHdGiftMaxRecord, a reload happens only after the first
        // visible load has run and more than 60000 ms have passed since lastRefreshMillis. Because
        // that time is not updated afterwards, every later visit past the first minute reloads.
        Net.instance.getHdGiftMaxRecord(activity) {
            if (!needCallFirstVisible && System.currentTimeMillis() - lastRefreshMillis > 60000) {
                initNet()
            }
        }
    }

    /**
     * Wires every listener and creates the adapters. This must finish before any initNet call,
     * because initNet and notifyPHBDataChanged use the lateinit adapter fields.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }
        // Each app bar move stores the offset and recomputes whether pull-to-refresh is allowed.
        dataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            verticalOffset = offset
            initRefreshEnable()
        })
        // The three statistic tags stay hidden until initNet receives statistics with positive
        // counts.
        dataBinding.winPlanTag.setVisibility(View.GONE)
        dataBinding.exclusiveGenTag.setVisibility(View.GONE)
        dataBinding.todayPredictionTag.setVisibility(View.GONE)

        dataBinding.winPlan.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            WinPlanActivity.startActivity(activity)
        }
        dataBinding.exclusiveGen.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            ExclusiveGenActivity.startActivity(activity)
        }
        dataBinding.todayPrediction.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            ExplorePredictionActivity.startActivity(activity)
        }
        // 按配置隐藏计算器入口
        if (AnalysisConfig.isCalculatorHidden(activity)) {
            // The calculator entry's container, icon and label are hidden or shown together
            // according to the config.
            dataBinding.calculator.setVisibility(View.GONE)
            dataBinding.calculatorIv.setVisibility(View.GONE)
            dataBinding.calculatorTv.setVisibility(View.GONE)
        } else {
            dataBinding.calculator.setVisibility(View.VISIBLE)
            dataBinding.calculatorIv.setVisibility(View.VISIBLE)
            dataBinding.calculatorTv.setVisibility(View.VISIBLE)
        }
        dataBinding.calculator.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            LotteryCalculatorActivity.startActivity(activity)
        }
        // 按配置隐藏走势图入口
        if (AnalysisConfig.isTrendMapHidden(activity)) {
            // The trend-map entry follows the same rule, with its own config flag.
            dataBinding.trendMap.setVisibility(View.GONE)
            dataBinding.trendMapIv.setVisibility(View.GONE)
            dataBinding.trendMapTv.setVisibility(View.GONE)
        } else {
            dataBinding.trendMap.setVisibility(View.VISIBLE)
            dataBinding.trendMapIv.setVisibility(View.VISIBLE)
            dataBinding.trendMapTv.setVisibility(View.VISIBLE)
        }
        dataBinding.trendMap.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            TrendChartActivity.startActivity(activity)
        }
        //胜率排序监听
        dataBinding.winRateSort.setOnClickListener {
            // The tapped sort button is highlighted and the other one reset. Changing planSort
            // then reloads every section, not just the plan list.
            dataBinding.winRateSort.setTextColor(-16743712)
            dataBinding.winRateSort.setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
            dataBinding.rewardSort.setTextColor(-6710887)
            dataBinding.rewardSort.setBackgroundResource(0)
            planSort = 0
            initNet()
        }
        //收益率排序监听
        dataBinding.rewardSort.setOnClickListener {
            // Mirrors the win-rate handler with planSort 1. MyAdapter then shows the profit rate
            // instead of the win rate.
            dataBinding.winRateSort.setTextColor(-6710887)
            dataBinding.winRateSort.setBackgroundResource(0)
            dataBinding.rewardSort.setTextColor(-16743712)
            dataBinding.rewardSort.setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
            planSort = 1
            initNet()
        }
        // The initial styling matches planSort 0, so the highlighted button and the first request
        // agree.
        dataBinding.winRateSort.setTextColor(-16743712)
        dataBinding.winRateSort.setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
        dataBinding.rewardSort.setTextColor(-6710887)
        dataBinding.rewardSort.setBackgroundResource(0)
        planSort = 0

        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // labelClick is passed as null, so the main adapter runs without a label handler.
        adapter = MyAdapter(activity, null)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        dataBinding.phbLayout.visibility = View.VISIBLE
        // The horizontal ranking strip first lets initRefreshEnable decide from the app bar
        // offset. It then also turns refresh off while a drag is in progress, so a sideways swipe
        // cannot start a pull. Idle or settling states leave it as initRefreshEnable set it.
        dataBinding.phbRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
                initRefreshEnable()
                if (dataBinding.refreshLayout.isEnabled) {
                    dataBinding.refreshLayout.isEnabled = i != RecyclerView.SCROLL_STATE_DRAGGING
                }
            }
        })
        // The expert ranking is selected before the first load. The adapter's initial mode of 0 is
        // the same value, and notifyPHBDataChanged overwrites it anyway.
        setPHBMode(PHBAdapter.TYPE_EXPERT)
        adapterPHB = PHBAdapter(activity, 0, contentMode)
        adapterPHB.bindToRecyclerView(dataBinding.phbRecycler)
        // The top-match strip stays hidden until a load returns at least 3 matches. Its scroll
        // listener follows the same refresh rule as the ranking strip.
        dataBinding.topMatchLayout.visibility = View.GONE
        dataBinding.topMatchRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
                initRefreshEnable()
                if (dataBinding.refreshLayout.isEnabled) {
                    dataBinding.refreshLayout.isEnabled = i != RecyclerView.SCROLL_STATE_DRAGGING
                }
            }
        })
        adapterTopMatch = TopMatchAdapter()
        adapterTopMatch.bindToRecyclerView(dataBinding.topMatchRecycler)
        // Each card gets 10 dp on the top, right and bottom, and only the first card gets 10 dp on
        // the left. The gap between neighbours is therefore a single 10 dp, and both ends of the
        // strip are padded.
        val dpToPx = AppUtils.dpToPx(activity, 10.0f)
        dataBinding.topMatchRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = dpToPx
                outRect.right = dpToPx
                outRect.bottom = dpToPx
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = dpToPx
                }
            }
        })
        // Starting transparent hides the empty layout until showFirst fades it in after the first
        // load.
        dataBinding.contentLayout.setAlpha(0.0f)
        // This sets football without loading. onFirstUserVisible makes the first request.
        setContentMode(MODE_FB)
        dataBinding.football.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setContentMode(MODE_FB)
            // The mode is switched before the refresh starts, so the initNet callback sends the
            // new sportType and the ranking "more" row opens the matching sport.
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
        }
        dataBinding.basketball.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setContentMode(MODE_BK)
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
        }
        dataBinding.expertPackage.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            ExpertPackageActivity.startActivity(activity)
        }
        dataBinding.modelPackage.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            App.instance.openModelPackage(activity)
        }
        dataBinding.ballBar.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            App.instance.openBallBar(activity)
        }
        dataBinding.allExpert.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            // This entry passes a fixed 1 and 0, while the ranking strip's "more" row passes the
            // current contentMode.
            ExplorerRankingActivity.startActivity(activity, 1, 0)
        }
    }

    // 热门排行 适配器
    open class PHBAdapter(
        val activity: BaseActivity,
        var mode: Int?,
        var contentMode: Int
    ) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        /**
         * These values are both the row view types and the mode values compared in convert and
         * getPHBData.
         */
        companion object {
            const val TYPE_EXPERT = 0
            const val TYPE_RANKING = 1
        }

        //专家卡片点击查看主页监听
        private val onItemClick = View.OnClickListener { view ->
            val expert = view.tag as JSONObject
            // The tag is the expert JSON set in convert. A missing memberId reads as 0.
            ExploreHomeActivity.startActivity(activity, expert.getLongValue("memberId"))
        }

        //查看更多专家点击监听
        private val onRankingClick = View.OnClickListener {
            // contentMode is read at click time, so it reflects the latest setContentMode call.
            ExplorerRankingActivity.startActivity(activity, contentMode, 0)
        }

        /**
         * A row without "itemType" reads as 0 and renders as an expert card. Only the appended
         * "more" row needs the marker.
         */
        fun getItemType(t: JSONObject): Int {
            return t.getIntValue("itemType")
        }

        init {
            // The layout choice is delegated to getItemType, so the marker rule lives in one
            // place.
            multiTypeDelegate = object : ItemTypeDelegate<JSONObject>() {
                public override fun getItemType(t: JSONObject): Int {
                    return this@PHBAdapter.getItemType(t) // 两种类型：TYPE_EXPERT = 0 专家，TYPE_RANKING = 1 查看更多专家
                }
            }
            multiTypeDelegate
                .registerItemType(TYPE_EXPERT, R.layout.item_explorer_phb)
                .registerItemType(TYPE_RANKING, R.layout.item_expert_ranking)
        }

        /**
         * Ranking rows only get the tag and the "more" click. Expert rows bind an avatar, a
         * new-plan badge, the name, hit text chosen by mode, and the home-page click.
         */
        public override fun convert(viewHolder: BaseViewHolder, item: JSONObject) {
            val itemViewType: Int = viewHolder.itemViewType
            if (itemViewType != TYPE_EXPERT) {
                if (itemViewType == TYPE_RANKING) {
                    viewHolder.getView<View>(R.id.itemMain).setTag(item)
                    viewHolder.getView<View>(R.id.itemMain).setOnClickListener(onRankingClick)
                }
                return
            }
            //设置专家 logo
            val imageView = viewHolder.getView<ImageView>(R.id.expertIv)
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(App.instance.getLoginAvatarRes())
                .placeholder(App.instance.getLoginAvatarRes()).circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(imageView)
            //设置新计划数量 0个不显示 大于零显示
            if (item.getIntValue("newPlanCount") > 0) {
                // The badge shows the raw count and is hidden for zero or missing counts, so a
                // recycled row does not keep an old number.
                viewHolder.setText(R.id.countTv, item.getString("newPlanCount"))
                viewHolder.setVisible(R.id.countTv, true)
            } else {
                viewHolder.setVisible(R.id.countTv, false)
            }
            // 专家名字
            viewHolder.setText(R.id.expertName, item.getString("name"))
            // Copied into a local so the branches below all see one value. Modes 0 and 1 show the
            // hit record, mode 2 shows the money rate, and any other value leaves the hit text
            // unchanged.
            val mode = this.mode
            if (mode == 0 || mode == 1) {
                //设置专家的命中情况
                if (item.getIntValue("allCount") > 0) {
                    //胜率100% 显示几连红
                    if (item.getDoubleValue("winCount") / item.getIntValue("allCount") * 100 >= 100.0) {
                        // The ratio is computed in floating point, so 6 wins of 6 gives 100 and
                        // selects the streak string. The streak number is filled in only when
                        // lhCount is above 2. Otherwise the format receives an empty string.
                        var hitText = ""
                        if (item.getIntValue("lhCount") > 2) {
                            hitText = item.getString("lhCount")
                        }
                        viewHolder.setText(
                            R.id.hit,
                            String.format(activity.getString(R.string.rank_x_wins), hitText)
                        )
                    } else {
                        //不是100%显示 胜率
                        viewHolder.setText(
                            R.id.hit,
                            UI.formatWinCount(
                                activity,
                                item.getIntValue("winCount"),
                                item.getIntValue("allCount")
                            )
                        )
                    }
                } else {
                    //没有记录时也显示 xx中xx
                    viewHolder.setText(
                        R.id.hit,
                        UI.formatWinCount(
                            activity,
                            item.getIntValue("winCount"),
                            item.getIntValue("allCount")
                        )
                    )
                }
            } else if (mode == 2) {
                // Rounded to a whole number with a percent sign appended, so 123.6 shows as
                // "124%".
                viewHolder.setText(R.id.hit, String.format("%.0f", item.getDoubleValue("expertMoneyRate")) + "%")
            }
            // Both row types keep their item JSON in itemMain's tag, which the click listeners
            // read back.
            viewHolder.getView<View>(R.id.itemMain).setTag(item)
            viewHolder.getView<View>(R.id.itemMain).setOnClickListener(onItemClick)
        }
    }

    // 主数据适配器
    open class MyAdapter(
        val activity: BaseActivity,
        val labelClick: View.OnClickListener?
    ) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        /**
         * The fragment sets this before each setNewData. A value of 1 switches the rate view to
         * profit rate in convertMatch.
         */
        var planSort = 0

        private val showAllClick = View.OnClickListener {
            // Brings up the main page and then selects a tab through switchTab with both arguments
            // 0.
            MainActivity.showMainPage(activity)
            MainActivity.switchTab(activity, 0, 0)
        }

        /**
         * Shared by the whole plan card and, via MatchAdapter.matchClick, by every match row
         * inside it. The tag is always the plan JSON, so both open the plan details.
         */
        private val matchClick = View.OnClickListener { view ->
            val plan = view.tag as JSONObject
            ExploreProDetailsActivity.startActivity(
                activity,
                plan.getLongValue("memberId"),
                plan.getLongValue("planId")
            )
        }

        /**
         * Opens the expert's home page from the plan's memberId when the avatar is tapped.
         */
        private val userHomeClick = View.OnClickListener { view ->
            val plan = view.tag as JSONObject
            ExploreHomeActivity.startActivity(activity, plan.getLongValue("memberId"))
        }

        /**
         * Same rule as PHBAdapter.getItemType: a missing marker reads as 0 and selects TYPE_MATCH.
         */
        class ItemTypeResolver : ItemTypeDelegate<JSONObject>() {
            public override fun getItemType(t: JSONObject): Int {
                return t.getIntValue("itemType")
            }
        }

        init {
            multiTypeDelegate = ItemTypeResolver()
            // Each of the three marker values gets its own layout. The empty row and the "more"
            // row are static apart from the click bound in convert.
            multiTypeDelegate
                .registerItemType(TYPE_MATCH, R.layout.item_football_match_programme)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty_plan)
                .registerItemType(TYPE_MORE, R.layout.layout_more_plan)
        }

        /**
         * couponView is shown only when showCoupon is true and hidden with INVISIBLE otherwise.
         * convertMatch passes the current user object as coupon, and its "amount" is shown with a
         * leading minus, for example 5.0 through formatNumber with "-" in front.
         */
        open fun convertCoupon(
            viewHolder: BaseViewHolder,
            item: JSONObject,
            coupon: JSONObject?,
            showCoupon: Boolean
        ) {
            viewHolder.setVisible(R.id.couponView, showCoupon)
            if (!showCoupon || coupon == null) {
                return
            }
            viewHolder.setText(
                R.id.couponTv,
                "-" + AppUtils.formatNumber(coupon.getDoubleValue("amount"))
            )
        }


        /**
         * Binds one plan card. Every optional view is explicitly shown or hidden on each bind,
         * because recycled holders keep the previous plan's state. The inner MatchAdapter is
         * reused per holder, and coupon eligibility is worked out step by step from settlement,
         * price and pay type.
         */
        open fun convertMatch(viewHolder: BaseViewHolder, item: JSONObject) {
            val cardView = viewHolder.getView<View>(R.id.cardView)
            // The plan JSON is stored on the card so that matchClick can read memberId and planId.
            cardView.tag = item
            cardView.setOnClickListener(matchClick)
            val expertLogo = item.getString("expertLogo")
            val userLogo = viewHolder.getView<ImageView>(R.id.userLogo)
            Glide.with(activity).load(expertLogo)
                .error(App.instance.getLoginAvatarRes())
                .placeholder(App.instance.getLoginAvatarRes())
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).circleCrop()
                .into(userLogo)
            userLogo.setTag(item)
            userLogo.setOnClickListener(userHomeClick)
            viewHolder.setText(R.id.userName, item.getString("expertName"))
            // The description is shown only when the introduction is non-empty, and removed from
            // the layout otherwise.
            if (AppUtils.isNotEmptyString(item.getString("introduce"))) {
                viewHolder.setText(R.id.userDesc, item.getString("introduce"))
                viewHolder.setGone(R.id.userDesc, true)
            } else {
                viewHolder.setGone(R.id.userDesc, false)
            }
            // 连红标签
            val lhCount = item.getIntValue("lhCount")
            // A streak of 3 or more shows the tag with the number. Lower values remove it.
            if (lhCount > 2) {
                viewHolder.setGone(R.id.winningStreakTag, true)
                viewHolder.setText(
                    R.id.winningStreakTag,
                    String.format(activity.getString(R.string.rank_x_wins), lhCount)
                )
            } else {
                viewHolder.setGone(R.id.winningStreakTag, false)
            }
            //胜率显示
            val winCount = item.getIntValue("winCount")
            val allCount = item.getIntValue("allCount")
            //这里隐藏xx%
            viewHolder.setGone(R.id.winView, false)
            // Both the rate view and the "x of y" tag are hidden first. They are shown only when
            // both counts are positive. For example, 2 of 3 gives 66.67, which "%.0f%%" prints as
            // "67%".
            viewHolder.setGone(R.id.allAndWinTag, false)
            if (allCount > 0 && winCount > 0) {
                // x中x
                viewHolder.setGone(R.id.allAndWinTag, true)
                viewHolder.setText(R.id.allAndWinTag, UI.formatWinCount(activity, winCount, allCount))
                //百分之几
                viewHolder.setGone(R.id.winView, true)
                viewHolder.setText(
                    R.id.winRate,
                    String.format(
                        "%.0f%%",
                        winCount.toDouble() / allCount * 100
                    )
                )
                viewHolder.setText(R.id.winMath, activity.getString(R.string.win_rate))
            }
            //收益率排序的显示
            if (planSort == 1) {
                // Reward sorting overrides the win-rate view. A positive moneyRate such as 35.4
                // shows "35%" with the profit_rate label, and zero or less hides the view even
                // when win stats were shown above.
                val moneyRate = item.getDoubleValue("moneyRate")
                if (moneyRate > 0.0) {
                    viewHolder.setGone(R.id.winView, true)
                    viewHolder.setText(R.id.winRate, String.format("%.0f%%", moneyRate))
                    viewHolder.setText(R.id.winMath, activity.getString(R.string.profit_rate))
                } else {
                    viewHolder.setGone(R.id.winView, false)
                }
            }
            //显示标题
            viewHolder.setGone(R.id.titleUser, true)
            // A missing title counts as empty and removes the title view. The text is still set
            // afterwards from the raw value.
            val title = item.getString("title") ?: ""
            if (title.isEmpty()) {
                viewHolder.setGone(R.id.titleUser, false)
            }

            viewHolder.setText(R.id.titleUser, item.getString("title"))
            // The sport comes from each plan's own sportType, not the fragment's tab, so a plan's
            // play type and matches are named by its own sport.
            val playContentMode: Int = if (item.getIntValue("sportType") == 1) MODE_FB else MODE_BK
            val gameType = item.getIntValue("gameType")
            // 设置玩法
            (viewHolder.getView<View>(R.id.oddsType) as TextView).setText(App.instance.getPlayTypeName(activity, gameType, playContentMode))
            // The inner list's adapter is created once per recycled holder. On reuse its gameType
            // and contentMode are updated before new data arrives, so rows render with the current
            // plan's settings.
            val recyclerView = viewHolder.getView<RecyclerView>(R.id.matchRecycler)
            var matchAdapter: MatchAdapter? = recyclerView.adapter as? MatchAdapter
            if (matchAdapter == null) {
                matchAdapter = MatchAdapter(activity, gameType, playContentMode)
                matchAdapter.bindToRecyclerView(recyclerView)
            } else {
                matchAdapter.gameType = gameType
                matchAdapter.contentMode = playContentMode
            }
            // For gameType 401 or 402, the league line shows the issue number through x_phase, and
            // the plan itself becomes the single inner row. MatchAdapter then shows its first
            // match time instead of team names.
            if (arrayOf(401, 402).contains(gameType)) {
                viewHolder.setText(
                    R.id.leagueName,
                    String.format(activity.getString(R.string.x_phase), item.getString("issueNo"))
                )
                matchAdapter.tag = item
                matchAdapter.matchClick = matchClick
                matchAdapter.setNewData(listOf(item))
            } else {
                // Other plans list their matches from listMatchVo, sorted by start time ascending.
                // A missing time reads as 0 and sorts first.
                val jsonArray = item.getJSONArray("listMatchVo")
                var matchList: MutableList<JSONObject>? = null
                if (jsonArray != null) {
                    matchList = jsonArray.toJavaList(JSONObject::class.java)
                }
                if (matchList != null) {
                    matchList.sortWith(Comparator { first, second ->
                        first.getLongValue("matchTimeInMillis").compareTo(second.getLongValue("matchTimeInMillis"))
                    })
                }

                // Cleared first so that a plan without matches shows no league text left from a
                // recycled card.
                viewHolder.setText(R.id.leagueName, "")
                if (!matchList.isNullOrEmpty()) {
                    // Joins the league names of the first three sorted matches with spaces.
                    // Repeated names are kept, for example "L1 L1 L2".
                    var leagueNames = matchList[0].getString("leagueName")
                    if (matchList.size > 1) {
                        leagueNames = leagueNames + " " + matchList[1].getString("leagueName")
                    }
                    if (matchList.size > 2) {
                        leagueNames = leagueNames + " " + matchList[2].getString("leagueName")
                    }
                    viewHolder.setText(R.id.leagueName, leagueNames)
                }
                matchAdapter.tag = item
                matchAdapter.matchClick = matchClick
                matchAdapter.setNewData(matchList)
            }
            // canUseCoupon starts true only for unsettled plans (winStatus other than 1 or 2).
            // Settled plans show the win or lose stamp and cannot use coupons.
            viewHolder.setVisible(R.id.couponView, false)
            viewHolder.setVisible(R.id.winIv, false)
            var canUseCoupon: Boolean
            if (item.getIntValue("winStatus") == 1) {
                viewHolder.setVisible(R.id.winIv, true)
                viewHolder.setImageResource(R.id.winIv, R.mipmap.yu_ce_win)
                canUseCoupon = false
            } else if (item.getIntValue("winStatus") == 2) {
                viewHolder.setVisible(R.id.winIv, true)
                viewHolder.setImageResource(R.id.winIv, R.mipmap.yu_ce_lose)
                canUseCoupon = false
            } else {
                canUseCoupon = true
            }
            // A positive price such as 18.0 shows "18" followed by coin_price. A zero price shows
            // free_tip and rules out a coupon.
            val price = item.getDoubleValue("price")
            viewHolder.setGone(R.id.lookTx, true)
            if (price > 0.0) {
                viewHolder.setText(
                    R.id.lookTx,
                    String.format("%.0f", price) + activity.getString(R.string.coin_price)
                )
            } else {
                viewHolder.setText(R.id.lookTx, activity.getString(R.string.free_tip))
                canUseCoupon = false
            }

            // The view count is always set, with formatting left to UI.formatViewCount.
            val lookCount = item.getIntValue("lookCount")
            viewHolder.setText(R.id.viewCountTv, UI.formatViewCount(activity, lookCount))
            convertPublishTime(viewHolder, item)

            // The pay-type block is shown for types 2 and 3 and removed otherwise. Type 2 shows
            // vipFree and blocks coupons for VIP users. Type 3 shows refundIfLost and always
            // blocks coupons.
            viewHolder.setGone(R.id.vipFreeLayout, true)
            when (item.getIntValue("planPayType")) {
                2 -> {
                    viewHolder.setGone(R.id.vipFree, true)
                    viewHolder.setGone(R.id.refundIfLost, false)
                    // VIP用户免费查看
                    if (activity.isVipUser(activity.currentUser)) {
                        canUseCoupon = false
                    }
                }
                3 -> {
                    viewHolder.setGone(R.id.vipFree, false)
                    viewHolder.setGone(R.id.refundIfLost, true)
                    canUseCoupon = false
                }
                else -> {
                    viewHolder.setGone(R.id.vipFreeLayout, false)
                }
            }

            // 优惠券
            val user = Net.instance.getUser()
            // A coupon is offered only to a logged-in user whose plan passed every eligibility
            // check above.
            var showCoupon = false
            if (user != null) {
                showCoupon = canUseCoupon
            }
            // Hidden again here, and convertCoupon then sets the final visibility from showCoupon.
            viewHolder.setVisible(R.id.couponView, false)
            convertCoupon(viewHolder, item, user, showCoupon)
        }

        // 比赛计划最新发布..个小时以前
        open fun convertPublishTime(helper: BaseViewHolder, item: JSONObject) {
            // Fills the relative publish time from createTime and then removes the view from the
            // layout. An open subclass can override this to show it.
            helper.setText(
                R.id.publishTime,
                MainActivity.formatRelativeTime(
                    activity,
                    item.getLongValue("createTime")
                )
            )
            helper.setGone(R.id.publishTime, false)
        }

        /**
         * Only plan rows get full binding. The "more" row gets its click handler, and the empty
         * row is bound to nothing.
         */
        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val type = helper.itemViewType
            if (type != TYPE_MATCH) {
                if (type == TYPE_MORE) {
                    helper.getView<View>(R.id.showAll).setOnClickListener(showAllClick)
                }
            } else {
                convertMatch(helper, item)
            }
        }

    }

    /**
     * Inner class, so it reads the fragment's contentMode and uses the fragment for Glide
     * requests. Each card is fixed at 5/11 of the screen width.
     */
    inner class TopMatchAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_explorer_top_match) {
        /**
         * Computed once per adapter. On a 1080 px screen, 1080 / 11 * 5 is about 490.9, which is
         * truncated to 490 px.
         */
        private val width = (AppUtils.getScreenWidth(activity) / 11.0 * 5.0).toInt()

        private val onItemClick = View.OnClickListener { view ->
            val match = view.tag as JSONObject
            // The fragment's contentMode and the match data are passed to isFootballMatch to
            // choose between the football and basketball detail screens.
            if (App.instance.isFootballMatch(match, contentMode)) {
                FBMatchInfoActivity.startActivity(activity, match.getLongValue("matchId"))
            } else {
                BKMatchInfoActivity.startActivity(activity, match.getLongValue("matchId"))
            }
        }

        private fun getBKAwayName(match: JSONObject): String? {
            // A stored name-type setting of 1 selects the short team name, and any other value the
            // full name. Basketball and football read separate settings.
            return if (SpHelper.getBKTeamNameType(MyApp.appContext()) == 1) {
                match.getString("awayNameShort")
            } else {
                match.getString("awayName")
            }
        }

        private fun getBKHomeName(match: JSONObject): String? {
            return if (SpHelper.getBKTeamNameType(MyApp.appContext()) == 1) {
                match.getString("homeNameShort")
            } else {
                match.getString("homeName")
            }
        }

        private fun getFBAwayName(match: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext()) == 1) {
                match.getString("awayNameShort")
            } else {
                match.getString("awayName")
            }
        }

        private fun getFBHomeName(match: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext()) == 1) {
                match.getString("homeNameShort")
            } else {
                match.getString("homeName")
            }
        }


        public override fun convert(viewHolder: BaseViewHolder, item: JSONObject) {
            // The width is applied on every bind, so recycled cards keep the fixed size.
            viewHolder.getView<View>(R.id.itemMain).layoutParams.width = this.width
            // 联赛
            viewHolder.setText(R.id.leagueName, item.getString("leagueName"))
            // 比赛时间
            viewHolder.setText(
                R.id.matchDate,
                AppUtils.formatDate(item.getLongValue("matchTimeInMillis"), "HH:mm")
            )

            // For football the home-prefixed views show the home team and the away-prefixed views
            // the away team. For basketball the order is reversed: the away team goes into the
            // home-prefixed views.
            val logoAway =
                if (App.instance.isFootballMatch(item, contentMode)) {
                    item.getString("homeLogo")
                } else {
                    item.getString("awayLogo")
                }
            val logoHome =
                if (App.instance.isFootballMatch(item, contentMode)) {
                    item.getString("awayLogo")
                } else {
                    item.getString("homeLogo")
                }
            val nameAway =
                if (App.instance.isFootballMatch(item, contentMode)) {
                    getFBHomeName(item)
                } else {
                    getBKAwayName(item)
                }
            val nameHome =
                if (App.instance.isFootballMatch(item, contentMode)) {
                    getFBAwayName(item)
                } else {
                    getBKHomeName(item)
                }
            Glide.with(this@FragmentExploreProgram).load(logoAway)
                .error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(viewHolder.getView<ImageView>(R.id.homeLogo))

            Glide.with(this@FragmentExploreProgram).load(logoHome)
                .error(R.mipmap.fb_team_default).transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(viewHolder.getView<ImageView>(R.id.awayLogo))
            // 客主
            viewHolder.setText(R.id.homeName, nameAway)
            viewHolder.setText(R.id.awayName, nameHome)
            // 设置颜色主比分
            viewHolder.setTextColor(R.id.homeScore, -6710887)
            // Both scores are reset to "-" in the neutral colour before the state check. Matches
            // that are neither live nor finished then show placeholders, not a recycled score.
            viewHolder.setTextColor(R.id.awayScore, -6710887)
            // 得分
            viewHolder.setText(R.id.homeScore, "-")
            viewHolder.setText(R.id.awayScore, "-")
            // 预测专家
            viewHolder.setGone(R.id.expertTalk, true)
            // 处于活动状态的时期
            viewHolder.setGone(R.id.activeTime, false)
            // The football or basketball state mapper turns the raw status into the states handled
            // below. The inline comments mark 0 as in progress and 2 as finished.
            val status = item.getIntValue("status")
            // 判断是否是足球比赛
            if (App.instance.isFootballMatch(item, contentMode)) {
                when (FragmentMainFootballPage.getMatchState(status)) {
                    // 0：进行中
                    0 -> {
                        try {
                            // The football score text is taken from index 1 and split at the first
                            // colon, so "2:1" gives "2" and "1". A missing index or colon throws,
                            // and the catch leaves the placeholders as they are.
                            val scoreArray = item.getJSONArray("score")
                            if (scoreArray != null) {
                                val scoreText = scoreArray.getString(1)
                                // 主客比分
                                val homeScore = Regex(":").split(scoreText, 2)[0]
                                val awayScore = Regex(":").split(scoreText, 2)[1]
                                viewHolder.setText(R.id.homeScore, homeScore)
                                viewHolder.setText(R.id.awayScore, awayScore)
                                viewHolder.setTextColor(R.id.homeScore, -2095616)
                                viewHolder.setTextColor(R.id.awayScore, -2095616)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        //活动时间
                        if (AppUtils.isNotEmptyString(item.getString("elapsedTime"))) {
                            // The elapsed minute is shown with an apostrophe, for example "67'".
                            // An empty value leaves the view removed.
                            viewHolder.setGone(R.id.activeTime, true)
                            viewHolder.setText(
                                R.id.activeTime,
                                item.getString("elapsedTime") + "'"
                            )
                        }
                    }
                    // 2：已结束
                    2 -> {
                        try {
                            val scoreArray = item.getJSONArray("score")
                            if (scoreArray != null) {
                                val scoreText = scoreArray.getString(1)
                                // 主客比分
                                val homeScore = Regex(":").split(scoreText, 2)[0]
                                val awayScore = Regex(":").split(scoreText, 2)[1]
                                viewHolder.setText(R.id.homeScore, homeScore)
                                viewHolder.setText(R.id.awayScore, awayScore)
                                viewHolder.setTextColor(R.id.homeScore, -16777216)
                                viewHolder.setTextColor(R.id.awayScore, -16777216)
                            }
                        } catch (e2: java.lang.Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            } else {

                // Basketball uses the same structure as football, with its own state mapper.
                when (FragmentMainBasketballPage.getMatchState(status)) {
                    // 0：进行中
                    0 -> {
                        try {
                            val scoreArray = item.getJSONArray("score")
                            if (scoreArray != null) {
                                // The basketball score text is read from index 5 of the score
                                // array.
                                val scoreText = scoreArray.getString(5)
                                // 主客比分
                                val homeScore = Regex(":").split(scoreText, 2)[0]
                                val awayScore = Regex(":").split(scoreText, 2)[1]
                                viewHolder.setText(R.id.homeScore, homeScore)
                                viewHolder.setText(R.id.awayScore, awayScore)
                                viewHolder.setTextColor(R.id.homeScore, -2095616)
                                viewHolder.setTextColor(R.id.awayScore, -2095616)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        //活动时间
                        viewHolder.setGone(R.id.activeTime, true)
                        // 比赛状态文字
                        val statusText = viewHolder.getView<TextView>(R.id.activeTime)
                        // The status text is always shown for live basketball. A non-empty
                        // remainTime is appended after a space with an apostrophe.
                        statusText.setText(FragmentMainBasketballPage.getStatusText(activity, status))

                        if (AppUtils.isNotEmptyString(item.getString("remainTime"))) {
                            statusText.append(" ")
                            statusText.append(item.getString("remainTime") + "'")
                        }
                    }
                    // 2：已结束
                    2 -> {
                        try {
                            val scoreArray = item.getJSONArray("score")
                            if (scoreArray != null) {
                                val scoreText = scoreArray.getString(5)
                                // 主客比分
                                val homeScore = Regex(":").split(scoreText, 2)[0]
                                val awayScore = Regex(":").split(scoreText, 2)[1]
                                viewHolder.setText(R.id.homeScore, homeScore)
                                viewHolder.setText(R.id.awayScore, awayScore)
                                viewHolder.setTextColor(R.id.homeScore, -16777216)
                                viewHolder.setTextColor(R.id.awayScore, -16777216)
                            }
                        } catch (e2: java.lang.Exception) {
                            e2.printStackTrace()
                        }

                    }
                }
            }

            // The match JSON is stored for onItemClick, which reads matchId from it.
            viewHolder.getView<View>(R.id.matchView).tag = item
            viewHolder.getView<View>(R.id.matchView).setOnClickListener(onItemClick)
        }

    }

    /**
     * Renders the matches inside one plan card. gameType and contentMode are mutable so MyAdapter
     * can reuse one instance per holder. Every row is tagged with the plan in tag, not the match,
     * so taps open the plan.
     */
    open class MatchAdapter(
        val activity: BaseActivity,
        var gameType: Int,
        var contentMode: Int
    ) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_plan_match) {
        /**
         * Assigned by convertMatch on every bind. It stays null until then.
         */
        var matchClick: View.OnClickListener? = null
        var tag: JSONObject? = null

        private fun getBKAwayName(match: JSONObject): String? {
            // Reads the team-name setting through the activity, while TopMatchAdapter uses the
            // application context. Value 1 again means short names.
            return if (SpHelper.getBKTeamNameType(activity) == 1) {
                match.getString("awayNameShort")
            } else {
                match.getString("awayName")
            }
        }

        private fun getBKHomeName(match: JSONObject): String? {
            return if (SpHelper.getBKTeamNameType(activity) == 1) {
                match.getString("homeNameShort")
            } else {
                match.getString("homeName")
            }
        }

        private fun getFBAwayName(match: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(activity) == 1) {
                match.getString("awayNameShort")
            } else {
                match.getString("awayName")
            }
        }

        private fun getFBHomeName(match: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(activity) == 1) {
                match.getString("homeNameShort")
            } else {
                match.getString("homeName")
            }
        }

        public override fun convert(viewHolder: BaseViewHolder, item: JSONObject) {
            // 比赛时间
            val gameType = this.gameType
            // For gameType 401 or 402 the row is the plan itself. It shows firstMatchTime, removes
            // both team names, and puts first_start in the vs slot.
            if (arrayOf(401, 402).contains(gameType)) {
                convertMatchTime(viewHolder, item.getLongValue("firstMatchTime"))
                viewHolder.setGone(R.id.homeName, false)
                viewHolder.setGone(R.id.awayName, false)
                viewHolder.setTextColor(R.id.vs, -6710887)
                viewHolder.setText(R.id.vs, activity.getString(R.string.first_start))
            } else {
                // Regular matches show both names and their own start time.
                viewHolder.setGone(R.id.homeName, true)
                viewHolder.setGone(R.id.awayName, true)
                convertMatchTime(viewHolder, item.getLongValue("matchTimeInMillis"))
                // 比赛 状态
                val status = item.getIntValue("status")
                //足球
                if (App.instance.isFootballMatch(item, contentMode)) {
                    // When isSame is 1 the names stay in order, otherwise they are swapped. The
                    // score below follows the same choice, so a "2:1" score on a swapped row shows
                    // "1-2".
                    if (item.getIntValue("isSame") == 1) {
                        viewHolder.setText(R.id.homeName, getFBHomeName(item))
                        viewHolder.setText(R.id.awayName, getFBAwayName(item))
                    } else {
                        viewHolder.setText(R.id.homeName, getFBAwayName(item))
                        viewHolder.setText(R.id.awayName, getFBHomeName(item))
                    }
                    //  判断比赛的状态，进行中或已结束才显示比分
                    val state = FragmentMainFootballPage.getMatchState(status)
                    // Only live or finished states show a score. Any other state, or a score that
                    // fails to parse, shows "VS" in the neutral colour.
                    if (state != 0 && state != 2) {
                        viewHolder.setTextColor(R.id.vs, -6710887)
                        viewHolder.setText(R.id.vs, "VS")
                    } else {
                        try { // 主客比分
                            val scoreArray = item.getJSONArray("score")
                            if (scoreArray != null) {
                                val scoreText = scoreArray.getString(1)
                                val homeScore = Regex(":").split(scoreText, 2)[0]
                                val awayScore = Regex(":").split(scoreText, 2)[1]
                                viewHolder.setTextColor(R.id.vs, -16777216)
                                if (item.getIntValue("isSame") == 1) {
                                    viewHolder.setText(R.id.vs, "$homeScore-$awayScore")
                                } else {
                                    viewHolder.setText(R.id.vs, "$awayScore-$homeScore")
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            viewHolder.setTextColor(R.id.vs, -6710887)
                            viewHolder.setText(R.id.vs, "VS")
                        }
                    }
                } else {
                    // 篮球比赛
                    // 客 客队名称
                    viewHolder.setText(R.id.homeName, getBKAwayName(item))
                    // 主 主队名
                    viewHolder.setText(R.id.awayName, getBKHomeName(item))
                    val state = FragmentMainBasketballPage.getMatchState(status)
                    if (state != 0 && state != 2) {
                        viewHolder.setTextColor(R.id.vs, -6710887)
                        viewHolder.setText(R.id.vs, "VS")
                    } else {
                        try { // 主客比分
                            val scoreArray = item.getJSONArray("score")
                            if (scoreArray != null) {
                                val scoreText = scoreArray.getString(5)
                                val homeScore = Regex(":").split(scoreText, 2)[0]
                                val awayScore = Regex(":").split(scoreText, 2)[1]
                                viewHolder.setTextColor(R.id.vs, -16777216)
                                viewHolder.setText(R.id.vs, "$homeScore-$awayScore")
                            }
                        } catch (e: java.lang.Exception) {
                            viewHolder.setTextColor(R.id.vs, -6710887)
                            viewHolder.setText(R.id.vs, "VS")
                        }
                    }
                }
            }
            // Every row carries the plan stored in tag, so matchClick opens the plan's details
            // whichever match is tapped.
            viewHolder.getView<View>(R.id.itemMain).tag = tag
            viewHolder.getView<View>(R.id.itemMain).setOnClickListener(matchClick)

        }

        /**
         * When compareCalendarDays returns 0 against the current time, only "HH:mm" is shown.
         * Otherwise the date_format_3 pattern followed by " HH:mm" is used. Any formatting error
         * clears the text.
         */
        fun convertMatchTime(viewHolder: BaseViewHolder, timeMillis: Long) {
            try {
                val date = Date(timeMillis)
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(timeMillis)

                // 比较该计划 是否只是 今天的数据
                if (AppUtils.compareCalendarDays(
                        calendar,
                        Calendar.getInstance()
                    ) == 0
                ) {
                    viewHolder.setText(
                        cn.jy.ad.sdk.R.id.time,
                        AppUtils.formatDateTime(date, "HH:mm")
                    )
                } else {
                    viewHolder.setText(
                        cn.jy.ad.sdk.R.id.time,
                        AppUtils.formatDateTime(
                            date,
                            activity.getString(R.string.date_format_3) + " HH:mm"
                        )
                    )
                }
            } catch (e: Exception) {
                viewHolder.setText(cn.jy.ad.sdk.R.id.time, "")
            }

        }
    }

    /**
     * Each item is a number that is converted to Int. 1 shows the win image and every other value
     * shows the lose image, so 1.0 counts as a win while 0 or 2 count as a loss.
     */
    open class NearResultAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_near_result) {
        public override fun convert(baseViewHolder: BaseViewHolder, obj: Any) {
            // Items must be Number instances. Any other type fails the cast here.
            convert(baseViewHolder, (obj as Number).toInt())
        }

        open fun convert(helper: BaseViewHolder, result: Int) {
            helper.setImageResource(
                R.id.imageView,
                if (result == 1) {
                    R.mipmap.result_win
                } else {
                    R.mipmap.result_lose
                }
            )
        }
    }

}
