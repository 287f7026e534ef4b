/*
 * Turns a slot button's zero-based index into a one-based selection: slot 2 selects 3.
 */
package slots

import android.view.View
import net.ixterel.gamele.play.PlayActivity

/** Slot [slot] is 0..3; PlayActivity.selectSlot takes 1..4. */
class SlotClickListener(private val activity: PlayActivity, private val slot: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.selectSlot(slot + 1)
    }
}
