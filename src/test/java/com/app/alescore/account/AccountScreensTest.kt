/*
 * Drives the account pages a signed-in user reaches. Each test builds one screen with Robolectric,
 * acts on its views, then checks what the screen shows, the request the backend recorded for the
 * action, and the user record stored on the device. signIn runs before every test and writes the
 * same user record, so the nickname, phone and email expected below all come from it. JUnit 4
 * makes a new instance for each test, so the backend field is started again for every test. Canned
 * replies set with reply must come before the screen is built.
 */
package com.app.alescore.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.AccountSafeActivity
import com.app.alescore.BaseActivity
import com.app.alescore.BindEmailActivity
import com.app.alescore.CheckMsgCodeActivity
import com.app.alescore.CheckOldEmailActivity
import com.app.alescore.EditUserNickActivity
import com.app.alescore.NewPhoneNumberActivity
import com.app.alescore.OldEmailActivity
import com.app.alescore.RealNameAuthActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.account.AccountTestSupport.opened
import com.app.alescore.account.AccountTestSupport.pass
import com.app.alescore.account.AccountTestSupport.passCaptcha
import com.app.alescore.account.AccountTestSupport.tapText
import com.app.alescore.explore.ExploreTestSupport
import com.app.alescore.fragment.dialog.DialogEditNick
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import unnamed.SpHelper
import testsupport.popup
import testsupport.runMainLooperFor
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.waitUntil

/** The account pages a signed-in user reaches from settings and the profile. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Tests read the requests the screens made by action name through last and requests, and read
     * their parameters through fields.
     */
    private val backend = AppBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Zeroed before every test so the stored time of an earlier code request is the same for
        // each test, whichever test ran before.
        SpHelper.setLongValue(app, "lastRequestCodeTime", 0L)
        // Fields the tests read back: the phone is shown masked, Tester is the starting nickname,
        // and the email is the one the old-email check must match.
        SpHelper.setUserData(app, JSONObject().fluentPut("memberId", 7001).fluentPut("loginToken", "token-7001")
            .fluentPut("nickName", "Tester").fluentPut("accountId", "700100").fluentPut("phone", "13800001234")
            .fluentPut("email", "tester@example.com").toJSONString())
    }

    /**
     * Reads the stored user back, so a test can check that a save reached the device record and
     * not only the backend; the !! fails the test when nothing is stored.
     */
    private fun user() = BaseActivity.getUser(app)!!

    @Test
    fun accountSafeShowsTheRecordAndHoldsDeletionForTenSeconds() {
        // setup() takes the activity through create, start and resume, so the page has asked for
        // its data before the checks run.
        val safe = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
        // The mask keeps the first three and last four digits: 13800001234 shows as 138****1234.
        assertTrue(waitUntil { safe.dataBinding.phoneNumber.text.toString() == "138****1234" })
        // The expected text is built with the page's own x_days format, so the check holds
        // whatever that string's wording is.
        assertEquals(String.format(safe.getString(R.string.x_days), 12), safe.dataBinding.days.text.toString())
        assertEquals(safe.getString(R.string.go_to_real_name_auth), safe.dataBinding.realNameAuthTv.text.toString())

        // Asking to delete opens a confirmation whose OK stays disabled while a countdown runs.
        tap(safe.dataBinding.deleteAccount)
        val ok = popup()!!.contentView.findViewById<TextView>(R.id.ok)
        assertFalse(ok.isEnabled)
        pass(5)
        // After five of the ten seconds, either 5S or 4S is accepted, since the countdown's tick
        // may fall on either side of that mark.
        assertTrue(ok.text.contains("5S") || ok.text.contains("4S"))
        // Eleven seconds have now passed in all, more than the ten-second hold, so OK must be
        // enabled.
        pass(6)
        assertTrue(ok.isEnabled)
        tap(ok)
        // OK opens the SMS check page, and this path passes it a mode extra of 1.
        val next = org.robolectric.Shadows.shadowOf(safe).nextStartedActivity
        assertEquals(CheckMsgCodeActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("mode", -1))
    }

    @Test
    fun profileShowsTheUserAndSavesTheChosenSex() {
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertEquals("Tester", info.dataBinding.userNick.text.toString())
        // The sex row opens a popup list; tapText climbs from the matching text to its first
        // clickable ancestor and taps that.
        tap(info.dataBinding.sexView)
        tapText(popup()!!.contentView, info.getString(R.string.sex_female))
        assertTrue(waitUntil { info.dataBinding.sex.text.toString() == info.getString(R.string.sex_female) })
        // Female is sent as 2, and the same value lands in the stored user.
        assertEquals(2, backend.last("updateMemberInfo").fields.getIntValue("sex"))
        assertEquals(2, user().getIntValue("sex"))
    }

    @Test
    fun editNicknameSavesAValidNameOnly() {
        val edit = Robolectric.buildActivity(EditUserNickActivity::class.java).setup().get()
        val input = edit.findViewById<EditText>(R.id.userNickInput)
        assertEquals("Tester", input.text.toString())
        // Eleven characters: one more than the page takes, as its hint says.
        input.setText("Elevenchars")
        // rightTv is the save action; an eleven-character name only gets the length toast and
        // sends no request.
        tap(edit.findViewById(R.id.rightTv))
        assertEquals("2 to 10 characters", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests("updateMemberInfo").isEmpty())

        // Ten characters, the upper bound, is accepted, and the page finishes after the save.
        input.setText("Tenletters")
        tap(edit.findViewById(R.id.rightTv))
        assertTrue(waitUntil { edit.isFinishing })
        // The request and the stored record both carry the new name.
        assertEquals("Tenletters", backend.last("updateMemberInfo").fields.getString("nickName"))
        assertEquals("Tenletters", user().getString("nickName"))
    }

    @Test
    fun nicknameDialogSavesAndTellsTheApp() {
        // The dialog needs an activity to host it; the host from ExploreTestSupport supplies the
        // support fragment manager that show uses.
        val host = Robolectric.buildActivity(ExploreTestSupport.HostActivity::class.java).setup().get()
        val dialog = DialogEditNick()
        dialog.show(host.supportFragmentManager, "nick")
        // show commits the fragment transaction without running it at once, so the test waits for
        // the view before reading it.
        assertTrue(waitUntil { dialog.view != null })
        val nick = dialog.requireView().findViewById<EditText>(R.id.nickname)
        assertEquals("Tester", nick.text.toString())
        nick.setText("Ace Walker")
        tap(dialog.requireView().findViewById(R.id.ok))
        // The dialog's save is complete once the stored user carries the new name; only then is
        // the request checked.
        assertTrue(waitUntil { user().getString("nickName") == "Ace Walker" })
        assertEquals("Ace Walker", backend.last("updateMemberInfo").fields.getString("nickName"))
    }

    @Test
    fun realNameIsSentAfterAgreeingAndConfirming() {
        val auth = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        auth.dataBinding.realNameInput.setText("Li Lei")
        auth.dataBinding.certNoInput.setText("110101199001011234")
        // With both fields filled, the next button stays off until the agreement row is tapped.
        assertFalse(auth.dataBinding.nextBut.isEnabled)
        tap(auth.dataBinding.agreeLayout)
        assertTrue(auth.dataBinding.nextBut.isEnabled)
        tap(auth.dataBinding.nextBut)
        val check = popup()!!.contentView
        // The confirmation repeats both values on two lines, each after its label.
        assertEquals("Real name:Li Lei\nID number:110101199001011234", check.findViewById<TextView>(R.id.contentTv).text.toString())
        tapOnScreen(check.findViewById(R.id.ok))
        // Confirming sends memberInfoRealName with both typed values, and the page then finishes.
        assertTrue(waitUntil { auth.isFinishing })
        val sent = backend.last("memberInfoRealName").fields
        assertEquals("Li Lei", sent.getString("realName"))
        assertEquals("110101199001011234", sent.getString("certNo"))
    }

    @Test
    fun cancellingTheRealNameCheckSendsNothing() {
        val auth = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        auth.dataBinding.realNameInput.setText("Li Lei")
        auth.dataBinding.certNoInput.setText("110101199001011234")
        tap(auth.dataBinding.agreeLayout)
        tap(auth.dataBinding.nextBut)
        val check = popup()!!
        // Cancel closes the confirmation at once.
        tapOnScreen(check.contentView.findViewById(R.id.cancel))
        assertFalse(check.isShowing)
        // Pending main-thread work runs before the check, so a request posted by the cancel would
        // show up in it.
        runMainLooperFor()
        assertTrue(backend.requests("memberInfoRealName").isEmpty())
        assertFalse(auth.isFinishing)
    }

    @Test
    fun aRefusedRealNameKeepsTheScreenOpen() {
        // A reply with code 0 and a message is queued before the screen is built, so the first
        // real-name request receives it.
        backend.reply("memberInfoRealName", "{\"code\":0,\"msg\":\"no match\"}")
        val auth = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        auth.dataBinding.realNameInput.setText("Li Lei")
        auth.dataBinding.certNoInput.setText("110101199001011234")
        tap(auth.dataBinding.agreeLayout)
        tap(auth.dataBinding.nextBut)
        tap(popup()!!.contentView.findViewById(R.id.ok))
        // That reply ends in the info_error toast, and the page stays open.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == auth.getString(R.string.info_error) })
        assertFalse(auth.isFinishing)
    }

    @Test
    fun aNewPhoneNumberIsCheckedBySmsThenSaved() {
        val phone = Robolectric.buildActivity(NewPhoneNumberActivity::class.java).setup().get()
        phone.dataBinding.phoneInput.setText("13900005678")
        // The code button turns on after a number is typed.
        assertTrue(waitUntil { phone.dataBinding.codeBut.isEnabled })
        tap(phone.dataBinding.codeBut)
        // passCaptcha answers the captcha page and fills the image-code dialog; after that, the
        // SMS request goes out for the typed number.
        passCaptcha(phone)
        assertTrue(waitUntil { backend.requests("smsCodeSend").isNotEmpty() })
        assertEquals("13900005678", backend.last("smsCodeSend").fields.getString("phone"))
        // the code is sent: the button counts down to the next request
        assertTrue(waitUntil { phone.dataBinding.codeBut.text.matches(Regex("\\d+S")) })
        phone.dataBinding.codeInput.setText("2468")
        tap(phone.dataBinding.nextBut)
        assertTrue(waitUntil { phone.isFinishing })
        // Saving sends the new phone in updateMemberInfo and also updates the stored user, as the
        // last two checks show.
        assertEquals("13900005678", backend.last("updateMemberInfo").fields.getString("phone"))
        assertEquals("13900005678", user().getString("phone"))
    }

    @Test
    fun theBoundEmailIsShownMasked() {
        val old = Robolectric.buildActivity(OldEmailActivity::class.java).setup().get()
        // The expected text comes from the same maskEmail the profile uses, so only the call is
        // pinned, not the masked format; the next check makes sure the mask changed something.
        assertEquals(UserInfoActivity.maskEmail(old, "tester@example.com"), old.dataBinding.email.text.toString())
        assertTrue(old.dataBinding.email.text.toString() != "tester@example.com")
    }

    @Test
    fun changingTheEmailFirstChecksTheOldOne() {
        val check = Robolectric.buildActivity(CheckOldEmailActivity::class.java).setup().get()
        val send = check.findViewById<TextView>(R.id.sendCode)
        check.findViewById<EditText>(R.id.emailInput).setText("other@example.com")
        assertFalse(send.isEnabled)
        check.findViewById<EditText>(R.id.emailInput).setText("tester@example.com")
        assertTrue(send.isEnabled)
        tap(send)
        // The code field opens once the send has been answered.
        assertTrue(waitUntil { check.findViewById<View>(R.id.codeInput).isEnabled })
        check.findViewById<EditText>(R.id.codeInput).setText("9090")
        tap(check.findViewById(R.id.doSave))
        assertTrue(waitUntil { check.isFinishing })
        // The typed code travels in getEmailValidateCodeApi; once accepted, the page finishes and
        // opens the bind page, read from the started intent by opened.
        assertEquals("9090", backend.last("getEmailValidateCodeApi").fields.getString("emailCode"))
        assertEquals(BindEmailActivity::class.java.name, opened(check))
    }

    @Test
    fun bindingAnEmailSavesItToTheUser() {
        val bind = Robolectric.buildActivity(BindEmailActivity::class.java).setup().get()
        bind.findViewById<EditText>(R.id.emailInput).setText("new@example.com")
        tap(bind.findViewById(R.id.sendCode))
        assertTrue(waitUntil { bind.findViewById<View>(R.id.codeInput).isEnabled })
        // The new address goes out in getEmailSendCodeApi, and the code field is enabled
        // afterwards.
        assertEquals("new@example.com", backend.last("getEmailSendCodeApi").fields.getString("email"))
        bind.findViewById<EditText>(R.id.codeInput).setText("1212")
        tap(bind.findViewById(R.id.rightTv))
        assertTrue(waitUntil { bind.isFinishing })
        // Saving sends the code with updateMemberInfo, and the stored user then holds the new
        // address.
        assertEquals("1212", backend.last("updateMemberInfo").fields.getString("emailCode"))
        assertEquals("new@example.com", user().getString("email"))
    }
}
