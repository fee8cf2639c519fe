package com.app.alescore.data

import android.app.Activity
import com.app.alescore.AboutActivity
import android.content.Intent
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the data tests share: following a started screen. */
object DataTestSupport {

    /** Builds the screen that [from] started last, as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var intent: Intent = shadowOf(from).nextStartedActivity
        // The main screen opens About by itself when the server has no start-up advert.
        while (intent.component?.className == AboutActivity::class.java.name) intent = shadowOf(from).nextStartedActivity
        assertTrue("started ${intent.component?.className}", intent.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
