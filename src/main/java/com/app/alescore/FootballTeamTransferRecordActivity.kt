/*
 * Shows a paged list of one team's transfer records, split into two record types that the user
 * switches between with the zhuanRu and zhuanChu tabs. onCreate wires the views, then clicks one
 * tab, which styles it and starts the first load. The chosen record type is kept as the tag on
 * zhuanRu, and initNet reads it when it builds each request. initNet fetches a page off the main
 * thread, then page 1 replaces the list, while later pages are appended or end the paging.
 * MyAdapter binds each JSON record into a row that links to the player and the team.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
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
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.GlideRoundTransform
import unnamed.HttpClient

class FootballTeamTransferRecordActivity  : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, id: Long, page: Int = 0) {
            val intent = Intent(context, FootballTeamTransferRecordActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
        @JvmStatic
        fun getTypeDesc(resources: Resources, type: Int): String {
            return when (type) {
                1 -> resources.getString(R.string.loan)
                2 -> resources.getString(R.string.loan_end)
                3 -> resources.getString(R.string.transfer)
                4 -> resources.getString(R.string.retired)
                5 -> resources.getString(R.string.draft)
                6 -> resources.getString(R.string.release)
                7 -> resources.getString(R.string.sign)
                else -> "-"
            }
        }
    }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val zhuanRu by lazy { findViewById<TextView>(R.id.zhuanRu) }
    private val zhuanChu by lazy { findViewById<TextView>(R.id.zhuanChu) }
    private lateinit var adapter: MyAdapter
    /**
     * Last page that loaded successfully. Load-more requests currentPage + 1, and a page-1 load
     * resets it to 1.
     */
    private var currentPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_fb_transfer_record)
        titleTv.text = getString(R.string.transfer_record)
        backIv.setOnClickListener { onBackPressed() }
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh reloads page 1 for whichever tab is selected.
        refreshLayout.setOnRefreshListener { initNet(1) }
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Keeps the empty layout hidden until the first response arrives, so it doesn't flash
        // before data loads. initNet turns it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // currentPage only advances when a later page returns rows, so a failed or empty load-more
        // asks for the same page number again.
        adapter.setOnLoadMoreListener({ initNet(currentPage + 1) }, recyclerView)
        zhuanRu.setOnClickListener {
            zhuanRu.setTextColor(Color.WHITE)
            zhuanChu.setTextColor(resources.getColor(R.color.colorMainBlue))
            zhuanRu.setBackgroundResource(R.drawable.selector_c_2_color_main_blue)
            zhuanChu.setBackgroundResource(0)
            zhuanRu.getPaint().setFakeBoldText(true)
            zhuanChu.getPaint().setFakeBoldText(false)
            // Both tabs store the selected record type on zhuanRu's tag, 1 here and 2 in the other
            // listener. It is set before initNet(1) so the request sees the new tab.
            zhuanRu.setTag(1)
            initNet(1)
        }
        zhuanChu.setOnClickListener {
            zhuanRu.setTextColor(resources.getColor(R.color.colorMainBlue))
            zhuanChu.setTextColor(Color.WHITE)
            zhuanRu.setBackgroundResource(0)
            zhuanChu.setBackgroundResource(R.drawable.selector_c_2_color_main_blue)
            zhuanRu.getPaint().setFakeBoldText(false)
            zhuanChu.getPaint().setFakeBoldText(true)
            zhuanRu.setTag(2)
            initNet(1)
        }
        // performClick applies the tab styling and triggers the first load, so with page = 1 the
        // first request is sent with recordType 2.
        if (1 == intent.getIntExtra("page", 0)) { zhuanChu.performClick() } else { zhuanRu.performClick() }
    }
    private fun initNet(page: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getTeamTransferRecord")
                // The tag holds 1 or 2, as set by the tab listeners, and is read on the IO thread
                // when the request is built.
                params["recordType"] = zhuanRu?.tag as Int
                // The team id comes from the launching intent and is -1 if the extra is absent.
                params["teamId"] = intent.getLongExtra("id", -1)
                params["pageNo"] = page
                params["pageSize"] = 20
                // Any network or parse exception is printed and turned into a null result, which
                // the code below treats as a failed load.
                try {
                    val body = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body
                    JSON.parseObject(body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val json = deferred.await()
            // The refresh spinner stops whatever the outcome.
            AppUtils.stopRefresh(refreshLayout)
            adapter.isUseEmpty(true)
            if (json != null) {
                val obj = json.getJSONObject("data")
                val arr = obj?.getJSONArray("list")?.toJavaList(JSONObject::class.java)
                // Page 1 always replaces the list, even with a null or empty array, in which case
                // the now-enabled empty view shows.
                if (page == 1) {
                    currentPage = page
                    adapter.setNewData(arr)
                } else {
                    // Example: currentPage is 3 and page 4 comes back empty, so loadMoreEnd stops
                    // paging and currentPage stays 3.
                    if (AppUtils.isNotEmptyCollection(arr)) {
                        currentPage = page
                        adapter.addData(arr!!)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            } else {
                // A failed load-more shows the retry footer. A failed first page clears the list
                // so the empty view appears.
                if (page > 1) adapter.loadMoreFail() else adapter.setNewData(null)
            }
        }
    }
    /**
     * An inner class, so it can reach the activity's context, resources and getTypeDesc.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(
        R.layout.item_football_team_transfer_record) {
        /**
         * One listener serves every row, because each clickable view carries its row's JSONObject
         * as its tag, set in convert.
         */
        private val teamClick = View.OnClickListener {
            val obj = it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(activity, obj.getLongValue("teamId"),
                obj.getString("teamLogo"), obj.getString("teamName"), null, null, 0)
        }
        private val playerClick = View.OnClickListener {
            val obj = it.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(activity, obj.getLongValue("playerId"),
                obj.getString("playerLogo"), obj.getString("playerName"), null, null, 0)
        }
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val logo = helper.getView<ImageView>(R.id.logo)
            Glide.with(this@FootballTeamTransferRecordActivity).load(item.getString("playerLogo"))
                .error(R.mipmap.no_login_user_logo).placeholder(R.mipmap.no_login_user_logo)
                .transform(GlideRoundTransform()).transition(
                    DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(logo)
            helper.setText(R.id.name, item.getString("playerName"))
            helper.setText(R.id.time, AppUtils.formatDateTime(Date(item.getLongValue("transferTime")),
                this@FootballTeamTransferRecordActivity.getString(R.string.date_format_2)))
            // The team logo and name are shown only when teamName is non-empty, and are gone
            // otherwise.
            helper.setGone(R.id.teamLogo, AppUtils.isNotEmptyString(item.getString("teamName")))
            helper.setGone(R.id.teamName, AppUtils.isNotEmptyString(item.getString("teamName")))
            val teamLogo = helper.getView<ImageView>(R.id.teamLogo)
            Glide.with(this@FootballTeamTransferRecordActivity).load(item.getString("teamLogo"))
                .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).transition(
                    DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(teamLogo)
            helper.setText(R.id.teamName, item.getString("teamName"))
            val teamName = helper.getView<TextView>(R.id.teamName)
            // Tags and listeners are reassigned on every bind, because recycled views are reused
            // for other rows.
            teamLogo.tag = item
            teamName.tag = item
            teamLogo.setOnClickListener(teamClick)
            teamName.setOnClickListener(teamClick)
            val desc = helper.getView<TextView>(R.id.desc)
            // The label comes from the record type. The market value is appended only when it is
            // positive, formatted with its currency.
            desc.text = getTypeDesc(resources, item.getIntValue("type"))
            val marketValue = item.getDoubleValue("marketValue")
            if (marketValue > 0) {
                desc.append(" ")
                desc.append(MainActivity.formatVolume(activity, marketValue, item.getString("marketValueCurrency")))
            }
            // Tapping anywhere else on the row opens the player's info screen.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(playerClick)
        }
    }
}
