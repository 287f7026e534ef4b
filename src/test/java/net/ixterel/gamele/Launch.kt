/*
 * Walks the app's screen chain under Robolectric, building each screen from the intent that
 * started it. It then polls that screen for the next activity it starts. The walk stops at the
 * first screen that starts nothing within five seconds, and that screen's visible texts are
 * collected depth-first.
 */
package net.ixterel.gamele

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: starts the app as the launcher does, follows the screens that it opens, and prints
 * the last one. Run by the README's start command, with the stand-in running.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when the package declares no launcher activity.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        lateinit var activity: Activity
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            // setup runs create, start and resume and makes the activity visible, so a request
            // sent in onCreate is already under way.
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            intent = null
            val end = System.currentTimeMillis() + 5000
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // Idling only runs main-looper tasks already posted; the sleep gives background
                // threads, such as network responses, time to post theirs.
                Thread.sleep(50)
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        println("Screen: ${activity.javaClass.simpleName} ${texts(activity.window.decorView)}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, so texts under an invisible parent never appear.
        // Buttons count as TextViews, so their labels are included.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
