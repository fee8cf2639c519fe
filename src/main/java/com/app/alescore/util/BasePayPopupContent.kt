/*
 * Builds and shows a full-screen bottom popup where the user picks coins or one of the pay ways in
 * the JSON array passed in, accepts the terms, and confirms. It is the callback that receives that
 * array, so the popup is built only once the list arrives. Two Ref holders carry the current
 * choice between PayWaySelectAction and the confirm button. The agreement checkbox keeps its
 * checked state in its view tag. Confirming calls onPayCoins for the coin option, or
 * UI.invokePayCallback for any other pay way.
 */
package com.app.alescore.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import unnamed.AppUtils
import unnamed.DialogBuilder

/**
 * payRecord may be null; its playStore code both pre-checks the agreement and picks the default
 * pay way when the balance is short.
 */
class BasePayPopupContent(private val activity: BaseActivity,
                          private val payRecord: JSONObject?,
                          private val initView: (topArea: LinearLayout) -> Unit,
                          private val price: Double,
                          private val user: JSONObject,
                          private val onPayCoins: () -> Unit,
                          private val onPay: (code: String) -> Unit) : (JSONArray?) -> Unit {
    override fun invoke(list: JSONArray?) {
        val popup = DialogBuilder.create()
                .layout(activity, R.layout.layout_base_pay_popup)
                .animStyle(R.style.BottomPopAnim)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDimAmount(0.5f)
                .setBackgroundColor(Color.BLACK).attachTo(activity.window.decorView as ViewGroup)
                .setFocusable(true).build()
        // With clipping off the window can extend under the navigation bar, which is why the
        // content gets bottom padding of that bar's height next.
        popup.popupWindow.isClippingEnabled = false

        popup.findViewById<View>(R.id.contentLayout).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(activity))

        // Tapping contentView or cancel closes the popup without paying.
        popup.findViewById<View>(R.id.contentView).setOnClickListener {
            popup.dismiss()
        }
        popup.findViewById<View>(R.id.cancel).setOnClickListener {
            popup.dismiss()
        }



        val agreeLayout = popup.findViewById<View>(R.id.agreeLayout)
        val agreeIv = popup.findViewById<ImageView>(R.id.agreeIv)
        val agreeTv = popup.findViewById<TextView>(R.id.agreeTv)
        val s1Str = activity.getString(R.string.service_agreement)
        val s2Str = activity.getString(R.string.privacy_policy)
        // The hint is a format string filled with the two link titles; indexOf then finds where
        // each title landed so its span covers exactly that text.
        val text = activity.getString(R.string.pay_purchase_hint).format(s1Str, s2Str)
        val startIndexOfFirst = text.indexOf(s1Str)
        val startIndexOfSecond = text.indexOf(s2Str)
        val spannable = SpannableString(text)
        spannable.setSpan(BasePayClickSpanFirst(0xFF0082E0.toInt(), activity), startIndexOfFirst, startIndexOfFirst + s1Str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(BasePayClickSpanSecond(0xFF0082E0.toInt(), activity), startIndexOfSecond, startIndexOfSecond + s2Str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        agreeTv.text = spannable
        // LinkMovementMethod lets the clickable spans in this text receive taps.
        agreeTv.movementMethod = LinkMovementMethod.getInstance()

        agreeLayout.setOnClickListener {
            if (AppUtils.isRapidClick())
                return@setOnClickListener
            // The tag starts null, and anything other than true counts as unchecked, so the first
            // tap gives !(false) = true and checks the box.
            agreeIv.tag = !(agreeIv.tag == true)
            if (agreeIv.tag == true)
                agreeIv.setImageResource(R.mipmap.selected)
            else
                agreeIv.setImageResource(R.mipmap.unselected_icon)
        }

        val payRecordCode = payRecord?.getString("playStore")


        // A non-empty playStore code in payRecord starts the popup with the agreement already
        // checked; otherwise the tag stays null, which reads as unchecked.
        if (!payRecordCode.isNullOrEmpty()) {
            agreeIv.tag = true
            agreeIv.setImageResource(R.mipmap.selected)
        }


        val topArea = popup.findViewById<LinearLayout>(R.id.topArea)
        initView(topArea)

        val arr = list?.toJavaList(JSONObject::class.java)
        val payWayLayout = popup.findViewById<LinearLayout>(R.id.payWayLayout)
        val coinPayIv = popup.findViewById<ImageView>(R.id.coinPayIv)
        val coinPayLayout = popup.findViewById<View>(R.id.coinPay)

        // Shared with the pay-way selector, which writes the current choice into them
        val selectedPayCode = Ref.ObjectRef<String?>()
        // -1 means no pay type has been chosen yet.
        val selectedPayType = Ref.IntRef()
        selectedPayType.element = -1
        // The confirm button treats a selected code of "coin" as coin payment, so this storeCode
        // is what marks the coin option.
        val coinJson = JSONObject().apply {
            this["storeCode"] = "coin"
        }
        val chooseAction = PayWaySelectAction(coinPayIv, coinPayLayout, payWayLayout, coinJson, selectedPayCode, selectedPayType, arr)
        val choosePay = View.OnClickListener {
            // Each pay item carries its own JSON object in its tag, set when the item is inflated
            // below.
            chooseAction(it.tag as JSONObject)
        }
        // One description, with the price amount highlighted, is shared by every pay item.
        val payMoney = activity.getString(R.string.pay_x_money).format(UI.formatCoins(price))
        val coinsDesc = AppUtils.highlightText(activity.getString(R.string.pay_coins_swap).format(payMoney), payMoney, "#fe3844")
        if (arr != null) {
            for (payObj in arr) {
                val payItem = LayoutInflater.from(activity).inflate(R.layout.item_pay_way, payWayLayout, false)
                // payType 1 gets the alipay icon; any other value, including a missing one read as
                // 0, gets the wxpay icon.
                if (payObj.getIntValue("payType") == 1) {
                    AppUtils.setImageViewResource(payItem, R.id.payWayIv, R.mipmap.alipay_icon)
                } else {
                    AppUtils.setImageViewResource(payItem, R.id.payWayIv, R.mipmap.wxpay_icon)
                }
                AppUtils.setViewText(payItem, R.id.payWayName, payObj.getString("showName"))
                AppUtils.setViewText(payItem, R.id.payWayDesc, coinsDesc)
                payItem.tag = payObj
                payItem.setOnClickListener(choosePay)
                payWayLayout.addView(payItem)
            }
        }

        val coinPayDesc = popup.findViewById<TextView>(R.id.coinPayDesc)
        val balance = user.getDoubleValue("ableBlance")

        // coinsL is the same R.id.coinPay view as coinPayLayout.
        val coinsL = popup.findViewById<View>(R.id.coinPay)
        coinsL.setOnClickListener {
            chooseAction(coinJson)
        }
        // Example: balance 5 and price 8 with a non-empty list shows the insufficient-balance hint
        // and selects the pay way whose storeCode equals payRecord's playStore, or null when none
        // matches. Balance 3, price 8 and an empty list take the else branch and select coins.
        if (balance < price && !arr.isNullOrEmpty()) {
            coinPayDesc.text = activity.getString(R.string.ins_balance)
            chooseAction(arr.firstOrNull {
                it.getString("storeCode") == payRecord?.getString("playStore")
            })
        } else {
            coinPayDesc.text = activity.getString(R.string.balance_x).format(UI.formatCoins(balance) + activity.getString(R.string.coin_price))
            chooseAction(coinJson)
        }

        val okBut = popup.findViewById<View>(R.id.ok)
        okBut.setOnClickListener {
            if (AppUtils.isRapidClick())
                return@setOnClickListener
            // Both missing is checked first, so the user sees one combined hint instead of only
            // the first problem; the agreement row shakes whenever agreement is missing.
            if (selectedPayCode.element.isNullOrEmpty() && agreeIv.tag != true) {
                activity.showToast(activity.getString(R.string.pay_no_select_no_agree_hint))
                UI.shakeView(agreeLayout)
            } else if (selectedPayCode.element.isNullOrEmpty()) {
                activity.showToast(activity.getString(R.string.please_select_pay_way))
            } else if (agreeIv.tag != true) {
                activity.showToast(activity.getString(R.string.please_read_and_agree_rule))
                UI.shakeView(agreeLayout)
            } else {
                // The earlier branches rule out a null or empty code, which the !! below relies
                // on.
                popup.dismiss()
                if (selectedPayCode.element == "coin")
                    onPayCoins()
                else UI.invokePayCallback(activity, payRecord, selectedPayType.element, selectedPayCode.element!!, onPay)
            }
        }
        // Every listener and default choice is set before the popup is shown at the bottom of the
        // decor view.
        popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

}
