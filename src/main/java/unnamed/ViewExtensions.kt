/*
 * Kotlin extension functions over AppUtils' static view helpers, so callers can write them on the
 * receiver. Several names are aliases that call the same helper: four names call startScaleLoop,
 * two call startRefresh and two call stopRefresh. None of them adds state or logic of its own.
 */
package unnamed

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// The extension forms the Kotlin screens use for AppUtils' view helpers; each hands on to AppUtils.

fun View?.animateAlpha(alpha: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateAlpha(this, alpha, duration, listener)

/**
 * The nullable receiver is passed on as it is, so AppUtils alone decides what a null view does.
 */
fun View?.animateScale(scale: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateScale(this, scale, duration, listener)

fun View?.animateTranslationX(x: Float, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateTranslationX(this, x, duration, listener)

fun View?.animateBackgroundColor(startColor: Int, endColor: Int, duration: Long, listener: AnimatorListenerAdapter?) =
    AppUtils.animateBackgroundColor(this, startColor, endColor, duration, listener)

/** The collect icon's grow-and-shrink; the caller starts it. */
fun View.startScaleLoop(): AnimatorSet = AppUtils.startScaleLoop(this)

/**
 * animBounce, createClickAnimator and collectAnimator return the same AnimatorSet as
 * startScaleLoop, which the caller must still start.
 */
fun View.animBounce(): AnimatorSet = AppUtils.startScaleLoop(this)

fun View.createClickAnimator(): AnimatorSet = AppUtils.startScaleLoop(this)

fun View.collectAnimator(): AnimatorSet = AppUtils.startScaleLoop(this)

/**
 * The four view setters take an id and a value and pass both, with the receiver, straight to
 * AppUtils.
 */
fun View?.setViewText(id: Int, text: CharSequence?) = AppUtils.setViewText(this, id, text)

fun View?.setViewBackgroundResource(id: Int, resourceId: Int) = AppUtils.setViewBackgroundResource(this, id, resourceId)

fun View?.setViewBackgroundColor(id: Int, color: Int) = AppUtils.setViewBackgroundColor(this, id, color)

fun View?.setImageViewResource(id: Int, resourceId: Int) = AppUtils.setImageViewResource(this, id, resourceId)

fun Activity.setActivityText(id: Int, text: String?) = AppUtils.setActivityText(this, id, text)

fun String?.highlightText(high: String?, color: String?): CharSequence = AppUtils.highlightText(this, high, color)

/**
 * startRefresh and startRefreshing are the same call.
 */
fun SwipeRefreshLayout?.startRefresh() = AppUtils.startRefresh(this)

fun SwipeRefreshLayout?.startRefreshing() = AppUtils.startRefresh(this)

/** Shows the spinner, then runs callback. */
fun SwipeRefreshLayout?.startRefreshWithCallback(callback: Runnable?) = AppUtils.startRefreshWithCallback(this, callback)

/**
 * stopRefresh and stopRefreshing are the same call.
 */
fun SwipeRefreshLayout?.stopRefresh() = AppUtils.stopRefresh(this)

fun SwipeRefreshLayout?.stopRefreshing() = AppUtils.stopRefresh(this)
