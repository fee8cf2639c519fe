package com.app.alescore

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend

/**
 * League, team and player pages: each opens the way the app opens it, loads its info from the
 * backend and shows it in its header.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FootballInfoScreensTest {

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Launches the activity the app started from [open], as the device would. */
    private fun <T : Activity> launched(type: Class<T>, open: (Activity) -> Unit): T {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun leaguePageShowsTheLeagueAndItsSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballLeagueInfoActivity::class.java) {
            FootballLeagueInfoActivity.startActivity(it, 31, null, "La Liga", -1)
        }
        waitUntil { backend.requests("getLeagueInfo").isNotEmpty() && activity.text(R.id.saiJiTv).isNotEmpty() }

        assertEquals("31", backend.last("getLeagueInfo").fields.getString("leagueId"))
        assertEquals("La Liga", activity.text(R.id.leagueNameTv))
        assertEquals("Spain", activity.text(R.id.countryName))
        assertEquals("2024-2025", activity.text(R.id.saiJiTv))
    }

    @Test
    fun playerPageShowsThePlayerAndTeam() {
        val backend = AppBackend.start()
        val activity = launched(FootballPlayerInfoActivity::class.java) {
            FootballPlayerInfoActivity.startActivity(it, 9001, null, null, null, null)
        }
        waitUntil { backend.requests("getPlayerDeatilMessage").isNotEmpty() && activity.text(R.id.playerName).isNotEmpty() }

        assertEquals("9001", backend.last("getPlayerDeatilMessage").fields.getString("playerId"))
        assertEquals("Tom Archer", activity.text(R.id.playerName))
        assertEquals("Arsenal", activity.text(R.id.teamName))
    }
}
