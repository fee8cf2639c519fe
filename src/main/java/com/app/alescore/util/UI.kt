/*
 * Collects the app's static view helpers: it builds dialogs and bottom sheets with DialogBuilder,
 * formats counts and HTML text, fills a hidden match header and a vote panel from JSON match
 * objects, and composes share pictures on a Canvas. Most show methods follow one path: build the
 * popup, find its views, attach click handlers that in most cases dismiss before calling the
 * caller back, then show it on the activity's decor view. Inside one popup, listeners share
 * mutable Ref boxes (market, option string, price) that the confirm handler reads last.
 * fillHeadContentHide and fillVoteLayout must fill their layouts before shareMatchStatImage or
 * shareVoteImage draw them, and fillVoteLayout tags remarks that shareVoteImage then hides.
 * showBasePayPopup and showDefaultBuyPopup build their popup only inside the callback of
 * Net.getMemberPlayStore, while the other buy methods pass handler objects to
 * Net.instance.getMemberPayStatusRecord.
 */
package com.app.alescore.util

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.MyCouponActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.fragment.FragmentCouponList
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.fragment.FragmentPackageList
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DeviceUtils
import unnamed.DialogBuilder
import unnamed.DebugLog2 as Logger
import unnamed.SpHelper
import unnamed.getString

/**
 * UI holds no state of its own; every helper sits in the companion object, so callers use UI.name
 * directly. The only state that outlives a call is the hint close time kept in SpHelper and
 * whatever AppUtils keeps for its fast-click check.
 */
class UI {
    companion object {

        /** Runs a looping animator only while its view is attached: cancelled when the view leaves, started again when it returns. */
        fun runWhileAttached(animator: android.animation.Animator, view: View) {
            // The listener reacts only to later attach and detach events: if the view is already
            // attached when this is called, nothing here starts the animator, so the caller must
            // start it. Because cancel() leaves the animator not started, the next attach starts
            // it from its beginning again.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The isStarted check keeps a second attach from calling start() on an
                    // animator that is still running, which would throw it back to its first
                    // frame.
                    if (!animator.isStarted) animator.start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    animator.cancel()
                }
            })
        }

        /**
         * Opens the two-button dialog with touchable set to true, which showOkCancelPopup hands to
         * setFocusAndOutsideEnable; null or empty button texts fall back to R.string.ok and
         * R.string.cancel there.
         */
        fun showOkCancelDialog(activity: BaseActivity, title: String? = null, content: String? = null, textOk: String? = null,
                               textCancel: String? = null, onInit: ((DialogBuilder) -> Unit)? = null,
                               onCancel: View.OnClickListener? = null, onOk: View.OnClickListener? = null) {
            showOkCancelPopup(activity, title, content, textOk, textCancel, true, onInit, onCancel, onOk)
        }

        /** showOkCancelDialog under the names SettingActivity uses: onOkDialogCreate is onInit, onOkClick is onOk. */
        fun showConfirmDialog(activity: BaseActivity, title: String?, content: String?, textOk: String?, textCancel: String?,
                              onOkDialogCreate: ((DialogBuilder) -> Unit)? = null, onOkClick: View.OnClickListener? = null) =
            showOkCancelDialog(activity, title, content, textOk, textCancel, onOkDialogCreate, null, onOkClick)


        /**
         * Renders contentView with appendView stacked beneath it into one new bitmap, tiles the
         * R.mipmap.app_watermark image over the content area, and hands the bitmap to onSuccess on
         * the calling thread. Both views must already be laid out: a zero width or total height
         * makes Bitmap.createBitmap throw.
         */
        fun shareImageWithWatermark(activity: BaseActivity, contentView: View, appendView: View, onSuccess: ((Bitmap) -> Unit)?) {
            // padding is a share of the tile width used as the first tile's left margin: with a
            // 1000 px wide canvas the tile is 250 px wide and the first tile starts 25 px in.
            val padding = 0.1f
            // radio sets the tile width as a share of the whole canvas width, so the watermark
            // scales with the picture: 0.25 of a 1080 px canvas gives 270 px tiles.
            val radio = 0.25f

            val mPaint = Paint()
                .also {
                    it.isAntiAlias = true
                }

            // RGB_565 has no alpha channel, so any transparent part of the drawn views keeps the
            // bitmap's initial black; the height is the sum of both views, e.g. 1800 + 200 gives
            // 2000 px.
            val bitmap = Bitmap.createBitmap(contentView.width, contentView.height + appendView.height,
                Bitmap.Config.RGB_565)

            val canvas = Canvas(bitmap)
            contentView.draw(canvas)
            // appendView draws at its own origin, so the canvas is moved down by the content
            // height first and moved back afterwards, which leaves the watermark loop working in
            // the content's coordinates.
            canvas.translate(0f, contentView.height.toFloat())
            appendView.draw(canvas)
            canvas.translate(0f, -contentView.height.toFloat())

            val waterMarkWidth = canvas.width * radio
            // The tile keeps a fixed 235 to 102 width-to-height ratio: a 250 px wide tile is 102 *
            // 250 / 235, about 108.5 px tall, and the first row starts at 0.2 of that, about 21.7
            // px from the top.
            val waterMarkHeight = 102 * waterMarkWidth / 235

            var left = waterMarkWidth * padding
            var top = waterMarkHeight * 0.2f

            val watermark = BitmapFactory.decodeResource(activity.resources, R.mipmap.app_watermark)

            // tile the watermark diagonally over the content part only
            while (top < contentView.height) {
                // Each step moves 1.2 tile widths right and 1.2 tile heights down, so the tiles
                // run along diagonals rather than in a grid; the loop only tests where a tile
                // starts, so the last tile may reach past the content height into the appended
                // area.
                val targetRect = RectF()
                targetRect.left = left
                targetRect.top = top
                targetRect.right = left + waterMarkWidth
                targetRect.bottom = top + waterMarkHeight
                canvas.drawBitmap(watermark, null, targetRect, mPaint)
                left += waterMarkWidth * 1.2f
                // When a tile would start at or past the right edge, left is pulled back by the
                // canvas width plus one tile: with a 1000 px canvas and 250 px tiles the starts go
                // 25, 325, 625, 925, then 1225 becomes -25, so the next diagonal begins partly off
                // the left edge.
                if (left >= canvas.width) {
                    left -= (canvas.width + waterMarkWidth)
                }
                top += waterMarkHeight * 1.2f
            }

            // The decoded watermark is needed only while drawing, so it is recycled before the
            // result goes out; the returned bitmap itself is not recycled here and belongs to
            // onSuccess from then on.
            watermark.recycle()

            onSuccess?.invoke(bitmap)
        }


        /**
         * Rebinds the rows currently on screen by calling the adapter's convert again on each
         * attached BindingHolder, without any notify call, so rows off screen are untouched and
         * show new data only when they are bound the normal way. Nothing happens while the adapter
         * has no RecyclerView.
         */
        fun refreshItemBindings(adapter: BindingAdapter) {
            adapter.recyclerView?.let { recyclerView ->
                recyclerView.children.forEach { view ->
                    (recyclerView.getChildViewHolder(view) as? BindingHolder)?.let { holder ->
                        val pos = holder.bindingAdapterPosition - adapter.headerLayoutCount
                        // Header and footer holders fall outside 0 until data.size and are
                        // skipped, as is a holder whose position is RecyclerView.NO_POSITION (-1)
                        // after a removal, since -1 minus the header count is negative.
                        if (pos >= 0 && pos < adapter.data.size) {
                            adapter.getItem(pos)?.let { adapter.convert(holder, it) }
                        }
                    }
                }
            }
        }

        /**
         * Maps the animator's fraction to a sideways offset in four equal quarters: out to
         * +maxShift, back to 0, out to -maxShift, back to 0. With maxShift 30, fraction 0.1 gives
         * 12, 0.4 gives 12, 0.6 gives -12 and 0.9 gives -12, while 0 and 1 both give 0, so each
         * pass ends where it started.
         */
        fun applyShakeFrame(target: View, maxShift: Int, animator: ValueAnimator) {
            when {
                animator.animatedFraction <= 0.25f -> {
                    target.translationX = maxShift * (animator.animatedFraction / 0.25f)
                }
                animator.animatedFraction <= 0.5f -> {
                    target.translationX = maxShift * (1 - (animator.animatedFraction - 0.25f) / 0.25f)
                }
                animator.animatedFraction <= 0.75f -> {
                    target.translationX = -maxShift * ((animator.animatedFraction - 0.5f) / 0.25f)
                }
                else -> {
                    target.translationX = -maxShift * (1 - (animator.animatedFraction - 0.75f) / 0.25f)
                }
            }
        }

        /**
         * Shrinks gallery items by their distance from the centre: fraction 0 keeps scale 1, ±0.5
         * gives 0.9 and ±1 gives 0.8. The pivot is set to the item's centre first, so an item
         * shrinks in place instead of towards its top-left corner.
         */
        fun applyCarouselTransform(manager: GalleryLayoutManager, item: View, fraction: Float) {
            item.pivotX = item.width / 2.0f
            item.pivotY = item.height / 2.0f
            val scale = 1 - abs(fraction) * 0.2f
            item.scaleX = scale
            item.scaleY = scale
        }

        /**
         * Coin amounts are shown in full through AppUtils.shortDouble; formatShortCoins is the
         * variant that abbreviates large values.
         */
        fun formatCoins(value: Double): String {
            return AppUtils.shortDouble(value)
        }

        /**
         * Values above 999 are divided by 1000 and marked with K, so 1500 is shown as
         * shortDouble(1.5) followed by K, while 999 stays shortDouble(999); a value such as 999.5
         * already takes the K branch.
         */
        fun formatShortCoins(value: Double): String {
            return if (value > 999.0) {
                AppUtils.shortDouble(value / 1000.0) + "K"
            } else {
                AppUtils.shortDouble(value)
            }
        }

        /**
         * Builds the view-count label from R.string.x_views: counts up to 999 are printed as the
         * plain integer, larger ones as shortDouble of the thousands plus K, so 12300 becomes
         * shortDouble(12.3) followed by K. Dividing by 1000.0 keeps the fraction that an integer
         * division would drop.
         */
        fun formatViewCount(activity: BaseActivity, value: Int): String {
            val viewStr = if (value > 999) {
                AppUtils.shortDouble(value / 1000.0) + "K"
            } else {
                value.toString()
            }
            return String.format(activity.getString(R.string.x_views, viewStr))
        }

        /**
         * Formats R.string.all_x_win_x with all as the first argument and win as the second,
         * because formatTwoCounts passes its last parameter first.
         */
        fun formatWinCount(activity: BaseActivity, win: Int, all: Int): String {
            return formatTwoCounts(activity, activity.getString(R.string.all_x_win_x), win, all)
        }

        /**
         * y fills the first placeholder and x the second: formatTwoCounts(a, f, 3, 10) formats f
         * with 10, then 3. The activity parameter plays no part in the result.
         */
        fun formatTwoCounts(activity: BaseActivity, format: String, x: Int, y: Int): String {
            return String.format(format, y, x)
        }

        @JvmStatic fun setPlayerPointBg(view: View?, rating: Double?) = setRatingBackground(view, rating)

        /**
         * Picks one of five background shapes by rating band: 8.0 and up, 7.0 to below 8.0, 6.5 to
         * below 7.0, 6.0 to below 6.5, and everything lower. A null rating counts as 0.0 and gets
         * the lowest band; 6.7 lands in the 6.5 band and exactly 7.0 in the 7.0 band.
         */
        @JvmStatic
        fun setRatingBackground(view: View?, rating: Double?) {
            if (view == null) {
                return
            }
            val ratingD = rating ?: 0.0
            when {
                ratingD >= 8.0 -> {
                    view.setBackgroundResource(R.drawable.shape_c_100_00d22e)
                }
                ratingD >= 7.0 -> {
                    view.setBackgroundResource(R.drawable.shape_c_100_84c200)
                }
                ratingD >= 6.5 -> {
                    view.setBackgroundResource(R.drawable.shape_c_100_df9525)
                }
                ratingD >= 6.0 -> {
                    view.setBackgroundResource(R.drawable.shape_c_100_e86c45)
                }
                else -> {
                    view.setBackgroundResource(R.drawable.shape_c_100_994949)
                }
            }
        }

        /**
         * Shows a centred notice over a half-dimmed screen; its ok button dismisses and opens the
         * system notification settings through MainActivity, and the close icon only dismisses.
         */
        fun showMatchCollectNotice(activity: BaseActivity) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_match_collect_notice_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<View>(R.id.ok).setOnClickListener {
                // When AppUtils.isFastClick reports the tap as too quick after the last one, the
                // handler returns, so one double tap cannot open the settings screen twice.
                if (AppUtils.isFastClick()) return@setOnClickListener
                popup.dismiss()
                MainActivity.openNotificationSettings(activity)
            }
            popup.findViewById<View>(R.id.closeIv).setOnClickListener {
                popup.dismiss()
            }
            // Any exception thrown while showing is caught and dropped, so the method returns with
            // nothing on screen instead of failing its caller.
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Same dialog shape and buttons as showMatchCollectNotice, only inflated from
         * R.layout.layout_expert_collect_notice_dialog.
         */
        fun showExpertCollectNotice(activity: BaseActivity) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_expert_collect_notice_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<View>(R.id.ok).setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                popup.dismiss()
                MainActivity.openNotificationSettings(activity)
            }
            popup.findViewById<View>(R.id.closeIv).setOnClickListener {
                popup.dismiss()
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Does nothing when MainActivity reports notifications as enabled; otherwise offers a
         * dialog whose ok opens the notification settings and whose cancel only closes it.
         */
        fun showSysSettingNoticeHint(activity: BaseActivity) {
            if (!MainActivity.isNotificationEnabled(activity)) {
                val popup = DialogBuilder.create()
                popup.setContentView(activity, R.layout.layout_sys_setting_notice_hint)
                    .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                    .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                    .setDimValue(0.5f).setDimColor(Color.BLACK)
                    .setDimView(activity.window.decorView as ViewGroup).build()
                popup.findViewById<View>(R.id.ok).setOnClickListener {
                    if (AppUtils.isFastClick()) return@setOnClickListener
                    // Here the settings screen is opened before the dismiss, the reverse of the
                    // two collect notices; both orders end with the popup closed.
                    MainActivity.openNotificationSettings(activity)
                    popup.dismiss()
                }
                popup.findViewById<View>(R.id.cancel).setOnClickListener {
                    popup.dismiss()
                }
                try {
                    popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
                } catch (e: Exception) {}
            }
        }

        /**
         * Fills the hidden match header, the same kind of layout that shareMatchStatImage and
         * shareVoteImage draw at the top of their pictures, from one football score object. The
         * layout is set INVISIBLE first and stays so here; a null score stops right after that and
         * keeps whatever the last fill left.
         */
        @JvmStatic
        fun fillHeadContentHide(headContentHide: ConstraintLayout, score: JSONObject?) {
            headContentHide.visibility = View.INVISIBLE
            if (score == null) {
                return
            }
            AppUtils.setBackgroundColor(headContentHide, R.id.headContentHide, Color.DKGRAY)
            AppUtils.setText(headContentHide, R.id.leagueNameHide, score.getString("leagueName"))

            val homeLogo = headContentHide.findViewById<ImageView>(R.id.homeLogoHide)
            Glide.with(headContentHide)
                .load(score.getString("homeLogo"))
                .error(R.mipmap.fb_team_default)
                .into(homeLogo)

            val awayLogo = headContentHide.findViewById<ImageView>(R.id.awayLogoHide)
            Glide.with(headContentHide)
                .load(score.getString("awayLogo"))
                .error(R.mipmap.fb_team_default)
                .into(awayLogo)

            AppUtils.setText(headContentHide, R.id.homeNameHide, score.getString("homeName"))
            AppUtils.setText(headContentHide, R.id.awayNameHide, score.getString("awayName"))
            // Team name mode 1 replaces the full names just set with the short ones; any other
            // mode keeps the full names.
            if (SpHelper.getTeamNameMode(headContentHide.context) == 1) {
                AppUtils.setText(headContentHide, R.id.homeNameHide, score.getString("homeNameShort"))
                AppUtils.setText(headContentHide, R.id.awayNameHide, score.getString("awayNameShort"))
            }
            val scoreHeng = headContentHide.findViewById<TextView>(R.id.hengHide)
            // The score array holds colon-separated strings by slot: slot 1 is the current score,
            // slot 0 is labelled with R.string.ht_score, slot 2 with ot_score and slot 3 with
            // pen_score. Both sides default to "0" when the array has fewer than two entries.
            val array = score.getJSONArray("score")
            var scoreHome = "0"
            var scoreAway = "0"
            if (array != null && array.size > 1) {
                try {
                    val currentScore = array.getString(1)
                    // For ["1:0", "2:1"] this gives scoreHome "2" and scoreAway "1". A value
                    // without a colon such as "3" sets scoreHome to "3" and then throws on index
                    // 1, which is caught, so scoreAway stays "0".
                    scoreHome = currentScore.split(":")[0]
                    scoreAway = currentScore.split(":")[1]
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            val bf: String
            // Builds the bracketed extra line bf from slots 0, 2 and 3; each slot has its own try,
            // so an index past the end of the array or a value without a colon drops only that
            // part, and empty values are skipped.
            if (AppUtils.hasItems(array)) {
                val str = StringBuilder()
                try {
                    val htScore = array!!.getString(0)
                    if (AppUtils.isNotEmpty(htScore)) {
                        val s0 = htScore.split(":")[0]
                        val s1 = htScore.split(":")[1]
                        str.append(headContentHide.getString(R.string.ht_score))
                        str.append(headContentHide.getString(R.string.colon))
                        str.append(s0)
                        str.append("-")
                        str.append(s1)
                        str.append(headContentHide.getString(R.string.comma))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    val otScore = array!!.getString(2)
                    if (AppUtils.isNotEmpty(otScore)) {
                        val s0 = otScore.split(":")[0]
                        val s1 = otScore.split(":")[1]
                        str.append(headContentHide.getString(R.string.ot_score))
                        str.append(headContentHide.getString(R.string.colon))
                        str.append(s0)
                        str.append("-")
                        str.append(s1)
                        str.append(headContentHide.getString(R.string.comma))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    val penScore = array!!.getString(3)
                    if (AppUtils.isNotEmpty(penScore)) {
                        val s0 = penScore.split(":")[0]
                        val s1 = penScore.split(":")[1]
                        str.append(headContentHide.getString(R.string.pen_score))
                        str.append(headContentHide.getString(R.string.colon))
                        str.append(s0)
                        str.append("-")
                        str.append(s1)
                        str.append(headContentHide.getString(R.string.comma))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // With ["1:0", "2:1", "2:2", "4:3"] the text is ht_score, colon, 1-0, comma, then
                // the same for ot_score with 2-2 and pen_score with 4-3; deleteCharAt removes one
                // character, the last of the final comma string, and the whole is wrapped in
                // brackets. Nothing is wrapped when no part was added.
                if (str.isNotEmpty()) {
                    str.deleteCharAt(str.length - 1)
                    str.insert(0, "(")
                    str.append(")")
                }

                bf = str.toString()
            } else {
                bf = ""
            }
            // Only the four results of toLocalStatus marked below are handled; any other value
            // matches no branch and leaves the header's texts and colours from the previous fill.
            when (FragmentMainFootballPage.toLocalStatus(score.getIntValue("status"))) {
                // live
                0 -> {
                    AppUtils.setText(headContentHide, R.id.scoreTextBottomHide, headContentHide.getString(R.string.live))
                    AppUtils.setVisible(headContentHide, R.id.timeAnimHide, true)
                    AppUtils.setTextColor(headContentHide, R.id.scoreTextTopHide, 0xFFFFF500.toInt())
                    // Raw status 9 shows R.string.penalty in place of the elapsed time; the
                    // leading space is part of both texts.
                    if (score.getIntValue("status") == 9) {
                        AppUtils.setText(headContentHide, R.id.scoreTextTopHide, " " + headContentHide.getString(R.string.penalty))
                    } else {
                        AppUtils.setText(headContentHide, R.id.scoreTextTopHide, " " + score.getString("elapsedTime"))
                    }
                    AppUtils.setTextColor(headContentHide, R.id.homeScoreHide, 0xFFFFF500.toInt())
                    AppUtils.setText(headContentHide, R.id.homeScoreHide, scoreHome)
                    AppUtils.setTextColor(headContentHide, R.id.awayScoreHide, 0xFFFFF500.toInt())
                    AppUtils.setText(headContentHide, R.id.awayScoreHide, scoreAway)
                    AppUtils.setTextColor(headContentHide, R.id.hengHide, 0xFFFFF500.toInt())
                    // The strike-through flag is set on the TextView's paint itself, and every
                    // branch sets it again because the same header is refilled for other matches;
                    // only the cancelled branch turns it on.
                    scoreHeng.paint.isStrikeThruText = false
                    AppUtils.setText(headContentHide, R.id.hengHide, "-")
                    AppUtils.setText(headContentHide, R.id.bfHide, bf)
                }

                // will start
                1 -> {
                    AppUtils.setText(headContentHide, R.id.scoreTextBottomHide, headContentHide.getString(R.string.will))
                    AppUtils.setVisible(headContentHide, R.id.timeAnimHide, false)
                    AppUtils.setTextColor(headContentHide, R.id.scoreTextTopHide, 0x80FFFFFF.toInt())
                    AppUtils.setText(headContentHide, R.id.scoreTextTopHide,
                        AppUtils.formatTime(score.getLongValue("matchTimeInMillis"),
                            headContentHide.getString(R.string.date_format_2)))
                    AppUtils.setText(headContentHide, R.id.homeScoreHide, "")
                    AppUtils.setText(headContentHide, R.id.awayScoreHide, "")
                    AppUtils.setTextColor(headContentHide, R.id.hengHide, Color.WHITE)
                    scoreHeng.paint.isStrikeThruText = false
                    // Before kick-off the dash slot shows the start time as HH:mm, both score
                    // slots are emptied, and the top line shows the date in
                    // R.string.date_format_2.
                    AppUtils.setText(headContentHide, R.id.hengHide,
                        AppUtils.formatTime(score.getLongValue("matchTimeInMillis"), "HH:mm"))
                    AppUtils.setText(headContentHide, R.id.bfHide, "")
                }

                // finish
                2 -> {
                    AppUtils.setText(headContentHide, R.id.scoreTextBottomHide, headContentHide.getString(R.string.finish_status))
                    AppUtils.setVisible(headContentHide, R.id.timeAnimHide, false)
                    AppUtils.setTextColor(headContentHide, R.id.scoreTextTopHide, 0x80FFFFFF.toInt())
                    // Finished matches show date and time together, built by appending " HH:mm" to
                    // the localized date pattern.
                    AppUtils.setText(headContentHide, R.id.scoreTextTopHide,
                        AppUtils.formatTime(score.getLongValue("matchTimeInMillis"),
                            headContentHide.getString(R.string.date_format_2) + " HH:mm"))
                    AppUtils.setTextColor(headContentHide, R.id.homeScoreHide, Color.WHITE)
                    AppUtils.setText(headContentHide, R.id.homeScoreHide, scoreHome)
                    AppUtils.setTextColor(headContentHide, R.id.awayScoreHide, Color.WHITE)
                    AppUtils.setText(headContentHide, R.id.awayScoreHide, scoreAway)
                    AppUtils.setTextColor(headContentHide, R.id.hengHide, Color.WHITE)
                    scoreHeng.paint.isStrikeThruText = false
                    AppUtils.setText(headContentHide, R.id.hengHide, "-")
                    AppUtils.setText(headContentHide, R.id.bfHide, bf)
                }

                // cancel
                3 -> {
                    // The label comes from getStatusText for the raw status rather than a fixed
                    // string, unlike the three branches above.
                    AppUtils.setText(headContentHide, R.id.scoreTextBottomHide,
                        FragmentMainFootballPage.getStatusText(headContentHide.context, score.getIntValue("status")))
                    AppUtils.setVisible(headContentHide, R.id.timeAnimHide, false)
                    AppUtils.setTextColor(headContentHide, R.id.scoreTextTopHide, 0x80FFFFFF.toInt())
                    AppUtils.setText(headContentHide, R.id.scoreTextTopHide,
                        AppUtils.formatTime(score.getLongValue("matchTimeInMillis"),
                            headContentHide.getString(R.string.date_format_2)))
                    AppUtils.setText(headContentHide, R.id.homeScoreHide, "")
                    AppUtils.setText(headContentHide, R.id.awayScoreHide, "")
                    AppUtils.setTextColor(headContentHide, R.id.hengHide, Color.WHITE)
                    // Only this branch draws the time under the dash struck through; the other
                    // three branches clear the flag.
                    scoreHeng.paint.isStrikeThruText = true
                    AppUtils.setText(headContentHide, R.id.hengHide,
                        AppUtils.formatTime(score.getLongValue("matchTimeInMillis"), "HH:mm"))
                    AppUtils.setText(headContentHide, R.id.bfHide, "")
                }
            }
        }

        /**
         * Stores the current time under "safeViewCloseLastTime" and hides the hint;
         * safeViewHintInit compares against that stored time when it decides whether to show the
         * hint again.
         */
        fun closeSafeViewHint(activity: BaseActivity, hintView: View, view: View) {
            SpHelper.putLong(activity, "safeViewCloseLastTime", System.currentTimeMillis())
            hintView.visibility = View.GONE
        }

        /**
         * Hides the hint first and shows it only when more than 604800000 ms have passed since the
         * stored close time; a null hintView does nothing. The close listener is attached only in
         * the branch that shows the hint.
         */
        fun safeViewHintInit(activity: BaseActivity, hintView: View?) {
            hintView?.also {
                it.visibility = View.GONE
                // show again once a week after it was closed
                if (System.currentTimeMillis() - SpHelper.getLong(activity, "safeViewCloseLastTime") > 604800000L) {
                    // Closed at time T and opened again 3 days later, the difference is under the
                    // limit and the hint stays GONE; opened 8 days later, it becomes VISIBLE.
                    it.visibility = View.VISIBLE
                    val safeHintCloseIv = it.findViewById<View>(R.id.safeHintCloseIv)
                    safeHintCloseIv?.setOnClickListener { v ->
                        closeSafeViewHint(activity, it, v)
                    }
                }
            }
        }

        /**
         * Copies the given id to the clipboard under the label "ID" and confirms with the
         * wechat_copy_success toast; if the clipboard service is not a ClipboardManager, nothing
         * is copied and no toast appears. A fast repeated tap returns at once.
         */
        fun copyServiceWeChat(activity: BaseActivity, serviceWeChat: String, v: View) {
            if (AppUtils.isFastClick()) return
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.let {
                val clip = ClipData.newPlainText("ID", serviceWeChat)
                it.setPrimaryClip(clip)
                activity.showToast(activity.getString(R.string.wechat_copy_success))
            }
        }

        /**
         * Closes the service sheet, then passes iwxapi, which may be null, to
         * App.openWeChatCustomerService; a fast repeated tap returns before either step.
         */
        fun openOnlineServiceChat(popup: DialogBuilder, activity: BaseActivity, iwxapi: IWXAPI?, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            App.openWeChatCustomerService(activity, iwxapi)
        }

        fun dismissOnlineService(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Shows a full-height bottom sheet with a row to copy the service id, an online chat row
         * and a feedback row; the copy row is visible only when isPud is true. Tapping the
         * backdrop view contentView or cancel closes it.
         */
        fun showOnlineServicePopup(activity: BaseActivity, iwxapi: IWXAPI?, isPud: Boolean) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_online_service_popup)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            // Clipping is turned off so the full-height sheet may extend past the screen bounds,
            // under the navigation bar; the padding below keeps its content above that area.
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val cancel = popup.findViewById<View>(R.id.cancel)
            // The cancel bar is 48 dp plus the navigation bar height, and the content gets the
            // same bottom padding so nothing sits behind the bar: if 48 dp is 144 px and the
            // navigation bar is 126 px, both are 270 px.
            val height = AppUtils.dp2px(activity, 48.0f) + AppUtils.getNavigationBarHeight(activity)
            cancel.layoutParams.height = height
            contentLayout.setPadding(0, 0, 0, height)

            val dismiss = View.OnClickListener {
                dismissOnlineService(popup, it)
            }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.cancel).setOnClickListener(dismiss)
            popup.findViewById<TextView>(R.id.serviceWeChat).also {
                // The shown id and the copied id are written as two separate literals, here and in
                // the weChat row's handler, so the two must be kept the same by hand.
                it.text = "example_service_id"
            }
            popup.findViewById<View>(R.id.weChat).also {
                it.setOnClickListener { v -> copyServiceWeChat(activity, "example_service_id", v) }
                it.visibility = if (isPud) View.VISIBLE else View.GONE
            }
            popup.findViewById<View>(R.id.onlineService).also {
                it.setOnClickListener { v -> openOnlineServiceChat(popup, activity, iwxapi, v) }
            }
            popup.findViewById<View>(R.id.feedback).also {
                it.setOnClickListener { v -> openFeedback(popup, activity, v) }
            }
            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        /**
         * Reads the string vauleId and replaces every occurrence of flag with the string
         * replaceId: for a resource "Get [appName] now", flag "[appName]" and an app name "Foo",
         * the result is "Get Foo now". When flag does not occur, the text comes back unchanged.
         */
        fun formatWithFlag(context: Context, @StringRes vauleId: Int, flag: String, @StringRes replaceId: Int): String {
            val originVaule = context.getString(vauleId)
            val replaceString = context.getString(replaceId)
            return originVaule.replace(flag, replaceString)
        }

        /**
         * Shakes a view sideways by up to 10 dp: a linear 0 to 1 animator of 150 ms runs once and
         * repeats 3 times, four passes and 600 ms in all, each pass driving one full
         * applyShakeFrame cycle from 0 out and back.
         */
        fun shakeView(view: View) {
            if (view.context == null) return
            val maxShift = AppUtils.dp2px(view.context, 10.0f)
            ValueAnimator.ofFloat(0f, 1f).also {
                it.duration = 150
                it.interpolator = LinearInterpolator()
                it.repeatMode = ValueAnimator.RESTART
                it.repeatCount = 3
                it.addUpdateListener { animator ->
                    applyShakeFrame(view, maxShift, animator)
                }
                it.start()
            }
        }

        /**
         * Explains the free VIP plan in a centred dialog; ok only closes it, while the vip line,
         * whose text has [appName] replaced by the app name, opens VipCenterActivity and then
         * closes.
         */
        fun showVipFreePlanHint(activity: BaseActivity) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_vip_free_plan_hint)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<View>(R.id.ok).setOnClickListener {
                popup.dismiss()
            }
            popup.findViewById<TextView>(R.id.vip).also {
                it.text = formatWithFlag(activity, R.string.get_premium, "[appName]", R.string.app_name)
                it.setOnClickListener { v ->
                    openVipCenterFromHint(activity, popup, v)
                }
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Shared builder behind every ok/cancel dialog alias: title and content are hidden when
         * their text is null or empty, empty button texts fall back to R.string.ok and
         * R.string.cancel, and touchable goes to setFocusAndOutsideEnable.
         */
        fun showOkCancelPopup(activity: BaseActivity, title: String?, content: String?, textOk: String?, textCancel: String?, touchable: Boolean, onInit: ((DialogBuilder) -> Unit)?, onCancel: View.OnClickListener?, onOk: View.OnClickListener?) {
            DialogBuilder.create().also { popup ->
                popup.setContentView(activity, R.layout.layout_ok_cancel_dialog)
                    .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                    .setHeight(-2).setFocusAndOutsideEnable(touchable).setBackgroundDimEnable(true)
                    .setDimValue(0.5f).setDimColor(Color.BLACK)
                    .setDimView(activity.window.decorView as ViewGroup).build()
                val titleView = popup.findViewById<TextView>(R.id.titleTv)
                if (title.isNullOrEmpty()) {
                    titleView.visibility = View.GONE
                } else {
                    titleView.visibility = View.VISIBLE
                    titleView.text = title
                }
                val contentTv = popup.findViewById<TextView>(R.id.contentTv)
                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                val okTv = popup.findViewById<TextView>(R.id.ok)
                val cancelTv = popup.findViewById<TextView>(R.id.cancel)
                if (textOk.isNullOrEmpty()) {
                    okTv.text = activity.getString(R.string.ok)
                } else {
                    okTv.text = textOk
                }
                if (textCancel.isNullOrEmpty()) {
                    cancelTv.text = activity.getString(R.string.cancel)
                } else {
                    cancelTv.text = textCancel
                }

                // Each button dismisses first and then calls its listener with the clicked view; a
                // null listener only closes the dialog. Closing by touching outside calls neither
                // listener.
                okTv.setOnClickListener {
                    popup.dismiss()
                    onOk?.onClick(it)
                }
                cancelTv.setOnClickListener {
                    popup.dismiss()
                    onCancel?.onClick(it)
                }

                // onInit runs after the defaults and click handlers are in place and before show,
                // so it can change any text or replace a listener, and its changes win over
                // everything set above.
                if (onInit != null) {
                    onInit(popup)
                }
                try {
                    popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
                } catch (e: Exception) {}

            }
        }

        /**
         * Maps the model type code to its display name; codes 5 and 6 and anything outside 1 to 14
         * give an empty string.
         */
        @JvmStatic
        fun getModelTypeName(context: Context, modelType: Int): String {
            return when (modelType) {
                1 -> context.getString(R.string.model_type_1)
                2 -> context.getString(R.string.model_type_2)
                3 -> context.getString(R.string.model_type_3)
                4 -> context.getString(R.string.model_type_4)
                7 -> context.getString(R.string.model_type_7)
                8 -> context.getString(R.string.model_type_8)
                9 -> context.getString(R.string.model_type_9)
                10 -> context.getString(R.string.model_type_10)
                11 -> context.getString(R.string.model_type_11)
                12 -> context.getString(R.string.model_type_12)
                13 -> context.getString(R.string.model_type_13)
                14 -> context.getString(R.string.model_type_14)
                else -> ""
            }
        }

        /**
         * Bottom sheet with the result of one model pick: the match head from modelMatch, the
         * model name through exploreModel.modelInfo, and the pick with its outcome.
         */
        fun showModelResultPopup(activity: BaseActivity, exploreModel: JSONObject, modelMatch: JSONObject) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_model_result_popup)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            popup.getPopupWindow().isClippingEnabled = false
            popup.findViewById<View>(R.id.contentLayout).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(activity))
            val dismiss = View.OnClickListener { popup.dismiss() }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.closeIv).setOnClickListener(dismiss)
            // Returning here skips the show call at the end, so without a modelInfo object the
            // built popup is never shown, even though its close handlers are already attached.
            val modelInfo = exploreModel.getJSONObject("modelInfo") ?: return

            val leftLogo = popup.findViewById<ImageView>(R.id.leftLogo)
            val leftName = popup.findViewById<TextView>(R.id.leftName)
            val rightLogo = popup.findViewById<ImageView>(R.id.rightLogo)
            val rightName = popup.findViewById<TextView>(R.id.rightName)
            val number = popup.findViewById<TextView>(R.id.number)
            val leagueName = popup.findViewById<TextView>(R.id.leagueName)
            val matchTime = popup.findViewById<TextView>(R.id.matchTime)
            val bigMatchTime = popup.findViewById<TextView>(R.id.bigMatchTime)
            val winStatus = popup.findViewById<View>(R.id.winStatus)
            val timeLayout = popup.findViewById<View>(R.id.timeLayout)
            val scoreLayout = popup.findViewById<View>(R.id.scoreLayout)
            val statusTv = popup.findViewById<TextView>(R.id.statusTv)
            val leftScore = popup.findViewById<TextView>(R.id.leftScore)
            val rightScore = popup.findViewById<TextView>(R.id.rightScore)
            val heng = popup.findViewById<TextView>(R.id.heng)

            Glide.with(activity).load(modelMatch.getString("homeLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(leftLogo)
            leftName.text = modelMatch.getString("homeName")
            Glide.with(activity).load(modelMatch.getString("awayLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(rightLogo)
            rightName.text = modelMatch.getString("awayName")
            // matchNo is shown only when present and non-empty; otherwise its view is GONE and
            // takes no space.
            if (modelMatch.getString("matchNo").isNullOrEmpty()) {
                number.visibility = View.GONE
            } else {
                number.visibility = View.VISIBLE
                number.text = modelMatch.getString("matchNo")
            }
            leagueName.text = modelMatch.getString("leagueName")
            val timeText = AppUtils.formatTime(modelMatch.getLongValue("matchTime"),
                activity.getString(R.string.date_format_3) + " HH:mm")
            matchTime.text = timeText
            // The same time string feeds the small line next to the score and the large line used
            // before kick-off; which of the two is visible depends on the status below.
            bigMatchTime.text = timeText
            winStatus.visibility = View.INVISIBLE
            leftScore.setTextColor(Color.BLACK)
            heng.setTextColor(Color.BLACK)
            rightScore.setTextColor(Color.BLACK)
            // Status 1 shows only the large time; every other status shows the status text and the
            // scores, and status 3 also greys the scores and gives the status text the 0xFFFE3844
            // colour.
            val status = FragmentMainFootballPage.toLocalStatus(modelMatch.getIntValue("status"))
            if (status == 1) {
                timeLayout.visibility = View.GONE
                scoreLayout.visibility = View.GONE
                bigMatchTime.visibility = View.VISIBLE
            } else {
                timeLayout.visibility = View.VISIBLE
                scoreLayout.visibility = View.VISIBLE
                bigMatchTime.visibility = View.GONE
                statusTv.text = FragmentMainFootballPage.getStatusText(activity, modelMatch.getIntValue("status"))
                statusTv.setTextColor(0xFF999999.toInt())
                if (status == 3) {
                    statusTv.setTextColor(0xFFFE3844.toInt())
                    leftScore.setTextColor(0xFF999999.toInt())
                    heng.setTextColor(0xFF999999.toInt())
                    rightScore.setTextColor(0xFF999999.toInt())
                }
                // Here slots 0 and 1 of score are taken as the home and away values themselves,
                // not split on a colon; an absent array or slot is caught and shows 0 on both
                // sides.
                try {
                    val scoreArray = modelMatch.getJSONArray("score")
                    leftScore.text = scoreArray.getString(0)
                    rightScore.text = scoreArray.getString(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    leftScore.text = "0"
                    rightScore.text = "0"
                }
            }
            val resultTv = popup.findViewById<TextView>(R.id.resultTv)
            resultTv.setTextColor(Color.BLACK)
            resultTv.text = modelMatch.getString("itemResultName")
            val resultTitle = popup.findViewById<TextView>(R.id.resultTitle)
            val modelTypeName = getModelTypeName(activity, modelInfo.getIntValue("modelType"))
            resultTitle.text = String.format(activity.getString(R.string.model_result_title), modelTypeName)
            val winStatusIv = popup.findViewById<ImageView>(R.id.winStatusIv)
            winStatusIv.visibility = View.GONE
            // winStatus 1 colours the result text with 0xFFFE3844, 2 does the same and adds the
            // yu_ce_win icon, 3 shows the yu_ce_lose icon with black text, and any other value
            // leaves black text and no icon.
            when (modelMatch.getIntValue("winStatus")) {
                1 -> {
                    resultTv.setTextColor(0xFFFE3844.toInt())
                }
                2 -> {
                    resultTv.setTextColor(0xFFFE3844.toInt())
                    winStatusIv.visibility = View.VISIBLE
                    winStatusIv.setImageResource(R.mipmap.yu_ce_win)
                }
                3 -> {
                    winStatusIv.visibility = View.VISIBLE
                    winStatusIv.setImageResource(R.mipmap.yu_ce_lose)
                }
            }
            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        /**
         * Help sheet for one model type: the name from getModelTypeName and a description from the
         * matching help string, empty for codes with no entry. The sheet sizing is the same as the
         * online service sheet.
         */
        fun showModelHelpPopup(activity: BaseActivity, modelType: Int) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_expelore_model_help_popup)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val cancel = popup.findViewById<View>(R.id.cancel)
            val height = AppUtils.dp2px(activity, 48.0f) + AppUtils.getNavigationBarHeight(activity)
            cancel.layoutParams.height = height
            contentLayout.setPadding(0, 0, 0, height)

            val dismiss = View.OnClickListener {
                dismissModelHelpPopup(popup, it)
            }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.cancel).setOnClickListener(dismiss)

            popup.findViewById<TextView>(R.id.name).also {
                it.text = getModelTypeName(activity, modelType)
            }

            popup.findViewById<TextView>(R.id.desc).also {
                // The codes listed here are the same set as in getModelTypeName and
                // getModelIconRes: 1 to 4 and 7 to 14.
                it.text = when (modelType) {
                    1 -> activity.getString(R.string.model_type_1_help)
                    2 -> activity.getString(R.string.model_type_2_help)
                    3 -> activity.getString(R.string.model_type_3_help)
                    4 -> activity.getString(R.string.model_type_4_help)
                    7 -> activity.getString(R.string.model_type_7_help)
                    8 -> activity.getString(R.string.model_type_8_help)
                    9 -> activity.getString(R.string.model_type_9_help)
                    10 -> activity.getString(R.string.model_type_10_help)
                    11 -> activity.getString(R.string.model_type_11_help)
                    12 -> activity.getString(R.string.model_type_12_help)
                    13 -> activity.getString(R.string.model_type_13_help)
                    14 -> activity.getString(R.string.model_type_14_help)
                    else -> ""
                }
            }

            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        fun dismissModelHelpPopup(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Bottom sheet showing the expert ranking rules, closed by the backdrop or by cancel.
         */
        fun showExpertRankingRulePopup(activity: BaseActivity) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_expert_ranking_rule_popup)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val cancel = popup.findViewById<View>(R.id.cancel)
            val height = AppUtils.dp2px(activity, 48.0f) + AppUtils.getNavigationBarHeight(activity)
            cancel.layoutParams.height = height
            // The content's bottom padding is 5 dp less than the cancel bar's height, so the
            // content overlaps the bar by 5 dp: with a 270 px bar and 5 dp as 15 px, the padding
            // is 255 px.
            contentLayout.setPadding(0, 0, 0, height - AppUtils.dp2px(activity, 5.0f))

            val dismiss = View.OnClickListener { popup.dismiss() }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.cancel).setOnClickListener(dismiss)
            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        /**
         * Icon resource for each model type code; an unknown code returns 0, which is not a valid
         * resource id, so callers have to handle that value themselves.
         */
        @JvmStatic
        fun getModelIconRes(modelType: Int): Int {
            return when (modelType) {
                1 -> R.mipmap.same_odds_icon
                2 -> R.mipmap.kelly_odds_icon
                3 -> R.mipmap.discrete_icon
                4 -> R.mipmap.betfair_trading_icon
                7 -> R.mipmap.difference_analysis_icon
                8 -> R.mipmap.fivef_dimensions_icon
                9 -> R.mipmap.poisson_distribution_icon
                10 -> R.mipmap.unexpected_winner_icon
                11 -> R.mipmap.hot_cold_icon
                12 -> R.mipmap.compass_position_icon
                13 -> R.mipmap.market_changes_icon
                14 -> R.mipmap.trend_search_icon
                else -> 0
            }
        }

        /**
         * Centred dialog with a horizontal gallery of VIP benefits, one item per JSON object
         * showing its "name"; the list is filled and then scrolled towards curPos.
         */
        fun showVipEquityDialog(activity: BaseActivity, data: List<JSONObject>, curPos: Int) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_vip_equity_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            val recyclerView = popup.findViewById<RecyclerView>(R.id.recyclerView)
            val galleryLayoutManager = GalleryLayoutManager(0)
            galleryLayoutManager.attach(recyclerView, 0)
            // Each item is scaled by applyCarouselTransform according to its distance from the
            // centre.
            galleryLayoutManager.setItemTransformer { manager, item, fraction ->
                applyCarouselTransform(manager, item, fraction)
            }
            val adapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_vip_equity) {
                override fun convert(helper: BaseViewHolder, item: JSONObject?) {
                    helper.setText(R.id.textView, item?.getString("name"))
                }
            }
            adapter.bindToRecyclerView(recyclerView)
            adapter.setNewData(data)
            galleryLayoutManager.smoothScrollToPosition(recyclerView, null, curPos)

            popup.findViewById<View>(R.id.closeIv).setOnClickListener {
                dismissVipEquity(popup, it)
            }

            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        fun dismissVipEquity(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        fun openVipCenterFromHint(activity: BaseActivity, popup: DialogBuilder, view: View) {
            VipCenterActivity.startActivity(activity)
            popup.dismiss()
        }

        /**
         * One-button hint dialog; ok goes through confirmYuCeYaPanHint, which only dismisses.
         */
        fun showYuCeYaPanHint(activity: BaseActivity) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_yu_ce_ya_pan_hint)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<View>(R.id.ok).setOnClickListener { v ->
                confirmYuCeYaPanHint(popup, v)
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        fun confirmYuCeYaPanHint(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Same one-button shape as showYuCeYaPanHint, inflated from the lose-back plan layout.
         */
        fun showLoseBackPlanHint(activity: BaseActivity) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_lose_back_plan_hint)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<View>(R.id.ok).setOnClickListener { v ->
                confirmLoseBackPlanHint(popup, v)
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        fun confirmLoseBackPlanHint(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Rule dialog shown before a bar edit: in know-only mode cancel is hidden and ok reads
         * i_already_know. In both modes ok dismisses and then calls onNext, and cancel only
         * dismisses without calling it.
         */
        fun showBarEditRulePopup(activity: BaseActivity, isKnowOnly: Boolean, onNext: () -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_bar_edit_rule_popup)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            val cancel = popup.findViewById<View>(R.id.cancel)
            cancel.setOnClickListener { popup.dismiss() }
            val ok = popup.findViewById<TextView>(R.id.ok)
            if (isKnowOnly) {
                cancel.visibility = View.GONE
                ok.text = activity.getString(R.string.i_already_know)
                ok.setOnClickListener {
                    popup.dismiss()
                    onNext()
                }
                ok.isEnabled = true
            } else {
                ok.text = activity.getString(R.string.modify_phone_number_ok)
                ok.setOnClickListener {
                    popup.dismiss()
                    onNext()
                }
                ok.text = String.format(activity.getString(R.string.delete_account_ok), "")
                ok.isEnabled = true
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Payment check dialog showing msg; its cancel button opens WeChat customer service and
         * its ok button closes and runs onOk, both guarded against fast repeated taps.
         */
        fun showPayCheckHint(activity: BaseActivity, msg: String, onOk: () -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_pay_check_hint_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<TextView>(R.id.contentTv).also {
                it.text = msg
            }
            popup.findViewById<TextView>(R.id.cancel).also {
                it.setOnClickListener { v -> openWeChatFromPayCheck(popup, activity, v) }
            }
            popup.findViewById<TextView>(R.id.ok).also {
                it.setOnClickListener { v -> confirmPayCheck(popup, onOk, v) }
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Creates a new IWXAPI with WXAPIFactory for this one call and passes it to
         * App.openWeChatCustomerService after the popup has closed.
         */
        fun openWeChatFromPayCheck(popup: DialogBuilder, activity: BaseActivity, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
            App.openWeChatCustomerService(activity, iwxapi)
        }

        /**
         * Dismisses before onOk runs, so onOk sees the dialog already gone.
         */
        fun confirmPayCheck(popup: DialogBuilder, onOk: () -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            onOk()
        }

        /**
         * Dialog saying that paying is not available, with msg as its text; its single ok button
         * opens WeChat customer service instead of only closing.
         */
        fun showPayDisableDialog(activity: BaseActivity, msg: String) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_pay_disable_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<TextView>(R.id.contentTv).also {
                it.text = msg
            }
            popup.findViewById<TextView>(R.id.ok).also {
                it.setOnClickListener { v -> openWeChatFromPayDisable(popup, activity, v) }
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        fun openWeChatFromPayDisable(popup: DialogBuilder, activity: BaseActivity, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
            App.openWeChatCustomerService(activity, iwxapi)
        }

        /**
         * Hint shown before a reward ad: outside touches are turned off through
         * setFocusAndOutsideEnable(false), ok is its only button, and onConfirm receives whether
         * the not-show box was ticked.
         */
        fun showRewardAdHint(activity: BaseActivity, @StringRes msgId: Int, onConfirm: ((Boolean) -> Unit)?) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_reward_ad_hint)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(false).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            val notShow = popup.findViewById<AppCompatCheckBox>(R.id.notShow)
            // The row around the check box also toggles it, giving a larger tap area than the box
            // alone.
            popup.findViewById<View>(R.id.notShowView).setOnClickListener {
                toggleCheckBox(notShow, it)
            }
            popup.findViewById<View>(R.id.ok).setOnClickListener {
                confirmRewardAdHint(popup, onConfirm, notShow, it)
            }
            popup.findViewById<TextView>(R.id.contentTv).also {
                it.text = formatWithFlag(activity, msgId, "[appName]", R.string.app_name)
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}

        }

        /**
         * The popup closes first, then onConfirm gets the box state at that moment, e.g. true when
         * the user ticked not-show; a null onConfirm only closes.
         */
        fun confirmRewardAdHint(popup: DialogBuilder, onConfirm: ((Boolean) -> Unit)?, notShow: AppCompatCheckBox, view: View) {
            popup.dismiss()
            onConfirm?.invoke(notShow.isChecked)
        }

        /**
         * Flips the box each time its surrounding row is tapped.
         */
        fun toggleCheckBox(ck: AppCompatCheckBox, v: View) {
            ck.isChecked = !ck.isChecked
        }

        /**
         * A fast repeated tap returns early; otherwise the popup closes before App.openFeedback
         * runs.
         */
        fun openFeedback(popup: DialogBuilder, activity: BaseActivity, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            App.openFeedback(activity)
        }

        /**
         * Confirmation of real-name data before submit: two lines of label, colon and value, first
         * for the name and then for the certificate number. A null value is concatenated as the
         * text "null".
         */
        fun showRealNameSubmitDialog(activity: BaseActivity, realName: String?, certNo: String?, onOk: View.OnClickListener?) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_real_name_submit_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            popup.findViewById<TextView>(R.id.contentTv).text =
                activity.getString(R.string.real_name) + activity.getString(R.string.colon) + realName + "\n" +
                        activity.getString(R.string.cert_no) + activity.getString(R.string.colon) + certNo
            val ok = popup.findViewById<View>(R.id.ok)
            val cancel = popup.findViewById<View>(R.id.cancel)
            // ok closes the dialog before onOk runs; cancel only closes and calls nothing.
            ok.setOnClickListener {
                popup.dismiss()
                onOk?.onClick(it)
            }
            cancel.setOnClickListener {
                popup.dismiss()
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Bottom sheet where the user picks a market and one or more outcomes for a bar post. The
         * match head comes from item, football and basketball differing in side order and score
         * slot; the choices live in two Ref boxes shared by every handler, and confirm writes them
         * back into item before calling onConfirm.
         */
        fun showSelectMatchOptionForBarPopup(activity: BaseActivity, item: JSONObject, onConfirm: (JSONObject) -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_bar_match_option_popup)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            // As in the other full-height sheets, clipping is off; the content is padded by the
            // navigation bar height alone, since this sheet has no cancel bar.
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val height = AppUtils.getNavigationBarHeight(activity)
            contentLayout.setPadding(0, 0, 0, height)

            popup.findViewById<View>(R.id.closeIv).setOnClickListener {
                dismissBarMatchOption(popup, it)
            }

            // heads

            val leftLogo = popup.findViewById<ImageView>(R.id.leftLogo)
            val leftName = popup.findViewById<TextView>(R.id.leftName)
            val rightLogo = popup.findViewById<ImageView>(R.id.rightLogo)
            val rightName = popup.findViewById<TextView>(R.id.rightName)

            val number = popup.findViewById<TextView>(R.id.number)
            val leagueName = popup.findViewById<TextView>(R.id.leagueName)
            val matchTime = popup.findViewById<TextView>(R.id.matchTime)
            val bigMatchTime = popup.findViewById<TextView>(R.id.bigMatchTime)

            val leftScore = popup.findViewById<TextView>(R.id.leftScore)
            val heng = popup.findViewById<TextView>(R.id.heng)
            val rightScore = popup.findViewById<TextView>(R.id.rightScore)

            val timeLayout = popup.findViewById<View>(R.id.timeLayout)
            val scoreLayout = popup.findViewById<View>(R.id.scoreLayout)
            val statusTv = popup.findViewById<TextView>(R.id.statusTv)


            // Football keeps home on the left and away on the right and splits slot 1 of score on
            // the colon, first part to the left score; the basketball branch puts away on the left
            // and home on the right and uses slot 5.
            if (App.isFootballMatch(item)) {
                Glide.with(activity).load(item.getString("homeLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(leftLogo)
                leftName.text = item.getString("homeName")

                Glide.with(activity).load(item.getString("awayLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(rightLogo)
                rightName.text = item.getString("awayName")

                // The issue number is hidden when issueNumJC is absent or empty.
                if (item.getString("issueNumJC").isNullOrEmpty()) {
                    number.visibility = View.GONE
                } else {
                    number.visibility = View.VISIBLE
                    number.text = item.getString("issueNumJC")
                }

                leagueName.text = item.getString("leagueName")
                AppUtils.formatTime(item.getLongValue("matchTimeInMillis"),
                    activity.getString(R.string.date_format_3) + " HH:mm").also {
                    matchTime.text = it
                    bigMatchTime.text = it
                }

                leftScore.setTextColor(Color.BLACK)
                heng.setTextColor(Color.BLACK)
                rightScore.setTextColor(Color.BLACK)

                // Football status comes from FragmentMainFootballPage.toLocalStatus: 1 shows only
                // the large time, other values show status and score, and 3 greys the scores.
                val status = FragmentMainFootballPage.toLocalStatus(item.getIntValue("status"))
                // will start
                if (status == 1) {
                    timeLayout.visibility = View.GONE
                    scoreLayout.visibility = View.GONE
                    bigMatchTime.visibility = View.VISIBLE
                } else {
                    timeLayout.visibility = View.VISIBLE
                    scoreLayout.visibility = View.VISIBLE
                    bigMatchTime.visibility = View.GONE

                    statusTv.text = FragmentMainFootballPage.getStatusText(activity, item.getIntValue("status"))
                    statusTv.setTextColor(0xFF999999.toInt())

                    // cancel
                    if (status == 3) {
                        statusTv.setTextColor(0xFFFE3844.toInt())
                        leftScore.setTextColor(0xFF999999.toInt())
                        heng.setTextColor(0xFF999999.toInt())
                        rightScore.setTextColor(0xFF999999.toInt())
                    }

                    try {
                        // For slot 1 "2:1" the left score shows 2 and the right 1; any failure,
                        // such as no array, too few slots or no colon, shows 0 and 0 and prints
                        // the stack trace.
                        val score = item.getJSONArray("score").getString(1)
                        leftScore.text = score.split(":")[0]
                        rightScore.text = score.split(":")[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                        leftScore.text = "0"
                        rightScore.text = "0"
                    }
                }
            } else {
                // The sides are swapped for basketball: home logo and name go into the right-hand
                // views, away into the left-hand ones.
                Glide.with(activity).load(item.getString("homeLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(rightLogo)
                rightName.text = item.getString("homeName")

                Glide.with(activity).load(item.getString("awayLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(leftLogo)
                leftName.text = item.getString("awayName")

                if (item.getString("issueNumJC").isNullOrEmpty()) {
                    number.visibility = View.GONE
                } else {
                    number.visibility = View.VISIBLE
                    number.text = item.getString("issueNumJC")
                }

                leagueName.text = item.getString("leagueName")
                AppUtils.formatTime(item.getLongValue("matchTimeInMillis"),
                    activity.getString(R.string.date_format_3) + " HH:mm").also {
                    matchTime.text = it
                    bigMatchTime.text = it
                }

                leftScore.setTextColor(Color.BLACK)
                heng.setTextColor(Color.BLACK)
                rightScore.setTextColor(Color.BLACK)

                // Basketball uses its own status mapping and status text from
                // FragmentMainBasketballPage, with the same handling of 1 and 3 as football.
                val status = FragmentMainBasketballPage.toLocalStatus(item.getIntValue("status"))
                // will start
                if (status == 1) {
                    timeLayout.visibility = View.GONE
                    scoreLayout.visibility = View.GONE
                    bigMatchTime.visibility = View.VISIBLE
                } else {
                    timeLayout.visibility = View.VISIBLE
                    scoreLayout.visibility = View.VISIBLE
                    bigMatchTime.visibility = View.GONE

                    statusTv.text = FragmentMainBasketballPage.getStatusText(activity, item.getIntValue("status"))
                    statusTv.setTextColor(0xFF999999.toInt())

                    // cancel
                    if (status == 3) {
                        statusTv.setTextColor(0xFFFE3844.toInt())
                        leftScore.setTextColor(0xFF999999.toInt())
                        heng.setTextColor(0xFF999999.toInt())
                        rightScore.setTextColor(0xFF999999.toInt())
                    }

                    try {
                        // Basketball reads slot 5 of score; its first part goes to the left score
                        // view and the second to the right, with 0 and 0 on any failure.
                        val score = item.getJSONArray("score").getString(5)
                        leftScore.text = score.split(":")[0]
                        rightScore.text = score.split(":")[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                        leftScore.text = "0"
                        rightScore.text = "0"
                    }
                }
            }

            // options
            val gameType01 = popup.findViewById<TextView>(R.id.gameType01)
            // Market buttons: the first sets game type 1, the second type 0 and the third type 2;
            // their labels are the football or basketball names set below.
            val gameType02 = popup.findViewById<TextView>(R.id.gameType02)
            val gameType03 = popup.findViewById<TextView>(R.id.gameType03)

            val option01Label = popup.findViewById<TextView>(R.id.option01Label)
            val option02Label = popup.findViewById<TextView>(R.id.option02Label)
            val option03Label = popup.findViewById<TextView>(R.id.option03Label)

            val option01Odds = popup.findViewById<TextView>(R.id.option01Odds)
            val option02Odds = popup.findViewById<TextView>(R.id.option02Odds)
            val option03Odds = popup.findViewById<TextView>(R.id.option03Odds)

            val option01 = popup.findViewById<View>(R.id.option01)
            val option02 = popup.findViewById<View>(R.id.option02)
            val option03 = popup.findViewById<View>(R.id.option03)

            val ok = popup.findViewById<View>(R.id.ok)

            // Football labels come from mid_1x2, mid_hdp and mid_ou, basketball labels from
            // mid_1x2_bk, asian_handicap_bk and total.
            if (App.isFootballMatch(item)) {
                gameType01.text = activity.getString(R.string.mid_1x2)
                gameType02.text = activity.getString(R.string.mid_hdp)
                gameType03.text = activity.getString(R.string.mid_ou)
            } else {
                gameType01.text = activity.getString(R.string.mid_1x2_bk)
                gameType02.text = activity.getString(R.string.asian_handicap_bk)
                gameType03.text = activity.getString(R.string.total)
            }

            // 0, 1, 2
            val selectedGameType = Ref.IntRef()
            // The starting market is the one item holds from an earlier confirm, or 1 when it has
            // none; the starting option string is read back the same way, or empty.
            selectedGameType.element = item.getInteger("selectedGameType") ?: 1
            val selectedOption = Ref.ObjectRef<String>()
            selectedOption.element = item.getString("selectedOption") ?: ""
            val onGameTypeOrOptionChanged = MatchOptionRefresh(gameType01, gameType02, gameType03, option01, option02, option03, option01Label, option02Label, option03Label, option01Odds, option02Odds, option03Odds, selectedGameType, item, activity, item, selectedOption, ok)
            // The refresh callback runs once before any tap, so the buttons reflect the stored
            // market and options as soon as the sheet opens.
            onGameTypeOrOptionChanged()

            // Confirm receives the two boxes themselves, not copies, so it reads whatever the
            // handlers stored last.
            ok.setOnClickListener {
                confirmMatchOption(popup, item, selectedGameType, selectedOption, onConfirm, it)
            }
            gameType01.setOnClickListener {
                selectGameTypeOne(selectedGameType, selectedOption, onGameTypeOrOptionChanged, it)
            }
            gameType02.setOnClickListener {
                selectGameTypeZero(selectedGameType, selectedOption, onGameTypeOrOptionChanged, it)
            }
            gameType03.setOnClickListener {
                selectGameTypeTwo(selectedGameType, selectedOption, onGameTypeOrOptionChanged, it)
            }
            // The double-select check is consulted before a second outcome is added in football
            // market 1; the handlers do not add the code when it returns false.
            val doubleSelectCheck = DoubleSelectChecker(selectedOption, item, activity)
            // option01 is the left outcome, option02 the middle one with code "1", option03 the
            // right one; which code left and right stand for depends on market and sport, as the
            // handlers below work out.
            option01.setOnClickListener {
                handleOptionThreeTap(selectedGameType, item, selectedOption, onGameTypeOrOptionChanged, doubleSelectCheck, item, it)
            }
            option02.setOnClickListener {
                handleOptionOneTap(selectedGameType, item, selectedOption, onGameTypeOrOptionChanged, doubleSelectCheck, it)
            }
            option03.setOnClickListener {
                handleOptionZeroTap(selectedGameType, item, selectedOption, onGameTypeOrOptionChanged, doubleSelectCheck, item, it)
            }
            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        /**
         * Close handler for the close icon; it leaves item unchanged and calls nothing.
         */
        private fun dismissBarMatchOption(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Writes the chosen market and option string into item itself, so the caller's object
         * changes even before onConfirm runs, and the next opening of the sheet with the same item
         * starts from this choice. A fast repeated tap is ignored.
         */
        private fun confirmMatchOption(popup: DialogBuilder, item: JSONObject, selectedGameType: Ref.IntRef,
                                       selectedOption: Ref.ObjectRef<String>, onConfirm: (JSONObject) -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            item["selectedGameType"] = selectedGameType.element
            item["selectedOption"] = selectedOption.element
            onConfirm(item)
        }

        /**
         * Switching to market 1 clears the option string so no code from the previous market is
         * carried over; tapping the market already chosen does nothing and keeps its options.
         */
        private fun selectGameTypeOne(selectedGameType: Ref.IntRef, selectedOption: Ref.ObjectRef<String>, onGameTypeOrOptionChanged: () -> Unit, view: View) {
            if (selectedGameType.element != 1) {
                selectedGameType.element = 1
                selectedOption.element = ""
                onGameTypeOrOptionChanged()
            }
        }

        /**
         * Same as selectGameTypeOne, for market 0.
         */
        private fun selectGameTypeZero(selectedGameType: Ref.IntRef, selectedOption: Ref.ObjectRef<String>, onGameTypeOrOptionChanged: () -> Unit, view: View) {
            if (selectedGameType.element != 0) {
                selectedGameType.element = 0
                selectedOption.element = ""
                onGameTypeOrOptionChanged()
            }
        }

        /**
         * Same as selectGameTypeOne, for market 2.
         */
        private fun selectGameTypeTwo(selectedGameType: Ref.IntRef, selectedOption: Ref.ObjectRef<String>, onGameTypeOrOptionChanged: () -> Unit, view: View) {
            if (selectedGameType.element != 2) {
                selectedGameType.element = 2
                selectedOption.element = ""
                onGameTypeOrOptionChanged()
            }
        }

        /**
         * Right-hand outcome. In market 0 it selects "0" for football or "3" for basketball, in
         * market 2 it selects "0", in football market 1 it toggles "0" within a multi-choice
         * string, and in basketball market 1 it selects "3".
         */
        private fun handleOptionZeroTap(selectedGameType: Ref.IntRef, item: JSONObject, selectedOption: Ref.ObjectRef<String>, onGameTypeOrOptionChanged: () -> Unit,
                                        doubleSelectCheck: (option: String) -> Boolean, match: JSONObject, view: View) {
            when (selectedGameType.element) {
                0 -> {
                    val option = if (App.isFootballMatch(match)) "0" else "3"
                    // In the single-choice cases a tap on the outcome already chosen changes
                    // nothing and does not call the refresh.
                    if (!selectedOption.element.contains(option)) {
                        selectedOption.element = option
                        onGameTypeOrOptionChanged()
                    }
                }
                1 -> {
                    if (App.isFootballMatch(item)) {
                        // A tap on a code already present removes it, which can leave the option
                        // string empty.
                        if (selectedOption.element.contains("0")) {
                            selectedOption.element = selectedOption.element.replace("0", "")
                            onGameTypeOrOptionChanged()
                        } else if (!(selectedOption.element.contains("3") && selectedOption.element.contains("1"))
                            && doubleSelectCheck("0")) {
                            // Adding appends the code, so the string keeps tap order: "" then "0"
                            // then "01". With "01" a tap on the left outcome is refused because
                            // both other codes are present, and a second tap here removes "0" and
                            // leaves "1".
                            selectedOption.element = selectedOption.element + "0"
                            onGameTypeOrOptionChanged()
                        }
                    } else if (!selectedOption.element.contains("3")) {
                        selectedOption.element = "3"
                        onGameTypeOrOptionChanged()
                    }
                }
                else -> {
                    if (!selectedOption.element.contains("0")) {
                        selectedOption.element = "0"
                        onGameTypeOrOptionChanged()
                    }
                }
            }
        }

        /**
         * Middle outcome, code "1" in every market: a toggle with the same two-code limit in
         * football market 1, and a single choice everywhere else.
         */
        private fun handleOptionOneTap(selectedGameType: Ref.IntRef, item: JSONObject, selectedOption: Ref.ObjectRef<String>, onGameTypeOrOptionChanged: () -> Unit,
                                       doubleSelectCheck: (option: String) -> Boolean, view: View) {
            if (selectedGameType.element == 1) {
                if (App.isFootballMatch(item)) {
                    if (selectedOption.element.contains("1")) {
                        selectedOption.element = selectedOption.element.replace("1", "")
                        onGameTypeOrOptionChanged()
                    } else if (!(selectedOption.element.contains("3") && selectedOption.element.contains("0"))
                        && doubleSelectCheck("1")) {
                        selectedOption.element = selectedOption.element + "1"
                        onGameTypeOrOptionChanged()
                    }
                } else if (!selectedOption.element.contains("1")) {
                    selectedOption.element = "1"
                    onGameTypeOrOptionChanged()
                }
            } else if (!selectedOption.element.contains("1")) {
                selectedOption.element = "1"
                onGameTypeOrOptionChanged()
            }
        }

        /**
         * Left-hand outcome: "3" for football in markets 0 and 1 and for both sports in market 2;
         * for basketball in markets 0 and 1 it is "0", matching the away team shown on the left.
         */
        private fun handleOptionThreeTap(selectedGameType: Ref.IntRef, item: JSONObject, selectedOption: Ref.ObjectRef<String>, onGameTypeOrOptionChanged: () -> Unit,
                                         doubleSelectCheck: (option: String) -> Boolean, match: JSONObject, view: View) {
            when (selectedGameType.element) {
                0 -> {
                    val option = if (App.isFootballMatch(match)) "3" else "0"
                    if (!selectedOption.element.contains(option)) {
                        selectedOption.element = option
                        onGameTypeOrOptionChanged()
                    }
                }
                1 -> {
                    if (App.isFootballMatch(item)) {
                        if (selectedOption.element.contains("3")) {
                            selectedOption.element = selectedOption.element.replace("3", "")
                            onGameTypeOrOptionChanged()
                        } else if (!(selectedOption.element.contains("1") && selectedOption.element.contains("0"))
                            && doubleSelectCheck("3")) {
                            selectedOption.element = selectedOption.element + "3"
                            onGameTypeOrOptionChanged()
                        }
                    } else if (!selectedOption.element.contains("0")) {
                        selectedOption.element = "0"
                        onGameTypeOrOptionChanged()
                    }
                }
                else -> {
                    if (!selectedOption.element.contains("3")) {
                        selectedOption.element = "3"
                        onGameTypeOrOptionChanged()
                    }
                }
            }
        }

        /**
         * Builds a refresh callback that marks the chosen market button and every outcome whose
         * code appears in the option string, and enables ok only when some code is chosen. Left
         * and right stand for "3" and "0" for football or in market 2, and for "0" and "3" in
         * basketball markets 0 and 1; basketball market 0 with "3" marks option03.
         */
        private fun matchOptionChanged(gameType01: View, gameType02: View, gameType03: View, option01: View,
                                       option02: View, option03: View, option01Label: TextView, option02Label: TextView,
                                       option03Label: TextView, option01Odds: TextView, option02Odds: TextView, option03Odds: TextView,
                                       selectedGameType: Ref.IntRef, item: JSONObject, activity: BaseActivity, selectedOption: Ref.ObjectRef<String>, ok: View
        ): () -> Unit = {
            gameType01.isSelected = selectedGameType.element == 1
            gameType02.isSelected = selectedGameType.element == 0
            gameType03.isSelected = selectedGameType.element == 2

            // basketball shows the away team on the left
            val football = App.isFootballMatch(item)
            val leftOption = if (selectedGameType.element == 2 || football) "3" else "0"
            val rightOption = if (selectedGameType.element == 2 || football) "0" else "3"
            val option = selectedOption.element ?: ""
            option01.isSelected = option.contains(leftOption)
            option02.isSelected = option.contains("1")
            option03.isSelected = option.contains(rightOption)

            ok.isEnabled = option.isNotEmpty()
        }

        /**
         * Builds a double-select check that allows another code while the option string has fewer
         * than two characters: "" and "3" pass, "31" does not.
         */
        private fun matchDoubleSelectCheck(selectedOption: Ref.ObjectRef<String>, item: JSONObject,
                                           activity: BaseActivity): (option: String) -> Boolean = { option ->
            selectedOption.element.length < 2
        }

        /**
         * Touch handler for the sheet's close area: any touch event, the first ACTION_DOWN
         * included, dismisses and is consumed, so the sheet closes on touch down rather than on a
         * completed click.
         */
        fun consumeCloseTouch(popup: DialogBuilder, view: View, event: MotionEvent): Boolean {
            popup.dismiss()
            return true
        }

        fun dismissBarPricePopup(popup: DialogBuilder, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
        }

        /**
         * Passes the chosen price on only when it equals one of the adapter's entries; with
         * nothing or an unknown value chosen, the sheet still closes and onConfirm is not called.
         */
        fun confirmBarPrice(popup: DialogBuilder, adapter: BaseQuickAdapter<String, BaseViewHolder>, selected: Ref.ObjectRef<String>, onConfirm: (String) -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            // With entries "10" and "20", a selection of "20" calls onConfirm("20"), while "15" or
            // null calls nothing.
            adapter.data.firstOrNull { it == selected.element }?.also {
                onConfirm(it)
            }
        }

        /**
         * Bottom sheet listing price options from ext; the selected box starts at the current
         * price, and ok sends the chosen entry through confirmBarPrice. The lint suppression
         * covers the touch listener on closeView, which never calls performClick.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun showBarPricePopup(activity: BaseActivity, ext: JSONArray?, price: String?, onConfirm: (String) -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_bar_price_popup)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val height = AppUtils.getNavigationBarHeight(activity)
            contentLayout.setPadding(0, 0, 0, height)

            popup.findViewById<View>(R.id.closeView).setOnTouchListener { v, event ->
                consumeCloseTouch(popup, v, event)
            }

            val selected = Ref.ObjectRef<String>()
            selected.element = price

            val recyclerView = popup.findViewById<RecyclerView>(R.id.recyclerView)
            // BarPriceAdapter receives the same selected box that confirmBarPrice reads on ok.
            val adapter = BarPriceAdapter(selected, activity)
            adapter.bindToRecyclerView(recyclerView)
            // Every item gets half of 10 dp on each side, so neighbours end 10 dp apart, and the
            // first item's left offset is 15 dp instead: if 1 dp is 3 px that is 15 px per side,
            // 30 px between items and 45 px before the first.
            val barThirtyDp = AppUtils.dp2px(activity, 15.0f)
            val spanWidth = AppUtils.dp2px(activity, 10.0f)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.set(spanWidth / 2, spanWidth / 2, spanWidth / 2, spanWidth / 2)
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = barThirtyDp
                    }
                }
            })
            // The JSON array's entries are converted to a List<String> for the adapter; a null ext
            // passes null.
            adapter.setNewData(ext?.toJavaList(String::class.java))

            val dismiss = View.OnClickListener {
                dismissBarPricePopup(popup, it)
            }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.cancel).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.ok).setOnClickListener {
                confirmBarPrice(popup, adapter, selected, onConfirm, it)
            }

            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        /**
         * Bottom sheet for choosing a package: tapping a row returns its package, the footer
         * returns null for no package, and cancel or the backdrop close without calling onConfirm.
         * The current choice reaches PackageAdapter by its recordId, or null when nothing is
         * chosen.
         */
        fun showPackageListPopup(activity: BaseActivity, data: List<JSONObject>?, selected: JSONObject?, onConfirm: (JSONObject?) -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_bottom_options_popup_3)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val cancel = popup.findViewById<View>(R.id.cancel)
            val height = AppUtils.dp2px(activity, 48.0f) + AppUtils.getNavigationBarHeight(activity)
            cancel.layoutParams.height = height
            contentLayout.setPadding(0, 0, 0, height - AppUtils.dp2px(activity, 5.0f))

            val dismiss = View.OnClickListener {
                dismissPackageList(popup, it)
            }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.cancel).setOnClickListener(dismiss)

            val onItemClick = View.OnClickListener {
                selectPackageItem(popup, onConfirm, it)
            }
            val recyclerView = popup.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = FragmentPackageList.PackageAdapter(activity, -1, selected?.getLongValue("recordId"), onItemClick)
            adapter.bindToRecyclerView(recyclerView)
            adapter.setEmptyView(R.layout.layout_empty_package)
            adapter.emptyView?.also {
                // The empty view tells two cases apart: null data gets no_can_use_package_2, an
                // empty list gets no_can_use_package.
                if (data == null) {
                    AppUtils.setText(it, R.id.textView, activity.getString(R.string.no_can_use_package_2))
                } else {
                    AppUtils.setText(it, R.id.textView, activity.getString(R.string.no_can_use_package))
                }
            }
            // The footer is inflated without a parent, so the layout parameters on its XML root
            // are not applied; its text reads no_use_package.
            val footerView = LayoutInflater.from(activity).inflate(R.layout.item_bottom_opt_coupon_footer, null)
            AppUtils.setText(footerView, R.id.textView, activity.getString(R.string.no_use_package))
            footerView.findViewById<View>(R.id.cardView).setOnClickListener { view ->
                selectNoPackage(popup, onConfirm, view)
            }
            adapter.setFooterView(footerView)
            adapter.setNewData(data)

            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        fun dismissPackageList(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Reads the chosen package from the clicked view's tag, so PackageAdapter's row views must
         * carry their JSONObject there; any other tag makes the cast throw after the popup has
         * already closed.
         */
        fun selectPackageItem(popup: DialogBuilder, onConfirm: (JSONObject?) -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            val pr = view.tag as JSONObject
            onConfirm(pr)
        }

        /**
         * Returns null to mean no package, after the fast-tap check and after closing the popup.
         */
        fun selectNoPackage(popup: DialogBuilder, onConfirm: (JSONObject?) -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            onConfirm(null)
        }

        fun dismissImageVerification(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Loads a new image code for this device: the URL carries the unique number and the
         * current time in ms, which makes each URL different, so Glide cannot answer from a cached
         * copy of an earlier code. The full URL is logged.
         */
        fun refreshVerificationCode(activity: BaseActivity, iv: ImageView, view: View) {
            if (AppUtils.isFastClick()) return
            val url = ApiUrls.BASE_URL + "graph/imgCode?uniqueNo=" + DeviceUtils.getUniqueNo(activity) +
                    "&timestamp=" + System.currentTimeMillis()
            Logger.log(url)
            Glide.with(activity).load(url).into(iv)
        }

        fun confirmVerificationCode(codeInput: EditText, activity: BaseActivity, popup: DialogBuilder, onConfirm: ((String) -> Unit)?, view: View) {
            // The code is trimmed but may be empty. The server checks it (verifyImageCode) in the
            // activity's lifecycleScope, so nothing runs once that scope is cancelled, and errors
            // go to DEFAULT_SCOPE_ERROR_HANDLER.
            val code = codeInput.text.toString().trim()
            activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                verifyImageCode(popup, onConfirm, code, activity)
            }
        }

        /**
         * Centred dialog asking for an image code: outside touches do not close it, the keyboard
         * is requested, the first code image loads at once, and okBut checks the typed code
         * through confirmVerificationCode.
         */
        fun showImageVerificationCodeDialog(activity: BaseActivity, onConfirm: ((String) -> Unit)?) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_image_verification_code_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(false).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            // ADJUST_RESIZE lets the window shrink above the keyboard, and STATE_VISIBLE asks for
            // the keyboard when the window gains focus.
            popup.getPopupWindow().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE

            popup.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
                dismissImageVerification(popup, it)
            }

            // 验证码
            val verificationCodeIv = popup.findViewById<ImageView>(R.id.verificationCodeIv).also {
                // The image is its own refresh button: each tap fetches a new code image into it.
                it.setOnClickListener { v -> refreshVerificationCode(activity, it, v) }
            }
            // The first load goes through the same click handler as later refreshes; the
            // fast-click state is reset first so this programmatic click is not taken for a repeat
            // of an earlier tap and dropped.
            AppUtils.resetFastClick()
            verificationCodeIv.performClick()
            // 键盘
            val codeInput = popup.findViewById<EditText>(R.id.codeInput)
            // Focus goes to the input so the keyboard requested above opens on it.
            codeInput.requestFocus()

            popup.findViewById<TextView>(R.id.okBut).setOnClickListener {
                confirmVerificationCode(codeInput, activity, popup, onConfirm, it)
            }

            try {
                // The dialog sits an eighth of the screen height above centre, e.g. 300 px higher
                // on a 2400 px tall screen.
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, -AppUtils.getScreenHeight(activity) / 8)
            } catch (e: Exception) {}

        }

        /** The code of the first way to pay the server lists (its rows are objects with storeCode, or plain codes). */
        fun firstPayStore(payMethods: JSONArray?): String {
            // A null or empty payMethods gives "". A JSONObject row without storeCode falls back
            // to first.toString(), which is that row's JSON text.
            val first = payMethods?.firstOrNull() ?: return ""
            return (first as? JSONObject)?.getString("storeCode") ?: first.toString()
        }

        /**
         * Passes selectedCode straight to onPay on the calling thread.
         */
        fun payWithMethod(activity: BaseActivity, item: JSONObject?, type: Int, selectedCode: String,
                          onPay: (String) -> Unit) {
            onPay(selectedCode)
        }

        /**
         * Passes Net.instance.getMemberPayStatusRecord a BasePayPopupLauncher built around a
         * BarSinglePayTopContent for payPrice; a null priceText is passed as "".
         */
        fun showBarSinglePayPopup(activity: BaseActivity, user: JSONObject, payPrice: Double, priceText: String?, autoUseCoupon: Boolean,
                                  onPay: (String) -> Unit, onPayCoins: () -> Unit) {
            Net.instance.getMemberPayStatusRecord(activity, BasePayPopupLauncher(activity,
                BarSinglePayTopContent(activity, payPrice, priceText ?: "", autoUseCoupon), payPrice, user, onPayCoins, onPay))
        }

        /**
         * Same route as showBarSinglePayPopup, with a BarWeekPayTopContent that also takes
         * weekCount.
         */
        fun showBarWeekPayPopup(activity: BaseActivity, user: JSONObject, payPrice: Double, weekCount: Int, priceText: String?, autoUseCoupon: Boolean,
                                onPay: (String) -> Unit, onPayCoins: () -> Unit) {
            Net.instance.getMemberPayStatusRecord(activity, BasePayPopupLauncher(activity,
                BarWeekPayTopContent(activity, payPrice, weekCount, priceText ?: "", autoUseCoupon), payPrice, user, onPayCoins, onPay))
        }

        fun showBasePayPopup(activity: BaseActivity, user: JSONObject, payPrice: Double, onPay: (String) -> Unit,
                             onPayCoins: () -> Unit, initView: (LinearLayout) -> Unit) {
            // The popup is built only when getMemberPlayStore calls back, so nothing appears before
            // then. The recharge button passes the first pay method code, or "" when payMethods is
            // null.
            Net.getMemberPlayStore(activity) { payMethods: JSONArray? ->
                val popup = DialogBuilder.create()
                popup.setContentView(activity, R.layout.layout_bar_single_pay_popup)
                    .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                    .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                    .setDimValue(0.5f).setDimColor(Color.BLACK)
                    .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
                popup.getPopupWindow().isClippingEnabled = false
                // This sheet has no cancel bar, so only the navigation bar height pads the
                // content.
                popup.findViewById<View>(R.id.contentLayout).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(activity))
                popup.findViewById<View>(R.id.closeIv).setOnClickListener {
                    popup.dismiss()
                }
                // initView fills the sheet's own area, R.id.layout, before the buttons are wired;
                // the coins button calls onPayCoins and the recharge button onPay with the first
                // pay method code, both after dismissing.
                initView(popup.findViewById<LinearLayout>(R.id.layout))
                popup.findViewById<View>(R.id.payButton2).setOnClickListener {
                    popup.dismiss()
                    onPayCoins()
                }
                popup.findViewById<View>(R.id.payButtonRecharge2).setOnClickListener {
                    popup.dismiss()
                    payWithMethod(activity, user, 0, firstPayStore(payMethods), onPay)
                }
                popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }

        fun showBuyPlanPopup(activity: BaseActivity, user: JSONObject, payPrice: Double,
                             onPay: (String) -> Unit, onPayCoins: () -> Unit) {
            showPayWayBuyPopup(activity, user, payPrice,
                { popup ->
                    popup.findViewById<TextView>(R.id.payCost).text = formatCoins(payPrice)
                    // The onInit given to showPayWayBuyPopup writes the formatted price into
                    // payCost and then hands the popup to a new BuyPlanPopupBinder.
                    BuyPlanPopupBinder(payPrice, activity)(popup)
                },
                onPay, onPayCoins)
        }

        /**
         * Win-plan purchase: instead of caller callbacks, the pay and coin actions are a
         * BuyWinPlanPayStoreHandler and a BuyWinPlanPurchaseAction bound to planId, the latter
         * also getting onSuccess.
         */
        fun showBuyWinPlanPopup(activity: BaseActivity, user: JSONObject, planId: String, winPrice: Double, onSuccess: () -> Unit) {
            showPayWayBuyPopup(activity, user, winPrice,
                { popup ->
                    popup.findViewById<TextView>(R.id.payCost).text = formatCoins(winPrice)
                    BuyWinPlanPopupBinder(winPrice, activity)(popup)
                },
                BuyWinPlanPayStoreHandler(activity, planId),
                BuyWinPlanPurchaseAction(activity, planId, onSuccess))
        }

        fun showBuyPredictionPopup(activity: BaseActivity, user: JSONObject, payPrice: Double,
                                   onPay: (String) -> Unit,
                                   onPayCoins: () -> Unit
        ) {
            showPayWayBuyPopup(activity, user, payPrice,
                { popup ->
                    popup.findViewById<TextView>(R.id.payCost).text = formatCoins(payPrice)
                    // Same shape as showBuyPlanPopup, with a BuyPredictionPopupBinder decorating
                    // the popup.
                    BuyPredictionPopupBinder(payPrice, activity)(popup)
                },
                onPay, onPayCoins)
        }

        fun showBuyPredictionPackagePopup(activity: BaseActivity, user: JSONObject, predictionInfo: JSONObject, onSuccess: () -> Unit) {
            // Without an expertPackage object the method returns and no popup is requested; a
            // package without payPrice gives 0.0.
            val expertPackage = predictionInfo.getJSONObject("expertPackage") ?: return
            val payPrice = expertPackage.getDoubleValue("payPrice")
            showPayWayBuyPopup(activity, user, payPrice,
                { popup ->
                    popup.findViewById<TextView>(R.id.payCost).text = formatCoins(payPrice)
                    PredictionPackageBinder(payPrice, activity, expertPackage)(popup)
                },
                PredictionPackageCodeSubmitter(activity, expertPackage),
                PredictionPackageBuyAction(activity, expertPackage, onSuccess))
        }

        fun showBuyExploreModelPopup(activity: BaseActivity, user: JSONObject, exploreModel: JSONObject,
                                     onSuccess: () -> Unit) {
            // Both expertPackage and modelInfo are required, and the method returns without
            // either; the model name shows "" when modelName is absent.
            val expertPackage = exploreModel.getJSONObject("expertPackage") ?: return
            val modelInfo = exploreModel.getJSONObject("modelInfo") ?: return
            val payPrice = expertPackage.getDoubleValue("payPrice")
            showPayWayBuyPopup(activity, user, payPrice,
                { popup ->
                    popup.findViewById<TextView>(R.id.payCost).text = formatCoins(payPrice)
                    popup.findViewById<TextView>(R.id.exploreModel).text = modelInfo.getString("modelName") ?: ""
                    ExploreModelPopupBinder(payPrice, activity, modelInfo, expertPackage)(popup)
                },
                ExploreModelCodeSubmitter(activity, expertPackage),
                ExploreModelBuyAction(activity, expertPackage, onSuccess))
        }

        fun showBuyExpertPackagePopup(activity: BaseActivity, user: JSONObject, expertPackage: JSONObject,
                                      onSuccess: () -> Unit) {
            // Expert package purchase with the same structure: price from payPrice, and binder,
            // code submitter and buy action all built around the package object.
            val payPrice = expertPackage.getDoubleValue("payPrice")
            showPayWayBuyPopup(activity, user, payPrice,
                { popup ->
                    popup.findViewById<TextView>(R.id.payCost).text = formatCoins(payPrice)
                    ExpertPackagePopupBinder(payPrice, activity, expertPackage)(popup)
                },
                ExpertPackageCodeSubmit(activity, expertPackage),
                ExpertPackageBuyAction(activity, expertPackage, onSuccess))
        }

        /**
         * Like showBasePayPopup but a centred dialog on layout_buy_plan_popup, built only once
         * Net.getMemberPlayStore calls back.
         */
        fun showDefaultBuyPopup(activity: BaseActivity, user: JSONObject, payPrice: Double,
                                onInit: (DialogBuilder) -> Unit,
                                onPay: (String) -> Unit, onPayCoins: () -> Unit
        ) {
            Net.getMemberPlayStore(activity) { payMethods: JSONArray? ->
                val popup = DialogBuilder.create()
                popup.setContentView(activity, R.layout.layout_buy_plan_popup)
                    .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                    .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                    .setDimValue(0.5f).setDimColor(Color.BLACK)
                    .setDimView(activity.window.decorView as ViewGroup).build()
                // onInit runs before the two pay buttons are wired, so any click listener it sets
                // on payButton2 or payButtonRecharge2 is replaced.
                onInit(popup)
                popup.findViewById<View>(R.id.payButton2).setOnClickListener {
                    popup.dismiss()
                    onPayCoins()
                }
                popup.findViewById<View>(R.id.payButtonRecharge2).setOnClickListener {
                    popup.dismiss()
                    payWithMethod(activity, user, 0, firstPayStore(payMethods), onPay)
                }
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            }
        }

        /** The buy popup with the pay ways, the balance and the agreement, the last-used store picked. */
        fun showPayWayBuyPopup(activity: BaseActivity, user: JSONObject, payPrice: Double, onInit: (DialogBuilder) -> Unit,
                               onPay: (String) -> Unit, onPayCoins: () -> Unit) =
            Net.instance.getMemberPayStatusRecord(activity, DefaultBuyPopupHandler(activity, onInit, payPrice, user, onPayCoins, onPay))

        /**
         * Agreement dialog before publishing in chat: ok starts disabled and the check icon
         * mirrors ok's enabled state, so ok only works after the icon is ticked; the rule text
         * carries a ChatAgreementSpan.
         */
        fun showChatPublishAgreementDialog(activity: BaseActivity, onOk: () -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_chat_publish_agreement_dialog)
                .setAnimationStyle(R.style.DialogPopAnim).setWidth(-1)
                .setHeight(-2).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).build()
            val ok = popup.findViewById<View>(R.id.ok)
            ok.isEnabled = false
            // ok closes the dialog before onOk runs; a fast repeated tap returns early.
            ok.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                popup.dismiss()
                onOk()
            }
            val selectedIv = popup.findViewById<ImageView>(R.id.selectedIv)
            val ruleTv = popup.findViewById<TextView>(R.id.ruleTv)
            val publishRule = activity.getString(R.string.publish_rule)
            val ruleText = String.format(activity.getString(R.string.chat_input_rule), publishRule)
            // The format inserts publishRule into chat_input_rule, so indexOf finds it and the
            // span covers exactly that part: in "Read X first" with publishRule "X" the span runs
            // from 5 to 6. Without a placeholder in the format, start would be -1 and setSpan
            // would throw; if publishRule also appears earlier in the text, the span lands on that
            // first occurrence.
            val start = ruleText.indexOf(publishRule)
            val spannable = SpannableString(ruleText)
            spannable.setSpan(ChatAgreementSpan(0xFF0082E0.toInt(), activity), start, publishRule.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ruleTv.text = spannable
            // LinkMovementMethod routes taps on the text to its clickable spans; without it, taps
            // on the rule part would not reach the span.
            ruleTv.movementMethod = LinkMovementMethod.getInstance()
            // checkStatus copies ok's enabled state to the icon's selected state; it runs once at
            // the start, both false, and after each toggle.
            val checkStatus = {
                selectedIv.isSelected = ok.isEnabled
            }
            checkStatus()
            // the agreement check toggles whether the ok button can be used
            selectedIv.setOnClickListener {
                ok.isEnabled = !ok.isEnabled
                checkStatus()
            }
            try {
                popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {}
        }

        /**
         * Rebuilds the tab strip from titles: existing tabs are removed first so repeated calls do
         * not add duplicates, one view per title is inflated from itemLayoutId with its textView
         * set, and the pager is linked only when given. A null tabLayout does nothing, and null
         * titles leave an empty strip.
         */
        fun bindTabLayoutAndViewPagerStyle(context: Context, tabLayout: DslTabLayout?, viewPager: ViewPager?, titles: ArrayList<String>?, itemLayoutId: Int) {
            if (tabLayout != null) {
                tabLayout.removeAllViews()
                if (titles != null) {
                    for (i in 0 until titles.size) {
                        val view = LayoutInflater.from(context).inflate(itemLayoutId, tabLayout, false)
                        AppUtils.setText(view, R.id.textView, titles[i])
                        tabLayout.addView(view)
                    }
                }
                if (viewPager != null) {
                    tabLayout.setupViewPager(ViewPager1Delegate(viewPager, tabLayout))
                }
            }
        }

        /**
         * Uses the default tab item layout item_tab_layout.
         */
        fun bindTabLayoutAndViewPager(context: Context, tabLayout: DslTabLayout?, viewPager: ViewPager?, titles: ArrayList<String>?) {
            bindTabLayoutAndViewPagerStyle(context, tabLayout, viewPager, titles, R.layout.item_tab_layout)
        }

        /** The name several screens use for bindTabLayoutAndViewPager. */
        fun bindTabLayoutStyle(context: Context, tabLayout: DslTabLayout?, viewPager: ViewPager?, titles: ArrayList<String>?) =
            bindTabLayoutAndViewPager(context, tabLayout, viewPager, titles)

        /**
         * Uses item_tab_layout_title for each tab instead of the default item layout.
         */
        fun bindTabLayoutAndViewPagerTitle(context: Context, tabLayout: DslTabLayout?, viewPager: ViewPager?, titles: ArrayList<String>?) {
            bindTabLayoutAndViewPagerStyle(context, tabLayout, viewPager, titles, R.layout.item_tab_layout_title)
        }

        /**
         * Prepares server HTML for display: unifies br tags, strips block and heading tags, line
         * breaks, empty spans and font sizes, turns tabs and blank spans into breaks, allows at
         * most one blank line, puts every image on its own line and trims breaks at both ends. A
         * null content gives "".
         */
        fun formatHtmlContent(content: String?): String {
            // "<br />" and "<br   />" become "<br/>"; a plain "<br>" has no slash and is left as
            // it is.
            var html = Regex("<br */>").replace(content ?: "", "<br/>")
            // The removal runs twice because a span can become empty only after the first pass:
            // "<span><p></p></span>" turns into "<span></span>" on the first pass and disappears
            // on the second.
            for (i in 0 until 2) {
                html = Regex("<p[^>]*?>|<div[^>]*?>|\\n|\\r|<span[^>]*?></span>|</p>|</div>|<table[^>]*?</table>|<h3[^>]*?>|</h3>|font-size:.*?;")
                    .replace(html, "")
            }
            // Tabs, and spans holding only tabs or breaks, become one <br/>; newlines inside such
            // spans are already gone after the loop.
            html = Regex("(\\t)+|<span[^>]*?>(\\n|\\t|<br/>)+</span>").replace(html, "<br/>")
            // Two or more breaks in a row, spaces around them included, shrink to exactly two:
            // "a<br/> <br/><br/>b" becomes "a<br/><br/>b".
            html = Regex("( *<br/> *){2,}").replace(html, "<br/><br/>")
            try {
                // every image starts on its own line
                val parts = Regex("<img ").split(html, 0)
                // Worked through: "Hi<img src=a>" splits into "Hi" and "src=a>", and since "Hi"
                // does not end in a break the result is "Hi<br/><img src=a>"; after "x<br/>" an
                // image is joined without adding another break.
                val sb = StringBuilder(parts[0])
                if (parts.size > 1) {
                    for (i in 1 until parts.size) {
                        if (sb.endsWith("<br/>")) {
                            sb.append("<img ")
                            sb.append(parts[i])
                        } else {
                            sb.append("<br/><img ")
                            sb.append(parts[i])
                        }
                    }
                }
                html = sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Breaks at the very start and end are trimmed, so "<br/><br/>Hi<br/>" ends up as
            // "Hi".
            html = Regex("^(( *<br/> *)+)").replace(html, "")
            return Regex("(( *<br/> *)+)$").replace(html, "")
        }

        /**
         * Sends vote option "0" for the match through Net.voteMemberMatch; fillVoteLayout wires
         * this to the away-win card and reads "0" as away win when highlighting. onVote is passed
         * through unchanged.
         */
        fun voteAwayWin(activity: BaseActivity, matchId: Long?, onVote: ((Int, JSONObject?) -> Unit)?, view: View) {
            if (AppUtils.isFastClick()) return
            Net.voteMemberMatch(activity, matchId, "0", onVote)
        }


        /**
         * Same with option "1", wired to the draw card.
         */
        fun voteDraw(activity: BaseActivity, matchId: Long?, onVote: ((Int, JSONObject?) -> Unit)?, view: View) {
            if (AppUtils.isFastClick()) return
            Net.voteMemberMatch(activity, matchId, "1", onVote)
        }

        /**
         * Same with option "3", wired to the home-win card.
         */
        fun voteHomeWin(activity: BaseActivity, matchId: Long?, onVote: ((Int, JSONObject?) -> Unit)?, view: View) {
            if (AppUtils.isFastClick()) return
            Net.voteMemberMatch(activity, matchId, "3", onVote)
        }

        /**
         * Both match-stat helpers drop fast repeated taps and then run the caller's onInit, which
         * may be null.
         */
        private fun openMatchStatFromAction(onInit: (() -> Unit)?, view: View) {
            if (AppUtils.isFastClick()) return
            onInit?.invoke()
        }

        private fun openMatchStat(onInit: (() -> Unit)?, view: View) {
            if (AppUtils.isFastClick()) return
            onInit?.invoke()
        }

        /**
         * Hands the vote layout to the caller's onInit after the fast-tap check, so the caller
         * receives the very layout it can pass on to shareVote.
         */
        private fun shareVoteFromAction(onInit: ((ConstraintLayout) -> Unit)?, thisRun: ConstraintLayout, view: View) {
            if (AppUtils.isFastClick()) return
            onInit?.invoke(thisRun)
        }

        /**
         * Fills a vote panel in one of two modes from item's flags voteStatus and notVote and its
         * counts voteCount, winCount, drawCount and lossCount. The same views serve both modes, so
         * most of what one mode shows is set again by the other, e.g. the progress widths go back
         * to 0 when voting is open. A null layout does nothing.
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun fillVoteLayout(activity: BaseActivity, voteContentLayout: ConstraintLayout?, item: JSONObject, matchId: Long?, matchStatus: Int, heVoteOption: String?,
                           animate: Boolean, onInitStatMatch: (() -> Unit)?,
                           onInitVote: ((ConstraintLayout) -> Unit)?, onInitVoteSuccess: ((Int, JSONObject?) -> Unit)?) {

            /**
             * voteStatus && notVote -> vote buttons
             * otherwise -> vote result
             */
            voteContentLayout?.also { voteContentLayout ->

                val voteLabel = voteContentLayout.findViewById<TextView>(R.id.voteLabel)
                val voteHint = voteContentLayout.findViewById<TextView>(R.id.voteHint)

                val voteActionLayout = voteContentLayout.findViewById<LinearLayout>(R.id.voteActionLayout)
                val voteActionTv = voteContentLayout.findViewById<TextView>(R.id.voteActionTv)
                val voteActionIv = voteContentLayout.findViewById<ImageView>(R.id.voteActionIv)

                // home win
                val voteHomeWinCard = voteContentLayout.findViewById<CardView>(R.id.voteHomeWinCard)
                val voteHomeWinLayout = voteContentLayout.findViewById<ConstraintLayout>(R.id.voteHomeWinLayout)
                val voteHomeWinProgress = voteContentLayout.findViewById<View>(R.id.voteHomeWinProgress)
                val voteHomeWinIv = voteContentLayout.findViewById<ImageView>(R.id.voteHomeWinIv)
                val voteHomeWinTv = voteContentLayout.findViewById<TextView>(R.id.voteHomeWinTv)
                val voteHomeWinRateTv = voteContentLayout.findViewById<TextView>(R.id.voteHomeWinRateTv)
                val voteHomeWinName = voteContentLayout.findViewById<TextView>(R.id.voteHomeWinName)
                val voteHomeWinNameRemark = voteContentLayout.findViewById<TextView>(R.id.voteHomeWinNameRemark)

                // x
                val voteDrawCard = voteContentLayout.findViewById<CardView>(R.id.voteDrawCard)
                val voteDrawLayout = voteContentLayout.findViewById<ConstraintLayout>(R.id.voteDrawLayout)
                val voteDrawProgress = voteContentLayout.findViewById<View>(R.id.voteDrawProgress)
                val voteDrawIv = voteContentLayout.findViewById<ImageView>(R.id.voteDrawIv)
                val voteDrawTv = voteContentLayout.findViewById<TextView>(R.id.voteDrawTv)
                val voteDrawRateTv = voteContentLayout.findViewById<TextView>(R.id.voteDrawRateTv)
                val voteDrawName = voteContentLayout.findViewById<TextView>(R.id.voteDrawName)
                val voteDrawNameRemark = voteContentLayout.findViewById<TextView>(R.id.voteDrawNameRemark)

                // away win
                val voteAwayWinCard = voteContentLayout.findViewById<CardView>(R.id.voteAwayWinCard)
                val voteAwayWinLayout = voteContentLayout.findViewById<ConstraintLayout>(R.id.voteAwayWinLayout)
                val voteAwayWinProgress = voteContentLayout.findViewById<View>(R.id.voteAwayWinProgress)
                val voteAwayWinIv = voteContentLayout.findViewById<ImageView>(R.id.voteAwayWinIv)
                val voteAwayWinTv = voteContentLayout.findViewById<TextView>(R.id.voteAwayWinTv)
                val voteAwayWinRateTv = voteContentLayout.findViewById<TextView>(R.id.voteAwayWinRateTv)
                val voteAwayWinName = voteContentLayout.findViewById<TextView>(R.id.voteAwayWinName)
                val voteAwayWinNameRemark = voteContentLayout.findViewById<TextView>(R.id.voteAwayWinNameRemark)

                // Voting is open only when both voteStatus and notVote are true; any other
                // combination shows the results.
                if (item.getBooleanValue("voteStatus") && item.getBooleanValue("notVote")) {
                    voteLabel.text = Html.fromHtml("<b>${activity.getString(R.string.who_win)}</b>")
                    voteHint.visibility = View.VISIBLE

                    // matchStatus 1 shows the match-stat link in both modes; otherwise the action
                    // area is INVISIBLE here and keeps its space.
                    if (matchStatus == 1) {
                        voteActionLayout.visibility = View.VISIBLE
                        voteActionTv.text = activity.getString(R.string.match_stat)
                        voteActionIv.setImageResource(R.mipmap.arrow_rightup_icon_blue)
                        voteActionLayout.setOnClickListener {
                            openMatchStat(onInitStatMatch, it)
                        }
                    } else {
                        voteActionLayout.visibility = View.INVISIBLE
                    }

                    // home win
                    voteHomeWinCard.setOnClickListener {
                        voteHomeWin(activity, matchId, onInitVoteSuccess, it)
                    }
                    // Voting mode: each card gets the outlined background, a zero-width progress
                    // bar, no tick icon and the 0xFF0082E0 label colour; tapping sends "3", "1" or
                    // "0" through voteHomeWin, voteDraw or voteAwayWin.
                    voteHomeWinLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_ffffff)
                    (voteHomeWinProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0f
                    voteHomeWinIv.visibility = View.GONE
                    voteHomeWinTv.setTextColor(0xFF0082E0.toInt())
                    voteHomeWinTv.text = Html.fromHtml("<b>${activity.getString(R.string.who_win_1)}</b>")
                    voteHomeWinName.text = item.getString("homeName")
                    // Team name mode 1 shows the short home name instead of the full one; the away
                    // card below does the same.
                    if (SpHelper.getTeamNameMode(voteContentLayout.context) == 1) {
                        voteHomeWinName.text = item.getString("homeNameShort")
                    }

                    // x
                    voteDrawCard.setOnClickListener {
                        voteDraw(activity, matchId, onInitVoteSuccess, it)
                    }
                    voteDrawLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_ffffff)
                    (voteDrawProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0f
                    voteDrawIv.visibility = View.GONE
                    voteDrawTv.setTextColor(0xFF0082E0.toInt())
                    voteDrawTv.text = Html.fromHtml("<b>${activity.getString(R.string.who_win_x)}</b>")
                    voteDrawName.text = activity.getString(R.string.who_win_x)

                    // away win
                    voteAwayWinCard.setOnClickListener {
                        voteAwayWin(activity, matchId, onInitVoteSuccess, it)
                    }
                    voteAwayWinLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_ffffff)
                    (voteAwayWinProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0f
                    voteAwayWinIv.visibility = View.GONE
                    voteAwayWinTv.setTextColor(0xFF0082E0.toInt())
                    voteAwayWinTv.text = Html.fromHtml("<b>${activity.getString(R.string.who_win_2)}</b>")
                    voteAwayWinName.text = item.getString("awayName")
                    if (SpHelper.getTeamNameMode(voteContentLayout.context) == 1) {
                        voteAwayWinName.text = item.getString("awayNameShort")
                    }

                    // rates
                    voteHomeWinRateTv.visibility = View.GONE
                    voteDrawRateTv.visibility = View.GONE
                    voteAwayWinRateTv.visibility = View.GONE
                } else {
                    // Result mode: the label adds the total ticket count, e.g. who_win followed by
                    // x_ticket filled with 200 in brackets.
                    voteLabel.text = Html.fromHtml("<b>${activity.getString(R.string.who_win)}</b>(${
                        String.format(
                            activity.getString(R.string.x_ticket),
                            item.getIntValue("voteCount"))
                    })")
                    voteHint.visibility = View.GONE


                    if (matchStatus == 1) {
                        voteActionLayout.visibility = View.VISIBLE
                        voteActionTv.text = activity.getString(R.string.match_stat)
                        voteActionIv.setImageResource(R.mipmap.arrow_rightup_icon_blue)
                        voteActionLayout.setOnClickListener {
                            openMatchStatFromAction(onInitStatMatch, it)
                        }
                    } else {
                        // In result mode the action area offers sharing when the match status is
                        // not 1, unless AnalysisConfig.isShareDisabled says otherwise, in which
                        // case it is INVISIBLE.
                        if (AnalysisConfig.isShareDisabled(activity)) {
                            voteActionLayout.visibility = View.INVISIBLE
                        } else {
                            voteActionLayout.visibility = View.VISIBLE
                            voteActionTv.text = activity.getString(R.string.share)
                            voteActionIv.setImageResource(R.mipmap.vote_share_iv)
                            voteActionLayout.setOnClickListener { view ->
                                shareVoteFromAction(onInitVote, voteContentLayout, view)
                            }
                        }
                    }

                    // home win rate
                    voteHomeWinCard.isClickable = false

                    // Clicks on the card were just turned off, since it may still hold a vote
                    // listener from an earlier voting-mode fill; its look is then reset to the
                    // outline without a tick.
                    voteHomeWinLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_ffffff)
                    voteHomeWinIv.visibility = View.GONE

                    // Each share is its count over voteCount, 0 when there are no votes: with 200
                    // votes and 120, 30 and 50 for home, draw and away, the bars take 0.6, 0.15
                    // and 0.25 of the width and the labels read 60%, 15% and 25%.
                    val voteHomeWinPercent = if (item.getDoubleValue("voteCount") > 0) item.getDoubleValue("winCount") / item.getDoubleValue("voteCount") else 0.0

                    voteHomeWinProgress.setBackgroundResource(R.drawable.shape_c_4_4d0082e0)
                    voteHomeWinTv.setTextColor(0x990082E0.toInt())
                    voteHomeWinRateTv.setTextColor(0x990082E0.toInt())
                    voteHomeWinTv.text = Html.fromHtml("<b>${activity.getString(R.string.who_win_1)}</b>")
                    voteHomeWinRateTv.visibility = View.VISIBLE
                    // "%.0f" rounds to a whole percent with half-up rounding, so a share of 0.125
                    // is shown as 13%.
                    voteHomeWinRateTv.text = "${String.format("%.0f", voteHomeWinPercent * 100)}%"

                    // In result mode the text under the card is the ticket count for that outcome
                    // instead of the team name.
                    voteHomeWinName.text = String.format(
                        activity.getString(R.string.x_ticket),
                        item.getIntValue("winCount"))

                    // draw rate
                    voteDrawCard.isClickable = false

                    voteDrawLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_ffffff)
                    voteDrawIv.visibility = View.GONE

                    val voteDrawPercent = if (item.getDoubleValue("voteCount") > 0) item.getDoubleValue("drawCount") / item.getDoubleValue("voteCount") else 0.0

                    voteDrawProgress.setBackgroundResource(R.drawable.shape_c_4_4d0082e0)
                    voteDrawTv.setTextColor(0x990082E0.toInt())
                    voteDrawRateTv.setTextColor(0x990082E0.toInt())
                    voteDrawTv.text = Html.fromHtml("<b>${activity.getString(R.string.who_win_x)}</b>")
                    voteDrawRateTv.visibility = View.VISIBLE
                    voteDrawRateTv.text = "${String.format("%.0f", voteDrawPercent * 100)}%"

                    voteDrawName.text = String.format(
                        activity.getString(R.string.x_ticket),
                        item.getIntValue("drawCount"))

                    // away win rate
                    voteAwayWinCard.isClickable = false

                    voteAwayWinLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_ffffff)
                    voteAwayWinIv.visibility = View.GONE
                    val voteAwayWinPercent = if (item.getDoubleValue("voteCount") > 0) item.getDoubleValue("lossCount") / item.getDoubleValue("voteCount") else 0.0

                    // With animate the three bars grow together from 0 to their share over 1000
                    // ms, setting the percent width on each frame; without it they get their final
                    // widths at once.
                    if (animate) {
                        ValueAnimator.ofFloat(0f, 1f).also {
                            it.duration = 1000
                            it.addUpdateListener { animator ->
                                (voteHomeWinProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = animator.animatedFraction * voteHomeWinPercent.toFloat()
                                (voteDrawProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = animator.animatedFraction * voteDrawPercent.toFloat()
                                (voteAwayWinProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = animator.animatedFraction * voteAwayWinPercent.toFloat()

                                // requestLayout is needed because changing
                                // matchConstraintPercentWidth on the existing layout params does
                                // not by itself trigger a new layout pass.
                                voteHomeWinProgress.requestLayout()
                                voteDrawProgress.requestLayout()
                                voteAwayWinProgress.requestLayout()
                            }
                            it.start()
                        }
                    } else {
                        (voteHomeWinProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = voteHomeWinPercent.toFloat()
                        (voteDrawProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = voteDrawPercent.toFloat()
                        (voteAwayWinProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = voteAwayWinPercent.toFloat()

                        voteHomeWinProgress.requestLayout()
                        voteDrawProgress.requestLayout()
                        voteAwayWinProgress.requestLayout()
                    }

                    // The away card's colours are set after the width step; the animator only
                    // touches widths, so this order does not affect the colours.
                    voteAwayWinProgress.setBackgroundResource(R.drawable.shape_c_4_4d0082e0)
                    voteAwayWinTv.setTextColor(0x990082E0.toInt())
                    voteAwayWinRateTv.setTextColor(0x990082E0.toInt())
                    voteAwayWinTv.text = Html.fromHtml("<b>${activity.getString(R.string.who_win_2)}</b>")
                    voteAwayWinRateTv.visibility = View.VISIBLE
                    voteAwayWinRateTv.text = "${String.format("%.0f", voteAwayWinPercent * 100)}%"

                    voteAwayWinName.text = String.format(
                        activity.getString(R.string.x_ticket),
                        item.getIntValue("lossCount"))

                    // The user's own vote, by code "3" home, "1" draw or "0" away, gets the filled
                    // background, the solid bar, the tick icon and white texts; any other value
                    // highlights nothing.
                    when (item.getString("voteOption")) {
                        "3" -> {
                            voteHomeWinLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_800082e0)
                            voteHomeWinProgress.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            voteHomeWinIv.visibility = View.VISIBLE
                            voteHomeWinTv.setTextColor(Color.WHITE)
                            voteHomeWinRateTv.setTextColor(Color.WHITE)
                        }
                        "1" -> {
                            voteDrawLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_800082e0)
                            voteDrawProgress.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            voteDrawIv.visibility = View.VISIBLE
                            voteDrawTv.setTextColor(Color.WHITE)
                            voteDrawRateTv.setTextColor(Color.WHITE)
                        }
                        "0" -> {
                            voteAwayWinLayout.setBackgroundResource(R.drawable.shape_c_4_line_0082e0_bg_800082e0)
                            voteAwayWinProgress.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            voteAwayWinIv.visibility = View.VISIBLE
                            voteAwayWinTv.setTextColor(Color.WHITE)
                            voteAwayWinRateTv.setTextColor(Color.WHITE)
                        }
                    }

                    // The remarks on all three cards are cleared first and then at most one is set
                    // with tag true; shareVoteImage hides exactly the remarks tagged true while
                    // taking its picture.
                    voteHomeWinNameRemark.text = ""
                    voteHomeWinNameRemark.tag = null
                    voteDrawNameRemark.text = ""
                    voteDrawNameRemark.tag = null
                    voteAwayWinNameRemark.text = ""
                    voteAwayWinNameRemark.tag = null

                    // heVoteOption uses the same three codes as voteOption.
                    when (heVoteOption) {
                        "3" -> {
                            voteHomeWinNameRemark.text = " (${activity.getString(R.string.he_vote_this)})"
                            voteHomeWinNameRemark.tag = true
                        }
                        "1" -> {
                            voteDrawNameRemark.text = " (${activity.getString(R.string.he_vote_this)})"
                            voteDrawNameRemark.tag = true
                        }
                        "0" -> {
                            voteAwayWinNameRemark.text = " (${activity.getString(R.string.he_vote_this)})"
                            voteAwayWinNameRemark.tag = true
                        }
                    }
                }

            }
        }

        /**
         * Coupon picker built like showPackageListPopup: a row returns its coupon, the footer
         * returns null, and cancel or the backdrop return nothing; the empty view also has a
         * button that opens MyCouponActivity.
         */
        fun showBottomCouponPopup(activity: BaseActivity, data: List<JSONObject>?, selected: JSONObject?,
                                  onConfirm: (JSONObject?) -> Unit) {
            val popup = DialogBuilder.create()
            popup.setContentView(activity, R.layout.layout_bottom_options_popup_3)
                .setAnimationStyle(R.style.BottomPopAnim).setWidth(-1)
                .setHeight(-1).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5f).setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup).setNeedReMeasureWH(true).build()
            popup.getPopupWindow().isClippingEnabled = false

            val contentLayout = popup.findViewById<View>(R.id.contentLayout)
            val cancel = popup.findViewById<View>(R.id.cancel)
            val height = AppUtils.dp2px(activity, 48.0f) + AppUtils.getNavigationBarHeight(activity)
            cancel.layoutParams.height = height
            contentLayout.setPadding(0, 0, 0, height - AppUtils.dp2px(activity, 5.0f))

            val dismiss = View.OnClickListener {
                dismissCouponPopup(popup, it)
            }
            popup.findViewById<View>(R.id.contentView).setOnClickListener(dismiss)
            popup.findViewById<View>(R.id.cancel).setOnClickListener(dismiss)

            val onItemClick = View.OnClickListener {
                selectCouponItem(popup, onConfirm, it)
            }
            val recyclerView = popup.findViewById<RecyclerView>(R.id.recyclerView)
            // The current choice reaches CouponAdapter by its giftId, null when nothing is chosen.
            val adapter = FragmentCouponList.CouponAdapter(activity, -1, selected?.getLongValue("giftId"), onItemClick)
            adapter.bindToRecyclerView(recyclerView)
            adapter.setEmptyView(R.layout.layout_empty_coupon)
            // Null data gets no_can_use_coupon_2 and an empty list no_can_use_coupon, and in both
            // cases the empty view's button leads to the coupon list.
            adapter.emptyView?.also { emptyView ->
                if (data == null) {
                    AppUtils.setText(emptyView, R.id.textView, activity.getString(R.string.no_can_use_coupon_2))
                } else {
                    AppUtils.setText(emptyView, R.id.textView, activity.getString(R.string.no_can_use_coupon))
                }
                val couponBut = emptyView.findViewById<View>(R.id.couponBut)
                couponBut.setOnClickListener {
                    openMyCoupon(activity, popup, it)
                }
            }
            val footerView = LayoutInflater.from(activity).inflate(R.layout.item_bottom_opt_coupon_footer, null)
            footerView.findViewById<View>(R.id.cardView).setOnClickListener { view ->
                clearCouponSelection(popup, onConfirm, view)
            }
            adapter.setFooterView(footerView)
            adapter.setNewData(data)

            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }

        fun dismissCouponPopup(popup: DialogBuilder, view: View) {
            popup.dismiss()
        }

        /**
         * Like selectPackageItem: the coupon must be the clicked row's tag, and the popup closes
         * before onConfirm runs.
         */
        fun selectCouponItem(popup: DialogBuilder, onConfirm: (JSONObject?) -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            val cp = view.tag as JSONObject
            onConfirm(cp)
        }

        /**
         * Returns null to mean no coupon, after the fast-tap check and after closing the popup.
         */
        fun clearCouponSelection(popup: DialogBuilder, onConfirm: (JSONObject?) -> Unit, view: View) {
            if (AppUtils.isFastClick()) return
            popup.dismiss()
            onConfirm(null)
        }

        /**
         * Opens the coupon list screen first and closes the picker after; onConfirm is not called
         * on this path.
         */
        fun openMyCoupon(activity: BaseActivity, popup: DialogBuilder, view: View) {
            MyCouponActivity.startActivity(activity)
            popup.dismiss()
        }

        @JvmStatic fun shareMatchStat(activity: BaseActivity, homeName: String, awayName: String, matchId: Long, headContentHide: ConstraintLayout, matchStat: TextView, matchStatRecycler: RecyclerView, onFinish: ((Int) -> Unit)?) =
            shareMatchStatImage(activity, homeName, awayName, matchId, headContentHide, matchStat, matchStatRecycler, onFinish)

        @JvmStatic fun shareVote(activity: BaseActivity, homeName: String, awayName: String, matchId: Long, headContentHide: ConstraintLayout, voteContentLayout: ConstraintLayout, onFinish: ((Int) -> Unit)?) =
            shareVoteImage(activity, homeName, awayName, matchId, headContentHide, voteContentLayout, onFinish)

        /**
         * Builds the match-stat share picture top to bottom: the hidden header, a 50 dp band
         * filled with 0xFFF8F8F8 with matchStat drawn inside it, and below that the stat list,
         * which drawMatchStatImage draws. The bitmap takes the list's width.
         */
        @JvmStatic
        fun shareMatchStatImage(
            activity: BaseActivity,
            homeName: String,
            awayName: String,
            matchId: Long,
            headContentHide: ConstraintLayout,
            matchStat: TextView,
            matchStatRecycler: RecyclerView,
            onFinish: ((Int) -> Unit)?
        ) {
            val realBounds = RectF()
            realBounds.left = 0f
            realBounds.top = 0f
            realBounds.right = matchStatRecycler.width.toFloat()
            realBounds.bottom = AppUtils.dp2px(activity, 50.0f).toFloat()

            val paint = Paint()
            paint.isAntiAlias = true

            // The height adds the three parts: a 300 px header, a 150 px band and a 1200 px list
            // give 1650 px. The views must be laid out, since a zero width or height makes
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(matchStatRecycler.width,
                (realBounds.height() + matchStatRecycler.height + headContentHide.height).toInt(),
                Bitmap.Config.RGB_565)

            val canvas = Canvas(bitmap)

            headContentHide.draw(canvas)
            // onFinish(1) reports that the header is on the canvas; it is called before the list
            // step is scheduled.
            onFinish?.invoke(1)

            canvas.translate(0f, headContentHide.height.toFloat())
            paint.color = 0xFFF8F8F8.toInt()
            paint.style = Paint.Style.FILL

            canvas.drawRect(realBounds, paint)

            val dx = AppUtils.dp2px(activity, 10.0f).toFloat()
            // matchStat is centred vertically in the band and moved 10 dp in from the left: a 60
            // px tall text in a 150 px band moves down by 45 px. The move is undone right after,
            // so later drawing starts at the band's top again.
            val dy = (realBounds.height() - matchStat.height) / 2
            canvas.translate(dx, dy)
            matchStat.draw(canvas)
            canvas.translate(-dx, -dy)

            // The canvas origin now sits at the top of the list area, where drawMatchStatImage
            // continues drawing.
            canvas.translate(0f, realBounds.height())

            // The list is drawn after pending layout and only while the activity's lifecycle scope
            // is active; drawMatchStatImage then saves the picture and shares it with the link
            // (onFinish 2, then 3). The callers pass the match's time as matchId.
            matchStatRecycler.post {
                activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                    activity.drawMatchStatImage(matchStatRecycler, canvas, onFinish, activity, paint, bitmap, homeName, awayName, matchId)
                }
            }
        }

        /**
         * Builds the vote share picture: white background, the hidden header, then the vote
         * layout, with the share action and the tagged remarks hidden while the picture is taken.
         */
        @JvmStatic
        fun shareVoteImage(
            activity: BaseActivity,
            homeName: String,
            awayName: String,
            matchId: Long,
            headContentHide: ConstraintLayout,
            voteContentLayout: ConstraintLayout,
            onFinish: ((Int) -> Unit)?
        ) {
            val voteActionLayout = voteContentLayout.findViewById<View>(R.id.voteActionLayout)
            val voteHomeWinNameRemark = voteContentLayout.findViewById<TextView>(R.id.voteHomeWinNameRemark)
            val voteDrawNameRemark = voteContentLayout.findViewById<TextView>(R.id.voteDrawNameRemark)
            val voteAwayWinNameRemark = voteContentLayout.findViewById<TextView>(R.id.voteAwayWinNameRemark)
            // Whether the action area was visible is saved before hiding it, so drawVoteImage gets
            // actionVisible and can restore the action area only when it had been visible.
            val actionVisible = voteActionLayout.visibility == View.VISIBLE

            val paint = Paint()
            paint.isAntiAlias = true
            val bitmap = Bitmap.createBitmap(voteContentLayout.width,
                voteContentLayout.height + headContentHide.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            // The white fill keeps transparent parts of the views from showing the bitmap's
            // initial black, since RGB_565 has no alpha.
            canvas.drawColor(Color.WHITE)
            headContentHide.draw(canvas)
            // onFinish(1) reports that the header is drawn; onFinish(2) follows once the vote
            // layout is on the canvas.
            onFinish?.invoke(1)
            // The vote layout is drawn below the header, so the canvas is moved down by the
            // header's height.
            canvas.translate(0f, headContentHide.height.toFloat())

            // hide the parts that must not appear in the shared image
            if (actionVisible) {
                // INVISIBLE keeps the action area's space, so the cards do not shift in the
                // picture; the tagged remarks are set GONE instead.
                voteActionLayout.visibility = View.INVISIBLE
            }
            if (voteHomeWinNameRemark.tag == true) {
                voteHomeWinNameRemark.visibility = View.GONE
            }
            if (voteDrawNameRemark.tag == true) {
                voteDrawNameRemark.visibility = View.GONE
            }
            if (voteAwayWinNameRemark.tag == true) {
                voteAwayWinNameRemark.visibility = View.GONE
            }

            voteContentLayout.post {
                // View.post moves the drawing out of this call to a later turn of the main thread.
                activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                    // drawVoteImage shows the hidden parts again, saves the picture and shares it
                    // with the link (onFinish 2, then 3). The callers pass the match's time as
                    // matchId.
                    activity.drawVoteImage(voteContentLayout, canvas, onFinish, actionVisible, voteActionLayout, voteHomeWinNameRemark,
                        voteDrawNameRemark, voteAwayWinNameRemark, activity, paint, bitmap, homeName, awayName, matchId)
                }
            }
        }

        // ---- other names the screens use for the helpers above ----

        fun bindTitleTabLayoutStyle(context: Context, tabLayout: DslTabLayout?, viewPager: ViewPager?, titles: ArrayList<String>?) =
            bindTabLayoutAndViewPagerTitle(context, tabLayout, viewPager, titles)

        /**
         * Shorter name for showImageVerificationCodeDialog.
         */
        fun showImageVerificationCode(activity: BaseActivity, onConfirm: ((String) -> Unit)?) =
            showImageVerificationCodeDialog(activity, onConfirm)

        /**
         * Alias of showSysSettingNoticeHint, so it also shows nothing while notifications are
         * enabled.
         */
        fun showSysSettingNotice(activity: BaseActivity) = showSysSettingNoticeHint(activity)

        /**
         * Alias of showSelectMatchOptionForBarPopup; the item passed in is changed in place when
         * the user confirms.
         */
        fun showBarMatchOptionPopup(activity: BaseActivity, item: JSONObject, onConfirm: (JSONObject) -> Unit) =
            showSelectMatchOptionForBarPopup(activity, item, onConfirm)

        /**
         * Alias of showChatPublishAgreementDialog.
         */
        fun showPublishAgreementDialog(activity: BaseActivity, onOk: () -> Unit) = showChatPublishAgreementDialog(activity, onOk)

        /**
         * Same dialog as showOkCancelDialog, but every argument must be given.
         */
        fun showTipDialog(activity: BaseActivity, title: String?, content: String?, textOk: String?, textCancel: String?,
                          onInit: ((DialogBuilder) -> Unit)?, onCancel: View.OnClickListener?, onOk: View.OnClickListener?) =
            showOkCancelDialog(activity, title, content, textOk, textCancel, onInit, onCancel, onOk)

        /**
         * Same dialog as showOkCancelDialog, with the same null defaults for the last three
         * arguments.
         */
        fun showMessageDialog(activity: BaseActivity, title: String?, content: String?, textOk: String?, textCancel: String?,
                              onInit: ((DialogBuilder) -> Unit)? = null, onCancel: View.OnClickListener? = null, onOk: View.OnClickListener? = null) =
            showOkCancelDialog(activity, title, content, textOk, textCancel, onInit, onCancel, onOk)

        /**
         * showVipIntro, showVipFree and showVipInfo all open the same free plan hint.
         */
        fun showVipIntro(activity: BaseActivity) = showVipFreePlanHint(activity)

        fun showVipFree(activity: BaseActivity) = showVipFreePlanHint(activity)

        fun showVipInfo(activity: BaseActivity) = showVipFreePlanHint(activity)

        /**
         * showRefundIntro, showRefundIfLost and showRefundInfo all open the same lose-back plan
         * hint.
         */
        fun showRefundIntro(activity: BaseActivity) = showLoseBackPlanHint(activity)

        fun showRefundIfLost(activity: BaseActivity) = showLoseBackPlanHint(activity)

        fun showRefundInfo(activity: BaseActivity) = showLoseBackPlanHint(activity)

        /**
         * Alias of showRewardAdHint: the string msgId has [appName] replaced before it is shown.
         */
        fun showAdHintDialog(activity: BaseActivity, @StringRes msgId: Int, onConfirm: ((Boolean) -> Unit)?) =
            showRewardAdHint(activity, msgId, onConfirm)

        /**
         * Alias of formatWithFlag.
         */
        fun getReplacedString(context: Context, @StringRes valueId: Int, flag: String, @StringRes replaceId: Int) =
            formatWithFlag(context, valueId, flag, replaceId)

        /**
         * invokePayCallback and showPayCallback both reach payWithMethod, which calls onPay with
         * selectedCode.
         */
        fun invokePayCallback(activity: BaseActivity, item: JSONObject?, type: Int, selectedCode: String, onPay: (String) -> Unit) =
            payWithMethod(activity, item, type, selectedCode, onPay)

        fun showPayCallback(activity: BaseActivity, item: JSONObject?, type: Int, selectedCode: String, onPay: (String) -> Unit) =
            payWithMethod(activity, item, type, selectedCode, onPay)

        /**
         * Alias of shakeView: a 10 dp sideways shake in four 150 ms passes.
         */
        fun remindView(view: View) = shakeView(view)
    }
}
