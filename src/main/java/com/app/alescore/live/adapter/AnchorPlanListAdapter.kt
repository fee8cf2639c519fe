/*
 * Binds an AnchorPlan card by rebuilding its match list in code. Each entry of listMatchVo becomes
 * a vertical block with a bold league name above a "home VS away" line, and the blocks are
 * appended to matchContainer in list order. The price is shown as a whole number of coins. The buy
 * button and the whole card both call the same onPlanClickListener with the bound plan.
 */
package com.app.alescore.live.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.widget.SafeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class AnchorPlanListAdapter(data: MutableList<AnchorPlan> = mutableListOf()) :
    BaseQuickAdapter<AnchorPlan, BaseViewHolder>(R.layout.item_anchor_plan, data) {

    var onPlanClickListener: ((AnchorPlan) -> Unit)? = null

    public override fun convert(holder: BaseViewHolder, item: AnchorPlan) {
        val matchContainer = holder.getView<LinearLayout>(R.id.matchContainer)
        val priceTv = holder.getView<SafeTextView>(R.id.planPriceTv)
        val buyBtn = holder.getView<View>(R.id.buyBtn)

        // Holders are recycled, so the children added for the previous plan must be dropped first,
        // or matches from several plans would pile up in one card.
        matchContainer.removeAllViews()
        // Converts dp margins to px, e.g. 4dp becomes 12 px at density 3.
        val density = mContext.resources.displayMetrics.density
        // listMatchVo may be empty, so firstOrNull() is used instead of first().
        val firstMatch = item.listMatchVo.firstOrNull()

        // An empty listMatchVo leaves the container empty; no placeholder row is added.
        for (match in item.listMatchVo) {
            val container = LinearLayout(mContext).apply {
                orientation = LinearLayout.VERTICAL
                // The 4dp top margin spaces each match block from the one above it, including the
                // first block from the container's top.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (4 * density).toInt() }
            }

            TextView(mContext).apply {
                text = match.leagueName
                setTextColor(0xFF333333.toInt())
                textSize = 12f
                setTypeface(null, android.graphics.Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }.also { container.addView(it) }

            TextView(mContext).apply {
                text = "${match.homeName} VS ${match.awayName}"
                setTextColor(0xFF666666.toInt())
                textSize = 13f
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (4 * density).toInt() }
            }.also { container.addView(it) }

            matchContainer.addView(container)
        }

        // toInt() drops any fraction, so a price of 9.9 shows as 9.
        priceTv.text = "${item.price.toInt()}金币"

        // The button and the card give the same result, so a tap anywhere on the card is treated
        // like a buy tap.
        buyBtn.setOnClickListener {
            onPlanClickListener?.invoke(item)
        }
        holder.itemView.setOnClickListener {
            onPlanClickListener?.invoke(item)
        }
    }
}
