/*
 * Renders chat messages as rows in a scrolling danmaku list, choosing the mode by message type.
 * Type 10002 collapses the row and hides it. Type 10003 and types -1 and -2 show the raw content
 * in one color. All other types go through buildDanmakuText, which joins an optional fan badge, an
 * optional level badge, the sender name and the emoji-parsed content into one spannable. Each
 * badge is a view carried by a ViewSpan over a "*" placeholder. The sender name is masked unless
 * showFullNickname is set. Holders are recycled, so every visible mode resets size and visibility
 * itself.
 */
package com.app.alescore.live.adapter

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.widget.SafeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.ViewSpan

class DanmakuAdapter(data: MutableList<ChatMessage> = mutableListOf()) :
    BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_danmaku, data) {

    /**
     * This is read when the row is tapped; rows of type 10002 and 10003 never call it.
     */
    var onDanmakuClickListener: ((ChatMessage) -> Unit)? = null
    /**
     * When false, names longer than two characters pass through maskName. A change shows only on
     * rows bound afterwards.
     */
    var showFullNickname: Boolean = false

    private fun buildDanmakuText(msg: ChatMessage): CharSequence {
        val builder = android.text.SpannableStringBuilder()

        // 追加粉丝标识，使用ViewSpan+圆角背景设置样式
        if (msg.isFollow) {
            // The one-character placeholder exists so the ViewSpan has text to cover; the span
            // spans exactly that character.
            val label = "*"
            val followSpannable = android.text.SpannableStringBuilder(label)
            val vm = createFollowView()
            val span = ViewSpan(vm)
            followSpannable.setSpan(span, 0, label.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(followSpannable)
            builder.append(" ")
        }

        // 追加等级标识，使用ViewSpan+圆角背景设置样式
        if (msg.senderLevel > 0) {
            val label = "*"
            val badgeSpannable = android.text.SpannableStringBuilder(label)
            val levelViewWrapper = createLevelView(msg.senderLevel)
            val levelSpan = ViewSpan(levelViewWrapper)
            badgeSpannable.setSpan(levelSpan, 0, label.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(badgeSpannable)
            builder.append(" ")
        }

        if (msg.senderName.isNotEmpty()) {
            val name = if (showFullNickname) msg.senderName else maskName(msg.senderName)
            // nameStart marks where the name begins, so the gray color and the size span cover
            // only the name, not the badges before it.
            val nameStart = builder.length
            builder.append(name)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff999999")),
                nameStart,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The true flag makes 14 a dp value, so the name is 14dp regardless of the row's own
            // text size.
            builder.setSpan(
                android.text.style.AbsoluteSizeSpan(14, true),
                nameStart,
                builder.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The full-width colon is written only together with the name. With an empty
            // senderName the row starts straight with the content, after any badges.
            builder.append("：")
        }

        // The white span covers the whole formatted content, so it also applies to what
        // parseEmojiText returns.
        val contentStart = builder.length
        val formatted = AppUtils.parseEmojiText(mContext, msg.content)
        builder.append(formatted)

        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            contentStart,
            builder.length,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * Builds a new view on each call, so every bind allocates fresh badge views. It has 4dp
     * horizontal and 2dp vertical padding, and turning off font padding keeps the badge close to
     * its text height.
     */
    private fun createFollowView(): SafeTextView {
        val density = mContext.resources.displayMetrics.density
        val tv = SafeTextView(mContext)
        tv.text = "粉丝"
        tv.gravity = android.view.Gravity.CENTER
        tv.setBackgroundResource(R.drawable.shape_live_fensi_lab_brg)
        tv.setTextColor(Color.parseColor("#F08E23"))
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 8f) //设置为8sp大小
        tv.setLineSpacing(0f, 1f)
        tv.setPadding(
            (4 * density).toInt(),
            (2 * density).toInt(),
            (4 * density).toInt(),
            (2 * density).toInt()
        )
        tv.includeFontPadding = false
        tv.paint.isFakeBoldText = false
        tv.paint.isAntiAlias = true
        return tv
    }

    /**
     * Same styling as createFollowView, with 1dp vertical padding and a different background. It
     * shows the level number, e.g. 5 becomes "Lv.5".
     */
    private fun createLevelView(level: Int): SafeTextView {
        val density = mContext.resources.displayMetrics.density
        val tv = SafeTextView(mContext)
        tv.text = "Lv.$level"
        tv.gravity = android.view.Gravity.CENTER
        tv.setBackgroundResource(R.drawable.shape_c_2_1affffff)
        tv.setTextColor(Color.parseColor("#ffffff"))
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 8f)
        tv.setLineSpacing(0f, 1f)
        tv.setPadding(
            (4 * density).toInt(),
            (1 * density).toInt(),
            (4 * density).toInt(),
            (1 * density).toInt()
        )
        tv.includeFontPadding = false
        tv.paint.isFakeBoldText = false
        tv.paint.isAntiAlias = true
        return tv
    }

    /**
     * Keeps the first two characters and replaces each remaining one with "*", e.g. "abcdef"
     * becomes "ab****". Names of two characters or fewer are returned unchanged.
     */
    private fun maskName(name: String): String {
        if (name.length <= 2) return name
        return name.substring(0, 2) + "*".repeat(name.length - 2)
    }

    public override fun convert(holder: BaseViewHolder, item: ChatMessage) {
        val contentTv = holder.getView<SafeTextView>(R.id.contentTv)
        // The return happens before the text and listener are set. Every later branch must restore
        // visibility and size, because this holder can be reused for another message.
        if (item.type == 10002) {
            // 隐藏 item（宽高设为0避免空占位）
            holder.itemView.layoutParams = ViewGroup.LayoutParams(0, 0)
            holder.itemView.visibility = View.GONE
            return
        }
        // Plain white text with no tap action; clearing the listener removes one left from an
        // earlier bind of this holder.
        if (item.type == 10003) {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            contentTv.setTextColor(Color.parseColor("#ffffff"))
            contentTv.text = item.content
            holder.itemView.setOnClickListener(null)
            return
        }
        // 重置可见性和布局参数，避免复用一个隐藏 item 时高度错误
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Types -1 (orange) and -2 (white) show the content as-is, with no badges, name or emoji
        // parsing.
        if (item.type == -1) {
            contentTv.setTextColor(Color.parseColor("#F08E23"))
            contentTv.text = item.content
        }else  if (item.type == -2) {
            contentTv.setTextColor(Color.parseColor("#ffffff"))
            contentTv.text = item.content
        } else {
            contentTv.setTextColor(Color.parseColor("#ffffff"))
            // The white text color is only the base; the spans inside override it for the sender
            // name.
            contentTv.text = buildDanmakuText(item)
        }

        holder.itemView.setOnClickListener {
            onDanmakuClickListener?.invoke(item)
        }
    }
}
