/*
 * Looks up the phone-number screen's views: the input layout that shows error texts, its edit
 * field, and the button that sends the call request. PhoneActivity2 keeps it as binding, and the
 * code-request listeners reach these views through it.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixterel.gamele.R;

public class Phone2Binding extends BaseBinding {
    public final TextInputLayout phoneLayout;
    public final TextInputEditText phoneInput;
    public final Button requestButton;

    public Phone2Binding(DataBindingComponent component, View root) {
        super(component, root);
        phoneLayout = root.findViewById(R.id.phoneLayout);
        phoneInput = root.findViewById(R.id.phoneInput);
        requestButton = root.findViewById(R.id.requestButton);
    }
}
