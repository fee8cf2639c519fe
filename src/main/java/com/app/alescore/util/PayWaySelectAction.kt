/*
 * Applies a pay-way choice. Each call first resets the coin option and every child row of
 * payWayLayout to unselected. It then highlights the matching option and writes its storeCode and
 * payType into the shared holders. The coin option matches by equality with wayCoin. Other items
 * match by storeCode against payList, whose order must follow the child rows, since the index
 * found is used as a child position.
 */
package com.app.alescore.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import unnamed.setImageViewResource
import unnamed.setViewBackgroundColor
import unnamed.setViewBackgroundResource

class PayWaySelectAction(private val coinPayIv: ImageView,
                                  private val coinPay: View,
                                  private val payWayLayout: LinearLayout,
                                  private val wayCoin: JSONObject?,
                                  private val selectedCode: Ref.ObjectRef<String?>,
                                  private val payType: Ref.IntRef,
                                  private val payList: List<JSONObject>?) : (JSONObject?) -> Unit {

    override fun invoke(item: JSONObject?) {
        // Reset every pay way to the unselected state first
        coinPayIv.setImageResource(R.mipmap.unselected_icon)
        coinPay.setBackgroundResource(R.drawable.selector_click_bg_fff)
        payWayLayout.children.forEach {
            it.setImageViewResource(R.id.payWaySelectedIv, R.mipmap.unselected_icon)
            it.setViewBackgroundResource(R.id.payWay, R.drawable.selector_click_bg_fff)
        }

        // A null item never takes this branch, even when wayCoin is null.
        if (item != null && wayCoin == item) {
            coinPayIv.setImageResource(R.mipmap.selected)
            coinPay.setBackgroundColor(0xFFEBF8FF.toInt())

            selectedCode.element = item!!.getString("storeCode")
            // Coin uses payType -1, the same as no selection, so only selectedCode tells the two
            // apart.
            payType.element = -1
        } else {
            // A null payList gives -1. For example, a storeCode equal to the third entry's gives
            // index 2, and the third child row is highlighted.
            val index = payList?.indexOfFirst { item?.getString("storeCode") == it.getString("storeCode") } ?: -1
            if (index == -1) {
                selectedCode.element = null
                payType.element = -1
            } else {
                payWayLayout.getChildAt(index).setImageViewResource(R.id.payWaySelectedIv, R.mipmap.selected)
                payWayLayout.getChildAt(index).setViewBackgroundColor(R.id.payWay, 0xFFEBF8FF.toInt())
                selectedCode.element = item?.getString("storeCode")
                // payType is read from the item passed in, not from the matching payList entry.
                payType.element = item?.getIntValue("payType") ?: -1
            }
        }
    }

}
