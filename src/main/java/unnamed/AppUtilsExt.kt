package unnamed

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONArray
import java.util.Calendar
import java.util.Date

// The Kotlin forms of AppUtils' helpers, as the callers write them: top-level calls and extensions.
// The view and refresh-layout extensions are in ViewExtensions.kt.

fun isRapidClick(): Boolean = AppUtils.isRapidClick()

fun clickFasterCheck(time: Long): Boolean = AppUtils.isRapidClickWithin(time)

fun isNotEmptyArray(array: JSONArray?): Boolean = AppUtils.isNotEmptyArray(array)

@JvmName("isNotEmptyArrayOf")
fun JSONArray?.isNotEmptyArray(): Boolean = AppUtils.isNotEmptyArray(this)

fun isNotEmptyCollection(list: Collection<*>?): Boolean = AppUtils.isNotEmptyCollection(list)

@JvmName("isNotEmptyCollectionOf")
fun Collection<*>?.isNotEmptyCollection(): Boolean = AppUtils.isNotEmptyCollection(this)

fun isNotEmptyString(text: String?): Boolean = AppUtils.isNotEmptyString(text)

/** Text that is more than blanks. */
fun String?.isValidText(): Boolean = !isNullOrBlank()

fun dpToPx(context: Context, dp: Float): Int = AppUtils.dpToPx(context, dp)
@JvmName("dpToPxOf")
fun Context.dpToPx(dp: Float): Int = AppUtils.dpToPx(this, dp)

fun Context.dp(dp: Float): Int = AppUtils.dpToPx(this, dp)

fun getScreenWidth(activity: Activity): Int = AppUtils.getScreenWidth(activity)

fun canDrawOverlays(context: Context): Boolean = AppUtils.canDrawOverlays(context)

fun getFBTeamNameType(context: Context): Int = SpHelper.getFBTeamNameType(context)

fun formatDate(timestamp: Long, format: String): String = AppUtils.formatDate(timestamp, format)

fun getTimeString(timestamp: Long, format: String): String = AppUtils.formatDate(timestamp, format)

fun formatDateTime(date: Date, format: String): String = AppUtils.formatDateTime(date, format)

@JvmName("formatDateTimeOf")
fun Date.formatDateTime(format: String): String = AppUtils.formatDateTime(this, format)

fun compareCalendarDays(o1: Calendar, o2: Calendar): Int = AppUtils.compareCalendarDays(o1, o2)

/** The plans left in a package, as shown. */
fun formatLeaveCount(count: Int): String = count.toString()

/** This number, but no more than [index]. */
fun Int.limit(index: Int): Int = if (this > index) index else this

fun stopRefresh(refreshLayout: SwipeRefreshLayout?) = AppUtils.stopRefresh(refreshLayout)

fun SwipeRefreshLayout.finish() = AppUtils.stopRefresh(this)

/** Shows the spinner and loads now; pulling down loads again. */
fun SwipeRefreshLayout.autoRefresh(load: () -> Unit) {
    setOnRefreshListener { load() }
    AppUtils.startRefresh(this)
    load()
}
