// Stand-in for androidx.databinding.DataBindingComponent: generated bindings only pass it on.
package androidx.databinding;

public interface DataBindingComponent {
}
