package androidx.databinding;

/**
 * The app declares no binding adapters that need an instance, so the component has no methods.
 * The data-binding runtime names this type but leaves it to the app, like the mapper below.
 */
public interface DataBindingComponent {
}
