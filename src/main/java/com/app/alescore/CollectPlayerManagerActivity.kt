/*
 * Shows the user's followed players in a three-column grid, where they can remove players and drag
 * them into a new order before saving it to the server. initNet gets the followed id array from
 * CollectManager, posts it through getAllNet on the IO dispatcher and replaces the adapter data,
 * putting the itemAdd tile first outside edit mode. changeMode switches between browse mode, where
 * the tile opens player search, and edit mode, where the tile is removed and dragging is enabled.
 * In edit mode the right button calls doSave, which posts the id order with the isSort flag and
 * re-syncs CollectManager before returning to browse mode. The footer's reset button calls
 * defaultSort to reload the server's own order, and the drag callbacks set dragMode so convert
 * wiggles the visible cards.
 */
package com.app.alescore

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import unnamed.OnItemDragListener
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.MainScope
import unnamed.SpHelper

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class CollectPlayerManagerActivity : LoadingActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CollectPlayerManagerActivity::class.java))
        }
    }

    /**
     * One shared object stands for the add tile in adapter.data. indexOf, filter and the when in
     * convert find it by equality, so it is left out of every id list sent to the server.
     */
    val itemAdd: JSONObject = JSONObject().apply {
        put("id", -1)
    }
    /**
     * Registered in onCreate for ACTION_COLLECT_CHANGED and unregistered on destroy. Unlike
     * onResume, it reloads without checking editMode.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            initNet()
        }
    }
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val messageTv by lazy { findViewById<TextView>(R.id.messageTv) }
    /**
     * The lateinit fields are all set in onCreate before changeMode(false), which already uses
     * reset and helper.
     */
    private lateinit var layoutManager: GridLayoutManager
    lateinit var adapter: MyAdapter
    private lateinit var footerView: View
    private lateinit var reset: View
    private lateinit var helper: ItemTouchHelper
    /**
     * Decides whether the tile is in the list, whether remove icons show and what rightTv does
     * when tapped.
     */
    private var editMode = false
    /**
     * True only between onItemDragStart and onItemDragEnd; convert reads it to start or pause the
     * wiggle animation.
     */
    private var dragMode = false


    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_collect_league_manager)
        titleTv.text = getString(R.string.my_players)
        backIv.setOnClickListener {
            onBackPressed()
        }
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh loads nothing; it only hides the spinner after 1000 ms.
        refreshLayout.setOnRefreshListener {
            refreshLayout.postDelayed({
                AppUtils.stopRefresh(refreshLayout)
            }, 1000)
        }
        layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // With no view cache, a holder coming back on screen is rebound through convert, so it
        // picks up the current editMode and dragMode.
        recyclerView.setItemViewCacheSize(0)
        val padding = AppUtils.dpToPx(activity, 7f)
        recyclerView.setPadding(padding, 0, padding, 0)
        // isSort starts from the stored preference, becomes true after a drag that changes
        // position and false after defaultSort.
        isSort = SpHelper.isFBPlayerSortByUser(activity)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        helper = ItemTouchHelper(itemDragAndSwipeCallback)
        // The helper is attached once here, but dragging only works while changeMode(true) has
        // enabled it.
        helper.attachToRecyclerView(recyclerView)
        adapter.setOnItemDragListener(object : OnItemDragListener {
            private var dragStartPosition = -1
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
                // Rebinds visible holders directly through convert instead of notifying the
                // adapter while the drag is running.
                refreshVisibleItemSilent()
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                dragStartPosition = pos
                dragMode = true
                refreshVisibleItemSilent()
            }


            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // Only a drop at a different position marks the order as user-defined; for
                // example, a drag from 2 that ends at 2 leaves isSort unchanged.
                if (dragStartPosition != -1 && dragStartPosition != pos) {
                    isSort = true
                }
                dragMode = false
                // The full rebind runs after dragMode is cleared, so every card pauses its
                // animation and resets its rotation.
                adapter.notifyDataSetChanged()
            }
        })
        // A blank header as tall as the side padding; it adds one to headerLayoutCount, which
        // every position calculation subtracts.
        val header = View(activity)
        header.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding)
        adapter.addHeaderView(header)
        footerView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_collect_league_manager_footer, null)
        reset = footerView.findViewById(R.id.reset)
        reset.setOnClickListener {
            // When the list is empty the reset button does nothing.
            if (adapter.data.size > 0) {
                defaultSort()
            }
        }
        adapter.addFooterView(footerView)
        // Starts in browse mode, which puts the add tile at index 0 before any data arrives.
        changeMode(false)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // The receiver is unregistered once the lifecycle reaches DESTROYED.
        this.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event.targetState == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar()
            .navigationBarColorInt(Color.WHITE).fitsSystemWindows(false).init()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so players added from the search screen show up on return.
        // Unsaved edits are kept, so no reload happens in edit mode.
        if (!editMode) {
            initNet()
        }
    }


    var isSort = false

    /**
     * Rebinds visible rows in place. With one header and four items, positions 1 to 4 map to items
     * 0 to 3, position 0 (header) fails headCount <= position and position 5 (footer) fails
     * position < count.
     */
    private fun refreshVisibleItemSilent() {
        val recyclerView = recyclerView ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val headLayoutCount = adapter.headerLayoutCount
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            //屏幕里当前可见的位置
            val headCount = headLayoutCount
            val count = adapter.data.size + adapter.headerLayoutCount
            if (position < count && headCount <= position) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                //通过position拿到数据源中的数据
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.convert(holder, item)
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun changeMode(
        editMode: Boolean
    ) {
        // The field is set first because convert reads it during the rebinds below.
        this.editMode = editMode
        if (editMode) {
            // Each item is dragged by its cardView.
            adapter.enableDragItem(helper, R.id.cardView, true)
            rightTv.text = getString(R.string.done).uppercase()
            rightTv.setTextColor(0xFF0A84FF.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_0a84ff)
            messageTv.text = getString(R.string.drag_sort_hint)
            reset.visibility = View.VISIBLE
            // The tile is taken out so it can't be dragged.
            var index = adapter.data.indexOf(itemAdd)
            if (index >= 0) {
                adapter.remove(index)
            }
            // A full rebind after 500 ms shows the remove icons on every card, not just the
            // visible ones.
            recyclerView?.postDelayed({
                adapter.notifyDataSetChanged()
            }, 500)
        } else {
            adapter.disableDragItem()
            rightTv.text = getString(R.string.edit).uppercase()
            rightTv.setTextColor(0xFF000000.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_000_bg_ffffff_click)
            messageTv.text = getString(R.string.edit_sort_hint)
            reset.visibility = View.INVISIBLE
            // Removing any existing tile before adding it at 0 leaves exactly one tile at the
            // front, whichever mode came before.
            var index = adapter.data.indexOf(itemAdd)
            if (index >= 0) {
                adapter.remove(index)
            }
            adapter.addData(0, itemAdd)
            refreshVisibleItemSilent()
        }
        // Inside this listener, editMode is the parameter captured in this call. It matches the
        // field because every changeMode call replaces the listener.
        rightTv.setOnClickListener {
            if (editMode) {
                doSave()
            } else {
                // Edit mode opens only if there is at least one real player; with just the tile, a
                // tap does nothing.
                if (adapter.data.any { it != itemAdd }) {
                    changeMode(true)
                }
            }
        }
    }

    /**
     * Asks the server for its default order of the current ids and replaces every player entry
     * with the result, keeping the tile if present.
     */
    private fun defaultSort() {
        AppUtils.startRefresh(refreshLayout)
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result1 = async(Dispatchers.IO) {
                getDefaultSortNet()
            }
            val defaultSort = result1.await()
            // isSort is cleared even when the request returns null and the list stays as it was.
            isSort = false
            AppUtils.stopRefresh(refreshLayout)
            if (null != defaultSort) {
                adapter.data.removeAll { it != itemAdd }
                defaultSort.toJavaList(JSONObject::class.java)?.let {
                    adapter.data.addAll(it)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows loading, posts the current order, and on success re-syncs CollectManager and leaves
     * edit mode unless close is false.
     */
    private fun doSave(close: Boolean = true) {
        showLoading()
        MainScope.instance.launch {
            val result1 = async(Dispatchers.IO) {
                // Sends the current on-screen order of ids, add tile excluded. The response only
                // marks success.
                getAllNet(JSONArray(adapter.data.filter { it != itemAdd }.map { it.getLongValue("id") })) != null
            }
            // A failed save keeps edit mode so the order and removals are not lost.
            if (!result1.await()) {
                runOnUiThread { closeLoading() }
                return@launch
            }
            // Re-syncs CollectManager with the same 7 that initNet uses. Its callback closes
            // loading and, with close true, goes back to browse mode, which puts the tile back.
            CollectManager.instance.syncFromServer(
                activity,
                JSONArray(listOf<Any>(7))
            ) {
                closeLoading()
                if (close) {
                    changeMode(false)
                }
            }
        }
    }

    /**
     * Same request as getAllNet but always with isSort false. It returns null without posting when
     * there are no real players, whatever the mode.
     */
    fun getDefaultSortNet(): JSONArray? {
        val playerIdList = JSONArray()
        adapter.data.filter { it != itemAdd }.forEach {
            playerIdList.add(it.getLongValue("id"))
        }
        if (playerIdList.size == 0) {
            return null
        }
        val params = MainActivity.createCommonParams(activity, "memberAttentionPlayerList").apply {
            put("playerIdList", playerIdList)
            put("sportType", 1)
            put("isSort", false)
            put("needData", false)
        }
        try {
            val response = HttpClient.postString().url(ApiUrls.BASE_API).content(params.toJSONString()).build().execute()
            // A missing body throws at body!!, which the catch turns into a null result.
            val bodyString = response.body!!.string()
            val jsonObject = JSON.parseObject(bodyString)
            val data = jsonObject.getJSONObject("data")

            if (data != null) {
                // May still return null when data has no playerList.
                return data.getJSONArray("playerList")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null for an empty id list outside edit mode, for any exception, or when the response
     * has no data object.
     */
    fun getAllNet(playerIdList: JSONArray): JSONArray? {
        // In edit mode an empty list is still posted, so removing every player can be saved; in
        // browse mode an empty id list skips the request.
        if (playerIdList.size == 0 && !editMode) {
            return null
        }
        val params = MainActivity.createCommonParams(activity, "memberAttentionPlayerList").apply {
            put("playerIdList", playerIdList)
            put("sportType", 1)
            // The flag comes from the isSort field, which starts from the stored preference.
            put("isSort", isSort)
            put("needData", false)
        }
        try {
            val response = HttpClient.postString().url(ApiUrls.BASE_API).content(params.toJSONString()).build().execute()
            val bodyString = response.body!!.string()
            val jsonObject = JSON.parseObject(bodyString)
            val data = jsonObject.getJSONObject("data")

            if (data != null) {
                return data.getJSONArray("playerList")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun initNet() {
        // CollectManager passes the id array to the callback, and the fetch runs in lifecycleScope
        // so it ends with the activity.
        CollectManager.instance.getSyncIfNeedCollectIdArray(activity, 7) { ids ->
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val result1 = async(Dispatchers.IO) {
                    getAllNet(ids)
                }
                val playerList = result1.await()
                // A null response gives an empty list, so in browse mode the grid shows only the
                // tile.
                val list = playerList?.toJavaList(JSONObject::class.java)?.toMutableList() ?: mutableListOf()
                if (!editMode) {
                    list.add(0, itemAdd)
                }
                // setNewData replaces the whole list, including any order or removals not yet
                // saved.
                adapter.setNewData(list)
            }
        }
    }

    /**
     * Uses item type 1 for the add tile and type 0 for players, each with its own layout.
     */
    inner class MyAdapter : BaseItemDraggableAdapter<JSONObject, BaseViewHolder>(null) {
        private val itemClick = View.OnClickListener {
            // The tag is the player JSONObject that convert stored on the cardView.
            val item = it.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                item.getString("teamLogo"),
                item.getString("teamName"),
                0
            )
        }
        private val addClick = View.OnClickListener {
            SearchFBPlayerActivity.startActivity(activity)
        }
        /**
         * Finds the tagged item by equality and notifies with the header offset; data index 2 with
         * one header becomes adapter position 3.
         */
        private val removeClick = View.OnClickListener { view ->
            val item = view.tag as JSONObject
            val index = adapter.data.indexOf(item)
            if (index >= 0) {
                this.data.removeAt(index)
                this.notifyItemRemoved(index + headerLayoutCount)
            }
        }

        init {
            // 添加按钮使用类型 1，其余为类型 0
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return if (t == itemAdd) 1 else 0
                }
            })
            multiTypeDelegate.registerItemType(0, R.layout.item_collect_league_manager)
                .registerItemType(1, R.layout.item_collect_league_manager_add)
        }

        @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Matches the tile by equality with itemAdd; every other entry is bound as a player
            // card.
            when (item) {
                itemAdd -> {
                    helper.getView<View>(R.id.card).setOnClickListener(addClick)
                }

                else -> {
                    // The player's logo goes into the leagueLogo view, with a default image on
                    // load failure.
                    Glide.with(activity)
                        .load(item.getString("logo"))
                        .error(R.mipmap.no_login_user_logo)
                        .transition(
                            DrawableTransitionOptions.with(
                                MyApp.crossFadeFactory
                            )
                        )
                        .into(helper.getView<ImageView>(R.id.leagueLogo))

                    // The team logo view is hidden when teamLogo is empty, so recycled cards don't
                    // show an old logo.
                    if (AppUtils.isNotEmptyString(item.getString("teamLogo"))) {
                        helper.getView<View>(R.id.teamLogo).visibility = View.VISIBLE
                        Glide.with(activity)
                            .load(item.getString("teamLogo"))
                            .error(R.mipmap.fb_team_default)
                            .transition(
                                DrawableTransitionOptions.with(
                                    MyApp.crossFadeFactory
                                )
                            )
                            .into(helper.getView<ImageView>(R.id.teamLogo))
                    } else {
                        helper.getView<View>(R.id.teamLogo).visibility = View.GONE
                    }
                    helper.setText(R.id.leagueName, item.getString("name"))
                    // The remove icon and its tag are only set up in edit mode; otherwise the icon
                    // is hidden.
                    if (editMode) {
                        helper.setVisible(R.id.removeIv, true)
                        helper.getView<View>(R.id.removeIv).tag = item
                        helper.getView<View>(R.id.removeIv).setOnClickListener(removeClick)
                    } else {
                        helper.setVisible(R.id.removeIv, false)
                    }
                    helper.getView<View>(R.id.cardView).tag = item
                    helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)

                    // Cleared first so a recycled card doesn't keep another player's value; filled
                    // only when marketValue is above 0.
                    helper.setText(R.id.shenJia, "")
                    if (item.getDoubleValue("marketValue") > 0) {
                        helper.setText(
                            R.id.shenJia, MainActivity.formatVolume(
                                activity,
                                item.getDoubleValue("marketValue"),
                                item.getString("marketValueCurrency")
                            )
                        )
                    }
                    // 获取ViewHolder的视图
                    val viewHolder = helper.itemView
                    // 检查视图是否已绑定动画
                    val hasAnimation = viewHolder.tag as ObjectAnimator?
                    if (dragMode) {
                        // The first drag rebind creates an endless rotation between -2 and 2
                        // degrees that reverses every 100 ms and stores it in the itemView tag.
                        // Later drags resume it, and outside drag mode it is paused and the
                        // rotation is reset to 0.
                        if (hasAnimation == null) {
                            // 创建动画对象
                            val animator =
                                ObjectAnimator.ofFloat(viewHolder, "rotation", -2f, 2f).apply {
                                    duration = 100
                                    interpolator = AccelerateDecelerateInterpolator()
                                    repeatCount = ObjectAnimator.INFINITE
                                    repeatMode = ObjectAnimator.REVERSE
                                }
                            // 绑定动画到ViewHolder视图和动画对象
                            viewHolder.tag = animator
                            // 启动动画
                            animator.start()
                        } else {
                            // 恢复动画
                            hasAnimation.resume()
                        }
                    } else {
                        // 暂停动画
                        hasAnimation?.pause()
                        // 重置视图旋转角度
                        viewHolder.rotation = 0f
                    }
                }
            }
        }
    }
}
