/*
 * Shows a letter-indexed list of countries fetched from the expert match API and lets the user
 * pick one to continue selecting matches for a plan. On first visibility or a pull-to-refresh,
 * initNet posts the request on the IO dispatcher, gives each country an uppercase index letter or
 * "#", sorts the list and inserts a label row before each letter group. The resulting flat list of
 * JSONObjects, each marked with an itemType, feeds MyAdapter, which draws label rows and country
 * rows with different layouts. The SideBar scrolls to the first row whose "tag" matches the
 * touched letter, and tapping a country opens the result screen and finishes the host activity.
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
import unnamed.PinyinUtils as PinyinConverter

class FragmentSelectMatchForPlanCountry: LazyFragment() {

    /**
     * Read from the arguments written by newInstance; it is only passed on to
     * SelectMatchForPlanResultActivity and may be null.
     */
    private val flag by lazy { args.getString("flag") }
    /**
     * Created in onViewCreated; initNet and the side-bar listener both use it, so they depend on
     * that having run first.
     */
    private lateinit var adapter: MyAdapter

    private val refreshLayout by lazy { findViewById(R.id.refreshLayout) as SwipeRefreshLayout }
    private val recyclerView by lazy { findViewById(R.id.recyclerView) as RecyclerView }
    private val sideBar by lazy { findViewById(R.id.sideBar) as SideBar }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_LABEL = 1
        fun newInstance(flag: String?): FragmentSelectMatchForPlanCountry {
            val fragment = FragmentSelectMatchForPlanCountry()
            val bundle = Bundle()
            bundle.putString("flag", flag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_select_match_for_plan_league,container,false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Loading waits until the fragment is first shown to the user rather than starting when
        // the view is created.
        AppUtils.startRefreshWithCallback(refreshLayout) { initNet() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setColorSchemeColors(activity.resources.getColor(R.color.colorAccent))
        refreshLayout.setOnRefreshListener { initNet() }
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until the first response arrives, so it does not flash
        // during the initial load; initNet turns it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // There is no paging: any load-more request is ended at once, since the whole list comes
        // in one response.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
        sideBar.setOnTouchingLetterChangedListener { touching, letter ->
            // Index 0 scrolls to the top; otherwise jump to the first item with the touched letter
            val position = if (touching == 0) {
                0
            } else {
                var pos = -1
                // Label rows carry the same "tag" as their items and come first in each group, so
                // the first match is the group's label, which then lands at the top.
                for (i in 0 until adapter.data.size) {
                    if (letter == adapter.data[i].getString("tag"))
                    {
                        pos = i
                        break
                    }
                }
                pos
            }
            // A value of -1 means no row has that letter, so nothing scrolls.
            if (position >= 0) {
                scrollToPosition(position)
            }
        }

    }

    /**
     * All network and parsing work runs on Dispatchers.IO; any exception, or a response without
     * data.countryList, yields null, and the UI is updated back on the lifecycle scope.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val async = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity,"getExpertMatchList")
                params.put("needData", false)
                try{
                    val httpRes = HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString()).build()
                    val str = httpRes.execute().body?.string()
                    val `object` = JSON.parseObject(str)
                    if (`object` != null) {
                        val dataJson = `object`.getJSONObject("data")
                        if (dataJson != null) {
                            val countryList = dataJson.getJSONArray("countryList")
                            if (countryList != null) {
                                val count = countryList.size
                                for (i in 0 until count) {
                                    val itemI = countryList.getJSONObject(i)
                                    var tag = itemI.getString("name")
                                    // Missing and empty names both fall back to "#" so that every
                                    // entry gets an index.
                                    if (tag == null) {
                                        tag = "#"
                                    }
                                    if (tag.isEmpty()) {
                                        tag = "#"
                                    }
                                    var index = "#"
                                    try {
                                        val firstChar = tag[0]
                                        // Takes the first character of the converted first
                                        // character and uppercases it; for example, a result
                                        // starting with "f" gives "F". Anything outside A–Z, or
                                        // any exception from the conversion, leaves "#".
                                        index = PinyinConverter.toPinyin(firstChar)[0].toString().uppercase()
                                        if (index < "A" || index > "Z") {
                                            index = "#"
                                        }
                                    } catch (e: Exception) {
                                    }
                                    itemI.put("tag", index)
                                }
                                if (countryList.size > 1) {
                                    countryList.sortWith(TagComparator())
                                }
                                // Entries without a letter go to the end
                                val temp = ArrayList<Any?>()
                                for (i in countryList.indices) {
                                    val itemI = countryList[i] as JSONObject
                                    val tag = itemI.getString("tag")
                                    if (tag == "#") {
                                        temp.add(itemI)
                                    }                                }
                                // Removing and re-appending the "#" entries keeps them in their
                                // sorted relative order, now at the tail.
                                countryList.removeAll(temp)
                                countryList.addAll(temp)
                                val resultArray = ArrayList<JSONObject>()
                                // Starts as "", which no tag can equal because every tag is at
                                // least "#", so the first entry always gets a label. Example: tags
                                // A, A, B, # become label A, item, item, label B, item, label #,
                                // item.
                                var label = ""
                                for (i in 0 until countryList.size) {
                                    val itemI = countryList.getJSONObject(i)
                                    val itemIFlag = itemI.getString("tag")
                                    if (label != itemIFlag) {
                                        label = itemIFlag
                                        val labelObj = JSONObject()
                                        labelObj["tag"] = label
                                        labelObj["itemType"] = TYPE_LABEL
                                        resultArray.add(labelObj)
                                    }
                                    itemI["itemType"] = TYPE_ITEM
                                    resultArray.add(itemI)
                                }
                                return@async resultArray
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            val resultArray = async.await()
            // Runs after await, back on the main side of the lifecycle scope, whether the request
            // succeeded or not.
            AppUtils.stopRefresh(refreshLayout)
            // From now on an empty or failed result shows layout_empty.
            adapter.isUseEmpty(true)
            adapter.setNewData(resultArray)
        }
    }

    /**
     * Rows are the JSONObjects built by initNet; their itemType selects the layout registered in
     * init.
     */
    inner class MyAdapter: BaseQuickAdapter<JSONObject,BaseViewHolder>(null) {

        init {
            setMultiTypeDelegate(ItemTypeDelegate())
            multiTypeDelegate.registerItemType(TYPE_ITEM,R.layout.item_fb_league_filter)
                .registerItemType(TYPE_LABEL,R.layout.item_fb_league_filter_label)
        }

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener { v: View ->
            val item = v.tag as JSONObject
            SelectMatchForPlanResultActivity.startActivity(
                activity,
                null,
                item.getLongValue("id"),
                flag
            )
            // The host activity is finished after the result screen starts, so Back from that
            // screen does not return to this list.
            activity.finish()
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    // The selection indicator in the shared row layout is always hidden on this
                    // screen.
                    helper.setGone(R.id.selectedIv, false)
                    val ivLeagueLogo = helper.getView<ImageView>(R.id.leagueLogo)
                    // Glide is tied to this fragment's lifecycle; a missing or failed logo shows
                    // the country icon instead.
                    Glide.with(this@FragmentSelectMatchForPlanCountry)
                        .load(getLogo(item))
                        .error(R.mipmap.fb_icon_country)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(ivLeagueLogo)
                    helper.setText(R.id.leagueName, item.getString("name"))
                    val matchCount = item.getIntValue("matchCount")
                    if (matchCount > 0){
                        helper.setText(R.id.countTv, "(${item.getString("matchCount")})")
                    }else {
                        helper.setText(R.id.countTv, "(${item.getString("matchCount")})")
                    }

                    // The tag is set again on every bind because view holders are recycled across
                    // different entries.
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
                }
                TYPE_LABEL -> {
                    helper.setText(R.id.textView, item.getString("tag"))
                }
            }
        }
        private fun getLogo(jsonObject: JSONObject): String? {
            return jsonObject.getString("logo")
        }
    }

    /**
     * An offset of 0 puts the row at the top edge, whereas plain scrollToPosition only brings it
     * into view; layout managers other than LinearLayoutManager are ignored.
     */
    private fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

}
