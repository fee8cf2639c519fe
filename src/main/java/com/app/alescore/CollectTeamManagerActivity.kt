/*
 * Shows the user's followed football teams in a three-column grid where they can reorder teams by
 * dragging, remove them, and save the new order. CollectManager supplies the followed team ids,
 * getAllNet turns them into team objects, and those objects replace the adapter's data. Outside
 * edit mode the list begins with the itemAdd card; changeMode removes it while editing. Drag
 * callbacks toggle dragMode and repaint the visible holders, so the cards wobble during a drag.
 * The isSort flag goes out with every list request; it starts from the stored preference, turns
 * true when a drag moves a card and turns false after a default-order reset.
 */
package com.app.alescore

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
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.CollectionUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import unnamed.ApiUrls
import unnamed.SpHelper
import unnamed.OnItemDragListener

/**
 * Stores no team list of its own: the adapter's data is the only copy of the list, and doSave
 * sends its current order.
 */
class CollectTeamManagerActivity : LoadingActivity() {

    private lateinit var adapter: MyAdapter
    private lateinit var helper: ItemTouchHelper
    private lateinit var footerView: View
    private lateinit var reset: View

    /**
     * Decides whether convert shows the remove buttons, whether rightTv saves or enters edit mode,
     * and whether onResume reloads.
     */
    private var editMode = false
    /**
     * True only between onItemDragStart and onItemDragEnd; convert reads it to start or pause each
     * card's wobble animator.
     */
    private var dragMode = false
    private lateinit var layoutManager: GridLayoutManager

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val messageTv by lazy { findViewById<TextView>(R.id.messageTv) }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE).fitsSystemWindows(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_collect_league_manager)
        titleTv.text = getString(R.string.my_teams)
        backIv.setOnClickListener {
            onBackPressed()
        }
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh reloads nothing; it only hides the spinner after 1000 ms.
        refreshLayout.setOnRefreshListener {
            refreshLayout?.postDelayed(
                {
                    AppUtils.stopRefresh(refreshLayout)
                },
                1000
            )
        }
        layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // With no view cache, a card scrolled back into view is rebound through convert, so it
        // picks up the current editMode and dragMode.
        recyclerView.setItemViewCacheSize(0)

        // The 7 dp value serves as the grid's side padding and as the height of the spacer header
        // added below.
        val a7 = AppUtils.dpToPx(activity, 7f)
        recyclerView.setPadding(a7, 0, a7, 0)
        // Seeds isSort from the stored preference, so the first getAllNet call sends whatever the
        // user last chose.
        isSort = SpHelper.isFBTeamSortByUser(activity)

        val callback = ItemDragAndSwipeCallback(adapter)
        helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)

        adapter.setOnItemDragListener(object : OnItemDragListener {
            // A value of -1 means no drag start has been recorded, so onItemDragEnd leaves isSort
            // unchanged.
            private var startPosition: Int = -1
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                startPosition = pos
                dragMode = true
                // Rebinds visible holders directly instead of notifying the adapter, so no rebind
                // or layout pass touches the card being dragged.
                refreshVisibleItemSilent()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                refreshVisibleItemSilent()
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // A drag from position 2 to position 5 sets isSort to true; dropping the card back
                // at 2 leaves it unchanged.
                if (startPosition != -1) {
                    if (startPosition != pos) {
                        isSort = true
                    }
                }
                dragMode = false
                // The full rebind runs after dragMode is false, so every card pauses its animator
                // and its rotation returns to 0.
                adapter.notifyDataSetChanged()
            }
        })

        // A spacer header takes adapter position 0, so data index i sits at adapter position i +
        // headerLayoutCount.
        val view = View(activity)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            a7
        )
        adapter.addHeaderView(view)

        footerView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_collect_league_manager_footer, null)
        reset = footerView.findViewById(R.id.reset)
        reset.setOnClickListener {
            // Reset is visible only in edit mode, where itemAdd has been removed, so a non-empty
            // list here holds at least one team.
            if (adapter.data.size > 0) {
                defaultSort()
            }
        }
        adapter.addFooterView(footerView)

        // Has to follow the creation of adapter, helper and reset, because changeMode uses all
        // three.
        changeMode(false)

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        // Unregisters the receiver once the lifecycle moves to DESTROYED, which pairs with the
        // registration just above.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState === Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Both branches first remove any itemAdd, so leaving edit mode adds it back at index 0 and the
     * list holds one add card at most.
     */
    private fun changeMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            adapter.enableDragItem(helper, R.id.cardView, true)
            rightTv.text = getString(R.string.done).uppercase()
            rightTv.setTextColor(0xFF0A84FF.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_0a84ff)
            messageTv.text = getString(R.string.drag_sort_hint)
            reset.visibility = View.VISIBLE
            val indexOf = adapter.data.indexOf(itemAdd)
            if (indexOf >= 0) {
                adapter.remove(indexOf)
            }
            // Rebinds all items after 500 ms, so every card shows its remove button under the new
            // editMode.
            recyclerView?.postDelayed({
                adapter.notifyDataSetChanged()
            }, 500L)
        } else {
            adapter.disableDragItem()
            rightTv.text = getString(R.string.edit).uppercase()
            rightTv.setTextColor(Color.BLACK)
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_000_bg_ffffff_click)
            messageTv.text = getString(R.string.edit_sort_hint)
            reset.visibility = View.INVISIBLE
            val indexOf = adapter.data.indexOf(itemAdd)
            if (indexOf >= 0) {
                adapter.remove(indexOf)
            }
            adapter.addData(0, itemAdd)
            refreshVisibleItemSilent()
        }
        // The listener is set again on every call, and the editMode it reads is this call's
        // parameter. If only the add card exists, for example with no followed teams, a click does
        // nothing.
        rightTv.setOnClickListener {
            if (editMode) {
                doSave()
            } else if (adapter.data.any { it != itemAdd }) {
                changeMode(true)
            }
        }
    }

    private var isSort = false
    /**
     * Asks the server for its default order of the current team ids, with isSort forced to false,
     * and replaces the teams with that order. isSort is cleared even when the request fails, and
     * in that case the list stays as it was.
     */
    private fun defaultSort() {
        AppUtils.startRefresh(refreshLayout)
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val array = async(Dispatchers.IO) {
                getDefaultSortNet()
            }.await()
            isSort = false
            AppUtils.stopRefresh(refreshLayout)
            if (array != null) {
                // Removes every team but keeps itemAdd, which keeps an add card present outside
                // edit mode.
                CollectionUtils.removeIf(adapter.data) { it != itemAdd }
                array.toJavaList(JSONObject::class.java)?.let {
                    adapter.data.addAll(it)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Collects the team ids in their displayed order, skipping itemAdd, and sends them through
     * getAllNet with the current isSort. A non-null team list counts as success, and
     * CollectManager then syncs with the same 5 that initNet passes.
     */
    private fun doSave(close: Boolean = true) {
        showLoading()
        // Runs on GlobalScope, not lifecycleScope, so the save goes on even if the screen is
        // closed, and the id list is read from adapter.data on the IO dispatcher.
        GlobalScope.launch {
            val saved = async(Dispatchers.IO) {
                val idList = JSONArray()
                for (json in adapter.data) {
                    if (json == itemAdd) continue
                    idList.add(json.getLongValue("id"))
                }
                getAllNet(idList) != null
            }.await()
            // A failed save keeps edit mode so the order and removals are not lost.
            if (!saved) {
                runOnUiThread { closeLoading() }
                return@launch
            }
            CollectManager.syncFromServer(
                activity,
                JSONArray(listOf(5))
            ) {
                // Ends the loading dialog, and when close is true it leaves edit mode, which adds
                // the add card back and hides the remove buttons.
                closeLoading()
                if (close) {
                    changeMode(false)
                }
            }
        }
    }

    /**
     * Gets the followed ids, possibly after a sync, and loads their details. If the request
     * returns null, removeIf has already cleared the teams, so only the add card remains.
     */
    private fun initNet() {
        CollectManager
            .getSyncIfNeedCollectIdArray(activity, 5) { idList: JSONArray ->
                lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                    val array = async(Dispatchers.IO) {
                        getAllNet(idList)
                    }.await()
                    CollectionUtils.removeIf(adapter.data) { it != itemAdd }
                    array?.toJavaList(JSONObject::class.java)?.let {
                        adapter.data.addAll(it)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
    }

    /**
     * Calls convert on each visible holder, skipping the header and footer positions, and changes
     * no adapter data. For example, with one header, four teams and positions 0..5 visible,
     * positions 1..4 map to data indices 0..3, while 0 and 5 are skipped.
     */
    private fun refreshVisibleItemSilent() {
        if (recyclerView == null) return
        val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastPosition: Int = layoutManager.findLastVisibleItemPosition()
        // An empty grid reports -1 for both positions; the loop then runs once and its range check
        // skips that value.
        if (firstPosition > lastPosition) return
        var position = firstPosition
        while (true) {
            if (
                position < adapter.headerLayoutCount
                + adapter.data.size &&
                position >= adapter.headerLayoutCount
            ) {
                val holder =
                    recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) adapter.convert(holder, item)
            }
            if (position == lastPosition) {
                break
            }
            position++
        }
    }

    /**
     * Builds the same request as getAllNet but always sends isSort false. It returns null without
     * a request when no team ids exist, and also returns null on any exception or when data is
     * missing.
     */
    fun getDefaultSortNet(): JSONArray? {
        val out = JSONArray()
        for (json in adapter.data) {
            if (json == itemAdd) continue
            out.add(json.getLongValue("id"))
        }
        if (out.size == 0) return null
        val c = MainActivity.createCommonParams(activity, "memberAttentionTeamList")
        c["teamIdList"] = out
        c["sportType"] = 1
        c["isSort"] = false
        c["needData"] = false
        try {
            val response = HttpClient.getInstance().url(ApiUrls.MEMBER_TEAM_LIST)
                .body(c.toJSONString()).build().execute()
            // A null body throws inside the try, so this case also ends in the null return below.
            val json = JSON.parseObject(response.body!!.string()).getJSONObject("data") ?: return null
            return json.getJSONArray("teamList")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the server's teamList for the given ids, or null when the request is skipped, fails,
     * or has no data object.
     */
    fun getAllNet(idList: JSONArray): JSONArray? {
        // Skips the request when there are no followed teams, unless edit mode saves their removal.
        if (idList.size == 0 && !editMode) return null
        val c = MainActivity.createCommonParams(activity, "memberAttentionTeamList")
        c["teamIdList"] = idList
        c["sportType"] = 1
        // Sends the local isSort flag, which starts from the stored sort preference.
        c["isSort"] = isSort
        c["needData"] = false
        try {
            val response = HttpClient.getInstance().url(ApiUrls.MEMBER_TEAM_LIST)
                .body(c.toJSONString()).build().execute()
            val json = JSON.parseObject(response.body!!.string()).getJSONObject("data") ?: return null
            return json.getJSONArray("teamList")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sentinel for the add card. It is found with == and indexOf, which compare JSONObject
     * contents, and server team objects carry more keys than id.
     */
    val itemAdd = JSONObject().apply {
        put("id", -1)
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * An inner class, so binding reads the activity's editMode, dragMode and itemAdd. View type 1
     * binds only a click on the add card.
     */
    inner class MyAdapter : BaseItemDraggableAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // type 1 is the "add team" card, type 0 a followed team
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return if (t == itemAdd) 1 else 0
                }
            })
            multiTypeDelegate.registerItemType(0, R.layout.item_collect_league_manager)
                .registerItemType(1, R.layout.item_collect_league_manager_add)
        }

        /**
         * Runs both in normal binding and from refreshVisibleItemSilent, so it must fully reset
         * each view's state from the item and the current modes.
         */
        override fun convert(helper: BaseViewHolder, json: JSONObject) {
            if (json != itemAdd) {
                val view = helper.getView<ImageView>(R.id.leagueLogo)
                Glide.with(activity)
                    .load(json.getString("logo"))
                    .transform(GlideRoundTransform())
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(view)
                helper.setText(R.id.leagueName, getTeamName(json))
                if (editMode) {
                    helper.setVisible(R.id.removeIv, true)
                    helper.getView<View>(R.id.removeIv).tag = json
                    helper.getView<View>(R.id.removeIv).setOnClickListener(removeClick)
                } else {
                    helper.setVisible(R.id.removeIv, false)
                }
                helper.getView<View>(R.id.cardView).tag = json
                helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)

                // Cleared first because a recycled holder still shows the previous team's market
                // value.
                helper.setText(R.id.shenJia, "")
                if (json.getDoubleValue("marketValue") > 0) {
                    helper.setText(
                        R.id.shenJia, MainActivity.formatVolume(
                            activity,
                            json.getDoubleValue("marketValue"),
                            json.getString("marketValueCurrency")
                        )
                    )
                }
                // Each card's animator lives in its itemView tag, so it is created once per view
                // and only paused or resumed later.
                val objectAnimatorCur: ObjectAnimator? = helper.itemView.tag as ObjectAnimator?
                if (dragMode) {
                    if (objectAnimatorCur == null) {
                        // Swings between -2 and 2 degrees, reversing every 100 ms, until it is
                        // paused.
                        val objectAnimator = ObjectAnimator.ofFloat(helper.itemView, "rotation", -2f, 2f)
                        objectAnimator.duration = 100L
                        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
                        objectAnimator.repeatCount = ObjectAnimator.INFINITE
                        objectAnimator.repeatMode = ObjectAnimator.REVERSE
                        helper.itemView.tag = objectAnimator
                        objectAnimator.start()
                    } else {
                        objectAnimatorCur.resume()
                    }
                } else {
                    objectAnimatorCur?.pause()
                    // A paused animator leaves the card at whatever angle it had reached, so the
                    // rotation is reset explicitly.
                    helper.itemView.rotation = 0f
                }
            } else {
                helper.getView<View>(R.id.card).setOnClickListener(addClick)
            }
        }

        private val addClick = View.OnClickListener {
            SearchFBTeamActivity.startActivity(activity)
        }
        /**
         * Removes the team only from the local list; the server learns of it when doSave sends the
         * remaining ids. With one header, data index 2 is notified as adapter position 3.
         */
        private val removeClick = View.OnClickListener {
            val js = it.tag as JSONObject
            val indexOf = adapter.data.indexOf(js)
            if (indexOf >= 0) {
                data.removeAt(indexOf)
                notifyItemRemoved(indexOf + headerLayoutCount)
            }
        }
        private val itemClick = View.OnClickListener {
            val js = it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(
                activity,
                js.getLongValue("id"),
                js.getString("logo"),
                getTeamName(js),
                null,
                null,
                0
            )
        }

        /**
         * A stored name type of 1 selects nameShort; any other value selects name.
         */
        private fun getTeamName(json: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) {
                json.getString("nameShort")
            } else {
                json.getString("name")
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            Intent(context, CollectTeamManagerActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    /**
     * Reloads on every return to the screen outside edit mode, including the first start, which is
     * where the initial load happens.
     */
    override fun onResume() {
        super.onResume()
        // Unsaved edits are kept, so no reload happens in edit mode.
        if (!editMode) {
            initNet()
        }
    }

}
