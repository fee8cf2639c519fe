/*
 * Lists the experts the member follows, loaded from one API call and shown in a pull-to-refresh
 * list. initNet posts the request on an IO coroutine. Back on the main thread it stops the refresh
 * spinner, turns on the empty view, and then replaces or appends rows in MyAdapter. Page 1 is
 * requested on start and on every pull, and the load-more listener ends loading at once, so one
 * page of up to 500 entries is all that is fetched. Tapping a row opens that expert's profile.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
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

class CollectExpertActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CollectExpertActivity::class.java))
        }

    }

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private lateinit var adapter: MyAdapter
    /**
     * Holds the last page that loaded successfully and stays unchanged when a request fails.
     */
    private var currentPage = 1

    private fun initNet(page: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            // The network call and JSON parsing run off the main thread. Any exception, including
            // a null response body hitting !!, is printed and yields null.
            val deferred = async(Dispatchers.IO) {
                val params =
                    MainActivity.createCommonParams(activity, "getMemberAttentionExpertList")
                params["pageNo"] = page
                params["pageSize"] = 500
                try {
                    val res = HttpClient
                        .post()
                        .url(ApiUrls.apiUrl)
                        .content(params.toJSONString())
                        .build()
                        .execute()
                    JSON.parseObject(res.body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val res = deferred.await()
            AppUtils.stopRefresh(refreshLayout)
            // The empty view stays off until the first response, so it does not show while the
            // initial load is pending. A failed request also turns it on but leaves the current
            // rows as they were.
            adapter.isUseEmpty(true)
            if (res != null) {
                val data = res.getJSONObject("data")
                // A missing data object or a missing list gives null. setNewData treats null as an
                // empty list on page 1, and the append branch skips it.
                val expertInfoList =
                    data?.getJSONArray("expertInfoList")?.toJavaList(JSONObject::class.java)
                if (page == 1) {
                    adapter.setNewData(expertInfoList)

                } else {
                    expertInfoList?.apply {
                        adapter.addData(this)
                    }

                    val totalPage = res.getIntValue("totalPage")
                    // totalPage is read from the root object, not from data. With totalPage 3,
                    // page 2 keeps load-more open and page 4 marks the end.
                    if (totalPage >= page) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }

                }
                currentPage = page
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_title_refresh_recycler)
        titleTv.text = getString(R.string.my_favorites)
        backIv.setOnClickListener {
            onBackPressed()
        }

        refreshLayout.apply {
            setColorScheme(R.color.colorAccent)
            setOnRefreshListener {
                initNet(1)
            }
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            this@CollectExpertActivity.adapter = MyAdapter().also {
                it.bindToRecyclerView(recyclerView)
                it.setEmptyView(R.layout.layout_empty)
                it.isUseEmpty(false)
                it.setLoadMoreView(MyLoadMoreView())
                // Ends load-more as soon as it fires, so reaching the bottom never requests
                // another page.
                it.setOnLoadMoreListener({
                    it.loadMoreEnd()
                }, this)
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Leaves a 1 px gap below each row as a divider.
                    outRect.bottom = 1
                }
            })
        }
        initNet(1)
    }


    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_collect_expert) {

        /**
         * One listener serves every row. It reads the row's JSONObject from the view tag set in
         * convert and opens the profile by memberId.
         */
        private val itemClick = View.OnClickListener {
            val item = it.tag as JSONObject
            ExploreHomeActivity.start(activity, item.getLongValue("memberId"))
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val expertIv: ImageView = helper.getView(R.id.expertIv)
            // The logo is cropped to a circle and falls back to the login avatar resource when it
            // fails to load.
            Glide.with(this@CollectExpertActivity)
                .load(item.getString("logo"))
                .error(App.getLoginAvatarRes())
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(expertIv)

            helper.setText(R.id.expertName, item.getString("name"))
            helper.setText(
                R.id.collectCount,
                "${activity.getString(R.string.fans)} ${item.getString("fansCount")}"
            )

            val yestPlan = item.getLongValue("newPlanCount")
            val newCount = helper.getView<TextView>(R.id.newCount)
            // Both the label and the count are cleared when there are no new plans, because
            // recycled rows would otherwise keep the previous expert's values.
            if (yestPlan > 0) {
                helper.setText(R.id.newLabel, getString(R.string.new_tip))
                newCount.text = yestPlan.toString()
            } else {
                helper.setText(R.id.newLabel, "")
                newCount.text = ""
            }

            val winCount = item.getIntValue("winCount")
            val allCount = item.getIntValue("allCount")

            // Here setGone(id, true) shows the tag. It appears only when both counts are positive,
            // for example 7 wins out of 10, and is hidden otherwise.
            if (winCount > 0 && allCount > 0) {
                helper.setGone(R.id.allAndWinTag, true)
                helper.setText(R.id.allAndWinTag, UI.formatWinCount(activity, winCount, allCount))
            } else
                helper.setGone(R.id.allAndWinTag, false)

            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }
    }

}
