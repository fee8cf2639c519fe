package com.app.alescore.account

import testsupport.tapOnScreen
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.app.alescore.VerificationActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AppUtils
import testsupport.popup
import testsupport.tap
import testsupport.viewWithText
import testsupport.waitUntil
import java.time.Duration

/** What the account and settings tests share. */
object AccountTestSupport {

    /**
     * After a tap on "get code": the captcha page the app opened reports ret -1 (the stand-in
     * server runs no captcha), so the app asks for the image code, which is typed and sent.
     */
    fun passCaptcha(from: Activity, imageCode: String = "7k2p") {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(VerificationActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(VerificationActivity::class.java, next).setup().get().onResult("{\"ret\":-1}")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = popup()!!.contentView
        dialog.findViewById<EditText>(R.id.codeInput).setText(imageCode)
        tapOnScreen(dialog.findViewById(R.id.okBut))
    }

    /** Taps the row or item that shows [text], as a finger on that text does. */
    fun tapText(root: View, text: String) {
        assertTrue(waitUntil { viewWithText(root, text) != null })
        var v: View? = viewWithText(root, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v!!, evenIfNotShown = true)
    }

    /** Lets [seconds] of the app's clock pass (timers, countdowns). */
    fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The class of the screen [from] opened last. */
    fun opened(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className
}
