/*
 * Shows the user's followed basketball teams in a three-column grid, where tapping a team opens
 * its details and a leading placeholder card opens the team search. In edit mode the teams can be
 * removed and reordered by drag, and the result is saved to the server. Each resume outside edit
 * mode calls initNet, which gets the followed ids from CollectManager (type 6), fetches their
 * details through getAllNet on the IO dispatcher and replaces the adapter data. Done calls doSave,
 * which posts the remaining ids in grid order together with the isSort flag, resyncs
 * CollectManager and then finishes. The editMode, dragMode, isSort and itemAdd state is shared by
 * the activity and its adapter, and convert reads it on every bind.
 */
package com.app.alescore

import android.animation.Animator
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
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import unnamed.MainScope
import unnamed.OnItemDragListener
import unnamed.SpHelper
import unnamed.ApiUrls

class CollectBKTeamManagerActivity : LoadingActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CollectBKTeamManagerActivity::class.java))
        }
    }

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    internal val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val messageTv by lazy { findViewById<TextView>(R.id.messageTv) }

    // Placeholder entry shown first outside edit mode; it opens the team search
    internal val itemAdd = JSONObject().apply { put("id", -1) }
    internal lateinit var adapter: MyAdapter
    /**
     * Starts from the stored preference in onCreate and is sent as isSort with each getAllNet
     * request. A drag that ends at a new position sets it to true, and defaultSort sets it back to
     * false.
     */
    internal var isSort = false
    /**
     * Decides whether remove buttons are shown and whether the placeholder is in the list. It also
     * stops onResume from reloading and lets getAllNet send an empty id list.
     */
    private var editMode = false
    /**
     * True only between the start and end of a drag, and while it is true convert makes every
     * bound card wobble.
     */
    private var dragMode = false

    private lateinit var footerView: View
    private lateinit var helper: ItemTouchHelper
    /**
     * Footer reset button, visible only in edit mode and invisible (still taking space) otherwise.
     */
    private lateinit var reset: View

    private lateinit var layoutManager: GridLayoutManager

    /**
     * Applies one of two UI states. The placeholder is dropped in edit mode, while in normal mode
     * any existing copy is removed before it is added again at index 0, so at most one copy is
     * ever present.
     */
    private fun changeMode(editMode: Boolean) {
        this.editMode = editMode
        if (editMode) {
            // The third argument asks the library to start a drag on long press of the card view,
            // not on touch.
            adapter.enableDragItem(helper, R.id.cardView, true)
            rightTv.text = getString(R.string.done).uppercase()
            rightTv.setTextColor(0xFF0A84FF.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_0a84ff)
            messageTv.text = getString(R.string.drag_sort_hint)
            reset.visibility = View.VISIBLE

            val i = adapter.data.indexOf(itemAdd)
            if (i >= 0) {
                adapter.remove(i)
            }

            // A delayed full rebind, so every card runs convert again with editMode true and shows
            // its remove button.
            recyclerView?.postDelayed({ adapter.notifyDataSetChanged() }, 500)
        } else {
            adapter.disableDragItem()
            rightTv.text = getString(R.string.edit).uppercase()
            rightTv.setTextColor(0xFF000000.toInt())
            rightTv.setBackgroundResource(R.drawable.selector_c_100_line_000_bg_ffffff_click)
            messageTv.text = getString(R.string.edit_sort_hint)
            reset.visibility = View.INVISIBLE

            val i = adapter.data.indexOf(itemAdd)
            if (i >= 0) {
                adapter.remove(i)
            }
            adapter.addData(0, itemAdd)
            // Only the visible cards are rebound here, through convert, rather than with a full
            // notify.
            refreshVisibleItemSilent()
        }
        // The listener is set again on every mode change, and the lambda reads the editMode field
        // at click time.
        rightTv.setOnClickListener {
            if (editMode) {
                doSave()
            } else {
                // Edit mode is entered only when at least one real team is listed, so a grid
                // holding just the placeholder ignores the tap.
                if (adapter.data.any { it != itemAdd }) {
                    changeMode(true)
                }
            }
        }
    }

    /**
     * Asks the server for its default order of the currently listed ids on the IO dispatcher,
     * showing the refresh spinner meanwhile. When the result is null the list stays as it was.
     */
    private fun defaultSort() {
        AppUtils.startRefresh(refreshLayout)
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val def = async(Dispatchers.IO) {
                getDefaultSortNet()
            }
            val r = def.await()
            isSort = false
            AppUtils.stopRefresh(refreshLayout)
            if (r != null) {
                val leagueList = adapter.data
                // Replace the local order with the server's default order
                leagueList.removeAll { it != itemAdd }
                // A successful response keeps the placeholder, if present, and appends the teams
                // after it in server order.
                r.toJavaList(JSONObject::class.java)?.let { adapter.data.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Sends the current grid order as the new followed list. In edit mode getAllNet posts even an
     * empty id list, so removing every team is saved too.
     */
    private fun doSave(close: Boolean = true) {
        showLoading()
        MainScope.launch {
            val saved = async(Dispatchers.IO) {
                val idArray = JSONArray()
                for (item in adapter.data) {
                    if (item != itemAdd) {
                        idArray.add(item.getLongValue("id"))
                    }
                }
                // Success means the response carried a teamList. For example, ids [12, 7] in that
                // grid order are posted as teamIdList [12, 7].
                getAllNet(idArray) != null
            }.await()
            // A failed save keeps edit mode so the order and removals are not lost.
            if (!saved) {
                // On failure the loading dialog is closed on the UI thread and nothing else
                // changes.
                runOnUiThread { closeLoading() }
                return@launch
            }
            // After a successful save the local collect cache for type 6 is resynced from the
            // server, and the screen finishes only once that callback runs.
            CollectManager.instance.syncFromServer(
                activity,
                JSONArray(listOf(6))
            ) {
                if (close) {
                    finish()
                }
            }
        }
    }

    /**
     * Blocking network call; run it off the main thread. Returns null without a request for an
     * empty id list outside edit mode, and also when the body is missing, fails to parse or has
     * no data.teamList.
     */
    internal fun getAllNet(array: JSONArray): JSONArray? {
        // Outside edit mode an empty list means nothing to load, so no request is made.
        if (array.size == 0 && !editMode) {
            return null
        }
        val param = MainActivity.getBaseParam(activity, "memberAttentionTeamList")
        param.put("teamIdList", array)
        param.put("sportType", 2)
        param.put("isSort", isSort)
        param.put("needData", false)
        try {
            val body: ResponseBody? = HttpClient.postString()
                .url(ApiUrls.MEMBER_API_URL)
                .content(param.toJSONString())
                .build()
                .execute()
                .body
            // A missing body makes the non-null assertion throw, and the catch turns that into a
            // null result. For example, {"data":{}} also yields null, because teamList is absent.
            val data = JSON.parseObject(body!!.string()).getJSONObject("data")
            val teamList = data?.getJSONArray("teamList")
            if (teamList != null) {
                return teamList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the id list from the real teams in the current adapter order. Its request is the same
     * as getAllNet's, except that isSort is always false, so the server returns its own order.
     * With no real teams it returns null without sending a request. This is a blocking call that
     * must run off the main thread.
     */
    internal fun getDefaultSortNet(): JSONArray? {
        val array = JSONArray()
        for (item in adapter.data) {
            if (item != itemAdd) {
                array.add(item.getLongValue("id"))
            }
        }
        if (array.size == 0) {
            return null
        }
        val param = MainActivity.getBaseParam(activity, "memberAttentionTeamList")
        param.put("teamIdList", array)
        param.put("sportType", 2)
        param.put("isSort", false)
        param.put("needData", false)
        try {
            val body: ResponseBody? = HttpClient.postString()
                .url(ApiUrls.MEMBER_API_URL)
                .content(param.toJSONString())
                .build()
                .execute()
                .body
            val data = JSON.parseObject(body!!.string()).getJSONObject("data")
            val teamList = data?.getJSONArray("teamList")
            if (teamList != null) {
                return teamList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Items are split between layouts registered as types 0 and 1, and MyAdapterMultiTypeDelegate
     * decides which type each item gets.
     */
    inner class MyAdapter : BaseItemDraggableAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            multiTypeDelegate = MyAdapterMultiTypeDelegate(this@CollectBKTeamManagerActivity)
            multiTypeDelegate
                .registerItemType(0, R.layout.item_collect_league_manager)
                .registerItemType(1, R.layout.item_collect_league_manager_add)
        }

        /**
         * refreshVisibleItemSilent calls this directly on holders that are already bound, so each
         * call sets the tags, listeners, visibility and animation state again instead of assuming
         * a fresh view.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (item != itemAdd) {
                val leagueLogo = helper.getView<ImageView>(R.id.leagueLogo)
                Glide.with(activity)
                    .load(item.getString("logo"))
                    .transform(GlideRoundTransform())
                    .error(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(leagueLogo)
                helper.setText(R.id.leagueName, item.getString("name"))

                if (editMode) {
                    // In this adapter library setGone(id, true) makes the view visible, so the
                    // remove button shows only in edit mode.
                    helper.setGone(R.id.removeIv, true)
                    helper.getView<View>(R.id.removeIv).tag = item
                    helper.getView<View>(R.id.removeIv).setOnClickListener(removeClick)
                } else {
                    helper.setGone(R.id.removeIv, false)
                }

                helper.getView<View>(R.id.cardView).tag = item
                helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)

                // The item view's tag holds that holder's wobble animator. It is created on the
                // first bind during a drag and is paused or resumed after that, not recreated.
                val tag: Animator? = helper.itemView.tag as ObjectAnimator?
                if (dragMode) {
                    if (tag == null) {
                        // The card rotates between -2 and 2 degrees and reverses every 100 ms
                        // until it is paused.
                        val animator =
                            ObjectAnimator.ofFloat(helper.itemView, "rotation", -2f, 2f)
                        animator.duration = 100
                        animator.interpolator = AccelerateDecelerateInterpolator()
                        animator.repeatCount = ObjectAnimator.INFINITE
                        animator.repeatMode = ObjectAnimator.REVERSE
                        helper.itemView.tag = animator
                        animator.start()
                    } else {
                        tag.resume()
                    }
                } else {
                    // Pausing can leave the card tilted, so its rotation is reset to 0 to keep
                    // idle cards straight.
                    tag?.pause()
                    helper.itemView.rotation = 0f
                }
            } else {
                helper.getView<View>(R.id.card).setOnClickListener(addClick)
            }
        }

        private val itemClick = View.OnClickListener {
            val item = it.tag as JSONObject
            BasketballTeamInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                null,
                null,
                0
            )
        }

        private val addClick = View.OnClickListener {
            SearchBKTeamActivity.startActivity(activity)
        }

        /**
         * Removal only changes the local list, and the server learns of it when Done saves.
         */
        private val removeClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val index = adapter.data.indexOf(item)
            if (index >= 0) {
                data.removeAt(index)
                // Adapter positions include the header, so with one header the team at data index
                // 2 is removed at position 3.
                notifyItemRemoved(index + headerLayoutCount)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.act_collect_league_manager)

        titleTv.text = getString(R.string.my_teams)

        backIv.setOnClickListener { onBackPressed() }

        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pulling to refresh does not reload anything and only stops the spinner after one second.
        refreshLayout.setOnRefreshListener {
            refreshLayout?.postDelayed({
                AppUtils.stopRefresh(refreshLayout)
            }, 1000)
        }

        layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // With no view cache, cards scrolled back into view go through convert again and pick up
        // the current editMode and dragMode.
        recyclerView.setItemViewCacheSize(0)
        // The same 7 dp value is used for the side padding and for the height of the top spacer
        // header.
        val dpToPx = AppUtils.dpToPx(activity, 7f)
        recyclerView.setPadding(dpToPx, 0, dpToPx, 0)
        isSort = SpHelper.isBKTeamSortByUser(activity)

        val callback = ItemDragAndSwipeCallback(adapter)
        helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)

        adapter.setOnItemDragListener(object : OnItemDragListener {
            // Holds the position where the current drag began, and -1 until the first drag starts.
            private var dragStartPos = -1

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                dragStartPos = pos
                dragMode = true
                refreshVisibleItemSilent()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
                refreshVisibleItemSilent()
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // A drag counts as a user sort only if the item lands elsewhere, for example when
                // it moves from position 3 to position 5.
                if (dragStartPos != -1 && dragStartPos != pos) {
                    isSort = true
                }
                dragMode = false
                // A full rebind after dragMode clears pauses the wobble on every card, including
                // those off screen.
                adapter.notifyDataSetChanged()
            }
        })

        // A blank header view adds top spacing, and it is also why adapter and data positions
        // differ by headerLayoutCount.
        val topDummyView = View(activity)
        topDummyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx)
        adapter.addHeaderView(topDummyView)

        footerView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_collect_league_manager_footer, null)
        reset = footerView.findViewById(R.id.reset)
        reset.setOnClickListener {
            // In edit mode the placeholder is not in the list, so this checks for at least one
            // real team.
            if (adapter.data.size > 0) {
                defaultSort()
            }
        }
        adapter.addFooterView(footerView)

        // Puts the placeholder and the button listener in place before the first load arrives.
        changeMode(false)

        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // The receiver is unregistered when the lifecycle moves toward DESTROYED, matching the
        // registration made just above.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState === Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so teams added from the search screen show up on return.
        // Unsaved edits are kept, so no reload happens in edit mode.
        if (!editMode) {
            initNet()
        }
    }

    /**
     * CollectManager supplies the followed id array, syncing first if it decides to, and the
     * callback then loads the details.
     */
    private fun initNet() {
        CollectManager.instance.getSyncIfNeedCollectIdArray(activity, 6) {
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val result = async(Dispatchers.IO) {
                    getAllNet(it)
                }.await()
                val list: MutableList<JSONObject> =
                    result?.toJavaList(JSONObject::class.java) ?: ArrayList()
                // Edit mode is checked again when the response arrives, because the mode can
                // change while the request is in flight. A null result gives an empty list, so
                // only the placeholder is shown.
                if (!editMode) {
                    list.add(0, itemAdd)
                }
                adapter.setNewData(list)
            }
        }
    }

    /**
     * Rebinds the visible cards in place through convert without notifying the adapter, so an
     * ongoing drag is not disturbed.
     */
    private fun refreshVisibleItemSilent() {
        recyclerView ?: return
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()

        // With an empty grid both positions are -1, and the range check below skips that.
        for (i in start..end) {
            val headerLayoutCount = adapter.headerLayoutCount
            val size = adapter.data.size + adapter.headerLayoutCount
            // Only item positions are rebound. For example, with one header and four items,
            // positions 1 to 4 are rebound, while the header at 0 and the footer at 5 are skipped.
            if (i in headerLayoutCount until size) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i) as BaseViewHolder?
                val item =
                    adapter.getItem(i - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.convert(holder, item)
                }
            }
        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

}
