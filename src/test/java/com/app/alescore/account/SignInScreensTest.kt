/*
 * Drives the password, one-key and SMS-check sign-in screens under Robolectric and checks what
 * each screen sends to the backend and what it leaves in storage. Before each test, `setUp`
 * overwrites the stored user data and resets the last code-request time, so no test inherits a
 * sign-in or a running countdown. Each test builds an activity, types into its inputs and taps. It
 * then polls with `waitUntil`, because replies arrive asynchronously. Finally it reads the fields
 * of the last request of a named call from the backend.
 */
package com.app.alescore.account

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.CheckMsgCodeActivity
import com.app.alescore.LoginActivity
import com.app.alescore.OnKeyLoginActivity
import com.app.alescore.PasswordLoginActivity
import com.app.alescore.account.AccountTestSupport.opened
import com.app.alescore.account.AccountTestSupport.passCaptcha
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import unnamed.AppUtils
import unnamed.SpHelper
import testsupport.tap
import testsupport.waitUntil

/** The other ways in: password, one-key, and the SMS check that guards account changes. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    /**
     * JUnit builds a new test instance for each test method, so `AppBackend.start()` runs once per
     * test.
     */
    private val backend = AppBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Overwrites whatever user an earlier test stored, so a sign-in cannot carry over into the
        // next test.
        SpHelper.setUserData(app, "")
        // A zero last-request time keeps a countdown from an earlier test out of the way. The
        // failed-request test also expects this value to still be 0 at its end.
        SpHelper.setLongValue(app, LoginActivity.KEY_LAST_REQUEST_CODE_TIME, 0L)
    }

    @Test
    fun passwordSignInStoresTheUser() {
        val login = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        val but = login.findViewById<TextView>(R.id.loginBut)
        login.findViewById<EditText>(R.id.accountInput).setText("tester")
        // With only the account filled in, the sign-in button must stay disabled.
        assertTrue(!but.isEnabled)
        login.findViewById<EditText>(R.id.passwordInput).setText("secret")
        tap(but)

        // Polls until the signed-in user's stored id is 7001. That is the member id the backend's
        // login reply is expected to carry.
        assertTrue(waitUntil { BaseActivity.getUserId(app) == 7001L })
        val sent = backend.last("dxMemberLogin").fields
        // A password sign-in is sent with `thirdType` 8.
        assertEquals(8, sent.getIntValue("thirdType"))
        assertEquals("tester", sent.getString("loginObj"))
        // The password goes out as its `AppUtils.md5` hash, not as the typed text.
        assertEquals(AppUtils.md5("secret"), sent.getString("loginVerify"))
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oneKeySignInIsUnavailableSoTheSmsSignInOpens() {
        val oneKey = Robolectric.buildActivity(OnKeyLoginActivity::class.java).setup().get()
        // The one-key screen finishes itself. `opened` then reports which activity it started, and
        // that must be the SMS sign-in screen.
        assertTrue(waitUntil { oneKey.isFinishing })
        assertEquals(LoginActivity::class.java.name, opened(oneKey))
    }

    @Test
    fun deletingTheAccountNeedsTheSmsCodeThenSignsOut() {
        // The stored user carries a phone number, which the check screen both masks for display
        // and sends with the code request.
        SpHelper.setUserData(app, JSONObject().fluentPut("memberId", 7001).fluentPut("loginToken", "token-7001")
            .fluentPut("phone", "13800001234").toJSONString())
        // The `mode` extra of 1 is what makes the screen show the delete-account title asserted
        // next.
        val intent = Intent(app, CheckMsgCodeActivity::class.java).putExtra("mode", 1)
        val check = Robolectric.buildActivity(CheckMsgCodeActivity::class.java, intent).setup().get()
        assertEquals(check.getString(R.string.delete_account), check.findViewById<TextView>(R.id.titleTv).text.toString())
        // The middle four digits are masked: 13800001234 is shown as 138****1234.
        assertTrue(check.findViewById<TextView>(R.id.checkAccount).text.contains("138****1234"))

        tap(check.findViewById(R.id.codeBut))
        // The captcha has to be passed before the code request reaches the backend.
        passCaptcha(check)
        assertTrue(waitUntil { backend.requests("smsCodeSend").isNotEmpty() })
        assertEquals("13800001234", backend.last("smsCodeSend").fields.getString("phone"))
        // a new code can be asked for only after the countdown
        assertTrue(waitUntil { check.findViewById<TextView>(R.id.codeBut).text.matches(Regex("\\d+S")) })
        assertTrue(!check.findViewById<TextView>(R.id.codeBut).isEnabled)

        check.findViewById<EditText>(R.id.codeInput).setText("4321")
        tap(check.findViewById(R.id.nextBut))
        // Polls until the cancel request has gone out and the stored user has been cleared, since
        // both happen after the code check succeeds.
        assertTrue(waitUntil { backend.requests("getMemberCancel").isNotEmpty() && BaseActivity.getUser(app) == null })
        assertEquals("4321", backend.last("validSmsCode").fields.getString("smsCode"))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == check.getString(R.string.delete_account_success) })
    }

    @Test
    fun aFailedCodeRequestStartsNoCountdown() {
        // Makes `smsCodeSend` answer with code 0 and message "busy", which the screen must treat
        // as a failed request.
        backend.reply("smsCodeSend", "{\"code\":0,\"msg\":\"busy\"}")
        SpHelper.setUserData(app, JSONObject().fluentPut("memberId", 7001).fluentPut("phone", "13800001234").toJSONString())
        // No `mode` extra is passed here, so the screen opens in its default mode.
        val check = Robolectric.buildActivity(CheckMsgCodeActivity::class.java).setup().get()
        tap(check.findViewById(R.id.codeBut))
        passCaptcha(check)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == check.getString(R.string.request_fail) })
        // The button keeps its get-code label, so no countdown began.
        assertEquals(check.getString(R.string.get_verif_code), check.findViewById<TextView>(R.id.codeBut).text.toString())
        // The request time stays 0, so a failed request records no time and does not delay the
        // next attempt.
        assertEquals(0L, SpHelper.getLongValue(app, LoginActivity.KEY_LAST_REQUEST_CODE_TIME))
        // No code was validated, because none was ever sent.
        assertNull(backend.last("validSmsCode"))
    }
}
