/*
 * Shows a football match's expert multi-plan list under a header that holds a model description,
 * two entry buttons and an optional auto-rotating ad banner. The factory stores only matchId and
 * status as a JSON string in the arguments, and onCreate parses that string into info, which later
 * supplies matchId to the plan request. onViewCreated sets up the adapter and the local broadcast
 * receiver. onResume and every pull-to-refresh call initNet, which runs three requests at once on
 * IO, waits for all of them, then rebuilds the headers and list on the main thread. Banner
 * rotation runs on BannerHandler messages with what == 1, scheduled every 5 seconds while the
 * pager is idle and cancelled while it is dragged.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExpertPackageActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbPlanBinding
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.ToastUtils
import kotlinx.coroutines.Dispatchers

// 足球 - 多串方案列表
class FragmentFBMultiPlan: DataBindingFragment<FFbPlanBinding>() {
    companion object Factory {
        /**
         * Copies only matchId and status into the "data" argument. When match is null the bundle
         * stays empty, so onCreate finds no string to parse.
         */
        fun newInstance(match: JSONObject?): FragmentFBMultiPlan {
            val fragment = FragmentFBMultiPlan()
            val bundle = Bundle()
            if (match != null) {
                val submit = JSONObject()
                submit["matchId"] = match["matchId"]
                submit["status"] = match["status"]
                bundle.putString("data", submit.toJSONString())
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Created in onViewCreated. initNet uses it, so initNet must not run before the view exists;
     * onResume comes after onViewCreated, so that order holds.
     */
    private lateinit var adapter: FragmentExploreProgram.MyAdapter
    /**
     * Set only when the banner response is non-empty; the handler reads it on every tick.
     */
    var bannerViewPager: ViewPager? = null

    /**
     * Parsed from the arguments in onCreate and replaced by localReceiver on a matching broadcast;
     * the plan request reads its matchId.
     */
    var info: JSONObject? = null  // 基本信息
    private var viewPagerIndicator: ViewPagerIndicator? = null

    private fun closeLoading() {
        activity.closeLoading()
    }

    @SuppressLint("HandlerLeak")
    inner class BannerHandler(looper: Looper): Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    if (bannerViewPager != null) {
                        var toPosition = bannerViewPager!!.currentItem + 1    // 下一页
                        val adapter = bannerViewPager!!.adapter
                        val count = if (adapter != null) adapter.count else 0
                        if (toPosition >= count) {
                            toPosition = 0
                        }
                        if (count > 0) {
                            bannerViewPager!!.setCurrentItem(toPosition, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper so page changes happen on the UI thread; onDestroy clears all its
     * pending messages.
     */
    val handler = BannerHandler(Looper.getMainLooper())

    private var netCount = 1
    /**
     * Increments netCount on every call. It resets the count to zero only when info is set and the
     * fragment is added, resumed, shown, visible and user-visible.
     */
    private fun tryRefresh() {
        netCount ++
        if (info == null) return
        if (isRemoving) return
        if (isDetached) return
        if (isHidden) return
        if (!isVisible) return
        if (!isAdded) return
        if (!isResumed) return
        if (!userVisibleHint) return
        if (netCount >= 1) {
            netCount = 0
        }
    }

    /**
     * Each call replaces every header and the whole list, so repeated refreshes never stack views.
     */
    private fun initNet() {
        // Runs in lifecycleScope, so work still pending is cancelled when the fragment's lifecycle
        // is destroyed. Uncaught errors go to the shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // 1、获取 Banner
            val jobA = async(Dispatchers.IO) {
                val submitObj = MainActivity.createCommonParams(activity, "getConfigAdvertising")
                // The ad list is then narrowed to entries whose moduleId equals the one sent here.
                submitObj["pageId"] = 3
                submitObj["moduleId"] = 9
                var bannerRes: JSONArray? = null
                try {
                    val bodyStr = HttpClient.postString().url(ApiUrls.API_URL).content(submitObj.toJSONString()).build()
                        .execute().body!!.string()
                    var obj = JSON.parseObject(bodyStr)
                    if (obj != null) {
                        obj = obj.getJSONObject("data")
                        val adList = obj?.getJSONArray("advertisingList")
                        if (adList != null) {
                            val filter = adList.filter {
                                (it as JSONObject).getIntValue("moduleId") == submitObj.getIntValue("moduleId")
                            }
                            if (filter.isNotEmpty()) {
                                // Only the first matching module is used; its urlJsonDoList holds
                                // the banner items.
                                val urlArr = (filter.get(0) as JSONObject).getJSONArray("urlJsonDoList")
                                val array = JSONArray()
                                val isVip = activity.isVipUser(activity.currentUser)
                                // Keeps an item only when advertisingType is 1 and the user is not
                                // a VIP seeing an item with vipShow 0. For example, a type-1 item
                                // with vipShow 0 is dropped for a VIP user and kept for others. A
                                // missing vipShow never equals 0, so such an item stays.
                                val bannerDoListNew = urlArr.filter {
                                    val bannerDo = it as JSONObject
                                    val filterVip = isVip && bannerDo.getInteger("vipShow") == 0
                                    val filterType = bannerDo.getIntValue("advertisingType") == 1
                                    return@filter (!filterVip) && filterType
                                }
                                array.addAll(bannerDoListNew)
                                bannerRes = array
                            }
                        }
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async bannerRes
            }
            // 2、getExpertPlanListV2
            val jobB = async(Dispatchers.IO) {
                var listRes: JSONArray? = null
                // All plans are fetched as one page of up to 1000, which is why load-more ends at
                // once.
                val pageSize = 1000
                val submitObj = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
                submitObj["contentType"] = 1
                submitObj["sportType"] = 1
                submitObj["matchId"] = info?.getLongValue("matchId")
                submitObj["pageNo"] = 1
                submitObj["pageSize"] = pageSize
                try {
                    val bodyStr = HttpClient.postString().url(ApiUrls.API_URL).content(submitObj.toJSONString()).build()
                        .execute().body!!.string()
                    var obj = JSON.parseObject(bodyStr)
                    if (obj != null) {
                        obj = obj.getJSONObject("data")
                        val data = obj?.getJSONArray("planList")
                        if (data != null) {
                            listRes = data
                        }
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async listRes
            }
            // 3、getFootballModelTextAd
            val jobC = async(Dispatchers.IO) {
                val submitObj = MainActivity.createCommonParams(activity, "getFootballModelTextAd")
                var modelInfo: JSONObject? = null
                try {
                    val bodyStr = HttpClient.postString().url(ApiUrls.API_URL).content(submitObj.toJSONString()).build()
                        .execute().body!!.string()
                    var obj = JSON.parseObject(bodyStr)
                    if (obj != null) {
                        obj = obj.getJSONObject("data")
                        if (obj != null) {
                            modelInfo = obj
                        }
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async modelInfo
            }
            // All three async blocks were started before any await, so the requests overlap;
            // waiting in this order only fixes when results are read.
            val bannerRes = jobA.await()  // Banner
            val listData = jobB.await()   // 列表数据
            val modelInfo = jobC.await()  // 模型的description内容
            // Stops the spinner even when every request failed.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // Clears the headers from the previous load before the freshly inflated ones are
            // added.
            adapter.removeAllHeaderView()
            val bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_fb_match_multi_plan_banner, null)
            // 添加model描述
            var modelDesc = activity.getString(R.string.model_desc_default)
            if (modelInfo != null) {
                val newTextAd = modelInfo.getString("newTextAd")
                val str = if (newTextAd.isNullOrEmpty()) modelInfo.getString("textAd") else newTextAd
                val modelTypeInt = modelInfo.getInteger("modelType")
                if (str != null && modelTypeInt != null)
                    modelDesc = str.replace("%s", UI.getModelTypeName(activity, modelTypeInt)).replace("[name]", UI.getModelTypeName(activity, modelTypeInt))
            }
            bannerView.findViewById<TextView?>(R.id.modelDesc)?.text = modelDesc
            adapter.addHeaderView(bannerView)
            // 设置事件
            bannerView.findViewById<View>(R.id.expertPackage)?.setOnClickListener {
                if (AppUtils.isRapidClick()) return@setOnClickListener
                ExpertPackageActivity.start(activity)
            }
            bannerView.findViewById<View>(R.id.modelPackage)?.setOnClickListener {
                App.instance.openModelPackage(activity)
            }
            // 设置Banner
            AppUtils.setViewVisibility(bannerView, R.id.bannerLayout, false)
            if (!bannerRes.isNullOrEmpty()) {
                AppUtils.setViewVisibility(bannerView, R.id.bannerLayout, true)
                bannerViewPager = bannerView.findViewById(R.id.bannerViewPager)
                viewPagerIndicator = bannerView.findViewById(R.id.viewPagerIndicator)
                // Keeps every banner page alive, so paging never reloads images.
                bannerViewPager?.offscreenPageLimit = bannerRes.size
                if (bannerViewPager?.adapter == null) {
                    // Idle re-enables pull-to-refresh and schedules the next flip after 5000 ms.
                    // Dragging cancels the flip and disables pull-to-refresh, so a swipe across
                    // the banner cannot start a refresh.
                    bannerViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }
                        override fun onPageSelected(position: Int) {
                        }
                        override fun onPageScrollStateChanged(state: Int) {
                            when (state) {
                                ViewPager.SCROLL_STATE_IDLE -> {
                                    dataBinding.refreshLayout.isEnabled = true
                                    handler.removeMessages(1)
                                    handler.sendEmptyMessageDelayed(1, 5000)
                                }
                                ViewPager.SCROLL_STATE_DRAGGING -> {
                                    handler.removeMessages(1)
                                    dataBinding.refreshLayout.isEnabled = false
                                }
                            }
                        }
                    })
                }
                // Each page is an ImageView that Glide fills from imgUrl. A click passes that
                // page's banner object to handleAdvertiseLink.
                bannerViewPager?.adapter = object : PagerAdapter() {
                    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                        container.removeView(`object` as View)
                    }
                    override fun getCount(): Int {
                        return bannerRes.size
                    }
                    @SuppressLint("ClickableViewAccessibility")
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val banner = bannerRes.getJSONObject(position)
                        val imageView = ImageView(activity)
                        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        Glide.with(this@FragmentFBMultiPlan).load(banner.getString("imgUrl")).centerCrop().transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(imageView)
                        imageView.setOnClickListener { v->
                            MainActivity.handleAdvertiseLink(activity, banner)
                        }
                        container.addView(imageView, params)
                        return imageView
                    }
                    override fun isViewFromObject(view: View, `object`: Any): Boolean {
                        return view == `object`
                    }
                }
                // The indicator is 10 dp wide per page, so 4 banners give 40 dp. With one banner
                // it turns INVISIBLE and still keeps its space.
                if (bannerRes.size > 1) {
                    viewPagerIndicator?.visibility = View.VISIBLE
                    viewPagerIndicator?.layoutParams?.also {
                        it.width = AppUtils.dpToPx(activity, bannerRes.size * 10f)
                    }
                    viewPagerIndicator?.setViewPager(bannerViewPager)
                }else {
                    viewPagerIndicator?.visibility = View.INVISIBLE
                }
                // Starts at the first page. Removing earlier messages leaves just one flip,
                // scheduled in 5 seconds.
                bannerViewPager?.setCurrentItem(0, false)
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 5000)
            }
            // 渲染模型列表
            val planList = mutableListOf<JSONObject>()
            // The plan header is added only when plans exist. An empty list still goes to
            // setNewData, so the adapter can show its empty view under the headers.
            if (AppUtils.isNotEmptyArray(listData)) {
                // 增加列表头部
                val headerView = LayoutInflater.from(activity).inflate(R.layout.layout_fb_match_plan_header_2, null)
                adapter.addHeaderView(headerView)
                listData?.toJavaList(JSONObject::class.java)?.also { planList.addAll(it) }
            }
            adapter.setNewData(planList)
        }
    }

    /**
     * Turns the JSON string from the factory back into info.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val str = args.getString("data")
        info = JSON.parseObject(str)
    }

    @SuppressLint("InflateParams")
    override fun getLayoutResId(): Int {
        return R.layout.f_fb_plan
    }

    /**
     * Adopts the broadcast match as info only when both parse and their matchId values are equal;
     * getLongValue gives 0 for a missing key. Any other broadcast only shows a toast.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val matchInfo = JSON.parseObject(intent.getStringExtra("matchInfo"))  // 获取比赛的详情数据
            if (info != null && matchInfo != null && info!!.getLongValue("matchId") == matchInfo.getLongValue("matchId")) {
                info = matchInfo  // 基本信息
                notifyInfoChanged()
                tryRefresh()
                return
            }
            ToastUtils.show("matchId不一致，跳过！！！")
        }
    }

    /**
     * Unregisters the receiver and drops every pending banner tick, so no flip reaches a destroyed
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reloads every time the fragment resumes, so returning to it refreshes the list and the
     * banner.
     */
    override fun onResume() {
        super.onResume()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        // Starts with no data; initNet supplies the list through setNewData.
        adapter = FragmentExploreProgram.MyAdapter(activity, null)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // Lets the empty view show below the headers instead of replacing them.
        adapter.setHeaderAndEmpty(true)
        val loadMoreView = MyLoadMoreView()
        adapter.setLoadMoreView(loadMoreView)
        // Ends load-more at once, because one request already returns the whole list.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        val intentFilter = IntentFilter("ACTION_ON_NEW_MATCH_INFO")
        // Unregistering first means a re-created view never leaves the receiver registered twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
    }

    private fun notifyInfoChanged() {

    }
}
