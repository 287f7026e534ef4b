package androidx.databinding;

/** Named by the data binding runtime, which does not ship it; no binding adapters here. */
public interface DataBindingComponent {
}
