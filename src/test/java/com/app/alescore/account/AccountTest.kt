/*
 * Signs in through the SMS-code path, starting with no stored user, and checks sign-out from the
 * account safety page. askPictureCode opens the sign-in screen, asks for a code, answers the
 * captcha page with ret -1 and returns the image-code dialog. requestCode builds on it: it enters
 * an accepted image code and waits for the SMS to be sent, so the sign-in tests start from a
 * screen with a code already requested. The requests the screens make are read back from the
 * backend by action name.
 */
package com.app.alescore.account

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.app.alescore.AccountSafeActivity
import com.app.alescore.BaseActivity
import com.app.alescore.LoginActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.VerificationActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import testsupport.popup
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.onScreen
import testsupport.waitUntil

/**
 * Config swaps in the plain Application class for the app's own, so the app's application class
 * does none of its start-up work here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val backend = AppBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun signInWithAnSmsCodeStoresTheUserAndShowsIt() {
        // requestCode leaves the screen with a code requested, so only the code itself is left to
        // type.
        val login = requestCode()

        login.findViewById<EditText>(R.id.codeInput).setText("123456")
        // The login button turns on once a code is typed.
        assertTrue(waitUntil { login.findViewById<TextView>(R.id.loginBut).isEnabled })
        tap(login.findViewById(R.id.loginBut))
        assertTrue(waitUntil { login.isFinishing })
        // No user was stored before, so member id 7001, and the nickname and account id read
        // below, come from the backend's reply to the login.
        assertEquals("123456", backend.last("dxMemberLogin").fields.getString("smsCode"))
        assertEquals(7001L, BaseActivity.getUserId(app))

        // A fresh profile screen reads the stored user, which shows that the sign-in was saved.
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertEquals("Tester", info.dataBinding.userNick.text.toString())
        assertEquals("700100", info.dataBinding.id.text.toString())
    }

    @Test
    fun aWrongSmsCodeSignsNobodyIn() {
        // validSmsCode answers with code 0, so the code check fails before any login request: the
        // test then sees the toast, no dxMemberLogin request and no stored user.
        backend.reply("validSmsCode", "{\"code\":0,\"msg\":\"wrong code\"}")
        val login = requestCode()
        login.findViewById<EditText>(R.id.codeInput).setText("000000")
        assertTrue(waitUntil { login.findViewById<TextView>(R.id.loginBut).isEnabled })
        tap(login.findViewById(R.id.loginBut))

        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.verif_code_error) })
        assertTrue(backend.requests("dxMemberLogin").isEmpty())
        assertNull(BaseActivity.getUser(app))
    }

    @Test
    fun signingOutClearsTheUser() {
        // logIn from ExploreTestSupport stores a signed-in user first.
        logIn()
        val safe = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
        tapOnScreen(safe.dataBinding.logout)
        val dialog = popup()!!.contentView
        assertEquals(safe.getString(R.string.quit_hint), dialog.findViewById<TextView>(R.id.titleTv).text.toString())
        // The confirmation also offers cancel; OK clears the stored user and closes the page in
        // the same tap, which is checked right after without waiting.
        assertTrue(onScreen(dialog.findViewById(R.id.cancel)))
        tapOnScreen(dialog.findViewById(R.id.ok))

        assertNull(BaseActivity.getUser(app))
        assertTrue(safe.isFinishing)
    }

    @Test
    fun onlyTheRightPictureCodeClosesItsDialogAndSendsTheSms() {
        val (login, imageCode) = askPictureCode()
        imageCode.findViewById<EditText>(R.id.codeInput).setText("1111")
        tap(imageCode.findViewById(R.id.okBut))
        // 1111 is refused: the verifyImgCode request carries it, the toast shows, the dialog stays
        // open and no SMS is sent.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.verif_code_error) })
        assertEquals("1111", backend.last("verifyImgCode").fields.getString("imgCode"))
        assertTrue(popup()!!.isShowing)
        assertTrue(backend.requests("smsCodeSend").isEmpty())

        imageCode.findViewById<EditText>(R.id.codeInput).setText("7k2p")
        tap(imageCode.findViewById(R.id.okBut))
        // The accepted code closes the dialog, and the SMS request carries the same image code.
        assertTrue(waitUntil { !popup()!!.isShowing && backend.requests("smsCodeSend").isNotEmpty() })
        assertEquals("7k2p", backend.last("smsCodeSend").fields.getString("imgCode"))
    }

    /** Opens the sign-in screen and asks for an SMS code: the picture code's dialog opens. */
    private fun askPictureCode(): Pair<LoginActivity, android.view.View> {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.phoneInput).setText("13800001234")
        tapOnScreen(login.findViewById(R.id.descIv))
        tapOnScreen(login.findViewById(R.id.codeBut))

        // The captcha page: the stand-in server runs no captcha, so the page reports ret -1.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(VerificationActivity::class.java.name, next.component!!.className)
        // The result is fed straight into a captcha activity built from the intent the sign-in
        // screen sent.
        Robolectric.buildActivity(VerificationActivity::class.java, next).setup().get().onResult("{\"ret\":-1}")
        // Idling the main looper runs the work the result posted, which opens the image-code
        // dialog that is read next.
        shadowOf(Looper.getMainLooper()).idle()
        return login to popup()!!.contentView
    }

    /** Opens the sign-in screen and has an SMS code sent to the phone, as a user does. */
    private fun requestCode(): LoginActivity {
        // the image code is asked for instead of the captcha
        val (login, imageCode) = askPictureCode()
        imageCode.findViewById<EditText>(R.id.codeInput).setText("7k2p")
        tap(imageCode.findViewById(R.id.okBut))
        assertTrue(waitUntil { backend.requests("smsCodeSend").isNotEmpty() })
        assertEquals("13800001234", backend.last("smsCodeSend").fields.getString("phone"))
        assertEquals("7k2p", backend.last("smsCodeSend").fields.getString("imgCode"))
        // the code is sent: the button counts down to the next request
        assertTrue(waitUntil { login.findViewById<TextView>(R.id.codeBut).text.endsWith("S") })
        return login
    }
}
