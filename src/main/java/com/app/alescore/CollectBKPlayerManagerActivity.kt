/*
 * Shows the user's collected basketball players in a three-column grid and lets them open, reorder
 * or remove them. Outside edit mode the list starts with the add card itemAdd, which opens player
 * search. changeMode(true) drops that card and turns on dragging, the remove buttons and the reset
 * footer. initNet reloads the list on resume and on each ACTION_COLLECT_CHANGED broadcast: it gets
 * the collected ids, then the player details through getAllNet. Saving posts the remaining ids in
 * display order with the isSort flag, then resyncs CollectManager before closing.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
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
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SpHelper

class CollectBKPlayerManagerActivity : LoadingActivity() {

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * Controls whether convert shows remove buttons, whether initNet puts the add card first, and
     * whether getAllNet may send an empty id list.
     */
    private var editMode = false
    /**
     * Starts from the preference in SpHelper. A drag that changes a position sets it, defaultSort
     * clears it, and getAllNet sends it with each request.
     */
    private var isSort = false
    private lateinit var reset: View
    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val messageTv by lazy { findViewById<TextView>(R.id.messageTv) }
    /**
     * True only between drag start and drag end; convert uses it to run or pause each card's
     * wobble animation.
     */
    private var dragMode = false
    private lateinit var helper: ItemTouchHelper
    private val footerView: View by lazy {
        LayoutInflater.from(activity)
            .inflate(R.layout.layout_collect_league_manager_footer, null)
    }
    lateinit var adapter: MyAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Sentinel row with id -1. It is told apart from players by equality checks, and it is skipped
     * whenever an id list is built.
     */
    private val itemAdd = JSONObject().also { it["id"] = -1 }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, CollectBKPlayerManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun changeMode(mode: Boolean) {
        editMode = mode
        if (mode) {
            // A long press on the cardView of a row starts a drag, through the ItemTouchHelper
            // attached in onCreate.
            adapter.enableDragItem(helper, R.id.cardView, true)
            rightTv.text = getString(R.string.done).uppercase()
            rightTv.setTextColor(0xFF0A84FF.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_0a84ff)
            messageTv.text = getString(R.string.drag_sort_hint)
            reset.visibility = View.VISIBLE
            val index = adapter.data.indexOf(itemAdd)
            if (index >= 0)
                adapter.remove(index)
            // The full rebind runs 500 ms later, so the removal above can animate first; it then
            // shows the remove icon on every row.
            recyclerView?.postDelayed({
                adapter.notifyDataSetChanged()
            }, 500)
        } else {
            adapter.disableDragItem()
            rightTv.text = getString(R.string.edit).uppercase()
            rightTv.setTextColor(Color.BLACK)
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_000_bg_ffffff_click)
            messageTv.text = getString(R.string.edit_sort_hint)
            reset.visibility = View.INVISIBLE
            // Removing before re-adding keeps at most one add card, even when this runs again
            // after a save.
            val index = adapter.data.indexOf(itemAdd)
            if (index >= 0)
                adapter.remove(index)
            adapter.addData(0, itemAdd)
            // Rebinds only the visible rows, without a notify, so their remove icons hide; other
            // rows pick up editMode when they are next bound.
            refreshVisibleItemSilent()
        }
        // The listener is replaced on each call and captures mode. In edit mode the button saves;
        // otherwise it enters edit mode only if at least one player is listed.
        rightTv.setOnClickListener {
            if (mode) {
                doSave()
            } else {
                if (adapter.data.any { it != itemAdd })
                    changeMode(true)
            }
        }
    }

    private fun defaultSort() {
        AppUtils.startRefresh(refreshLayout)
        // Fetches the default order on the IO dispatcher, then swaps the list contents on the main
        // thread.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val sortArray = async(Dispatchers.IO) {
                getDefaultSortNet()
            }.await()
            // Cleared even when the request fails, so the next save asks for the default order.
            isSort = false
            AppUtils.stopRefresh(refreshLayout)
            if (sortArray != null) {
                // Replaces the players but leaves the add card if it is present. A null result
                // leaves the list as it was.
                adapter.data.removeAll { it != itemAdd }
                val tempList = sortArray.toJavaList(JSONObject::class.java)
                if (tempList != null)
                    adapter.data.addAll(tempList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun doSave(finish: Boolean = true) {
        showLoading()
        GlobalScope.launch {
            val saved = async(Dispatchers.IO) {
                // Ids are gathered in display order, and that order is what the server receives.
                // Example: A (id 5) and B (id 9) dragged to B, A gives [9, 5].
                val idArray = JSONArray()
                for (obj in adapter.data) {
                    if (obj != itemAdd)
                        idArray.add(obj.getLongValue("id"))
                }
                getAllNet(idArray) != null
            }.await()
            // A failed save keeps edit mode so the order and removals are not lost.
            if (!saved) {
                runOnUiThread { closeLoading() }
                return@launch
            }
            // Waits for the collect sync before leaving. With the default finish = true the
            // activity closes; otherwise it returns to normal mode.
            CollectManager.syncFromServer(activity, JSONArray(listOf<Any>(8))) {
                if (finish) this@CollectBKPlayerManagerActivity.finish() else changeMode(false)
            }
        }
    }

    /**
     * Returns null when there are no players or when the request fails in any way, and defaultSort
     * then leaves the list untouched.
     */
    fun getDefaultSortNet(): JSONArray? {
        val idArray = JSONArray()
        for (obj in adapter.data) {
            if (obj == itemAdd)
                continue
            idArray.add(obj.getLongValue("id"))
        }
        if (idArray.size == 0)
            return null
        val params = MainActivity.createCommonParams(activity, "memberAttentionPlayerList")
        params["playerIdList"] = idArray
        params["sportType"] = 2
        // false asks for the default order, unlike getAllNet, which passes the isSort flag.
        params["isSort"] = false
        params["needData"] = false
        try {
            val response = HttpClient.postString().url(ApiUrls.MEMBER_URL)
                .content(params.toJSONString()).build().execute()
            // A missing body, non-JSON text or a failed call throws inside the try, so each of
            // these ends in the null return below.
            val responseText = response.body!!.string()
            val data = JSON.parseObject(responseText).getJSONObject("data")
            val playerList = data?.getJSONArray("playerList")
            if (playerList != null)
                return playerList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getAllNet(idArray: JSONArray): JSONArray? {
        // In edit mode an empty list is still posted, so a save after removing every player
        // reaches the server. Outside edit mode, no ids means there is nothing to load.
        if (idArray.size == 0 && !editMode)
            return null
        val params = MainActivity.createCommonParams(activity, "memberAttentionPlayerList")
        params["playerIdList"] = idArray
        params["sportType"] = 2
        params["isSort"] = isSort
        params["needData"] = false
        try {
            val response = HttpClient.postString().url(ApiUrls.MEMBER_URL)
                .content(params.toJSONString()).build().execute()
            val responseText = response.body!!.string()
            val data = JSON.parseObject(responseText).getJSONObject("data")
            val playerList = data?.getJSONArray("playerList")
            if (playerList != null)
                return playerList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Called on each resume outside edit mode and on each collect-change broadcast, so the list is
     * fully rebuilt each time. A failed request yields a list with only the add card outside edit
     * mode.
     */
    private fun initNet() {
        // The id array from CollectManager is passed to getAllNet, which turns it into full player
        // objects.
        CollectManager.getSyncIfNeedCollectIdArray(activity, 8) { array ->
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val playerArray = async(Dispatchers.IO) {
                    getAllNet(array)
                }.await()
                val list = ArrayList<JSONObject>()
                // A null response leaves the list empty. Outside edit mode only the add card is
                // then shown.
                playerArray?.toJavaList(JSONObject::class.java)?.let { list.addAll(it) }
                if (!editMode)
                    list.add(0, itemAdd)
                adapter.setNewData(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_collect_league_manager)
        titleTv.text = getString(R.string.my_players)
        backIv.setOnClickListener {
            onBackPressed()
        }
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull to refresh only shows the spinner for one second and reloads nothing.
        refreshLayout.setOnRefreshListener {
            refreshLayout?.postDelayed({
                AppUtils.stopRefresh(refreshLayout)
            }, 1000)
        }
        layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // With no view cache, rows scrolled back into view are rebound through convert, so they
        // show the current editMode and dragMode.
        recyclerView.setItemViewCacheSize(0)
        val padding = AppUtils.dpToPx(activity, 7f)
        recyclerView.setPadding(padding, 0, padding, 0)
        // Read before any save, so a save with no new drag keeps the sort choice stored earlier.
        isSort = SpHelper.isBKPlayerSortByUser(activity)
        val callback = ItemDragAndSwipeCallback(adapter)
        helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)
        adapter.setOnItemDragListener(object : OnItemDragListener {
            var fromPosition = -1

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                // Rebinding the visible rows during the move keeps the wobble running on rows
                // whose view holders have shifted.
                refreshVisibleItemSilent()
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                fromPosition = pos
                dragMode = true
                refreshVisibleItemSilent()
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Only a real move marks the order as user sorted. Example: a drag from position 3
                // to 5 sets isSort, while one that ends back at 3 leaves it unchanged.
                if (fromPosition != -1 && fromPosition != pos)
                    isSort = true
                dragMode = false
                // A full rebind with dragMode false pauses every animator and resets the rotation.
                adapter.notifyDataSetChanged()
            }
        })
        // Spacer header as tall as the side padding. It shifts every data row to adapter position
        // index + 1.
        val headView = View(activity)
        headView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, padding
        )
        adapter.addHeaderView(headView)
        reset = footerView.findViewById(R.id.reset)
        reset.setOnClickListener {
            // In edit mode the add card has already been removed, so a size above zero means at
            // least one player is listed.
            if (adapter.data.size > 0)
                defaultSort()
        }
        adapter.addFooterView(footerView)
        // Enters normal mode before any data arrives, so the list opens holding only the add card
        // until initNet fills it.
        changeMode(false)

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // The receiver is unregistered once the lifecycle heads to DESTROYED, which pairs with the
        // registration above.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Rebinds the on-screen rows straight through convert, not through notify calls, so a drag in
     * progress is not interrupted.
     */
    private fun refreshVisibleItemSilent() {
        if (recyclerView == null)
            return
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val endPos = layoutManager.findLastVisibleItemPosition()
        for (pos in firstPos..endPos) {
            val headerLayoutCount = adapter.headerLayoutCount
            val inBoard = pos >= headerLayoutCount
            // Keeps only data rows. Example: with one header and four players, visible positions
            // 0..5 rebind positions 1..4 as data 0..3, skipping the header at 0 and the footer at
            // 5.
            val inBoard2 = pos < adapter.data.size + adapter.headerLayoutCount
            if (inBoard && inBoard2) {
                val holder = recyclerView.findViewHolderForAdapterPosition(pos) as BaseViewHolder?
                val data = adapter.getItem(pos - adapter.headerLayoutCount)
                if (holder != null && data != null)
                    adapter.convert(holder, data)
            }
            if (pos == endPos)
                break
        }
    }

    override fun onResume() {
        super.onResume()
        // Unsaved edits are kept, so no reload happens in edit mode.
        if (!editMode)
            initNet()
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            initNet()
        }
    }

    inner class MyAdapter :
        BaseItemDraggableAdapter<JSONObject, BaseViewHolder>(null) {
        /**
         * The JSONObject comes from the tag that convert sets on cardView.
         */
        private val itemClick = View.OnClickListener { v ->
            val obj = v.tag as JSONObject
            BasketballPlayerInfoActivity.startActivity(
                activity,
                obj.getLongValue("id"),
                obj.getString("logo"),
                obj.getString("name"),
                obj.getString("teamLogo"),
                obj.getString("teamName"),
                0
            )
        }
        private val addClick = View.OnClickListener {
            SearchBKPlayerActivity.startActivity(activity)
        }
        /**
         * Removes the row only in local data, and the server sees the change only when the next
         * save posts the remaining ids. The notify adds the header offset: index 2 is adapter
         * position 3.
         */
        private val removeClick = View.OnClickListener { v ->
            val obj = v.tag as JSONObject
            val index = adapter.data.indexOf(obj)
            if (index >= 0) {
                data.removeAt(index)
                notifyItemRemoved(index + headerLayoutCount)
            }
        }

        init {
            // type 1 is the "add" card, type 0 a collected player
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int = if (t == itemAdd) 1 else 0
            }
            multiTypeDelegate
                .registerItemType(0, R.layout.item_collect_league_manager)
                .registerItemType(1, R.layout.item_collect_league_manager_add)
        }

        public override fun convert(helper: BaseViewHolder, obj: JSONObject) {
            if (obj != itemAdd) {
                val logoIv = helper.getView<ImageView>(R.id.leagueLogo)
                Glide.with(activity)
                    .load(obj.getString("logo"))
                    .centerCrop()
                    .error(R.mipmap.no_login_user_logo)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(logoIv)
                val teamLogoIv = helper.getView<ImageView>(R.id.teamLogo)
                if (AppUtils.isNotEmptyString(obj.getString("teamLogo"))) {
                    teamLogoIv.visibility = View.VISIBLE
                    Glide.with(activity)
                        .load(obj.getString("teamLogo"))
                        .error(R.mipmap.fb_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(teamLogoIv)
                } else {
                    teamLogoIv.visibility = View.GONE
                }

                helper.setText(R.id.leagueName, obj.getString("name"))
                // setGone with true makes the remove icon visible; the row object is stored as its
                // tag for removeClick.
                if (editMode) {
                    helper.setGone(R.id.removeIv, true)
                    helper.getView<View>(R.id.removeIv).tag = obj
                    helper.getView<View>(R.id.removeIv).setOnClickListener(removeClick)
                } else
                    helper.setGone(R.id.removeIv, false)
                helper.getView<View>(R.id.cardView).tag = obj
                helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)
                // The animator is kept in the itemView tag. It is created once per view and later
                // paused or resumed, so recycled views reuse it and do not start a second one.
                val anim = helper.itemView.tag as ObjectAnimator?
                if (dragMode) {
                    if (anim == null) {
                        val rotationAnimator = ObjectAnimator.ofFloat(
                            helper.itemView, "rotation", -2f, 2f
                        )
                        rotationAnimator.duration = 100
                        rotationAnimator.interpolator = AccelerateDecelerateInterpolator()
                        rotationAnimator.repeatCount = Animation.INFINITE
                        rotationAnimator.repeatMode = ObjectAnimator.REVERSE
                        helper.itemView.tag = rotationAnimator
                        rotationAnimator.start()
                    } else {
                        anim.resume()
                    }
                } else {
                    anim?.pause()
                    // Pausing leaves the view at whatever angle it reached, so the rotation is set
                    // back to zero.
                    helper.itemView.rotation = 0f
                }
            } else {
                // The add card binds only its click, which opens player search.
                helper.getView<View>(R.id.card).setOnClickListener(addClick)
            }
        }
    }
}
