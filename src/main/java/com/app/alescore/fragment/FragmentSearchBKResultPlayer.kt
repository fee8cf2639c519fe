/*
 * Lists the player rows of a basketball search without paging, refilling them from an event bus
 * payload and updating their collect icons from local broadcasts. onViewCreated sets up the
 * adapter, then registers for "ACTION_ON_DATA_SET_CHANGED_BK" and "ACTION_COLLECT_CHANGED".
 * onEvent rebuilds the list from the payload's "4" array. localReceiver forwards collect changes
 * to doCollect, which edits matching rows in place, so both paths need the adapter to exist first.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R

import unnamed.AppUtils
import unnamed.ArrayUtils
import unnamed.EventBus

class FragmentSearchBKResultPlayer: LazyFragment(), EventBus.EventListener {
    companion object {
        @JvmStatic
        fun newInstance(requiredDataString: String?): FragmentSearchBKResultPlayer {
            return FragmentSearchBKResultPlayer().apply {
                // A bundle is created only for a non-null string; with null the fragment is
                // returned with no arguments.
                requiredDataString?.let {
                    val bundle = Bundle()
                    bundle.putString("content", it)
                    arguments = bundle
                }
            }
        }
    }

    private val recyclerView by lazy {
            findViewById<RecyclerView>(R.id.recyclerView)
        }
    private val refreshLayout by lazy {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    private var content: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }


    private lateinit var adapter:FragmentSearchBKResultAll.MyAdapter

    @MainThread
    override fun onEvent(action: String, data: Any?) {
        // The list is replaced on every call: data {"4":[{id:21}]} gives one row marked itemType
        // 2, while null data or no "4" key gives an empty list.
        val newList = arrayListOf<JSONObject>()
        val js = data as JSONObject?
        js?.getJSONArray("4")?.let { arr ->
            for (i in 0 until arr.size) {
                val item = arr.getJSONObject(i)
                item["itemType"] = 2
                newList.add(item)
            }
        }
        // The empty layout is kept off from setup until this first event, so the placeholder is
        // not shown before a result arrives.
        adapter.isUseEmpty(true)
        adapter.setNewData(newList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled; onEvent is the only source of rows.
        refreshLayout?.isEnabled = false

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Set before the registrations below, since onEvent and doCollect read this lateinit field
        // and would throw if they ran first.
        adapter = FragmentSearchBKResultAll.MyAdapter(activity, null)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load more ends immediately on each request, so nothing beyond the onEvent data is ever
        // appended.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val space = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
            ) {
                // The gap is 10 dp, converted once; only adapter position 0 receives it as a top
                // offset, and other rows keep zero offsets.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = space
            }
        })

        //监听数据更新
        EventBus.register("ACTION_ON_DATA_SET_CHANGED_BK", this)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, intentFilter)
        // Unregisters the broadcast receiver once the lifecycle heads to DESTROYED; the event bus
        // listener is dropped earlier, in onDestroyView.
        lifecycle.addObserver(object: LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if(event.targetState == Lifecycle.State.DESTROYED){
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })
    }

    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED_BK", this)
        super.onDestroyView()
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action){
                "ACTION_COLLECT_CHANGED" -> {
                    // Without extras, type becomes -1 and matches no branch, and collected becomes
                    // 0, which selects the empty icon.
                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    val idArray = JSON.parseArray(intent.getStringExtra("ids"))
                    when(type){
                        // Broadcast type 8 affects only rows of item type 2; for example, type 8,
                        // collected 0 and ids "[5,9]" clear collected on the player rows with ids
                        // 5 and 9.
                        8->{
                            doCollect(collected, idArray, 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every adapter row for each id, matching on item type within type and equal "id". The
     * row's JSON gets the new collected value so rebinding stays correct, and the visible row's
     * icon is changed at once.
     */
    private fun doCollect(collected:Int, ids:JSONArray, vararg type:Int){
        for (i in 0 until ids.size) {
            val id = ids.getLongValue(i)
            if(adapter.data.size > 0) {
                adapter.data.forEach { dat ->
                    if (ArrayUtils.contains(type, adapter.getItemType(dat)) && dat.getLongValue("id") == id) {
                        dat["collected"] = collected
                        // The row view is looked up by a tag equal to the row object; rows
                        // scrolled off screen return null and keep only the data update.
                        recyclerView.findViewWithTag<View>(dat)?.findViewById<ImageView?>(R.id.collectIv)?.let { iv ->
                            if (collected == 1) {
                                iv.setImageResource(R.mipmap.ic_collect_full)
                            } else {
                                iv.setImageResource(R.mipmap.ic_collect)
                            }
                            // A failure while starting the scale animation is ignored, so the loop
                            // carries on with the remaining rows and ids.
                            try {
                                AppUtils.startScaleLoop(iv).start()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

}
