/*
 * Checks that initializing the push SDK under Robolectric ends in a bind call at the local
 * backend. The id the app saved under the "pushToken" preference must match the pushToken field of
 * the latest getConfigPushBind request, which must also carry pushStore 1.
 */
package com.app.alescore.service

import android.app.Application
import android.os.Looper
import com.igexin.sdk.PushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import unnamed.SpHelper
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GTMessageServiceTest {

    /** The push SDK (as MyApp.doInitSDK starts it) hands its client id to GTMessageService, which binds it at the server. */
    @Test
    fun clientIdFromPushSdkIsBoundAtTheServer() {
        val backend = AppBackend.start()
        val app = RuntimeEnvironment.getApplication()

        PushManager.getInstance().initialize(app)
        // Runs what initialize posted to the main looper before the saved token is read.
        shadowOf(Looper.getMainLooper()).idle()

        val clientId = SpHelper.getStringValue(app, "pushToken")
        assertNotNull(clientId)
        // The bind request reaches the backend from another thread, so the test polls for it. The
        // result of waitUntil is not checked; on time-out, the assertNotNull below fails instead.
        waitUntil { backend.last("getConfigPushBind") != null }
        val bind = backend.last("getConfigPushBind")
        assertNotNull(bind)
        assertEquals(clientId, bind!!.fields.getString("pushToken"))
        assertEquals(1, bind.fields.getIntValue("pushStore"))
    }
}
