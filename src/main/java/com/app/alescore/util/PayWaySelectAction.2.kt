package com.app.alescore.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import unnamed.AppUtils

/**
 * 单选支付方式逻辑：点击后只允许一个支付方式处于被选中状态。
 */
class PayWaySelectAction(
    private val coinPayIv: ImageView,
    private val coinPay: View,
    private val payWayLayout: LinearLayout,
    private val wayCoin: JSONObject?,
    private val selectedCode: Ref.ObjectRef<String?>,
    private val payType: Ref.IntRef,
    private val payList: List<JSONObject>?,
) : (JSONObject?) -> Unit {
    override fun invoke(it: JSONObject?) {
        // Every option is reset to unselected first, so at most one is shown as selected
        // afterwards.
        coinPayIv.setImageResource(R.mipmap.unselected_icon)
        coinPay.setBackgroundResource(R.drawable.selector_click_bg_fff)
        payWayLayout.children.forEach {
            AppUtils.setImageViewResource(it, R.id.payWaySelectedIv, R.mipmap.unselected_icon)
            AppUtils.setViewBackgroundResource(it, R.id.payWay, R.drawable.selector_click_bg_fff)
        }
        if (wayCoin == it) {
            coinPayIv.setImageResource(R.mipmap.selected)
            coinPay.setBackgroundColor(0xFFEBF8FF.toInt())
            selectedCode.element = it?.getString("storeCode")
            // The coin option always sets payType to -1.
            payType.element = -1
        } else {
            // The matched list index is reused as the child index, so payWayLayout's children must
            // be in payList order.
            val index = payList?.indexOfFirst { payWay ->
                it?.getString("storeCode") == payWay.getString("storeCode")
            } ?: -1
            // A null payList or an unmatched storeCode clears the selection and highlights
            // nothing.
            if (index == -1) {
                selectedCode.element = null
                payType.element = -1
            } else {
                AppUtils.setImageViewResource(payWayLayout.getChildAt(index), R.id.payWaySelectedIv, R.mipmap.selected)
                AppUtils.setViewBackgroundColor(
                    payWayLayout.getChildAt(index),
                    R.id.payWay,
                    0xFFEBF8FF.toInt()
                )
                selectedCode.element = it?.getString("storeCode")
                // getIntValue gives 0, not -1, when payType is absent.
                payType.element = it?.getIntValue("payType") ?: -1
            }
        }
    }
}
