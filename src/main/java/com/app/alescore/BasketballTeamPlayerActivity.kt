/*
 * Shows a basketball team's lineup screen. It posts getBKPlayerFellowList with the team id taken
 * from the launching intent, groups the returned players by position, and lists those groups in a
 * vertical RecyclerView. initNet builds the group list on the IO dispatcher, then returns to the
 * main thread to stop the refresh spinner and feed MyAdapter. Each MyAdapter row holds a nested
 * RecyclerView driven by a PlayerAdapter, which renders one person per item and opens
 * BasketballPlayerInfoActivity when tapped. onCreate must bind the adapter before the first
 * initNet call, because the result handler uses it.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentBKPlayerXinXi
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import kotlinx.coroutines.Dispatchers

class BasketballTeamPlayerActivity : BaseActivity() {
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.refreshLayout) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }

    /**
     * Last page whose result was applied. It changes only when a request returns data, so a failed
     * or empty later page leaves it as it was.
     */
    private var currentPage = 1

    private fun getTypeDesc(type: Int): String {
        return when (type) {
            1 -> {
                getString(R.string.loan)
            }
            2 -> {
                getString(R.string.loan_end)
            }
            3 -> {
                getString(R.string.transfer)
            }
            4 -> {
                getString(R.string.retired)
            }
            5 -> {
                getString(R.string.draft)
            }
            6 -> {
                getString(R.string.release)
            }
            7 -> {
                getString(R.string.sign)
            }
            else -> {
                getString(R.string.unknown)
            }
        }
    }

    /**
     * Loads one page and applies it to the adapter. Page 1 replaces the contents, and any higher
     * page appends.
     */
    private fun initNet(page: Int) {
        // The label is read here and captured by the background block, where it is used as the
        // coach group's position.
        val coachLabel = getString(R.string.coach)
        // Uncaught errors in the coroutine go to the shared handler. Errors from the request
        // itself are caught below and become null.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBKPlayerFellowList")
                // The team id comes from the "id" extra set by startActivity, and is -1 when the
                // extra is missing.
                params.put("teamId", intent.getLongExtra("id", -1))

                // Any network, body or parse failure is logged and turned into null. The
                // main-thread branch treats null as a failed load.
                try {
                    HttpClient.postString().url(ApiUrls.API_URL)
                        .content(params.toJSONString())
                        .build().execute().body!!.string()
                        .let {
                            JSON.parseObject(it)
                                .getJSONObject("data")
                        }.let { data ->
                            val coach = data.getString("coach")
                            // If "list" is absent the whole result is null, so the load counts as
                            // failed even when a coach is present.
                            data.getJSONArray("list")?.toJavaList(JSONObject::class.java)?.let {
                                // Group players by position, keeping the order in which positions first appear
                                val tempMap = mutableMapOf<String, MutableList<JSONObject>>()

                                it.forEach {
                                    val position = it.getString("position")

                                    // The first player at a position creates that position's list,
                                    // and later ones append to it. For example, positions G, F, G
                                    // give G:[p1, p3] and F:[p2].
                                    tempMap[position]?.add(it) ?: tempMap.put(position, mutableListOf(it))
                                }

                                val tempArray = JSONArray()

                                // The coach is shown as its own group ahead of the players
                                if (AppUtils.isNotEmptyString(coach)) {
                                    // The coach entry carries only name and logo, with no id.
                                    // PlayerAdapter therefore makes it non-clickable.
                                    tempArray.add(JSONObject().apply {
                                        put("position", coachLabel)
                                        put("data", JSONArray().apply {
                                            add(JSONObject().apply {
                                                put("name", data.getString("coach"))
                                                put("logo", data.getString("coachLogo"))
                                            })
                                        })
                                    })
                                }

                                // Each position becomes one row object of the form {position,
                                // data: [players]}, which is the shape MyAdapter.convert reads.
                                tempMap.keys.forEach {
                                    tempMap[it]?.let { list ->
                                        tempArray.add(JSONObject().apply {
                                            put("position", it)
                                            put("data", JSONArray().apply {
                                                addAll(list)
                                            })
                                        })
                                    }
                                }

                                tempArray
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // From here the code runs on the main thread again, so it is allowed to touch views.
            net.await().let {
                AppUtils.stopRefresh(refreshLayout)
                // The empty view is off until the first response arrives, so it does not show
                // while the first load is still running.
                adapter.isUseEmpty(true)

                val netList = it?.toJavaList(JSONObject::class.java)
                if (netList != null) {
                    if (page == 1) {
                        currentPage = page
                        adapter.setNewData(netList)
                    } else {
                        // On a later page, an empty list marks the end of loading instead of
                        // adding nothing.
                        if (AppUtils.isNotEmptyCollection(netList)) {
                            currentPage = page
                            adapter.addData(netList)
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                } else {
                    // On failure, a later page reports load-more failure. The first page clears
                    // the list, which lets the empty view show.
                    if (page > 1) {
                        adapter.loadMoreFail()
                    } else {
                        adapter.setNewData(null)
                    }
                }
            }
        }
    }

    /**
     * Set in onCreate before initNet runs. The result handler in initNet needs it to be ready.
     */
    private lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bk_team_player)

        titleTv.setTextColor(Color.WHITE)
        titleTv.text = getString(R.string.lineup)

        backIv.setColorFilter(Color.WHITE)
        backIv.setOnClickListener {
            onBackPressed()
        }

        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh always reloads from page 1.
        refreshLayout.setOnRefreshListener {
            initNet(1)
        }

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Kept off here and turned on by the first response in initNet.
        adapter.isUseEmpty(false)
        // Adds 10dp of space only above the first row.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(activity, 10F)
                }
            }
        })

        initNet(1)
    }

    /**
     * One row per position group. The header shows the position text, and the nested list shows
     * that group's "data".
     */
    inner class MyAdapter :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bk_team_zhen_rong) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.position, FragmentBKPlayerXinXi.getPositionDesc(activity, item.getString("position")))

            val tempRecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            // When a row is recycled, the nested adapter already exists and is reused. Only its
            // data is replaced below.
            var tempAdapter = tempRecyclerView.adapter as PlayerAdapter?
            if (tempAdapter == null) {
                tempAdapter = PlayerAdapter()
                tempAdapter.bindToRecyclerView(tempRecyclerView)
            }
            tempAdapter.setNewData(item.getJSONArray("data")?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Renders one person in a group and opens that player's info screen when the item has an id.
     */
    inner class PlayerAdapter :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bk_team_zhen_rong_player) {
        /**
         * A single listener is shared by all items. It finds the clicked player through the view
         * tag that convert sets.
         */
        private val itemClick: View.OnClickListener = View.OnClickListener {
            val item = it.tag as JSONObject

            BasketballPlayerInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                null,
                null,
                0
            )
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val logo = helper.getView<ImageView>(R.id.logo)
            Glide.with(this@BasketballTeamPlayerActivity)
                .load(item.getString("logo"))
                .error(R.mipmap.no_login_user_logo)
                .placeholder(R.mipmap.no_login_user_logo)
                .transform(GlideRoundTransform())
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)

            helper.setText(R.id.name, item.getString("name"))
            helper.setText(R.id.desc, item.getString("worth"))

            // The number is hidden first so a recycled view does not keep the previous shirt
            // number. It is shown only when shirtNum is non-null.
            helper.setGone(R.id.number, false)
            item.getString("shirtNum")?.let {
                helper.setGone(R.id.number, true)
                helper.setText(R.id.number, it)
            }

            // Entries without an id, such as the coach entry built in initNet, get no tag or
            // listener.
            if (AppUtils.isNotEmptyString(item.getString("id"))) {
                helper.getView<View>(R.id.itemMain).let {
                    it.tag = item
                    it.setOnClickListener(itemClick)
                }
            } else {
                helper.getView<View>(R.id.itemMain).isClickable = false
            }
        }
    }

    /**
     * Launches the screen and passes the team id as the "id" extra that initNet reads.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            id: Long
        ) {
            context.startActivity(Intent(context, BasketballTeamPlayerActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }
}
