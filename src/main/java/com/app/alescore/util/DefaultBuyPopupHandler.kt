/*
 * Shows a bottom popup where the user picks how to pay for an order: from the coin balance or
 * through one of the online stores loaded from the server. Invoking the handler requests the store
 * list, and the response together with the saved pay way starts the popup build. The agreement
 * checkbox keeps its state in the icon's tag, and the chosen store code and pay type live in two
 * Ref boxes that are handed to PayWaySelectAction and read by the confirm button. On confirm, the
 * coin choice calls rechargeFun and any store choice goes to UI.invokePayCallback.
 */
package com.app.alescore.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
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
 * Implements the function type (JSONObject?) -> Unit, so it can be passed wherever such a callback
 * is expected; the constructor values are forwarded unchanged to the popup builder.
 */
internal class DefaultBuyPopupHandler(
    private val context: BaseActivity,
    private val onInitViewFun: DialogBuilder.() -> Unit,
    private val orderPayment: Double,
    private val data: JSONObject,
    private val rechargeFun: () -> Unit,
    private val callbackFun: (String) -> Unit
) : (JSONObject?) -> Unit {

    override fun invoke(payWay: JSONObject?) {
        // Nothing is shown until the store list arrives; the pay way given to invoke becomes
        // localPlayWay, and the response becomes payWayArray.
        Net.instance.getMemberPlayStore(context) { response ->
            showSelectPayPopup(
                context, onInitViewFun, orderPayment, payWay, data, rechargeFun, callbackFun,
                response
            )
        }
    }

    private fun showSelectPayPopup(
        context: BaseActivity,
        onInitViewFun: DialogBuilder.() -> Unit,
        orderPayment: Double,
        localPlayWay: JSONObject?,
        data: JSONObject,
        rechargeFun: () -> Unit,
        callbackFun: (String) -> Unit,
        payWayArray: JSONArray?
    ) {
        val popup = DialogBuilder.newBuilder()
            .setLayout(context, R.layout.layout_plan_pay_popup)
            .setAnimStyle(R.style.BottomPopAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOutsideTouchable(true)
            .setFocusable(true)
            .setDimAmount(0.5f)
            .setDimColor(Color.BLACK)
            .setParent(context.window.decorView as ViewGroup)
            .setShowOnTop(true)
            .build()
        // The popup fills the window and is allowed to extend past the screen bounds, so the
        // bottom padding of the navigation bar height keeps the content above that bar.
        popup.popupWindow.isClippingEnabled = false
        popup.findViewById<View>(R.id.contentLayout)
            .setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(context))
        // One listener serves both the dimmed backdrop and the cancel button, and either one
        // closes the popup.
        val contentClickListener = View.OnClickListener { popup.dismiss() }
        popup.findViewById<View>(R.id.contentView).setOnClickListener(contentClickListener)
        popup.findViewById<View>(R.id.cancel).setOnClickListener(contentClickListener)
        val agreeLayout = popup.findViewById<View>(R.id.agreeLayout)
        val agreeCheckIcon = popup.findViewById<ImageView>(R.id.agreeIv)
        val agreeTextView = popup.findViewById<TextView>(R.id.agreeTv)
        val serviceAgreement = context.getString(R.string.service_agreement)
        val privacyPolicy = context.getString(R.string.privacy_policy)
        val purchaseHint = context.getString(R.string.pay_purchase_hint)
        val agreeText = String.format(purchaseHint, serviceAgreement, privacyPolicy)
        // Both names must appear in the formatted hint, because the span offsets below are
        // computed from these indexes.
        val serviceIndex = agreeText.indexOf(serviceAgreement)
        val privacyIndex = agreeText.indexOf(privacyPolicy)
        val agreeSpannable = SpannableString(agreeText)
        agreeSpannable.setSpan(
            MainPageLinkSpan(-0xff7d20, context),
            serviceIndex,
            serviceIndex + serviceAgreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreeSpannable.setSpan(
            SecondaryPageLinkSpan(-0xff7d20, context),
            privacyIndex,
            privacyIndex + privacyPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreeTextView.text = agreeSpannable
        // Without LinkMovementMethod, taps on the two link spans would not reach them.
        agreeTextView.movementMethod = LinkMovementMethod.getInstance()
        agreeLayout.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            // The tag is null until the first toggle, and comparing with true treats null as
            // unchecked, so the first tap sets it to true.
            if (true == agreeCheckIcon.tag) {
                agreeCheckIcon.tag = false
                agreeCheckIcon.setImageResource(R.mipmap.unselected_icon)
            } else {
                agreeCheckIcon.tag = true
                agreeCheckIcon.setImageResource(R.mipmap.selected)
            }
        }
        // A previously used store means the agreement was already accepted
        val playStoreCode = localPlayWay?.getString("playStore")
        if (!playStoreCode.isNullOrEmpty()) {
            agreeCheckIcon.tag = true
            agreeCheckIcon.setImageResource(R.mipmap.selected)
        }
        // Runs after the agreement default is applied and before the pay way rows are added, so
        // the caller's setup sees the popup at that stage.
        onInitViewFun.invoke(popup)
        val onlinePlayStores = payWayArray?.toJavaList(JSONObject::class.java)
        val payWayLayout = popup.findViewById<LinearLayout>(R.id.payWayLayout)
        // These mutable boxes are shared by PayWaySelectAction and the confirm listener; payType
        // starts at -1, which is the value invokePayCallback receives if nothing changes it.
        val selectedPayWayCode = Ref.ObjectRef<String?>()
        val payType = Ref.IntRef()
        payType.element = -1
        // A synthetic pay way for the balance; the confirm listener compares the selected code
        // against "coin" to send this choice to rechargeFun.
        val coinPayWayDetail = JSONObject()
        coinPayWayDetail["storeCode"] = "coin"
        val coinPayWayIcon = popup.findViewById<ImageView>(R.id.coinPayIv)
        val coinPayWayView = popup.findViewById<View>(R.id.coinPay)
        val selectPayWayFun = PayWaySelectAction(
            coinPayWayIcon, coinPayWayView, payWayLayout,
            coinPayWayDetail, selectedPayWayCode, payType, onlinePlayStores
        )
        // Each row's tag holds its store JSONObject (set when the row is built below), so a single
        // listener can recover the clicked store by cast.
        val payWayClickListener = View.OnClickListener { v ->
            selectPayWayFun.invoke((v.tag as JSONObject))
        }
        val orderPaymentStr =
            String.format(
                context.getString(R.string.pay_x_money),
                UI.formatCoins(orderPayment)
            )
        val coinsSwap = String.format(
            context.getString(R.string.pay_coins_swap),
            orderPaymentStr
        )
        // The same highlighted "coins swap" text is reused as the description of every store row.
        val coinsSwapDesc = AppUtils.highlightText(coinsSwap, orderPaymentStr, "#fe3844")
        onlinePlayStores?.forEach { item ->
            val payWayView = LayoutInflater.from(context)
                .inflate(R.layout.item_pay_way, payWayLayout, false)
            // payType 1 gets the Alipay icon; any other value, including a missing field
            // (getIntValue yields 0), gets the WeChat Pay icon.
            if (item.getIntValue("payType") == 1) {
                AppUtils.setImageViewResource(
                    payWayView,
                    R.id.payWayIv, R.mipmap.alipay_icon
                )
            } else {
                AppUtils.setImageViewResource(
                    payWayView,
                    R.id.payWayIv, R.mipmap.wxpay_icon
                )
            }
            AppUtils.setViewText(
                payWayView,
                R.id.payWayName, item.getString("showName")
            )
            AppUtils.setViewText(payWayView, R.id.payWayDesc, coinsSwapDesc)
            payWayView.tag = item
            payWayView.setOnClickListener(payWayClickListener)
            payWayLayout.addView(payWayView)
        }
        val coinPayWayDescView = popup.findViewById<TextView>(R.id.coinPayDesc)
        val ableBlance = data.getDoubleValue("ableBlance")
        // Coin is preselected when the balance covers the order or no store exists. For example,
        // balance 50 and order 30 selects coin, while balance 10 and order 30 with stores present
        // shows the insufficient-balance text and preselects the store matching the saved
        // playStore.
        if (ableBlance >= orderPayment || onlinePlayStores.isNullOrEmpty()) {
            val balance = String.format(
                context.getString(R.string.balance_x),
                UI.formatCoins(ableBlance) + context.getString(R.string.coin_price)
            )
            coinPayWayDescView.text = balance
            selectPayWayFun.invoke(coinPayWayDetail)
        } else {
            coinPayWayDescView.text = context.getString(R.string.ins_balance)
            // The list is non-null and non-empty in this branch; firstOrNull yields null when no
            // store code matches, and that null is passed to the selector as is.
            val orderPlayStore = onlinePlayStores.firstOrNull {
                it.getString("storeCode") == localPlayWay?.getString("playStore")
            }
            selectPayWayFun.invoke(orderPlayStore)
        }
        coinPayWayView.setOnClickListener { selectPayWayFun.invoke(coinPayWayDetail) }
        val confirmView = popup.findViewById<View>(R.id.ok)
        confirmView.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            when {
                // Both missing is checked first, so a single toast covers the two problems; the
                // shake is applied only when the agreement is unchecked.
                selectedPayWayCode.element.isNullOrEmpty() && true != agreeCheckIcon.tag -> {
                    context.showToast(context.getString(R.string.pay_no_select_no_agree_hint))
                    UI.shakeView(agreeLayout)
                }

                selectedPayWayCode.element.isNullOrEmpty() -> {
                    context.showToast(context.getString(R.string.please_select_pay_way))
                }

                true != agreeCheckIcon.tag -> {
                    context.showToast(context.getString(R.string.please_read_and_agree_rule))
                    UI.shakeView(agreeLayout)
                }

                else -> {
                    // The popup closes before either path runs, and a coin choice leads to
                    // rechargeFun rather than a payment call.
                    popup.dismiss()
                    if (selectedPayWayCode.element == "coin") {
                        rechargeFun.invoke()
                    } else {
                        // The earlier branches have already excluded a null or empty code, so the
                        // non-null assertion holds here.
                        UI.invokePayCallback(
                            context,
                            localPlayWay,
                            payType.element,
                            selectedPayWayCode.element!!,
                            callbackFun
                        )
                    }
                }
            }
        }
        popup.showAtLocation(context.window.decorView, Gravity.BOTTOM, 0, 0)
    }

}
