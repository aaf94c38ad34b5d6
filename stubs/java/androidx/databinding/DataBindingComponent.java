// Stands in for the androidx data-binding runtime's DataBindingComponent, which the data-binding compiler generates.
package androidx.databinding;

/** Holds the instance binding adapters of an app; this app has none. */
public interface DataBindingComponent {
}
