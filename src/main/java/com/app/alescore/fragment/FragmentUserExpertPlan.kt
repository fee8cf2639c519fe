/*
 * Shows one member's expert plans in a pull-to-refresh list, loaded when the page is first shown
 * and again on each refresh. initNet posts a single request on the IO dispatcher, moves stopPay
 * plans after the others, inserts a history header row before the first of them, and gives the
 * resulting rows to MyAdapter on the main thread. MyAdapter adds that header type to the
 * explore-program adapter, hides the user block, shows the publish time and can put a top marker
 * before pinned plans.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ViewSpan

class FragmentUserExpertPlan : LazyFragment() {
    companion object {
        /**
         * A null memberId is stored as -1, so the argument is always present.
         */
        fun newInstance(memberId: Long?): FragmentUserExpertPlan {
            val fragment = FragmentUserExpertPlan()
            val bundle = Bundle()
            bundle.putLong("memberId", memberId ?: -1L)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val refreshLayout: SwipeRefreshLayout by lazy {
        findViewById(R.id.refreshLayout) as SwipeRefreshLayout
    }
    private val recyclerView: RecyclerView by lazy {
        findViewById(R.id.recyclerView) as RecyclerView
    }
    /**
     * Set from the first plan of the latest response: 1 when its sportType is 1, otherwise 2. It
     * stays 1 until data arrives, or when the list is empty.
     */
    var contentMode = 1
    private val memberId: Long by lazy {
        args.getLongValue("memberId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_explorer_plan_list, container, false)
    }

    /**
     * Data is fetched only when the page is first shown, not when it is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            initNet()
        }

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        adapter = MyAdapter(activity)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until the first response arrives, so a page that is still
        // loading is not shown as empty; initNet turns it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All plans come in one page, so any load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
    }

    private lateinit var adapter: MyAdapter

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val async = async(Dispatchers.IO) {
                val hashMap = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
                hashMap["contentType"] = 1
                hashMap["memberId"] = memberId
                hashMap["pageNo"] = 1
                // Only page 1 is ever requested, so the list arrives in one call only while there
                // are no more than 1000 plans.
                hashMap["pageSize"] = 1000
                try {
                    val execute =
                        HttpClient.postString().url(ApiUrls.API_URL).content(hashMap.toJSONString()).build().execute()
                    // A null body makes body!! throw, and the catch below turns that into a null
                    // result.
                    val responseJson = JSON.parseObject(execute.body!!.string())
                    val list = responseJson?.getJSONObject("data")?.getJSONArray("planList")?.toJavaList(
                        JSONObject::class.java
                    )
                    if (list != null) {
                        if (list.size > 1) {
                            // Kotlin's sortWith is stable, so non-stopPay plans come first and
                            // each group keeps the server's order. For example, [A stop, B, C
                            // stop] becomes [B, A, C], and the loop below yields [B, header, A,
                            // C].
                            list.sortWith(StopPayComparator())
                        }
                        val dataList = JSONArray()
                        var hasAddTitle = false
                        list.forEachIndexed { index, jsonObject ->
                            if (index == 0) {
                                val sportType = jsonObject.getIntValue("sportType") == 1
                                contentMode = if (sportType) 1 else 2
                            }
                            // Plain plan rows get item type 0, which keeps them apart from
                            // TYPE_HISTORY.
                            jsonObject["itemType"] = 0
                            val stopPay = jsonObject.getBooleanValue("stopPay")
                            // A history header goes before the first stopPay plan
                            if (!hasAddTitle && stopPay) {
                                hasAddTitle = true
                                val titleObj = JSONObject()
                                titleObj["itemType"] = MyAdapter.TYPE_HISTORY
                                dataList.add(titleObj)
                            }
                            dataList.add(jsonObject)
                        }
                        // The built rows replace planList in the response, so the main thread
                        // reads them back the same way.
                        responseJson?.getJSONObject("data")?.put("planList", dataList)
                    }
                    return@async responseJson
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }
            val responseJson = async.await()
            // The spinner stops on success and on failure alike, because errors have already
            // become a null result.
            AppUtils.stopRefresh(refreshLayout)

            adapter.isUseEmpty(true)
            val list = responseJson?.getJSONObject("data")?.getJSONArray("planList")?.toJavaList(
                JSONObject::class.java
            )
            // After any failure, or when planList is missing, list is null and that null is passed
            // to setNewData.
            adapter.setNewData(list)
        }
    }

    /**
     * enableTop lets callers turn off the top marker that convertMatch adds.
     */
    open class MyAdapter(activity: BaseActivity, val enableTop: Boolean = true) :
        FragmentExploreProgram.MyAdapter(activity, null) {
        companion object {
            const val TYPE_HISTORY = 10
        }

        init {
            // Header rows get their own layout, registered on the multi-type delegate inherited
            // from the parent adapter.
            multiTypeDelegate.registerItemType(
                TYPE_HISTORY,
                R.layout.item_plan_history
            )
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                // The history header is a static layout, so nothing is bound.
                TYPE_HISTORY -> {
                }

                else -> {
                    super.convert(helper, item)
                }
            }
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            // setGone with false hides the user block in every plan row of this adapter.
            helper.setGone(R.id.userMain, false)
            val top = item.getIntValue("top") == 1
            // Pinned plans (top == 1) get a marker before the title, but only when enableTop is
            // true.
            if (enableTop && top) {
                val titleUserView = helper.getView<TextView>(R.id.titleUser)
                // LinkMovementMethod lets any clickable spans in the title take touches.
                titleUserView.movementMethod = LinkMovementMethod.getInstance()
                val oldText = titleUserView.text
                // The title is cleared and rebuilt as the marker followed by the old text, so the
                // marker comes first.
                titleUserView.text = ""
                val spannableStringBuilder = SpannableStringBuilder("*")
                val topMarkView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_plan_top_mark_view, null)
                // The span covers only the single "*" placeholder, and the inflated marker view is
                // passed to ViewSpan.
                spannableStringBuilder.setSpan(
                    ViewSpan(topMarkView),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                titleUserView.append(spannableStringBuilder)
                titleUserView.append(oldText)
            }
        }

        override fun convertPublishTime(helper: BaseViewHolder, item: JSONObject) {
            super.convertPublishTime(helper, item)
            // This runs after the superclass, which hides the publish time, so the time shows in
            // these rows.
            helper.setGone(R.id.publishTime, true)
        }
    }
}
