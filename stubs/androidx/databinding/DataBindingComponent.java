// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding annotation
// processor generates in each app build; the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
