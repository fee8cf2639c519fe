/*
 * Starts the app, makes the backend answer `getMemberImage` with two ad pictures, then opens
 * MainActivity and waits for it to open the ad screen for a result. It builds the ad screen from
 * that intent, taps the first picture, which has a link, and checks three things: a
 * WebViewActivity opens with that link, the ad screen finishes, and it returns RESULT_OK.
 */
package com.app.alescore.ads

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.HomePageAdvertiseActivity
import com.app.alescore.MainActivity
import com.app.alescore.WebViewActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.appStarted
import testsupport.runMainLooperFor
import testsupport.laidOut

/** The main screen's picture ads: the server's pictures open over it, and a tap follows the ad's link. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomePageAdvertiseTest {

    @Test
    fun theServersPicturesOpenOverTheMainScreenAndATapFollowsTheLink() {
        val backend = appStarted()
        // Both pictures are served by the test backend. The first has `linkType` 2 and a link; the
        // second has `linkType` 0 and no link.
        backend.reply("getMemberImage", """{"code":1,"msg":"success","data":[
            {"imgUrl":"${backend.url()}/ad1.png","linkType":2,"link":"https://example.org/promo"},
            {"imgUrl":"${backend.url()}/ad2.png","linkType":0}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        var opened = shadowOf(main).nextStartedActivityForResult
        // Allows up to 20 seconds, running the main looper 50 ms at a time. Each poll of
        // `nextStartedActivityForResult` takes one started activity off the queue, so any other
        // screen MainActivity opens is passed over.
        val end = System.currentTimeMillis() + 20_000
        while (opened?.intent?.component?.className != HomePageAdvertiseActivity::class.java.name && System.currentTimeMillis() < end) {
            runMainLooperFor(50)
            opened = shadowOf(main).nextStartedActivityForResult
        }
        assertEquals(HomePageAdvertiseActivity::class.java.name, opened!!.intent.component!!.className)
        // MainActivity must open the ad screen with request code 3.
        assertEquals(3, opened.requestCode)

        val ad = Robolectric.buildActivity(HomePageAdvertiseActivity::class.java, opened.intent).setup().get()
        val list = ad.findViewById<RecyclerView>(R.id.recyclerView)
        // One row for each picture in the reply.
        assertEquals(2, list.adapter!!.itemCount)
        // The list must be laid out so that a view holder exists for position 0 before its image
        // is tapped.
        laidOut(list, 1200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageView).performClick()

        val link = shadowOf(ad).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, link.component!!.className)
        assertEquals("https://example.org/promo", link.getStringExtra("url"))
        // The ad screen does not finish at the moment the link opens, so the looper runs 400 ms
        // before finishing is checked.
        runMainLooperFor(400)
        assertTrue(ad.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(ad).resultCode)
    }
}
