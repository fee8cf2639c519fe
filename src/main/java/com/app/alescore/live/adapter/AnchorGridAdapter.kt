/*
 * Binds each LiveRoom into a grid card. The card's height follows a 173:95 ratio of its measured
 * width, and elements that belong to a live stream show only when status is 1. Glide loads the
 * cover, a round avatar and a status icon. Clicks go to onAnchorClickListener, and a null listener
 * makes taps do nothing.
 */
package com.app.alescore.live.adapter

import android.widget.ImageView
import com.app.alescore.live.bean.LiveRoom
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class AnchorGridAdapter(data: MutableList<LiveRoom> = mutableListOf()) :
    BaseQuickAdapter<LiveRoom, BaseViewHolder>(R.layout.item_live_anchor, data) {

    /**
     * This is read when the card is tapped, not when it is bound, so a listener set after binding
     * still takes effect.
     */
    var onAnchorClickListener: ((LiveRoom) -> Unit)? = null

    public override fun convert(holder: BaseViewHolder, item: LiveRoom) {
        val img = holder.getView<ImageView>(R.id.ivBrg)
        val anchorLogoIv = holder.getView<ImageView>(R.id.anchorLogoIv)
        val liveStatusIconIv = holder.getView<ImageView>(R.id.liveStatusIconIv)

        // Only status 1 counts as live; any other value, including unknown ones, gets the offline
        // layout and static icon.
        val isLive = item.status == 1

        // 按照 173x95 的比例动态设置高度
        holder.itemView.post {
            // Posted so the width is read after layout; an unmeasured view reports 0 and the
            // resize is skipped. Example: a width of 346 px gives a height of 346 * 95 / 173 = 190
            // px.
            val w = holder.itemView.measuredWidth
            if (w > 0) {
                holder.itemView.layoutParams.let {
                    it.height = (w * 95f / 173f).toInt()
                    holder.itemView.layoutParams = it
                }
            }
        }

        // 根据 isLive 控制状态相关元素的显隐
        holder.setVisible(R.id.llStatus, isLive)
        holder.setVisible(R.id.anchorInfoContainer, isLive)
        holder.setVisible(R.id.titleTv, isLive)
        holder.setVisible(R.id.ivLiveWaterMark, isLive)

        holder.setText(R.id.anchorNameTv, item.nickName)
        holder.setText(R.id.titleTv, item.title)

        // The corner radius is 4dp converted to px, e.g. 12 px at density 3. The cover is
        // center-cropped before rounding, so the corners fall on the visible edge.
        Glide.with(mContext)
            .load(item.mainPig)
            .transform(
                CenterCrop(),
                RoundedCorners((4 * mContext.resources.displayMetrics.density).toInt())
            )
            .error(R.mipmap.fb_team_default)
            .into(img)

        // 圆形头像
        Glide.with(mContext)
            .load(item.logo)
            .circleCrop()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .into(anchorLogoIv)

        // 直播时显示动态图标，未直播时用静态图片
        if (isLive) {
            Glide.with(mContext)
                .asGif()
                .load(R.mipmap.zb_iving_icon2)
                .into(liveStatusIconIv)
        } else {
            // Clearing first cancels any GIF request left from a live binding of this recycled
            // view, which could otherwise finish later and replace the static icon.
            Glide.with(mContext).clear(liveStatusIconIv)
            liveStatusIconIv.setImageResource(R.mipmap.zb_iving_icon)
        }

        holder.itemView.setOnClickListener {
            onAnchorClickListener?.invoke(item)
        }
    }
}
