/*
 * Checks the game screen's timing on Robolectric's main looper. A picked slot hides the slots,
 * runs the number sequence, then scores the round and moves on to the phone check. Blocked users
 * stay in the game. Without a pick, the first slot is chosen after ten seconds.
 */
package net.ixterel.gamele

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import net.ixterel.gamele.phone.PhoneActivity1
import net.ixterel.gamele.play.PlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import storage.AppPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {

    private val looper = shadowOf(Looper.getMainLooper())

    private fun launch() = Robolectric.buildActivity(PlayActivity::class.java).setup().get()

    @Test
    fun aPickedSlotRunsTheSequenceThenScoresAndOpensThePhoneCheck() {
        // Frames do not move the clock, so the delays alone decide the timing.
        ShadowChoreographer.setPaused(true)
        val activity = launch()
        val binding = activity.binding
        // Taken just before the click, so the times below are offsets from the start of the
        // sequence.
        val start = SystemClock.uptimeMillis()
        val shown = mutableListOf<String>()
        val times = mutableListOf<Long>()
        // Records every value written to the sequence text together with the clock at that moment.
        binding.sequenceText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                shown += text.toString()
                times += SystemClock.uptimeMillis()
            }
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(text: Editable) {}
        })
        binding.slot3.performClick()
        // The click hides the slots and shows the choice at once, before any time passes.
        assertEquals(View.INVISIBLE, binding.slot1.visibility)
        assertEquals("Вы выбрали 3", binding.messageText.text.toString())

        looper.idleFor(Duration.ofMillis(3849))
        // The first 48 values are shown 50 ms apart, from 0 to 2350, then come 2850 and 3350. The
        // last three values each wait 500 ms, so the sequence ends 3850 ms after the click.
        assertEquals((0..47).map { start + it * 50L } + (start + 2850) + (start + 3350), times)
        assertTrue(shown.all { it in setOf("1", "2", "3", "4") })
        assertEquals("Вы выбрали 3", binding.messageText.text.toString())
        // One more millisecond reaches 3850, when the final delay ends and the result is shown.
        looper.idleFor(Duration.ofMillis(1))

        // The last value shown is the drawn slot, so it decides the round: a match scores 1 and a
        // miss scores -1, counted from zero.
        val won = shown.last() == "3"
        assertEquals(if (won) "Победа!" else "Неудача!", binding.messageText.text.toString())
        assertEquals(if (won) "Счет: 1" else "Счет: -1", binding.scoreText.text.toString())
        // The slots come back shown and enabled for the next round.
        assertEquals(View.VISIBLE, binding.slot1.visibility)
        assertEquals(true, binding.slot4.isEnabled)
        // A user who is not blocked is sent on to the phone check after the round.
        assertEquals(PhoneActivity1::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aBlockedUserStaysInTheGame() {
        AppPrefs.prefs.edit().putString("userState", "blocked").apply()
        val activity = launch()
        activity.binding.slot2.performClick()
        // 3850 ms covers the whole sequence; after it the slots are back and no screen has been
        // started.
        looper.idleFor(Duration.ofMillis(3850))
        assertEquals(View.VISIBLE, activity.binding.slot2.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theFirstSlotIsChosenAfterTenSeconds() {
        val activity = launch()
        // Ten seconds with no click make the game pick slot 1 by itself.
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals("Вы выбрали 1", activity.binding.messageText.text.toString())
    }
}
