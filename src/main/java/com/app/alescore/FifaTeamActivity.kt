/*
 * Shows a ranking of clubs fetched from the server and lets the user reorder it by points or by
 * market value. When the adapter has no rows, onResume calls initNet, which posts a
 * "getTeamRanking" request on the IO dispatcher. Back on the main thread, it stops the refresh
 * spinner, replaces the adapter's rows and calls doSort. The chosen sort key is held in jfView's
 * tag: both header click handlers set it, then call initSort to recolour the headers and doSort to
 * reorder, and the adapter reads the same tag to highlight the matching column. Tapping a row
 * opens that team's detail screen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFifaTeamBinding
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
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.AppUtils.stopRefresh

class FifaTeamActivity : DataBindingActivity<ActFifaTeamBinding>() {

    companion object FifaTeamCompanion {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FifaTeamActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_fifa_team
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = getString(R.string.ranking_club)

        // The tag must be set before initSort and doSort run, because both of them and convert
        // read it to decide between points and market value.
        dataBinding.jfView.setOnClickListener {
            dataBinding.jfView.tag = null
            initSort()
            doSort()
        }
        dataBinding.sjView.setOnClickListener {
            dataBinding.jfView.tag = true
            initSort()
            doSort()
        }
        // Points is the starting order. doSort is not called here because adapter is a lateinit
        // assigned further down, and reading adapter.data this early would throw.
        dataBinding.jfView.tag = null
        initSort()

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until the first response arrives, so it does not show during
        // the initial load; initNet enables it.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Every load-more request ends at once, so the list is always a single page.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Only an empty list triggers a fetch, so coming back to the screen keeps the rows already
        // loaded; pull-to-refresh reloads.
        if (adapter.data.isEmpty())
            initNet()
    }

    private lateinit var adapter: MyAdapter

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val pm: JSON = MainActivity.createCommonParams(activity, "getTeamRanking")
                try {
                    val responseBody = HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(pm.toJSONString())
                        .build()
                        .execute()
                        .body!!
                    // A null body throws at the !! above and is caught below, so it ends the same
                    // way as a failed request or bad JSON: the block returns null.
                    val responseJson = JSON.parseObject(responseBody.string())
                    // A missing data object or topTeamList array also leads to the null return
                    // below.
                    val array = responseJson?.getJSONObject("data")?.getJSONArray("topTeamList")
                    if (array != null) return@async array
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()
            stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.data.clear()
            // A null result leaves the list empty, and the empty view then shows because it was
            // just enabled.
            adapter.data.addAll(result?.toJavaList(JSONObject::class.java) ?: ArrayList())
            doSort()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun doSort() {
        // A null tag on jfView sorts by points, otherwise by market value, both descending
        if (adapter.data.size > 1) {
            // Negating the values turns an ascending comparison into a descending one. For points
            // 30 and 45 the keys are -30 and -45, so the 45-point team comes first. A missing
            // field is read as 0.
            adapter.data.sortWith { o1, o2 ->
                val nt1 = -(if (dataBinding.jfView.tag == null) o1.getDoubleValue("points") else o1.getDoubleValue("marketValue"))
                val nt2 = -(if (dataBinding.jfView.tag == null) o2.getDoubleValue("points") else o2.getDoubleValue("marketValue"))
                compareValues(nt1, nt2)
            }
        }
        // This runs even with one row or none, so a header tap still rebinds the rows and
        // recolours their highlighted column.
        adapter.notifyDataSetChanged()
        (dataBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    /**
     * The active header gets black text and an unfiltered icon; the other header is greyed out.
     */
    private fun initSort() {
        if (dataBinding.jfView.tag == null) {
            dataBinding.jfTv.setTextColor(0xFF000000.toInt())
            dataBinding.jfIv.clearColorFilter()
            dataBinding.sjTv.setTextColor(0xFF7F8C8D.toInt())
            dataBinding.sjIv.setColorFilter(0xFF7F8C8D.toInt())
        } else {
            dataBinding.sjTv.setTextColor(0xFF000000.toInt())
            dataBinding.sjIv.clearColorFilter()
            dataBinding.jfTv.setTextColor(0xFF7F8C8D.toInt())
            dataBinding.jfIv.setColorFilter(0xFF7F8C8D.toInt())
        }
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_fifa_team) {

        /**
         * The row's tag holds its item JSON, which convert sets before attaching this listener.
         */
        private val itemClick = View.OnClickListener {
            val pm = it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(activity,
                pm.getLongValue("id"), pm.getString("logo"), getTeamName(pm), null, null, 0)
        }

        /**
         * A name type of 1 selects the short name; any other value selects the full name.
         */
        private fun getTeamName(info: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext) == 1) info.getString("nameShort") else info.getString("name")
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // The rank is the row's position plus one, so it follows the current local sort rather
            // than any rank from the server.
            helper.setText(R.id.number, (helper.absoluteAdapterPosition + 1).toString())
            val logo: ImageView = helper.getView(R.id.logo)
            Glide.with(this@FifaTeamActivity).load(item.getString("logo"))
                .error(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)
            helper.setText(R.id.name, getTeamName(item))
            helper.setText(R.id.jiFen, item.getString("points"))
            helper.setText(R.id.shenJia, MainActivity.formatVolume(activity, item.getDoubleValue("marketValue"), item.getString("marketValueCurrency")))
            helper.getView<View>(R.id.itemMain).apply {
                tag = item
                setOnClickListener(itemClick)
            }
            // The column for the active sort key is shown in blue and the other in black.
            if (dataBinding.jfView.tag == null) {
                helper.setTextColor(R.id.jiFen, 0xFF0082E0.toInt())
                helper.setTextColor(R.id.shenJia, 0xFF000000.toInt())
            } else {
                helper.setTextColor(R.id.jiFen, 0xFF000000.toInt())
                helper.setTextColor(R.id.shenJia, 0xFF0082E0.toInt())
            }
        }
    }
}
