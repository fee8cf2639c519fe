/*
 * Shows a single-page ranking of players from the server, ordered by market value. When the screen
 * resumes with no rows, or on pull-to-refresh, initNet fetches topPlayerList on the IO dispatcher
 * and replaces the adapter's rows. doSort then orders the rows with MarketValueComparator, redraws
 * them and scrolls to the top. Tapping a row opens that player's detail screen using the
 * JSONObject stored on the row's tag.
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
import com.app.alescore.databinding.ActFifaPlayerBinding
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

class FifaPlayerActivity : DataBindingActivity<ActFifaPlayerBinding>() {

    companion object {
        /**
         * Starts the screen with no extras; all of its data is fetched after launch.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, FifaPlayerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_fifa_player
    }

    private lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }

        dataBinding.titleLayout.titleTv.text = getString(R.string.ranking_player)

        dataBinding.sjView.tag = null
        initSort()

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh fetches the whole list again, and the spinner stops once the request
        // ends, whether it succeeds or fails.
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Keeps the empty layout hidden until the first response arrives, so it does not show
        // while loading.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more is ended as soon as it fires, so the list holds only what one request returns.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, dataBinding.recyclerView)
    }

    private fun initSort() {
        dataBinding.sjTv.setTextColor(0xFF7F8C8D.toInt())
        dataBinding.sjIv.setColorFilter(0xFF7F8C8D.toInt())
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity, "getTeamPlayerRanking")
                try {
                    // A missing body, an HTTP failure or unparsable text lands in the catch and
                    // yields null, and a response without data or topPlayerList also yields null.
                    HttpClient.postString().url(ApiUrls.API_URL).content(json.toJSONString()).build().execute().body!!.string().run {
                        JSON.parseObject(this)?.getJSONObject("data")?.getJSONArray("topPlayerList")
                    }
                }catch (e : Exception) {
                    e.printStackTrace()

                    null
                }
            }.await()

            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.data.clear()
            // A null result becomes an empty list, which then shows the empty view.
            adapter.data.addAll(data?.toJavaList(JSONObject::class.java) ?: ArrayList())
            doSort()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches only when no rows are shown, so coming back to the screen keeps loaded data, but
        // an empty server result triggers a new fetch on every resume.
        if(adapter.data.isEmpty()) initNet()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun doSort() {
        // Highest market value first
        if(adapter.data.size > 1) adapter.data.sortWith(MarketValueComparator())
        // Redraws every row even when no sort ran, because the data was fully replaced and the
        // rank numbers depend on position.
        adapter.notifyDataSetChanged()
        (dataBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_fifa_player) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // The rank comes from the row position, which matches market-value order because
            // doSort sorts the rows before redrawing.
            helper.setText(R.id.number, (helper.absoluteAdapterPosition + 1).toString())

            Glide.with(this@FifaPlayerActivity).load(item.getString("logo"))
                    .error(R.mipmap.no_login_user_logo)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(helper.getView<ImageView>(R.id.logo))

            helper.setText(R.id.name, item.getString("name"))

            Glide.with(this@FifaPlayerActivity).load(item.getString("teamLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(helper.getView<ImageView>(R.id.teamLogo))

            helper.setText(R.id.shenJia,
                    MainActivity.formatVolume(activity, item.getDoubleValue("marketValue"), item.getString("marketValueCurrency")))

            // Storing the item on the view's tag lets one shared listener serve every row.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)

            helper.setTextColor(R.id.shenJia, 0xFF0082E0.toInt())
        }

        private val itemClick = View.OnClickListener {
            // A missing id reads as 0 through getLongValue.
            val obj = it.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(activity, obj.getLongValue("id"), obj.getString("logo"),
                    obj.getString("name"), obj.getString("teamLogo"), obj.getString("teamName"), 0)
        }
    }
}
