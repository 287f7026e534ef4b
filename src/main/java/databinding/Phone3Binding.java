/*
 * Looks up the code screen's views: the input layout that carries the code errors, the field where
 * the code is typed, and the check button. PhoneActivity3 holds it as binding, and the tests type
 * into codeInput and read codeLayout.error.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixterel.gamele.R;

public class Phone3Binding extends BaseBinding {
    public final TextInputLayout codeLayout;
    public final TextInputEditText codeInput;
    public final Button checkButton;

    public Phone3Binding(DataBindingComponent component, View root) {
        super(component, root);
        codeLayout = root.findViewById(R.id.codeLayout);
        codeInput = root.findViewById(R.id.codeInput);
        checkButton = root.findViewById(R.id.checkButton);
    }
}
