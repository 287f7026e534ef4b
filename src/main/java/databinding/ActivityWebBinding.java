/*
 * Finds the web screen's views in the inflated root: the WebComponent that shows pages, and the
 * error and loading views. An id absent from the layout leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import net.ixterel.gamele.R;
import net.ixterel.gamele.web.WebComponent;

public class ActivityWebBinding extends BaseBinding {
    public final WebComponent webView;
    public final View errorView;
    public final View loadingView;

    public ActivityWebBinding(DataBindingComponent component, View root) {
        super(component, root);
        webView = root.findViewById(R.id.webView);
        errorView = root.findViewById(R.id.errorView);
        loadingView = root.findViewById(R.id.loadingView);
    }
}
