/*
 * Shows the user's followed football leagues in a three-column grid, where they can be reordered
 * by dragging, removed in an edit mode and saved to the server. initNet fills the list, both on
 * each resume and when the collect-changed local broadcast arrives: it fetches leagues off the
 * main thread and replaces every adapter item except the add tile, a sentinel JSONObject shown
 * first only outside edit mode. changeMode switches the toolbar button, drag support, hint text
 * and footer reset button. Drag callbacks set dragMode and isSort and rebind visible cells in
 * place, so convert can start or pause each cell's wobble. doSave posts the ordered ids, resyncs
 * and leaves edit mode.
 */
package com.app.alescore

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.app.alescore.fragment.FragmentDataFootball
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
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.ApiUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CollectLeagueManagerActivity : LoadingActivity() {
    /**
     * Assigned in onCreate before any other method touches it; refreshVisibleItemSilent and the
     * click listeners all read adapter.data through this field.
     */
    lateinit var adapter: MyAdapter
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Sentinel for the add tile, located with indexOf and ==, which compare JSONObject contents;
     * MyAdapter gives it view type 1 and every id list built from adapter.data skips it.
     */
    private val itemAdd = JSONObject().also { it["id"] = -1 }
    /**
     * True only between onItemDragStart and onItemDragEnd; convert reads it to decide whether a
     * cell wobbles.
     */
    private var dragMode = false
    /**
     * When true, remove icons show, dragging is enabled, onResume skips reloading and
     * getAllLeagueNet sends even an empty id list.
     */
    private var editMode = false

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val messageTv by lazy { findViewById<TextView>(R.id.messageTv) }
    /**
     * Lives in the footer and is assigned in onCreate before changeMode(false), because changeMode
     * sets its visibility.
     */
    private lateinit var reset: View
    private lateinit var footerView: View
    private lateinit var helper: ItemTouchHelper

    /**
     * Rebinds the toolbar button listener on each call, so the button's action always follows the
     * mode just set.
     */
    private fun changeMode(newEditMode: Boolean) {
        editMode = newEditMode
        if (editMode) {
            // Dragging starts from a long press on each cell's cardView.
            adapter.enableDragItem(helper, R.id.cardView, true)
            rightTv.text = getString(R.string.done).uppercase()
            rightTv.setTextColor(0xFF0A84FF.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_0a84ff)
            messageTv.text = getString(R.string.drag_sort_hint)
            reset.visibility = View.VISIBLE

            // The add tile leaves the list in edit mode, so it cannot be dragged, removed or sent
            // in a save.
            val index = adapter.data.indexOf(itemAdd)
            if (index >= 0) {
                adapter.remove(index)
            }
            // After half a second every row is rebound, so convert shows the remove icon on all
            // cells, not only the visible ones.
            recyclerView?.postDelayed({ adapter.notifyDataSetChanged() }, 500)
        } else {
            adapter.disableDragItem()
            rightTv.text = getString(R.string.edit).uppercase()
            rightTv.setTextColor(0xFF000000.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_000_bg_ffffff_click)
            messageTv.text = getString(R.string.edit_sort_hint)
            reset.visibility = View.INVISIBLE

            // Removing before adding keeps exactly one add tile, whether or not one is already
            // present.
            val index = adapter.data.indexOf(itemAdd)
            if (index >= 0) {
                adapter.remove(index)
            }
            adapter.addData(0, itemAdd)
            // Only visible cells are rebound here to hide remove icons; the others get convert
            // when they scroll into view, because the view cache is zero.
            refreshVisibleItemSilent()
        }
        rightTv.setOnClickListener {
            if (editMode) {
                doSave()
            } else {
                // Edit mode is entered only when at least one league exists besides the add tile.
                if (adapter.data.any { it != itemAdd }) {
                    changeMode(true)
                }
            }
        }
    }

    /**
     * Asks the server for the default order of the current leagues and replaces the list with it;
     * a null result leaves the list unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun defaultSort() {
        AppUtils.startRefresh(refreshLayout)

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val array = async(Dispatchers.IO) { getDefaultLeagueSortNet() }.await()
            // Cleared whether or not the request succeeded, so the next save sends isSort false
            // unless another drag changes the order.
            isSort = false
            AppUtils.stopRefresh(refreshLayout)
            if (array != null) {
                adapter.data.removeAll { it != itemAdd }
                val jsonObjects = array.toJavaList(JSONObject::class.java)
                if (jsonObjects != null) {
                    adapter.data.addAll(jsonObjects)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Loaded from SpHelper in onCreate, set true when a drag ends at a new position, cleared by
     * defaultSort and sent with every getAllLeagueNet request.
     */
    private var isSort: Boolean = false
    /**
     * Reloads the whole list on ACTION_COLLECT_CHANGED; unlike onResume, it does this in edit mode
     * too.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            initNet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_collect_league_manager)

        titleTv.text = getString(R.string.favorite_leagues)
        backIv.setOnClickListener { onBackPressed() }
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh only shows the spinner for one second; it does not reload data.
        refreshLayout.setOnRefreshListener {
            refreshLayout?.postDelayed({
                AppUtils.stopRefresh(refreshLayout)
            }, 1000)
        }

        layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // With no cached views, any cell scrolling back into view is rebound, so convert reapplies
        // the current edit and drag state.
        recyclerView.setItemViewCacheSize(0)
        // The same 7 dp value sets the side padding and the height of the header spacer below.
        val padding = AppUtils.dpToPx(activity, 7f)
        recyclerView.setPadding(padding, 0, padding, 0)
        isSort = SpHelper.isFBLeagueSortByUser(activity)

        val callback = ItemDragAndSwipeCallback(adapter)
        helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)
        adapter.setOnItemDragListener(object : OnItemDragListener {
            private var dragStartPosition = -1
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // isSort changes only when the drop position differs from the start; a drag from 3
                // back to 3 leaves it as it was.
                if (dragStartPosition != -1 && dragStartPosition != pos) {
                    isSort = true
                }
                dragMode = false
                // A full rebind runs convert on every cell with dragMode false, pausing each
                // wobble and resetting its rotation.
                adapter.notifyDataSetChanged()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                // Rebinding on each move keeps the wobble on cells that have shifted to new
                // positions.
                refreshVisibleItemSilent()
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                dragStartPosition = pos
                dragMode = true
                refreshVisibleItemSilent()
            }
        })

        // A header spacer as tall as the side padding; it shifts adapter positions by
        // headerLayoutCount.
        val headView = View(activity)
        headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding)
        adapter.addHeaderView(headView)
        footerView = LayoutInflater.from(activity).inflate(
            R.layout.layout_collect_league_manager_footer,
            null
        )
        reset = footerView.findViewById(R.id.reset)
        reset.setOnClickListener {
            // In edit mode the add tile is absent, so a size above zero means at least one league
            // exists.
            if (adapter.data.size > 0) {
                defaultSort()
            }
        }
        adapter.addFooterView(footerView)

        // Adds the add tile and sets the button text; it must run after reset and helper exist.
        changeMode(false)

        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver,
            IntentFilter("ACTION_COLLECT_CHANGED")
        )
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            // 销毁时注销广播接收器
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Draggable adapter whose items are league JSONObjects plus the add-tile sentinel; it reads
     * the activity's editMode and dragMode.
     */
    inner class MyAdapter : BaseItemDraggableAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    // Type 1 is the add tile and 0 is a league; each type has its own layout
                    // below.
                    return if (t == itemAdd) 1 else 0
                }
            }
            multiTypeDelegate.registerItemType(0, R.layout.item_collect_league_manager)
                .registerItemType(1, R.layout.item_collect_league_manager_add)
        }

        /**
         * Reads the league from the view tag set in convert and opens it by id, logo and name.
         */
        private val itemClick = View.OnClickListener {
            val item = it.tag as JSONObject
            FragmentDataFootball.openLeagueInfoAndRecord(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name")
            )
        }
        private val addClick = View.OnClickListener {
            SearchFBLeagueActivity.startActivity(activity)
        }
        /**
         * Removes the league only from the local list; the server learns of it on doSave. The
         * adapter position adds the header: data index 2 with one header is notified at 3.
         */
        private val removeClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val index = adapter.data.indexOf(item)
            if (index >= 0) {
                data.removeAt(index)
                notifyItemRemoved(index + headerLayoutCount)
            }
        }

        /**
         * Public so refreshVisibleItemSilent can rebind existing holders directly.
         */
        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (item == itemAdd) {
                helper.getView<View>(R.id.card).setOnClickListener(addClick)
            } else {
                val leagueLogoIv: ImageView = helper.getView(R.id.leagueLogo)
                Glide.with(activity)
                    .load(item.getString("logo"))
                    .transform(GlideRoundTransform())
                    .error(R.mipmap.fb_league_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(leagueLogoIv)

                helper.setText(R.id.leagueName, item.getString("name"))

                if (editMode) {
                    // setGone's flag is visibility, so true shows the remove icon and false hides
                    // it.
                    helper.setGone(R.id.removeIv, true)
                    helper.getView<View>(R.id.removeIv).tag = item
                    helper.getView<View>(R.id.removeIv).setOnClickListener(removeClick)
                } else {
                    helper.setGone(R.id.removeIv, false)
                }

                helper.getView<View>(R.id.cardView).tag = item
                helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)

                // Each item view keeps one animator in its tag: created on the first drag, then
                // paused and resumed, so views never stack animators.
                val animator = helper.itemView.tag as ObjectAnimator?
                if (dragMode) {
                    if (animator == null) {
                        // Swings between -2 and 2 degrees, 100 ms each way, reversing forever
                        // until paused.
                        val newAnimator = ObjectAnimator.ofFloat(helper.itemView, "rotation", -2f, 2f)
                        newAnimator.duration = 100
                        newAnimator.interpolator = AccelerateDecelerateInterpolator()
                        newAnimator.repeatCount = ValueAnimator.INFINITE
                        newAnimator.repeatMode = ValueAnimator.REVERSE
                        helper.itemView.tag = newAnimator
                        newAnimator.start()
                    } else {
                        animator.resume()
                    }
                } else {
                    animator?.pause()
                    helper.itemView.rotation = 0f
                }
            }
        }
    }

    /**
     * Fetches the followed league ids, loads their details on the IO dispatcher and replaces every
     * league in the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        CollectManager.getSyncIfNeedCollectIdArray(activity, 3) { array ->
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val leagueArray = async(Dispatchers.IO) { getAllLeagueNet(array) }.await()
                // A null result still clears the leagues: with an empty id list outside edit mode,
                // only the add tile remains.
                adapter.data.removeAll { it != itemAdd }
                val jsonObjects = leagueArray?.toJavaList(JSONObject::class.java)
                if (jsonObjects != null) {
                    adapter.data.addAll(jsonObjects)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebinds visible cells by calling convert on their holders, with no notify call, so
     * RecyclerView runs no change animation.
     */
    private fun refreshVisibleItemSilent() {
        if (recyclerView == null) {
            return
        }
        // Both return -1 when nothing is shown; the loop then runs once, fails the header check (0
        // <= -1) and stops.
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        var position = firstPos
        while (position <= lastPos) {
            val headerLayoutCount = adapter.headerLayoutCount
            val size = adapter.data.size + adapter.headerLayoutCount
            // Skips header and footer positions: with one header and five leagues, positions 1 to
            // 5 are rebound and the footer at 6 is not.
            if (position < size && headerLayoutCount <= position) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.convert(holder, item)
                }
            }
            if (position == lastPos) {
                break
            }
            position++
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so leagues added in SearchFBLeagueActivity show up on return.
        // Unsaved edits are kept, so no reload happens in edit mode.
        if (!editMode) {
            initNet()
        }
    }

    /**
     * Dark status-bar icons over a transparent status bar, with a white navigation bar.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    private fun doSave(close: Boolean = true) {
        // The loading view stays up until closeLoading runs, on both the failure path and after
        // the resync.
        showLoading()
        GlobalScope.launch {
            // Sends the ids in their current order without the add tile; the returned list only
            // marks success, a failed save keeps edit mode, and otherwise the collection is
            // resynced before the loading view is hidden. close = false keeps edit mode.
            val saved = async(Dispatchers.IO) {
                val leagueIdList = JSONArray()
                for (item in adapter.data) {
                    if (item != itemAdd) {
                        leagueIdList.add(item.getLongValue("id"))
                    }
                }
                getAllLeagueNet(leagueIdList) != null
            }.await()
            if (!saved) {
                runOnUiThread { closeLoading() }
                return@launch
            }
            CollectManager.syncFromServer(
                activity,
                JSONArray(listOf(3))
            ) {
                closeLoading()
                if (close) {
                    changeMode(false)
                }
            }
        }
    }

    /**
     * Returns null without a request for an empty id list outside edit mode. Any failure, a
     * missing body included, is caught and also gives null, as does a response without
     * data.listLeague. The call blocks, so callers run it on Dispatchers.IO.
     */
    fun getAllLeagueNet(leagueIdList: JSONArray): JSONArray? {
        if (leagueIdList.size == 0 && !editMode) {
            return null
        }
        // The same request serves loading and saving: initNet shows the returned listLeague, while
        // doSave only checks it is non-null.
        val params = MainActivity.createCommonParams(activity, "memberAttentionLeagueList")
        params["leagueIdList"] = leagueIdList
        params["isSort"] = isSort
        try {
            val execute = HttpClient.post().url(ApiUrls.MEMBER_ATTENTION_LEAGUE_LIST)
                .content(params.toJSONString())
                .build()
                .execute()

            // A missing body throws here and is caught below, giving null.
            val body = execute.body!!
            val jsonObject = JSON.parseObject(body.string()).getJSONObject("data")
            if (jsonObject != null) {
                val jsonArray = jsonObject.getJSONArray("listLeague")
                if (jsonArray != null) {
                    return jsonArray
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the id list from the current leagues in display order and asks with isSort false; it
     * gives null with no leagues or on any failure, and defaultSort then keeps the list.
     */
    fun getDefaultLeagueSortNet(): JSONArray? {
        val leagueIdList = JSONArray()
        for (item in adapter.data) {
            if (item != itemAdd) {
                leagueIdList.add(item.getLongValue("id"))
            }
        }

        if (leagueIdList.size == 0) {
            return null
        }
        val params = MainActivity.createCommonParams(activity, "memberAttentionLeagueList")
        params["leagueIdList"] = leagueIdList
        params["isSort"] = false
        try {
            val execute = HttpClient.post().url(ApiUrls.MEMBER_ATTENTION_LEAGUE_LIST)
                .content(params.toJSONString())
                .build()
                .execute()

            val body = execute.body!!
            val jsonObject = JSON.parseObject(body.string()).getJSONObject("data")
            if (jsonObject != null) {
                val jsonArray = jsonObject.getJSONArray("listLeague")
                if (jsonArray != null) {
                    return jsonArray
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CollectLeagueManagerActivity::class.java))
        }
    }
}
