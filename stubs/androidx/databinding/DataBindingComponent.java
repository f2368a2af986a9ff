// Stand-in for androidx.databinding.DataBindingComponent (data binding is not served here).
package androidx.databinding;

/** Supplies binding adapters to generated bindings; this app has none of its own. */
public interface DataBindingComponent {
}
