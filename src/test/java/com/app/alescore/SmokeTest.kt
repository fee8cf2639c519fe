package com.app.alescore

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun appCompatActivityStarts() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        a.setContentView(TextView(a).apply { text = a.getString(com.dxvs.android.R.string.app_name) })
        assertEquals("AleScore", a.getString(com.dxvs.android.R.string.app_name))
        assertEquals(listOf(1L, 2L), listOf(2L, 1L).sortedWith(LongComparator()))
    }
}
