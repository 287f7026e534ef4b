/*
 * Holds the game screen's views, each found once by id in the inflated root: four slot buttons and
 * the message, score and sequence texts. The fields are final and are set only after the base
 * constructor has tagged the root. Because findViewById returns null for an id that is missing
 * from the layout, such a field stays null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import net.ixterel.gamele.R;

public class ActivityGameBinding extends BaseBinding {
    public final Button slot1;
    public final Button slot2;
    public final Button slot3;
    public final Button slot4;
    public final TextView messageText;
    public final TextView scoreText;
    public final TextView sequenceText;

    public ActivityGameBinding(DataBindingComponent component, View root) {
        super(component, root);
        slot1 = root.findViewById(R.id.slot1);
        slot2 = root.findViewById(R.id.slot2);
        slot3 = root.findViewById(R.id.slot3);
        slot4 = root.findViewById(R.id.slot4);
        messageText = root.findViewById(R.id.messageText);
        scoreText = root.findViewById(R.id.scoreText);
        sequenceText = root.findViewById(R.id.sequenceText);
    }
}
