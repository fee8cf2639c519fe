/*
 * Shows one tab of the user's plan coupons, with the tab chosen by the "page" argument. That
 * number is sent to the server as the coupon status and also picks the adapter's display mode.
 * After onViewCreated has built the adapter, initNet fetches "getHdGiftRecord" on the IO
 * dispatcher and puts the returned "giftList" into the adapter on the main thread. The first load
 * waits for onFirstUserVisible, and pull-to-refresh runs it again. CouponAdapter keeps each coupon
 * JSON object as its card's view tag, so the fragment's click handler can read it back.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.MainActivity
import com.app.alescore.MyCouponActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

/**
 * Requires the "page" argument, so instances should come from newInstance.
 */
class FragmentCouponList : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    /**
     * Assigned in onViewCreated, and initNet reads it after its await. A load that starts before
     * the view exists would fail here.
     */
    private lateinit var adapter: CouponAdapter

    companion object CouponListFactory {
        /**
         * The page value should match one of the CouponAdapter mode constants, because
         * onViewCreated uses it directly as the adapter mode.
         */
        fun newInstance(page: Int): FragmentCouponList {
            val args = Bundle().apply { putInt("page", page) }
            return FragmentCouponList().apply { arguments = args }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Each call replaces the whole list, so refreshing never appends rows.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val dataAsync = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getHdGiftRecord")
                // For example, page 2 asks the server for status 2 and the adapter shows those
                // coupons in MODE_EXPIRED styling.
                params["status"] = args.getIntValue("page")
                params["giftType"] = 2
                params["useType"] = 1

                // Any network or parse exception becomes a null list, so the coroutine still stops
                // the refresh spinner and updates the adapter.
                try {
                    val response = HttpClient.post()
                        .url(ApiUrls.apiUrl)
                        .content(params.toJSONString())
                        .build()
                        .execute()

                    val result = response.body?.string()
                    // Each safe call yields null when the body, "data" or "giftList" is missing,
                    // and the same null path as a failure follows.
                    JSON.parseObject(result)?.getJSONObject("data")?.getJSONArray("giftList")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            }

            val list = dataAsync.await()

            // Stops the spinner before the data is applied, on both success and failure.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view was turned off in onViewCreated. Turning it on only now stops the
            // empty layout from showing before the first response arrives.
            adapter.isUseEmpty(true)
            adapter.setNewData(list?.toJavaList(JSONObject::class.java))

            // Only the status-0 tab reports its count: the number of rows just set, which is zero
            // when the request failed.
            if (args.getIntValue("page") == 0) {
                MyCouponActivity.sendNoUseCount(activity, adapter.data.size)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(activity.resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        val mode = args.getIntValue("page")

        // The listener reads the mode captured here, not the adapter's field. Expired or
        // select-mode cards get no action.
        adapter = CouponAdapter(activity, mode, itemClick = View.OnClickListener { v ->
            when (mode) {
                CouponAdapter.MODE_NO_USE -> {
                    MainActivity.startMain(activity)
                    MainActivity.selectTab(activity, 2, 0)
                }
                CouponAdapter.MODE_USED -> {
                    // The tag is the coupon object that convert attached to the card.
                    val coupon = v.tag as JSONObject
                    val id = coupon.getLong("useRecordId")
                    // fastjson getLong returns null when the key is absent. Cards without a usage
                    // record therefore do nothing, matching convert, which only shows orderView
                    // when this id exists.
                    if (id != null) {
                        val memberId = coupon.getLongValue("recordMemberId")
                        ExploreProDetailsActivity.startActivity(activity, memberId, id)
                    }
                }
            }
        })
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Every load-more request ends at once, because one response already holds the whole list.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, dataBinding.recyclerView)
    }

    /**
     * Also supports MODE_SELECT, where the caller passes selectedId to mark the chosen coupon.
     * This fragment never uses that mode.
     */
    open class CouponAdapter(
        val activity: BaseActivity,
        val mode: Int,
        val selectedId: Long? = null,
        val itemClick: View.OnClickListener? = null

    ) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bottom_opt_coupon) {

        companion object CouponAdapterCompanion {
            const val MODE_SELECT = -1
            const val MODE_NO_USE = 0
            const val MODE_USED = 1
            const val MODE_EXPIRED = 2
        }

        /**
         * Every bind first restores the default colours and visibility and then applies the mode's
         * changes. Rows are recycled, so a value changed for one mode would otherwise carry over
         * to the next item.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.coinTv, AppUtils.formatNumber(item.getDoubleValue("amount")))
            helper.setText(R.id.nameTv, activity.getString(R.string.plan_coupon_name))
            val time = AppUtils.formatDate(item.getLongValue("expireTime"), activity.getString(R.string.date_format_2))
            helper.setText(R.id.descTv, String.format(activity.getString(R.string.valid_to_x), time))

            helper.setBackgroundRes(R.id.couponLabel, R.drawable.shape_tl_br_8_bg_fe3844)
            helper.setTextColor(R.id.coinTv, 0xFFE00600.toInt())
            helper.setTextColor(R.id.coinLabel, 0xFFE00600.toInt())
            helper.setTextColor(R.id.nameTv, 0xFF000000.toInt())
            helper.setTextColor(R.id.descTv, 0xFF999999.toInt())
            helper.setTextColor(R.id.selectTv, 0xFF0082E0.toInt())

            helper.setGone(R.id.selectIv, false)
            helper.setGone(R.id.orderView, false)

            when (mode) {
                MODE_EXPIRED -> {
                    helper.setBackgroundRes(R.id.couponLabel, R.drawable.shape_tl_br_8_bg_999999)
                    helper.setTextColor(R.id.coinTv, 0xFF999999.toInt())
                    helper.setTextColor(R.id.coinLabel, 0xFF999999.toInt())
                    helper.setTextColor(R.id.nameTv, 0xFF999999.toInt())
                    helper.setTextColor(R.id.descTv, 0xFF999999.toInt())
                    helper.setTextColor(R.id.selectTv, 0xFF999999.toInt())
                    helper.setText(R.id.selectTv, activity.getString(R.string.expired))
                }

                MODE_NO_USE -> {
                    helper.setText(R.id.selectTv, activity.getString(R.string.go_to_use))
                }

                MODE_SELECT -> {
                    // getLongValue gives 0 for a missing id. The row is marked only when
                    // selectedId is non-null and equal to it.
                    val id = item.getLongValue("giftId")

                    if (selectedId != null && id == selectedId) {
                        helper.setGone(R.id.selectIv, true)
                        helper.setText(R.id.selectTv, activity.getString(R.string.selected))
                        helper.setTextColor(R.id.selectTv, 0xFF999999.toInt())
                    } else {
                        helper.setText(R.id.selectTv, activity.getString(R.string.select))
                    }
                }

                MODE_USED -> {
                    helper.setText(R.id.selectTv, activity.getString(R.string.used))
                    helper.setTextColor(R.id.selectTv, 0xFF999999.toInt())
                    val id = item.getLong("useRecordId")
                    if (id != null) {
                        helper.setGone(R.id.orderView, true)
                    }
                }
            }

            // The card's tag and listener are set again on each bind, so a click always sees the
            // coupon now shown in that row.
            helper.getView<View>(R.id.cardView).tag = item
            helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)
        }
    }
}
