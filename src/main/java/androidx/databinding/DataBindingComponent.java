package androidx.databinding;

/**
 * What the data binding compiler generates for an app without binding adapters: an empty
 * component, which the runtime's method signatures name.
 */
public interface DataBindingComponent {
}
