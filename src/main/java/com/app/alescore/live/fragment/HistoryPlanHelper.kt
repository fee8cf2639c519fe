package com.app.alescore.live.fragment

import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.MatchVo

/**
 * Demo plan history of an anchor for the anchor dialogs, which show demo anchor text as well:
 * three plans a day apart, each on one match. An id of 0 or less has no plans.
 */
object HistoryPlanHelper {

    fun generateAnchorPlans(anchorId: Long): List<AnchorPlan> {
        if (anchorId <= 0L) return emptyList()
        val now = System.currentTimeMillis()
        return (1..3).map { i ->
            AnchorPlan(
                planId = anchorId * 10 + i,
                memberId = anchorId,
                expertName = "星河解说",
                title = "方案$i",
                price = 18.0 * i,
                createTime = now - i * 24 * 3600_000L,
                listMatchVo = listOf(
                    MatchVo(
                        matchId = anchorId * 100 + i,
                        leagueName = "英超",
                        homeName = "主队$i",
                        awayName = "客队$i",
                        matchTime = "20:00",
                        matchTimeInMillis = now + i * 3600_000L
                    )
                )
            )
        }
    }
}
