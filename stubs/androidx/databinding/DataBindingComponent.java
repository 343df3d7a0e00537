// Stand-in for androidx.databinding.DataBindingComponent (the data binding build step generates
// it; the data binding runtime is not served by any registry here). No binding adapter of this
// app needs an instance method, so it declares no getter.
package androidx.databinding;

public interface DataBindingComponent {
}
