/*
 * Checks MainActivity's three routes. A config with a page url stores both urls and opens the
 * game, an empty url marks the user blocked, and a stored allowed state skips the network.
 */
package net.ixterel.gamele

import android.view.View
import net.ixterel.gamele.main.MainActivity
import net.ixterel.gamele.play.PlayActivity
import net.ixterel.gamele.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AppPrefs

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun nextScreen(activity: MainActivity): String? {
        // Waits until the screen has finished after starting another or shows its retry view, then
        // returns the started screen's class name, or null if none started.
        waitUntil { activity.isFinishing || activity.requireViewById<View>(R.id.retryView).isShown }
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun retriesUntilTheConfigArrivesThenStoresTheUrlsAndOpensTheGame() {
        val activity = launch()
        // No stub is running yet, so the config request fails and the retry view appears with no
        // screen started.
        assertEquals(null, nextScreen(activity))

        // The argument is the page url the config answer carries, and it is compared with the
        // prefs at the end.
        val stub = startStub("http://127.0.0.1:8089/page")
        try {
            activity.requireViewById<View>(R.id.retryView).performClick()
            assertEquals(PlayActivity::class.java.name, nextScreen(activity))
        } finally {
            // Stopped in finally, so a failed assertion does not leave the process running into
            // later tests.
            stub.destroyForcibly().waitFor()
        }
        assertEquals("http://127.0.0.1:8089/page", AppPrefs.prefs.getString("lastUrl", null))
        assertEquals("$STUB/call?phone=PHONE_PLACEHOLDER&code=CODE_PLACEHOLDER",
            AppPrefs.prefs.getString("verifyPhoneUrl", null))
    }

    @Test
    fun noWebUrlBlocksTheUserForGood() {
        val stub = startStub("")
        try {
            assertEquals(PlayActivity::class.java.name, nextScreen(launch()))
        } finally {
            stub.destroyForcibly().waitFor()
        }
        assertEquals("blocked", AppPrefs.prefs.getString("userState", null))
        // This launch starts with the stub stopped, so reaching the game again shows that the
        // stored blocked state is used without a request.
        assertEquals(PlayActivity::class.java.name, nextScreen(launch()))
    }

    @Test
    fun anAllowedUserGoesToTheWebScreen() {
        // Set before launch, since onCreate reads the state at once.
        AppPrefs.prefs.edit().putString("userState", "allowed").apply()
        assertEquals(WebActivity::class.java.name, nextScreen(launch()))
    }
}
