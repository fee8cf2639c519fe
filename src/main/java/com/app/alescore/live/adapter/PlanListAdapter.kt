/*
 * Binds each AnchorPlan to a plan row with a title, one generated row per match, a deadline taken
 * from the first match, a price in coins and a buy button. The match rows are built in code on
 * every bind, after the container is cleared, and each holds a league label and a team line with a
 * grey "VS". The buy button and the whole row both report the plan through onPlanClickListener.
 */
package com.app.alescore.live.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.widget.SafeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AppUtils

class PlanListAdapter(list: MutableList<AnchorPlan> = mutableListOf()) :
    BaseQuickAdapter<AnchorPlan, BaseViewHolder>(R.layout.item_live_plan, list) {

    var onPlanClickListener: ((AnchorPlan) -> Unit)? = null

    /**
     * Formats hours and minutes only, so the deadline carries no date.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: AnchorPlan) {
        val planTitleTv = holder.getView<SafeTextView>(R.id.planTitleTv)
        val matchContainer = holder.getView<LinearLayout>(R.id.matchContainer)
        val matchTimeTv = holder.getView<SafeTextView>(R.id.matchTimeTv)
        val priceTv = holder.getView<SafeTextView>(R.id.priceTv)
        val buyBtn = holder.getView<View>(R.id.buyBtn)

        planTitleTv.setText(item.title)

        // A recycled holder still holds the previous plan's match rows; without clearing, rows
        // would pile up.
        matchContainer.removeAllViews()
        val density = mContext.resources.displayMetrics.density
        for (match in item.listMatchVo) {
            val row = LinearLayout(mContext).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(R.drawable.shape_c_4_e8f6ff)
                gravity = Gravity.CENTER
                // Each match row has a fixed height of 30dp and spans the container's width.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dp2px(context, 30f)
                )
            }
            val leagueTv = TextView(mContext).apply {
                text = match.leagueName
                setTextColor(Color.parseColor("#999999"))
                textSize = 12f
                gravity = Gravity.CENTER
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (18 * density).toInt()
                    ).apply {
                        marginStart = (5 * density).toInt()
                    }
            }
            row.addView(leagueTv)
            val matchTv = TextView(mContext).apply {
                val teamsText = match.homeName + " VS " + match.awayName
                val spanStr = SpannableString(teamsText)
                // The span starts right after the home name and its space. For "Ajax VS PSV",
                // vsStart is 5 and the span covers indices 5 to 7, which is exactly "VS".
                val vsStart = match.homeName.length + 1 // +1 for space
                spanStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    vsStart,
                    vsStart + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spanStr
                setTextColor(Color.BLACK)
                textSize = 12f
                // Zero width with weight 1 lets the team text take the space left after the league
                // label.
                layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        marginStart = (5 * density).toInt()
                    }
            }
            row.addView(matchTv)
            matchContainer.addView(row)
        }

        // 截止时间
        val firstMatch = item.listMatchVo.firstOrNull()
        // Only the first match sets the deadline. With no matches the text is empty; a
        // non-positive timestamp falls back to the raw matchTime string.
        val timeText = if (firstMatch == null) {
            ""
        } else {
            val baseTime = if (firstMatch.matchTimeInMillis > 0) {
                timeFormatter.format(Date(firstMatch.matchTimeInMillis))
            } else {
                firstMatch.matchTime
            }
            "${baseTime}截止"
        }
        matchTimeTv.setText(timeText)

        // toInt truncates, so a price of 12.9 shows as 12.
        priceTv.setText("${item.price.toInt()}金币")
        buyBtn.setOnClickListener { onPlanClickListener?.invoke(item) }
        holder.itemView.setOnClickListener { onPlanClickListener?.invoke(item) }
    }
}
