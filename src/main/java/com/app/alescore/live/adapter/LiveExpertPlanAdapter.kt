/*
 * Binds each AnchorPlan to an expert-plan card showing the expert's avatar, name and intro, streak
 * and win-rate tags, a nested list of the plan's matches, the settled-result icon, the price, the
 * view count, the publish time, pay-type badges and an optional coupon. convert runs on every bind
 * and sets most toggled views in both branches, so a recycled row does not keep the previous
 * plan's state. A local isShowCoupon flag starts true, and each rule that rules the coupon out
 * clears it. It is applied only after all of those checks. The nested LivePlanMatchAdapter is
 * created once per inner RecyclerView and then refilled on each bind.
 */
package com.app.alescore.live.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.MatchVo
import com.app.alescore.util.App
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.AppUtils

class LiveExpertPlanAdapter(
    private val activity: BaseActivity,
    list: MutableList<AnchorPlan> = mutableListOf(),
) : BaseQuickAdapter<AnchorPlan, BaseViewHolder>(R.layout.item_football_match_programme, list) {

    /**
     * Called with the bound plan when the card, the whole row or the avatar is tapped; while it is
     * null those taps do nothing.
     */
    var onPlanClickListener: ((AnchorPlan) -> Unit)? = null
    /**
     * Read on every bind. True shows userMain and topSpace and hangs detailMain below userMain;
     * false hides both and pins detailMain to the parent top.
     */
    var showUserMain: Boolean = true

    /**
     * Drops blank league names, removes duplicates and keeps the first three in list order. For
     * example, ["Premier League", "", "La Liga", "Premier League"] becomes "Premier League La
     * Liga".
     */
    private fun buildLeagueName(list: List<MatchVo>): String {
        return list.mapNotNull { item ->
            item.leagueName.takeIf {
                !it.isBlank()
            }
        }.distinct().take(3).joinToString(" ")
    }

    override fun convert(holder: BaseViewHolder, item: AnchorPlan) {
        val cardView = holder.getView<View>(R.id.cardView)
        val userLogoView = holder.getView<ImageView>(R.id.userLogo)
        val matchRecycler = holder.getView<RecyclerView>(R.id.matchRecycler)

        // One lambda is shared by all three click targets, so each fires the same callback with
        // this row's plan.
        val clickAction = { onPlanClickListener?.invoke(item) }
        cardView.setOnClickListener { clickAction() }
        holder.itemView.setOnClickListener { clickAction() }
        userLogoView.setOnClickListener { clickAction() }

        holder.setGone(R.id.userMain, showUserMain)
        holder.setGone(R.id.topSpace, showUserMain)

        // 直接在代码调整间距
        holder.itemView.findViewById<View>(R.id.detailMain)?.let { detailView ->
            val layoutParams = detailView.layoutParams
            // The constraints are rewritten only when detailMain sits in a ConstraintLayout; any
            // other parent's params are left untouched.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                if (showUserMain) {
                    // The opposite top constraint is unset in each branch, because a recycled row
                    // may still hold the constraint from the other mode.
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.topToBottom = R.id.userMain
                    layoutParams.topMargin = 0
                } else {
                    layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    // 0 is ConstraintLayout's PARENT_ID, so detailMain attaches to the parent's
                    // top edge.
                    layoutParams.topToTop = 0
                    // Converts 15dp to pixels; at density 2.0 the margin is 30px.
                    layoutParams.topMargin = (15 * mContext.resources.displayMetrics.density).toInt()
                }
                detailView.layoutParams = layoutParams
            }
        }

        Glide.with(mContext).load(item.expertLogo)
            .error(App.getLoginAvatarRes()).placeholder(App.getLoginAvatarRes())
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .circleCrop()
            .into(userLogoView)

        holder.setText(R.id.userName, item.expertName)
        // userDesc 显示专家简介
        if (AppUtils.isNotEmptyString(item.introduce)) {
            // With this adapter's setGone, true makes the view visible and false hides it.
            holder.setGone(R.id.userDesc, true)
            holder.setText(R.id.userDesc, item.introduce)
        } else {
            holder.setGone(R.id.userDesc, false)
        }

        // The streak tag appears only from 3 consecutive wins upward; lhCount 3 fills the
        // rank_x_wins pattern with 3.
        if (item.lhCount > 2) {
            holder.setGone(R.id.winningStreakTag, true)
            val streakCount = item.lhCount
            holder.setText(
                R.id.winningStreakTag,
                mContext.getString(R.string.rank_x_wins).format(streakCount)
            )
        } else {
            holder.setGone(R.id.winningStreakTag, false)
        }

        val winCount = item.winCount
        val allCount = item.allCount

        // Both counts must be positive, which also keeps the division below away from zero.
        if (allCount > 0 && winCount > 0) {
            holder.setGone(R.id.allAndWinTag, true)
            holder.setText(R.id.allAndWinTag, UI.formatWinCount(activity, winCount, allCount))

            holder.setGone(R.id.winView, true)

            // For example, 7 wins of 10 gives 70.0 and shows "70%"; 2 of 3 gives 66.67, which
            // rounds to "67%".
            val p = (winCount.toDouble() / allCount) * 100
            holder.setText(R.id.winRate, String.format(Locale.getDefault(), "%.0f%%", p))
            holder.setText(R.id.winMath, mContext.getString(R.string.win_rate))
        } else {
            holder.setGone(R.id.allAndWinTag, false)
            holder.setGone(R.id.winView, false)
        }

        val titleUser = item.title
        holder.setGone(R.id.titleUser, !titleUser.isNullOrEmpty())
        holder.setText(R.id.titleUser, item.title)

        holder.setText(R.id.oddsType, App.getPlayTypeName(activity, item.gameType, item.sportType))

        // 显示联赛名称
        holder.setText(R.id.leagueName, buildLeagueName(item.listMatchVo))

        // 初始化或复用内部的 matchRecycler
        val matchAdapter = matchRecycler.adapter as? LivePlanMatchAdapter ?: LivePlanMatchAdapter().also {
            // Layout manager and adapter are attached only when the recycled RecyclerView has no
            // LivePlanMatchAdapter yet; later binds reuse it.
            matchRecycler.layoutManager = LinearLayoutManager(mContext)
            matchRecycler.adapter = it
        }
        // Passes a new list copy, so the inner adapter does not share the plan's own list.
        matchAdapter.setNewData(item.listMatchVo.toMutableList())

        var isShowCoupon = true
        holder.setVisible(R.id.couponView, false)
        holder.setVisible(R.id.winIv, false)
        // winStatus 1 or 2 shows the win or lose icon and rules out the coupon; any other value
        // leaves the icon hidden from the reset above.
        when (item.winStatus) {
            1 -> {
                holder.setVisible(R.id.winIv, true)
                holder.setImageResource(R.id.winIv, R.mipmap.yu_ce_win)
                isShowCoupon = false
            }
            2 -> {
                holder.setVisible(R.id.winIv, true)
                holder.setImageResource(R.id.winIv, R.mipmap.yu_ce_lose)
                isShowCoupon = false
            }
        }

        // The price is rounded to a whole number with the default locale, so 20.0 shows "20"
        // followed by the coin_price text. A price of zero or below shows free_tip instead and
        // rules out the coupon.
        if (item.price > 0) {
            holder.setGone(R.id.lookTx, true)
            val anchorPrice = item.price
            holder.setText(
                R.id.lookTx,
                "%.0f%s".format(
                    Locale.getDefault(), anchorPrice, mContext.getString(R.string.coin_price)
                )
            )
        } else {
            holder.setGone(R.id.lookTx, true)
            holder.setText(R.id.lookTx, mContext.getString(R.string.free_tip))
            isShowCoupon = false
        }

        // 显示浏览人数
        holder.setText(R.id.viewCountTv, UI.formatViewCount(activity, item.lookCount))

        // 显示发布时间
        val publishTime = item.createTime
        // A createTime of zero or below hides the publish-time view instead of formatting it.
        if (publishTime > 0) {
            holder.setGone(R.id.publishTime, true)
            holder.setText(R.id.publishTime, MainActivity.formatRelativeTime(activity, publishTime))
        } else {
            holder.setGone(R.id.publishTime, false)
        }

        // planPayType: 2 显示 vipFree, 3 显示 refundIfLost, 其它隐藏 vipFreeLayout
        when (item.planPayType) {
            2 -> {
                holder.setGone(R.id.vipFreeLayout, true)
                holder.setGone(R.id.vipFree, true)
                holder.setGone(R.id.refundIfLost, false)
                isShowCoupon = false
            }
            3 -> {
                holder.setGone(R.id.vipFreeLayout, true)
                holder.setGone(R.id.vipFree, false)
                holder.setGone(R.id.refundIfLost, true)
                isShowCoupon = false
            }
            else -> holder.setGone(R.id.vipFreeLayout, false)
        }

        // Without a user there is nothing to read the coupon amount from, so the coupon is ruled
        // out.
        if (Net.getUser() == null) {
            isShowCoupon = false
        }
        // The coupon shows only for an unsettled, priced plan with a pay type other than 2 or 3,
        // and only while Net.getUser() is non-null.
        holder.setVisible(R.id.couponView, isShowCoupon)
        if (isShowCoupon) {
            // isShowCoupon can only be true here if the check above found a user, so the non-null
            // assertion relies on that earlier check.
            val coupon = Net.getUser()!!
            val amount = coupon.getDoubleValue("amount")
            holder.setText(R.id.couponTv, "-" + AppUtils.formatNumber(amount))
        }
    }

    /**
     * Lists the plan's matches inside each card as time, home name, "VS" and away name.
     */
    class LivePlanMatchAdapter :
        BaseQuickAdapter<MatchVo, BaseViewHolder>(R.layout.item_plan_match) {

        /**
         * The formatters are kept per adapter instance and reused across rows; both use the
         * default locale and time zone.
         */
        private val sameDayFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        private val otherDayFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

        // 格式化时间：如果当天显示 时:分，否则显示 日期 时:分
        private fun formatTime(item: MatchVo): String {
            // Only a positive timestamp is formatted. Zero, a negative value or a formatting
            // exception falls back to the matchTime string.
            if (item.matchTimeInMillis > 0) {
                try {
                    val date = Date(item.matchTimeInMillis)
                    return if (isSameDay(item.matchTimeInMillis, System.currentTimeMillis())) {
                        sameDayFormat.format(date)
                    } else {
                        otherDayFormat.format(date)
                    }
                } catch (e: Exception) {
                    // 如果格式化失败，返回原始时间
                }
            }
            return item.matchTime
        }

        // 判断是否为同一天
        private fun isSameDay(time1: Long, time2: Long): Boolean {
            // Two instants count as the same day when the year and day-of-year match in the
            // default time zone, so 23:59 and 00:01 on the next day differ.
            val calendar1 = Calendar.getInstance().apply { timeInMillis = time1 }
            val calendar2 = Calendar.getInstance().apply { timeInMillis = time2 }
            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                    calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
        }

        override fun convert(holder: BaseViewHolder, item: MatchVo) {
            // 设置时间：使用毫秒数格式化，当天显示 时:分，否则显示 日期 时:分
            holder.setText(R.id.time, formatTime(item))
            // A blank short name falls back to the full name.
            holder.setText(R.id.homeName, item.homeNameShort.takeIf { !it.isBlank() } ?: item.homeName)
            holder.setText(R.id.awayName, item.awayNameShort.takeIf { !it.isBlank() } ?: item.awayName)
            holder.setText(R.id.vs, "VS")
        }
    }
}
