/*
 * Binds each LiveGroupUser in the live room's user list to a row showing a follow tag, level,
 * nickname, a banned tag and a purchased-plan unlock tag. Each optional tag is shown or hidden on
 * every bind, so recycled rows keep no stale tags.
 */
package com.app.alescore.live.adapter

import android.view.View
import android.widget.TextView
import com.app.alescore.live.bean.LiveGroupUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class LiveRoomUserAdapter(
    list: MutableList<LiveGroupUser> = mutableListOf(),
) : BaseQuickAdapter<LiveGroupUser, BaseViewHolder>(R.layout.item_live_room_user, list) {

    override fun convert(baseViewHolder: BaseViewHolder, item: LiveGroupUser) {
        val followTagTv = baseViewHolder.getView<TextView>(R.id.followTagTv)
        val levelTv = baseViewHolder.getView<TextView>(R.id.levelTv)
        val userName = baseViewHolder.getView<TextView>(R.id.userName)
        val bannedTv = baseViewHolder.getView<TextView>(R.id.bannedTv)
        val unlockTv = baseViewHolder.getView<TextView>(R.id.unlockTv)

        followTagTv.visibility = if (item.followed) View.VISIBLE else View.GONE
        // Level 5 shows "LV5".
        levelTv.text = "LV" + item.level
        userName.text = item.nickName
        bannedTv.visibility = if (item.banned) View.VISIBLE else View.GONE

        // A count of 1 shows the bare unlock label, 3 shows the label with the count, and 0 or
        // below hides it.
        if (item.purchasedPlanCount > 0) {
            unlockTv.visibility = View.VISIBLE
            unlockTv.text = if (item.purchasedPlanCount > 1) {
                "解锁" + item.purchasedPlanCount + "单"
            } else {
                "解锁"
            }
        } else {
            unlockTv.visibility = View.GONE
        }
    }
}
