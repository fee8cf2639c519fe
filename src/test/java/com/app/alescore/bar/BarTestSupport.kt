package com.app.alescore.bar

import com.dxvs.android.R
import org.robolectric.RuntimeEnvironment
import standin.AppBackend
import standin.Backend
import unnamed.AppUtils
import unnamed.SpHelper

/** The signed-in user of the bar tests (memberId 7001), who has agreed to the chat rules. */
fun signIn() {
    val app = RuntimeEnvironment.getApplication()
    SpHelper.setUserData(app, """{"memberId":7001,"loginToken":"t-7001","nickName":"Tester","logo":"","vipLevel":3}""")
    SpHelper.setBooleanPref(app, "agree_publish_agreement", true)
}

/** The backend stand-in started, the bar tests' user signed in, the next tap let through. */
fun barStarted(): Backend {
    val backend = AppBackend.start()
    signIn()
    AppUtils.resetClickTime()
    return backend
}

/**
 * A screen holding one fragment, as a match screen's tab holds it ([make] builds the fragment the
 * way the match screen's pager does).
 */
class FragmentHost : com.app.alescore.BaseActivity() {
    companion object {
        var make: () -> androidx.fragment.app.Fragment = { androidx.fragment.app.Fragment() }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(android.widget.FrameLayout(this).apply { id = R.id.frameLayout })
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, make()).commitNow()
    }
}
