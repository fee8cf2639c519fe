/*
 * Shows a match's expert plans in a list, under headers that hold a model text blurb and an
 * optional advertising banner that scrolls itself. Each time the fragment resumes, or the user
 * pulls to refresh, initNet starts three network requests in parallel on the IO dispatcher: banner
 * ads, the plan list and the model text. It waits for all three, then rebuilds the adapter's
 * headers and data on the main thread. The match comes from the "data" argument that newInstance
 * builds, and a local broadcast whose matchId matches can replace it. PlanHandler and the banner's
 * page listener share message 1 to advance the banner every five seconds, and dragging pauses it.
 */
package com.app.alescore.fragment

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.ToastUtils

class FragmentBKMultiPlan : DataBindingFragment<FFbPlanBinding>() {
    /**
     * Assigned in onViewCreated. initNet only touches it after its requests finish, so it is set
     * by the time onResume triggers a load.
     */
    private lateinit var adapter: FragmentExploreProgram.MyAdapter
    /**
     * Bound to the main looper, so banner page changes run on the UI thread. onDestroy clears its
     * queue.
     */
    private val handler = PlanHandler(Looper.getMainLooper())

    /**
     * Holds only matchId and status as newInstance copies them, unless a broadcast with the same
     * matchId replaces it with a fuller object.
     */
    private var info: JSONObject? = null
    private var headerView: View? = null
    /**
     * Set only when a load returns at least one banner item. While it is null, PlanHandler's
     * message 1 does nothing.
     */
    private var bannerViewPager: ViewPager? = null
    private var viewPagerIndicator: ViewPagerIndicator? = null

    /**
     * Accepts the "matchInfo" JSON only when both the stored info and the incoming info parse and
     * have the same matchId. Otherwise it shows a toast and keeps the old info. For example,
     * stored 100 and incoming 100 is accepted, while stored 100 and incoming 101 is skipped.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val info = JSONObject.parseObject(intent.getStringExtra("matchInfo"))
            if (this@FragmentBKMultiPlan.info == null || info == null || this@FragmentBKMultiPlan.info?.getLongValue("matchId") != info.getLongValue("matchId")) {
                ToastUtils.show("matchId不一致，跳过！！！")
            } else {
                // The matchIds are equal at this point, so later plan requests keep the same
                // match. Any other fields in the broadcast object become available.
                this@FragmentBKMultiPlan.info = info
                notifyInfoChanged()
                tryRefresh()
            }
        }
    }

    private fun notifyInfoChanged() {
    }

    private var netCount = 3

    private fun tryRefresh() {
        netCount++
        if (info == null) {
            return
        }
        if (isRemoving) {
            return
        }
        if (isDetached) {
            return
        }
        if (isHidden) {
            return
        }
        if (!isVisible) {
            return
        }
        if (!isAdded) {
            return
        }
        if (!isResumed) {
            return
        }
        if (!userVisibleHint) {
            return
        }
        if (netCount >= 3) {
            netCount = 0
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fb_plan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parses the JSON string that newInstance put under "data". When newInstance got a null
        // object, this key is absent.
        info = JSONObject.parseObject(args.getString("data"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated. Because it runs in onDestroy, the receiver
        // stays registered across view recreation until the fragment itself is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        // Drops any pending auto-advance so the handler cannot page a banner after the fragment is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a screen opened from a header shows fresh
        // banner, plan and model data.
        initNet()
    }

    private fun initNet() {
        // The coroutine is tied to the fragment lifecycle and reports uncaught errors through the
        // shared handler. The requests themselves catch their own exceptions.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Returns the banner items, or null. It keeps advertising entries whose moduleId
            // equals 9 and uses only the first one. From that entry's urlJsonDoList it keeps
            // advertisingType 1 items and hides items with vipShow 0 from VIP users. For example,
            // a VIP user with items [type 1 vipShow 0, type 1 vipShow 1, type 2] gets only the
            // second item.
            val asyncBanner = async(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity, "getConfigAdvertising")
                param["pageId"] = 3
                param["moduleId"] = 9
                val url = ApiUrls.apiUrl
                try {
                    val response = HttpClient
                        .newRequest()
                        .url(url)
                        .content(param.toJSONString())
                        .build()
                        .execute()
                    val responseBody = response.body
                    val result = responseBody!!.string()
                    val jsonObject = JSON.parseObject(result)
                    if (jsonObject != null) {
                        val data = jsonObject.getJSONObject("data")
                        if (data != null) {
                            val advertisingList = data.getJSONArray("advertisingList")
                            if (advertisingList != null) {
                                val jsonObjects: MutableList<JSONObject> = ArrayList()
                                for (`object` in advertisingList) {
                                    if ((`object` as JSONObject).getIntValue("moduleId") == param.getIntValue("moduleId")) {
                                        jsonObjects.add(`object`)
                                    }
                                }
                                if (jsonObjects.isNotEmpty()) {
                                    val jsonObject = jsonObjects[0]
                                    val urlJsonDoList = jsonObject.getJSONArray("urlJsonDoList")
                                    val objects = JSONArray()
                                    // The VIP check is evaluated once, before filtering, on the IO
                                    // thread.
                                    val finalIsVipUser = activity.isVipUser(activity.currentUser)
                                    objects.addAll(urlJsonDoList.filter { item ->
                                        val obj = item as JSONObject
                                        // A missing vipShow yields null, which is not equal to 0,
                                        // so such items stay visible to VIP users.
                                        val finalIsVip4Hide =
                                            finalIsVipUser && obj.getInteger("vipShow") == 0
                                        (obj.getIntValue("advertisingType") == 1) && (!finalIsVip4Hide)
                                    })
                                    return@async objects
                                }
                                return@async null
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return@async null
                }
                // Reached when the response has no data object or no advertisingList.
                null
            }

            // Asks for a single page of up to 1000 plans for the stored matchId, so the list never
            // needs another page. If info is null, matchId is sent as null.
            val asyncList = async(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
                param["contentType"] = 1
                param["sportType"] = 2
                param["matchId"] = info?.getLongValue("matchId")
                param["pageNo"] = 1
                param["pageSize"] = 1000

                val url = ApiUrls.apiUrl
                try {
                    val response = HttpClient
                        .newRequest()
                        .url(url)
                        .content(param.toJSONString())
                        .build()
                        .execute()
                    val responseBody = response.body
                    val result = responseBody!!.string()
                    val jsonObject = JSON.parseObject(result)
                    if (jsonObject != null) {
                        val data = jsonObject.getJSONObject("data")
                        if (data != null) {
                            val planList = data.getJSONArray("planList")
                            if (planList != null) {
                                return@async planList
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return@async null
                }
                null
            }

            // Returns the whole data object of the model text response. The header reads
            // newTextAd, textAd and modelType from it.
            val asyncModel = async(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity, "getFootballModelTextAd")
                val url = ApiUrls.apiUrl
                try {
                    val response = HttpClient
                        .newRequest()
                        .url(url)
                        .content(param.toJSONString())
                        .build()
                        .execute()
                    val responseBody = response.body
                    val result = responseBody!!.string()
                    val jsonObject = JSON.parseObject(result)
                    if (jsonObject != null) {
                        val data = jsonObject.getJSONObject("data")
                        if (data != null) {
                            return@async data
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return@async null
                }
                null
            }

            // All three requests are already running. Awaiting them in turn only waits for the
            // slowest one. Each request turns failures into null, so one failing section does not
            // block the others.
            val banner = asyncBanner.await()
            val list = asyncList.await()
            val model = asyncModel.await()

            // Stops the pull-to-refresh spinner whatever the outcome, including when all three
            // results are null.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            // Clears the previous headers so repeated resumes and refreshes do not stack duplicate
            // banners.
            adapter.removeAllHeaderView()

                var headerView =
                    LayoutInflater.from(activity).inflate(R.layout.layout_fb_match_multi_plan_banner, null)
                // Used when the model data is null, or when it lacks both a text or a modelType.
                var modelDesc: String = activity.getString(R.string.model_desc_default)
                if (model != null) {
                    // Prefers newTextAd when it is non-empty and falls back to textAd.
                    var textAd = if (model.getString("newTextAd").isNullOrEmpty()) {
                        model.getString("textAd")
                    } else {
                        model.getString("newTextAd")
                    }
                    val modelType = model.getInteger("modelType")
                    if (textAd != null && modelType != null) {
                        // Both the "%s" and "[name]" placeholders receive the model type name. For
                        // example, "Try %s" with the name X becomes "Try X".
                        modelDesc = textAd.replace("%s", UI.getModelTypeName(activity, modelType))
                        modelDesc = modelDesc.replace("[name]", UI.getModelTypeName(activity, modelType))
                    }
                }
                headerView.findViewById<TextView>(R.id.modelDesc)?.text = modelDesc
                adapter.addHeaderView(headerView)
                headerView.findViewById<View>(R.id.expertPackage)?.setOnClickListener {
                    if (AppUtils.isRapidClick()) return@setOnClickListener
                    ExpertPackageActivity.startActivity(activity)
                }
                headerView.findViewById<View>(R.id.modelPackage)?.setOnClickListener {
                    App.instance.openModelPackage(activity)
                }

                // The banner area starts hidden and is shown only when at least one banner item
                // came back.
                AppUtils.setViewVisibility(headerView, R.id.bannerLayout, false)
                if (banner != null && !banner.isEmpty()) {
                    AppUtils.setViewVisibility(headerView, R.id.bannerLayout, true)
                    bannerViewPager = headerView.findViewById(R.id.bannerViewPager)
                    viewPagerIndicator = headerView.findViewById(R.id.viewPagerIndicator)
                    // Keeps every banner page alive, so swiping back does not reload the images.
                    bannerViewPager?.offscreenPageLimit = banner.size
                    // The header is inflated fresh on each load, so its pager has no adapter yet
                    // and gets exactly one listener.
                    if (bannerViewPager?.adapter == null) {
                        bannerViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int,
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                                // Dragging cancels the pending advance and disables
                                // pull-to-refresh, so a horizontal swipe cannot start a refresh.
                                // Idle re-enables refresh and schedules the next advance in 5
                                // seconds.
                                when (state) {
                                    ViewPager.SCROLL_STATE_DRAGGING -> {
                                        handler.removeMessages(1)
                                        dataBinding.refreshLayout.isEnabled = false
                                    }
                                    ViewPager.SCROLL_STATE_IDLE -> {
                                        dataBinding.refreshLayout.isEnabled = true

                                        handler.removeMessages(1)
                                        handler.sendEmptyMessageDelayed(1, 5000)
                                    }
                                }
                            }
                        })
                    }
                    // A new adapter over this load's banner array. getCount and instantiateItem
                    // both read that same array.
                    bannerViewPager?.adapter = object : PagerAdapter() {
                        override fun getCount(): Int {
                            return banner.size
                        }

                        override fun isViewFromObject(view: View, `object`: Any): Boolean {
                            return view === `object`
                        }

                        // Each page is an ImageView that loads imgUrl. Tapping it hands that
                        // banner's JSON to handleAdvertiseLink.
                        override fun instantiateItem(container: ViewGroup, position: Int): Any {
                            val jsonObject = banner.getJSONObject(position)
                            val imageView = ImageView(activity)
                            val lp = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                            Glide.with(this@FragmentBKMultiPlan).load(jsonObject.getString("imgUrl"))
                                .centerCrop()
                                .transition(
                                    DrawableTransitionOptions.with(MyApp.crossFadeFactory)
                                ).into(imageView)
                            imageView.setOnClickListener {
                                MainActivity.handleAdvertiseLink(activity, jsonObject)
                            }
                            container.addView(imageView, lp)
                            return imageView
                        }

                        // Removes the view that instantiateItem added. Identity in
                        // isViewFromObject works because instantiateItem returns that same view.
                        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                            container.removeView(obj as View)
                        }
                    }
                    // The indicator is shown only for two or more pages and is sized at 10 dp per
                    // page, so 3 banners give 30 dp. INVISIBLE keeps its space in the layout.
                    if (banner.size > 1) {
                        viewPagerIndicator?.visibility = View.VISIBLE

                        viewPagerIndicator?.let { indicator ->
                            indicator.layoutParams?.apply {
                                width = AppUtils.dpToPx(activity, (banner.size * 10).toFloat())
                            }
                        }
                        viewPagerIndicator?.setViewPager(bannerViewPager)
                    } else {
                        viewPagerIndicator?.visibility = View.INVISIBLE
                    }
                    // Starts on the first page without animation, because the pager is new.
                    bannerViewPager?.setCurrentItem(0, false)

                    // Starts the auto-advance cycle. PlanHandler does not reschedule itself, so
                    // later advances come from the idle state in the page listener.
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 5000)
                }

                // The plan section header is added only when the list is non-empty. Otherwise the
                // adapter receives an empty list.
                val newList: MutableList<JSONObject> = ArrayList()
                if (AppUtils.isNotEmptyArray(list)) {
                    headerView =
                        LayoutInflater.from(activity).inflate(R.layout.layout_fb_match_plan_header_2, null)
                    adapter.addHeaderView(headerView)
                    list?.toJavaList(JSONObject::class.java)?.let {
                        newList.addAll(it)
                    }
                }

                adapter.setNewData(newList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // A manual refresh reruns the same three requests as onResume.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        adapter = FragmentExploreProgram.MyAdapter(activity, null)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // Keeps the headers visible even when there are no plans to show.
        adapter.setHeaderAndEmpty(true)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All plans arrive in one page, so load-more ends at once.
        adapter.setOnLoadMoreListener(
            {
                adapter.loadMoreEnd()
            }, dataBinding.recyclerView
        )

        val intentFilter = IntentFilter("ACTION_ON_NEW_BK_MATCH_INFO")
        // Unregistering first prevents a second registration when the view is created again.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
    }

    // Auto-advances the banner pager on message 1, wrapping to the first page.
    inner class PlanHandler(looper: Looper) :
        Handler(looper) {
        /**
         * For example, with 3 pages on page 2, the next index is 3, which wraps to 0. With no
         * adapter, count is 0 and the pager does not move.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    bannerViewPager?.let {
                        var index = it.currentItem + 1
                        val count = (it.adapter?.count ?: 0)
                        if (index >= count) {
                            index = 0
                        }
                        if (count > 0) {
                            it.setCurrentItem(index, true)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Copies only matchId and status into the arguments. A null object leaves the bundle
         * empty, so info stays null.
         */
        fun newInstance(obj: JSONObject?): FragmentBKMultiPlan {
            val fragment = FragmentBKMultiPlan()
            val data = Bundle()
            if (obj != null) {
                val newObj = JSONObject()
                newObj["matchId"] = obj["matchId"]
                newObj["status"] = obj["status"]
                data.putString("data", newObj.toJSONString())
            }
            fragment.arguments = data
            return fragment
        }
    }

}
