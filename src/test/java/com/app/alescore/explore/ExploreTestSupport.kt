package com.app.alescore.explore

import com.alibaba.fastjson.JSONObject
import org.robolectric.RuntimeEnvironment
import unnamed.SpHelper

/** What the explore tests share: a signed-in user, a screen holding one fragment. */
object ExploreTestSupport {

    /** Signs a plain (non-VIP) user in, as the login screen stores it. */
    fun logIn(vip: Boolean = false) {
        val user = JSONObject().fluentPut("memberId", 7001).fluentPut("loginToken", "token-7001")
            .fluentPut("nickName", "Tester").fluentPut("ableBlance", 5)
        if (vip) user["status"] = 1
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), user.toJSONString())
    }

    /** A screen that holds one fragment, as MainActivity holds its tabs. */
    class HostActivity : com.app.alescore.BaseActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = CONTENT })
        }
    }

    const val CONTENT = 0x7f0f0001
}
