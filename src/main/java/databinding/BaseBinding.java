/*
 * Gives every binding the same do-nothing data binding behaviour, so subclasses only look up
 * views. The zero passed to the parent declares no observed fields, which leaves onFieldChange
 * nothing to handle. setRootTag marks the root, so DataBindingUtil.getBinding on that view finds
 * this binding. setVariable reports every variable id as unknown.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** What the hand-written bindings share: they find their views and bind no variables. */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
