/*
 * Runs a four-slot guessing round: the player taps a slot, or after ten seconds one is picked
 * automatically. A random sequence of values from 1 to 4 is animated, and its last value decides
 * the round. selectSlot hides the slots and starts the animation through runSlotSequence. A
 * separate coroutine waits out the animation time, then scores, restores the slots and opens
 * PhoneActivity1 unless the stored user state reads as blocked.
 */
package net.ixterel.gamele.play

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import slots.SlotClickListener
import slots.runSlotSequence
import kotlinx.coroutines.delay
import kotlin.random.Random
import net.ixterel.gamele.R
import net.ixterel.gamele.model.AccessState
import net.ixterel.gamele.phone.PhoneActivity1
import java.time.Duration
import databinding.ActivityGameBinding
import storage.AppPrefs

class PlayActivity : AppCompatActivity() {

    lateinit var binding: ActivityGameBinding
    /**
     * Set by selectSlot and read by the ten-second timeout, so the timeout picks a slot only when
     * none was chosen first.
     */
    private var slotSelected = false
    /**
     * Goes up by one on a win and down by one on a loss, with no lower bound, so it can become
     * negative.
     */
    private var score: Int = INITIAL_SCORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game)
        binding.lifecycleOwner = this

        // Изначально все слоты доступны и видимы
        enableSlots()
        showSlots()

        // Each listener gets this activity and a zero-based slot index.
        binding.slot1.setOnClickListener(SlotClickListener(this, slot = 0))
        binding.slot2.setOnClickListener(SlotClickListener(this, slot = 1))
        binding.slot3.setOnClickListener(SlotClickListener(this, slot = 2))
        binding.slot4.setOnClickListener(SlotClickListener(this, slot = 3))

        // Если за 10 секунд слот не выбран, выбирается первый
        lifecycleScope.launchWhenCreated {
            delay(Duration.ofSeconds(10).toMillis())
            if (!slotSelected) selectSlot(1)
        }
    }


    fun selectSlot(slot: Int) {
        slotSelected = true

        // Скрываем слоты
        binding.slot1.visibility = View.INVISIBLE
        binding.slot2.visibility = View.INVISIBLE
        binding.slot3.visibility = View.INVISIBLE
        binding.slot4.visibility = View.INVISIBLE

        binding.messageText.text = "Вы выбрали $slot"

        // Random.nextInt(1, 5) excludes 5, so each of the 50 values is 1, 2, 3 or 4.
        val result = (1..50).map { Random.nextInt(1, 5) }

        // Uses the same numbers passed to runSlotSequence below: for 50 values, 47 steps of 50 ms
        // plus 3 of 500 ms gives 3850 ms. If those arguments change, this formula must change with
        // them, or the outcome shows before or after the animation ends.
        val animationDuration = (result.size - 3) * 50L + 3 * 500L

        lifecycleScope.launchWhenCreated {
            runSlotSequence(
                result = result,
                initialDelay = 50L,
                stableDelay = 500L,
                stableCount = 3,
                activity = this@PlayActivity
            )
        }

        // Runs alongside the animation coroutine, so the outcome is timed only by
        // animationDuration.
        lifecycleScope.launchWhenCreated {
            delay(animationDuration)

            // Example: choosing 3 wins only if the 50th generated value is 3.
            if (slot == result.last()) {
                score++
                binding.scoreText.text = "Счет: $score"
                binding.messageText.text = "Победа!"
                enableSlots()
                showSlots()

                // A win and a loss end the same way: the slots come back, and PhoneActivity1 opens
                // unless isBlocked returns true.
                if (!isBlocked()) {
                    val intent = Intent(this@PlayActivity, PhoneActivity1::class.java)
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

            } else {
                score--
                binding.scoreText.text = "Счет: $score"
                binding.messageText.text = "Неудача!"
                enableSlots()
                showSlots()
                if (!isBlocked()) {
                    val intent = Intent(this@PlayActivity, PhoneActivity1::class.java)
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

        }
    }

    fun showSlots() {
        binding.slot1.visibility = View.VISIBLE
        binding.slot2.visibility = View.VISIBLE
        binding.slot3.visibility = View.VISIBLE
        binding.slot4.visibility = View.VISIBLE
    }

    fun enableSlots() {
        binding.slot1.isEnabled = true
        binding.slot2.isEnabled = true
        binding.slot3.isEnabled = true
        binding.slot4.isEnabled = true
    }

    /**
     * Only the stored string "blocked" counts as blocked. A missing "userState" key reads as
     * "unknown" and, like "allowed", lets navigation go on.
     */
    fun isBlocked(): Boolean {
        val prefs = AppPrefs.prefs
        val stateString = prefs.getString("userState", "unknown")
        val state = when (stateString) {
            "blocked" -> AccessState.BLOCKED
            "allowed" -> AccessState.ALLOWED
            else -> AccessState.UNKNOWN
        }

        return state == AccessState.BLOCKED
    }

    companion object {
        private const val INITIAL_SCORE = 0
    }
}
