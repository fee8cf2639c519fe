package com.app.alescore.bar

import android.app.Activity
import android.content.Intent
import com.app.alescore.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class ScratchBarTest {
    private fun <T : Activity> show(cls: Class<T>, intent: Intent) {
        try {
            val a = Robolectric.buildActivity(cls, intent).setup().get()
            waitUntil { false }
            println("SCREEN ${cls.simpleName}: " + texts(a.window.decorView))
        } catch (e: Throwable) {
            println("SCREEN ${cls.simpleName} FAILED: $e")
            e.printStackTrace(System.out)
        }
    }

    @Test
    fun scratch() {
        val backend = AppBackend.start()
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val which = System.getProperty("screen", "")
        fun i(c: Class<*>) = Intent(app, c)
        if (which == "ballbar") show(BallBarActivity::class.java, i(BallBarActivity::class.java))
        if (which == "info") show(BarInfoActivity::class.java, BarInfoActivity.buildIntent(app, "101"))
        if (which.isEmpty() || which == "matchbar") show(MatchBarListActivity::class.java, i(MatchBarListActivity::class.java).putExtra("matchId", "4001201").putExtra("sportType", 1))
        if (which == "edit") show(BarEditActivity::class.java, i(BarEditActivity::class.java))
        if (which == "report") show(BarReportActivity::class.java, i(BarReportActivity::class.java).putExtra("barId", "101"))
        if (which.isEmpty() || which == "barman") show(BarmanHomeActivity::class.java, BarmanHomeActivity.createIntent(app, 9001L, -1))
        if (which == "mybar") show(MyBarHomeActivity::class.java, i(MyBarHomeActivity::class.java))
        if (which == "income") show(MyBarIncomeActivity::class.java, i(MyBarIncomeActivity::class.java))
        if (which == "settled") show(MyBarIncomeSettledActivity::class.java, i(MyBarIncomeSettledActivity::class.java))
        if (which == "record") show(MyBarRecordActivity::class.java, i(MyBarRecordActivity::class.java))
        if (which == "selmatch") show(SelectMatchForBarActivity::class.java, i(SelectMatchForBarActivity::class.java))
        if (which == "selres") show(SelectMatchForBarResultActivity::class.java, i(SelectMatchForBarResultActivity::class.java).putExtra("leagueId", 36L).putExtra("sportType", 1))
        if (which.isEmpty() || which == "time") show(SelectBarTimeActivity::class.java, i(SelectBarTimeActivity::class.java))
        println("REQUESTS: " + backend.requests().map { it.apiName ?: it.path })
    }
}
