/*
 * Maps layout ids to the hand-written bindings, so DataBindingUtil.setContentView in the phone
 * screens hands back a Phone2Binding or Phone3Binding. Only the single-view lookup answers. Any
 * other layout id, the multi-view overload, tag lookup and BR names all give null or 0.
 */
package androidx.databinding;

import android.view.View;

import databinding.ActivityGameBinding;
import databinding.ActivityWebBinding;
import databinding.Phone2Binding;
import databinding.Phone3Binding;

import net.ixterel.gamele.R;

/** The mapper that DataBindingUtil loads: each layout to its hand-written binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each binding constructor finds its views in the given root, so the view must be the
        // inflated layout of the matching id.
        if (layoutId == R.layout.activity_game) {
            return new ActivityGameBinding(component, view);
        } else if (layoutId == R.layout.activity_web) {
            return new ActivityWebBinding(component, view);
        } else if (layoutId == R.layout.phone2) {
            return new Phone2Binding(component, view);
        } else if (layoutId == R.layout.phone3) {
            return new Phone3Binding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
