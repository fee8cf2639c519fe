/*
 * Lists pay plans as selectable rows, keeping the choice in a Ref.ObjectRef handed in by the
 * caller so the caller can read the chosen plan afterwards. A tap stores the tapped plan and
 * redraws every row, and convert compares each row with that choice to pick its styling. The day
 * label gets a "+ " prefix when vipInfo reports userPayed, and the date range comes from startTime
 * and endTime.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import unnamed.AppUtils
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * selectedItem is shared with the caller, and forecast supplies every string through
 * getStringSafe.
 */
class PayPlanAdapter(private val selectedItem: Ref.ObjectRef<JSONObject?>, private val vipInfo:JSONObject, private val forecast: FragmentExploreForecast): BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_plan_vip_pay_dialog) {

    @SuppressLint("NotifyDataSetChanged")
    val itemClick = View.OnClickListener {
        this@PayPlanAdapter.selectedItem.element = it.tag as JSONObject
        // The whole list is redrawn because the previously selected row must lose its styling too.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        // The flag is true only for the row equal to the stored selection, and no row is styled as
        // selected while the selection is null.
        val what = item == this@PayPlanAdapter.selectedItem.element
        val userPayed = vipInfo.getBooleanValue("userPayed")

        val coinTv = helper.getView<TextView>(R.id.coinTv)
        val dayTv = helper.getView<TextView>(R.id.dayTv)

        if (what) {
            // Both branches set every attribute because holders are recycled, and a branch that
            // skipped one would carry styling over from another row.
            coinTv.paint?.isFakeBoldText = true
            dayTv.paint?.isFakeBoldText = true
            dayTv.setTextColor(0xFFFF9900.toInt())
            helper.setTextColor(R.id.dateTv,0xFFFF9900.toInt())
            helper.setImageResource(R.id.selectedIv, R.mipmap.selected_yellow)
            helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_4_line_ff9900_bg_fff9e7)
        } else {
            coinTv.paint?.isFakeBoldText = false
            dayTv.paint?.isFakeBoldText = false
            dayTv.setTextColor(0xFF000000.toInt())
            helper.setTextColor(R.id.dateTv,0xFF999999.toInt())
            helper.setImageResource(R.id.selectedIv, R.mipmap.unselected_gray)
            helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_4_fff9e7)
        }

        coinTv.text = item.getIntValue("price").toString()

        val days = item.getIntValue("days")
        // A plan of 30 days formats x_days with 30, while 1 day or less uses the a_day string.
        val dayDes = if (days > 1) {
            String.format(forecast.getStringSafe(R.string.x_days), days)
        } else {
            forecast.getStringSafe(R.string.a_day)
        }

        // With userPayed the label reads "+ " followed by the day text, as in "+ " plus the x_days
        // result.
        if (userPayed) {
            helper.setText(R.id.dayTv,"+ $dayDes")
        } else {
            helper.setText(R.id.dayTv, dayDes)
        }

        // Times are read as epoch milliseconds, and a missing field reads as 0.
        val startDate = Date(item.getLongValue("startTime"))
        val endDate = Date(item.getLongValue("endTime"))
        val formatDateTime = forecast.getStringSafe(R.string.date_format_3)
        helper.setText(R.id.dateTv, "(${AppUtils.formatDateTime(startDate, formatDateTime)} - ${AppUtils.formatDateTime(endDate, formatDateTime)})")

        // The row keeps its plan as a tag so itemClick knows which plan to store.
        helper.getView<View>(R.id.itemMain).tag = item
        helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
    }
}

/** The name FragmentExploreForecast uses. */
typealias PayPopupAdapter = PayPlanAdapter
