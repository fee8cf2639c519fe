package unnamed

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONArray
import java.util.Calendar
import java.util.Date

// The Kotlin forms of AppUtils' helpers, as the callers write them: top-level calls and extensions.

fun isRapidClick(): Boolean = AppUtils.isRapidClick()

fun clickFasterCheck(time: Long): Boolean = AppUtils.isRapidClickWithin(time)

fun highlightText(text: String, high: String, color: String): CharSequence = AppUtils.highlightText(text, high, color)

@JvmName("highlightTextExt")
fun String?.highlightText(high: String?, color: String?): CharSequence = AppUtils.highlightText(this, high, color)

fun isNotEmptyArray(array: JSONArray?): Boolean = AppUtils.isNotEmptyArray(array)

@JvmName("isNotEmptyArrayExt")
fun JSONArray?.isNotEmptyArray(): Boolean = AppUtils.isNotEmptyArray(this)

fun isNotEmptyCollection(list: Collection<*>?): Boolean = AppUtils.isNotEmptyCollection(list)

@JvmName("isNotEmptyCollectionExt")
fun Collection<*>?.isNotEmptyCollection(): Boolean = AppUtils.isNotEmptyCollection(this)

fun isNotEmptyString(text: String?): Boolean = AppUtils.isNotEmptyString(text)

/** Text that is more than blanks. */
fun String?.isValidText(): Boolean = !isNullOrBlank()

fun dpToPx(context: Context, dp: Float): Int = AppUtils.dpToPx(context, dp)

fun Context.dp(dp: Float): Int = AppUtils.dpToPx(this, dp)

fun getScreenWidth(activity: Activity): Int = AppUtils.getScreenWidth(activity)

fun canDrawOverlays(context: Context): Boolean = AppUtils.canDrawOverlays(context)

fun getFBTeamNameType(context: Context): Int = SpHelper.getFBTeamNameType(context)

fun formatDate(timestamp: Long, format: String): String = AppUtils.formatDate(timestamp, format)

fun getTimeString(timestamp: Long, format: String): String = AppUtils.formatDate(timestamp, format)

fun formatDateTime(date: Date, format: String): String = AppUtils.formatDateTime(date, format)

@JvmName("formatDateTimeExt")
fun Date.formatDateTime(format: String): String = AppUtils.formatDateTime(this, format)

fun compareCalendarDays(o1: Calendar, o2: Calendar): Int = AppUtils.compareCalendarDays(o1, o2)

/** The plans left in a package, as shown. */
fun formatLeaveCount(count: Int): String = count.toString()

/** This number, but no more than [index]. */
fun Int.limit(index: Int): Int = if (this > index) index else this

fun Activity.setActivityText(@IdRes id: Int, text: String?) = AppUtils.setActivityText(this, id, text)

fun View?.setViewText(@IdRes id: Int, text: CharSequence?) = AppUtils.setViewText(this, id, text)

fun View?.setViewBackgroundResource(@IdRes id: Int, @DrawableRes res: Int) =
    AppUtils.setViewBackgroundResource(this, id, res)

fun View?.setViewBackgroundColor(@IdRes id: Int, @ColorInt color: Int) = AppUtils.setViewBackgroundColor(this, id, color)

fun View?.setImageViewResource(@IdRes id: Int, @DrawableRes res: Int) = AppUtils.setImageViewResource(this, id, res)

fun animateAlpha(view: View, alpha: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateAlpha(view, alpha, duration, listener)

@JvmName("animateAlphaExt")
fun View?.animateAlpha(alpha: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateAlpha(this, alpha, duration, listener)

fun animateBackgroundColor(view: View, startColor: Int, endColor: Int, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateBackgroundColor(view, startColor, endColor, duration, listener)

@JvmName("animateBackgroundColorExt")
fun View?.animateBackgroundColor(startColor: Int, endColor: Int, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateBackgroundColor(this, startColor, endColor, duration, listener)

fun View?.animateTranslationX(x: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateTranslationX(this, x, duration, listener)

fun View?.animateScale(scale: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateScale(this, scale, duration, listener)

fun startScaleLoop(view: View): AnimatorSet = AppUtils.startScaleLoop(view)

@JvmName("startScaleLoopExt")
fun View.startScaleLoop(): AnimatorSet = AppUtils.startScaleLoop(this)

fun View.createClickAnimator(): AnimatorSet = AppUtils.startScaleLoop(this)

fun View.collectAnimator(): AnimatorSet = AppUtils.startScaleLoop(this)

fun View.animBounce(): AnimatorSet = AppUtils.startScaleLoop(this)

fun stopRefresh(refreshLayout: SwipeRefreshLayout?) = AppUtils.stopRefresh(refreshLayout)

@JvmName("stopRefreshExt")
fun SwipeRefreshLayout?.stopRefresh() = AppUtils.stopRefresh(this)

fun SwipeRefreshLayout?.stopRefreshing() = AppUtils.stopRefresh(this)

fun SwipeRefreshLayout.finish() = AppUtils.stopRefresh(this)

fun SwipeRefreshLayout?.startRefresh() = AppUtils.startRefresh(this)

fun SwipeRefreshLayout?.startRefreshing() = AppUtils.startRefresh(this)

/** Shows the spinner, then runs callback. */
fun SwipeRefreshLayout?.startRefreshWithCallback(callback: Runnable?) = AppUtils.startRefreshWithCallback(this, callback)

/** Shows the spinner and loads now; pulling down loads again. */
fun SwipeRefreshLayout.autoRefresh(load: () -> Unit) {
    setOnRefreshListener { load() }
    AppUtils.startRefresh(this)
    load()
}
