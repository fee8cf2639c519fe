/*
 * Shows the team entries of a football search in a list that the user cannot pull to refresh.
 * Results arrive through the EventBus action ACTION_ON_DATA_SET_CHANGED: onEvent copies the team
 * entries into the adapter type borrowed from FragmentSearchFBResultAll and marks each with
 * itemType 1. A local broadcast receiver listens for collect changes and passes them to doCollect.
 * doCollect flips the collected flag on matching rows and restyles their visible collect icon in
 * place. The EventBus listener lives from onViewCreated to onDestroyView, while the broadcast
 * receiver is removed only when the lifecycle reaches DESTROYED.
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

class FragmentSearchFBResultTeam : LazyFragment(), EventBus.EventListener {

    private lateinit var recyclerView: RecyclerView
    /**
     * Looked up lazily on first access, so it must not be read before the view exists; a missing
     * view gives null, which the safe calls below tolerate.
     */
    private val refreshLayout: SwipeRefreshLayout? by lazy { findViewById(R.id.refreshLayout) as SwipeRefreshLayout? }
    /**
     * Created in onViewCreated, so onEvent and doCollect must not run before the view is set up.
     */
    private lateinit var adapter: FragmentSearchFBResultAll.MyAdapter

    private var content: String? = null

    companion object {
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchFBResultTeam {
            val fragment = FragmentSearchFBResultTeam()
            // Only a non-null text is stored; for null the fragment gets no arguments at all.
            if (content != null) {
                val bundle = Bundle()
                bundle.putString("content", content)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED", this)
        super.onDestroyView()
    }

    /**
     * Rebuilds the whole list on each event. The payload is read as a JSONObject, and the team
     * entries come from its array under key "3". A null payload or a missing array yields an empty
     * list. Each entry gets itemType 1 so the adapter can tell its row type, and doCollect later
     * matches on that same type.
     */
    @MainThread
    override fun onEvent(action: String, args: Any?) {
        val list = java.util.ArrayList<JSONObject>()
        val object1 = args as JSONObject?
        if (object1 != null) {
            val array1 = object1.getJSONArray("3")
            if (array1 != null) {
                for (i in 0 until array1.size) {
                    val item = array1.getJSONObject(i)
                    item.put("itemType", 1)
                    list.add(item)
                }
            }
        }
        // The empty view is switched on only here, so before the first result the list shows
        // nothing instead of the empty placeholder; an empty result then shows layout_empty.
        adapter.isUseEmpty(true)
        adapter.setNewData(list)
    }


    /**
     * 更新列表中条目的收藏状态
     *
     * @param collect  1：收藏 其他：取消收藏
     * @param keys     id列表
     * @param type     需要匹配的条目类型
     */
    private fun doCollect(collect: Int, keys: JSONArray, vararg type: Int) {
        // For every id in keys it scans all adapter rows. Example: keys [12, 40] with type 1
        // updates each row of item type 1 whose id is 12 or 40, and skips rows of other types even
        // when their id matches.
        for (i in 0 until keys.size) {
            val key: Long = keys.getLongValue(i)
            if (adapter.data.size > 0) {
                for (`object` in adapter.data as List<JSONObject>) {
                    if (ArrayUtils.contains(type, adapter.getItemType(`object`))) {
                        if (`object`.getLongValue("id") == key) {
                            // The row data is changed in place, so rows bound later show the new
                            // state. findViewWithTag finds a row only if its view is tagged with
                            // this very object, so only bound rows are restyled here.
                            `object`.put("collected", collect)
                            val itemView = recyclerView.findViewWithTag<View>(`object`)
                            if (itemView != null) {
                                val collectView = itemView.findViewById<ImageView>(R.id.collectIv)
                                if (collectView != null) {
                                    //更改收藏样式
                                    if (collect == 1) {
                                        collectView.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        collectView.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // Animation errors are swallowed so that one icon cannot stop
                                    // the rest of the loop.
                                    try {
                                        AppUtils.startScaleLoop(collectView).start()
                                    } catch (e: java.lang.Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val itemType = intent.getIntExtra("type", -1)
                    val collect = intent.getIntExtra("collected", 0)
                    val keys = JSON.parseArray(intent.getStringExtra("ids"))
                    // Only broadcasts whose type extra is 5 are handled, and they apply to rows of
                    // item type 1. A collected value of 1 marks the row, and any other value
                    // clears it. Missing extras default to -1 and 0, so such a broadcast is
                    // ignored.
                    if (itemType == 5) {
                        doCollect(collect, keys, 1)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is off because data comes only through onEvent.
        refreshLayout?.isEnabled = false

        recyclerView = findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        adapter = FragmentSearchFBResultAll.MyAdapter(activity, null)
        adapter.bindToRecyclerView(recyclerView)

        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        adapter.setLoadMoreView(MyLoadMoreView())
        // Every load-more request ends at once, because all results arrive in one event.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val space = AppUtils.dpToPx(activity, 10f)

            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Only adapter position 0 gets the 10dp top gap; every other row keeps a zero
                // offset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space
                }
            }
        })

        // Registered after the adapter is bound, since onEvent uses it immediately.
        EventBus.register("ACTION_ON_DATA_SET_CHANGED", this)

        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        // The receiver is removed only when the lifecycle targets DESTROYED, which is later than
        // onDestroyView.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }
}
