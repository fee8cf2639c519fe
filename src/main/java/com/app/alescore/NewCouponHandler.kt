/*
 * Response handler that shows an OK/Cancel dialog when the server reports a new coupon, and opens
 * the coupon screen if the user confirms.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.UI
import com.dxvs.android.R

class NewCouponHandler(private val mainActivity: MainActivity) : (JSONObject?) -> Unit {
    override fun invoke(obj: JSONObject?) {
        // A null response, or a data flag that is false or missing, shows nothing.
        if (obj != null && obj.getBooleanValue("data")) {
            val title = mainActivity.activity.getString(R.string.new_coupon_title)
            val content = mainActivity.activity.getString(R.string.new_coupon_content)
            val ok = mainActivity.activity.getString(R.string.show_view)
            val cancel = mainActivity.activity.getString(R.string.cancel)
            // NewCouponPopupStyle recolours the dialog body, and the trailing lambda is the OK
            // action.
            UI.showOkCancelDialog(mainActivity.activity, title, content, ok, cancel, NewCouponPopupStyle) {
                MyCouponActivity.startActivity(mainActivity.activity)
            }
        }
    }
}
