/*
 * Marks one payment method as selected by first resetting every row in payWayLayout to the
 * unselected look. It then highlights the row at the item's storeCode position in payList and
 * stores that item's storeCode and payType on the activity. With no match, it clears both instead.
 */
package com.app.alescore

import androidx.core.view.children
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import unnamed.AppUtils

/**
 * 支付方式选中
 */
class PayWaySelectAction(private val payList: List<JSONObject>?, private val coinActivity: CoinCenterActivity): (JSONObject?) -> Unit {

    override fun invoke(item: JSONObject?) {
        // A null payList or no match gives -1. A null item matches the first entry that has no
        // storeCode.
        val indexItem = payList?.indexOfFirst { item?.getString("storeCode") == it.getString("storeCode") } ?: -1
        coinActivity.payWayLayout.children.forEach { v ->
            AppUtils.setImageViewResource(v, R.id.payWaySelectedIv, R.mipmap.unselected_icon)
            AppUtils.setViewBackgroundResource(v, R.id.payWay, R.drawable.selector_click_bg_fff)
        }

        if (indexItem == -1) {
            coinActivity.selectedCode = null
            coinActivity.payType = -1
        } else {
            // This relies on the layout's children being in payList order, because the list index
            // is used to pick the child.
            AppUtils.setImageViewResource(coinActivity.payWayLayout.getChildAt(indexItem), R.id.payWaySelectedIv, R.mipmap.selected)
            AppUtils.setViewBackgroundColor(coinActivity.payWayLayout.getChildAt(indexItem), R.id.payWay, 0xffEBF8FF.toInt())
            coinActivity.selectedCode = item?.getString("storeCode")
            coinActivity.payType = item?.getIntValue("payType") ?: -1
        }

    }
}

/** The name CoinCenterActivity uses. */
typealias SelectPayWayCallback = PayWaySelectAction
