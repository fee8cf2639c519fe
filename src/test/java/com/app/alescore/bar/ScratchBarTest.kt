package com.app.alescore.bar

import com.app.alescore.BarChatRoomActivity
import com.app.alescore.BarInfoActivity
import com.dxvs.android.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScratchBarTest {
    @Test
    fun scratch() {
        val backend = AppBackend.start()
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(BarInfoActivity::class.java, BarInfoActivity.buildIntent(app, "102")).setup().get()
        waitUntil { info.findViewById<android.view.View>(R.id.enterBar) != null }
        println("INFO TEXTS: " + texts(info.window.decorView))
        info.findViewById<android.view.View>(R.id.enterBar).performClick()
        val intent = org.robolectric.Shadows.shadowOf(info).nextStartedActivity
        val room = Robolectric.buildActivity(BarChatRoomActivity::class.java, intent).setup().get()
        waitUntil { false && room.isFinishing }
        println("ROOM TEXTS: " + texts(room.window.decorView))
        println("REQUESTS: " + backend.requests().map { it.apiName ?: it.path })
        println("ADAPTER: " + room.adapter.data.size + " " + room.adapter.data)
        val rv = room.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        println("RV: " + rv.width + "x" + rv.height + " children=" + rv.childCount)
    }
}
