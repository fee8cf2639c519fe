/*
 * Shows the signed-in user's bar home screen as one scrolling list of mixed rows: a profile
 * header, an optional publish button, up to three announcements and the user's bar plans. Each
 * resume first refreshes the user info and then calls initNet. initNet runs three server requests
 * at the same time and waits for all of them. It then builds a flat list of JSONObject rows, each
 * tagged with an "itemType", and hands the list to MyAdapter. MyAdapter picks a layout and binding
 * for each row from that tag and passes type 0 bar plan rows and any other unhandled types to its
 * parent adapter.
 */
package com.app.alescore

import android.annotation.SuppressLint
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
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentBarmanHomeBarList
import com.app.alescore.util.App
import com.app.alescore.util.Net
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import java.util.Date

class MyBarHomeActivity : LoadingActivity() {
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    /**
     * Copied from the current user's "canPublishBarPlan" flag on each load and pushed into the
     * adapter, so the publish row and its click handler agree.
     */
    private var canEditBar = false
    /**
     * Created in onCreate, so initNet must not run before onCreate has finished.
     */
    private lateinit var adapter: MyAdapter

    /**
     * Launched on the main-thread lifecycle scope, so the list is built on the main thread once
     * the IO work is done. A request that throws is printed and yields null, and its section then
     * falls back to an empty row instead of failing the whole load.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // If the response body is missing, the !! throws, the catch takes it, and the result
            // is null, so the header shows only current-user fields.
            val defInfo = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBallBarPersonStat")
                try {
                    val submitCall = HttpClient.request()
                        .url(ApiUrls.API_URL)
                        .body(params.toJSONString())
                        .build()
                    val response = submitCall.execute()
                    val body = response.body
                    val bodyAlis = JSON.parseObject(body!!.string())
                    return@async bodyAlis?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            val defMessageList = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getExpertSystemMsg")
                // Only the first page of three announcements is fetched; the screen never asks for
                // more.
                params.put("pageNo", 1)
                params.put("pageSize", 3)
                try {
                    val submitCall = HttpClient.request()
                        .url(ApiUrls.API_URL)
                        .header("retry", "3")
                        .body(params.toJSONString())
                        .build()
                    val response = submitCall.execute()
                    val body = response.body
                    val bodyAlis = JSON.parseObject(body!!.string())
                    val cmsList = bodyAlis?.getJSONObject("data")?.getJSONArray("cmsList")
                    if (cmsList != null) {
                        for (i in 0 until cmsList.size) {
                            val jsonObject = cmsList.getJSONObject(i)
                            // Tags each announcement so the adapter binds it with the
                            // system-message layout.
                            jsonObject.put("itemType", TYPE_SYSTEM_MESSAGE)
                        }
                        return@async cmsList
                    }
                    return@async null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            val defBarList = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBallBarPlanList")
                // Fetches up to 100 of this member's plans in one page; plans past that are not
                // shown, because load-more ends at once.
                params.put("memberId", currentUserId)
                params.put("pageNo", 1)
                params.put("pageSize", 100)
                try {
                    val submitCall = HttpClient.request()
                        .url(ApiUrls.API_URL)
                        .header("retry", "3")
                        .body(params.toJSONString())
                        .build()
                    val response = submitCall.execute()
                    val body = response.body
                    val bodyAlis = JSON.parseObject(body!!.string())
                    val barPlanList = bodyAlis?.getJSONObject("data")?.getJSONArray("barPlanList")
                    if (barPlanList != null) {
                        for (i in 0 until barPlanList.size) {
                            val jsonObject = barPlanList.getJSONObject(i)
                            // Type 0 is the bar plan row the parent adapter binds and the item
                            // decoration spaces; "open" starts true for every plan.
                            jsonObject.put("itemType", 0)
                            jsonObject.put("open", true)
                        }
                    }
                    return@async barPlanList
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }

            // All three requests were started before the first await, so they run in parallel and
            // the list appears only after the slowest one finishes.
            val barInfo = defInfo.await()
            val explorerMessageList = defMessageList.await()
            val barList = defBarList.await()
            AppUtils.stopRefresh(refreshLayout)
            // A missing user or flag means no edit rights.
            canEditBar = currentUser?.getBooleanValue("canPublishBarPlan") == true
            adapter.canEditBar = canEditBar

            val list = ArrayList<JSONObject>()

            // The header row merges the server stats and the current user; user fields are added
            // last, so they win on any shared key.
            val infoMap = JSONObject()
            infoMap["itemType"] = TYPE_BARMAN_INFO
            if (barInfo != null) {
                infoMap.putAll(barInfo)
            }
            currentUser?.let { infoMap.putAll(it) }
            list.add(infoMap)

            // The publish row exists only for users allowed to publish, which also gates the click
            // in MyAdapter.
            if (canEditBar) {
                val bar = JSONObject()
                bar["itemType"] = TYPE_PUBLISH_BAR
                list.add(bar)
            }

            val space1 = JSONObject()
            space1["itemType"] = TYPE_SPACE
            space1["dp"] = 15
            list.add(space1)

            val notice = JSONObject()
            notice["itemType"] = TYPE_LIST_LABEL
            notice["name"] = getString(R.string.announces)
            list.add(notice)

            // A null or empty result adds a single TYPE_EMPTY row so the announcements label is
            // not left bare.
            if (explorerMessageList.isNullOrEmpty()) {
                val empty = JSONObject()
                empty["itemType"] = TYPE_EMPTY
                list.add(empty)
            } else {
                val messageList = explorerMessageList.toJavaList(JSONObject::class.java)
                list.addAll(messageList)
            }

            val space2 = JSONObject()
            space2["itemType"] = TYPE_SPACE
            space2["dp"] = 10
            list.add(space2)

            val bars = JSONObject()
            bars["itemType"] = TYPE_LIST_LABEL
            bars["name"] = getString(R.string.my_publish)
            list.add(bars)

            val lineInfo = JSONObject()
            lineInfo["itemType"] = TYPE_LINE
            list.add(lineInfo)

            // Same rule for the plan section: no plans, or a failed request, gives one TYPE_EMPTY
            // row under the "my publish" label.
            if (barList.isNullOrEmpty()) {
                val empty = JSONObject()
                empty["itemType"] = TYPE_EMPTY
                list.add(empty)
            } else {
                val barL = barList.toJavaList(JSONObject::class.java)
                list.addAll(barL)
            }

            // The adapter's empty view stays off until the first load completes, so it does not
            // show over the still-empty list at start-up.
            adapter.isUseEmpty(true)
            // Replaces the whole list on every load; rows are rebuilt, not patched.
            adapter.setNewData(list)
        }
    }

    /**
     * Sets up views, the adapter and row spacing only; data loading starts from onResume.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_common_title_refresh_recycler)

        backIv?.setOnClickListener {
            onBackPressed()
        }
        titleTv?.text = getString(R.string.bar_profile)
        refreshLayout?.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh reruns initNet directly, without refreshing the user info first.
        refreshLayout?.setOnRefreshListener {
            initNet()
        }
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter = MyAdapter(activity)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        // Five dp, converted once to pixels and used as the bottom gap under each bar plan row.
        val space = AppUtils.dpToPx(activity, 5f)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // A view being removed can report NO_POSITION; the type check then just leaves the
                // offset unset.
                val position = parent.getChildAdapterPosition(view)
                // bar plan items (item type 0) get spacing below them
                if (adapter.getItemViewType(position) == 0) {
                    outRect.bottom = space
                }
            }
        })

        adapter.setLoadMoreView(MyLoadMoreView())
        // Every load-more request ends straight away, so the list is always treated as one
        // complete page.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)
    }

    /**
     * Refreshes user info before reloading, so canPublishBarPlan and the header reflect the latest
     * server state after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        Net.refreshUserInfo(activity) {
            initNet()
        }
    }

    /**
     * Adds the home-screen row types on top of the parent bar-list adapter; canEditBar must be set
     * by the activity before rows bind.
     */
    open class MyAdapter(activity: BaseActivity) : FragmentBarmanHomeBarList.MyAdapter(activity) {
        /**
         * Opens the income screen; this is the listener convertInfo leaves on the income view.
         */
        private val incomeClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            MyBarIncomeActivity.startActivity(activity)
        }
        /**
         * Open so subclasses can override it; here it only filters rapid clicks.
         */
        open val onIncomeClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
        }
        open val onPublishClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            // Checked at click time, so a stale publish row does nothing once rights are gone.
            if (canEditBar) {
                App.openBarEdit(activity, true)
            }
        }
        open val onMessageClick = View.OnClickListener { v ->
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            // Reads the row data that convertMessage stored as the tag; a missing id reaches the
            // next screen as 0.
            val data = v.tag as JSONObject
            MyExplorerMessageInfoActivity.startActivity(activity, data.getLongValue("id"))
        }

        var canEditBar = false

        /**
         * Registers a layout for each home row type; type 0 and other parent types keep the
         * parent's registrations.
         */
        init {
            multiTypeDelegate.registerItemType(TYPE_BARMAN_INFO, R.layout.item_my_bar_home_info)
            multiTypeDelegate.registerItemType(TYPE_SPACE, R.layout.item_view_space)
            multiTypeDelegate.registerItemType(TYPE_LINE, R.layout.item_line)
            multiTypeDelegate.registerItemType(TYPE_PUBLISH_BAR, R.layout.item_publish_bar)
            multiTypeDelegate.registerItemType(TYPE_LIST_LABEL, R.layout.item_my_explorer_home_list_label)
            multiTypeDelegate.registerItemType(TYPE_SYSTEM_MESSAGE, R.layout.item_my_explorer_home_system_message)
            multiTypeDelegate.registerItemType(TYPE_EMPTY, R.layout.layout_empty)
        }

        /**
         * Fills the header row from the merged stats and user map that initNet builds.
         */
        @SuppressLint("SetTextI18n")
        open fun convertInfo(helper: BaseViewHolder, item: JSONObject) {
            val userLogo = helper.getView<ImageView>(R.id.userLogo)
            val app = App
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(app.getLoginAvatarRes())
                .placeholder(app.getLoginAvatarRes())
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(userLogo)

            helper.setText(R.id.nameTv, item.getString("nickName"))

            val levelTv = helper.getView<TextView>(R.id.levelTv)
            levelTv.text = "Lv" + item.getIntValue("level")
            app.setLevelBackground(activity, levelTv, R.drawable.shape_c_2_e1f3ff, item.getIntValue("level"))

            // The count is shown as sent; a missing value shows "0".
            helper.setText(R.id.fansCount, item.getString("fansCount") ?: "0")
            helper.setText(R.id.userRemark, item.getString("introduce"))

            // Always two decimals in the default locale, for example an amount of 12.5 shows as
            // 12.50, and a missing amount as 0.00.
            val income = String.format("%.2f", item.getDoubleValue("amount"))
            helper.setText(R.id.incomeTv, income)
            helper.getView<View>(R.id.incomeView).setOnClickListener(onIncomeClick)

            val packageCount = item.getIntValue("packageCount")
            val hasBarPackage = item.getBooleanValue("hasBarPackage")
            // setGone(id, true) makes the view visible. With packageCount 0 but hasBarPackage
            // true, weekTv still shows, with the count formatted as 0.
            if (packageCount > 0 || hasBarPackage) {
                helper.setGone(R.id.weekTv, true)
                helper.setGone(R.id.weekNoData, false)
                helper.setText(
                    R.id.weekTv,
                    String.format(activity.getString(R.string.x_user_used), packageCount)
                )
            } else {
                helper.setGone(R.id.weekTv, false)
                helper.setGone(R.id.weekNoData, true)
            }
            // Set after onIncomeClick above and replaces it, so a tap on the income view opens the
            // income screen.
            helper.getView<View>(R.id.incomeView).setOnClickListener(incomeClick)
        }

        override fun convertItem(
            helper: BindingHolder, item: JSONObject
        ) {
            // Any type not listed, including bar plans (type 0) and TYPE_EMPTY rows, is bound by
            // the parent adapter.
            when (helper.itemViewType) {
                TYPE_BARMAN_INFO -> {
                    convertInfo(helper, item)
                }
                TYPE_PUBLISH_BAR -> {
                    helper.getView<View>(R.id.publish).setOnClickListener(onPublishClick)
                }
                TYPE_SPACE -> {
                    // Space rows carry their height in dp, such as 15 or 10 from initNet; without
                    // "dp" the layout's own height is kept.
                    val dp = item.getFloat("dp")
                    if (dp != null) {
                        helper.getView<View>(R.id.viewSpace).layoutParams.height =
                            AppUtils.dpToPx(activity, dp)
                    }
                }
                // The divider layout needs no data.
                TYPE_LINE -> {

                }
                TYPE_LIST_LABEL -> {
                    helper.setText(R.id.labelTv, item.getString("name"))
                }
                TYPE_SYSTEM_MESSAGE -> {
                    convertMessage(helper, item)
                }
                else -> super.convertItem(helper, item)
            }
        }

        /**
         * publishTime is read as epoch milliseconds, and a missing value formats as the epoch
         * start.
         */
        open fun convertMessage(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.messageTv, item.getString("title"))
            helper.setText(
                R.id.dateTv,
                AppUtils.formatDateTime(
                    Date(item.getLongValue("publishTime")),
                    activity.getString(R.string.date_format_2)
                )
            )
            // The tag carries the row to onMessageClick, which casts it back to a JSONObject.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(onMessageClick)
        }
    }

    /**
     * Row type ids are distinct from 0, the bar plan type used by initNet and the item decoration.
     */
    companion object {
        const val TYPE_BARMAN_INFO = 10
        const val TYPE_SPACE = 11
        const val TYPE_LIST_LABEL = 12
        const val TYPE_SYSTEM_MESSAGE = 13
        const val TYPE_EMPTY = 14
        const val TYPE_PUBLISH_BAR = 15
        const val TYPE_LINE = 16

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyBarHomeActivity::class.java))
        }
    }
}
