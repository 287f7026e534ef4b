/*
 * Suspends while it writes each value into the sequence text, so the caller resumes only after the
 * last delay has passed.
 */
package slots

import kotlinx.coroutines.delay
import net.ixterel.gamele.play.PlayActivity

/**
 * Shows each value of [result] in turn, waiting [initialDelay] after each value but the last
 * [stableCount], and [stableDelay] after each of those.
 */
suspend fun runSlotSequence(
    result: List<Int>,
    initialDelay: Long,
    stableDelay: Long,
    stableCount: Int,
    activity: PlayActivity
) {
    result.forEachIndexed { index, value ->
        activity.binding.sequenceText.text = value.toString()
        // With 50 values and stableCount 3, indices 0 to 46 wait initialDelay and 47 to 49 wait
        // stableDelay; the last value waits too.
        delay(if (index < result.size - stableCount) initialDelay else stableDelay)
    }
}
