/*
 * Shows expert search results in a single list whose rows are built from fastjson objects. Results
 * arrive as a JSONArray through the EventBus action "ACTION_ON_DATA_SET_CHANGED_EXPERT" and
 * replace the adapter data in one batch. Follow-state changes arrive through the local broadcast
 * "ACTION_COLLECT_CHANGED". Rows matched by memberId get their "collected" field updated, and the
 * visible rows are rebound in place. The adapter is created in onViewCreated, so the event handler
 * and the receiver, which both use it, depend on that having run first.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ItemSearchExpertBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import unnamed.EventBus
import com.chad.library.adapter.base.util.MultiTypeDelegate

class FragmentSearchExpertResultAll : LazyFragment(), EventBus.EventListener {

    companion object {

        /**
         * The only registered row type: onEvent stamps it into each item as "itemType", and
         * doCollect filters on it.
         */
        const val TYPE_EXPERT = 0

        @JvmStatic
        fun newInstance(content: String?): FragmentSearchExpertResultAll {
            val fragment = FragmentSearchExpertResultAll()
            if (null != content) {
                val bundle = Bundle()
                bundle.putString("content", content)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * Assigned in onViewCreated; onEvent, doCollect and refreshVisibleItemSilent all read it
     * without a check.
     */
    private lateinit var adapter: MyAdapter

    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    /**
     * Builds a fresh list on every event. Null data, non-array data or an empty array yields an
     * empty list, so the empty view appears. An array of 3 objects gives 3 expert rows.
     */
    @MainThread
    override fun onEvent(action: String, data: Any?) {
        val objects = mutableListOf<JSONObject>()
        val jsonArray = (data as? JSONArray)
        if (null != jsonArray && jsonArray.size > 0) {
            for (i in 0 until jsonArray.size) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Mutates the incoming objects in place; the adapter's getItemType reads this key
                // to choose the row layout.
                jsonObject["itemType"] = TYPE_EXPERT
                objects.add(jsonObject)
            }
        }
        // The empty view stays off from setup until the first result arrives, so the list is blank
        // rather than reporting "empty" before any search has answered.
        adapter.isUseEmpty(true)
        adapter.setNewData(objects)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled, so the layout only hosts the list.
        refreshLayout.isEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Every load-more request ends at once, because all results come in one batch through
        // onEvent.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

        // Paired with the unregister in onDestroyView, so events are only handled while this view
        // exists.
        EventBus.register("ACTION_ON_DATA_SET_CHANGED_EXPERT", this)

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // The observer is on the fragment lifecycle, not the view lifecycle, and removes the
        // receiver once the target state is DESTROYED.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED_EXPERT", this)
        super.onDestroyView()
    }


    /**
     * Reads "collected" with a default of 0 and "ids" as a JSON array string. Only type 0, the
     * same value as TYPE_EXPERT, is handled. For example, type 0, collected 1 and ids "[12,34]"
     * mark the rows with memberId 12 and 34 as collected.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val collect = intent.getIntExtra("collected", 0)
                    val idArray = JSON.parseArray(intent.getStringExtra("ids"))
                    if (type == 0) { // 专家
                        doCollect(collect, idArray, TYPE_EXPERT)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun doCollect(collect: Int, ids: JSONArray, vararg types: Int) {
        // For each id, the loop scans the rows and stops at the first matching row of the given
        // types, so a duplicate memberId further down is left unchanged. The refresh runs once per
        // match.
        for (i in 0..<ids.size) {
            val id = ids.getLongValue(i)
            if (adapter.data.size > 0) {
                for (item in adapter.data) {
                    if (types.contains(adapter.getItemType(item)) && item.getLongValue("memberId") == id) {
                        item["collected"] = collect
                        refreshVisibleItemSilent()
                        break
                    }
                }
            }
        }
    }

    /**
     * Rebinds the on-screen rows directly instead of notifying the adapter. Positions before the
     * headers and at or beyond headers plus data, such as a load-more footer, are skipped. For
     * example, with 0 headers, 5 rows and visible positions 0 to 6, positions 0 to 4 are rebound
     * and 5 and 6 are skipped.
     */
    private fun refreshVisibleItemSilent() {
        if (null == recyclerView) return

        val lm = recyclerView.layoutManager as LinearLayoutManager

        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()

        for (index in first..last) {
            val headerLayoutCount = adapter.headerLayoutCount
            val count = adapter.data.size + adapter.headerLayoutCount
            if (index in headerLayoutCount..<count) {
                // The holder is null when the position has not been laid out yet, which is why the
                // cast is nullable.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
                val holder = viewHolder as BindingHolder?

                val item = adapter.getItem(index - adapter.headerLayoutCount)

                if (holder != null && item != null) {
                    // Calling convert again reapplies the updated "collected" flag to the existing
                    // views.
                    adapter.convert(holder, item)
                }
            }
        }
    }

    inner class MyAdapter : BindingAdapter(null) {

        init {
            // The delegate forwards to the adapter's getItemType, so the layout is chosen from the
            // item's "itemType" value.
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                @Suppress("UNCHECKED_CAST")
                override fun getItemType(item: JSONObject): Int {
                    // the adapter's own reading of the row's type, not this override
                    return this@MyAdapter.getItemType(item)
                }
            }
            multiTypeDelegate.registerItemType(TYPE_EXPERT, R.layout.item_search_expert)
        }

        /**
         * Shared by all rows, this listener reads the current item from the view tag. It toggles
         * based on the row's flag but does not change the row itself; the row only changes when
         * doCollect runs from the broadcast.
         */
        private val collectClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collect = item.getIntValue("collected")
            val id = item.getLongValue("memberId")
            if (collect == 1) {
                CollectManager.cancelCollect(
                    activity, TYPE_EXPERT, JSONArray(mutableListOf<Any>(id))
                )
            } else {
                CollectManager.collect(
                    activity, TYPE_EXPERT, JSONArray(mutableListOf<Any>(id))
                )
            }
        }

        /**
         * Opens the expert's page using the memberId of the tapped row.
         */
        private val itemClick = View.OnClickListener {
            val item = it.tag as JSONObject
            ExploreHomeActivity.start(activity, item.getLongValue("memberId"))
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            // Any view type other than TYPE_EXPERT is left unbound.
            when (helper.itemViewType) {
                TYPE_EXPERT -> {
                    this.convertExpert(helper, item)
                }
            }
        }

        // 专家
        private fun convertExpert(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding
            if (binding is ItemSearchExpertBinding) {
                // The login avatar resource serves as both placeholder and error image, and the
                // loaded image is circle-cropped with a cross-fade.
                Glide.with(this@FragmentSearchExpertResultAll).load(item.getString("logo"))
                    .placeholder(App.getLoginAvatarRes())
                    .error(App.getLoginAvatarRes())
                    .circleCrop()
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(binding.logo)

                // The flag is true only for exactly 1; a missing key reads as 0 and shows as not
                // collected.
                binding.collected = item.getIntValue("collected") == 1
                // Tags are reset on every bind because holders are recycled; both click listeners
                // rely on the tag to reach the current item.
                binding.collect.tag = item
                binding.collect.setOnClickListener(collectClick)
                binding.userName.text = item.getString("nickName")
                binding.desc.text = item.getString("introduce")

                binding.cardView.tag = item
                binding.cardView.setOnClickListener(itemClick)
            }
        }

        /**
         * A missing "itemType" reads as 0, which equals TYPE_EXPERT.
         */
        fun getItemType(item: JSONObject): Int {
            return item.getIntValue("itemType")
        }
    }
}
